/*
 * Points at one key of a named config map. optional is a primitive boolean, so it is never null,
 * and it is read through getOptional rather than an is-getter.
 */
package io.ralvifen.servicebinding.model;

import io.sundr.builder.annotations.Buildable;

@Buildable(builderPackage = "io.fabric8.kubernetes.api.builder")
public class ConfigMapKeyRef {

  private final String key;
  private final String name;
  private final boolean optional;

  public ConfigMapKeyRef(String key, String name, boolean optional) {
    this.key = key;
    this.name = name;
    this.optional = optional;
  }

  public String getKey() {
    return key;
  }

  public String getName() {
    return name;
  }

  public boolean getOptional() {
    return optional;
  }
}
