/*
 * Wraps RxBinding view streams: throttled clicks, long clicks, and a check that every one of
 * several EditTexts holds text.
 */
package com.quararen.lib.rx;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RxViewUtil {

    private RxViewUtil() {

    }

    public static void RegistClick(View view, Consumer consumer) {
        // throttleFirst passes a click and drops any other within the next 500 ms, so clicks at 0,
        // 200 and 600 ms reach consumer at 0 and 600.
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(consumer);
    }

    public static void RegistLongClick(View view, Consumer consumer) {
        RxView.longClicks(view)
                .subscribe(consumer);
    }

    /**
     * 监听多个editText 文本变化
     */
    public static Observable<Boolean> textChange(EditText... editTexts){
        if(editTexts == null){
            return Observable.empty();
        }
        List<Observable<CharSequence>> observableList = new ArrayList<>();
        for (EditText editText: editTexts) {
            observableList.add(RxTextView.textChanges(editText));
        }

        // combineLatest emits only after every field has reported, which textChanges does at once
        // with the current text, then again on each edit. The result is true only when no field is
        // empty, so "ab" and "" give false.
        return Observable.combineLatest(observableList, new Function<Object[], Boolean>() {
            @Override
            public Boolean apply(Object[] objects) throws Exception {
                for (Object charSequence: objects) {
                    if(TextUtils.isEmpty((CharSequence) charSequence)){
                        return false;
                    }
                }
                return true;
            }
        });

    }

}
