package com.galnotia.scanner.config;

import android.content.Context;

import com.galnotia.scanner.common.AppUtil;

/**
 * The server's addresses for the environment named by the manifest's ENV_DATA. The base URL is
 * the manifest setting DEV_BASE_URL (ENV_DEV) or BASE_URL (any other environment); the pages and
 * the spreadsheet preview are served under it.
 */
public class ApiConst {
    public static String BASE_URL = "";
    public static String URL_SERVICE_PROTO = "";
    public static String URL_PRIVACY_PROTO = "";
    public static String URL_PAY_PROTO = "";
    public static String URL_PROBLEM = "";
    /** The QQ app's chat uri; the QQ number follows it. */
    public static String URL_QQ_REPORT = "mqqwpa://im/chat?chat_type=wpa&uin=";
    /** The spreadsheet preview page; the file's URL follows it. */
    public static String OFFICE_URL = "";

    /**
     * This must run before the page and office URLs are read, because until then they are empty
     * strings.
     */
    public void init(Context context, String env) {
        String key = "ENV_DEV".equals(env) ? "DEV_BASE_URL" : "BASE_URL";
        // The localhost address is used when the manifest has no value for key. The paths below
        // are joined directly, so the base must end with a slash.
        BASE_URL = AppUtil.getMetaValue(context, key, "http://localhost:8765/");
        URL_SERVICE_PROTO = BASE_URL + "page/service.html";
        URL_PRIVACY_PROTO = BASE_URL + "page/privacy.html";
        URL_PAY_PROTO = BASE_URL + "page/pay.html";
        URL_PROBLEM = BASE_URL + "page/problem.html";
        OFFICE_URL = BASE_URL + "office/view?src=";
    }
}
