// Stand-in for Mojang's DataFixerUpper Codec (not served on Maven Central): the mod only declares its codecs; nothing here saves saved data, so they carry no encoding.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {

    Codec<String> STRING = new Codec<>() { };

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> key, Codec<V> value) {
        return new Codec<>() { };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>() { };
    }
}
