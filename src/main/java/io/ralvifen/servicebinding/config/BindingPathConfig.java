/*
 * Pairs a container path with a secret path, plus the project and attribute map from
 * Configuration. BindingPathConfigBuilder copies all four from an instance into a fluent and
 * passes them back to this constructor in the same order.
 */
package io.ralvifen.servicebinding.config;

import io.ralvifen.kubernetes.config.Configuration;
import java.util.Map;

/**
 * Binding path settings. Not annotated: its fluent is kept in the source.
 */
public class BindingPathConfig extends Configuration {

  private final String containerPath;
  private final String secretPath;

  public BindingPathConfig(String project, Map<String, Object> attributes, String containerPath, String secretPath) {
    super(project, attributes);
    this.containerPath = containerPath;
    this.secretPath = secretPath;
  }

  public String getContainerPath() {
    return containerPath;
  }

  public String getSecretPath() {
    return secretPath;
  }
}
