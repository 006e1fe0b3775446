/*
 * Plain holder for a moderation verdict; an unset conclusionType stays 0, which is not the passed
 * value 1.
 */
package com.galmeto.base.bean;

/**
 * Reply of the content moderation API: conclusionType 1 is 合规 (passed).
 */
public class AudioResultBean {

    /**
     * conclusion holds the verdict text.
     */
    private String conclusion;
    private int conclusionType;

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public int getConclusionType() {
        return conclusionType;
    }

    public void setConclusionType(int conclusionType) {
        this.conclusionType = conclusionType;
    }

}
