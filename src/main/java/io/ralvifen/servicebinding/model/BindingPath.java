package io.ralvifen.servicebinding.model;

/**
 * Where the binding is placed in the application. Not annotated: its fluent is kept in the source.
 */
public class BindingPath {

  private final String containerPath;
  private final String secretPath;

  public BindingPath(String containerPath, String secretPath) {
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
