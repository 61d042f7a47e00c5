/*
 * Holds the mutable state for assembling a service-binding configuration and builds immutable
 * values from it when asked. The application, the binding path, each service and each custom env
 * var are kept as nested builders, and the other fields are plain strings and Booleans. Every
 * method that stores a nested builder also registers it in the inherited `_visitables` list under
 * the matching key, and the methods here apply each replacement and removal to both places. Inner
 * `*NestedImpl` classes let a caller fill in a sub-object through its own fluent methods and then
 * call `and()` to write the result back, either replacing an entry at a stored index or appending
 * when that index is -1. Chaining methods return this object cast to `A`.
 */
package io.ralvifen.servicebinding.config;

import io.ralvifen.kubernetes.config.ApplicationConfigurationFluentImpl;
import io.ralvifen.kubernetes.config.Env;
import io.ralvifen.kubernetes.config.EnvBuilder;
import io.ralvifen.kubernetes.config.EnvFluentImpl;
import io.fabric8.kubernetes.api.builder.Nested;
import io.fabric8.kubernetes.api.builder.VisitableBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * `A` is the concrete fluent type that every chaining method returns. `withProject`,
 * `withAttributes`, `withPartOf`, `withName`, `withVersion` and the `_visitables` map are not
 * declared here, so they come from the application-configuration fluent base class.
 */
