/*
 * Gson maps the data part of the pay/wechat reply into info, and its string fields are handed on
 * as the parameters of WeChat's pay request. info is null when the reply's data has no info key.
 */
package com.galnotia.scanner.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a WeChat order: the parameters of the WeChat pay request.
 */
public class WeixinPayData {
    @SerializedName("info")
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        @SerializedName("appid")
        private String appid;
        @SerializedName("partnerid")
        private String partnerid;
        /**
         * WeChat returns this same prepay id in its pay result, and WXPayEntryActivity uses it as
         * the order id to query.
         */
        @SerializedName("prepayid")
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and the annotation binds it to
         * the JSON key.
         */
        @SerializedName("package")
        private String packageX;
        @SerializedName("noncestr")
        private String noncestr;
        /**
         * Kept as the text the reply sends, not as a number.
         */
        @SerializedName("timestamp")
        private String timestamp;
        @SerializedName("sign")
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
