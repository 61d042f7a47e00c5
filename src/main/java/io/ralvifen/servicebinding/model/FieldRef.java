/*
 * Names a field path together with the API version it is read against, as two final strings with
 * no parsing or checks.
 */
package io.ralvifen.servicebinding.model;

import io.sundr.builder.annotations.Buildable;

@Buildable(builderPackage = "io.fabric8.kubernetes.api.builder")
public class FieldRef {

  private final String apiVersion;
  private final String fieldPath;

  public FieldRef(String apiVersion, String fieldPath) {
    this.apiVersion = apiVersion;
    this.fieldPath = fieldPath;
  }

  public String getApiVersion() {
    return apiVersion;
  }

  public String getFieldPath() {
    return fieldPath;
  }
}
