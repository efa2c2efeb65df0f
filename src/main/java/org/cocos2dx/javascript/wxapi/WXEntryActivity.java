/*
 * Receives WeChat's answers. Each intent goes to AppActivity.wxApi, which calls onReq or onResp,
 * and the activity finishes at once without showing anything. Only a response that arrives while
 * ReqState is 0, the value a login leaves, is passed on as the login code; others are only logged.
 */
package org.cocos2dx.javascript.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

// 微信回调入口，微信按 包名.wxapi.WXEntryActivity 启动它
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivity.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns the latest answer.
        setIntent(intent);
        AppActivity.wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("AD_TAG", "微信回调：" + resp.errCode);
        if (AppActivity.ReqState == 0) {
            // 拒绝或取消授权时没有code
            AppActivity.listener_weiXin(((SendAuth.Resp) resp).code);
        }
    }
}
