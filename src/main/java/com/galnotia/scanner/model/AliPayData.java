package com.galnotia.scanner.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of an Alipay order: the order string to pay and the order's id.
 */
public class AliPayData {
    /**
     * Gson leaves info null when the reply has no info field; check it before getInfo().getUrl().
     */
    @SerializedName("info")
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        @SerializedName("url")
        private String url;
        @SerializedName("order_id")
        private String orderId;

        public String getUrl() {
            return url;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
