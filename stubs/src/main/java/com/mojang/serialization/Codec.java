// Stand-in for DataFixerUpper's Codec: written from this mod's calls, not the real implementation.
package com.mojang.serialization;

import java.util.function.Supplier;

/** Only carries the value a unit codec decodes to; nothing here is serialised. */
public interface Codec<A> {
    A defaultValue();

    static <A> Codec<A> unit(A value) {
        return () -> value;
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return value::get;
    }
}
