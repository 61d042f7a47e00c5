/*
 * Fluent builder state for a value-from object that holds up to four optional references: a config
 * map key, a field, a resource field and a secret key. Each reference is kept as its own child
 * builder and is also registered in the inherited _visitables map under the field's name, so every
 * withX setter must keep that map and the field in step. Getters and buildX methods call build()
 * on the stored child builder. The inner Nested classes let a caller edit one reference inline;
 * their and() or endX() writes the result back through the matching withX setter and returns the
 * outer fluent.
 */
package io.ralvifen.servicebinding.model;

import io.fabric8.kubernetes.api.builder.BaseFluent;
import io.fabric8.kubernetes.api.builder.Nested;

import java.util.Objects;

public class ValueFromFluentImpl<A extends ValueFromFluent<A>> extends BaseFluent<A> implements ValueFromFluent<A> {

   public ValueFromFluentImpl() {
   }

   public ValueFromFluentImpl(ValueFrom instance) {
      // Copies an existing instance by passing each of its four references through the normal
      // setters, so null references stay unset and non-null ones get builders registered as
      // visitables; a null instance throws a NullPointerException here.
      this.withConfigMapKeyRef(instance.getConfigMapKeyRef());
      this.withSecretKeyRef(instance.getSecretKeyRef());
      this.withFieldRef(instance.getFieldRef());
      this.withResourceFieldRef(instance.getResourceFieldRef());
   }

   /**
    * Each reference is stored as a builder rather than a built value, and null means the reference
    * is unset; the four fields are independent, and nothing here stops more than one from being
    * set.
    */
   private ConfigMapKeyRefBuilder configMapKeyRef;
   private FieldRefBuilder fieldRef;
   private ResourceFieldRefBuilder resourceFieldRef;
   private SecretKeyRefBuilder secretKeyRef;

   @Override
   @Deprecated
   public ConfigMapKeyRef getConfigMapKeyRef() {
      // Same result as buildConfigMapKeyRef: null when unset, otherwise whatever the stored
      // builder's build() returns at the time of the call.
      return this.configMapKeyRef != null ? this.configMapKeyRef.build() : null;
   }

   @Override
   public ConfigMapKeyRef buildConfigMapKeyRef() {
      return this.configMapKeyRef != null ? this.configMapKeyRef.build() : null;
   }

   @Override
   public A withConfigMapKeyRef(ConfigMapKeyRef configMapKeyRef) {
      // Drops the current builder from the visitables list before it is replaced, so the list
      // never keeps a builder this field no longer holds.
      _visitables.get("configMapKeyRef").remove(this.configMapKeyRef);
      if (configMapKeyRef != null) {
         // The given value is wrapped in a new builder, and that builder, not the argument, is
         // what gets stored and registered.
         this.configMapKeyRef = new ConfigMapKeyRefBuilder(configMapKeyRef);
         _visitables.get("configMapKeyRef").add(this.configMapKeyRef);
      } else {
         // Passing null clears the reference, after which hasConfigMapKeyRef returns false and
         // buildConfigMapKeyRef returns null.
         this.configMapKeyRef = null;
         _visitables.get("configMapKeyRef").remove(this.configMapKeyRef);
      }
      // Unchecked cast to the self type A, so calls chain on the concrete fluent type the caller
      // started with.
      return (A) this;
   }

   @Override
   public Boolean hasConfigMapKeyRef() {
      return this.configMapKeyRef != null;
   }

   @Override
   public A withNewConfigMapKeyRef(String key, String name, boolean optional) {
      // Shortcut that builds the reference from its three parts and stores it through
      // withConfigMapKeyRef, e.g. withNewConfigMapKeyRef("k", "cfg", false).
      return this.withConfigMapKeyRef(new ConfigMapKeyRef(key, name, optional));
   }

   @Override
   public ConfigMapKeyRefNested<A> withNewConfigMapKeyRef() {
      // Returns an empty inline editor; the outer field is not touched until and() or
      // endConfigMapKeyRef() is called on it.
      return new ConfigMapKeyRefNestedImpl();
   }

   @Override
   public ConfigMapKeyRefNested<A> withNewConfigMapKeyRefLike(ConfigMapKeyRef item) {
      return new ConfigMapKeyRefNestedImpl(item);
   }

   @Override
   public ConfigMapKeyRefNested<A> editConfigMapKeyRef() {
      return this.withNewConfigMapKeyRefLike(getConfigMapKeyRef());
   }

