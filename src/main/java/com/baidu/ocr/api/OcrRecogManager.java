/*
 * Holds one shared instance, created when the class loads and reached only through getInstance(),
 * whose single public field carries the recognition callback; assigning the field again replaces
 * any earlier callback.
 */
package com.baidu.ocr.api;

import java.util.Map;

/**
 * Holds the callback that receives the outcome of the next ID card recognition; the recognition
 * screen calls it once with a result code and the recognized fields, then clears it.
 */
public class OcrRecogManager {

    /**
     * Receives the recognition outcome: code 0 with the card's fields on success, else the error
     * code with "resultMsg".
     */
    public interface OcrRecognizeCallback {
        void onCallback(int code, Map<String, Object> response);
    }

    private static final OcrRecogManager INSTANCE = new OcrRecogManager();

    public OcrRecognizeCallback ocrRecognizeCallback;

    /**
     * Private so that getInstance() stays the only way to reach the instance.
     */
    private OcrRecogManager() {
    }

    public static OcrRecogManager getInstance() {
        return INSTANCE;
    }
}
