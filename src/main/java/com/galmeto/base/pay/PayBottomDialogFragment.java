/*
 * Runs a bottom-sheet recharge dialog: it loads recharge tiers as buttons in a PayFlowLayout, lets
 * the user pick a tier and choose Alipay or WeChat, then checks the quota before placing an order.
 * Callers set the room context with setData and setBuryType before the dialog is shown, because
 * init, initData and both order requests read those fields. init binds the views and ends in
 * initData, which fetches the tiers and the Alipay promotion label. A tap on tvPay goes through
 * pay(), which pays at once, asks for a verification code first, or shows a refusal toast,
 * depending on the quota status. EventBus registration lives from onCreateView to onDestroyView,
 * so a bind-success event can refresh the tourist tip while the view exists.
 */
package com.galmeto.base.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.alipay.sdk.app.PayTask;
import com.example.basebean.bean.RechargeListBeanWrap;
import com.example.basebean.bean.RechargeType;
import com.example.basebean.bean.WebTransportModel;
import com.example.basebean.bean.event.MessageEvent;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.logger.LogUtil;
import com.quararen.prouter.PRouter;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.ViewUtil;
import com.galmeto.base.R;
import com.galmeto.base.bridge.IUserProvider;
import com.galmeto.base.constants.AppConstant;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.env.WebUrlConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.config.ConfigReposity;
import com.galmeto.base.service.recharge.RechargeService;
import com.galmeto.base.service.room.RoomReposity;
import com.galmeto.base.widget.MailMarqueeTextView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import web.CommonWebActivity;
import web.WebActivity;
import web.WebDialogFragment;