public class ServiceBindingConfigFluentImpl<A extends ServiceBindingConfigFluent<A>>
    extends ApplicationConfigurationFluentImpl<A>
    implements ServiceBindingConfigFluent<A> {
  /**
   * Leaves `services` and `customEnvVar` as empty lists and every other field of this class null.
   */
  public ServiceBindingConfigFluentImpl() {}

  /**
   * Copies every property of `instance` through the public with-methods, so nested values get the
   * same wrapping and `_visitables` registration as later calls. A null `instance` throws
   * NullPointerException at the first getter.
   */
  public ServiceBindingConfigFluentImpl(ServiceBindingConfig instance) {
    this.withProject(instance.getProject());

    this.withAttributes(instance.getAttributes());

    this.withPartOf(instance.getPartOf());

    this.withName(instance.getName());

    this.withVersion(instance.getVersion());

    this.withApplication(instance.getApplication());

    // `withServices` clears the current entries before adding, so the copy replaces rather than
    // extends the list.
    this.withServices(instance.getServices());

    this.withEnvVarPrefix(instance.getEnvVarPrefix());

    this.withDetectBindingResources(instance.getDetectBindingResources());

    this.withBindAsFiles(instance.getBindAsFiles());

    this.withMountPath(instance.getMountPath());

    this.withCustomEnvVar(instance.getCustomEnvVar());

    this.withBindingPath(instance.getBindingPath());
  }

  /**
   * Stored as a builder, not a value; each read calls `build()` on it.
   */
  private ApplicationConfigBuilder application;
  /**
   * Order matters: index-based methods address positions in this list, and the same insertions and
   * removals are mirrored into the "services" list of `_visitables`.
   */
  private ArrayList<ServiceConfigBuilder> services = new ArrayList();
  private String envVarPrefix;
  private Boolean detectBindingResources;
  private Boolean bindAsFiles;
  private String mountPath;
  /**
   * Same arrangement as `services`, mirrored into the "customEnvVar" list of `_visitables`.
   */
  private ArrayList<EnvBuilder> customEnvVar = new ArrayList();
  private BindingPathConfigBuilder bindingPath;

  /**
   * This method has been deprecated, please use method buildApplication instead.
   *
   * @return The buildable object.
   */
  @Deprecated
  public ApplicationConfig getApplication() {
    // Returns null when no application has been set.
    return this.application != null ? this.application.build() : null;
  }

  public ApplicationConfig buildApplication() {
    return this.application != null ? this.application.build() : null;
  }

  public A withApplication(ApplicationConfig application) {
    // The old builder is dropped from the visitables before being replaced, so a later traversal
    // does not reach a builder this object no longer holds.
    _visitables.get("application").remove(this.application);
    if (application != null) {
      this.application = new ApplicationConfigBuilder(application);
      _visitables.get("application").add(this.application);
    } else {
      this.application = null;
      _visitables.get("application").remove(this.application);
    }
    return (A) this;
  }

  public Boolean hasApplication() {
    return this.application != null;
  }

  public ServiceBindingConfigFluent.ApplicationNested<A> withNewApplication() {
    // Starts from an empty builder. Nothing in this object changes until `and()` or
    // `endApplication()` is called on the returned object.
    return new ApplicationNestedImpl();
  }

  public ServiceBindingConfigFluent.ApplicationNested<A> withNewApplicationLike(
      ApplicationConfig item) {
    return new ApplicationNestedImpl(item);
  }

  public ServiceBindingConfigFluent.ApplicationNested<A> editApplication() {
    // Seeds the nested builder with a built copy of the current application, so edits take effect
    // only when `and()` writes them back through `withApplication`.
    return withNewApplicationLike(getApplication());
  }

  public ServiceBindingConfigFluent.ApplicationNested<A> editOrNewApplication() {
    // When an application exists, `getApplication()` runs twice, building it twice. Otherwise the
    // seed is whatever an empty `ApplicationConfigBuilder` builds.
    return withNewApplicationLike(
        getApplication() != null ? getApplication() : new ApplicationConfigBuilder().build());
  }

  public ServiceBindingConfigFluent.ApplicationNested<A> editOrNewApplicationLike(
      ApplicationConfig item) {
    // `item` is used only as a fallback; an existing application always wins.
    return withNewApplicationLike(getApplication() != null ? getApplication() : item);
  }

  /**
   * Replaces, not appends. For example, with entries [x], `withServices(a, b)` leaves [a, b]. A
   * null array simply clears the list.
   */
  public A withServices(ServiceConfig... services) {
    if (this.services != null) {
      _visitables.get("services").removeAll(this.services);
      this.services.clear();
    }
    if (services != null) {
      for (ServiceConfig item : services) {
        this.addToServices(item);
      }
    }
    return (A) this;
  }

  /**
   * This method has been deprecated, please use method buildServices instead.
   *
   * @return The buildable object.
   */
  @Deprecated
  public ServiceConfig[] getServices() {
    // An empty list yields a zero-length array, never null.
    int size = services != null ? services.size() : 0;
    ServiceConfig[] result = new ServiceConfig[size];
    if (size == 0) return result;
    int index = 0;
    for (VisitableBuilder<? extends ServiceConfig, ?> builder : services) {
      result[index++] = builder.build();
    }
    return result;
  }

  public ServiceConfig[] buildServices() {
    int size = services != null ? services.size() : 0;
    ServiceConfig[] result = new ServiceConfig[size];
    if (size == 0) return result;
    int index = 0;
    for (VisitableBuilder<? extends ServiceConfig, ?> builder : services) {
      result[index++] = builder.build();
    }
    return result;
  }

  public ServiceConfig buildService(Integer index) {
    // Indexes straight into the list, so an out-of-range index throws IndexOutOfBoundsException
    // and a null `Integer` throws on unboxing.
    return this.services.get(index).build();
  }

  public ServiceConfig buildFirstService() {
    // Throws IndexOutOfBoundsException when the list is empty; `buildLastService` below does the
    // same.
    return this.services.get(0).build();
  }

  public ServiceConfig buildLastService() {
    return this.services.get(services.size() - 1).build();
  }

  /**
   * Scans in list order and builds only the first builder the predicate accepts; returns null when
   * none does. The predicate sees builders, not built values.
   */
  public ServiceConfig buildMatchingService(Predicate<ServiceConfigBuilder> predicate) {
    for (ServiceConfigBuilder item : services) {
      if (predicate.test(item)) {
        return item.build();
      }
    }
    return null;
  }

  public Boolean hasMatchingService(Predicate<ServiceConfigBuilder> predicate) {
    for (ServiceConfigBuilder item : services) {
      if (predicate.test(item)) {
        return true;
      }
    }
    return false;
  }

  /**
   * A negative index appends. For example, index -1 with two entries inserts at position 2. An
   * index above the size makes the list insertion throw.
   */
  public A addToServices(Integer index, ServiceConfig item) {
    if (this.services == null) {
      this.services = new ArrayList();
    }
    ServiceConfigBuilder builder = new ServiceConfigBuilder(item);
    // The visitables list is updated first and computes its own append position from its own size.
    _visitables
        .get("services")
        .add(index >= 0 ? index : _visitables.get("services").size(), builder);
    this.services.add(index >= 0 ? index : services.size(), builder);
    return (A) this;
  }

  /**
   * Unlike `addToServices`, an out-of-range index appends instead of throwing. For example, with
   * size 2, index 5 adds at position 2, while index 1 replaces the entry there in both lists.
   */
  public A setToServices(Integer index, ServiceConfig item) {
    if (this.services == null) {
      this.services = new ArrayList();
    }
    ServiceConfigBuilder builder = new ServiceConfigBuilder(item);
    if (index < 0 || index >= _visitables.get("services").size()) {
      _visitables.get("services").add(builder);
    } else {
      _visitables.get("services").set(index, builder);
    }
    if (index < 0 || index >= services.size()) {
      services.add(builder);
    } else {
      services.set(index, builder);
    }
    return (A) this;
  }

  /**
   * A null array throws NullPointerException in the loop. Each item gets its own new builder, and
   * duplicates are kept.
   */
  public A addToServices(ServiceConfig... items) {
    if (this.services == null) {
      this.services = new ArrayList();
    }
    for (ServiceConfig item : items) {
      ServiceConfigBuilder builder = new ServiceConfigBuilder(item);
      _visitables.get("services").add(builder);
      this.services.add(builder);
    }
    return (A) this;
  }

  public A addAllToServices(Collection<ServiceConfig> items) {
    if (this.services == null) {
      this.services = new ArrayList();
    }
    for (ServiceConfig item : items) {
      ServiceConfigBuilder builder = new ServiceConfigBuilder(item);
      _visitables.get("services").add(builder);
      this.services.add(builder);
    }
    return (A) this;
  }

  /**
   * Each item is wrapped in a fresh builder and removed by `equals`, so an entry goes only if it
   * equals that new builder. `List.remove` drops at most the first equal entry per item.
   */
  public A removeFromServices(ServiceConfig... items) {
    for (ServiceConfig item : items) {
      ServiceConfigBuilder builder = new ServiceConfigBuilder(item);
      _visitables.get("services").remove(builder);
      if (this.services != null) {
        this.services.remove(builder);
      }
    }
    return (A) this;
  }

  public A removeAllFromServices(Collection<ServiceConfig> items) {
    for (ServiceConfig item : items) {
      ServiceConfigBuilder builder = new ServiceConfigBuilder(item);
      _visitables.get("services").remove(builder);
      if (this.services != null) {
        this.services.remove(builder);
      }
    }
    return (A) this;
  }

  /**
   * Uses the iterator's own `remove` so the list can shrink mid-scan without a
   * ConcurrentModificationException. The visitables copy is removed by `equals`.
   */
  public A removeMatchingFromServices(Predicate<ServiceConfigBuilder> predicate) {
    if (services == null) return (A) this;
    final Iterator<ServiceConfigBuilder> each = services.iterator();
    final List visitables = _visitables.get("services");
    while (each.hasNext()) {
      ServiceConfigBuilder builder = each.next();
      if (predicate.test(builder)) {
        visitables.remove(builder);
        each.remove();
      }
    }
    return (A) this;
  }

  /**
   * An empty list counts as having no services.
   */
  public Boolean hasServices() {
    return services != null && !services.isEmpty();
  }

  /**
   * The nested builder has index -1, so its `and()` appends a new service.
   */
  public ServiceBindingConfigFluent.ServicesNested<A> addNewService() {
    return new ServicesNestedImpl();
  }

  public ServiceBindingConfigFluent.ServicesNested<A> addNewServiceLike(ServiceConfig item) {
    return new ServicesNestedImpl(-1, item);
  }

  public ServiceBindingConfigFluent.ServicesNested<A> setNewServiceLike(
      Integer index, ServiceConfig item) {
    return new ServicesNestedImpl(index, item);
  }

  /**
   * Throws when `index` is at or past the size. For example, index 3 with three entries fails
   * here, while a negative index passes this check and then fails in `buildService`.
   */
  public ServiceBindingConfigFluent.ServicesNested<A> editService(Integer index) {
    if (services.size() <= index)
      throw new RuntimeException("Can't edit services. Index exceeds size.");
    // The edit works on a built copy; `and()` later replaces position `index` through
    // `setToServices`.
    return setNewServiceLike(index, buildService(index));
  }

  public ServiceBindingConfigFluent.ServicesNested<A> editFirstService() {
    if (services.size() == 0)
      throw new RuntimeException("Can't edit first services. The list is empty.");
    return setNewServiceLike(0, buildService(0));
  }

  public ServiceBindingConfigFluent.ServicesNested<A> editLastService() {
    // An empty list gives index -1, which triggers the exception.
    int index = services.size() - 1;
    if (index < 0) throw new RuntimeException("Can't edit last services. The list is empty.");
    return setNewServiceLike(index, buildService(index));
  }

  public ServiceBindingConfigFluent.ServicesNested<A> editMatchingService(
      Predicate<ServiceConfigBuilder> predicate) {
    // Finds the first accepted position, so the later `and()` replaces that entry rather than
    // appending.
    int index = -1;
    for (int i = 0; i < services.size(); i++) {
      if (predicate.test(services.get(i))) {
        index = i;
        break;
      }
    }
    if (index < 0) throw new RuntimeException("Can't edit matching services. No match found.");
    return setNewServiceLike(index, buildService(index));
  }

  public String getEnvVarPrefix() {
    return this.envVarPrefix;
  }

  public A withEnvVarPrefix(String envVarPrefix) {
    this.envVarPrefix = envVarPrefix;
    return (A) this;
  }

  public Boolean hasEnvVarPrefix() {
    return this.envVarPrefix != null;
  }

  /**
   * The Boolean fields are tri-state: null means unset, which the has-methods tell apart from
   * false.
   */
  public Boolean getDetectBindingResources() {
    return this.detectBindingResources;
  }

  public A withDetectBindingResources(Boolean detectBindingResources) {
    this.detectBindingResources = detectBindingResources;
    return (A) this;
  }

  public Boolean hasDetectBindingResources() {
    return this.detectBindingResources != null;
  }

  public Boolean getBindAsFiles() {
    return this.bindAsFiles;
  }

  public A withBindAsFiles(Boolean bindAsFiles) {
    this.bindAsFiles = bindAsFiles;
    return (A) this;
  }

  public Boolean hasBindAsFiles() {
    return this.bindAsFiles != null;
  }

  public String getMountPath() {
    return this.mountPath;
  }

  public A withMountPath(String mountPath) {
    this.mountPath = mountPath;
    return (A) this;
  }

  public Boolean hasMountPath() {
    return this.mountPath != null;
  }

  /**
   * Same replace semantics as `withServices`: old builders leave both lists, and a null array just
   * clears.
   */
  public A withCustomEnvVar(Env... customEnvVar) {
    if (this.customEnvVar != null) {
      _visitables.get("customEnvVar").removeAll(this.customEnvVar);
      this.customEnvVar.clear();
    }
    if (customEnvVar != null) {
      for (Env item : customEnvVar) {
        this.addToCustomEnvVar(item);
      }
    }
    return (A) this;
  }

  /**
   * This method has been deprecated, please use method buildCustomEnvVar instead.
   *
   * @return The buildable object.
   */
  @Deprecated
  public Env[] getCustomEnvVar() {
    // A zero-length array is returned when there are no entries.
    int size = customEnvVar != null ? customEnvVar.size() : 0;
    Env[] result = new Env[size];
    if (size == 0) return result;
    int index = 0;
    for (VisitableBuilder<? extends Env, ?> builder : customEnvVar) {
      result[index++] = builder.build();
    }
    return result;
  }

  public Env[] buildCustomEnvVar() {
    int size = customEnvVar != null ? customEnvVar.size() : 0;
    Env[] result = new Env[size];
    if (size == 0) return result;
    int index = 0;
    for (VisitableBuilder<? extends Env, ?> builder : customEnvVar) {
      result[index++] = builder.build();
    }
    return result;
  }

  public Env buildCustomEnvVar(Integer index) {
    return this.customEnvVar.get(index).build();
  }

  public Env buildFirstCustomEnvVar() {
    return this.customEnvVar.get(0).build();
  }

  public Env buildLastCustomEnvVar() {
    return this.customEnvVar.get(customEnvVar.size() - 1).build();
  }

  /**
   * Returns the first match in list order, or null when no builder matches.
   */
  public Env buildMatchingCustomEnvVar(Predicate<EnvBuilder> predicate) {
    for (EnvBuilder item : customEnvVar) {
      if (predicate.test(item)) {
        return item.build();
      }
    }
    return null;
  }

  public Boolean hasMatchingCustomEnvVar(Predicate<EnvBuilder> predicate) {
    for (EnvBuilder item : customEnvVar) {
      if (predicate.test(item)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Negative index appends, as in `addToServices`; the visitables list is updated first.
   */
  public A addToCustomEnvVar(Integer index, Env item) {
    if (this.customEnvVar == null) {
      this.customEnvVar = new ArrayList();
    }
    EnvBuilder builder = new EnvBuilder(item);
    _visitables
        .get("customEnvVar")
        .add(index >= 0 ? index : _visitables.get("customEnvVar").size(), builder);
    this.customEnvVar.add(index >= 0 ? index : customEnvVar.size(), builder);
    return (A) this;
  }

  /**
   * Out-of-range indexes append rather than throw; an in-range index replaces in both lists.
   */
  public A setToCustomEnvVar(Integer index, Env item) {
    if (this.customEnvVar == null) {
      this.customEnvVar = new ArrayList();
    }
    EnvBuilder builder = new EnvBuilder(item);
    if (index < 0 || index >= _visitables.get("customEnvVar").size()) {
      _visitables.get("customEnvVar").add(builder);
    } else {
      _visitables.get("customEnvVar").set(index, builder);
    }
    if (index < 0 || index >= customEnvVar.size()) {
      customEnvVar.add(builder);
    } else {
      customEnvVar.set(index, builder);
    }
    return (A) this;
  }

  public A addToCustomEnvVar(Env... items) {
    if (this.customEnvVar == null) {
      this.customEnvVar = new ArrayList();
    }
    for (Env item : items) {
      EnvBuilder builder = new EnvBuilder(item);
      _visitables.get("customEnvVar").add(builder);
      this.customEnvVar.add(builder);
    }
    return (A) this;
  }

  public A addAllToCustomEnvVar(Collection<Env> items) {
    if (this.customEnvVar == null) {
      this.customEnvVar = new ArrayList();
    }
    for (Env item : items) {
      EnvBuilder builder = new EnvBuilder(item);
      _visitables.get("customEnvVar").add(builder);
      this.customEnvVar.add(builder);
    }
    return (A) this;
  }

  /**
   * Matching depends on `equals` between existing builders and a new `EnvBuilder` made from each
   * item.
   */
  public A removeFromCustomEnvVar(Env... items) {
    for (Env item : items) {
      EnvBuilder builder = new EnvBuilder(item);
      _visitables.get("customEnvVar").remove(builder);
      if (this.customEnvVar != null) {
        this.customEnvVar.remove(builder);
      }
    }
    return (A) this;
  }

  public A removeAllFromCustomEnvVar(Collection<Env> items) {
    for (Env item : items) {
      EnvBuilder builder = new EnvBuilder(item);
      _visitables.get("customEnvVar").remove(builder);
      if (this.customEnvVar != null) {
        this.customEnvVar.remove(builder);
      }
    }
    return (A) this;
  }

  /**
   * Removes from the field through the iterator and from the visitables by `equals`.
   */
  public A removeMatchingFromCustomEnvVar(Predicate<EnvBuilder> predicate) {
    if (customEnvVar == null) return (A) this;
    final Iterator<EnvBuilder> each = customEnvVar.iterator();
    final List visitables = _visitables.get("customEnvVar");
    while (each.hasNext()) {
      EnvBuilder builder = each.next();
      if (predicate.test(builder)) {
        visitables.remove(builder);
        each.remove();
      }
    }
    return (A) this;
  }

  public Boolean hasCustomEnvVar() {
    return customEnvVar != null && !customEnvVar.isEmpty();
  }

  public ServiceBindingConfigFluent.CustomEnvVarNested<A> addNewCustomEnvVar() {
    return new CustomEnvVarNestedImpl();
  }

  public ServiceBindingConfigFluent.CustomEnvVarNested<A> addNewCustomEnvVarLike(Env item) {
    return new CustomEnvVarNestedImpl(-1, item);
  }

  public ServiceBindingConfigFluent.CustomEnvVarNested<A> setNewCustomEnvVarLike(
      Integer index, Env item) {
    return new CustomEnvVarNestedImpl(index, item);
  }

  /**
   * A negative index passes this check and then fails with IndexOutOfBoundsException in
   * `buildCustomEnvVar`.
   */
  public ServiceBindingConfigFluent.CustomEnvVarNested<A> editCustomEnvVar(Integer index) {
    if (customEnvVar.size() <= index)
      throw new RuntimeException("Can't edit customEnvVar. Index exceeds size.");
    return setNewCustomEnvVarLike(index, buildCustomEnvVar(index));
  }

  public ServiceBindingConfigFluent.CustomEnvVarNested<A> editFirstCustomEnvVar() {
    if (customEnvVar.size() == 0)
      throw new RuntimeException("Can't edit first customEnvVar. The list is empty.");
    return setNewCustomEnvVarLike(0, buildCustomEnvVar(0));
  }

  public ServiceBindingConfigFluent.CustomEnvVarNested<A> editLastCustomEnvVar() {
    int index = customEnvVar.size() - 1;
    // With no entries the index is -1 and the exception is thrown.
    if (index < 0) throw new RuntimeException("Can't edit last customEnvVar. The list is empty.");
    return setNewCustomEnvVarLike(index, buildCustomEnvVar(index));
  }

  public ServiceBindingConfigFluent.CustomEnvVarNested<A> editMatchingCustomEnvVar(
      Predicate<EnvBuilder> predicate) {
    int index = -1;
    for (int i = 0; i < customEnvVar.size(); i++) {
      if (predicate.test(customEnvVar.get(i))) {
        index = i;
        break;
      }
    }
    // The index found here is what `and()` later passes to `setToCustomEnvVar`, so the first
    // matching entry is replaced.
    if (index < 0) throw new RuntimeException("Can't edit matching customEnvVar. No match found.");
    return setNewCustomEnvVarLike(index, buildCustomEnvVar(index));
  }

  /**
   * This method has been deprecated, please use method buildBindingPath instead.
   *
   * @return The buildable object.
   */
  @Deprecated
  public BindingPathConfig getBindingPath() {
    return this.bindingPath != null ? this.bindingPath.build() : null;
  }

  public BindingPathConfig buildBindingPath() {
    return this.bindingPath != null ? this.bindingPath.build() : null;
  }

  public A withBindingPath(BindingPathConfig bindingPath) {
    // Same replace pattern as `withApplication`: the old builder leaves the "bindingPath"
    // visitables before a new one is added, and null clears the field.
    _visitables.get("bindingPath").remove(this.bindingPath);
    if (bindingPath != null) {
      this.bindingPath = new BindingPathConfigBuilder(bindingPath);
      _visitables.get("bindingPath").add(this.bindingPath);
    } else {
      this.bindingPath = null;
      _visitables.get("bindingPath").remove(this.bindingPath);
    }
    return (A) this;
  }

  public Boolean hasBindingPath() {
    return this.bindingPath != null;
  }

  public ServiceBindingConfigFluent.BindingPathNested<A> withNewBindingPath() {
    return new BindingPathNestedImpl();
  }

  public ServiceBindingConfigFluent.BindingPathNested<A> withNewBindingPathLike(
      BindingPathConfig item) {
    return new BindingPathNestedImpl(item);
  }

  public ServiceBindingConfigFluent.BindingPathNested<A> editBindingPath() {
    // Seeds the nested builder with a built copy of the current binding path, applied only on
    // `and()`.
    return withNewBindingPathLike(getBindingPath());
  }

  public ServiceBindingConfigFluent.BindingPathNested<A> editOrNewBindingPath() {
    // When no binding path is set, starts from whatever an empty `BindingPathConfigBuilder`
    // builds.
    return withNewBindingPathLike(
        getBindingPath() != null ? getBindingPath() : new BindingPathConfigBuilder().build());
  }

  public ServiceBindingConfigFluent.BindingPathNested<A> editOrNewBindingPathLike(
      BindingPathConfig item) {
    return withNewBindingPathLike(getBindingPath() != null ? getBindingPath() : item);
  }

  /**
   * Requires the exact same runtime class and equal superclass state. Fields are compared as
   * builders, and lists element by element in order, so equality rests on the builders' own
   * `equals`.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    ServiceBindingConfigFluentImpl that = (ServiceBindingConfigFluentImpl) o;
    if (application != null ? !application.equals(that.application) : that.application != null)
      return false;
    if (services != null ? !services.equals(that.services) : that.services != null) return false;
    if (envVarPrefix != null ? !envVarPrefix.equals(that.envVarPrefix) : that.envVarPrefix != null)
      return false;
    if (detectBindingResources != null
        ? !detectBindingResources.equals(that.detectBindingResources)
        : that.detectBindingResources != null) return false;
    if (bindAsFiles != null ? !bindAsFiles.equals(that.bindAsFiles) : that.bindAsFiles != null)
      return false;
    if (mountPath != null ? !mountPath.equals(that.mountPath) : that.mountPath != null)
      return false;
    if (customEnvVar != null ? !customEnvVar.equals(that.customEnvVar) : that.customEnvVar != null)
      return false;
    if (bindingPath != null ? !bindingPath.equals(that.bindingPath) : that.bindingPath != null)
      return false;
    return true;
  }

  public int hashCode() {
    // Includes `super.hashCode()` to match `equals`, which also defers to the superclass.
    return Objects.hash(
        application,
        services,
        envVarPrefix,
        detectBindingResources,
        bindAsFiles,
        mountPath,
        customEnvVar,
        bindingPath,
        super.hashCode());
  }

  /**
   * Null fields and empty lists are left out. Every emitted entry but `bindingPath` ends with a
   * comma, so with only `envVarPrefix` "X" set the output is "{envVarPrefix:X,}".
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("{");
    if (application != null) {
      sb.append("application:");
      sb.append(application + ",");
    }
    if (services != null && !services.isEmpty()) {
      sb.append("services:");
      sb.append(services + ",");
    }
    if (envVarPrefix != null) {
      sb.append("envVarPrefix:");
      sb.append(envVarPrefix + ",");
    }
    if (detectBindingResources != null) {
      sb.append("detectBindingResources:");
      sb.append(detectBindingResources + ",");
    }
    if (bindAsFiles != null) {
      sb.append("bindAsFiles:");
      sb.append(bindAsFiles + ",");
    }
    if (mountPath != null) {
      sb.append("mountPath:");
      sb.append(mountPath + ",");
    }
    if (customEnvVar != null && !customEnvVar.isEmpty()) {
      sb.append("customEnvVar:");
      sb.append(customEnvVar + ",");
    }
    if (bindingPath != null) {
      sb.append("bindingPath:");
      sb.append(bindingPath);
    }
    sb.append("}");
    return sb.toString();
  }

  /**
   * Shorthand for `withDetectBindingResources(true)`; there is no matching no-arg form for false.
   */
  public A withDetectBindingResources() {
    return withDetectBindingResources(true);
  }

  public A withBindAsFiles() {
    return withBindAsFiles(true);
  }

  /**
   * Its setters return the nested interface, so calls chain on this object until `and()` hands
   * control back to the outer builder.
   */
  class ApplicationNestedImpl<N> extends ApplicationConfigFluentImpl<
          ServiceBindingConfigFluent.ApplicationNested<N>>
      implements ServiceBindingConfigFluent.ApplicationNested<N>, Nested<N> {
    ApplicationNestedImpl(ApplicationConfig item) {
      this.builder = new ApplicationConfigBuilder(this, item);
    }

    ApplicationNestedImpl() {
      this.builder = new ApplicationConfigBuilder(this);
    }

    /**
     * Bound to this nested object at construction; `and()` builds from it.
     */
    ApplicationConfigBuilder builder;

    public N and() {
      // Replaces any existing application with the built value and returns the outer builder cast
      // to `N`.
      return (N) ServiceBindingConfigFluentImpl.this.withApplication(builder.build());
    }

    public N endApplication() {
      return and();
    }
  }

  /**
   * Remembers which position to write back to; -1 means append.
   */
  class ServicesNestedImpl<N> extends ServiceConfigFluentImpl<
          ServiceBindingConfigFluent.ServicesNested<N>>
      implements ServiceBindingConfigFluent.ServicesNested<N>,
          Nested<N> {
    ServicesNestedImpl(Integer index, ServiceConfig item) {
      this.index = index;
      this.builder = new ServiceConfigBuilder(this, item);
    }

    ServicesNestedImpl() {
      this.index = -1;
      this.builder = new ServiceConfigBuilder(this);
    }

    ServiceConfigBuilder builder;
    Integer index;

    public N and() {
      // Goes through `setToServices`, so if the list has shrunk below `index` since the edit
      // began, the result is appended instead of throwing.
      return (N) ServiceBindingConfigFluentImpl.this.setToServices(index, builder.build());
    }

    public N endService() {
      return and();
    }
  }

  /**
   * Same write-back scheme as the services nested builder, applied to custom env vars.
   */
  class CustomEnvVarNestedImpl<N> extends EnvFluentImpl<
          ServiceBindingConfigFluent.CustomEnvVarNested<N>>
      implements ServiceBindingConfigFluent.CustomEnvVarNested<N>, Nested<N> {
    CustomEnvVarNestedImpl(Integer index, Env item) {
      this.index = index;
      this.builder = new EnvBuilder(this, item);
    }

    CustomEnvVarNestedImpl() {
      this.index = -1;
      this.builder = new EnvBuilder(this);
    }

    EnvBuilder builder;
    Integer index;

    public N and() {
      // `setToCustomEnvVar` replaces at `index` when in range and appends otherwise.
      return (N) ServiceBindingConfigFluentImpl.this.setToCustomEnvVar(index, builder.build());
    }

    public N endCustomEnvVar() {
      return and();
    }
  }

  /**
   * Single-valued like the application nested builder, so it keeps no index.
   */
  class BindingPathNestedImpl<N> extends BindingPathConfigFluentImpl<
          ServiceBindingConfigFluent.BindingPathNested<N>>
      implements ServiceBindingConfigFluent.BindingPathNested<N>,
          Nested<N> {
    BindingPathNestedImpl(BindingPathConfig item) {
      this.builder = new BindingPathConfigBuilder(this, item);
    }

    BindingPathNestedImpl() {
      this.builder = new BindingPathConfigBuilder(this);
    }

    BindingPathConfigBuilder builder;

    public N and() {
      // Replaces any existing binding path with the built value and returns the outer builder.
      return (N) ServiceBindingConfigFluentImpl.this.withBindingPath(builder.build());
    }

    public N endBindingPath() {
      return and();
    }
  }
}
