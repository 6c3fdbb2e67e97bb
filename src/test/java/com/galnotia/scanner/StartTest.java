/*
 * Drives the splash screen through its three paths: agreeing on first start, declining, and a
 * later start once consent is saved. On agreement the consent flag is stored, the WeChat API
 * object is created and the main screen opens with its home fragment, whose banners come from the
 * server. Declining closes the splash without storing anything, and a saved consent skips the
 * dialog and opens the main screen after a delay of about one second.
 */
package com.galnotia.scanner;

import static com.galnotia.scanner.TestSupport.follow;
import static com.galnotia.scanner.TestSupport.server;
import static com.galnotia.scanner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotia.scanner.activity.MainActivityKt;
import com.galnotia.scanner.activity.SplashActivity;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksForAgreementThenOpensMainWithBanners() {
        server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Before consent the splash only shows the agreement dialog and starts no other screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.findViewById(R.id.tv_confirm).performClick();

        assertEquals("1", CommonData.getAgreeProtocol());
        // The WeChat API object is created only once the user has agreed.
        assertNotNull(((BaseApplication) splash.getApplication()).getWxApi());
        assertTrue(splash.isFinishing());
        MainActivityKt main = follow(splash, MainActivityKt.class);
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The home fragment is reached through the navigation host's child manager, where it is
        // the primary navigation fragment.
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, which is what
        // counts the banners.
        RecyclerView pages = (RecyclerView) ((androidx.viewpager2.widget.ViewPager2)
                home.mBinding.bannerHomeContent.getChildAt(0)).getChildAt(0);
        // Banners come from the server and are awaited, while the five content entries below are
        // already there without waiting.
        waitFor(() -> pages.getAdapter().getItemCount() == 3);
        assertEquals(5, home.mBinding.rvContent.getAdapter().getItemCount());
    }

    @Test
    public void declineClosesTheApp() {
        // No server is started; declining needs no network.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(CommonData.getAgreeProtocol());
    }

    @Test
    public void laterStartOpensMainAfterOneSecondWithoutDialog() {
        // The first splash shows the agreement dialog; saving consent afterward makes the second
        // splash skip it, so only one dialog has been shown.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CommonData.saveAgreeProtocol("1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // 900 ms in, the main screen has not started; after 1100 ms it has, which puts the delay
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        follow(splash, MainActivityKt.class);
        assertTrue(splash.isFinishing());
    }
}
