package com.weldatra.paysdk.model;

import java.util.List;

/**
 * The gift pack list (what 36).
 */
public class PackRecordList {

    private List<GamePackInfo> records;

    public List<GamePackInfo> getRecords() {
        return records;
    }

    public void setRecords(List<GamePackInfo> records) {
        this.records = records;
    }
}
