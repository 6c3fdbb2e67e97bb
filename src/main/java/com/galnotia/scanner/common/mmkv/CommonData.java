package com.galnotia.scanner.common.mmkv;

import android.content.Context;
import android.text.TextUtils;

import com.galnotia.scanner.dialog.FileSortBottomDialog;
import com.galnotia.scanner.manager.login.LoginManager;
import com.tencent.mmkv.MMKV;

/**
 * What the app keeps between runs, in MMKV: the login token, the agreement to the protocol and
 * the document sort order.
 */
public class CommonData {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_AGREE_PROTOCOL = "agree_protocol";
    private static final String KEY_SORT_ORDER = "sort_order";

    /**
     * Every call uses the default MMKV instance, so all keys here share one store.
     */
    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    public static boolean IsLogin() {
        // Logged in means a non-empty token is stored.
        return !TextUtils.isEmpty(getToken());
    }

    public static void saveToken(String token) {
        kv().encode(KEY_TOKEN, token);
    }

    public static String getToken() {
        String token = kv().decodeString(KEY_TOKEN);
        // Never null: a missing token reads as an empty string.
        return token == null ? "" : token;
    }

    /** Logs out: the stored token is removed and the QQ and WeChat sessions are ended. */
    public static void clearAccountInfo(Context context) {
        // The token is removed first, so IsLogin is false even if a logout call throws.
        kv().removeValueForKey(KEY_TOKEN);
        LoginManager.getInstance().qqLogout(context);
        LoginManager.getInstance().wechatOut();
    }

    public static String getAgreeProtocol() {
        // Null until saveAgreeProtocol has stored something.
        return kv().decodeString(KEY_AGREE_PROTOCOL);
    }

    public static void saveAgreeProtocol(String agreement) {
        kv().encode(KEY_AGREE_PROTOCOL, agreement);
    }

    public static int getSortOrder() {
        // Stored as a SortMethod ordinal. createdNO's ordinal is used when nothing is saved.
        return kv().decodeInt(KEY_SORT_ORDER, FileSortBottomDialog.SortMethod.createdNO.ordinal());
    }

    public static void saveSortOrder(int sortOrder) {
        kv().encode(KEY_SORT_ORDER, sortOrder);
    }
}
