/*
 * Builder state for a binding path with only a container path and a secret path, without the
 * config variant's project and attributes. The copy constructor and the setters write the same two
 * fields, and each setter returns the builder as its self type A for chaining.
 */
package io.ralvifen.servicebinding.model;

import io.fabric8.kubernetes.api.builder.BaseFluent;

public class BindingPathFluentImpl<A extends BindingPathFluent<A>> extends BaseFluent<A> implements BindingPathFluent<A> {

  private String containerPath;
  private String secretPath;

  public BindingPathFluentImpl() {
  }

  /**
   * Reads both paths from the given BindingPath, so a null instance throws NullPointerException.
   */
  public BindingPathFluentImpl(BindingPath instance) {
    this.withContainerPath(instance.getContainerPath());
    this.withSecretPath(instance.getSecretPath());

  }

  public String getContainerPath() {
    return containerPath;
  }

  public A withContainerPath(String containerPath) {
    this.containerPath = containerPath;
    return (A) this;
  }

  /**
   * Null is the only absent value; an empty string gives true.
   */
  public Boolean hasContainerPath() {
    return containerPath != null;
  }

  public String getSecretPath() {
    return secretPath;
  }

  public A withSecretPath(String secretPath) {
    this.secretPath = secretPath;
    return (A) this;
  }

  public Boolean hasSecretPath() {
    return secretPath != null;
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means a subclass builder never equals a base one, even when the paths
    // match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BindingPathFluentImpl that = (BindingPathFluentImpl) o;
    if (containerPath != null ? !containerPath.equals(that.containerPath) : that.containerPath != null) {
      return false;
    }
    if (secretPath != null ? !secretPath.equals(that.secretPath) : that.secretPath != null) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // The hash mixes the BaseFluent hash in with both paths.
    return java.util.Objects.hash(containerPath, secretPath, super.hashCode());
  }

  /**
   * Null fields are skipped: /app and creds give {containerPath:/app,secretPath:creds}, and
   * neither set gives {}.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("{");
    if (this.containerPath != null) {
      sb.append("containerPath:");
      sb.append(containerPath + ",");
    }
    if (this.secretPath != null) {
      sb.append("secretPath:");
      sb.append(secretPath);
    }
    sb.append("}");
    return sb.toString();
  }
}
