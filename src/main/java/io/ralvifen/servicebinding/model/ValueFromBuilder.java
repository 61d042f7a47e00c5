package io.ralvifen.servicebinding.model;

import io.fabric8.kubernetes.api.builder.VisitableBuilder;

/**
 * Builds a ValueFrom from its fluent: this builder, or the fluent it was given (a nested edit or a
 * Doneable). Written by hand in the generator's shape, as ValueFromFluentImpl is kept in the
 * source.
 */
public class ValueFromBuilder extends ValueFromFluentImpl<ValueFromBuilder>
    implements VisitableBuilder<ValueFrom, ValueFromBuilder> {

  ValueFromFluent<?> fluent;

  public ValueFromBuilder() {
    this.fluent = this;
  }

  public ValueFromBuilder(ValueFromFluent<?> fluent) {
    this.fluent = fluent;
  }

  public ValueFromBuilder(ValueFromFluent<?> fluent, ValueFrom instance) {
    this.fluent = fluent;
    fluent.withConfigMapKeyRef(instance.getConfigMapKeyRef());
    fluent.withSecretKeyRef(instance.getSecretKeyRef());
    fluent.withFieldRef(instance.getFieldRef());
    fluent.withResourceFieldRef(instance.getResourceFieldRef());
  }

  public ValueFromBuilder(ValueFrom instance) {
    super(instance);
    this.fluent = this;
  }

  public ValueFrom build() {
    return new ValueFrom(
        fluent.buildConfigMapKeyRef(),
        fluent.buildFieldRef(),
        fluent.buildResourceFieldRef(),
        fluent.buildSecretKeyRef());
  }
}
