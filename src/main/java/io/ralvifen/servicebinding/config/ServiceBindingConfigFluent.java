/*
 * Declares the builder surface for ServiceBindingConfig. Single nested parts, the application and
 * binding path, get with, has, withNew, edit and editOrNew methods. List parts, services and
 * custom variables, get add, set, remove, indexed build and predicate methods, and scalars get
 * get, with and has. ServiceBindingConfigBuilder.build calls the build methods for nested parts
 * and the getters for scalars, and nested editors return to the parent through their end method.
 */
package io.ralvifen.servicebinding.config;

import io.fabric8.kubernetes.api.builder.Nested;
import io.ralvifen.kubernetes.config.ApplicationConfigurationFluent;
import io.ralvifen.kubernetes.config.Env;
import io.ralvifen.kubernetes.config.EnvBuilder;
import io.ralvifen.kubernetes.config.EnvFluent;
import java.util.Collection;
import java.util.function.Predicate;

/**
 * Fluent methods of a ServiceBindingConfig builder, implemented by ServiceBindingConfigFluentImpl.
 */
public interface ServiceBindingConfigFluent<A extends ServiceBindingConfigFluent<A>> extends ApplicationConfigurationFluent<A> {
  /**
   * Deprecated getter of the same type as buildApplication, which is the one
   * ServiceBindingConfigBuilder.build calls.
   */
  @Deprecated
  public ApplicationConfig getApplication();
  public ApplicationConfig buildApplication();
  public A withApplication(ApplicationConfig application);
  public Boolean hasApplication();
  /**
   * Opens an ApplicationNested editor typed over ApplicationConfigFluent; endApplication returns
   * the parent fluent A, so chaining resumes there.
   */
  public ApplicationNested<A> withNewApplication();
  public ApplicationNested<A> withNewApplicationLike(ApplicationConfig item);
  public ApplicationNested<A> editApplication();
  public ApplicationNested<A> editOrNewApplication();
  public ApplicationNested<A> editOrNewApplicationLike(ApplicationConfig item);
  /**
   * Varargs setter; the copy constructor of ServiceBindingConfigBuilder passes an instance's whole
   * services array here.
   */
  public A withServices(ServiceConfig... services);
  @Deprecated
  public ServiceConfig[] getServices();
  public ServiceConfig[] buildServices();
  /**
   * Single-item builds choose by position, first, last or predicate, and return a ServiceConfig
   * rather than its builder.
   */
  public ServiceConfig buildService(Integer index);
  public ServiceConfig buildFirstService();
  public ServiceConfig buildLastService();
  /**
   * Predicates receive ServiceConfigBuilder instances, so matching tests builder state rather than
   * built ServiceConfig objects.
   */
  public ServiceConfig buildMatchingService(Predicate<ServiceConfigBuilder> predicate);
  public Boolean hasMatchingService(Predicate<ServiceConfigBuilder> predicate);
  /**
   * Indexed add and set take a built ServiceConfig, unlike setNewServiceLike, which returns a
   * nested editor instead.
   */
  public A addToServices(Integer index, ServiceConfig item);
  public A setToServices(Integer index, ServiceConfig item);
  public A addToServices(ServiceConfig... items);
  public A addAllToServices(Collection<ServiceConfig> items);
  public A removeFromServices(ServiceConfig... items);
  public A removeAllFromServices(Collection<ServiceConfig> items);
  public A removeMatchingFromServices(Predicate<ServiceConfigBuilder> predicate);
  public Boolean hasServices();
  public ServicesNested<A> addNewService();
  public ServicesNested<A> addNewServiceLike(ServiceConfig item);
  public ServicesNested<A> setNewServiceLike(Integer index, ServiceConfig item);
  public ServicesNested<A> editService(Integer index);
  public ServicesNested<A> editFirstService();
  public ServicesNested<A> editLastService();
  public ServicesNested<A> editMatchingService(Predicate<ServiceConfigBuilder> predicate);
  public String getEnvVarPrefix();
  public A withEnvVarPrefix(String envVarPrefix);
  public Boolean hasEnvVarPrefix();
  /**
   * Flags are boxed Boolean here, matching ServiceBindingConfig, while ServiceBindingSpecFluent
   * uses primitive boolean with is-prefixed getters.
   */
  public Boolean getDetectBindingResources();
  public A withDetectBindingResources(Boolean detectBindingResources);
  public Boolean hasDetectBindingResources();
  public Boolean getBindAsFiles();
  public A withBindAsFiles(Boolean bindAsFiles);
  public Boolean hasBindAsFiles();
  public String getMountPath();
  public A withMountPath(String mountPath);
  public Boolean hasMountPath();
  /**
   * Custom variables are kubernetes.config Env items, edited through EnvFluent and matched with
   * EnvBuilder predicates, not the model's CustomEnvVar.
   */
  public A withCustomEnvVar(Env... customEnvVar);
  @Deprecated
  public Env[] getCustomEnvVar();
  public Env[] buildCustomEnvVar();
  public Env buildCustomEnvVar(Integer index);
  public Env buildFirstCustomEnvVar();
  public Env buildLastCustomEnvVar();
  public Env buildMatchingCustomEnvVar(Predicate<EnvBuilder> predicate);
  public Boolean hasMatchingCustomEnvVar(Predicate<EnvBuilder> predicate);
  public A addToCustomEnvVar(Integer index, Env item);
  public A setToCustomEnvVar(Integer index, Env item);
  public A addToCustomEnvVar(Env... items);
  public A addAllToCustomEnvVar(Collection<Env> items);
  public A removeFromCustomEnvVar(Env... items);
  public A removeAllFromCustomEnvVar(Collection<Env> items);
  public A removeMatchingFromCustomEnvVar(Predicate<EnvBuilder> predicate);
  public Boolean hasCustomEnvVar();
  public CustomEnvVarNested<A> addNewCustomEnvVar();
  public CustomEnvVarNested<A> addNewCustomEnvVarLike(Env item);
  public CustomEnvVarNested<A> setNewCustomEnvVarLike(Integer index, Env item);
  public CustomEnvVarNested<A> editCustomEnvVar(Integer index);
  public CustomEnvVarNested<A> editFirstCustomEnvVar();
  public CustomEnvVarNested<A> editLastCustomEnvVar();
  public CustomEnvVarNested<A> editMatchingCustomEnvVar(Predicate<EnvBuilder> predicate);
  /**
   * The binding path is a nested part of the config itself, whereas in the model it sits inside
   * Application rather than the spec.
   */
  @Deprecated
  public BindingPathConfig getBindingPath();
  public BindingPathConfig buildBindingPath();
  public A withBindingPath(BindingPathConfig bindingPath);
  public Boolean hasBindingPath();
  public BindingPathNested<A> withNewBindingPath();
  public BindingPathNested<A> withNewBindingPathLike(BindingPathConfig item);
  public BindingPathNested<A> editBindingPath();
  public BindingPathNested<A> editOrNewBindingPath();
  public BindingPathNested<A> editOrNewBindingPathLike(BindingPathConfig item);
  /**
   * No-argument overloads of the two flag setters, alongside the Boolean-taking ones above.
   */
  public A withDetectBindingResources();
  public A withBindAsFiles();

  /**
   * Each nested editor combines Nested with the part's own fluent typed to itself, so part setters
   * chain inside the editor until its end method returns N.
   */
  interface ApplicationNested<N> extends Nested<N>, ApplicationConfigFluent<ApplicationNested<N>> {
    N endApplication();
  }

  interface ServicesNested<N> extends Nested<N>, ServiceConfigFluent<ServicesNested<N>> {
    N endService();
  }

  interface CustomEnvVarNested<N> extends Nested<N>, EnvFluent<CustomEnvVarNested<N>> {
    N endCustomEnvVar();
  }

  interface BindingPathNested<N> extends Nested<N>, BindingPathConfigFluent<BindingPathNested<N>> {
    N endBindingPath();
  }
}
