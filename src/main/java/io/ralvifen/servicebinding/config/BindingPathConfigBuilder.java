package io.ralvifen.servicebinding.config;

import io.fabric8.kubernetes.api.builder.VisitableBuilder;

/**
 * Builds a BindingPathConfig from its fluent: this builder, or the fluent it was given (a nested
 * edit or a Doneable). Written by hand in the generator's shape, as BindingPathConfigFluentImpl is
 * kept in the source.
 */
public class BindingPathConfigBuilder extends BindingPathConfigFluentImpl<BindingPathConfigBuilder>
    implements VisitableBuilder<BindingPathConfig, BindingPathConfigBuilder> {

  BindingPathConfigFluent<?> fluent;

  public BindingPathConfigBuilder() {
    this.fluent = this;
  }

  public BindingPathConfigBuilder(BindingPathConfigFluent<?> fluent) {
    this.fluent = fluent;
  }

  public BindingPathConfigBuilder(BindingPathConfigFluent<?> fluent, BindingPathConfig instance) {
    this.fluent = fluent;
    fluent.withProject(instance.getProject());
    fluent.withAttributes(instance.getAttributes());
    fluent.withContainerPath(instance.getContainerPath());
    fluent.withSecretPath(instance.getSecretPath());
  }

  public BindingPathConfigBuilder(BindingPathConfig instance) {
    super(instance);
    this.fluent = this;
  }

  public BindingPathConfig build() {
    return new BindingPathConfig(
        fluent.getProject(),
        fluent.getAttributes(),
        fluent.getContainerPath(),
        fluent.getSecretPath());
  }
}
