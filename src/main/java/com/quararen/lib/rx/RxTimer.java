/*
 * Static helpers that build RxJava timing streams: a per-second countdown delivered on the Android
 * main thread, and a single delayed emission.
 */
package com.quararen.lib.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @Description: Rx 定时器类
 */
public class RxTimer {
    private RxTimer() {

    }

    /**
     * 倒计时
     *
     * @param time 秒
     * @return Observable<Long> countDownNum -> 0
     */

    public static Observable<Long> countDown(final int time) {

        // interval emits 0, 1, 2 and so on starting at once, take keeps time+1 ticks and map turns
        // tick n into time minus n. For time=3 that gives 3, 2, 1, 0 over three seconds, then
        // completion.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return time - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<Long> timer(long deley){
        return Observable.timer(deley, TimeUnit.MILLISECONDS);
    }

}
