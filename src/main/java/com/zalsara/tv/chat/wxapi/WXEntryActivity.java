/*
 * Receives WeChat SDK callbacks and turns a successful authorization into a user profile broadcast
 * over EventBus. onCreate and onNewIntent both hand the incoming intent to the IWXAPI, which calls
 * back onResp. onResp trades the returned code for an access token, then uses that token and
 * openid to fetch user info, each through an HttpHelper GET callback. Failures post
 * "wxLoginError". Success posts "<state>_wxLoginSucc" carrying a WxUserInfo.
 */
package com.zalsara.tv.chat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.fenterex.video.R;
import com.fenterex.video.bean.WxLoginBean;
import com.fenterex.video.bean.WxUserInfo;
import com.quararen.ut.AppCache;
import com.fenterex.video.util.HttpHelper;
import com.quararen.logger.LogUtil;
import com.example.basebean.bean.event.MessageEvent;
import com.quararen.toast.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so onCreate must run before any new intent
     * arrives.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wxpay);

        String argEntity = "YOUR_WX_APP_ID";

        api = WXAPIFactory.createWXAPI(this, argEntity, false);
        api.registerApp(argEntity);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent when this instance is reused instead of
        // recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        LogUtil.d("onResp WXEntryActivity, errCode = " + baseResp.errCode);

        if (baseResp.getType() == 1) {// 微信验证
            if (baseResp.errCode == 0) {
                // The "&code=" prefix lets the authorization code be appended directly onto the
                // token URL below.
                String code = "&code=" + ((SendAuth.Resp) baseResp).code;
                String getToken = "https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code" +
                        "&appid=" + "YOUR_WX_APP_ID" +
                        "&secret=" + "YOUR_WX_APP_SECRET" +
                        code;
                HttpHelper.getInstance().getHttp(getToken, new HttpHelper.CallBack() {
                    @Override
                    public void onResult(String data) {
                        // A body containing "errcode" anywhere counts as failure. Anything else is
                        // parsed as a WxLoginBean without further checks.
                        if (data.contains("errcode")) {
                            LogUtil.e("微信登陆失败");
                            ToastUtil.show(AppCache.getContext(), "微信登陆失败，请重试");
                            EventBus.getDefault().post(new MessageEvent("wxLoginError"));
                        } else {
                            WxLoginBean wxLoginBean = JSON.parseObject(data, WxLoginBean.class);

                            String accessToken = "access_token=" + wxLoginBean.getAccess_token();
                            String openID = "&openid=" + wxLoginBean.getOpenid();
                            String get_user_info = "https://api.weixin.qq.com/sns/userinfo?" + accessToken + openID;

                            HttpHelper.getInstance().getHttp(get_user_info, new HttpHelper.CallBack() {
                                @Override
                                public void onResult(String result) {
                                    LogUtil.d("wx-->" + result);
                                    // The state comes from the original response captured by the
                                    // nested callback, so the event name echoes the state sent
                                    // with the request. For example, state "login" yields
                                    // "login_wxLoginSucc".
                                    String state = ((SendAuth.Resp) baseResp).state;
                                    WxUserInfo userInfo = JSON.parseObject(result, WxUserInfo.class);
                                    EventBus.getDefault().post(new MessageEvent(state + "_wxLoginSucc", userInfo));
                                }
                            });
                        }
                    }
                });
            } else {
                EventBus.getDefault().post(new MessageEvent("wxLoginError"));
            }
        }

        baseResp.getType();
        // Called once getHttp returns, whatever the outcome, so listeners learn the result only
        // from the EventBus events.
        finish();
    }
}
