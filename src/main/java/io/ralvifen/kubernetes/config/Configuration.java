/*
 * Base settings, a project and a free-form attribute map, extended by ApplicationConfiguration and
 * BindingPathConfig.
 */
package io.ralvifen.kubernetes.config;

import io.sundr.builder.annotations.Buildable;
import java.util.Map;

@Buildable(builderPackage = "io.fabric8.kubernetes.api.builder")
public class Configuration {

  private final String project;
  /**
   * Stored as passed, not copied, so the caller and getAttributes share the same map.
   */
  private final Map<String, Object> attributes;

  public Configuration(String project, Map<String, Object> attributes) {
    this.project = project;
    this.attributes = attributes;
  }

  public String getProject() {
    return project;
  }

  public Map<String, Object> getAttributes() {
    return attributes;
  }
}
