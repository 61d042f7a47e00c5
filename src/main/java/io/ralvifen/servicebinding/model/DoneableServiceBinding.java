/*
 * Edits a ServiceBinding through the inherited fluent setters. done() then builds it and passes it
 * through a stored function, returning that function's result. The builder is created around this
 * same object, so setters called before done() shape what gets built.
 */
package io.ralvifen.servicebinding.model;

import io.fabric8.kubernetes.api.builder.Function;
import io.fabric8.kubernetes.api.model.Doneable;

public class DoneableServiceBinding extends ServiceBindingFluentImpl<DoneableServiceBinding> implements Doneable<ServiceBinding> {
    private final ServiceBindingBuilder builder;
    private final Function<ServiceBinding,ServiceBinding> function;

    /**
     * No starting ServiceBinding is copied in here, unlike the other two constructors.
     */
    public DoneableServiceBinding(Function<ServiceBinding,ServiceBinding> function) {
        this.builder = new ServiceBindingBuilder(this);
        this.function = function;
    }

    public DoneableServiceBinding(ServiceBinding item, Function<ServiceBinding,ServiceBinding> function) {
        super(item);
        this.builder = new ServiceBindingBuilder(this, item);
        this.function = function;
    }

    public DoneableServiceBinding(ServiceBinding item) {
        super(item);
        this.builder = new ServiceBindingBuilder(this, item);
        // When no function is given, done() returns the built ServiceBinding as it is.
        this.function = new Function<ServiceBinding,ServiceBinding>() {
            public ServiceBinding apply(ServiceBinding item) {
                return item;
            }
        };
    }

    public ServiceBinding done() {
        return this.function.apply(builder.build());
    }
}
