package com.weldatra.paysdk.model;

/**
 * A received gift pack code (what 57).
 */
public class PackCodeEntity {

    private String packName;
    // the pack code
    private String novice;
    private String receiveStatus;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getNovice() {
        return novice;
    }

    public void setNovice(String novice) {
        this.novice = novice;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }
}
