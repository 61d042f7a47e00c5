package io.ralvifen.servicebinding.model;

import io.fabric8.kubernetes.api.builder.VisitableBuilder;

/**
 * Builds a BindingPath from its fluent: this builder, or the fluent it was given (a nested edit or
 * a Doneable). Written by hand in the generator's shape, as BindingPathFluentImpl is kept in the
 * source.
 */
public class BindingPathBuilder extends BindingPathFluentImpl<BindingPathBuilder>
    implements VisitableBuilder<BindingPath, BindingPathBuilder> {

  BindingPathFluent<?> fluent;

  public BindingPathBuilder() {
    this.fluent = this;
  }

  public BindingPathBuilder(BindingPathFluent<?> fluent) {
    this.fluent = fluent;
  }

  public BindingPathBuilder(BindingPathFluent<?> fluent, BindingPath instance) {
    this.fluent = fluent;
    fluent.withContainerPath(instance.getContainerPath());
    fluent.withSecretPath(instance.getSecretPath());
  }

  public BindingPathBuilder(BindingPath instance) {
    super(instance);
    this.fluent = this;
  }

  public BindingPath build() {
    return new BindingPath(
        fluent.getContainerPath(),
        fluent.getSecretPath());
  }
}
