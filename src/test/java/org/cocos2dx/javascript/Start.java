/*
 * Runs the app from a script. It launches AppActivity with a fixed device id and Umeng debug
 * logging, then reads the file named by the system property calls, one call per line with
 * tab-separated fields. Each line either invokes a public static AppActivity method that takes
 * only Strings, installs WeChat, or delivers a WeChat login answer, and then the main looper is
 * drained. report prints what the previous line produced, so each output follows its command. The
 * other tests reuse the static helpers.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.commonsdk.statistics.common.ULog;

import org.cocos2dx.javascript.wxapi.WXEntryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

// The start (see README): launches AppActivity, then plays the game's and WeChat's parts from a file of calls.
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final String JS_TAG = "Cocos2dxJavascriptJavaBridge";

    @Test
    public void run() throws Exception {
        ULog.DEBUG = true;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a7e1d0c");
        Robolectric.buildActivity(AppActivity.class).setup();
        String thumb = serveThumb(300);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            report();
            // {thumb} becomes the served image's address. The -1 limit keeps trailing empty
            // fields, so "showExpress\t" calls showExpress("").
            String[] parts = line.replace("{thumb}", thumb).split("\t", -1);
            String[] args = Arrays.copyOfRange(parts, 1, parts.length);
            System.out.println("> " + line.replace('\t', ' '));
            if (parts[0].equals("installWeChat")) {
                installWeChat();
            } else if (parts[0].equals("wxAnswer")) {
                // wxAnswer without a code sends a refusal.
                answerWeChat(args.length > 0 ? args[0] : null);
            } else {
                Class<?>[] types = new Class<?>[args.length];
                Arrays.fill(types, String.class);
                // The method is found by name and by the number of arguments, all of them String;
                // for example, "createBanner\t{...}" calls createBanner(String). A missing method
                // throws and stops the run.
                Method method = AppActivity.class.getMethod(parts[0], types);
                Object result = method.invoke(null, (Object[]) args);
                if (method.getReturnType() != void.class) {
                    System.out.println("  returned: " + result);
                }
            }
            // Runs the work the call posted, so its output is logged before the next report.
            shadowOf(Looper.getMainLooper()).idle();
        }
        report();
    }

    // Prints what came since the last call.
    private static void report() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(JS_TAG) || item.tag.equals("TTAdSdk") || item.msg.contains("ekv event json is")) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
        ShadowLog.clear();
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.print("  sent to " + intent.getComponent().getPackageName() + ":");
            // Keys are sorted so the output is stable; byte arrays print as their length.
            for (String key : new TreeSet<>(intent.getExtras().keySet())) {
                Object value = intent.getExtras().get(key);
                System.out.print(value == null ? "" : " " + key + "=" + (value instanceof byte[] ? ((byte[]) value).length + " bytes" : value));
            }
            System.out.println();
        }
    }

    // A share image, width x 150, served on this machine; returns its address.
    static String serveThumb(int width) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2196F3);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system choose a free port, which is read back for the address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/thumb.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        // The server is bound to loopback, so the URL uses 127.0.0.1.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/thumb.png";
    }

    /**
     * JS bridge calls logged since the last clear, oldest first.
     */
    static List<String> js() {
        return ShadowLog.getLogsForTag(JS_TAG).stream().map(item -> item.msg).toList();
    }

    // WeChat, signed with the certificate its SDK checks.
    static void installWeChat() throws Exception {
        // The SDK compares WeChat's package signature with this constant, so copying the constant
        // into the installed package lets the SDK treat WeChat as present.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[] {new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    // WeChat's answer to the last login, through the SDK's own channel; no code: refused.
    static void answerWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // A null code is sent as a denied authorisation, the same as a user refusing login.
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + AppConfig.wxAppId;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The token key and a sender context that claims WeChat's package make the message look to
        // the SDK as if it came from WeChat.
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        // The SDK's send starts an activity; that intent launches WXEntryActivity, which hands it
        // to the app's WeChat API.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }
}
