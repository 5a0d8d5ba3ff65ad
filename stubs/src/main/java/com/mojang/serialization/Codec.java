// Stand-in for Mojang's DataFixerUpper Codec (not served on Maven Central): encodes values to and decodes them from plain Java values (String, Map).
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {

    /** Host side: turns a value into a plain Java value. */
    Object encode(A value);

    /** Host side: turns a plain Java value back into a value. */
    A decode(Object value);

    Codec<String> STRING = new Codec<>() {
        @Override
        public Object encode(String value) {
            return value;
        }

        @Override
        public String decode(Object value) {
            if (!(value instanceof String s)) {
                throw new IllegalArgumentException("Not a string: " + value);
            }
            return s;
        }
    };

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> key, Codec<V> value) {
        return new Codec<>() {
            @Override
            public Object encode(Map<K, V> map) {
                Map<Object, Object> out = new LinkedHashMap<>();
                for (Map.Entry<K, V> e : map.entrySet()) {
                    out.put(key.encode(e.getKey()), value.encode(e.getValue()));
                }
                return out;
            }

            @Override
            public Map<K, V> decode(Object in) {
                if (!(in instanceof Map<?, ?> map)) {
                    throw new IllegalArgumentException("Not a map: " + in);
                }
                Map<K, V> out = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    out.put(key.decode(e.getKey()), value.decode(e.getValue()));
                }
                return out;
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public Object encode(S value) {
                return self.encode(from.apply(value));
            }

            @Override
            public S decode(Object value) {
                return to.apply(self.decode(value));
            }
        };
    }
}
