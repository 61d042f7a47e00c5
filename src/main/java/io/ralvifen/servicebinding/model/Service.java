/*
 * Model of one backing service by group, version, kind and name, all final. The spec holds an
 * array of these; Example adds a Database and a Cache and prints kind, name and group.
 */
package io.ralvifen.servicebinding.model;

import io.sundr.builder.annotations.Buildable;

/**
 * A backing service to bind.
 */
@Buildable(builderPackage = "io.fabric8.kubernetes.api.builder")
public class Service {

  private final String group;
  private final String version;
  private final String kind;
  private final String name;

  public Service(String group, String version, String kind, String name) {
    this.group = group;
    this.version = version;
    this.kind = kind;
    this.name = name;
  }

  public String getGroup() {
    return group;
  }

  public String getVersion() {
    return version;
  }

  public String getKind() {
    return kind;
  }

  public String getName() {
    return name;
  }
}
