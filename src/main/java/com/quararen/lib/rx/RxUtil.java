/*
 * Shortcuts that subscribe RxJava Observables with fixed threading and return the Disposable that
 * cancels the subscription. The toSubscribe overloads run upstream work on the io scheduler and
 * deliver results on the Android main thread. create, just and from first build an Observable and
 * then hand it to toSubscribe, while the toSubscribeMain overloads keep both subscription and
 * delivery on the main thread.
 */
package com.quararen.lib.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {
    private RxUtil() {

    }


    /**
     * With no error consumer, an error is routed to RxJavaPlugins' global error handler.
     */
    public static <T> Disposable toSubscribe(Observable<T> observable, Consumer<T> consumer) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public static <T>Disposable toSubscribe(Observable<T> observable, Consumer<T> consumer, Consumer<Throwable> errorConsumer){
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer,errorConsumer);
    }

    /**
     * Runs the chain for its side effects only; each emitted item is ignored.
     */
    public static <T> Disposable toSubscribeMain(Observable<T> observable){
        return observable.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {

                    }
                });
    }

    public static <T>Disposable toSubscribeMain(Observable<T> observable, Consumer<T> consumer, Consumer<Throwable> errorConsumer){
        return observable.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer,errorConsumer);
    }


    public static <T> Disposable create(ObservableOnSubscribe<T> subscribe, Consumer<T>consumer){
        return toSubscribe(Observable.create(subscribe),consumer);
    }

    public static <T> Disposable create(ObservableOnSubscribe<T> subscribe, Consumer<T>consumer,Consumer<Throwable>errorConsumer){
        return toSubscribe(Observable.create(subscribe),consumer,errorConsumer);
    }

    /**
     * The map runs on the io thread and only its result reaches the main thread; just(5, x -> x *
     * 2, c) calls c with 10.
     */
    public static <T,R> Disposable just(T t, Function<T,R> function,Consumer<R> consumer){
        return toSubscribe(Observable.just(t).map(function),consumer);
    }

    public static <T,R> Disposable just(T t, Function<T,R> function,Consumer<R> consumer,Consumer<Throwable>errorConsumer){
        return toSubscribe(Observable.just(t).map(function),consumer,errorConsumer);
    }

    /**
     * Maps each element on io and calls consumer once per element, in iteration order; an empty
     * iterable completes without calling it.
     */
    public static <T, R> Disposable from(Iterable<? extends T> iterable, Function<T, R> function, Consumer<R> consumer, Consumer<Throwable> errorConsumer){
        return toSubscribe(Observable.fromIterable(iterable).map(function),consumer,errorConsumer);
    }


}