   @Override
   public ConfigMapKeyRefNested<A> editOrNewConfigMapKeyRef() {
      // Starts from the current value if one is set, otherwise from an empty ConfigMapKeyRef built
      // by a fresh builder, so the editor always has a starting value.
      return this.withNewConfigMapKeyRefLike(getConfigMapKeyRef() != null ? getConfigMapKeyRef() : new ConfigMapKeyRefBuilder().build());
   }

   @Override
   public ConfigMapKeyRefNested<A> editOrNewConfigMapKeyRefLike(ConfigMapKeyRef item) {
      // The supplied item is only a fallback: if a reference is already set, it is edited and item
      // is ignored.
      return this.withNewConfigMapKeyRefLike(getConfigMapKeyRef() != null ? getConfigMapKeyRef() : item);
   }

   @Override
   @Deprecated
   public FieldRef getFieldRef() {
      return this.fieldRef != null ? this.fieldRef.build() : null;
   }

   @Override
   public FieldRef buildFieldRef() {
      return this.fieldRef != null ? this.fieldRef.build() : null;
   }

   @Override
   public A withFieldRef(FieldRef fieldRef) {
      // Same register/replace pattern as withConfigMapKeyRef: remove the old builder from the
      // "fieldRef" visitables, then register the new one.
      _visitables.get("fieldRef").remove(this.fieldRef);
      if (fieldRef != null) {
         this.fieldRef = new FieldRefBuilder(fieldRef);
         _visitables.get("fieldRef").add(this.fieldRef);
      } else {
         this.fieldRef = null;
         _visitables.get("fieldRef").remove(this.fieldRef);
      }
      return (A) this;
   }

   @Override
   public Boolean hasFieldRef() {
      return this.fieldRef != null;
   }

   @Override
   public A withNewFieldRef(String apiVersion, String fieldPath) {
      // Builds a FieldRef from apiVersion and fieldPath and stores it through withFieldRef.
      return this.withFieldRef(new FieldRef(apiVersion, fieldPath));
   }

   @Override
   public FieldRefNested<A> withNewFieldRef() {
      return new FieldRefNestedImpl();
   }

   @Override
   public FieldRefNested<A> withNewFieldRefLike(FieldRef item) {
      return new FieldRefNestedImpl(item);
   }

   @Override
   public FieldRefNested<A> editFieldRef() {
      return this.withNewFieldRefLike(getFieldRef());
   }

   @Override
   public FieldRefNested<A> editOrNewFieldRef() {
      // Edits the current field reference, or an empty one built by a fresh FieldRefBuilder when
      // none is set.
      return this.withNewFieldRefLike(getFieldRef() != null ? getFieldRef() : new FieldRefBuilder().build());
   }

   @Override
   public FieldRefNested<A> editOrNewFieldRefLike(FieldRef item) {
      return this.withNewFieldRefLike(getFieldRef() != null ? getFieldRef() : item);
   }

   @Override
   @Deprecated
   public ResourceFieldRef getResourceFieldRef() {
      return this.resourceFieldRef != null ? this.resourceFieldRef.build() : null;
   }

   @Override
   public ResourceFieldRef buildResourceFieldRef() {
      return this.resourceFieldRef != null ? this.resourceFieldRef.build() : null;
   }

   @Override
   public A withResourceFieldRef(ResourceFieldRef resourceFieldRef) {
      // Keeps the "resourceFieldRef" visitables entry in step with the field, following the same
      // steps as the other setters.
      _visitables.get("resourceFieldRef").remove(this.resourceFieldRef);
      if (resourceFieldRef != null) {
         this.resourceFieldRef = new ResourceFieldRefBuilder(resourceFieldRef);
         _visitables.get("resourceFieldRef").add(this.resourceFieldRef);
      } else {
         this.resourceFieldRef = null;
         _visitables.get("resourceFieldRef").remove(this.resourceFieldRef);
      }
      return (A) this;
   }

   @Override
   public Boolean hasResourceFieldRef() {
      return this.resourceFieldRef != null;
   }

   @Override
   public A withNewResourceFieldRef(String containerName, String divisor, String resource) {
      // Argument order is containerName, divisor, resource, matching the ResourceFieldRef
      // constructor call.
      return this.withResourceFieldRef(new ResourceFieldRef(containerName, divisor, resource));
   }

   @Override
   public ResourceFieldRefNested<A> withNewResourceFieldRef() {
      return new ResourceFieldRefNestedImpl();
   }

