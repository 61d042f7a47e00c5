/*
 * Collects the parts of a ServiceBindingSpec: one application, an ordered list of services, an env
 * var prefix, two flags, a mount path and an ordered list of custom env vars. Each setter returns
 * this, typed as A, so calls chain. Nested values are held as builders rather than built objects.
 * Each builder is also registered in the inherited _visitables map under "application", "services"
 * or "customEnvVar", and every add, set and remove updates both the field and that map. The inner
 * Nested classes open a child editor seeded from an existing value or left empty, and their and()
 * builds it and writes it back through withApplication, setToServices or setToCustomEnvVar.
 */
package io.ralvifen.servicebinding.model;

import io.fabric8.kubernetes.api.builder.BaseFluent;
import io.fabric8.kubernetes.api.builder.Nested;
import io.fabric8.kubernetes.api.builder.VisitableBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

// @formatter:off
@SuppressWarnings({"unchecked", "rawtypes"})
// @formatter:on
public class ServiceBindingSpecFluentImpl<A extends ServiceBindingSpecFluent<A>>
    extends BaseFluent<A> implements ServiceBindingSpecFluent<A> {

  // Held as a builder so the nested editors can reopen it. Null means no application is set, which
  // is what hasApplication reports.
  private ApplicationBuilder application;
  // Stays null until the first with or add call creates it. Each builder here is also registered
  // in _visitables under "services".
  private ArrayList<ServiceBuilder> services;
  private String envVarPrefix;
  // A primitive, so it defaults to false and always has a value. The has method for it therefore
  // answers true unconditionally.
  private boolean detectBindingResources;
  private boolean bindAsFiles;
  private String mountPath;
  // Follows the same rules as services, with its builders registered under "customEnvVar".
  private ArrayList<CustomEnvVarBuilder> customEnvVar;

  public ServiceBindingSpecFluentImpl() {}

  // Copies every field from an existing spec through the public with methods, so the builder
  // wrappers and registry entries are created exactly as for fluent calls.
  public ServiceBindingSpecFluentImpl(ServiceBindingSpec instance) {
    withApplication(instance.getApplication());

    withServices(instance.getServices());

    withEnvVarPrefix(instance.getEnvVarPrefix());

    withDetectBindingResources(instance.getDetectBindingResources());

    withBindAsFiles(instance.isBindAsFiles());

    withMountPath(instance.getMountPath());

    withCustomEnvVar(instance.getCustomEnvVar());
  }

  /**
   * This method has been deprecated, please use method buildApplication instead.
   *
   * @return The buildable object.
   */
  @Deprecated
  public Application getApplication() {
    // Gives the same result as buildApplication.
    return this.application != null ? this.application.build() : null;
  }

  // Builds an Application from the held builder on each call and returns null when none is set.
  public Application buildApplication() {
    return this.application != null ? this.application.build() : null;
  }

  public A withApplication(Application application) {
    // The old builder leaves _visitables before the field is replaced, so the registry does not
    // keep visiting a value that is no longer part of the spec. Passing null clears the
    // application.
    _visitables.get("application").remove(this.application);
    if (application != null) {
      this.application = new ApplicationBuilder(application);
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

  public ApplicationNested<A> withNewApplication() {
    return new ApplicationNestedImpl();
  }

  public ApplicationNested<A> withNewApplicationLike(Application item) {
    return new ApplicationNestedImpl(item);
  }

  public ApplicationNested<A> editApplication() {
    // Seeds the nested editor with a built copy of the current application, and passes null
    // through when none is set.
    return withNewApplicationLike(getApplication());
  }

  // Falls back to an Application built from an empty builder when none exists, so the editor
  // always starts from some value.
  public ApplicationNested<A> editOrNewApplication() {
    return withNewApplicationLike(
        getApplication() != null ? getApplication() : new ApplicationBuilder().build());
  }

  public ApplicationNested<A> editOrNewApplicationLike(Application item) {
    // The current application wins; item is used only when none is set.
    return withNewApplicationLike(getApplication() != null ? getApplication() : item);
  }

  // Replaces the whole list. Existing builders are removed from both the list and the registry,
  // then each given service is appended in order through addToServices. A null array leaves the
  // list empty, or null if it never existed.
  public A withServices(Service... services) {
    if (this.services != null) {
      _visitables.get("services").removeAll(this.services);
      this.services.clear();
    }
    if (services != null) {
      for (Service item : services) {
        this.addToServices(item);
      }
    }
    return (A) this;
  }

  // Wraps each item in a new ServiceBuilder and appends it to both the registry and the list.
  // Equal items are kept as separate entries.
  public A addToServices(Service... items) {
    if (this.services == null) {
      this.services = new ArrayList<ServiceBuilder>();
    }
    for (Service item : items) {
      ServiceBuilder builder = new ServiceBuilder(item);
      this._visitables.get("services").add(builder);
      this.services.add(builder);
    }
    return (A) this;
  }

  // Works like the varargs form but takes a collection. A null collection fails as soon as the
  // loop starts.
  public A addAllToServices(Collection<Service> items) {
    if (this.services == null) {
      this.services = new ArrayList<ServiceBuilder>();
    }
    for (Service item : items) {
      ServiceBuilder builder = new ServiceBuilder(item);
      this._visitables.get("services").add(builder);
      this.services.add(builder);
    }
    return (A) this;
  }

  // Each item is wrapped in a fresh ServiceBuilder and removed by equals, so an entry goes only if
  // its builder compares equal to that wrapper. ArrayList.remove drops just the first equal entry.
  public A removeFromServices(Service... items) {
    for (Service item : items) {
      ServiceBuilder builder = new ServiceBuilder(item);
      this._visitables.get("services").remove(builder);
      if (this.services != null) {
        this.services.remove(builder);
      }
    }
    return (A) this;
  }

  public A removeAllFromServices(Collection<Service> items) {
    for (Service item : items) {
      ServiceBuilder builder = new ServiceBuilder(item);
      this._visitables.get("services").remove(builder);
      if (this.services != null) {
        this.services.remove(builder);
      }
    }
    return (A) this;
  }

  // Removes every builder the predicate accepts from both the list and the registry. The
  // iterator's own remove is used so the list can change while it is walked. A null list is a
  // no-op.
  public A removeMatchingFromServices(Predicate<ServiceBuilder> predicate) {
    if (services == null) return (A) this;
    final Iterator<ServiceBuilder> each = services.iterator();
    final List visitables = _visitables.get("services");
    while (each.hasNext()) {
      ServiceBuilder builder = each.next();
      if (predicate.test(builder)) {
        visitables.remove(builder);
        each.remove();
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
  public Service[] getServices() {
    // Gives the same result as buildServices.
    int size = services != null ? services.size() : 0;
    Service[] result = new Service[size];
    if (size == 0) {
      return result;
    }
    int index = 0;
    for (VisitableBuilder<? extends Service, ?> builder : services) {
      result[index++] = builder.build();
    }
    return result;
  }

  // Builds each held builder into a new array in list order. With no list, or an empty one, it
  // returns a zero-length array rather than null.
  public Service[] buildServices() {
    int size = services != null ? services.size() : 0;
    Service[] result = new Service[size];
    if (size == 0) {
      return result;
    }
    int index = 0;
    for (VisitableBuilder<? extends Service, ?> builder : services) {
      result[index++] = builder.build();
    }
    return result;
  }

  public Service buildService(Integer index) {
    // The index goes straight to ArrayList.get, so it must lie in 0..size-1. If no service was
    // ever added, the field is null and the call fails.
    return this.services.get(index).build();
  }

  public Service buildFirstService() {
    return this.services.get(0).build();
  }

  public Service buildLastService() {
    // With an empty list the computed index is -1 and get throws.
    return this.services.get(services.size() - 1).build();
  }

  public Service buildMatchingService(Predicate<ServiceBuilder> predicate) {
    // Returns the first builder in list order that the predicate accepts, built, or null if none
    // match. The list must exist.
    for (ServiceBuilder item : services) {
      if (predicate.test(item)) {
        return item.build();
      }
    }
    return null;
  }

  public Boolean hasMatchingService(Predicate<ServiceBuilder> predicate) {
    // Stops at the first accepted builder; an empty list gives false.
    for (ServiceBuilder item : services) {
      if (predicate.test(item)) {
        return true;
      }
    }
    return false;
  }

  public A addToServices(Integer index, Service item) {
    if (this.services == null) {
      this.services = new ArrayList<ServiceBuilder>();
    }
    ServiceBuilder builder = new ServiceBuilder(item);
    // A negative index means append. With two services and index -1, the builder goes to position
    // 2 in both the registry and the list. A non-negative index beyond the current size makes
    // ArrayList.add throw.
    _visitables.get("services").add(index >= 0 ? index : _visitables.get("services").size(), builder);
    services.add(index >= 0 ? index : services.size(), builder);
    return (A) this;
  }

  public A setToServices(Integer index, Service item) {
    if (this.services == null) {
      this.services = new ArrayList<ServiceBuilder>();
    }
    ServiceBuilder builder = new ServiceBuilder(item);
    // Instead of failing, a negative or out-of-range index appends; otherwise the entry at index
    // is replaced. With three services, index 1 replaces the second entry, while index 5 or -1
    // adds a fourth. The registry and the list are each checked against their own size.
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

  public Boolean hasServices() {
    return this.services != null && !this.services.isEmpty();
  }

  public ServicesNested<A> addNewService() {
    // The editor starts with index -1, so finishing it appends a new entry.
    return new ServicesNestedImpl();
  }

  public ServicesNested<A> addNewServiceLike(Service item) {
    // The -1 index makes the nested and() append a new entry seeded from item rather than replace
    // an existing one.
    return new ServicesNestedImpl(-1, item);
  }

  public ServicesNested<A> setNewServiceLike(Integer index, Service item) {
    return new ServicesNestedImpl(index, item);
  }

  public ServicesNested<A> editService(Integer index) {
    // Checks the upper bound with a readable message, then builds a copy of the entry. The nested
    // editor later writes its result back at the same index through setToServices.
    if (services.size() <= index)
      throw new RuntimeException("Can't edit services. Index exceeds size.");
    return setNewServiceLike(index, buildService(index));
  }

  public ServicesNested<A> editFirstService() {
    if (services.size() == 0)
      throw new RuntimeException("Can't edit first services. The list is empty.");
    return setNewServiceLike(0, buildService(0));
  }

  public ServicesNested<A> editLastService() {
    // An empty list gives -1 here, which is rejected before anything is built.
    int index = services.size() - 1;
    if (index < 0) throw new RuntimeException("Can't edit last services. The list is empty.");
    return setNewServiceLike(index, buildService(index));
  }

  public ServicesNested<A> editMatchingService(Predicate<ServiceBuilder> predicate) {
    // Picks the first match in list order; later matches are not edited.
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

  public boolean isDetectBindingResources() {
    return this.detectBindingResources;
  }

  public A withDetectBindingResources(boolean detectBindingResources) {
    this.detectBindingResources = detectBindingResources;
    return (A) this;
  }

  public Boolean hasDetectBindingResources() {
    // The field is a primitive and always holds a value, so presence is always reported.
    return true;
  }

  public boolean isBindAsFiles() {
    return this.bindAsFiles;
  }

  public A withBindAsFiles(boolean bindAsFiles) {
    this.bindAsFiles = bindAsFiles;
    return (A) this;
  }

  public Boolean hasBindAsFiles() {
    // Always true, for the same reason as hasDetectBindingResources.
    return true;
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

  // Mirrors withServices: clears the list and its "customEnvVar" registry entries, then appends
  // each given item in order.
  public A withCustomEnvVar(CustomEnvVar... customEnvVar) {
    if (this.customEnvVar != null) {
      _visitables.get("customEnvVar").removeAll(this.customEnvVar);
      this.customEnvVar.clear();
    }
    if (customEnvVar != null) {
      for (CustomEnvVar item : customEnvVar) {
        this.addToCustomEnvVar(item);
      }
    }
    return (A) this;
  }

  public A addToCustomEnvVar(CustomEnvVar... items) {
    if (this.customEnvVar == null) {
      this.customEnvVar = new ArrayList<CustomEnvVarBuilder>();
    }
    for (CustomEnvVar item : items) {
      CustomEnvVarBuilder builder = new CustomEnvVarBuilder(item);
      this._visitables.get("customEnvVar").add(builder);
      this.customEnvVar.add(builder);
    }
    return (A) this;
  }

  // A null collection fails as soon as the loop starts, as with addAllToServices.
  public A addAllToCustomEnvVar(Collection<CustomEnvVar> items) {
    if (this.customEnvVar == null) {
      this.customEnvVar = new ArrayList<CustomEnvVarBuilder>();
    }
    for (CustomEnvVar item : items) {
      CustomEnvVarBuilder builder = new CustomEnvVarBuilder(item);
      this._visitables.get("customEnvVar").add(builder);
      this.customEnvVar.add(builder);
    }
    return (A) this;
  }

  // Matches by equals against a fresh CustomEnvVarBuilder wrapping each item, removing at most the
  // first equal entry from each of the registry and the list.
  public A removeFromCustomEnvVar(CustomEnvVar... items) {
    for (CustomEnvVar item : items) {
      CustomEnvVarBuilder builder = new CustomEnvVarBuilder(item);
      this._visitables.get("customEnvVar").remove(builder);
      if (this.customEnvVar != null) {
        this.customEnvVar.remove(builder);
      }
    }
    return (A) this;
  }

  public A removeAllFromCustomEnvVar(Collection<CustomEnvVar> items) {
    for (CustomEnvVar item : items) {
      CustomEnvVarBuilder builder = new CustomEnvVarBuilder(item);
      this._visitables.get("customEnvVar").remove(builder);
      if (this.customEnvVar != null) {
        this.customEnvVar.remove(builder);
      }
    }
    return (A) this;
  }

  // Removes every accepted builder from both the list and the registry, using the iterator so the
  // list can change while it is walked. A null list is a no-op.
  public A removeMatchingFromCustomEnvVar(Predicate<CustomEnvVarBuilder> predicate) {
    if (customEnvVar == null) return (A) this;
    final Iterator<CustomEnvVarBuilder> each = customEnvVar.iterator();
    final List visitables = _visitables.get("customEnvVar");
    while (each.hasNext()) {
      CustomEnvVarBuilder builder = each.next();
      if (predicate.test(builder)) {
        visitables.remove(builder);
        each.remove();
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
  public CustomEnvVar[] getCustomEnvVar() {
    // Gives the same result as the no-argument buildCustomEnvVar.
    int size = customEnvVar != null ? customEnvVar.size() : 0;
    CustomEnvVar[] result = new CustomEnvVar[size];
    if (size == 0) {
      return result;
    }
    int index = 0;
    for (VisitableBuilder<? extends CustomEnvVar, ?> builder : customEnvVar) {
      result[index++] = builder.build();
    }
    return result;
  }

  // Returns a zero-length array, never null, when the list is missing or empty; otherwise builds
  // each entry in list order.
  public CustomEnvVar[] buildCustomEnvVar() {
    int size = customEnvVar != null ? customEnvVar.size() : 0;
    CustomEnvVar[] result = new CustomEnvVar[size];
    if (size == 0) {
      return result;
    }
    int index = 0;
    for (VisitableBuilder<? extends CustomEnvVar, ?> builder : customEnvVar) {
      result[index++] = builder.build();
    }
    return result;
  }

  public CustomEnvVar buildCustomEnvVar(Integer index) {
    // Requires an index in 0..size-1 and a list that has been created.
    return this.customEnvVar.get(index).build();
  }

  public CustomEnvVar buildFirstCustomEnvVar() {
    return this.customEnvVar.get(0).build();
  }

  public CustomEnvVar buildLastCustomEnvVar() {
    return this.customEnvVar.get(customEnvVar.size() - 1).build();
  }

  // Returns the first accepted entry, built, or null when none match.
  public CustomEnvVar buildMatchingCustomEnvVar(Predicate<CustomEnvVarBuilder> predicate) {
    for (CustomEnvVarBuilder item : customEnvVar) {
      if (predicate.test(item)) {
        return item.build();
      }
    }
    return null;
  }

  public Boolean hasMatchingCustomEnvVar(Predicate<CustomEnvVarBuilder> predicate) {
    for (CustomEnvVarBuilder item : customEnvVar) {
      if (predicate.test(item)) {
        return true;
      }
    }
    return false;
  }

  public A addToCustomEnvVar(Integer index, CustomEnvVar item) {
    if (this.customEnvVar == null) {
      this.customEnvVar = new ArrayList<CustomEnvVarBuilder>();
    }
    CustomEnvVarBuilder builder = new CustomEnvVarBuilder(item);
    // Uses the same append-on-negative rule as addToServices. An index past the end throws from
    // ArrayList.add.
    _visitables.get("customEnvVar").add(index >= 0 ? index : _visitables.get("customEnvVar").size(), builder);
    customEnvVar.add(index >= 0 ? index : customEnvVar.size(), builder);
    return (A) this;
  }

  public A setToCustomEnvVar(Integer index, CustomEnvVar item) {
    if (this.customEnvVar == null) {
      this.customEnvVar = new ArrayList<CustomEnvVarBuilder>();
    }
    CustomEnvVarBuilder builder = new CustomEnvVarBuilder(item);
    // Uses the same append-or-replace rule as setToServices, checked separately against the
    // registry size and the list size.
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

  public Boolean hasCustomEnvVar() {
    return this.customEnvVar != null && !this.customEnvVar.isEmpty();
  }

  public CustomEnvVarNested<A> addNewCustomEnvVar() {
    return new CustomEnvVarNestedImpl();
  }

  public CustomEnvVarNested<A> addNewCustomEnvVarLike(CustomEnvVar item) {
    // The -1 index makes the editor append when finished.
    return new CustomEnvVarNestedImpl(-1, item);
  }

  public CustomEnvVarNested<A> setNewCustomEnvVarLike(Integer index, CustomEnvVar item) {
    return new CustomEnvVarNestedImpl(index, item);
  }

  // Rejects an index at or past the size before building the copy that the editor starts from.
  public CustomEnvVarNested<A> editCustomEnvVar(Integer index) {
    if (customEnvVar.size() <= index)
      throw new RuntimeException("Can't edit customEnvVar. Index exceeds size.");
    return setNewCustomEnvVarLike(index, buildCustomEnvVar(index));
  }

  public CustomEnvVarNested<A> editFirstCustomEnvVar() {
    if (customEnvVar.size() == 0)
      throw new RuntimeException("Can't edit first customEnvVar. The list is empty.");
    return setNewCustomEnvVarLike(0, buildCustomEnvVar(0));
  }

  public CustomEnvVarNested<A> editLastCustomEnvVar() {
    // An empty list gives -1, which is rejected with its own message.
    int index = customEnvVar.size() - 1;
    if (index < 0) throw new RuntimeException("Can't edit last customEnvVar. The list is empty.");
    return setNewCustomEnvVarLike(index, buildCustomEnvVar(index));
  }

  public CustomEnvVarNested<A> editMatchingCustomEnvVar(
      Predicate<CustomEnvVarBuilder> predicate) {
    // Records the position of the first match so the editor can replace that exact entry when it
    // is finished.
    int index = -1;
    for (int i = 0; i < customEnvVar.size(); i++) {
      if (predicate.test(customEnvVar.get(i))) {
        index = i;
        break;
      }
    }
    if (index < 0) throw new RuntimeException("Can't edit matching customEnvVar. No match found.");
    return setNewCustomEnvVarLike(index, buildCustomEnvVar(index));
  }

  // Compares the seven fields of this class by value, with the builder lists compared element by
  // element; inherited state is not part of this check.
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ServiceBindingSpecFluentImpl that = (ServiceBindingSpecFluentImpl) o;
    if (application != null ? !application.equals(that.application) : that.application != null)
      return false;
    if (services != null ? !services.equals(that.services) : that.services != null) return false;
    if (envVarPrefix != null ? !envVarPrefix.equals(that.envVarPrefix) : that.envVarPrefix != null)
      return false;
    if (!(detectBindingResources == that.detectBindingResources)) return false;
    if (!(bindAsFiles == that.bindAsFiles)) return false;
    if (mountPath != null ? !mountPath.equals(that.mountPath) : that.mountPath != null) return false;
    if (customEnvVar != null ? !customEnvVar.equals(that.customEnvVar) : that.customEnvVar != null)
      return false;
    return true;
  }

  public int hashCode() {
    // Mixes the same seven fields with the inherited hash.
    return Objects.hash(
        application,
        services,
        envVarPrefix,
        detectBindingResources,
        bindAsFiles,
        mountPath,
        customEnvVar,
        super.hashCode());
  }

  public String toString() {
    // Writes only the fields that are set, but both flags always appear. Each entry ends with a
    // comma except customEnvVar, so with nothing else set the result is
    // {detectBindingResources:false,bindAsFiles:false,}.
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
    sb.append("detectBindingResources:");
    sb.append(detectBindingResources + ",");
    sb.append("bindAsFiles:");
    sb.append(bindAsFiles + ",");
    if (mountPath != null) {
      sb.append("mountPath:");
      sb.append(mountPath + ",");
    }
    if (customEnvVar != null && !customEnvVar.isEmpty()) {
      sb.append("customEnvVar:");
      sb.append(customEnvVar);
    }
    sb.append("}");
    return sb.toString();
  }

  public A withDetectBindingResources() {
    return withDetectBindingResources(true);
  }

  public A withBindAsFiles() {
    return withBindAsFiles(true);
  }

  // Edits the single application. It collects changes in its own ApplicationBuilder and changes
  // the outer spec only when and() is called.
  class ApplicationNestedImpl<N> extends ApplicationFluentImpl<ApplicationNested<N>>
      implements ApplicationNested<N>,
          Nested<N> {
    ApplicationNestedImpl(Application item) {
      this.builder = new ApplicationBuilder(this, item);
    }

    ApplicationNestedImpl() {
      this.builder = new ApplicationBuilder(this);
    }

    ApplicationBuilder builder;

    public N and() {
      // Builds the edited application and replaces the outer one through withApplication, then
      // returns the outer fluent so the chain continues. An editor that is never closed leaves the
      // spec unchanged.
      return (N) ServiceBindingSpecFluentImpl.this.withApplication(builder.build());
    }

    public N endApplication() {
      return and();
    }
  }

  // Edits one services entry. An index of -1 means append; any other value is the position that
  // gets replaced.
  class ServicesNestedImpl<N> extends ServiceFluentImpl<ServicesNested<N>>
      implements ServicesNested<N>,
          Nested<N> {
    ServicesNestedImpl(Integer index, Service item) {
      this.index = index;
      this.builder = new ServiceBuilder(this, item);
    }

    ServicesNestedImpl() {
      this.index = -1;
      this.builder = new ServiceBuilder(this);
    }

    ServiceBuilder builder;
    Integer index;

    public N and() {
      // Commits through setToServices, so an index that is out of range when and() is called
      // appends instead of failing.
      return (N) ServiceBindingSpecFluentImpl.this.setToServices(index, builder.build());
    }

    public N endService() {
      return and();
    }
  }

  // Edits one custom env var entry, using the same index rules as the services editor.
  class CustomEnvVarNestedImpl<N> extends CustomEnvVarFluentImpl<CustomEnvVarNested<N>>
      implements CustomEnvVarNested<N>,
          Nested<N> {
    CustomEnvVarNestedImpl(Integer index, CustomEnvVar item) {
      this.index = index;
      this.builder = new CustomEnvVarBuilder(this, item);
    }

    CustomEnvVarNestedImpl() {
      this.index = -1;
      this.builder = new CustomEnvVarBuilder(this);
    }

    CustomEnvVarBuilder builder;
    Integer index;

    public N and() {
      // Commits through setToCustomEnvVar, replacing the entry at index or appending when the
      // index is -1 or out of range.
      return (N) ServiceBindingSpecFluentImpl.this.setToCustomEnvVar(index, builder.build());
    }

    public N endCustomEnvVar() {
      return and();
    }
  }
}
