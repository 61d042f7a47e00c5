/*
 * Builder state holding a container path and a secret path, on top of the project and attributes
 * kept by ConfigurationFluentImpl. The copy constructor and the setters write the same fields.
 * Each setter returns the builder as its self type A, so calls chain. Equality, hashing and
 * toString combine the two paths with the inherited state.
 */
package io.ralvifen.servicebinding.config;

import io.ralvifen.kubernetes.config.ConfigurationFluentImpl;

public class BindingPathConfigFluentImpl<A extends BindingPathConfigFluent<A>> extends ConfigurationFluentImpl<A>
    implements BindingPathConfigFluent<A> {

  private String containerPath;
  private String secretPath;

  public BindingPathConfigFluentImpl() {
  }

  /**
   * Copies the inherited project and attributes first, then both paths; a value the instance lacks
   * arrives as null.
   */
  public BindingPathConfigFluentImpl(BindingPathConfig instance) {
    this.withProject(instance.getProject());
    this.withAttributes(instance.getAttributes());

    this.withContainerPath(instance.getContainerPath());
    this.withSecretPath(instance.getSecretPath());

  }

  public String getContainerPath() {
    return containerPath;
  }

  public A withContainerPath(String containerPath) {
    this.containerPath = containerPath;
    // The unchecked cast keeps a subclass builder's own type across chained calls.
    return (A) this;
  }

  /**
   * Only null counts as absent; an empty string still gives true.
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
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The inherited project and attributes must match too, so equal paths under different projects
    // are unequal.
    if (!super.equals(o))
      return false;
    BindingPathConfigFluentImpl that = (BindingPathConfigFluentImpl) o;
    if (containerPath != null ? !containerPath.equals(that.containerPath) : that.containerPath != null) {
      return false;
    }
    if (secretPath != null ? !secretPath.equals(that.secretPath) : that.secretPath != null) {
      return false;
    }
    return true;
  }

  public int hashCode() {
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
