/*
 * Reflection helper that recovers a generic type argument at runtime from superclass declarations,
 * where erasure still keeps it.
 */
package com.quararen.renovace2.Util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class Utils {

    private Utils() {
    }

    /**
     * The type a subclass binds to the first type parameter of a generic base class: the class
     * hierarchy is walked up from {@code clazz} to the first superclass declared with a concrete
     * type argument. For {@code object : ResultCallback<Model<Any>>()} this is the whole
     * {@code Model<Any>} type, for {@code class X : BaseActivity<XViewModel>()} the class
     * XViewModel. Null when no superclass binds one.
     */
    public static Type findNeedType(Class<?> clazz) {
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                // Only the first type argument is ever looked at.
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // A type variable, wildcard or generic array does not count, and the walk goes on
                // upward. Example: for class B extends A<String>, with A<T> extends
                // ResultCallback<T>, the answer is String; for A itself the walk reaches Object
                // and gives null.
                if (argument instanceof Class || argument instanceof ParameterizedType) {
                    return argument;
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }
}
