/*
 * Holds the ids and keys that SDK setup and ad requests read when they run, plus the orientation
 * flag. The fields are mutable statics, so AdsTest can swap buAd_videoId for one call and then
 * restore it.
 */
package org.cocos2dx.javascript;

// 各平台参数，发布前替换为真实值
public class AppConfig {
    public static String wxAppId = "YOUR_WX_APP_ID";
    public static String umengAppKey = "YOUR_UMENG_APP_KEY";
    public static String umengChannel = "YOUR_UMENG_CHANNEL";
    public static String buAd_appId = "YOUR_AD_APP_ID";
    public static String buAd_bannerId = "YOUR_BANNER_SLOT_ID";
    public static String buAd_videoId = "YOUR_REWARD_VIDEO_SLOT_ID";
    public static String buAd_fullVideoId = "YOUR_FULL_SCREEN_VIDEO_SLOT_ID";
    public static String buAd_insertId = "YOUR_INTERSTITIAL_SLOT_ID";
    // 竖屏为true，由initGame按屏幕方向设置
    public static boolean VERTICAL = true;
}
