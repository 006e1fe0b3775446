// Stand-in for RxPermissions (rxpermissions2): com.tbruyelle.rxpermissions2.RxPermissions.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions as an Observable: request(...) emits true once every permission is granted,
 * false if any is refused. Permissions not yet held are asked for through the activity's own
 * permission request (via a headless fragment).
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    /**
     * Only an activity is accepted here; the library also has a constructor that takes a Fragment.
     */
    public RxPermissions(FragmentActivity activity) {
        if (activity == null) throw new NullPointerException("activity");
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (!isGranted(p)) missing.add(p);
            }
            if (missing.isEmpty()) return Observable.just(true);
            PublishSubject<Boolean> result = PublishSubject.create();
            return result.take(1)
                    .doOnSubscribe(d -> fragment().request(missing.toArray(new String[0]), result));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
