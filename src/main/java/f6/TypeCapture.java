/*
 * Reads the first type argument of a subclass's generic superclass, giving Gson a full generic
 * Type.
 */
package f6;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures the type argument that a subclass gives, such as ArrayList&lt;String&gt;, for parsing JSON.
 */
public abstract class TypeCapture<T> {

    /**
     * Works only when built through a subclass that names T, usually anonymously; otherwise the
     * cast fails.
     */
    public final Type type =
            ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
}
