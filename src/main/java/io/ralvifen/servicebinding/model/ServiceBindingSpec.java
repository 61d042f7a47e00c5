/*
 * Model spec of a binding: the target application, the services, an env-var prefix, two flags, a
 * mount path and custom variables, each final. ServiceBindingSpecBuilder reads these through the
 * getters to copy an instance, and builds new ones through the constructor in this same order.
 */
package io.ralvifen.servicebinding.model;

/**
 * What to bind and how. Not annotated: its fluent, ServiceBindingSpecFluentImpl, is kept in the source.
 */
public class ServiceBindingSpec {

  private final Application application;
  private final Service[] services;
  private final String envVarPrefix;
  /**
   * Primitive, so never null. The getters differ in prefix, getDetectBindingResources and
   * isBindAsFiles, and ServiceBindingSpecBuilder calls each by that name.
   */
  private final boolean detectBindingResources;
  private final boolean bindAsFiles;
  private final String mountPath;
  private final CustomEnvVar[] customEnvVar;

  public ServiceBindingSpec(Application application, Service[] services, String envVarPrefix, boolean detectBindingResources, boolean bindAsFiles, String mountPath, CustomEnvVar[] customEnvVar) {
    this.application = application;
    this.services = services;
    this.envVarPrefix = envVarPrefix;
    this.detectBindingResources = detectBindingResources;
    this.bindAsFiles = bindAsFiles;
    this.mountPath = mountPath;
    this.customEnvVar = customEnvVar;
  }

  public Application getApplication() {
    return application;
  }

  public Service[] getServices() {
    return services;
  }

  public String getEnvVarPrefix() {
    return envVarPrefix;
  }

  public boolean getDetectBindingResources() {
    return detectBindingResources;
  }

  public boolean isBindAsFiles() {
    return bindAsFiles;
  }

  public String getMountPath() {
    return mountPath;
  }

  public CustomEnvVar[] getCustomEnvVar() {
    return customEnvVar;
  }
}
