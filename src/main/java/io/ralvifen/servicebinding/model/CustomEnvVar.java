package io.ralvifen.servicebinding.model;

import io.sundr.builder.annotations.Buildable;

/**
 * An environment variable with a literal value or one taken from a reference.
 */
@Buildable(builderPackage = "io.fabric8.kubernetes.api.builder")
public class CustomEnvVar {

  private final String name;
  private final String value;
  private final ValueFrom valueFrom;

  public CustomEnvVar(String name, String value, ValueFrom valueFrom) {
    this.name = name;
    this.value = value;
    this.valueFrom = valueFrom;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public ValueFrom getValueFrom() {
    return valueFrom;
  }
}
