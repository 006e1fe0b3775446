/*
 * A subclass must bind T concretely, as an anonymous ResultCallback<User> does; getResultType
 * walks the subclass chain through Utils.findNeedType, so a callback that leaves T unbound gives a
 * null type.
 */
package com.quararen.renovace2;

import com.quararen.renovace2.Util.Utils;

import java.lang.reflect.Type;

/**
 * Result of a {@link Renovace} request, delivered on the main thread. T is the type the response
 * body is parsed into; it is read from the subclass's declaration.
 */
public abstract class ResultCallback<T> {

    public abstract void onSuccess(T result);

    /**
     * @param code the HTTP status of a failed response, -1 when no response was read or it could
     *             not be parsed
     */
    public void onError(int code, Throwable err) {
    }

    Type getResultType() {
        return Utils.findNeedType(getClass());
    }
}
