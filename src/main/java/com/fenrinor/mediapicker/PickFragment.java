package com.fenrinor.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A fragment without a view that a picker adds to the activity to ask for a permission and to
 * start the album or camera and hear its result; it removes itself once the result is in.
 */
public class PickFragment extends Fragment {

    private static final String TAG = "fenrinor_media_pick";
    private static final int REQUEST_PICK = 0x5A1;
    private static final int REQUEST_PERMISSION = 0x5A2;

    interface ResultHandler {
        void onResult(int resultCode, @Nullable Intent data);
    }

    private Intent pendingIntent;
    private String permission;
    private ResultHandler handler;
    private PickCallback callback;

    /**
     * Starts [intent] for a result from [activity], after [permission] is granted when one is
     * named; a refused permission goes to the callback's onPermissonNotGet.
     */
    static void start(FragmentActivity activity, Intent intent, @Nullable String permission,
                      PickCallback callback, ResultHandler handler) {
        PickFragment fragment = new PickFragment();
        fragment.pendingIntent = intent;
        fragment.permission = permission;
        fragment.callback = callback;
        fragment.handler = handler;
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pendingIntent == null) {
            remove();
            return;
        }
        if (permission != null && ContextCompat.checkSelfPermission(requireContext(), permission)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
        } else {
            launch();
        }
    }

    private void launch() {
        try {
            startActivityForResult(pendingIntent, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            callback.onCancel();
            remove();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launch();
        } else {
            callback.onPermissonNotGet(permission);
            remove();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode == Activity.RESULT_OK) {
            handler.onResult(resultCode, data);
        } else {
            callback.onCancel();
        }
        remove();
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
