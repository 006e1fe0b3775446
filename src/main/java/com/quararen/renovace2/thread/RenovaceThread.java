/*
 * Runtime-retained method annotation that RenovaceCallAdapterFactory reads when Retrofit builds an
 * adapter. Without an explicit value, results arrive on the main thread.
 */
package com.quararen.renovace2.thread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a Retrofit service method: the request runs on the IO scheduler and its Observable delivers
 * on {@link #observeThread()}.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RenovaceThread {
    ThreadStrategy observeThread() default ThreadStrategy.MAIN;
}
