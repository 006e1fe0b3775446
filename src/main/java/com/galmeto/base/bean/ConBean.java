/*
 * Holds an account string and five int values (timestamps, start indexes and assist flags), with
 * field names that match the keys listed in the class comment.
 */
package com.galmeto.base.bean;

public class ConBean {

    /**
     * From_Account : string
     * TimeStamp : 0
     * StartIndex : 0
     * TopTimeStamp : 0
     * TopStartIndex : 0
     * AssistFlags : 0
     */

    private String From_Account;
    /**
     * The timestamps and indexes are ints, so they can only hold values within the 32-bit signed
     * range.
     */
    private int TimeStamp;
    private int StartIndex;
    private int TopTimeStamp;
    private int TopStartIndex;
    private int AssistFlags;

    /**
     * The no-argument constructor leaves every int at 0 and the account null.
     */
    public ConBean() {
    }

    /**
     * Sets every field in declaration order; all five int arguments share one type, so a caller
     * that swaps two of them gets no compile error.
     */
    public ConBean(String from_Account, int timeStamp, int startIndex, int topTimeStamp, int topStartIndex, int assistFlags) {
        From_Account = from_Account;
        TimeStamp = timeStamp;
        StartIndex = startIndex;
        TopTimeStamp = topTimeStamp;
        TopStartIndex = topStartIndex;
        AssistFlags = assistFlags;
    }

    public String getFrom_Account() {
        return From_Account;
    }

    public void setFrom_Account(String From_Account) {
        this.From_Account = From_Account;
    }

    public int getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(int TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public int getStartIndex() {
        return StartIndex;
    }

    public void setStartIndex(int StartIndex) {
        this.StartIndex = StartIndex;
    }

    public int getTopTimeStamp() {
        return TopTimeStamp;
    }

    public void setTopTimeStamp(int TopTimeStamp) {
        this.TopTimeStamp = TopTimeStamp;
    }

    public int getTopStartIndex() {
        return TopStartIndex;
    }

    public void setTopStartIndex(int TopStartIndex) {
        this.TopStartIndex = TopStartIndex;
    }

    public int getAssistFlags() {
        return AssistFlags;
    }

    public void setAssistFlags(int AssistFlags) {
        this.AssistFlags = AssistFlags;
    }
}
