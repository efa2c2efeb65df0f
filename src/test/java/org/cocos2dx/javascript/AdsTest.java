/*
 * Drives each ad type through AppActivity's static entry points on a 400 x 600 dp screen at
 * density 1, so dp and pixels match. It then checks the JS calls logged, the dialog, and the
 * containers' visibility, size and position. The frame layout holds the game view at index 0, the
 * banner container at 1 and the feed container at 2.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp-mdpi")
public class AdsTest {
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Drains the main looper first so that posted callbacks have logged their JS calls. The log
     * keeps growing within a test, so later results include earlier ones.
     */
    private static List<String> js() {
        shadowOf(Looper.getMainLooper()).idle();
        return Start.js();
    }

    // The container at index holds one ad view of width x height dp, centred at (centerX, centerY) dp.
    private void assertAdShownAt(int index, float centerX, float centerY, int width, int height) {
        ViewGroup container = (ViewGroup) activity.mFrameLayout.getChildAt(index);
        assertEquals(View.VISIBLE, container.getVisibility());
        ViewGroup.LayoutParams ad = container.getChildAt(0).getLayoutParams();
        assertEquals(width, ad.width);
        assertEquals(height, ad.height);
        // Position is checked at the center, allowing half a dp for the truncated size.
        assertEquals(centerX, container.getX() + width / 2f, 0.5f);
        assertEquals(centerY, container.getY() + height / 2f, 0.5f);
    }

    @Test
    public void rewardVideoFinishesThenCloses() {
        AppActivity.showCSJ_Video();
        // Exactly one finish comes before the close.
        assertEquals(List.of("FMApp.listenerVideo(\"finish\");", "FMApp.listenerVideo(\"close\");"), js());
    }

    @Test
    public void rewardVideoWithoutCodeIdFails() {
        String videoId = AppConfig.buAd_videoId;
        // An empty slot id makes the load fail; the id is restored before asserting, so a failed
        // assertion cannot leave it empty for other tests.
        AppConfig.buAd_videoId = "";
        AppActivity.showCSJ_extraVideo("user", "extra");
        AppConfig.buAd_videoId = videoId;
        assertEquals(List.of("FMApp.listenerVideo(\"error\");"), js());
    }

    @Test
    public void fullScreenVideoIsShownForTheConfiguredId() {
        AppActivity.showCSJ_FullScreenVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("TTAdSdk").stream()
                .anyMatch(item -> item.msg.startsWith("full-screen video shown codeId=" + AppConfig.buAd_fullVideoId + " ")));
    }

    @Test
    public void bannerIsPlacedHiddenAndMoved() {
        AppActivity.createBanner("{\"left\":0.5,\"top\":0.9,\"width\":0.8,\"autoShow\":true,\"bannerWidth\":600,\"bannerHeight\":100}");
        assertEquals(List.of("FMApp.listenerBanner(\"load\");", "FMApp.listenerBanner(\"show\");"), js());
        // Width is 400 * 0.8 = 320 dp and height 320 * 100 / 600 = 53.3, laid out as 53; the
        // center is (400 * 0.5, 600 * 0.9) = (200, 540).
        assertAdShownAt(1, 200, 540, 320, 53);
        AppActivity.hideBanner();
        js();
        assertEquals(View.GONE, activity.mFrameLayout.getChildAt(1).getVisibility());
        AppActivity.showBanner("{\"x\":0.25,\"y\":0.1}");
        js();
        // Showing moves the same container to (400 * 0.25, 600 * 0.1) = (100, 60).
        assertAdShownAt(1, 100, 60, 320, 53);
    }

    @Test
    public void feedAdIsLoadedThenShown() {
        AppActivity.createExpressAd("{\"left\":0.5,\"top\":0.5,\"width\":0.5,\"autoShow\":false}");
        assertEquals(List.of("FMApp.listenerExpressAd(\"load\");"), js());
        assertEquals(View.GONE, activity.mFrameLayout.getChildAt(2).getVisibility());
        AppActivity.showExpress("");
        // Index 1, because the earlier load entry is still in the log.
        assertEquals("FMApp.listenerExpressAd(\"show\");", js().get(1));
        // Ratio 0.5 gives a 200 dp square centered at (200, 300), the position set at creation.
        assertAdShownAt(2, 200, 300, 200, 200);
    }

    @Test
    public void interstitialIsShownAndClosed() {
        AppActivity.createInsertAd("{\"width\":0.7,\"autoShow\":false}");
        AppActivity.showInsertAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertEquals(List.of("FMApp.listenerInsertAd(\"load\");", "FMApp.listenerInsertAd(\"show\");",
                "FMApp.listenerInsertAd(\"close\");"), js());
    }

    @Test
    public void bannerWithAKeyMissingLoadsNothing() {
        AppActivity.createBanner("{\"left\":0.5,\"top\":0.9,\"autoShow\":true}");
        // Without width, bannerWidth and bannerHeight, nothing reaches JS, not even an error.
        assertEquals(List.of(), js());
    }
}
