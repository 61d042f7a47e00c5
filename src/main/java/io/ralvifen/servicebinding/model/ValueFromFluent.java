/*
 * Declares the fluent methods of a ValueFrom builder, one group for each of its four references:
 * config map key, field, resource field and secret key. Each group can replace the reference
 * whole, create one from inline arguments, or open a nested fluent on a new, copied or existing
 * reference. The nested fluent returns to this one through its end method. ValueFromBuilder.build
 * reads the four build methods and passes the results to the ValueFrom constructor. The type
 * parameter A is the concrete builder, so each chained call keeps its full type.
 */
package io.ralvifen.servicebinding.model;

import io.fabric8.kubernetes.api.builder.Fluent;
import io.fabric8.kubernetes.api.builder.Nested;

/**
 * Fluent methods of a ValueFrom builder, implemented by ValueFromFluentImpl.
 */
public interface ValueFromFluent<A extends ValueFromFluent<A>> extends Fluent<A> {
  @Deprecated
  public ConfigMapKeyRef getConfigMapKeyRef();
  /**
   * Returns the reference built from whatever the fluent currently holds; ValueFromBuilder.build
   * takes its value from this method, not from the getter above.
   */
  public ConfigMapKeyRef buildConfigMapKeyRef();
  public A withConfigMapKeyRef(ConfigMapKeyRef configMapKeyRef);
  public Boolean hasConfigMapKeyRef();
  /**
   * The arguments are key, name and optional, in that order; a second call replaces the reference
   * set by the first.
   */
  public A withNewConfigMapKeyRef(String key, String name, boolean optional);
  public ConfigMapKeyRefNested<A> withNewConfigMapKeyRef();
  public ConfigMapKeyRefNested<A> withNewConfigMapKeyRefLike(ConfigMapKeyRef item);
  /**
   * Opens a nested fluent on the reference already held, and so needs one to be present; the
   * editOrNew forms below start a new reference when none is held.
   */
  public ConfigMapKeyRefNested<A> editConfigMapKeyRef();
  public ConfigMapKeyRefNested<A> editOrNewConfigMapKeyRef();
  public ConfigMapKeyRefNested<A> editOrNewConfigMapKeyRefLike(ConfigMapKeyRef item);
  @Deprecated
  public FieldRef getFieldRef();
  public FieldRef buildFieldRef();
  public A withFieldRef(FieldRef fieldRef);
  public Boolean hasFieldRef();
  public A withNewFieldRef(String apiVersion, String fieldPath);
  public FieldRefNested<A> withNewFieldRef();
  public FieldRefNested<A> withNewFieldRefLike(FieldRef item);
  public FieldRefNested<A> editFieldRef();
  public FieldRefNested<A> editOrNewFieldRef();
  public FieldRefNested<A> editOrNewFieldRefLike(FieldRef item);
  @Deprecated
  public ResourceFieldRef getResourceFieldRef();
  public ResourceFieldRef buildResourceFieldRef();
  public A withResourceFieldRef(ResourceFieldRef resourceFieldRef);
  public Boolean hasResourceFieldRef();
  /**
   * ModelTest passes "app", "1Mi", "limits.memory" here and reads them back as container name,
   * divisor and resource.
   */
  public A withNewResourceFieldRef(String containerName, String divisor, String resource);
  public ResourceFieldRefNested<A> withNewResourceFieldRef();
  public ResourceFieldRefNested<A> withNewResourceFieldRefLike(ResourceFieldRef item);
  public ResourceFieldRefNested<A> editResourceFieldRef();
  public ResourceFieldRefNested<A> editOrNewResourceFieldRef();
  public ResourceFieldRefNested<A> editOrNewResourceFieldRefLike(ResourceFieldRef item);
  @Deprecated
  public SecretKeyRef getSecretKeyRef();
  public SecretKeyRef buildSecretKeyRef();
  public A withSecretKeyRef(SecretKeyRef secretKeyRef);
  public Boolean hasSecretKeyRef();
  /**
   * VisitorTest calls this twice and expects only the second reference to be visited, so the new
   * reference replaces the one held before.
   */
  public A withNewSecretKeyRef(String key, String name, boolean optional);
  public SecretKeyRefNested<A> withNewSecretKeyRef();
  public SecretKeyRefNested<A> withNewSecretKeyRefLike(SecretKeyRef item);
  public SecretKeyRefNested<A> editSecretKeyRef();
  public SecretKeyRefNested<A> editOrNewSecretKeyRef();
  public SecretKeyRefNested<A> editOrNewSecretKeyRefLike(SecretKeyRef item);

  /**
   * Each nested interface is both the reference's own fluent and a Nested<N>, so
   * endConfigMapKeyRef finishes the edit and returns the parent fluent to continue the chain.
   */
  interface ConfigMapKeyRefNested<N> extends Nested<N>, ConfigMapKeyRefFluent<ConfigMapKeyRefNested<N>> {
    N endConfigMapKeyRef();
  }

  interface FieldRefNested<N> extends Nested<N>, FieldRefFluent<FieldRefNested<N>> {
    N endFieldRef();
  }

  interface ResourceFieldRefNested<N> extends Nested<N>, ResourceFieldRefFluent<ResourceFieldRefNested<N>> {
    N endResourceFieldRef();
  }

  interface SecretKeyRefNested<N> extends Nested<N>, SecretKeyRefFluent<SecretKeyRefNested<N>> {
    N endSecretKeyRef();
  }
}
