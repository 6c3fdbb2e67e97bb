package com.galnotia.scanner.model;

import com.google.gson.annotations.SerializedName;

/**
 * The app's settings from the server: the service QQ number and the share text.
 */
public class ConfigData {
    /**
     * Gson fills this from the "list" key inside the reply's data; it stays null when that key is
     * absent.
     */
    @SerializedName("list")
    private Config list;

    public Config getList() {
        return list;
    }

    public static class Config {
        @SerializedName("qq")
        private String qq;
        @SerializedName("app_name")
        private String appName;
        @SerializedName("url")
        private String url;

        public String getQq() {
            return qq;
        }

        public String getAppName() {
            return appName;
        }

        public String getUrl() {
            return url;
        }
    }
}
