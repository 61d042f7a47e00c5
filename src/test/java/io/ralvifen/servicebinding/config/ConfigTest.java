/*
 * Tests the config-side builders, ServiceBindingConfigBuilder and BindingPathConfigBuilder. They
 * check that nested and whole-object additions compose, that copy constructors carry every field,
 * and where behaviour differs from the model builders. Unset flags read null rather than false,
 * toString omits them, and editing or replacing a nested binding path keeps or drops fields in a
 * fixed way.
 */
package io.ralvifen.servicebinding.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.ralvifen.kubernetes.config.Env;
import java.util.Collections;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ConfigTest {

  /**
   * Shared by several builders; Collections.singletonMap is immutable, so no test can change it
   * for another.
   */
  static final Map<String, Object> ATTRIBUTES = Collections.singletonMap("team", "shop");

  @Test
  void composesServiceBindingConfig() {
    // Mixes nested builders (withNewApplication/endApplication, addNewService/endService) with
    // whole objects (addToServices, addToCustomEnvVar) feeding the same lists. Entries keep the
    // order in which they were added, so "orders" is index 0 and the ServiceConfig is index 1.
    ServiceBindingConfig config = new ServiceBindingConfigBuilder()
        .withProject("shop")
        .withAttributes(ATTRIBUTES)
        .withPartOf("store")
        .withName("shop-binding")
        .withVersion("1.0")
        .withNewApplication().withGroup("apps").withVersion("v1").withKind("Deployment").withName("shop").endApplication()
        .addNewService().withKind("Database").withName("orders").endService()
        .addToServices(new ServiceConfig("cache.io", "v1", "Cache", "sessions"))
        .addToCustomEnvVar(new Env("MODE", "prod"))
        .withMountPath("/bindings")
        .withNewBindingPath().withContainerPath("/bindings").withSecretPath("shop-secret").endBindingPath()
        .build();

    assertEquals("shop", config.getProject());
    assertEquals(ATTRIBUTES, config.getAttributes());
    assertEquals("store", config.getPartOf());
    assertEquals("shop-binding", config.getName());
    assertEquals("1.0", config.getVersion());
    assertEquals("Deployment", config.getApplication().getKind());
    assertEquals("shop", config.getApplication().getName());
    assertEquals("orders", config.getServices()[0].getName());
    assertEquals("sessions", config.getServices()[1].getName());
    // The ServiceConfig constructor arguments land as group "cache.io" and name "sessions", as
    // this assertion and the one above show.
    assertEquals("cache.io", config.getServices()[1].getGroup());
    assertEquals("MODE", config.getCustomEnvVar()[0].getName());
    assertEquals("prod", config.getCustomEnvVar()[0].getValue());
    assertEquals("/bindings", config.getMountPath());
    assertEquals("/bindings", config.getBindingPath().getContainerPath());
    assertEquals("shop-secret", config.getBindingPath().getSecretPath());
    // Flags never set read null on the config side, whereas ServiceBindingSpec reads false for an
    // unset detectBindingResources.
    assertNull(config.getDetectBindingResources());
    assertNull(config.getBindAsFiles());

    // The copy constructor loads every field of config; the no-argument flag setters then set true
    // without losing the copied values checked below.
    ServiceBindingConfig flagged = new ServiceBindingConfigBuilder(config).withDetectBindingResources().withBindAsFiles().build();
    assertTrue(flagged.getDetectBindingResources());
    assertTrue(flagged.getBindAsFiles());
    assertEquals("shop", flagged.getProject());
    assertEquals("store", flagged.getPartOf());
    assertEquals("sessions", flagged.getServices()[1].getName());
    assertEquals("shop-secret", flagged.getBindingPath().getSecretPath());
  }

  @Test
  void buildsBindingPathConfig() {
    BindingPathConfig path = new BindingPathConfigBuilder()
        .withProject("shop").withAttributes(ATTRIBUTES).withContainerPath("/bindings").withSecretPath("shop-secret")
        .build();
    assertEquals("shop", path.getProject());
    assertEquals(ATTRIBUTES, path.getAttributes());
    assertEquals("/bindings", path.getContainerPath());
    assertEquals("shop-secret", path.getSecretPath());

    // Copying through the builder and building again must reproduce project and secret path.
    BindingPathConfig copy = new BindingPathConfigBuilder(path).build();
    assertEquals("shop", copy.getProject());
    assertEquals("shop-secret", copy.getSecretPath());
  }

  @Test
  void rulesWhereConfigDiffersFromModel() {
    // An empty builder has no flag and no list entries: has-checks are false and first/last edits
    // throw, with the field name in the message.
    ServiceBindingConfigBuilder empty = new ServiceBindingConfigBuilder();
    assertFalse(empty.hasDetectBindingResources());
    assertFalse(empty.hasMatchingService(s -> true));
    assertEquals("Can't edit first services. The list is empty.",
        assertThrows(RuntimeException.class, empty::editFirstService).getMessage());
    assertEquals("Can't edit last customEnvVar. The list is empty.",
        assertThrows(RuntimeException.class, empty::editLastCustomEnvVar).getMessage());
    // With all fields null, toString prints "{}". A flag set to false is printed, and each entry
    // ends in a trailing comma.
    assertEquals("{}", empty.toString());
    assertEquals("{bindAsFiles:false,mountPath:/b,}", new ServiceBindingConfigBuilder().withBindAsFiles(false).withMountPath("/b").toString());

    ServiceBindingConfigBuilder builder = new ServiceBindingConfigBuilder()
        .withNewBindingPath().withContainerPath("/a").withSecretPath("s").endBindingPath();
    // A binding path is already held, so the item passed in is not used: containerPath stays "/a",
    // and only secretPath changes to "t".
    builder.editOrNewBindingPathLike(new BindingPathConfigBuilder().withContainerPath("/ignored").build())
        .withSecretPath("t").endBindingPath();
    assertEquals("/a", builder.buildBindingPath().getContainerPath());
    assertEquals("t", builder.buildBindingPath().getSecretPath());
    // withBindingPath replaces the whole nested path, so the earlier secretPath "t" becomes null
    // rather than merging.
    builder.withBindingPath(new BindingPathConfigBuilder().withContainerPath("/b").build());
    assertEquals("/b", builder.buildBindingPath().getContainerPath());
    assertNull(builder.buildBindingPath().getSecretPath());
    assertEquals("{bindingPath:{containerPath:/b,}}", builder.toString());

    // Builders compare by content: equal fields give equal builders, and one differing project
    // makes them unequal.
    assertEquals(new BindingPathConfigBuilder().withContainerPath("/a"), new BindingPathConfigBuilder().withContainerPath("/a"));
    assertNotEquals(new BindingPathConfigBuilder().withProject("p").withContainerPath("/a"),
        new BindingPathConfigBuilder().withProject("q").withContainerPath("/a"));
  }
}
