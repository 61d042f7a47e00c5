/*
 * Tests the model builders. The tests build a ServiceBinding and copy it back through its builder,
 * and compose a spec from nested and whole values. They build ValueFrom from each reference and
 * check list operations, with their index and matching rules. They also cover in-place edits and
 * their error messages, single nested values, and equals and toString. The static helpers build
 * Database services and pull out their names, so list contents can be compared in order.
 */
package io.ralvifen.servicebinding.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.fabric8.kubernetes.api.model.ObjectMetaBuilder;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ModelTest {

  /**
   * Every service made here has kind "Database", so two calls with the same name give equal
   * services; removeFromServices below relies on that.
   */
  static Service service(String name) {
    return new ServiceBuilder().withKind("Database").withName(name).build();
  }

  /**
   * Reduces services to their names in order, so assertArrayEquals checks both content and order.
   */
  static String[] names(Service[] services) {
    return Arrays.stream(services).map(Service::getName).toArray(String[]::new);
  }

  /**
   * Returns the builder, not a built spec, so callers can keep chaining or edit the list.
   */
  static ServiceBindingSpecBuilder specWith(String... serviceNames) {
    ServiceBindingSpecBuilder builder = new ServiceBindingSpecBuilder();
    for (String name : serviceNames) {
      builder.addToServices(service(name));
    }
    return builder;
  }

  @Test
  void buildsServiceBindingAndCopiesItBack() {
    ServiceBindingSpec spec = specWith("db").withMountPath("/bindings").build();
    ServiceBinding binding = new ServiceBindingBuilder()
        .withApiVersion("servicebinding.ralvifen.io/v1alpha1")
        .withKind("ServiceBinding")
        .withMetadata(new ObjectMetaBuilder().withName("shop").build())
        .withSpec(spec)
        .build();

    assertEquals("servicebinding.ralvifen.io/v1alpha1", binding.getApiVersion());
    assertEquals("ServiceBinding", binding.getKind());
    assertEquals("shop", binding.getMetadata().getName());
    assertEquals("/bindings", binding.getSpec().getMountPath());
    assertArrayEquals(new String[] {"db"}, names(binding.getSpec().getServices()));

    ServiceBinding copy = new ServiceBindingBuilder(binding).build();
    assertEquals(binding.getApiVersion(), copy.getApiVersion());
    assertEquals(binding.getKind(), copy.getKind());
    assertEquals(binding.getMetadata(), copy.getMetadata());
    // The copy holds the same spec instance rather than a rebuilt one, while metadata only needs
    // to be equal.
    assertSame(spec, copy.getSpec());
  }

  @Test
  void composesSpecAndEditsACopy() {
    ServiceBindingSpec spec = new ServiceBindingSpecBuilder()
        .withNewApplication().withGroup("apps").withVersion("v1").withKind("Deployment").withName("shop").endApplication()
        .addNewService().withKind("Database").withName("orders").endService()
        .addNewService().withKind("Cache").withName("sessions").endService()
        .addNewCustomEnvVar().withName("MODE").withValue("prod").endCustomEnvVar()
        .withBindAsFiles()
        .withMountPath("/bindings")
        .withEnvVarPrefix("SHOP")
        .build();

    Application app = spec.getApplication();
    assertEquals("apps", app.getGroup());
    assertEquals("v1", app.getVersion());
    assertEquals("Deployment", app.getKind());
    assertEquals("shop", app.getName());
    assertArrayEquals(new String[] {"orders", "sessions"}, names(spec.getServices()));
    assertEquals("Cache", spec.getServices()[1].getKind());
    assertEquals("MODE", spec.getCustomEnvVar()[0].getName());
    assertEquals("prod", spec.getCustomEnvVar()[0].getValue());
    assertTrue(spec.isBindAsFiles());
    // detectBindingResources was never set yet reads false, unlike ServiceBindingConfig, where an
    // unset flag reads null.
    assertFalse(spec.getDetectBindingResources());
    assertEquals("/bindings", spec.getMountPath());
    assertEquals("SHOP", spec.getEnvVarPrefix());

    // editLastService changes only the last entry, "sessions" to "cache"; every other field of
    // spec passes through the copy unchanged.
    ServiceBindingSpec edited = new ServiceBindingSpecBuilder(spec)
        .editLastService().withName("cache").endService()
        .withDetectBindingResources()
        .build();
    assertArrayEquals(new String[] {"orders", "cache"}, names(edited.getServices()));
    assertEquals("shop", edited.getApplication().getName());
    assertEquals("MODE", edited.getCustomEnvVar()[0].getName());
    assertTrue(edited.getDetectBindingResources());
    assertTrue(edited.isBindAsFiles());
    assertEquals("SHOP", edited.getEnvVarPrefix());
  }

  @Test
  void composesValueFromEachReference() {
    // Inline arguments: secret key ref takes key, name, optional; field ref takes apiVersion,
    // fieldPath; resource field ref takes container name, divisor, resource.
    ValueFrom inline = new ValueFromBuilder()
        .withNewSecretKeyRef("password", "db-secret", true)
        .withNewFieldRef("v1", "metadata.name")
        .withNewResourceFieldRef("app", "1Mi", "limits.memory")
        .build();
    assertEquals("password", inline.getSecretKeyRef().getKey());
    assertEquals("db-secret", inline.getSecretKeyRef().getName());
    assertTrue(inline.getSecretKeyRef().getOptional());
    assertEquals("v1", inline.getFieldRef().getApiVersion());
    assertEquals("metadata.name", inline.getFieldRef().getFieldPath());
    assertEquals("app", inline.getResourceFieldRef().getContainerName());
    assertEquals("1Mi", inline.getResourceFieldRef().getDivisor());
    assertEquals("limits.memory", inline.getResourceFieldRef().getResource());
    assertNull(inline.getConfigMapKeyRef());
    ValueFrom copied = new ValueFromBuilder(inline).build();
    assertEquals("db-secret", copied.getSecretKeyRef().getName());
    assertEquals("metadata.name", copied.getFieldRef().getFieldPath());
    assertEquals("limits.memory", copied.getResourceFieldRef().getResource());

    // Nested form without withOptional: the check below expects optional to read false, not null.
    ValueFrom nested = new ValueFromBuilder()
        .withNewConfigMapKeyRef().withKey("url").withName("settings").endConfigMapKeyRef()
        .withNewSecretKeyRef().withKey("user").withName("db-secret").endSecretKeyRef()
        .build();
    assertEquals("url", nested.getConfigMapKeyRef().getKey());
    assertEquals("settings", nested.getConfigMapKeyRef().getName());
    assertFalse(nested.getConfigMapKeyRef().getOptional());
    assertEquals("user", nested.getSecretKeyRef().getKey());
    assertNull(nested.getFieldRef());

    // A ValueFrom built alone can be placed in a custom env var and carried through a spec intact.
    CustomEnvVar env = new CustomEnvVarBuilder().withName("URL").withValueFrom(nested).build();
    ServiceBindingSpec spec = new ServiceBindingSpecBuilder().addToCustomEnvVar(env).build();
    assertEquals("settings", spec.getCustomEnvVar()[0].getValueFrom().getConfigMapKeyRef().getName());
  }

  @Test
  void applicationKeepsItsBindingPath() {
    BindingPath path = new BindingPathBuilder().withContainerPath("/bindings").withSecretPath("shop-secret").build();
    ServiceBindingSpec spec = new ServiceBindingSpecBuilder()
        .withNewApplication().withName("shop").withBindingPath(path).endApplication()
        .build();
    assertEquals("/bindings", spec.getApplication().getBindingPath().getContainerPath());
    assertEquals("shop-secret", spec.getApplication().getBindingPath().getSecretPath());

    // Copying through the builder and overriding one field keeps the other, here containerPath.
    BindingPath copied = new BindingPathBuilder(path).withSecretPath("other").build();
    assertEquals("/bindings", copied.getContainerPath());
    assertEquals("other", copied.getSecretPath());
  }

  @Test
  void listRules() {
    ServiceBindingSpecBuilder builder = specWith("a", "b");
    // Index 0 inserts at the front and -1 appends: [a, b] becomes [first, a, b, last].
    builder.addToServices(0, service("first")).addToServices(-1, service("last"));
    assertArrayEquals(new String[] {"first", "a", "b", "last"}, names(builder.buildServices()));

    // setToServices replaces index 1 with "A". Index 9 is past the end of the four entries, so
    // "appended" is added at the end rather than failing.
    builder.setToServices(1, service("A")).setToServices(9, service("appended"));
    assertArrayEquals(new String[] {"first", "A", "b", "last", "appended"}, names(builder.buildServices()));

    // Removal matches by equality with a freshly built service, so kind and name must both match.
    builder.removeFromServices(service("b"));
    assertArrayEquals(new String[] {"first", "A", "last", "appended"}, names(builder.buildServices()));

    // The predicate removes "appended" (starts with "a") and "last"; "A" stays because startsWith
    // is case-sensitive.
    builder.removeMatchingFromServices(s -> s.getName().startsWith("a") || s.getName().equals("last"));
    assertArrayEquals(new String[] {"first", "A"}, names(builder.buildServices()));

    // withServices with no arguments empties the list; an empty list counts as absent, and
    // getServices on a fresh builder gives a zero-length array, not null.
    builder.withServices();
    assertEquals(0, builder.buildServices().length);
    assertFalse(builder.hasServices());
    assertEquals(0, new ServiceBindingSpecBuilder().getServices().length);
  }

  @Test
  void editsListEntriesInPlace() {
    ServiceBindingSpecBuilder builder = specWith("a", "b", "c");
    // Edits run in order on [a, b, c]: index 1 becomes "B", first becomes "A", last becomes "C",
    // then the match on "B" sets its kind to "Cache".
    builder.editService(1).withName("B").endService()
        .editFirstService().withName("A").endService()
        .editLastService().withName("C").endService()
        .editMatchingService(s -> s.getName().equals("B")).withKind("Cache").endService();
    assertArrayEquals(new String[] {"A", "B", "C"}, names(builder.buildServices()));
    assertEquals("Cache", builder.buildService(1).getKind());

    // Index 3 equals the list size, one past the last valid index, so the edit throws rather than
    // appending as setToServices does.
    RuntimeException past = assertThrows(RuntimeException.class, () -> builder.editService(3));
    assertEquals("Can't edit services. Index exceeds size.", past.getMessage());
    RuntimeException noMatch = assertThrows(RuntimeException.class,
        () -> builder.editMatchingService(s -> s.getName().equals("x")));
    assertEquals("Can't edit matching services. No match found.", noMatch.getMessage());

    // A list emptied by removal behaves like one never filled: first and last edits throw.
    ServiceBindingSpecBuilder emptied = specWith("a").removeFromServices(service("a"));
    assertEquals("Can't edit first services. The list is empty.",
        assertThrows(RuntimeException.class, emptied::editFirstService).getMessage());
    assertEquals("Can't edit last services. The list is empty.",
        assertThrows(RuntimeException.class, emptied::editLastService).getMessage());

    ServiceBindingSpecBuilder envs = new ServiceBindingSpecBuilder()
        .addNewCustomEnvVar().withName("A").endCustomEnvVar()
        .addNewCustomEnvVar().withName("B").endCustomEnvVar()
        .editCustomEnvVar(0).withValue("1").endCustomEnvVar();
    assertEquals("1", envs.buildFirstCustomEnvVar().getValue());
    assertEquals("B", envs.buildLastCustomEnvVar().getName());
  }

  @Test
  void nestedSingleValues() {
    ServiceBindingSpecBuilder builder = new ServiceBindingSpecBuilder();
    // editOrNewApplication starts a fresh application when none is held; fields never set stay
    // null.
    Application started = builder.editOrNewApplication().withName("new").endApplication().buildApplication();
    assertEquals("new", started.getName());
    assertNull(started.getKind());

    // An application is now held, so the item "ignored" is not used: the name stays "new" and only
    // the kind is added.
    builder.editOrNewApplicationLike(new ApplicationBuilder().withName("ignored").build())
        .withKind("Deployment").endApplication();
    assertEquals("new", builder.buildApplication().getName());
    assertEquals("Deployment", builder.buildApplication().getKind());

    // Setting null clears the application, so has reports false and build returns null.
    builder.withApplication(null);
    assertFalse(builder.hasApplication());
    assertNull(builder.buildApplication());
  }

  @Test
  void equalsAndToString() {
    // Builders compare by content; setting one flag on two makes them unequal.
    ServiceBindingSpecBuilder one = specWith("a").withMountPath("/b");
    ServiceBindingSpecBuilder two = specWith("a").withMountPath("/b");
    assertEquals(one, two);
    two.withBindAsFiles();
    assertNotEquals(one, two);
    assertNotEquals(specWith("a"), specWith("b"));

    // An empty spec builder still prints both flags as false. The emptied services list prints
    // nothing. Each spec entry ends with a comma, while the binding path strings below have none
    // after the last field.
    assertEquals("{detectBindingResources:false,bindAsFiles:false,}", new ServiceBindingSpecBuilder().toString());
    assertEquals("{detectBindingResources:false,bindAsFiles:true,mountPath:/b,}",
        specWith("a").removeFromServices(service("a")).withBindAsFiles().withMountPath("/b").toString());
    assertEquals("{secretPath:s}", new BindingPathBuilder().withSecretPath("s").toString());
    assertEquals("{containerPath:/c,secretPath:s}",
        new BindingPathBuilder().withContainerPath("/c").withSecretPath("s").toString());
    assertEquals("{}", new ValueFromBuilder().toString());
  }
}
