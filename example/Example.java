/*
 * Builds one ServiceBinding model object and one ServiceBindingConfig through their fluent
 * builders, then prints fields read back from each. Each withNew… or addNew… call opens a nested
 * fluent, and its matching end… call returns to the enclosing builder. Those calls must pair up
 * before build runs, and the spec's build runs before the outer build.
 */
import io.fabric8.kubernetes.api.model.ObjectMetaBuilder;
import io.ralvifen.servicebinding.config.ServiceBindingConfig;
import io.ralvifen.servicebinding.config.ServiceBindingConfigBuilder;
import io.ralvifen.servicebinding.model.Application;
import io.ralvifen.servicebinding.model.CustomEnvVar;
import io.ralvifen.servicebinding.model.Service;
import io.ralvifen.servicebinding.model.ServiceBinding;
import io.ralvifen.servicebinding.model.ServiceBindingBuilder;
import io.ralvifen.servicebinding.model.ServiceBindingSpecBuilder;
import io.ralvifen.servicebinding.model.ValueFromBuilder;

/** Builds a ServiceBinding and a ServiceBindingConfig and prints what was built. */
public class Example {
  public static void main(String[] args) {
    // Every nested section opened here, the application, each service and the custom variable, is
    // closed by its end call before the spec is built and passed to withSpec.
    ServiceBinding binding = new ServiceBindingBuilder()
        .withApiVersion("servicebinding.ralvifen.io/v1alpha1")
        .withKind("ServiceBinding")
        .withMetadata(new ObjectMetaBuilder().withName("shop-binding").build())
        .withSpec(new ServiceBindingSpecBuilder()
            .withNewApplication()
                .withGroup("apps").withVersion("v1").withKind("Deployment").withName("shop")
                .withNewBindingPath("/bindings", "shop-binding-secret")
            .endApplication()
            .addNewService().withGroup("postgres.example.io").withVersion("v1").withKind("Database").withName("orders").endService()
            .addNewService().withGroup("redis.example.io").withVersion("v1").withKind("Cache").withName("sessions").endService()
            .addNewCustomEnvVar()
                .withName("DB_PASSWORD")
                .withValueFrom(new ValueFromBuilder().withNewSecretKeyRef("password", "orders-secret", false).build())
            .endCustomEnvVar()
            .withBindAsFiles()
            .withMountPath("/bindings")
            .build())
        .build();

    // Reading back assumes the spec, its application and its binding path are all present, as set
    // above.
    Application app = binding.getSpec().getApplication();
    System.out.println(binding.getKind() + " " + binding.getMetadata().getName() + " (" + binding.getApiVersion() + ")");
    System.out.println("  application: " + app.getKind() + "/" + app.getName()
        + ", binding path " + app.getBindingPath().getContainerPath() + " from " + app.getBindingPath().getSecretPath());
    // The for-each loop needs getServices to return an array rather than null; it relies on the
    // two services added above.
    for (Service service : binding.getSpec().getServices()) {
      System.out.println("  service: " + service.getKind() + "/" + service.getName() + " (" + service.getGroup() + ")");
    }
    for (CustomEnvVar env : binding.getSpec().getCustomEnvVar()) {
      // Assumes each custom variable carries a ValueFrom holding a SecretKeyRef, as DB_PASSWORD
      // does.
      System.out.println("  env: " + env.getName() + " from secret " + env.getValueFrom().getSecretKeyRef().getName()
          + ", key " + env.getValueFrom().getSecretKeyRef().getKey());
    }
    // isBindAsFiles reads the primitive flag that the no-argument withBindAsFiles call above
    // targets.
    System.out.println("  bindAsFiles: " + binding.getSpec().isBindAsFiles() + ", mountPath: " + binding.getSpec().getMountPath());

    // Only project, name, application, one service and the binding path are set; partOf, version,
    // attributes, envVarPrefix, both flags, mountPath and custom variables are left unset.
    ServiceBindingConfig config = new ServiceBindingConfigBuilder()
        .withProject("shop")
        .withName("shop")
        .withNewApplication().withKind("Deployment").withName("shop").endApplication()
        .addNewService().withKind("Database").withName("orders").endService()
        .withNewBindingPath().withContainerPath("/bindings").withSecretPath("shop-binding-secret").endBindingPath()
        .build();
    // Building a new builder from the finished config and concatenating it appends that builder's
    // toString, not a field listing written here.
    System.out.println("ServiceBindingConfig " + config.getProject() + "/" + config.getName() + " " + new ServiceBindingConfigBuilder(config));
  }
}
