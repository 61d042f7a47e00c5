/*
 * Tests that accept(TypedVisitor) walks the nested builders a parent holds and lets the visitor
 * change them before build. It reaches only the builders held at that moment. A builder replaced
 * by a second withNew call, cleared with null, removed, or dropped when a whole list is replaced
 * is not visited. The config-side builders, including EnvBuilder entries, follow the same rules.
 */
package io.ralvifen.servicebinding.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.fabric8.kubernetes.api.builder.TypedVisitor;
import io.ralvifen.kubernetes.config.Env;
import io.ralvifen.kubernetes.config.EnvBuilder;
import io.ralvifen.servicebinding.config.BindingPathConfigBuilder;
import io.ralvifen.servicebinding.config.ServiceBindingConfig;
import io.ralvifen.servicebinding.config.ServiceBindingConfigBuilder;
import io.ralvifen.servicebinding.config.ServiceConfigBuilder;
import io.ralvifen.servicebinding.config.ServiceConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class VisitorTest {

  @Test
  void visitorRenamesEveryServiceOfASpec() {
    // "old" is removed before visiting, so the visitor must see exactly the two remaining
    // services.
    ServiceBindingSpecBuilder builder = ModelTest.specWith("orders", "old", "sessions")
        .removeMatchingFromServices(service -> service.getName().equals("old"));
    List<String> visited = new ArrayList<>();
    builder.accept(new TypedVisitor<ServiceBuilder>() {
      public void visit(ServiceBuilder service) {
        visited.add(service.getName());
        // The rename is made on the held builder, so it shows in the next build without any other
        // call.
        service.withName("prod-" + service.getName());
      }
    });
    assertEquals(2, visited.size());
    assertArrayEquals(new String[] {"prod-orders", "prod-sessions"}, ModelTest.names(builder.build().getServices()));
  }

  @Test
  void visitorReachesOnlyTheBuildersHeldNow() {
    List<String> visited = new ArrayList<>();
    TypedVisitor<ApplicationBuilder> applications = new TypedVisitor<ApplicationBuilder>() {
      public void visit(ApplicationBuilder application) {
        visited.add(application.getName());
      }
    };
    // The second withNewApplication replaces the first, so "old" is never visited.
    ServiceBindingSpecBuilder spec = new ServiceBindingSpecBuilder()
        .withNewApplication().withName("old").endApplication()
        .withNewApplication().withName("new").endApplication();
    spec.accept(applications);
    // After withApplication(null) no application builder remains, so this visit adds nothing and
    // the count stays at 1.
    spec.withApplication(null).accept(applications);
    assertEquals(1, visited.size());
    assertEquals("new", visited.get(0));

    // As with the application, the second inline secret key ref replaces the first, so only "k" is
    // added, as the second entry overall.
    ValueFromBuilder valueFrom = new ValueFromBuilder().withNewSecretKeyRef("old", "s", false).withNewSecretKeyRef("k", "s", false);
    valueFrom.accept(new TypedVisitor<SecretKeyRefBuilder>() {
      public void visit(SecretKeyRefBuilder ref) {
        visited.add(ref.getKey());
      }
    });
    assertEquals("k", visited.get(1));
    assertEquals(2, visited.size());
  }

  @Test
  void visitorReachesConfigBuildersAndOnlyTheCurrentBindingPath() {
    // Two binding paths are set in turn; only "/bindings" may be visited.
    ServiceBindingConfigBuilder builder = new ServiceBindingConfigBuilder()
        .addNewService().withName("orders").endService()
        .withNewBindingPath().withContainerPath("/old").endBindingPath()
        .withNewBindingPath().withContainerPath("/bindings").endBindingPath();
    List<String> visited = new ArrayList<>();
    builder.accept(new TypedVisitor<ServiceConfigBuilder>() {
      public void visit(ServiceConfigBuilder service) {
        service.withKind("Database");
      }
    });
    builder.accept(new TypedVisitor<BindingPathConfigBuilder>() {
      public void visit(BindingPathConfigBuilder path) {
        visited.add(path.getContainerPath());
      }
    });
    ServiceBindingConfig config = builder.build();
    assertEquals("Database", config.getServices()[0].getKind());
    assertEquals(1, visited.size());
    assertEquals("/bindings", visited.get(0));
  }

  @Test
  void replacingAListLeavesNoStaleBuildersToVisit() {
    List<String> visited = new ArrayList<>();
    // withServices and withCustomEnvVar replace whole lists, dropping "old", "older" and "OLD";
    // setToServices then replaces "orders" with "sessions", leaving one entry in each list.
    ServiceBindingSpecBuilder spec = ModelTest.specWith("old", "older")
        .addToCustomEnvVar(new CustomEnvVar("OLD", null, null))
        .withServices(ModelTest.service("orders"))
        .withCustomEnvVar(new CustomEnvVar("MODE", null, null))
        .setToServices(0, ModelTest.service("sessions"));
    spec.accept(new TypedVisitor<ServiceBuilder>() {
      public void visit(ServiceBuilder service) {
        visited.add(service.getName());
        service.withName("prod-" + service.getName());
      }
    });
    spec.accept(new TypedVisitor<CustomEnvVarBuilder>() {
      public void visit(CustomEnvVarBuilder env) {
        visited.add(env.getName());
        env.withValue("set");
      }
    });
    ServiceBindingSpec built = spec.build();
    assertArrayEquals(new String[] {"prod-sessions"}, ModelTest.names(built.getServices()));
    assertEquals("set", built.getCustomEnvVar()[0].getValue());

    // The inner builder's result is copied in, then both lists are replaced as above. The visited
    // list ends with this part's "sessions" and "MODE" after the two from the spec part.
    ServiceBindingConfigBuilder config = new ServiceBindingConfigBuilder(new ServiceBindingConfigBuilder()
            .addToServices(new ServiceConfig(null, null, null, "old"))
            .addToCustomEnvVar(new Env("OLD", null)).build())
        .withServices(new ServiceConfig(null, null, null, "orders"))
        .withCustomEnvVar(new Env("MODE", null))
        .setToServices(0, new ServiceConfig(null, null, null, "sessions"));
    config.accept(new TypedVisitor<ServiceConfigBuilder>() {
      public void visit(ServiceConfigBuilder service) {
        visited.add(service.getName());
        service.withKind("Database");
      }
    });
    config.accept(new TypedVisitor<EnvBuilder>() {
      public void visit(EnvBuilder env) {
        visited.add(env.getName());
      }
    });
    assertEquals("Database", config.build().getServices()[0].getKind());
    // Four entries, two from each part, prove that no dropped builder was visited on either the
    // model or the config side.
    assertEquals(Arrays.asList("sessions", "MODE", "sessions", "MODE"), visited);
  }
}
