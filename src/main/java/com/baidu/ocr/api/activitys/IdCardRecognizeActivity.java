/*
 * Recognizes the ID card image named by the launching intent and reports the outcome through
 * OcrRecogManager's ocrRecognizeCallback. onCreate binds the views, starts a spinning animation
 * and calls recIDCard with the "idCardSide" and "filePath" extras. The OCR SDK answers on a
 * listener, and each answer is moved onto the UI thread. A "normal" image status reports code 0
 * with the recognized fields, any other status reports -1 with a message, and most errors report
 * the SDK error code; after each report the callback is cleared and
 * ActivityUtil.destroyAllActivitys is called. A fixed set of error codes instead keeps the screen
 * open in a retry state, and onRetry restores the loading state and repeats the same request.
 */
package com.baidu.ocr.api.activitys;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.api.OcrRecogManager;
import com.baidu.ocr.api.util.ActivityUtil;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 识别身份证activity
 */
public class IdCardRecognizeActivity extends BaseActivity {

    private static final String TAG = IdCardRecognizeActivity.class.getName();

    /**
     * Recognized values, written only when the matching Word is non-null, so a field missing from
     * a later result keeps the value from an earlier attempt (null on the first attempt).
     */
    private String mUsername;
    private String gender;
    private String ethnic;
    private String birthday;
    private String address;
    /**
     * Side and path are kept so onRetry can send exactly the same request again.
     */
    private String mIdCardSide;
    private String mFilePath;
    private String mIdCardNum;

