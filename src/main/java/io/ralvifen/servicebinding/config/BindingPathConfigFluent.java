/*
 * Adds a getter, setter and presence check for each of the two paths to the project and attribute
 * methods inherited from ConfigurationFluent. A is the concrete fluent, so the setters chain
 * without casts.
 */
package io.ralvifen.servicebinding.config;

import io.ralvifen.kubernetes.config.ConfigurationFluent;

/**
 * Fluent methods of a BindingPathConfig builder, implemented by BindingPathConfigFluentImpl.
 */
public interface BindingPathConfigFluent<A extends BindingPathConfigFluent<A>> extends ConfigurationFluent<A> {
  public String getContainerPath();
  public A withContainerPath(String containerPath);
  public Boolean hasContainerPath();
  public String getSecretPath();
  public A withSecretPath(String secretPath);
  public Boolean hasSecretPath();
}
