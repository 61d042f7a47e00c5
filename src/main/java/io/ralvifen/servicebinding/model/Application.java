/*
 * Model of the workload a binding targets, holding its API group, version, kind and name plus the
 * BindingPath, all final. Example sets a Deployment named shop, gives it a binding path with a
 * two-argument withNewBindingPath, and reads both paths back.
 */
package io.ralvifen.servicebinding.model;

import io.sundr.builder.annotations.Buildable;

/**
 * The workload to bind the services into.
 */
@Buildable(builderPackage = "io.fabric8.kubernetes.api.builder")
public class Application {

  private final String group;
  private final String version;
  private final String kind;
  private final String name;
  private final BindingPath bindingPath;

  public Application(String group, String version, String kind, String name, BindingPath bindingPath) {
    this.group = group;
    this.version = version;
    this.kind = kind;
    this.name = name;
    this.bindingPath = bindingPath;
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

  public BindingPath getBindingPath() {
    return bindingPath;
  }
}
