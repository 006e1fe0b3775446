/*
 * Watches the external images collection in MediaStore for a new screenshot and emits its file
 * path. On each subscription, start registers a ContentObserver on an io thread. On every change
 * notification, the observer queries the changed URI newest first. The first row whose path
 * contains a screenshot keyword and whose DATE_ADDED lies within ten seconds of now is emitted,
 * and that emission completes the stream. Results reach subscribers on the main thread.
 */
package com.galmeto.base.utils;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quararen.logger.LogUtil;
import com.quararen.ut.AppCache;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

public class ScreenshotUtils {

    /**
     * Changed URIs are tested by string prefix against this value, so both the collection URI and
     * per-image URIs beneath it pass.
     */
    private static final String EXTERNAL_CONTENT_URI_MATCHER = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED,};
    private static final String SORT_ORDER = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";
    /**
     * Both directions count, so an image stamped from 10 seconds before now to 10 seconds after
     * now is accepted.
     */
    private static final long DEFAULT_DETECT_WINDOW_SECONDS = 10;

    /**
     * Emits the path of the first new screenshot seen in MediaStore, then completes. Observers of
     * each subscription are registered on subscribe and unregistered on completion or disposal.
     */
    public static Observable<String> start() {
        final ContentResolver contentResolver = AppCache.getContext().getContentResolver();
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // A null Handler makes onChange run on a binder thread, and observeOn later moves
                // delivery to the main thread.
                final ContentObserver contentObserver = new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        if (uri.toString().startsWith(EXTERNAL_CONTENT_URI_MATCHER)) {
                            Cursor cursor = null;
                            try {
                                // For a per-image URI the query yields that one row. For the
                                // collection URI, DATE_ADDED DESC puts the newest image first, so
                                // moveToFirst reads the latest.
                                cursor = contentResolver.query(uri, PROJECTION, null, null, SORT_ORDER);
                                if (cursor != null && cursor.moveToFirst()) {
                                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                    int columnDateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);
                                    String name = cursor.getString(columnIndex);
                                    long dateTaken = cursor.getLong(columnDateTakenIndex);
                                    long nowInSecond = System.currentTimeMillis() / 1000;
                                    LogUtil.d("path: " + name + ", dateAdded: " + dateTaken + ", currentTime: " + nowInSecond);
                                    // Example: for a path ending in Screenshots/Screenshot_1.png
                                    // with DATE_ADDED 1000 and a current time of 1008, the
                                    // difference is 8, which is within 10, so the path is emitted.
                                    if (matchPath(name) && matchTime(nowInSecond, dateTaken)) {
                                        emitter.onNext(name);
                                        // Completing the emitter runs the Cancellable, so the
                                        // observer unregisters after the first match.
                                        emitter.onComplete();
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.d("open cursor fail");
                            } finally {
                                if (cursor != null)
                                    cursor.close();
                            }
                        }
                        super.onChange(selfChange, uri);
                    }
                };

                // notifyForDescendants is true, so inserts of individual images under the
                // collection also trigger onChange.
                contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        contentResolver.unregisterContentObserver(contentObserver);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    private static boolean matchPath(String path) {
        // Lowercasing lets Screenshot and SCREENSHOT match, and the Chinese keywords are
        // unaffected. A null DATA value throws here, and the catch in onChange logs that as a
        // cursor failure.
        path = path.toLowerCase();
        return (path.contains("screenshot") ||
                path.contains("截屏") ||
                path.contains("截图"));
    }

    // Both times are in seconds
    private static boolean matchTime(long currentTime, long dateAdded) {
        // Math.abs makes the check symmetric, so a clock skew in either direction of up to 10
        // seconds still matches.
        return Math.abs(currentTime - dateAdded) <= DEFAULT_DETECT_WINDOW_SECONDS;
    }
}
