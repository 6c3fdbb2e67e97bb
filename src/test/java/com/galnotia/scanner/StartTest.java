package com.galnotia.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.galnotia.scanner.activity.MainActivityKt;
import com.galnotia.scanner.activity.SplashActivity;
import com.galnotia.scanner.common.mmkv.CommonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @org.junit.BeforeClass
    public static void server() throws Exception {
        server.ScannerServer.start(8765);
    }

    @Test
    public void firstStartAsksForAgreementThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("1", CommonData.getAgreeProtocol());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityKt.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivityKt main = Robolectric.buildActivity(MainActivityKt.class, next).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(100); } catch (InterruptedException e) { }
        }
        androidx.fragment.app.Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        System.out.println("fragments: " + host.getChildFragmentManager().getFragments());
        com.galnotia.scanner.fragment.HomeFragment home = (com.galnotia.scanner.fragment.HomeFragment) host.getChildFragmentManager().getFragments().get(0);
        cn.bingoogolapple.bgabanner.BGABanner banner = home.mBinding.bannerHomeContent;
        System.out.println("banner pages: " + ((androidx.viewpager2.widget.ViewPager2) banner.getChildAt(0)).getAdapter().getItemCount());
    }
}
