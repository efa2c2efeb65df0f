/*
 * Android entry activity for a Cocos2d-x JavaScript game that links the game script to native
 * services: WeChat login and web-page sharing, several ad formats (reward video, full-screen
 * video, banner, express feed, interstitial) and analytics events. The script calls the public
 * static methods, which parse JSON arguments and use runOnUiThread to drive the ad objects.
 * Results go back to the script through the listener methods, which post JavaScript calls to the
 * GL thread with evalString. Shared state lives in static fields filled in by onCreate, so the
 * static entry points require the task-root instance to have been created first. Lifecycle
 * callbacks are forwarded to SDKWrapper and AppLog.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.ads.BannerView;
import org.cocos2dx.javascript.ads.CSJFullScreenVideo;
import org.cocos2dx.javascript.ads.CSJRewardVideo;
import org.cocos2dx.javascript.ads.ExpressInsertView;
import org.cocos2dx.javascript.ads.ExpressView;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set only in registerToWX when an app id is configured. weiXinLogin and weixinShareContent
     * use it directly, so that registration must have happened before they are called.
     */
    public static IWXAPI wxApi;
    /**
     * weiXinLogin sets 0 before it checks for WeChat. weixinShareContent sets 1 only after all
     * five JSON fields parse, so a malformed share leaves the previous value in place.
     */
    public static int ReqState = 0;    // 微信   0:授权登录   1:分享网页

    static public TTAdNative mTTAdNative;
    static public CSJFullScreenVideo csjFullScreenVideo;
    static public CSJRewardVideo csjRewardVideo;
    static public BannerView ttBannerView;
    static public ExpressView ttExpressView;
    static public ExpressInsertView ttInsertView;
    /**
     * Empty until onCreate reads the device's ANDROID_ID. The same value later becomes the AppLog
     * user unique ID.
     */
    static public String strIdentifier = "";
    /**
     * Filled in asynchronously by the callback registered in initGame. It reads as empty until
     * that callback fires.
     */
    static public String oaid = "";

    /**
     * Assigned before the task-root check, so a duplicate, non-root instance also replaces it
     * while the ad objects from the root instance stay in place.
     */
    static public AppActivity activity;
    /**
     * Kept so onDestroy can unregister it. It stays null when no WeChat app id is configured, and
     * in a non-root instance, because that instance returns before registerToWX.
     */
    private BroadcastReceiver wxReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if(!isTaskRoot()){
         // 不是任务栈的根Activity时，不再重复初始化
         return;
        }
        SDKWrapper.getInstance().init(this);
        getWindow().addFlags(WindowManager.LayoutParams .FLAG_KEEP_SCREEN_ON);
        // Read before initGame because initGame passes strIdentifier to AppLog.setUserUniqueID.
        strIdentifier = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("AD_TAG", "唯一码："+strIdentifier);
        registerToWX();
        initGame();
        initTurboAgent();
    }

    private void initTurboAgent () {
    }
    /**
     * FrameLayout draws later children on top, so a view added here covers the children added
     * before it.
     */
    public void addSplashView(View splashView) {
        mFrameLayout.addView(splashView);
    }

    /*-----------------微信登录,分享-----------------*/
    //注册微信
    private void registerToWX() {
        //注册到微信
        if (AppConfig.wxAppId != "") {
            // The final argument true enables the SDK's signature check for this app id.
            wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, true);
            wxApi.registerApp(AppConfig.wxAppId);
            Log.i("AD_TAG", "注册微信");
            // Re-registers the app id whenever WeChat broadcasts this refresh action. The receiver
            // is tied to this activity's context, and onDestroy unregisters it.
            this.registerReceiver(wxReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    wxApi.registerApp(AppConfig.wxAppId);
                }
            },new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }else {
            Log.e("AD_TAG", "没有微信ID");
        }
    }
    /**
     * Sends an OAuth request with the snsapi_userinfo scope. WeChat echoes state back in its
     * response, so the caller can match replies to requests. The response is not handled here;
     * listener_weiXin forwards the resulting code to the script.
     */
    public static void weiXinLogin(String state) {
        ReqState = 0;
        // The Toast is posted through runOnUiThread so it can be shown even when this method is
        // called off the main thread.
        if (!wxApi.isWXAppInstalled()) {
            activity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        wxApi.sendReq(req);
        Log.i("AD_TAG", "发送登录请求"+req.state);
    }

    /**
     * Expects JSON with type, title, content, url and imgUrl. If any key is missing, a
     * JSONException is logged and nothing is sent. For example, {"type":1,...} goes to Timeline; a
     * type other than 0 or 1 leaves scene at the request's default.
     */
    public static void weixinShareContent(String mJsonData){
        if (!wxApi.isWXAppInstalled()) {
            activity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(mJsonData);
            int type = jsonObject.getInt("type");             // 0:分享给好友; 1:分享到朋友圈
            String title = jsonObject.getString("title");     // 标题
            String content = jsonObject.getString("content"); // 内容
            String httpUrl = jsonObject.getString("url");     // 链接
            String imgUrl = jsonObject.getString("imgUrl");   // 预览图地址

            ReqState = 1;
            // Thumbnails are scaled to a 150x150 square before compression.
            int THUMB_SIZE = 150;
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = httpUrl;

            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = title;
            msg.description = content;

            // returnBitMap fetches over the network on the calling thread. Android rejects network
            // access on the main thread, so this method must run off it.
            Bitmap thumbBmp = returnBitMap(imgUrl);   //returnBitMap 根据网络地址返回Bitmap
            // Shared without a thumb when the image can't be fetched or decoded.
            if (thumbBmp != null) {
                Bitmap resBmp = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
                // A 150x150 image comes back itself.
                if (resBmp != thumbBmp) {
                    thumbBmp.recycle();
                }
                // The scaled bitmap is re-encoded through compressBitmap before UIUtils turns it
                // into the thumbData bytes.
                msg.thumbData = UIUtils.bmpToByteArray(compressBitmap(resBmp),true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Produces "webpage" followed by the current time in milliseconds, so two shares
            // differ unless they happen in the same millisecond.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            if(type == 0){
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            else if (type == 1){
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            wxApi.sendReq(req);
        } catch (JSONException e) {
            Log.e("AD_TAG", "createInsertAd 异常错误："+e.getMessage());
        }
    }

    //对bitmap进行质量压缩
    public static Bitmap compressBitmap(Bitmap image) {
        // Returns a newly decoded bitmap with the same pixel size but JPEG quality loss. JPEG
        // drops any alpha channel, so transparent areas do not survive.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，
        // Qualities are tried in the order 90, 80, down to 0, which is at most ten more encodings.
        // After quality 0, options becomes -10 and the loop ends even if the data is still above
        // 204800 bytes. For example, 300 KB at quality 100 and 150 KB at quality 90 stops after
        // one pass and returns the quality-90 image.
        int options = 90;

        //循环判断如果压缩后图片是否大于200kb,大于继续压缩
        while ((baos.toByteArray().length) > (200 * 1024) && (options >= 0)) {
            // 重置baos即清空baos
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm);// 把ByteArrayInputStream数据生成图片
    }

    private static String buildTransaction(final String type) {
        // A null type yields only the millisecond digits. Any other type is used as a prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static Bitmap returnBitMap(String url) {
        Log.i("returnBitMap", "url="+url);
        // Null when the URL is malformed or the connection or the read fails.
        Bitmap bitmap;
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        try {
            URLConnection conn = myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream also returns null when the downloaded bytes are not a decodable image.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }

    // 转义后再拼入JS字符串字面量
    private static String escapeJs(String value) {
        // A null value is returned as null, and Java string concatenation then writes it as the
        // text null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. For example, a"b becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    public static void listener_weiXin(final String code) {
        // evalString is posted with runOnGLThread so the script call runs on the GL thread rather
        // than the calling thread.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("FMApp.listenerWxLogin(\"" + escapeJs(code) + "\");");
            }
        });
    }

    /*------------------------------------*/
    private void initGame () {
        // 判断设备旋转方向
        int nDirection = activity.getResources().getConfiguration().orientation;
        // Landscape sets VERTICAL to false. Portrait, and any other orientation value, sets it to
        // true.
        if (nDirection == Configuration.ORIENTATION_LANDSCAPE) {
            AppConfig.VERTICAL = false;
        } else {
            AppConfig.VERTICAL = true;
        }
        UIUtils.getScreenSize(activity);

        //------头条-----------
        UMConfigure.getOaid(activity, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String s) {
                Log.i("AD_TAG", "oaid:" + s);
                oaid = s;
            }
        });
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "danzhuchaoren01");
        config.setUriConfig(0);
        config.setEnablePlay(true);
        AppLog.init(this, config);
        //---------------投放
        // Registration and the purchase are reported on the first launch only.
        SharedPreferences prefs = getSharedPreferences("AppLog", MODE_PRIVATE);
        // The flag sits under the key reported in the private preferences file AppLog. Clearing
        // app data resets it, and the events are then sent again. apply writes asynchronously.
        if (!prefs.getBoolean("reported", false)) {
            GameReportHelper.onEventRegister("wechat", true);
            GameReportHelper.onEventPurchase("gift", "flower", "008", 1, "wechat", "¥", true, 1);
            prefs.edit().putBoolean("reported", true).apply();
        }
        // Uses the ANDROID_ID that onCreate read before calling initGame.
        AppLog.setUserUniqueID(strIdentifier);
        //---------------投放

        TTAdManagerHolder.init(this);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);//申请必要权限

        // Each ad object is created once here, and the static show and hide methods use these
        // fields directly.
        csjFullScreenVideo = new CSJFullScreenVideo();
        csjRewardVideo = new CSJRewardVideo();

        // ttBannerView exists only when a banner id is configured. Every banner entry point below
        // uses it, so they depend on that id being set.
        if(AppConfig.buAd_bannerId != ""){
            ttBannerView = new BannerView();
            ttBannerView.createView();
        }else{
            Log.e("AD_TAG","没有注册Banner");
        }

        ttExpressView = new ExpressView();
        ttExpressView.createView();

        // The interstitial is only constructed here; createInsertAd loads it.
        ttInsertView = new ExpressInsertView();
    }
    public static String getIdentifierForIdentifier(){
        return strIdentifier;
    }
    public static String getScreenSize(){
        // Width and height in dp joined by a colon, for example "360:640".
        return UIUtils.getScreenWidthDp()+":"+UIUtils.getScreenHeightDp();
    }
    public static void showCSJ_Video() {
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                csjRewardVideo.showView();
            }
        });
    }
    /**
     * userId and extra are effectively final, so the anonymous Runnable can capture them.
     */
    public static void showCSJ_extraVideo(String userId, String extra) {
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                csjRewardVideo.showView(userId,extra);
            }
        });
    }
    public static void showCSJ_FullScreenVideo() {
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // The full-screen video is shown with an empty string as its argument.
                csjFullScreenVideo.showView("");
            }
        });
    }
    /*============================================================ Banner ================================================================*/
    public static void createBanner(String mJsonData) {
        // left, top, width and autoShow are required; if any is missing, the banner is not loaded
        // and the error is logged. bannerWidth and bannerHeight default to 600 and 90 and are
        // truncated to int, so 640.7 becomes 640. slotId overrides AppConfig.buAd_bannerId.
        try {
            JSONObject jsonObject = new JSONObject(mJsonData);
            final float centerX = (float) jsonObject.getDouble("left");
            final float centerY = (float) jsonObject.getDouble("top");
            final float widthRatio = (float) jsonObject.getDouble("width");
            final boolean autoShow = jsonObject.getBoolean("autoShow");

            int bannerWidth = 600;
            int bannerHeight = 90;
            if(jsonObject.has("bannerWidth")){
                bannerWidth = (int) jsonObject.getDouble("bannerWidth");
            }
            if(jsonObject.has("bannerHeight")){
                bannerHeight = (int) jsonObject.getDouble("bannerHeight");
            }
            String bannerId = AppConfig.buAd_bannerId;
            if(jsonObject.has("slotId")){
                bannerId = jsonObject.getString("slotId");
            }
            // Copies into final locals so the anonymous Runnable can capture the possibly
            // reassigned values.
            final int finalBannerWidth = bannerWidth;
            final int finalBannerHeight = bannerHeight;
            final String finalBannerId = bannerId;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    ttBannerView.loadView(centerX,centerY,widthRatio, finalBannerWidth, finalBannerHeight, autoShow, finalBannerId);
                }
            });
        } catch (JSONException e) {
            Log.e("AD_TAG","createBanner 异常错误："+e.getMessage());
        }
    }
    /**
     * Parses an optional x and y and passes them to BannerView.showView on the UI thread.
     */
    public static void showBanner(String mJsonData) {
        // -999 remains when no JSON is given. If x parses but y is missing, only ratioY keeps
        // -999.
        float ratioX = -999f;
        float ratioY = -999f;
        if(mJsonData != "") {
            try {
                JSONObject jsonObject = new JSONObject(mJsonData);
                ratioX = (float) jsonObject.getDouble("x");
                ratioY = (float) jsonObject.getDouble("y");
            } catch (JSONException e) {
                Log.e("AD_TAG","createBanner 异常错误："+e.getMessage());
            }
        }
        final float finalX = ratioX;
        final float finalY = ratioY;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ttBannerView.showView(finalX, finalY);
            }
        });
    }
    public static void hideBanner() {
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ttBannerView.hideView();
            }
        });
    }
    public static void showAutoBanner() {
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ttBannerView.showAuto();
            }
        });
    }
    public static void hideAutoBanner() {
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ttBannerView.hideAuto();
            }
        });
    }
    public static void showAutoExpress() {
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ttExpressView.showAuto();
            }
        });
    }
    public static void hideAutoExpress() {
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ttExpressView.hideAuto();
            }
        });
    }

    /*==============================================头条插屏广告===================================================*/
    //插屏广告投放
    public static void createInsertAd(String mJsonData) {
        // Both width and autoShow are required; if either is missing, nothing loads and the error
        // is logged.
        try {
            JSONObject jsonObject = new JSONObject(mJsonData);
            final float widthRatio = (float) jsonObject.getDouble("width");
            final boolean autoShow = jsonObject.getBoolean("autoShow");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    ttInsertView.loadView(widthRatio, autoShow);
                }
            });

        } catch (JSONException e) {
            Log.e("AD_TAG", "createInsertAd 异常错误："+e.getMessage());
        }
    }
    public static void showInsertAd() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ttInsertView.showView();
            }
        });
    }
    /*==============================================头条信息流广告===================================================*/
    //信息流广告投放
    public static void createExpressAd(String mJsonData) {
        // Same inputs as createBanner, without the size fields. When slotId is absent, the
        // built-in express slot id is used.
        try {
            JSONObject jsonObject = new JSONObject(mJsonData);
            final float centerX = (float) jsonObject.getDouble("left");
            final float centerY = (float) jsonObject.getDouble("top");
            final float widthRatio = (float) jsonObject.getDouble("width");
            final boolean autoShow = jsonObject.getBoolean("autoShow");

            String expressId = "YOUR_EXPRESS_SLOT_ID";
            if(jsonObject.has("slotId")){
                expressId = jsonObject.getString("slotId");
            }
            final String finalExpressId = expressId;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    ttExpressView.loadView(centerX,centerY,widthRatio, autoShow, finalExpressId);
                }
            });
        } catch (JSONException e) {
            Log.e("AD_TAG","createExpressAd 异常错误："+e.getMessage());
        }
    }
    /**
     * Works like showBanner: -999 stays for coordinates that are not parsed, so a JSON object with
     * only x keeps ratioY at -999.
     */
    public static void showExpress(String mJsonData) {
        float ratioX = -999f;
        float ratioY = -999f;
        if(mJsonData != "") {
            try {
                JSONObject jsonObject = new JSONObject(mJsonData);
                ratioX = (float) jsonObject.getDouble("x");
                ratioY = (float) jsonObject.getDouble("y");
            } catch (JSONException e) {
                Log.e("AD_TAG","createBanner 异常错误："+e.getMessage());
            }
        }
        final float finalX = ratioX;
        final float finalY = ratioY;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ttExpressView.showView(finalX, finalY);
            }
        });
    }
    public static void hideExpress() {
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ttExpressView.hideView();
            }
        });
    }
    /*==============================================Umeng事件上传===================================================*/
    // 友盟游戏数据统计
    public static void sendEventUmeng(String event_id,String mJsonData) {
        // Copies every top-level key into a map and records it as one Umeng event. Values keep the
        // types JSONObject.get returns, so {"level":3} becomes level mapped to the Integer 3, and
        // nested objects stay JSONObject. If parsing fails, the error is logged and no event is
        // sent.
        Log.i("AD_TAG","收到数据："+event_id+"->"+mJsonData);
        try {
            JSONObject jsonObject = new JSONObject(mJsonData);
            Map map = new HashMap();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()){
                String key = keys.next();
                map.put(key,jsonObject.get(key));
            }
            Log.d("AD_TAG", "成功发送数据："+event_id+"->"+map.toString());
            MobclickAgent.onEventObject(activity,event_id,map);
        } catch (JSONException e) {
            Log.d("AD_TAG", e.getMessage());
        }
    }
    /*==============================================监听===================================================*/
    /*====================  头条激励视频监听   ======================*/
    public static void listenerCSJ_Video_Close(final String param) {
        // param is ignored; the script always receives the fixed string close.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("FMApp.listenerVideo(\"close\");");
            }
        });
    }
    public static void listenerCSJ_Video_finish(final String param) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("FMApp.listenerVideo(\"finish\");");
            }
        });
    }
    public static void listenerCSJ_Video_Error(final String param) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("FMApp.listenerVideo(\"error\");");
            }
        });
    }
    /*============================ 头条Banner监听 =============================*/
    public static void listenerBanner(final String param) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // param goes between double quotes as is, without escapeJs, so it must not contain
                // quotes, backslashes or line breaks.
                Cocos2dxJavascriptJavaBridge.evalString("FMApp.listenerBanner(\""+param+"\");");
            }
        });
    }
    /*============================ 头条插屏广告监听 =============================*/
    public static void listenerInsertAd(final String param) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Same rule as listenerBanner: param is inserted raw inside the quoted JavaScript
                // argument.
                Cocos2dxJavascriptJavaBridge.evalString("FMApp.listenerInsertAd(\""+param+"\");");
            }
        });
    }
    /*============================ 头条信息流广告监听 =============================*/
    public static void listenerExpressAd(final String param) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Same rule as listenerBanner: param is inserted raw inside the quoted JavaScript
                // argument.
                Cocos2dxJavascriptJavaBridge.evalString("FMApp.listenerExpressAd(\""+param+"\");");
            }
        });
    }

    /*========================*/
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // 创建带8位模板缓冲的EGL配置
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // Passes the surface to SDKWrapper before it is returned to the engine.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }
    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        AppLog.onResume(this);// 在每个要监控的Activity均实现此onResume方法
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        // Paired with AppLog.onResume in onResume.
        AppLog.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs before the task-root check so any registered receiver is always released; non-root
        // instances never register one.
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
        if(!isTaskRoot()){
            return;
        }
        // Only the task-root instance, which ran SDKWrapper.init, tears SDKWrapper down.
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper sees the back press before the activity's default handling, which may finish
        // the activity.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // SDKWrapper is notified before super.onStart, unlike onResume, where super runs first.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }
}
