package com.fenrinor.mediapicker;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.Collections;

/**
 * Picks one picture, from the system album or a camera shot, and hands back its local path,
 * scaled down to the Size when one is given.
 */
public class PicPickHelper {

    private final FragmentActivity activity;

    public PicPickHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void fromLocal(@Nullable Size size, PickCallback callback) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        PickFragment.start(activity, intent, null, callback, (resultCode, data) -> {
            Uri uri = data == null ? null : data.getData();
            File file = uri == null ? null : MediaFiles.copyToLocal(activity, uri, "pic_", ".jpg");
            if (file == null) {
                callback.onCancel();
                return;
            }
            callback.onSuccess(Collections.singletonList(MediaFiles.fitTo(file, size).getAbsolutePath()));
        });
    }

    public void fromCamera(@Nullable Size size, PickCallback callback) {
        File file = MediaFiles.newFile(activity, "camera_", ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = MediaFiles.uriForCamera(activity, file);
        if (output == null) {
            callback.onCancel();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        PickFragment.start(activity, intent, Manifest.permission.CAMERA, callback, (resultCode, data) -> {
            if (!file.exists() || file.length() == 0) {
                callback.onCancel();
                return;
            }
            callback.onSuccess(Collections.singletonList(MediaFiles.fitTo(file, size).getAbsolutePath()));
        });
    }
}
