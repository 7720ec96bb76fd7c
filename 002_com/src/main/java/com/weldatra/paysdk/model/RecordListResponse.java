package com.weldatra.paysdk.model;

import java.util.List;

/**
 * The platform-coin deposit record page (what 55).
 */
public class RecordListResponse {

    private String status;
    private List<RecordInfo> records;

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RecordInfo> getRecords() {
        return records;
    }

    public void setRecords(List<RecordInfo> records) {
        this.records = records;
    }
}
