// Stand-in for the Baidu OCR SDK's Word (com.baidu.ocr.sdk.model): one recognized field's text.
package com.baidu.ocr.sdk.model;

public class Word {
    private final String words;

    Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
