/*
 * Refers to a resource of a named container with a divisor. All three are final strings, so the
 * divisor is kept as text and is not parsed or validated here.
 */
package io.ralvifen.servicebinding.model;

import io.sundr.builder.annotations.Buildable;

@Buildable(builderPackage = "io.fabric8.kubernetes.api.builder")
public class ResourceFieldRef {

  private final String containerName;
  private final String divisor;
  private final String resource;

  public ResourceFieldRef(String containerName, String divisor, String resource) {
    this.containerName = containerName;
    this.divisor = divisor;
    this.resource = resource;
  }

  public String getContainerName() {
    return containerName;
  }

  public String getDivisor() {
    return divisor;
  }

  public String getResource() {
    return resource;
  }
}
