package com.weldatra.paysdk.model;

/**
 * One row of a deposit or spend record list: the time and the platform-coin amount.
 */
public class RecordInfo {

    private String time;
    private String ptb;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPtb() {
        return ptb;
    }

    public void setPtb(String ptb) {
        this.ptb = ptb;
    }
}
