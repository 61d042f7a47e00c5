package io.ralvifen.servicebinding.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.fabric8.kubernetes.api.builder.TypedVisitor;
import io.ralvifen.servicebinding.config.BindingPathConfigBuilder;
import io.ralvifen.servicebinding.config.ServiceBindingConfig;
import io.ralvifen.servicebinding.config.ServiceBindingConfigBuilder;
import io.ralvifen.servicebinding.config.ServiceConfigBuilder;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class VisitorTest {

  @Test
  void visitorRenamesEveryServiceOfASpec() {
    ServiceBindingSpecBuilder builder = ModelTest.specWith("orders", "old", "sessions")
        .removeMatchingFromServices(service -> service.getName().equals("old"));
    List<String> visited = new ArrayList<>();
    builder.accept(new TypedVisitor<ServiceBuilder>() {
      public void visit(ServiceBuilder service) {
        visited.add(service.getName());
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
    ServiceBindingSpecBuilder spec = new ServiceBindingSpecBuilder()
        .withNewApplication().withName("old").endApplication()
        .withNewApplication().withName("new").endApplication();
    spec.accept(applications);
    spec.withApplication(null).accept(applications);
    assertEquals(1, visited.size());
    assertEquals("new", visited.get(0));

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
}
