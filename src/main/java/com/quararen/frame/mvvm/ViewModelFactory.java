/*
 * Looks through public constructors only, by reflection, and passes in the application and bundle
 * given here.
 */
package com.quararen.frame.mvvm;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

/**
 * Creates view models that take the application and, where they declare it, the page's argument
 * bundle: (Application, Bundle) is used first, then (Application), then a no-argument constructor.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final Bundle bundle;

    public ViewModelFactory(Application application, Bundle bundle) {
        this.application = application;
        this.bundle = bundle;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            for (Constructor<?> constructor : modelClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // The first parameter may be Application or a supertype such as Context, while the
                // second must be exactly Bundle. A BaseViewModel subclass that declares a public
                // (Application, Bundle) constructor is built here, with the bundle possibly null.
                if (types.length == 2 && types[0].isAssignableFrom(Application.class) && types[1] == Bundle.class) {
                    return modelClass.cast(constructor.newInstance(application, bundle));
                }
            }
            for (Constructor<?> constructor : modelClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // Reached only when no two-argument constructor matched.
                if (types.length == 1 && types[0].isAssignableFrom(Application.class)) {
                    return modelClass.cast(constructor.newInstance(application));
                }
            }
            // Needs a public no-argument constructor, or this throws and is wrapped below.
            return modelClass.newInstance();
        } catch (Exception e) {
            // Any failure, including one thrown by the model's own constructor, comes out as this
            // RuntimeException with the cause kept.
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
