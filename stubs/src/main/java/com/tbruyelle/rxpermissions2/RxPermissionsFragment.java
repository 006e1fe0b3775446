// Stand-in for RxPermissions (rxpermissions2): com.tbruyelle.rxpermissions2.RxPermissionsFragment.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Headless fragment through which RxPermissions asks the activity for permissions and gets the
 * answer back. Requests are answered in the order they were made.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private final Queue<PublishSubject<Boolean>> pending = new ArrayDeque<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    @SuppressWarnings("deprecation")
    void request(String[] permissions, PublishSubject<Boolean> result) {
        pending.add(result);
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) return;
        // Answers the oldest pending request with one Boolean for all its permissions, whereas the
        // library's fragment keys its subjects by permission name and emits a Permission for each.
        PublishSubject<Boolean> result = pending.poll();
        if (result == null) return;
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        result.onNext(granted);
        result.onComplete();
    }
}
