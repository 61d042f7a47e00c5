/*
 * Wraps edits to a ValueFrom: the inherited fluent setters change this object, and done() builds a
 * ValueFrom from it and returns the stored function's result.
 */
package io.ralvifen.servicebinding.model;

import io.fabric8.kubernetes.api.builder.Function;
import io.fabric8.kubernetes.api.model.Doneable;

public class DoneableValueFrom extends ValueFromFluentImpl<DoneableValueFrom> implements Doneable<ValueFrom> {
    private final ValueFromBuilder builder;
    private final Function<ValueFrom,ValueFrom> function;

    public DoneableValueFrom(Function<ValueFrom,ValueFrom> function) {
        this.builder = new ValueFromBuilder(this);
        this.function = function;
    }

    /**
     * The item seeds both the inherited fluent fields and the builder.
     */
    public DoneableValueFrom(ValueFrom item, Function<ValueFrom,ValueFrom> function) {
        super(item);
        this.builder = new ValueFromBuilder(this, item);
        this.function = function;
    }

    public DoneableValueFrom(ValueFrom item) {
        super(item);
        this.builder = new ValueFromBuilder(this, item);
        // With only an item given, the function returns its input, so done() yields the rebuilt
        // ValueFrom itself.
        this.function = new Function<ValueFrom,ValueFrom>() {
            public ValueFrom apply(ValueFrom item) {
                return item;
            }
        };
    }

    public ValueFrom done() {
        return this.function.apply(builder.build());
    }
}
