/*
 * Exercises the WeChat paths end to end: login requests sent to the installed WeChat, the toast
 * when WeChat is missing, answers coming back through WXEntryActivity to JS, and shares with their
 * scene, text, link and thumbnail. sentToWeChat drains the main looper so posted work has run,
 * then takes the next started activity, or null when nothing was sent.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    private static Intent sentToWeChat() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loginSendsAnAuthRequestAndABrokenShareNothing() throws Exception {
        // Installed first, so the SDK finds WeChat with the expected signature.
        Start.installWeChat();
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.weiXinLogin("state-7");
        Intent intent = sentToWeChat();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(intent.getExtras());
        // Login asks for the user-info scope and passes the state through unchanged.
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("state-7", req.state);
        AppActivity.weixinShareContent("{\"type\":0,\"title\":\"T\",\"content\":\"C\",\"url\":\"https://game.example/p\"}");
        // Without an imgUrl key the share sends nothing, and ReqState stays 0, the login value.
        assertNull(sentToWeChat());
        assertEquals(0, AppActivity.ReqState);
    }

    @Test
    public void loginWithoutWeChatShowsAToast() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.weiXinLogin("s");
        assertNull(sentToWeChat());
        // With no WeChat installed, no intent is sent and the user sees an install prompt.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAnswerReachesJs() throws Exception {
        Start.installWeChat();
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.weiXinLogin("s");
        sentToWeChat();
        // A code containing a quote arrives escaped in the JS call; a refusal has no code and
        // arrives as the string "null".
        Start.answerWeChat("co\"de");
        Start.answerWeChat(null);
        assertEquals(List.of("FMApp.listenerWxLogin(\"co\\\"de\");", "FMApp.listenerWxLogin(\"null\");"), Start.js());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsTheWebPageToTheChosenScene() throws Exception {
        Start.installWeChat();
        Robolectric.buildActivity(AppActivity.class).setup();
        String json = "{\"title\":\"T\",\"content\":\"C\",\"url\":\"https://game.example/p\",\"type\":";
        AppActivity.weixinShareContent(json + "0,\"imgUrl\":\"" + Start.serveThumb(300) + "\"}");
        SendMessageToWX.Req req = new SendMessageToWX.Req(sentToWeChat().getExtras());
        // Type 0 sends to a chat session and type 1 to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("T", req.message.title);
        assertEquals("C", req.message.description);
        assertEquals("https://game.example/p", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
        // A share sets ReqState to 1, so a later WeChat answer is not taken as a login code.
        assertEquals(1, AppActivity.ReqState);
        // A 150x150 image and a missing one still share.
        AppActivity.weixinShareContent(json + "1,\"imgUrl\":\"" + Start.serveThumb(150) + "\"}");
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, new SendMessageToWX.Req(sentToWeChat().getExtras()).scene);
        AppActivity.weixinShareContent(json + "0,\"imgUrl\":\"\"}");
        // An empty imgUrl still shares, just without thumbnail data.
        assertNull(new SendMessageToWX.Req(sentToWeChat().getExtras()).message.thumbData);
    }
}
