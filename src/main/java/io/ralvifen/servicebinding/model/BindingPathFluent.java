/*
 * Get, with and has methods for the container path and secret path. BindingPathBuilder copies an
 * instance through the two setters and builds from the two getters.
 */
package io.ralvifen.servicebinding.model;

import io.fabric8.kubernetes.api.builder.Fluent;

/**
 * Fluent methods of a BindingPath builder, implemented by BindingPathFluentImpl.
 */
public interface BindingPathFluent<A extends BindingPathFluent<A>> extends Fluent<A> {
  public String getContainerPath();
  public A withContainerPath(String containerPath);
  public Boolean hasContainerPath();
  public String getSecretPath();
  public A withSecretPath(String secretPath);
  public Boolean hasSecretPath();
}
