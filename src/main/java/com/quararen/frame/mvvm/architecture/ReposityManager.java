/*
 * The registry is keyed by the exact class requested, and concurrent requests end up sharing one
 * instance.
 */
package com.quararen.frame.mvvm.architecture;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one instance per repository class for the whole process, created on first request.
 */
public class ReposityManager {

    private static final ReposityManager INSTANCE = new ReposityManager();

    private final ConcurrentHashMap<Class<?>, BaseReposity<?>> repos = new ConcurrentHashMap<>();

    private ReposityManager() {
    }

    public static ReposityManager get() {
        return INSTANCE;
    }

    public <T extends BaseReposity<?>> T getRepo(Class<T> clazz) {
        BaseReposity<?> repo = repos.get(clazz);
        if (repo == null) {
            try {
                // Needs a public no-argument constructor, and any failure is rethrown as a
                // RuntimeException.
                repo = clazz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Cannot create repository " + clazz, e);
            }
            // If another thread stored one first, that one is kept and this new instance is
            // dropped, so all callers get the same object.
            BaseReposity<?> old = repos.putIfAbsent(clazz, repo);
            if (old != null) {
                repo = old;
            }
        }
        return clazz.cast(repo);
    }
}
