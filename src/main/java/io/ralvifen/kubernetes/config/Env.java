/*
 * A name and value pair, both final; ServiceBindingConfig keeps an array of these as its custom
 * environment variables.
 */
package io.ralvifen.kubernetes.config;

import io.sundr.builder.annotations.Buildable;

@Buildable(builderPackage = "io.fabric8.kubernetes.api.builder")
public class Env {

  private final String name;
  private final String value;

  public Env(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }
}