   @Override
   public ResourceFieldRefNested<A> withNewResourceFieldRefLike(ResourceFieldRef item) {
      return new ResourceFieldRefNestedImpl(item);
   }

   @Override
   public ResourceFieldRefNested<A> editResourceFieldRef() {
      return this.withNewResourceFieldRefLike(getResourceFieldRef());
   }

   @Override
   public ResourceFieldRefNested<A> editOrNewResourceFieldRef() {
      return this.withNewResourceFieldRefLike(getResourceFieldRef() != null ? getResourceFieldRef() : new ResourceFieldRefBuilder().build());
   }

   @Override
   public ResourceFieldRefNested<A> editOrNewResourceFieldRefLike(ResourceFieldRef item) {
      return this.withNewResourceFieldRefLike(getResourceFieldRef() != null ? getResourceFieldRef() : item);
   }

   @Override
   @Deprecated
   public SecretKeyRef getSecretKeyRef() {
      return this.secretKeyRef != null ? this.secretKeyRef.build() : null;
   }

   @Override
   public SecretKeyRef buildSecretKeyRef() {
      return this.secretKeyRef != null ? this.secretKeyRef.build() : null;
   }

   @Override
   public A withSecretKeyRef(SecretKeyRef secretKeyRef) {
      // Replaces the secret key builder and its "secretKeyRef" visitables entry; null clears the
      // reference.
      _visitables.get("secretKeyRef").remove(this.secretKeyRef);
      if (secretKeyRef != null) {
         this.secretKeyRef = new SecretKeyRefBuilder(secretKeyRef);
         _visitables.get("secretKeyRef").add(this.secretKeyRef);
      } else {
         this.secretKeyRef = null;
         _visitables.get("secretKeyRef").remove(this.secretKeyRef);
      }
      return (A) this;
   }

   @Override
   public Boolean hasSecretKeyRef() {
      return this.secretKeyRef != null;
   }

   @Override
   public A withNewSecretKeyRef(String key, String name, boolean optional) {
      // Builds a SecretKeyRef from key, name and the optional flag and stores it through
      // withSecretKeyRef.
      return this.withSecretKeyRef(new SecretKeyRef(key, name, optional));
   }

   @Override
   public SecretKeyRefNested<A> withNewSecretKeyRef() {
      return new SecretKeyRefNestedImpl();
   }

   @Override
   public SecretKeyRefNested<A> withNewSecretKeyRefLike(SecretKeyRef item) {
      return new SecretKeyRefNestedImpl(item);
   }

   @Override
   public SecretKeyRefNested<A> editSecretKeyRef() {
      return this.withNewSecretKeyRefLike(getSecretKeyRef());
   }

   @Override
   public SecretKeyRefNested<A> editOrNewSecretKeyRef() {
      return this.withNewSecretKeyRefLike(getSecretKeyRef() != null ? getSecretKeyRef() : new SecretKeyRefBuilder().build());
   }

   @Override
   public SecretKeyRefNested<A> editOrNewSecretKeyRefLike(SecretKeyRef item) {
      // An existing secret reference wins over the fallback item.
      return this.withNewSecretKeyRefLike(getSecretKeyRef() != null ? getSecretKeyRef() : item);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      // Exact runtime class match is required, so a subclass instance never equals this class.
      if (o == null || getClass() != o.getClass()) return false;
      ValueFromFluentImpl that = (ValueFromFluentImpl) o;
      // Each pair of builders is compared with their own equals, and a null field matches only a
      // null field; all four pairs must match for true.
      if (configMapKeyRef != null ? !configMapKeyRef.equals(that.configMapKeyRef) : that.configMapKeyRef != null)
         return false;
      if (fieldRef != null ? !fieldRef.equals(that.fieldRef) : that.fieldRef != null)
         return false;
      if (resourceFieldRef != null ? !resourceFieldRef.equals(that.resourceFieldRef) : that.resourceFieldRef != null)
         return false;
      if (secretKeyRef != null ? !secretKeyRef.equals(that.secretKeyRef) : that.secretKeyRef != null)
         return false;
      return true;
   }

