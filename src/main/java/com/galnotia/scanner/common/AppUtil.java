/*
 * Static helpers used across the app. Several of them (channel, version, device id, clipboard)
 * read the application context from ContextProvider, so it must be set before they are called.
 * Device facts come from Build, the package manager and the network interfaces. The rest check
 * phone number formats, measure display width, add images to the gallery and launch the login
 * screen.
 */
package com.galnotia.scanner.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;

import com.galnotia.scanner.activity.login.LoginVerificationActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * App-wide helpers: device and version facts for the request base, phone checks, and small
 * actions (clipboard, gallery, login screen).
 */
public class AppUtil {
    /** Set to 1 once a pay result has come back. */
    public static final AtomicInteger mIntIsBuying = new AtomicInteger(0);

    /**
     * The number must be 1, then a digit from 3 to 9, then nine more digits. An 11-digit number
     * whose second digit is 2 fails here but passes isPhoneLegal.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Reads a manifest meta-data value of the application, or the default when absent. */
    public static String getMetaValue(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all. The value is turned
            // into a string because numeric meta-data comes back as an Integer.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String getChannel() {
        // Falls back to "official" when the CHANNEL meta-data is missing.
        return getMetaValue(ContextProvider.get(), "CHANNEL", "official");
    }

    /** Adds the image file to the system gallery. */
    public static void saveImage(Context context, File file) {
        try {
            // Any exception from the insert is printed and swallowed, so the caller is not told
            // whether the image reached the gallery.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String formatFileDateHHMM(long time) {
        // Makes a new formatter on each call, using the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** An 11-digit number starting with 1. */
    public static boolean isPhoneLegal(String phone) {
        // Looser than isPhoneNumberValid: any second digit is accepted.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * Throws when the package is not found. The two callers below turn that into an empty name or
     * a code of 0.
     */
    private static PackageInfo packageInfo() throws PackageManager.NameNotFoundException {
        Context context = ContextProvider.get();
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getVersionName() {
        try {
            return packageInfo().versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode() {
        try {
            return packageInfo().versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Opens the login screen, from an activity or from any context. */
    public static void returnToLogin(Context context) {
        Intent intent = new Intent(context, LoginVerificationActivity.class);
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isQQClientAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void copyToBoard(String text) {
        // Uses the application context, so no activity is needed; the clip label is "text".
        ClipboardManager clipboard = (ClipboardManager) ContextProvider.get()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Display length: a CJK character counts 2, anything else 1. */
    public static int strActLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each char at or above U+2E80 counts as 2. For example, "ab" followed by two such
            // chars gives 1+1+2+2 = 6. Length is counted in UTF-16 units, so a surrogate pair
            // counts 4.
            length += text.charAt(i) >= 0x2E80 ? 2 : 1;
        }
        return length;
    }

    public static boolean isWeChatAppInstalled(IWXAPI api, Context context) {
        // Only the IWXAPI is consulted; the context argument is not used.
        return api != null && api.isWXAppInstalled();
    }

    public static TinyDB getMyTinyDB(Context context) {
        // Returns a new TinyDB on each call; every instance reads and writes the same preferences
        // file.
        return new TinyDB(context);
    }

    public static String getDeviceId() {
        return DeviceIDUtils.getDeviceId(ContextProvider.get());
    }

    public static String getOS() {
        return "android";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getSerial() {
        // Returns Build.UNKNOWN rather than a hardware serial.
        return Build.UNKNOWN;
    }

    /** The first IPv4 address of this device that is not loopback, else 127.0.0.1. */
    public static String getIp(Context context) {
        try {
            // Interfaces and their addresses are scanned in enumeration order, and the first
            // non-loopback IPv4 address wins, so when several networks are up the result depends
            // on that order. IPv6 addresses are skipped.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // A socket error ends the scan and falls through to the loopback default.
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
