package io.ralvifen.servicebinding.model;

import io.fabric8.kubernetes.api.builder.VisitableBuilder;

/**
 * Builds a ServiceBindingSpec from its fluent: this builder, or the fluent it was given (a nested
 * edit or a Doneable). Written by hand in the generator's shape, as ServiceBindingSpecFluentImpl
 * is kept in the source.
 */
public class ServiceBindingSpecBuilder extends ServiceBindingSpecFluentImpl<ServiceBindingSpecBuilder>
    implements VisitableBuilder<ServiceBindingSpec, ServiceBindingSpecBuilder> {

  ServiceBindingSpecFluent<?> fluent;

  public ServiceBindingSpecBuilder() {
    this.fluent = this;
  }

  public ServiceBindingSpecBuilder(ServiceBindingSpecFluent<?> fluent) {
    this.fluent = fluent;
  }

  public ServiceBindingSpecBuilder(ServiceBindingSpecFluent<?> fluent, ServiceBindingSpec instance) {
    this.fluent = fluent;
    fluent.withApplication(instance.getApplication());
    fluent.withServices(instance.getServices());
    fluent.withEnvVarPrefix(instance.getEnvVarPrefix());
    fluent.withDetectBindingResources(instance.getDetectBindingResources());
    fluent.withBindAsFiles(instance.isBindAsFiles());
    fluent.withMountPath(instance.getMountPath());
    fluent.withCustomEnvVar(instance.getCustomEnvVar());
  }

  public ServiceBindingSpecBuilder(ServiceBindingSpec instance) {
    super(instance);
    this.fluent = this;
  }

  public ServiceBindingSpec build() {
    return new ServiceBindingSpec(
        fluent.buildApplication(),
        fluent.buildServices(),
        fluent.getEnvVarPrefix(),
        fluent.isDetectBindingResources(),
        fluent.isBindAsFiles(),
        fluent.getMountPath(),
        fluent.buildCustomEnvVar());
  }
}
