/*
 * Settings for binding services into an application: the workload, the services, an env-var
 * prefix, two flags, a mount path, custom variables and a binding path. It also carries the
 * project, attributes, part-of, name and version inherited from ApplicationConfiguration.
 * ServiceBindingConfigBuilder produces one by passing the thirteen constructor values in this
 * order.
 */
package io.ralvifen.servicebinding.config;

import io.ralvifen.kubernetes.config.ApplicationConfiguration;
import io.ralvifen.kubernetes.config.Env;
import java.util.Map;

/**
 * Service binding settings of an application. Not annotated: its fluent is kept in the source.
 */
public class ServiceBindingConfig extends ApplicationConfiguration {

  private final ApplicationConfig application;
  /**
   * Arrays are stored and returned as given, so later changes to an array show through this
   * object.
   */
  private final ServiceConfig[] services;
  private final String envVarPrefix;
  /**
   * Boxed Boolean flags may be null, unlike the primitive flags of ServiceBindingSpec; unboxing a
   * null from getBindAsFiles into a boolean throws NullPointerException.
   */
  private final Boolean detectBindingResources;
  private final Boolean bindAsFiles;
  private final String mountPath;
  private final Env[] customEnvVar;
  private final BindingPathConfig bindingPath;

  public ServiceBindingConfig(String project, Map<String, Object> attributes, String partOf, String name, String version, ApplicationConfig application, ServiceConfig[] services, String envVarPrefix, Boolean detectBindingResources, Boolean bindAsFiles, String mountPath, Env[] customEnvVar, BindingPathConfig bindingPath) {
    super(project, attributes, partOf, name, version);
    this.application = application;
    this.services = services;
    this.envVarPrefix = envVarPrefix;
    this.detectBindingResources = detectBindingResources;
    this.bindAsFiles = bindAsFiles;
    this.mountPath = mountPath;
    this.customEnvVar = customEnvVar;
    this.bindingPath = bindingPath;
  }

  public ApplicationConfig getApplication() {
    return application;
  }

  public ServiceConfig[] getServices() {
    return services;
  }

  public String getEnvVarPrefix() {
    return envVarPrefix;
  }

  public Boolean getDetectBindingResources() {
    return detectBindingResources;
  }

  public Boolean getBindAsFiles() {
    return bindAsFiles;
  }

  public String getMountPath() {
    return mountPath;
  }

  public Env[] getCustomEnvVar() {
    return customEnvVar;
  }

  public BindingPathConfig getBindingPath() {
    return bindingPath;
  }
}
