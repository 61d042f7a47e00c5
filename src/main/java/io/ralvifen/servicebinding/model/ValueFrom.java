package io.ralvifen.servicebinding.model;

/**
 * Where a custom env var takes its value from. Not annotated: its fluent is kept in the source.
 */
public class ValueFrom {

  private final ConfigMapKeyRef configMapKeyRef;
  private final FieldRef fieldRef;
  private final ResourceFieldRef resourceFieldRef;
  private final SecretKeyRef secretKeyRef;

  public ValueFrom(ConfigMapKeyRef configMapKeyRef, FieldRef fieldRef, ResourceFieldRef resourceFieldRef, SecretKeyRef secretKeyRef) {
    this.configMapKeyRef = configMapKeyRef;
    this.fieldRef = fieldRef;
    this.resourceFieldRef = resourceFieldRef;
    this.secretKeyRef = secretKeyRef;
  }

  public ConfigMapKeyRef getConfigMapKeyRef() {
    return configMapKeyRef;
  }

  public FieldRef getFieldRef() {
    return fieldRef;
  }

  public ResourceFieldRef getResourceFieldRef() {
    return resourceFieldRef;
  }

  public SecretKeyRef getSecretKeyRef() {
    return secretKeyRef;
  }
}
