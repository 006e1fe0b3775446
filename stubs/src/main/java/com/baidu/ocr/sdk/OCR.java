// Stand-in for the Baidu OCR SDK's OCR (com.baidu.ocr.sdk). Recognition runs on Baidu's servers, which
// are not reachable here, so recognizeIDCard answers, on the main thread, onError with
// ERROR_NETWORK_UNREACHABLE (283504, the network failure the code offers a retry for); it never
// answers a result.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    public static final int ERROR_NETWORK_UNREACHABLE = 283504;

    private static final OCR INSTANCE = new OCR();

    private OCR() {
    }

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(ERROR_NETWORK_UNREACHABLE, "the recognition service is not reachable"));
            }
        });
    }
}
