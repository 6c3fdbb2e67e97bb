/*
 * Checks the shell around the home and mine tabs in MainActivityKt: tab switching, the floating
 * button, the two-press back rule and the update offer. Tabs are read through the navigation
 * host's primary fragment, and each tab change is followed by idling the main looper so the
 * fragment transaction has run before the check. The update test calls server() so a newer release
 * is offered, then follows it from the dialog to the install intent.
 */
package com.galnotia.scanner;

import static com.galnotia.scanner.TestSupport.server;
import static com.galnotia.scanner.TestSupport.started;
import static com.galnotia.scanner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galnotia.scanner.activity.MainActivityKt;
import com.galnotia.scanner.activity.camera.CameraActivity;
import com.galnotia.scanner.fragment.HomeFragment;
import com.galnotia.scanner.fragment.MineFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * The navigation host sits at R.id.fragment; its child manager's primary navigation fragment
     * is the tab on screen.
     */
    private static Fragment shown(MainActivityKt main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void tabsSwitchBetweenHomeAndMine() {
        MainActivityKt main = Robolectric.buildActivity(MainActivityKt.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav_view);
        assertTrue(shown(main) instanceof HomeFragment);
        nav.setSelectedItemId(R.id.navigation_mine);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MineFragment);
        // Logged out, the mine tab shows the login/register label.
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.login_btn)).getText().toString());
        nav.setSelectedItemId(R.id.navigation_home);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
        // Coming back to home must leave the fragment visible, not only current.
        assertTrue(shown(main).isVisible());
    }

    @Test
    public void fabOpensCamera() {
        MainActivityKt main = Robolectric.buildActivity(MainActivityKt.class).setup().get();
        main.findViewById(R.id.fab).performClick();
        started(main, CameraActivity.class);
    }

    @Test
    public void backTwiceGoesToTheHomeScreen() {
        MainActivityKt main = Robolectric.buildActivity(MainActivityKt.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the press-again toast and starts nothing.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.press_to_return_desktop), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The second press starts an intent with the home category, sending the user to the
        // launcher while the activity keeps running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(!main.isFinishing());
    }

    @Test
    public void newerReleaseIsOfferedDownloadedCheckedAndInstalled() {
        server();
        MainActivityKt main = Robolectric.buildActivity(MainActivityKt.class).setup().get();
        // The update dialog appears after an asynchronous check, so the test waits until it shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.tv_version_info)).getText().toString());
        // Confirming downloads the package; the dialog closes and the application starts a view
        // intent typed as an APK, whose URI comes from the app's FileProvider authority.
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> !dialog.isShowing());
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.galnotia.scanner.FileProvider", install.getData().getAuthority());
    }
}
