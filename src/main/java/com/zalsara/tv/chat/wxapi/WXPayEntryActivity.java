/*
 * Receives WeChat pay results and rebroadcasts the error code on EventBus under an event name
 * chosen by the payment's extData. onCreate and onNewIntent hand the intent to the IWXAPI, which
 * calls onResp. Only pay-type responses are routed, and only they close the activity.
 */
package com.zalsara.tv.chat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenterex.video.R;
import com.quararen.logger.LogUtil;
import com.example.basebean.bean.event.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Set in onCreate and reused by onNewIntent, which relies on onCreate having run first.
     */
    private IWXAPI api;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wxpay);

        String appId = "YOUR_WX_APP_ID";
        api = WXAPIFactory.createWXAPI(this, appId);

        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        LogUtil.d("onResp WXPayEntryActivity, errCode = " + resp.errCode);

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String extraData = ((PayResp) resp).extData;
            LogUtil.d("onPayFinish, extraData = " + extraData);

            // "vip" maps to the event "wxPay", while "weixin" and "coin" keep their own names. Any
            // other extData posts nothing. In every case errCode travels as the event payload.
            if(extraData.equals("vip")){
                EventBus.getDefault().post(new MessageEvent("wxPay", resp.errCode));
            }else if (extraData.equals("weixin")){
                EventBus.getDefault().post(new MessageEvent("weixin", resp.errCode));
            } else if (extraData.equals("coin")) {
                EventBus.getDefault().post(new MessageEvent("coin", resp.errCode));
            }
            // Sits inside the pay branch, so responses of other types leave the activity open.
            finish();
		}
	}
}
