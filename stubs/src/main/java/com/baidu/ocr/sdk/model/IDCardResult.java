// Stand-in for the Baidu OCR SDK's IDCardResult (com.baidu.ocr.sdk.model): an ID card's recognized
// fields and the image status ("normal", "reversed_side", "non_idcard", ...). The stand-in's OCR never
// recognizes a card (see OCR), so none is ever made.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final String imageStatus;
    private final Word name;
    private final Word gender;
    private final Word ethnic;
    private final Word birthday;
    private final Word address;
    private final Word idNumber;

    IDCardResult(String imageStatus, Word name, Word gender, Word ethnic, Word birthday, Word address, Word idNumber) {
        this.imageStatus = imageStatus;
        this.name = name;
        this.gender = gender;
        this.ethnic = ethnic;
        this.birthday = birthday;
        this.address = address;
        this.idNumber = idNumber;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getAddress() {
        return address;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
