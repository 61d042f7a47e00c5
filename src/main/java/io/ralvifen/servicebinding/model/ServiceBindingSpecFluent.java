/*
 * Declares the builder surface for ServiceBindingSpec, shaped like ServiceBindingConfigFluent but
 * over model types. It has nested editors for the application, services and custom variables, get,
 * with and has methods for the prefix and mount path, and primitive boolean flags. There is no
 * binding-path section; the binding path is reached through the application editor.
 * ServiceBindingSpecBuilder.build calls buildApplication, buildServices, buildCustomEnvVar and the
 * scalar getters.
 */
package io.ralvifen.servicebinding.model;

import io.fabric8.kubernetes.api.builder.Fluent;
import io.fabric8.kubernetes.api.builder.Nested;
import java.util.Collection;
import java.util.function.Predicate;

/**
 * Fluent methods of a ServiceBindingSpec builder, implemented by ServiceBindingSpecFluentImpl.
 */
public interface ServiceBindingSpecFluent<A extends ServiceBindingSpecFluent<A>> extends Fluent<A> {
  /**
   * Deprecated getter; ServiceBindingSpecBuilder.build uses buildApplication instead.
   */
  @Deprecated
  public Application getApplication();
  public Application buildApplication();
  public A withApplication(Application application);
  public Boolean hasApplication();
  /**
   * Opens an editor typed over ApplicationFluent. Example calls it, sets group, version, kind,
   * name and binding path, then endApplication returns to this fluent.
   */
  public ApplicationNested<A> withNewApplication();
  public ApplicationNested<A> withNewApplicationLike(Application item);
  public ApplicationNested<A> editApplication();
  public ApplicationNested<A> editOrNewApplication();
  public ApplicationNested<A> editOrNewApplicationLike(Application item);
  /**
   * Takes the whole array; the copy constructor of ServiceBindingSpecBuilder passes an instance's
   * services here.
   */
  public A withServices(Service... services);
  public A addToServices(Service... items);
  public A addAllToServices(Collection<Service> items);
  public A removeFromServices(Service... items);
  public A removeAllFromServices(Collection<Service> items);
  /**
   * Predicates are tested against ServiceBuilder objects, not built Service values.
   */
  public A removeMatchingFromServices(Predicate<ServiceBuilder> predicate);
  @Deprecated
  public Service[] getServices();
  public Service[] buildServices();
  public Service buildService(Integer index);
  public Service buildFirstService();
  public Service buildLastService();
  public Service buildMatchingService(Predicate<ServiceBuilder> predicate);
  public Boolean hasMatchingService(Predicate<ServiceBuilder> predicate);
  public A addToServices(Integer index, Service item);
  public A setToServices(Integer index, Service item);
  public Boolean hasServices();
  /**
   * Example calls this twice, once per service, and closes each with endService.
   */
  public ServicesNested<A> addNewService();
  public ServicesNested<A> addNewServiceLike(Service item);
  public ServicesNested<A> setNewServiceLike(Integer index, Service item);
  public ServicesNested<A> editService(Integer index);
  public ServicesNested<A> editFirstService();
  public ServicesNested<A> editLastService();
  public ServicesNested<A> editMatchingService(Predicate<ServiceBuilder> predicate);
  public String getEnvVarPrefix();
  public A withEnvVarPrefix(String envVarPrefix);
  public Boolean hasEnvVarPrefix();
  /**
   * Flags are primitive with is-getters, matching the fields of ServiceBindingSpec, while the has
   * methods still return boxed Boolean.
   */
  public boolean isDetectBindingResources();
  public A withDetectBindingResources(boolean detectBindingResources);
  public Boolean hasDetectBindingResources();
  public boolean isBindAsFiles();
  public A withBindAsFiles(boolean bindAsFiles);
  public Boolean hasBindAsFiles();
  public String getMountPath();
  public A withMountPath(String mountPath);
  public Boolean hasMountPath();
  /**
   * Custom variables here are the model's CustomEnvVar, matched through CustomEnvVarBuilder
   * predicates.
   */
  public A withCustomEnvVar(CustomEnvVar... customEnvVar);
  public A addToCustomEnvVar(CustomEnvVar... items);
  public A addAllToCustomEnvVar(Collection<CustomEnvVar> items);
  public A removeFromCustomEnvVar(CustomEnvVar... items);
  public A removeAllFromCustomEnvVar(Collection<CustomEnvVar> items);
  public A removeMatchingFromCustomEnvVar(Predicate<CustomEnvVarBuilder> predicate);
  @Deprecated
  public CustomEnvVar[] getCustomEnvVar();
  public CustomEnvVar[] buildCustomEnvVar();
  public CustomEnvVar buildCustomEnvVar(Integer index);
  public CustomEnvVar buildFirstCustomEnvVar();
  public CustomEnvVar buildLastCustomEnvVar();
  public CustomEnvVar buildMatchingCustomEnvVar(Predicate<CustomEnvVarBuilder> predicate);
  public Boolean hasMatchingCustomEnvVar(Predicate<CustomEnvVarBuilder> predicate);
  public A addToCustomEnvVar(Integer index, CustomEnvVar item);
  public A setToCustomEnvVar(Integer index, CustomEnvVar item);
  public Boolean hasCustomEnvVar();
  public CustomEnvVarNested<A> addNewCustomEnvVar();
  public CustomEnvVarNested<A> addNewCustomEnvVarLike(CustomEnvVar item);
  public CustomEnvVarNested<A> setNewCustomEnvVarLike(Integer index, CustomEnvVar item);
  public CustomEnvVarNested<A> editCustomEnvVar(Integer index);
  public CustomEnvVarNested<A> editFirstCustomEnvVar();
  public CustomEnvVarNested<A> editLastCustomEnvVar();
  public CustomEnvVarNested<A> editMatchingCustomEnvVar(Predicate<CustomEnvVarBuilder> predicate);
  /**
   * No-argument overloads of the flag setters; Example calls withBindAsFiles this way.
   */
  public A withDetectBindingResources();
  public A withBindAsFiles();

  /**
   * Each nested editor is also the part's own fluent typed to itself, so calls chain inside it
   * until the end method returns the parent N.
   */
  interface ApplicationNested<N> extends Nested<N>, ApplicationFluent<ApplicationNested<N>> {
    N endApplication();
  }

  interface ServicesNested<N> extends Nested<N>, ServiceFluent<ServicesNested<N>> {
    N endService();
  }

  interface CustomEnvVarNested<N> extends Nested<N>, CustomEnvVarFluent<CustomEnvVarNested<N>> {
    N endCustomEnvVar();
  }
}
