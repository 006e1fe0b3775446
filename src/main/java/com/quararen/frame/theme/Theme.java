/*
 * A runtime-retained, class-level annotation whose value is a style name that ThemeHelper turns
 * into a resource id.
 */
package com.quararen.frame.theme;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On an activity class: the name of the style resource the activity takes (see ThemeHelper).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Theme {
    /**
     * Passed as the name to ThemeHelper.getTheme.
     */
    String value();
}
