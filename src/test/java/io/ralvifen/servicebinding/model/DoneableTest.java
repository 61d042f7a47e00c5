/*
 * Tests the Doneable wrappers, fluents whose done() builds the object and hands it to a Function,
 * returning what that function returns. Each wrapper is built either from a function alone or from
 * an existing item with a function. The tests check what the function receives, that the source
 * item stays unchanged, and that a null function is accepted until done() is called.
 */
package io.ralvifen.servicebinding.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.fabric8.kubernetes.api.builder.Function;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.jupiter.api.Test;

class DoneableTest {

  @Test
  void doneReturnsTheFunctionResultOnTheBuiltObject() {
    // A lambda can only capture effectively final locals, so the built object is passed out
    // through this holder.
    AtomicReference<ServiceBinding> seen = new AtomicReference<>();
    ServiceBinding result = new ServiceBinding("v1", "Result", null, null);
    ServiceBinding done = new DoneableServiceBinding(built -> {
      seen.set(built);
      return result;
    }).withKind("ServiceBinding").withApiVersion("v2").done();
    // done() returns the function's result, not the object it built; the built object is only seen
    // through the function.
    assertSame(result, done);
    assertEquals("ServiceBinding", seen.get().getKind());
    assertEquals("v2", seen.get().getApiVersion());

    ServiceBindingSpec item = new ServiceBindingSpecBuilder().withMountPath("/a").addNewService().withName("db").endService().build();
    // Built from an item alone: the edits show in the result while item still reads "/a", so the
    // item is copied into the fluent rather than changed.
    ServiceBindingSpec edited = new DoneableServiceBindingSpec(item).withMountPath("/b").withBindAsFiles().done();
    assertEquals("/b", edited.getMountPath());
    assertTrue(edited.isBindAsFiles());
    assertEquals("db", edited.getServices()[0].getName());
    assertEquals("/a", item.getMountPath());

    ValueFrom source = new ValueFromBuilder().withNewFieldRef("v1", "metadata.name").build();
    // Keeps only the field reference, so the secret key ref set in the chain below is built but
    // dropped from the result.
    Function<ValueFrom, ValueFrom> keepFieldRefOnly = built -> new ValueFrom(null, built.getFieldRef(), null, null);
    ValueFrom mapped = new DoneableValueFrom(source, keepFieldRefOnly)
        .withNewSecretKeyRef("k", "s", false)
        .editFieldRef().withFieldPath("metadata.namespace").endFieldRef()
        .done();
    assertEquals("metadata.namespace", mapped.getFieldRef().getFieldPath());
    assertNull(mapped.getSecretKeyRef());
  }

  @Test
  void nullFunctionFailsAtDoneNotBefore() {
    // The cast picks the Function constructor; a bare null would match both it and the item
    // constructor used above, and so fail to compile.
    DoneableServiceBindingSpec spec = new DoneableServiceBindingSpec((Function<ServiceBindingSpec, ServiceBindingSpec>) null);
    spec.withMountPath("/m");
    assertThrows(NullPointerException.class, spec::done);

    // A null function is stored without complaint and the fluent still answers queries; only
    // done() throws.
    DoneableValueFrom valueFrom = new DoneableValueFrom(new ValueFromBuilder().build(), null);
    assertFalse(valueFrom.hasFieldRef());
    assertThrows(NullPointerException.class, valueFrom::done);
  }
}
