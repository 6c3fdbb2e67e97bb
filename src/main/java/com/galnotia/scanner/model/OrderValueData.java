package com.galnotia.scanner.model;

import com.google.gson.annotations.SerializedName;

/**
 * An order's state: 0 and 1 pending, 2 paid, anything else failed.
 */
public class OrderValueData {
    /**
     * A missing status stays 0, which reads as pending.
     */
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
