/*
 * Top-level binding resource: apiVersion and kind strings, fabric8 ObjectMeta metadata and a
 * ServiceBindingSpec, all final. Example fills each one, sets only the name in the metadata, and
 * reads them back through these getters.
 */
package io.ralvifen.servicebinding.model;

import io.fabric8.kubernetes.api.model.ObjectMeta;
import io.sundr.builder.annotations.Buildable;

/**
 * A ServiceBinding resource: its type, metadata and spec.
 */
@Buildable(builderPackage = "io.fabric8.kubernetes.api.builder")
public class ServiceBinding {

  private final String apiVersion;
  private final String kind;
  private final ObjectMeta metadata;
  private final ServiceBindingSpec spec;

  public ServiceBinding(String apiVersion, String kind, ObjectMeta metadata, ServiceBindingSpec spec) {
    this.apiVersion = apiVersion;
    this.kind = kind;
    this.metadata = metadata;
    this.spec = spec;
  }

  public String getApiVersion() {
    return apiVersion;
  }

  public String getKind() {
    return kind;
  }

  public ObjectMeta getMetadata() {
    return metadata;
  }

  public ServiceBindingSpec getSpec() {
    return spec;
  }
}
