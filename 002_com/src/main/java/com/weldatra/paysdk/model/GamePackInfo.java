package com.weldatra.paysdk.model;

/**
 * One gift pack of the pack list.
 */
public class GamePackInfo {

    private String id;
    private String packName;
    private String packDesc;
    // remaining days, an integer text
    private String effectiveDates;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getPackDesc() {
        return packDesc;
    }

    public void setPackDesc(String packDesc) {
        this.packDesc = packDesc;
    }

    public String getEffectiveDates() {
        return effectiveDates;
    }

    public void setEffectiveDates(String effectiveDates) {
        this.effectiveDates = effectiveDates;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
