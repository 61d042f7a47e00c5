/*
 * Holds an application's part-of, name and version on top of the project and attributes kept by
 * Configuration. All fields are final and set only through the constructor, and builder support
 * comes from io.fabric8.kubernetes.api.builder.
 */
package io.ralvifen.kubernetes.config;

import io.sundr.builder.annotations.Buildable;
import java.util.Map;

@Buildable(builderPackage = "io.fabric8.kubernetes.api.builder")
public class ApplicationConfiguration extends Configuration {

  private final String partOf;
  private final String name;
  private final String version;

  public ApplicationConfiguration(String project, Map<String, Object> attributes, String partOf, String name, String version) {
    super(project, attributes);
    this.partOf = partOf;
    this.name = name;
    this.version = version;
  }

  public String getPartOf() {
    return partOf;
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }
}
