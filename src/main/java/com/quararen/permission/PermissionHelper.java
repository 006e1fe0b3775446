/*
 * Filters the asked permissions down to those not yet granted, then hands them to a headless
 * fragment added to the activity under a fixed tag, so repeated requests reuse one fragment. The
 * fragment makes the system request and keeps the callback until the result arrives. It then
 * reports the first refused permission with a tip, or onGranted when all were granted.
 */
package com.quararen.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Asks the user for runtime permissions on behalf of an activity. Permissions already granted are
 * not asked again; when all are granted the callback hears onGranted at once.
 */
public class PermissionHelper {

    /**
     * Chosen when the system will no longer show its dialog for the permission; TIPS_DENIED covers
     * a plain refusal or a cancelled request.
     */
    static final String TIPS_SETTINGS = "需要权限，请在「设置」-「系统设置」-「应用」中开启";
    static final String TIPS_DENIED = "权限被拒绝，无法使用该功能";

    private static final String FRAGMENT_TAG = "com.quararen.permission.PermissionHelper";

    private final FragmentActivity activity;

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void request(Iterable<String> permissions, PermissionCallback callback) {
        request(permissions.iterator(), callback);
    }

    /**
     * An empty iterator, or one whose permissions are all granted, calls onGranted synchronously
     * on the calling thread.
     */
    public void request(Iterator<String> permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        while (permissions.hasNext()) {
            String permission = permissions.next();
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // Reused by tag so requests on this activity share one fragment; commitNow attaches it at
        // once, since a fragment must be attached before it can request permissions.
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        // A request made while another is pending replaces the stored callback, so only the later
        // caller hears back.
        fragment.request(missing, callback);
    }

    /**
     * Headless fragment that makes the system request and hears its result.
     */
    public static class PermissionFragment extends Fragment {

        /**
         * Results carrying another code are ignored in onRequestPermissionsResult.
         */
        private static final int REQUEST_CODE = 0x51;

        private PermissionCallback callback;

        /**
         * Kept for a cancelled request, whose result arrays are empty and cannot name the
         * permission.
         */
        private String[] requested;

        void request(List<String> permissions, PermissionCallback callback) {
            this.callback = callback;
            requested = permissions.toArray(new String[0]);
            requestPermissions(requested, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            // Cleared before the call, so a repeated delivery is ignored and the callback is not
            // held after it has run.
            PermissionCallback current = callback;
            callback = null;
            if (permissions.length == 0) {
                // The request was cancelled or interrupted; nothing was granted.
                current.onDenied(requested[0], TIPS_DENIED);
                return;
            }
            // Only the first refusal in order is reported: asking [CAMERA, RECORD_AUDIO] with
            // results [granted, denied] gives onDenied(RECORD_AUDIO, ...). A missing grant entry
            // counts as refused.
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // No rationale to show after a refusal means "don't ask again" was chosen.
                    String tips = shouldShowRequestPermissionRationale(permissions[i]) ? TIPS_DENIED : TIPS_SETTINGS;
                    current.onDenied(permissions[i], tips);
                    return;
                }
            }
            current.onGranted();
        }
    }
}
