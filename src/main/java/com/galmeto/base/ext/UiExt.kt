/*
 * Shared helpers for streams and display text. The filter functions turn a reply stream into its
 * data, or into a RenovaceException error when the code is not a success. withShowLoading toggles
 * a view model's loading flag around a stream, and getTime and floatFormat build display strings.
 * The file-level JvmName fixes the Java class name to UiExtKt. Each extension has a top-level twin
 * renamed with an "Of" suffix, because both compile to the same JVM signature once the receiver
 * becomes the first parameter.
 */
@file:JvmName("UiExtKt")

package com.galmeto.base.ext

import android.content.Context
import com.example.basebean.bean.common.CommonListResult
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.renovace2.RenovaceCode
import com.quararen.renovace2.RenovaceException
import com.quararen.ut.AppCache
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun appContext(): Context = AppCache.getContext()

fun asToast(msg: String, context: Context?) {
    msg.asToast(context)
}

fun birthDayAgeFormat(birthday: String): Int = birthday.birthDayAgeFormat()

/**
 * The data of a successful reply; any other code fails the stream with a RenovaceException
 * carrying the server's code and message. A success without data gives an empty T (Unit, or a
 * new instance where T has a no-argument constructor).
 */
inline fun <reified T> Observable<CommonParseModel<T>>.filterHttpCode(): Observable<T> {
    // flatMap turns each reply into either a one-item stream or an error, so a non-success code
    // reaches onError and never the success handler.
    return this.flatMap { model ->
        if (model.code == RenovaceCode.CODE_SUCCESS) {
            // `as` binds tighter than ?:, so only the fallback is cast; e.g. T = Unit gives Unit,
            // and a bean with a no-argument constructor gives a new instance.
            Observable.just(model.data ?: emptyData(T::class.java) as T)
        } else {
            Observable.error(RenovaceException(model.code, model.message))
        }
    }
}

@JvmName("filterHttpCodeOf")
inline fun <reified T> filterHttpCode(observable: Observable<CommonParseModel<T>>): Observable<T> =
    observable.filterHttpCode()

/**
 * PublishedApi lets the public inline filterHttpCode call this internal function after its body is
 * inlined into callers in other modules.
 */
@PublishedApi
internal fun emptyData(type: Class<*>): Any {
    // Unit is a Kotlin object, so its single instance is returned instead of being constructed.
    if (type == Unit::class.java) {
        return Unit
    }
    return try {
        // Reflection needs a no-argument constructor; when none exists, it is not accessible or it
        // throws, a plain Any is returned.
        type.getDeclaredConstructor().newInstance()
    } catch (e: Exception) {
        Any()
    }
}

/**
 * As [filterHttpCode], but a successful reply is passed on whole.
 */
fun <T> Observable<CommonParseModel<T>>.onlyFilterHttpCode(): Observable<CommonParseModel<T>> {
    return this.flatMap { model ->
        if (model.code == RenovaceCode.CODE_SUCCESS) {
            Observable.just(model)
        } else {
            Observable.error(RenovaceException(model.code, model.message))
        }
    }
}

@JvmName("onlyFilterHttpCodeOf")
fun <T> onlyFilterHttpCode(observable: Observable<CommonParseModel<T>>): Observable<CommonParseModel<T>> =
    observable.onlyFilterHttpCode()

/**
 * The list of a successful list reply (empty when it has none); any other code fails the stream
 * with a RenovaceException.
 */
fun <T> Observable<CommonListResult<T>>.listFilterHttpCode(): Observable<List<T>> {
    return this.flatMap { result ->
        if (result.code == RenovaceCode.CODE_SUCCESS) {
            // Missing data becomes an empty list, so subscribers never receive null.
            Observable.just(result.data ?: emptyList())
        } else {
            Observable.error(RenovaceException(result.code, result.message))
        }
    }
}

@JvmName("listFilterHttpCodeOf")
fun <T> listFilterHttpCode(observable: Observable<CommonListResult<T>>): Observable<List<T>> =
    observable.listFilterHttpCode()

/**
 * As [listFilterHttpCode], but a successful reply is passed on whole.
 */
fun <T> Observable<CommonListResult<T>>.listOnlyFilterHttpCode(): Observable<CommonListResult<T>> {
    return this.flatMap { result ->
        if (result.code == RenovaceCode.CODE_SUCCESS) {
            Observable.just(result)
        } else {
            Observable.error(RenovaceException(result.code, result.message))
        }
    }
}

@JvmName("listOnlyFilterHttpCodeOf")
fun <T> listOnlyFilterHttpCode(observable: Observable<CommonListResult<T>>): Observable<CommonListResult<T>> =
    observable.listOnlyFilterHttpCode()

/**
 * Shows the view model's loading state from subscription until the stream ends or is disposed.
 */
fun <T> Observable<T>.withShowLoading(viewModel: BaseViewModel): Observable<T> {
    // postValue lets subscribe and termination happen on any thread; doFinally runs on complete,
    // error and dispose, so the flag is reset on every path.
    return this
        .doOnSubscribe { viewModel.showLoadingLiveData.postValue(true) }
        .doFinally { viewModel.showLoadingLiveData.postValue(false) }
}

@JvmName("withShowLoadingOf")
fun <T> withShowLoading(observable: Observable<T>, viewModel: BaseViewModel): Observable<T> =
    observable.withShowLoading(viewModel)

/**
 * A message time (ms): "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else
 * "yyyy-MM-dd".
 */
fun getTime(time: Long): String {
    val now = Calendar.getInstance()
    val then = Calendar.getInstance()
    then.timeInMillis = time
    val sameYear = now[Calendar.YEAR] == then[Calendar.YEAR]
    // Day-of-year is compared only within one year: e.g. day 45 now and day 44 for the message
    // gives "昨天 HH:mm", while a message from the previous year's last day, seen on day 1, takes
    // "yyyy-MM-dd".
    val pattern = when {
        sameYear && now[Calendar.DAY_OF_YEAR] == then[Calendar.DAY_OF_YEAR] -> "HH:mm"
        sameYear && now[Calendar.DAY_OF_YEAR] - then[Calendar.DAY_OF_YEAR] == 1 -> "昨天 HH:mm"
        sameYear -> "MM-dd HH:mm"
        else -> "yyyy-MM-dd"
    }
    // A new SimpleDateFormat is built on each call; it and both Calendars use the default time
    // zone.
    return SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))
}

@JvmName("getTimeOf")
fun Long.getTime(): String = getTime(this)

/** The number with [digits] decimals. */
fun Number.floatFormat(digits: Int): String = String.format(Locale.CHINA, "%.${digits}f", this.toDouble())
