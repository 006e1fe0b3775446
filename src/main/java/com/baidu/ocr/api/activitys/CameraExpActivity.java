/*
 * Extends the camera screen so that a picture whose content type is "IDCardFront" is passed to
 * IdCardRecognizeActivity, with side "front" and the absolute path of pic.jpg in the app's files
 * directory. The screen adds itself to ActivityUtil on create and removes itself on destroy, both
 * keyed by class name. When the recognize screen returns RESULT_OK with data for
 * REQUEST_CODE_RECOGNIZE, the camera view is hidden and the "err_msg" extra is shown in a short
 * toast.
 */
package com.baidu.ocr.api.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.ocr.api.util.ActivityUtil;
import com.baidu.ocr.ui.camera.CameraActivity;

import java.io.File;

public class CameraExpActivity extends CameraActivity {

    private static final String TAG = CameraExpActivity.class.getSimpleName();

    private String mUsername;
    private String mIdCardNum;
    public static final int REQUEST_CODE_RECOGNIZE = 1000;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityUtil.addDestroyActivity(this, getClass().getName());
    }

    @Override
    public void handlePicture(final String contentType) {
        super.handlePicture(contentType);
        // The intent is built and started on the UI thread, after the superclass has handled the
        // picture.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The path is fixed rather than received, so every capture points the recognize
                // screen at the same file under getFilesDir().
                String filePath = new File(getFilesDir(), "pic.jpg").getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    // Only the front-side type starts recognition; an empty, null or any other
                    // content type does nothing here.
                    if ("IDCardFront".equals(contentType)) {
                        Intent intentt = new Intent(CameraExpActivity.this, IdCardRecognizeActivity.class);
                        intentt.putExtra("idCardSide", "front");
                        intentt.putExtra("filePath", filePath);
                        startActivityForResult(intentt, REQUEST_CODE_RECOGNIZE);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RECOGNIZE) {
            if (resultCode == RESULT_OK && data != null) {
                hideView();
                showToast(data.getStringExtra("err_msg"));
            }
        }
    }

    private void showToast(String text) {
        Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.removeDestroyActivity(getClass().getName());
    }
}
