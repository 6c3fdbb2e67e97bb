/*
 * Launches the app from its manifest launcher, accepts the first-start dialog and follows to the
 * main screen and its mine tab. It then launches again to see whether the agreement dialog comes
 * back. Screens are passed from one step to the next by taking each started intent through follow,
 * and settle gives replies from background threads time to land. Nothing is asserted, so only an
 * exception fails the run.
 */
package com.galnotia.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The app's start, run as the host runs it: the server stand-in, then the manifest's launcher
 * activity. Prints what each screen shows and writes a screenshot of each to target/screens/.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        server.ScannerServer.start(8765);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Takes the first activity the package manager resolves; with more than one launcher, the
        // choice depends on that list's order.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        System.out.println("== launcher: " + launcher.getName());

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // On first start, setup() leaves the agreement dialog showing. Clicking tv_confirm accepts
        // it, and the splash then starts the next screen, which follow picks up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        show("first start: dialog", dialog.getWindow().getDecorView());
        dialog.findViewById(R.id.tv_confirm).performClick();
        Activity main = follow(splash);
        show("main: home", main.getWindow().getDecorView());
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav_view);
        // Selecting the mine item switches tabs; settle then lets that tab's server data arrive
        // before the screenshot.
        nav.setSelectedItemId(R.id.navigation_mine);
        settle();
        show("main: mine", main.getWindow().getDecorView());

        // The second launch runs in the same process with the state the first one left, so the
        // printout shows whether the acceptance was kept.
        Activity again = Robolectric.buildActivity(launcher, launch).setup().get();
        Dialog latest = ShadowDialog.getLatestDialog();
        System.out.println("== later start: agreement asked again? "
                + (latest.isShowing() && latest.findViewById(R.id.tv_confirm) != null));
        // Idling 1 s lets any delayed navigation from the splash fire before follow reads the
        // started intent.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        show("later start: main", follow(again).getWindow().getDecorView());
    }

    /**
     * Removes the next started intent from the source activity's queue, then builds and fully sets
     * up the activity that intent names. It settles before returning.
     */
    private static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = shadowOf(next).getIntentClass().asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return activity;
    }

    /** Lets the server's replies arrive and the main looper run them. */
    private static void settle() {
        // 30 rounds of draining the main looper and sleeping 100 ms, about 3 s in all.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping instead of stopping early.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        texts(root);
        // Math.max(1, ...) keeps the bitmap at least 1×1 for a view that has no size yet, since
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Each run of characters outside a–z becomes one underscore, so "main: home" gives
        // main_home.png and "first start: dialog" gives first_start_dialog.png.
        File out = new File("target/screens/" + name.replaceAll("[^a-z]+", "_") + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   screenshot " + out);
    }

    /**
     * Depth-first walk that prints the text of non-empty TextViews. A view that is not VISIBLE is
     * skipped together with its whole subtree.
     */
    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