   @Override
   public int hashCode() {
      // Combines the four builders with the inherited hash code.
      return Objects.hash(configMapKeyRef, fieldRef, resourceFieldRef, secretKeyRef, super.hashCode());
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("{");
      // Only set references are written. With only configMapKeyRef set the result is
      // "{configMapKeyRef:<value>,}", with nothing set it is "{}".
      if (configMapKeyRef != null) {
         sb.append("configMapKeyRef:");
         sb.append(configMapKeyRef + ",");
      }
      if (fieldRef != null) {
         sb.append("fieldRef:");
         sb.append(fieldRef + ",");
      }
      if (resourceFieldRef != null) {
         sb.append("resourceFieldRef:");
         sb.append(resourceFieldRef + ",");
      }
      if (secretKeyRef != null) {
         sb.append("secretKeyRef:");
         // Unlike the other three, this value gets no trailing comma.
         sb.append(secretKeyRef);
      }
      sb.append("}");
      return sb.toString();
   }

   /**
    * Inline editor for the config map reference: setters chained on it go to its own builder, and
    * and() writes the result into the enclosing ValueFromFluentImpl.
    */
   class ConfigMapKeyRefNestedImpl<N> extends ConfigMapKeyRefFluentImpl<ConfigMapKeyRefNested<N>> implements ConfigMapKeyRefNested<N>, Nested<N> {
      ConfigMapKeyRefNestedImpl(ConfigMapKeyRef item) {
         // The builder is created with this nested fluent and the starting item, which is the
         // value passed by withNewConfigMapKeyRefLike or the edit methods.
         this.builder = new ConfigMapKeyRefBuilder(this, item);
      }

      ConfigMapKeyRefBuilder builder;

      ConfigMapKeyRefNestedImpl() {
         this.builder = new ConfigMapKeyRefBuilder(this);
      }

      @Override
      public N and() {
         // Builds the edited reference, stores it through the outer withConfigMapKeyRef, which
         // wraps it in a new builder and re-registers the visitable, and returns the outer fluent
         // cast to N.
         return (N) ValueFromFluentImpl.this.withConfigMapKeyRef(builder.build());
      }

      @Override
      public N endConfigMapKeyRef() {
         // Named alias for and(), so editing chains read as
         // withNewConfigMapKeyRef()...endConfigMapKeyRef().
         return and();
      }
   }
   class FieldRefNestedImpl<N> extends FieldRefFluentImpl<FieldRefNested<N>> implements FieldRefNested<N>, Nested<N> {
      FieldRefNestedImpl(FieldRef item) {
         this.builder = new FieldRefBuilder(this, item);
      }

      FieldRefBuilder builder;

      FieldRefNestedImpl() {
         this.builder = new FieldRefBuilder(this);
      }

      @Override
      public N and() {
         // Writes the built FieldRef back through the outer withFieldRef, replacing any earlier
         // value, and returns the outer fluent.
         return (N) ValueFromFluentImpl.this.withFieldRef(builder.build());
      }

      @Override
      public N endFieldRef() {
         return and();
      }
   }
   class ResourceFieldRefNestedImpl<N> extends ResourceFieldRefFluentImpl<ResourceFieldRefNested<N>> implements ResourceFieldRefNested<N>, Nested<N> {
      ResourceFieldRefNestedImpl(ResourceFieldRef item) {
         this.builder = new ResourceFieldRefBuilder(this, item);
      }

      ResourceFieldRefBuilder builder;

      ResourceFieldRefNestedImpl() {
         this.builder = new ResourceFieldRefBuilder(this);
      }

      @Override
      public N and() {
         // Stores the edited resource field reference in the enclosing fluent and returns that
         // fluent cast to N.
         return (N) ValueFromFluentImpl.this.withResourceFieldRef(builder.build());
      }

      @Override
      public N endResourceFieldRef() {
         return and();
      }
   }

   class SecretKeyRefNestedImpl<N> extends SecretKeyRefFluentImpl<SecretKeyRefNested<N>> implements SecretKeyRefNested<N>, Nested<N> {
      SecretKeyRefNestedImpl(SecretKeyRef item) {
         this.builder = new SecretKeyRefBuilder(this, item);
      }

      SecretKeyRefBuilder builder;

      SecretKeyRefNestedImpl() {
         this.builder = new SecretKeyRefBuilder(this);
      }

      @Override
      public N and() {
         // Builds the SecretKeyRef and hands it to the outer withSecretKeyRef, so the nested
         // builder's state is only applied to the outer fluent here.
         return (N) ValueFromFluentImpl.this.withSecretKeyRef(builder.build());
      }

      @Override
      public N endSecretKeyRef() {
         return and();
      }
   }
}
