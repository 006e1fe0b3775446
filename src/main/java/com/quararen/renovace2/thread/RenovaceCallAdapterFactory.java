/*
 * Wraps Retrofit's RxJava 2 adapter factory, whose calls are all subscribed on Schedulers.io().
 * get asks the delegate for an adapter and, when the service method carries RenovaceThread, wraps
 * it so that adapted Observables also observeOn the scheduler chosen by scheduler(strategy).
 * Methods without the annotation, and return types the delegate declines, pass through unchanged.
 */
package com.quararen.renovace2.thread;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava 2 call adapter that subscribes every request on the IO scheduler and, for methods
 * carrying {@link RenovaceThread}, observes on the thread the annotation names.
 */
public final class RenovaceCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory delegate = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

    public static RenovaceCallAdapterFactory create() {
        return new RenovaceCallAdapterFactory();
    }

    private RenovaceCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
        // Null means the delegate does not handle this return type, which lets Retrofit try the
        // next factory.
        if (adapter == null) {
            return null;
        }
        RenovaceThread thread = null;
        for (Annotation annotation : annotations) {
            if (annotation instanceof RenovaceThread) {
                thread = (RenovaceThread) annotation;
            }
        }
        if (thread == null) {
            return adapter;
        }
        final ThreadStrategy strategy = thread.observeThread();
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Object adapted = adapter.adapt(call);
                // Only Observable results get observeOn. Single, Flowable, Maybe or Completable
                // come back exactly as the delegate made them, with no observeOn added.
                if (adapted instanceof Observable) {
                    return ((Observable<?>) adapted).observeOn(scheduler(strategy));
                }
                return adapted;
            }
        };
    }

    /**
     * Any strategy other than NEW_THREAD, MAIN included, maps to the Android main-thread
     * scheduler. Schedulers.newThread starts a fresh thread for each subscription.
     */
    static Scheduler scheduler(ThreadStrategy strategy) {
        if (strategy == ThreadStrategy.NEW_THREAD) {
            return Schedulers.newThread();
        }
        return AndroidSchedulers.mainThread();
    }
}
