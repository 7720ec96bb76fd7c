package com.weldatra.paysdk.model;

import java.util.List;

/**
 * The game spend record page (what 65).
 */
public class RecordListResult {

    private List<RecordInfo> records;

    public List<RecordInfo> getRecords() {
        return records;
    }

    public void setRecords(List<RecordInfo> records) {
        this.records = records;
    }
}
