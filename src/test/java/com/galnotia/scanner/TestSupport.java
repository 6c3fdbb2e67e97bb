package com.galnotia.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.net.ApiResponse;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import server.ScannerServer;

/** Shared steps of the tests: the server stand-in, waiting for replies, following screens. */
final class TestSupport {
    private TestSupport() {
    }

    static ScannerServer server() {
        try {
            // Start failures become IllegalStateException, so callers need no throws clause.
            return ScannerServer.start(8765);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, its clock going on with real time, until condition holds (server
     * replies arrive on other threads).
     */
    static void waitFor(BooleanSupplier condition) {
        // At most 300 rounds of 50 ms looper time plus a 50 ms sleep. That gives about 15 s of
        // wall time and 15 s of looper clock before the assertion fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One more idle runs anything that arrived during the last sleep before the final check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * Waits, without running it, until a reply is queued for the main thread, then restarts the
     * server with fresh state: what the app asks next meets a server that no longer knows it.
     */
    static void restartServerBeforeTheReply() {
        // Idling first empties the queue, so a non-idle looper means a new reply was posted. The
        // wait is up to 600 × 50 ms = 30 s; after that the restart happens anyway.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 600 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        server().stop();
        server();
    }

    /** The screen that from started last, which must be of the given class. */
    static Intent started(Activity from, Class<?> expected) {
        // Robolectric removes the intent it returns, so each start can be checked only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen that from started last, which must be of the given class. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** A white page with the given lines of black text, written as a PNG, as a camera would see it. */
    static java.io.File page(String... lines) {
        try {
            // Height is 120 + 90 px per line, so 3 lines give 390 px. Baselines at 110, 200 and
            // 290 leave room under a 48 pt font.
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(900, 120 + 90 * lines.length,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setColor(java.awt.Color.BLACK);
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 48));
            for (int i = 0; i < lines.length; i++) {
                g.drawString(lines[i], 40, 110 + 90 * i);
            }
            g.dispose();
            // The temp file is not deleted here.
            java.io.File file = java.io.File.createTempFile("page", ".png");
            javax.imageio.ImageIO.write(image, "png", file);
            return file;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the latest toast, also of one shown with a view of its own (ToastUtils). */
    static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // Plain toasts answer getTextOfLatestToast. For a toast with a custom view it returns
        // null, so the text is read from android.R.id.message instead. Null if neither gives text.
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null || toast.getView() == null) {
            return text;
        }
        android.widget.TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Clicks after the screen's guard against double taps (1.2 s of wall time) has passed. */
    static void tap(android.view.View view) {
        try {
            // 1250 ms is the 1.2 s guard plus 50 ms of margin. It is a real sleep because the
            // guard reads wall time, so each tap costs a test 1.25 s.
            Thread.sleep(1250);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
    }

    /** Logs in by SMS code through the app's own requests; returns the token. */
    static String login(String phone) {
        server();
        NetUtils.getInstance().sendSms(phone, 1, new Callback<>());
        // The SMS code is read back from the server, not fixed in the test.
        waitFor(() -> server().smsCode(phone) != null);
        Callback<ApiResponse> reply = new Callback<>();
        NetUtils.getInstance().loginCode(phone, server().smsCode(phone), 0, reply);
        // Only data is awaited; a failed login ends in waitFor's assertion after the timeout.
        waitFor(() -> reply.data != null);
        try {
            String token = new JSONObject(reply.data.data).getString("token");
            CommonData.saveToken(token);
            return token;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A callback that keeps what arrived. */
    static class Callback<T> extends BaseCallback<T> {
        T data;
        /**
         * Stays 0 until onFailed runs; info() treats a non-zero code as failure.
         */
        int code;
        String message;

        @Override
        protected void onSuccess(T data) {
            this.data = data;
        }

        @Override
        protected void onFailed(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
