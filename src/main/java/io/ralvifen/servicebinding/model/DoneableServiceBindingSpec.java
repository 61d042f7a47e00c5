/*
 * Lets a caller change a ServiceBindingSpec with the inherited fluent setters and finish with
 * done(). done() builds the spec and returns whatever the stored function makes of it. Because the
 * builder is handed this object, the values set before done() are the ones built.
 */
package io.ralvifen.servicebinding.model;

import io.fabric8.kubernetes.api.builder.Function;
import io.fabric8.kubernetes.api.model.Doneable;

public class DoneableServiceBindingSpec extends ServiceBindingSpecFluentImpl<DoneableServiceBindingSpec> implements Doneable<ServiceBindingSpec> {
    private final ServiceBindingSpecBuilder builder;
    private final Function<ServiceBindingSpec,ServiceBindingSpec> function;

    /**
     * No starting spec is copied in here, unlike the other two constructors.
     */
    public DoneableServiceBindingSpec(Function<ServiceBindingSpec,ServiceBindingSpec> function) {
        this.builder = new ServiceBindingSpecBuilder(this);
        this.function = function;
    }

    public DoneableServiceBindingSpec(ServiceBindingSpec item, Function<ServiceBindingSpec,ServiceBindingSpec> function) {
        super(item);
        this.builder = new ServiceBindingSpecBuilder(this, item);
        this.function = function;
    }

    public DoneableServiceBindingSpec(ServiceBindingSpec item) {
        super(item);
        this.builder = new ServiceBindingSpecBuilder(this, item);
        // This identity function makes done() return the built spec unchanged.
        this.function = new Function<ServiceBindingSpec,ServiceBindingSpec>() {
            public ServiceBindingSpec apply(ServiceBindingSpec item) {
                return item;
            }
        };
    }

    public ServiceBindingSpec done() {
        return this.function.apply(builder.build());
    }
}
