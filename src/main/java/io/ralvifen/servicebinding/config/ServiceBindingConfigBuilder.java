/*
 * Turns the state held in a ServiceBindingConfigFluent into a ServiceBindingConfig. The fluent
 * field decides whose state build reads: this builder by default, or another fluent passed in, so
 * a nested or delegating fluent can reuse this build step.
 */
package io.ralvifen.servicebinding.config;

import io.fabric8.kubernetes.api.builder.VisitableBuilder;

/**
 * Builds a ServiceBindingConfig from its fluent: this builder, or the fluent it was given (a
 * nested edit or a Doneable). Written by hand in the generator's shape, as
 * ServiceBindingConfigFluentImpl is kept in the source.
 */
public class ServiceBindingConfigBuilder extends ServiceBindingConfigFluentImpl<ServiceBindingConfigBuilder>
    implements VisitableBuilder<ServiceBindingConfig, ServiceBindingConfigBuilder> {

  ServiceBindingConfigFluent<?> fluent;

  public ServiceBindingConfigBuilder() {
    this.fluent = this;
  }

  /**
   * build reads only the given fluent, so values set directly on this builder are not used by
   * build.
   */
  public ServiceBindingConfigBuilder(ServiceBindingConfigFluent<?> fluent) {
    this.fluent = fluent;
  }

  /**
   * Copies every field of instance into the given fluent rather than into this builder, using a
   * setter for each of the thirteen values that build later reads.
   */
  public ServiceBindingConfigBuilder(ServiceBindingConfigFluent<?> fluent, ServiceBindingConfig instance) {
    this.fluent = fluent;
    fluent.withProject(instance.getProject());
    fluent.withAttributes(instance.getAttributes());
    fluent.withPartOf(instance.getPartOf());
    fluent.withName(instance.getName());
    fluent.withVersion(instance.getVersion());
    fluent.withApplication(instance.getApplication());
    fluent.withServices(instance.getServices());
    fluent.withEnvVarPrefix(instance.getEnvVarPrefix());
    fluent.withDetectBindingResources(instance.getDetectBindingResources());
    fluent.withBindAsFiles(instance.getBindAsFiles());
    fluent.withMountPath(instance.getMountPath());
    fluent.withCustomEnvVar(instance.getCustomEnvVar());
    fluent.withBindingPath(instance.getBindingPath());
  }

  public ServiceBindingConfigBuilder(ServiceBindingConfig instance) {
    super(instance);
    this.fluent = this;
  }

  /**
   * Nested parts, the application, services, custom variables and binding path, come from the
   * fluent's build methods; plain values come from its getters, in constructor order.
   */
  public ServiceBindingConfig build() {
    return new ServiceBindingConfig(
        fluent.getProject(),
        fluent.getAttributes(),
        fluent.getPartOf(),
        fluent.getName(),
        fluent.getVersion(),
        fluent.buildApplication(),
        fluent.buildServices(),
        fluent.getEnvVarPrefix(),
        fluent.getDetectBindingResources(),
        fluent.getBindAsFiles(),
        fluent.getMountPath(),
        fluent.buildCustomEnvVar(),
        fluent.buildBindingPath());
  }
}