public class PayBottomDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    PayFlowLayout flowlayout;
    TextView tvGoldInfo;
    private IWXAPI api;
    String liverId;
    ImageView ivClose, imgOherpay, ivTitle;
    TextView tvService, tvRule, tv_balance, tv_tourise_tip, tvAlipayState, tvWeChatState, tvAli, tvPay;
    ConstraintLayout conAliPay;
    LinearLayout llWeChat;
    View viewEffect;
    MailMarqueeTextView tvDiscounts;
    View viewDiscounts;
    ConstraintLayout conslayoutPayUi;
    int order_num;
    /**
     * Passed unchanged as an order parameter by both wxpay and alipay.
     */
    String type;
    /**
     * The tier that will be paid for. It stays null until the user taps a type-0 button, and tvPay
     * refuses to pay while it is null.
     */
    RechargeListBeanWrap currChargeBean;
    /**
     * Sent as a string to both order endpoints; it stays 0 unless setBuryType is called.
     */
    int buryType = 0;
    /**
     * Changed only in onClick, together with the selected state of tvAlipayState and
     * tvWeChatState, so the value and the indicators agree.
     */
    int payType = 0; //0 alipay ,1 wechat
    /**
     * Compared with the in-live-room constant to decide whether the type-1 button opens a dialog
     * over the room or a full activity.
     */
    int liveRoomType = 0;

    /**
     * Makes the dialog cancelable and applies the full-height gravity style before anything is
     * shown.
     */
    public PayBottomDialogFragment() {
        applyCancelable(true);
        applyGravityStyle(GravityEnum.HeightFullScreen);
    }

    /**
     * Must be called before show(). liverId is passed as the anchor id to the order requests and
     * to the web pages opened from the tier buttons.
     */
    public void setData(String liverId, int order_num, String type, int liveRoomType) {
        this.liverId = liverId;
        this.order_num = order_num;
        this.type = type;
        this.liveRoomType = liveRoomType;
    }

    public void setBuryType(int buryType) {
        this.buryType = buryType;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.pay_dialog;
    }

    @Override
    public void createViewModelAndObserveLiveData() {

    }

    /**
     * The isRegistered guard stops a second registration when the view is recreated. onDestroyView
     * undoes it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void init() {
        // Reads the views through getView(), so this needs an inflated view; a null view would
        // fail on the first findViewById.
        View view = getView();
        tv_tourise_tip = view.findViewById(R.id.tv_tourise_tip);
        flowlayout = view.findViewById(R.id.flowlayout);
        tvService = view.findViewById(R.id.tvService);
        tvGoldInfo = view.findViewById(R.id.tvGoldInfo);
        ivClose = view.findViewById(R.id.ivClose);
        ivTitle = view.findViewById(R.id.ivTitle);
        viewEffect = view.findViewById(R.id.viewEffect);
        tv_balance = view.findViewById(R.id.tv_balance);
        tvRule = view.findViewById(R.id.tvRule);
        tvAlipayState = view.findViewById(R.id.tvAlipayState);
        tvWeChatState = view.findViewById(R.id.tvWeChatState);
        imgOherpay = view.findViewById(R.id.imgOherpay);
        conslayoutPayUi = view.findViewById(R.id.ll_pay);
        llWeChat = view.findViewById(R.id.llWeChat);
        conAliPay = view.findViewById(R.id.conAliPay);
        tvAli = view.findViewById(R.id.tvAli);
        tvDiscounts = view.findViewById(R.id.tvDiscounts);
        viewDiscounts = view.findViewById(R.id.view_discounts);
        tvPay = view.findViewById(R.id.tvPay);

        // Alipay starts selected, which matches the default payType of 0.
        tvAlipayState.setSelected(true);
        // The first-recharge title is shown only to users who have not recharged yet.
        if (UserInfoManager.INSTANCE.getLoginModel().isIsrecharge()) {
            ivTitle.setVisibility(View.GONE);
        } else {
            ivTitle.setVisibility(View.VISIBLE);
        }
        api = WXAPIFactory.createWXAPI(getContext(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        tvService.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvRule.setOnClickListener(this);
        tv_tourise_tip.setOnClickListener(this);
        imgOherpay.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        viewEffect.setOnClickListener(this);
        llWeChat.setOnClickListener(this);
        conAliPay.setOnClickListener(this);
        // post defers this until layout has run, so viewDiscounts has its measured width; read
        // earlier, getWidth would return 0.
        viewDiscounts.post(() -> {
            tvDiscounts.setMaxWidth(viewDiscounts.getWidth());
        });
        // Applies the no-promotion layout until getAlipayActivity answers in initData.
        initAlipayState();
        imgOherpay.setSelected(true);
        imgOherpay.setBackgroundResource(R.drawable.live_rec_btn_other_a);
        // This collapses the WeChat row, but initData calls resetChargeUi(true) straight away, so
        // the panel ends expanded, which agrees with imgOherpay being selected.
        resetChargeUi(false);
        initData();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view identity; every listener set in init points to this method.
        if (v == ivClose) {
            dismiss();
        } else if (v == tvService) {
        } else if (v == tvRule) {
            WebTransportModel webTransportModel = new WebTransportModel();
            webTransportModel.url = WebUrlConfig.INSTANCE.getRcRules();
            webTransportModel.title = "充值说明";
            WebDialogFragment webDialogFragment = WebDialogFragment.newInstance();
            webDialogFragment.setData(webTransportModel);
            webDialogFragment.show(getChildFragmentManager());
        } else if (v == tv_tourise_tip) {
            IUserProvider iUserProvider = (IUserProvider) (PRouter.requestServer("/userCenter/WxChatBindDialog"));
            iUserProvider.newWxBindDialog().show(getChildFragmentManager());
        } else if (v == tvPay) {
            // The Alipay install check runs before the null check on the tier, so a phone without
            // Alipay gets that toast first.
            if (payType == 0 && !isAliPayInstalled(getContext())) {
                ToastUtil.show(AppCache.getContext(), "当前手机未安装支付宝！");
                return;
            }
            // Null means no coin tier has been picked, for example when the list request failed
            // and no buttons were added.
            if (currChargeBean == null) {
                ToastUtil.show(AppCache.getContext(), "网络异常");
                return;
            }
            pay();
        } else if (v == imgOherpay) {
            // Toggling imgOherpay expands or collapses the WeChat row, and the selection and its
            // background drawable flip together.
            if (v.isSelected()) {
                v.setSelected(false);
                v.setBackgroundResource(R.drawable.live_rec_btn_other_n);
                resetChargeUi(false);
            } else {
                v.setSelected(true);
                v.setBackgroundResource(R.drawable.live_rec_btn_other_a);
                resetChargeUi(true);
            }
        } else if (v == viewEffect) {
            dismiss();
        } else if (v == conAliPay) {
            // Tapping the method that is already selected changes nothing; otherwise payType and
            // both indicators switch together.
            if (!tvAlipayState.isSelected()) {
                tvAlipayState.setSelected(true);
                tvWeChatState.setSelected(false);
                payType = 0;
            }
        } else if (v == llWeChat) {
            if (!tvWeChatState.isSelected()) {
                payType = 1;
                tvWeChatState.setSelected(true);
                tvAlipayState.setSelected(false);

            }
        }
    }

    /**
     * @param isShow 是否扩展功能
     */
    private void resetChargeUi(boolean isShow) {

        // resetChargeUi changes this params object in place, so the same instance is set back at
        // the end.
        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) conslayoutPayUi.getLayoutParams();

        // Expanded is 120dp with the WeChat row visible; collapsed is 60dp with it gone. A 500 ms
        // ChangeBounds animates the change: on expand the transition is rooted at the container,
        // on collapse at llWeChat.
        if (isShow) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ChangeBounds trans = new ChangeBounds();
                trans.setDuration(500);
                TransitionManager.beginDelayedTransition(conslayoutPayUi, trans);
            }
            linearParams.height = ViewUtil.dip2px(120);
            llWeChat.setVisibility(View.VISIBLE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ChangeBounds trans = new ChangeBounds();
                trans.setDuration(500);
                TransitionManager.beginDelayedTransition(llWeChat, trans);
            }
            linearParams.height = ViewUtil.dip2px(60);
            llWeChat.setVisibility(View.GONE);
        }

        // Setting the params back is what asks for a relayout after the height field was changed.
        conslayoutPayUi.setLayoutParams(linearParams);
    }


    final void wxpay() {
        // Requests a WeChat order for the selected tier's cid with the user uid, liverId, type and
        // buryType. A failure shows the error message as a toast.
        ReposityManager.get().getRepo(ConfigReposity.class)
                .wxpaytradeapi(currChargeBean.getRechargeListBean().getCid(), UserInfoManager.INSTANCE.getUserInfo().getUid(), liverId, "sdk", "sdk", type, String.valueOf(buryType))
                .subscribe(wxOrderBean -> {

                }, throwable -> {
                    ToastUtil.show(AppCache.getContext(), throwable.getMessage());
                });
    }


    final void alipay() {
        // Submits an Alipay order for the selected tier. The mdata of the reply is the order
        // string handed to PayTask.payV2, whose second argument asks the SDK to show its loading
        // indicator.
        ReposityManager.get().getRepo(ConfigReposity.class)
                .submitorder(currChargeBean.getRechargeListBean().getCid(), UserInfoManager.INSTANCE.getUserInfo().getUid(), liverId, "app", "sdk", type, String.valueOf(buryType))
                .subscribe(submitorderBean -> {

                    String orderinfo = submitorderBean.getMdata();
                    LogUtil.d("alipay_orderInfo--> " + orderinfo);

                    final Map<String, String> map = new PayTask(getActivity()).payV2(orderinfo, true);
                    Log.i("alipay_result 1--> ", map.toString());

                    // PayResult wraps the result map returned by the SDK; its result and
                    // resultStatus are read only for logging and the status check below.
                    PayResult payResult = new PayResult(map);

                    String orderNum = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    LogUtil.d("alipay_result 2--> "+orderNum+" -- "+resultStatus);

                    // Only the status "9000" posts SHOW_GETMAGICBOX; every other status ends after
                    // the log line.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new MessageEvent("SHOW_GETMAGICBOX"));
                    }
                }, throwable -> {
                    ToastUtil.show(AppCache.getContext(), throwable.getMessage());
                });
    }

    /**
     * 是否安装支付宝
     */
    public static boolean isAliPayInstalled(Context context) {
        // Resolves a VIEW intent for the alipays scheme; a non-null component means some installed
        // activity handles it, and that is taken to mean Alipay is present.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is fetched again on every resume, so returning from a payment or web page
        // shows the current coins. Errors are only printed.
        ReposityManager.get().getRepo(RoomReposity.class).mycoinremain("" + UserInfoManager.INSTANCE.getUserId())
                .subscribe(bean -> {
                    tv_balance.setText(bean.getCoin_ramin());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    public void initData() {
        // Runs first so the tourist tip is right before the network calls return.
        setTouristTipGone();
        // The listener is set before any button is added, so every button reports to it.
        ReposityManager.get().getRepo(ConfigReposity.class).getRechargeList(UserInfoManager.INSTANCE.getUserId(), 1)
                .subscribe(bean -> {
                    flowlayout.setChangeListener(new PayFlowLayout.ChangeCallback() {
                        @Override
                        public void onChangeSelect(AmountButtonView view, int Select) {

                            // getType picks one of three kinds: 1 opens the page at
                            // sGoldenAutumnBean's href, 2 opens the PAY_PAL web recharge page, and
                            // 0 is a coin tier that becomes the pay target.
                            if (view.getGoldBean().getType() == 1) {
                                // The statistic is fire-and-forget; a failure only prints the stack.
                                ReposityManager.get().getRepo(ConfigReposity.class).buryStatistic(UserInfoManager.INSTANCE.getUserInfo().getUid(), 109).subscribe(result -> {
                                }, throwable -> {
                                    throwable.printStackTrace();
                                });

                                // Inside a live room the page opens as a transparent
                                // WebDialogFragment on the parent fragment manager. A child of
                                // this dialog would be destroyed by the dismiss() that follows.
                                if (liveRoomType == AppConstant.LiveRoomType.INSTANCE.getInLiveRoom()) {
                                    //     直播间
                                    WebTransportModel webTransportModel = new WebTransportModel();
                                    webTransportModel.url = EnvironmentConfig.sGoldenAutumnBean.getHref();
                                    webTransportModel.auid = liverId;
                                    webTransportModel.liveRoomType = liveRoomType;
                                    webTransportModel.burType = 109;
                                    webTransportModel.setTrans(true);
                                    final WebDialogFragment webDialogFragment = WebDialogFragment.newInstance();
                                    webDialogFragment.setData(webTransportModel);
                                    webDialogFragment.show(getParentFragmentManager());
                                    dismiss();
                                } else {
                                    //    充值中心
                                    WebTransportModel webTransportModel = new WebTransportModel();
                                    webTransportModel.url = EnvironmentConfig.sGoldenAutumnBean.getHref();
                                    webTransportModel.title = "星卡";
                                    webTransportModel.burType = 109;
                                    webTransportModel.liveRoomType = liveRoomType;
                                    WebActivity.start(getActivity(), webTransportModel);
                                }


                            } else if (view.getGoldBean().getType() == 2) {
                                WebTransportModel webTransportModel = new WebTransportModel();
                                webTransportModel.url = WebUrlConfig.INSTANCE.getPAY_PAL();
                                webTransportModel.title = getString(R.string.title_str_recharge);
                                webTransportModel.auid = liverId;
                                webTransportModel.isRecharge = true;
                                webTransportModel.rechargeType = RechargeType.Gift;

                                // RechargeService is told the Gift recharge type before the web
                                // recharge page opens.
                                RechargeService.Companion.recharge(webTransportModel.rechargeType.getType());
                                CommonWebActivity.start(getActivity(), webTransportModel);


                            } else if (view.getGoldBean().getType() == 0) {
                                currChargeBean = view.getGoldBean();
                                String text = "";
                                // The perks line is added only for the first button (Select 0) and
                                // only for users who have never recharged, the same case in which
                                // that button is built highlighted. For example, coins 60 and rmb
                                // 6 on a first recharge give "60金币、6经验" followed by the perks
                                // line.
                                if (Select == 0 && !UserInfoManager.INSTANCE.getLoginModel().isIsrecharge())
                                    text = "\n新贵标识(7天)、抽奖机会(1次)";

                                tvGoldInfo.setText(currChargeBean.getRechargeListBean().getCoins() + "金币、" + currChargeBean.getRechargeListBean().getRmb() + "经验" + text);
                            }
                        }
                    });
                    // Each server tier is wrapped with type 0. Only the first one gets the
                    // highlight flag, and only for users who have not recharged.
                    for (int i = 0; i < bean.size(); i++) {
                        AmountButtonView buttonView;
                        if (i == 0) {
                            buttonView = UserInfoManager.INSTANCE.getLoginModel().isIsrecharge() ?
                                    new AmountButtonView(getContext(), false, new RechargeListBeanWrap(0, bean.get(i))) :
                                    new AmountButtonView(getContext(), true, new RechargeListBeanWrap(0, bean.get(i)));
                        } else {
                            buttonView = new AmountButtonView(getContext(), false, new RechargeListBeanWrap(0, bean.get(i)));
                        }

                        flowlayout.addView(buttonView);
                    }
                    // Two extra buttons of type 1 and 2, with null beans, follow the tiers, so n
                    // tiers give n+2 buttons. The listener handles those types without reading the
                    // bean.
                    AmountButtonView lastButtonView = new AmountButtonView(getContext(), false, new RechargeListBeanWrap(1, null));
                    flowlayout.addView(lastButtonView);

                    AmountButtonView spendView = new AmountButtonView(getContext(), false, new RechargeListBeanWrap(2, null));
                    flowlayout.addView(spendView);

                }, throwable -> {
                    throwable.printStackTrace();
                });
        // This runs at once and does not wait for the tier list.
        resetChargeUi(true);
        ReposityManager.get().getRepo(ConfigReposity.class)
                .getAlipayActivity()
                .subscribe(alipayActivity -> {
                    // A null reply leaves the layout that initAlipayState set up.
                    if (alipayActivity != null) {
                        // With no activity name, tvAli is centred vertically on imgAli and the
                        // discount label is hidden. With a name, tvAli is pinned 10dp below the
                        // top of conAliPay so the label fits under it.
                        if (TextUtils.isEmpty(alipayActivity.getActivity_name())) {
                            ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) tvAli.getLayoutParams(); //取控件textView当前的布局参数
                            linearParams.topToTop = R.id.imgAli;
                            linearParams.topMargin = ViewUtil.dip2px(0);
                            linearParams.bottomToBottom = R.id.imgAli;
                            tvAli.setLayoutParams(linearParams);
                            tvDiscounts.setVisibility(View.GONE);
                        } else {
                            ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) tvAli.getLayoutParams(); //取控件textView当前的布局参数
                            linearParams.topToTop = R.id.conAliPay;
                            linearParams.topMargin = ViewUtil.dip2px(10);
                            // -1 is ConstraintLayout's UNSET value, which drops the bottom
                            // constraint.
                            linearParams.bottomToBottom = -1;
                            tvAli.setLayoutParams(linearParams);
                            tvDiscounts.setText(alipayActivity.getActivity_name());
                            tvDiscounts.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void initAlipayState() {
        // Same layout as the empty-name case in initData; it is the default shown before the
        // server answers.
        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) tvAli.getLayoutParams(); //取控件textView当前的布局参数
        linearParams.topToTop = R.id.imgAli;
        linearParams.topMargin = ViewUtil.dip2px(0);
        linearParams.bottomToBottom = R.id.imgAli;
        tvAli.setLayoutParams(linearParams);
        tvDiscounts.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setTouristTipGone() {
        // The binding tip is shown only when is_tourist is 1, and hidden for any other value.
        if (UserInfoManager.INSTANCE.getUserInfo().getIs_tourist() == 1) {
            tv_tourise_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tourise_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so the visibility change is made directly. Only the
     * bind-success message is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals("BIND_SUCCESS_REFRESH_WEB")) {
            setTouristTipGone();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so no events reach views that no longer
        // exist.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void pay() {
        // Checks the recharge quota for the tier's rmb amount, sent as a string. Status 1 pays at
        // once; 2 or 5 require a verification code first; 3 and 4 refuse for this month and today;
        // any other value tells the user to contact customer service.
        ReposityManager.get().getRepo(ConfigReposity.class).rechargeQuota(UserInfoManager.INSTANCE.getUserInfo().getUid(), currChargeBean.getRechargeListBean().getRmb() + "")
                .subscribe(rechargeBean -> {
                    if (rechargeBean.getStatus() == 1) {
                        if (payType == 0) {
                            alipay();
                        } else {
                            wxpay();
                        }
                    } else if (rechargeBean.getStatus() == 2 || rechargeBean.getStatus() == 5) {
                        // A cellphone value of 1 chooses CheckCodeNoPhoneDialog, which also
                        // receives yc_phone; any other value uses CheckCodeDialog.
                        if (rechargeBean.getCellphone() == 1) {
                            CheckCodeNoPhoneDialog checkCodeDialog = CheckCodeNoPhoneDialog.Companion.newInstance(rechargeBean.getStatus(), rechargeBean.getYc_phone());
                            checkCodeDialog.setCallback(new CheckCodeNoPhoneDialog.Callback() {
                                @Override
                                public void onSucc() {
                                    // payType is read when the code succeeds, not when the dialog
                                    // opened, so switching the method while the dialog is up
                                    // changes which order is placed.
                                    if (payType == 0) {
                                        alipay();
                                    } else {
                                        wxpay();
                                    }
                                }
                            });
                            checkCodeDialog.show(getChildFragmentManager());
                        } else {
                            CheckCodeDialog checkCodeDialog = CheckCodeDialog.Companion.newInstance(rechargeBean.getStatus());
                            checkCodeDialog.setCallback(new CheckCodeDialog.Callback() {
                                @Override
                                public void onSucc() {
                                    if (payType == 0) {
                                        alipay();
                                    } else {
                                        wxpay();
                                    }
                                }
                            });
                            checkCodeDialog.show(getChildFragmentManager());
                        }
                    } else if (rechargeBean.getStatus() == 3) {
                        ToastUtil.show(AppCache.getContext(), "当月不可充值！");
                    } else if (rechargeBean.getStatus() == 4) {
                        ToastUtil.show(AppCache.getContext(), "当日不可充值！");
                    } else {
                        ToastUtil.show(AppCache.getContext(), "不可充值，请联系客服处理");
                    }
                });
    }
}
