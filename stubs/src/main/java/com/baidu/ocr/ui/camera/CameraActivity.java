// Stand-in for the Baidu OCR UI's CameraActivity (com.baidu.ocr.ui.camera). The library's own camera
// screen and its resources are not to be had here, so this screen has no viewfinder: it asks the
// device's camera app for a picture, writes it as a JPEG to the path in KEY_OUTPUT_FILE_PATH and calls
// handlePicture with the KEY_CONTENT_TYPE it was started with; with no camera app, or when the user
// backs out, it finishes.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";

    private static final int REQUEST_CODE_CAPTURE = 0x0CA1;

    private FrameLayout contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = new FrameLayout(this);
        setContentView(contentView);
        // Only on a fresh start: after recreation the capture request is already out and its
        // result still arrives here.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAPTURE);
            } catch (ActivityNotFoundException e) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CAPTURE) {
            return;
        }
        // Without EXTRA_OUTPUT the camera app hands back only a small thumbnail Bitmap under
        // "data", so the JPEG written is of that size.
        Object picture = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? data.getExtras().get("data") : null;
        String outputPath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (!(picture instanceof Bitmap) || outputPath == null) {
            finish();
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(outputPath))) {
            ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finish();
            return;
        }
        handlePicture(getIntent().getStringExtra(KEY_CONTENT_TYPE));
    }

    /** Called once the picture is written; the subclass takes it on from here. */
    public void handlePicture(String contentType) {
    }

    protected void hideView() {
        contentView.setVisibility(View.GONE);
    }
}
