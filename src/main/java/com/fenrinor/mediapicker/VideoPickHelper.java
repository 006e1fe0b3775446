/*
 * Launches a system album or camera intent through PickFragment and turns the result into one
 * local file path for the PickCallback. fromLocal copies the picked content into a new local file
 * on a background thread and posts the outcome back with runOnUiThread. fromCamera has the camera
 * write straight into a prepared file and falls back to copying the uri the result carries. Each
 * result lambda ends in either onSuccess with a one-element list or onCancel.
 */
package com.fenrinor.mediapicker;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.Collections;

/**
 * Picks one video, from the system album or recorded with the camera, and hands back its local
 * path; show() lets the user choose between the two.
 */
public class VideoPickHelper {

    /**
     * Used to launch intents, make and copy files, and post results to the main thread.
     */
    private final FragmentActivity activity;

    public VideoPickHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void fromLocal(PickCallback callback) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        // No permission is passed for the album; a null intent, one without data, or a failed copy
        // (null file) all end as onCancel.
        PickFragment.start(activity, intent, null, callback, (resultCode, data) -> {
            Uri uri = data == null ? null : data.getData();
            // The copy runs off the calling thread, and runOnUiThread brings the callback back to
            // the UI thread.
            new Thread(() -> {
                File file = uri == null ? null : MediaFiles.copyToLocal(activity, uri, "video_", ".mp4");
                activity.runOnUiThread(() -> {
                    if (file == null) {
                        callback.onCancel();
                        return;
                    }
                    callback.onSuccess(Collections.singletonList(file.getAbsolutePath()));
                });
            }).start();
        });
    }

    public void fromCamera(PickCallback callback) {
        // The file is made before launch so the camera can write into it through the uri below.
        File file = MediaFiles.newFile(activity, "record_", ".mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri output = MediaFiles.uriForCamera(activity, file);
        // Without a camera uri for the file the intent is never launched and the call cancels at
        // once.
        if (output == null) {
            callback.onCancel();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Lets the receiving camera app write to the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        PickFragment.start(activity, intent, Manifest.permission.CAMERA, callback, (resultCode, data) -> {
            // A non-empty file means the camera wrote the output; an empty or missing file falls
            // back to the uri in the result data.
            if (file.exists() && file.length() > 0) {
                callback.onSuccess(Collections.singletonList(file.getAbsolutePath()));
                return;
            }
            Uri uri = data == null ? null : data.getData();
            File copy = uri == null ? null : MediaFiles.copyToLocal(activity, uri, "record_", ".mp4");
            if (copy == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(Collections.singletonList(copy.getAbsolutePath()));
            }
        });
    }

    /** Asks whether to record a video or take one from the album. */
    public void show(PickCallback callback) {
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{"拍摄", "从相册选择"}, (dialog, which) -> {
                    // Item 0 records with the camera; any other item opens the album.
                    if (which == 0) fromCamera(callback);
                    else fromLocal(callback);
                })
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }
}