    /**
     * Replaced by each startAnim call; cancelAnim stops whichever animator is current.
     */
    private ObjectAnimator mRotationAnimator;
    private TextView mTextIdIng;
    /**
     * These views switch between the loading state and the retry state shown after a network-type
     * error.
     */
    private TextView mTextNetError;
    private TextView mTextCheckNet;
    private Button mBtnReTry;
    private Button mBtnReturnHome;
    private ImageView mImageAnim;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_id_recognize);
        ActivityUtil.addDestroyActivity(this, getClass().getName());

        // initView must run first, because it assigns the views and the animator that the result
        // handlers and cancelAnim use.
        initView();
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the rotation stops here; nothing in this method cancels the pending recognition.
        cancelAnim();
    }

    private void initView() {
        mImageAnim = findViewById(R.id.image_anim);
        mTextIdIng = findViewById(R.id.text_id_ing);
        mTextNetError = findViewById(R.id.text_net_error);
        mTextCheckNet = findViewById(R.id.text_check_net);
        mBtnReTry = findViewById(R.id.btn_retry);
        mBtnReturnHome = findViewById(R.id.btn_return_home);
        startAnim(mImageAnim);
    }

    private void initData() {
        Intent intent = getIntent();
        // With no intent, no request is sent and the spinner keeps turning.
        if (intent != null) {
            mIdCardSide = intent.getStringExtra("idCardSide");
            mFilePath = intent.getStringExtra("filePath");
            recIDCard(mIdCardSide, mFilePath);
        }
    }

    /**
     * Turns the view one full circle (0 to 360 degrees) every 1000 ms and restarts from 0 forever
     * until cancelled.
     */
    private void startAnim(ImageView imageView) {
        mRotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        mRotationAnimator.setDuration(1000);
        mRotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mRotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mRotationAnimator.start();
    }

    private void cancelAnim() {
        // Does nothing when startAnim has not yet created an animator.
        if (mRotationAnimator != null) {
            mRotationAnimator.cancel();
            mRotationAnimator.end();
        }
    }

    /**
     * Direction detection is turned on for the SDK request. filePath is final because both
     * listener closures put it into every response map as "imagePath".
     */
    private void recIDCard(String idCardSide, final String filePath) {
        IDCardParams param = new IDCardParams();
        // filePath must be non-null, since new File(null) throws NullPointerException.
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(final IDCardResult result) {
                // Handling moves to the UI thread because the branches below change views and
                // close activities.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result ends handling without any report, so the callback stays
                        // set and the spinner keeps turning.
                        if (result == null) {
                            return;
                        }
                        // Any status other than "normal" is a failure; for example "reversed_side"
                        // asks for the front of the card, and a status not listed below still
                        // fails, but with an empty message.
                        if (!"normal".equals(result.getImageStatus())) {
                            String text;
                            if ("reversed_side".equals(result.getImageStatus())) {
                                text = "请采集身份证正面信息";
                            } else if ("non_idcard".equals(result.getImageStatus())
                                    || "other_type_card".equals(result.getImageStatus())
                                    || "unknown".equals(result.getImageStatus())) {
                                text = "请采集正确的身份证信息";
                            } else if ("blurred".equals(result.getImageStatus())
                                    || "over_exposure".equals(result.getImageStatus())
                                    || "over_dark".equals(result.getImageStatus())) {
                                text = "身份证照片质量低，请重新采集";
                            } else {
                                text = "";
                            }
                            // The failure map holds imagePath, resultCode -1 and the chosen
                            // message, and -1 is also passed as the callback's code.
                            Map<String, Object> responseMap = new HashMap<>();
                            responseMap.put("imagePath", filePath);
                            responseMap.put("resultCode", -1);
                            responseMap.put("resultMsg", text);
                            // ocrRecognizeCallback must be set before this screen starts. It is
                            // used once and then set to null, so any later report through the same
                            // manager would find null.
                            OcrRecogManager.getInstance().ocrRecognizeCallback.onCallback(-1, responseMap);
                            OcrRecogManager.getInstance().ocrRecognizeCallback = null;
                            ActivityUtil.destroyAllActivitys();
                            return;
                        }

                        Word name = result.getName();
                        // These locals shadow the fields of the same names, which is why the
                        // fields are written through IdCardRecognizeActivity.this.
                        Word gender = result.getGender();
                        Word ethnic = result.getEthnic();
                        Word birthday = result.getBirthday();
                        Word address = result.getAddress();
                        Word idNumber = result.getIdNumber();
                        if (null != name) {
                            mUsername = name.getWords();
                        }
                        if (null != gender) {
                            IdCardRecognizeActivity.this.gender = gender.getWords();
                        }
                        if (null != ethnic) {
                            IdCardRecognizeActivity.this.ethnic = ethnic.getWords();
                        }
                        if (null != birthday) {
                            IdCardRecognizeActivity.this.birthday = birthday.getWords();
                        }
                        if (null != address) {
                            IdCardRecognizeActivity.this.address = address.getWords();
                        }
                        if (null != idNumber) {
                            mIdCardNum = idNumber.getWords();
                        }

                        // On success the map has resultCode 0 and each recognized field. A value
                        // is null when the SDK returned no Word for it on this or any earlier
                        // attempt.
                        Map<String, Object> responseMap = new HashMap<>();
                        responseMap.put("resultCode", 0);
                        responseMap.put("resultMsg", "ocr recog success!");
                        responseMap.put("userName", mUsername);
                        responseMap.put("idcardNumber", mIdCardNum);
                        responseMap.put("gender", IdCardRecognizeActivity.this.gender);
                        responseMap.put("ethnic", IdCardRecognizeActivity.this.ethnic);
                        responseMap.put("birthday", IdCardRecognizeActivity.this.birthday);
                        responseMap.put("address", IdCardRecognizeActivity.this.address);
                        responseMap.put("imagePath", filePath);
                        OcrRecogManager.getInstance().ocrRecognizeCallback.onCallback(0, responseMap);
                        OcrRecogManager.getInstance().ocrRecognizeCallback = null;
                        ActivityUtil.destroyAllActivitys();
                    }
                });
            }

            @Override
            public void onError(final OCRError error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            return;
                        }
                        // These seven codes keep the screen open in the retry state. The callback
                        // is neither called nor cleared, so a later retry can still report.
                        if (error.getErrorCode() == 216630 || error.getErrorCode() == 216634 ||
                                error.getErrorCode() == 282000 || error.getErrorCode() == 282100 ||
                                error.getErrorCode() == 282102 || error.getErrorCode() == 282112 ||
                                error.getErrorCode() == 283504) {
                            // The rotation is stopped first so the network icon is not left
                            // spinning.
                            cancelAnim();
                            mImageAnim.setImageResource(R.mipmap.icon_verify_network);
                            mTextIdIng.setVisibility(View.GONE);
                            mTextCheckNet.setVisibility(View.VISIBLE);
                            mTextNetError.setVisibility(View.VISIBLE);
                            mBtnReTry.setVisibility(View.VISIBLE);
                            mBtnReturnHome.setVisibility(View.VISIBLE);
                        } else if (error.getErrorCode() == 216200 || error.getErrorCode() == 216633) {
                            Map<String, Object> responseMap = new HashMap<>();
                            responseMap.put("imagePath", filePath);
                            responseMap.put("resultCode", error.getErrorCode());
                            responseMap.put("resultMsg", "身份证信息识别错误，请重新采集");
                            OcrRecogManager.getInstance().ocrRecognizeCallback.onCallback(error.getErrorCode(), responseMap);
                            OcrRecogManager.getInstance().ocrRecognizeCallback = null;
                            ActivityUtil.destroyAllActivitys();
                        } else {
                            // Any other code reports the SDK's own message with its code.
                            Map<String, Object> responseMap = new HashMap<>();
                            responseMap.put("imagePath", filePath);
                            responseMap.put("resultCode", error.getErrorCode());
                            responseMap.put("resultMsg", error.getMessage());
                            OcrRecogManager.getInstance().ocrRecognizeCallback.onCallback(error.getErrorCode(), responseMap);
                            OcrRecogManager.getInstance().ocrRecognizeCallback = null;
                            ActivityUtil.destroyAllActivitys();
                        }
                    }
                });
            }
        });
    }

    /**
     * Reverses every change made by the retry branch, creates a new animator and resends the
     * stored side and path through recIDCard.
     */
    public void onRetry(View view) {
        mImageAnim.setImageResource(R.mipmap.icon_loading);
        mTextIdIng.setVisibility(View.VISIBLE);
        mTextCheckNet.setVisibility(View.GONE);
        mTextNetError.setVisibility(View.GONE);
        mBtnReTry.setVisibility(View.GONE);
        mBtnReturnHome.setVisibility(View.GONE);
        startAnim(mImageAnim);
        recIDCard(mIdCardSide, mFilePath);
    }

    public void onReturnHome(View view) {
        // Only this screen closes; no report is sent and ocrRecognizeCallback stays set.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addDestroyActivity call in onCreate through the same class-name key.
        ActivityUtil.removeDestroyActivity(getClass().getName());
    }
}
