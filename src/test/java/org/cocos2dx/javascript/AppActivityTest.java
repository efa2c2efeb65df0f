/*
 * Checks what AppActivity's launch sets up on a 360 x 640 dp screen: the game view and its surface
 * settings, the screen-on flag, orientation, Umeng, WeChat, the ad objects and the overlay
 * containers. It also covers the path where a second instance skips all of this, Umeng event
 * recording, and splash placement. Static fields of AppActivity and AppConfig keep their values
 * between launches within a test, and several checks depend on that.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.ULog;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppActivityTest {
    @Test
    public void startUpInitialisesTheGameAndItsSdks() {
        // The device id is set before launch, and getIdentifierForIdentifier must return it
        // unchanged.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        View game = activity.mFrameLayout.getChildAt(0);
        assertTrue(game instanceof Cocos2dxGLSurfaceView);
        Object chooser = ReflectionHelpers.getField(game, "mEGLConfigChooser");
        // The surface asks for 5 red, 6 green and 5 blue bits, no alpha, a 16-bit depth buffer and
        // an 8-bit stencil buffer.
        assertEquals(List.of(5, 6, 5, 0, 16, 8), Stream.of("mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize",
                "mStencilSize").map(size -> (int) ReflectionHelpers.getField(chooser, size)).toList());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(AppConfig.VERTICAL);
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("a1b2c3", AppActivity.getIdentifierForIdentifier());
        // Width and height in dp, joined by a colon.
        assertEquals("360:640", AppActivity.getScreenSize());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
        assertFalse(Arrays.asList(AppActivity.wxApi, AppActivity.mTTAdNative, AppActivity.csjRewardVideo,
                AppActivity.csjFullScreenVideo, AppActivity.ttInsertView).contains(null));
        // The banner's and the feed ad's hidden containers lie over the game view.
        assertEquals(3, activity.mFrameLayout.getChildCount());
        // A second launch reports no registration or purchase.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(2, ShadowLog.getLogsForTag("AppLog").stream().filter(item -> item.msg.matches("(register|purchase) .*")).count());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeIsNotVertical() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // VERTICAL follows the orientation at launch.
        assertFalse(AppConfig.VERTICAL);
    }

    @Test
    public void secondInstanceSkipsInitialisation() {
        // Cleared first, so values left by an earlier launch cannot satisfy the null checks below.
        AppActivity.wxApi = null;
        AppActivity.mTTAdNative = null;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // A launch that is not the task root only records itself as the current activity. SDKs,
        // the screen-on flag and the overlay containers are skipped, which leaves only the game
        // view.
        shadowOf(controller.get()).setIsTaskRoot(false);
        AppActivity activity = controller.setup().get();
        assertSame(activity, AppActivity.activity);
        assertNull(AppActivity.wxApi);
        assertNull(AppActivity.mTTAdNative);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(1, activity.mFrameLayout.getChildCount());
    }

    @Test
    public void sendEventUmengRecordsTheTopLevelKeys() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Umeng logs its event JSON only in debug mode.
        ULog.DEBUG = true;
        AppActivity.sendEventUmeng("level_up", "{\"level\":3,\"hero\":\"a\"}");
        // Malformed JSON records no event.
        AppActivity.sendEventUmeng("broken", "{level");
        shadowOf(Looper.getMainLooper()).idle();
        String events = ShadowLog.getLogsForTag("ULog").stream().map(item -> item.msg)
                .filter(msg -> msg.contains("ekv event json is")).toList().toString();
        // The event id and the JSON's top-level keys and values appear in the recorded event.
        assertTrue(events, events.matches(".*\"id\":\"level_up\".*\"level\":3,\"hero\":\"a\".*"));
        assertFalse(events, events.contains("broken"));
    }

    @Test
    public void splashViewLiesOverTheGame() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        View splash = new View(activity);
        activity.addSplashView(splash);
        // The splash is added last, so it draws above the game and the ad containers.
        assertSame(splash, activity.mFrameLayout.getChildAt(activity.mFrameLayout.getChildCount() - 1));
    }
}
