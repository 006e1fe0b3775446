/*
 * Builds the personal-center screen: it shows the stored user's avatar, name, ID and WeChat-bound
 * state from UserInfoManager, and wires each row to open another screen or start an action. WeChat
 * binding is a round trip. Tapping the bind row shows a loading dialog and sends a WeChat auth
 * request. The result comes back as an EventBus MessageEvent, and onEvent passes it to
 * viewModel.bindWx. The view model's userInfoUpdateLiveData then closes the dialog and redraws the
 * header. The version check follows the same pattern: checkVersion leads to hostConfigLiveData,
 * then to UpdateHelper. EventBus registration starts in initData and ends in onDestroy.
 */
package com.fenterex.video.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.fenterex.video.CommonViewModel
import com.fenterex.video.FeedbackActivity
import com.fenterex.video.R
import com.galmeto.moudule.user.setting.SettingAboutMe
import com.galmeto.moudule.user.setting.SettingActivity
import com.fenterex.video.activity.FavoriteActivity
import com.fenterex.video.activity.TeenagerTipActivity
import com.fenterex.video.activity.ViewRecordActivity
import com.galmeto.base.adHelper.BannerHelper
import com.galmeto.base.BaseFragment
import com.galmeto.base.env.EnvironmentConfig
import com.fenterex.video.bean.WxUserInfo
import com.quararen.ut.AppCache
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.example.basebean.bean.event.MessageEvent
import com.galmeto.base.utils.ScreenUtils
import com.quararen.toast.ToastUtil
import com.fenterex.video.util.UpdateHelper
import com.fenterex.video.util.Util
import com.galmeto.base.widget.ConnectingDialog
import com.galmeto.base.helper.UserInfoManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe

/**
 * 个人中心Fragment
 */
class LocalMineFragment : BaseFragment<com.galmeto.base.CommonViewModel>() {
    /**
     * Created on first use with this fragment as the ViewModelStoreOwner, so configuration changes
     * keep the same instance and its LiveData.
     */
    val viewModel by lazy { ViewModelProvider(this).get(CommonViewModel::class.java) }

    override fun observeLiveData() {

        // The loading dialog is closed before the null check, so a null result still clears the
        // dialog that the bind row showed.
        viewModel.userInfoUpdateLiveData.observe(this) {
            ConnectingDialog.getInstance().cancelLoadingDialog()
            it ?: return@observe
            updataInfoView()
        }

        // The received config is stored before the update check, so UpdateHelper sees it; a false
        // return from startCheck means no update was started, and the user gets a "latest version"
        // toast instead.
        viewModel.hostConfigLiveData.observe(this) {
            UserInfoManager.updateConfig(it)

            if (!UpdateHelper.startCheck(requireActivity())){
                ToastUtil.show(AppCache.getContext(),"当前已是最新版本！")
            }
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_local_mine_new
    }

    override fun initData(argments: Bundle?) {

        // Without this registration onEvent never receives the WeChat login results; the matching
        // unregister is in onDestroy.
        registEventBus(this)

        val tt = BannerHelper(requireActivity(), requireView().findViewById(R.id.flMineAd))

        // The requested size is the screen width passed through px2dip, with height half of that,
        // so a converted width of 360 asks for a 360 by 180 ad.
        tt.loadExpressAd(
            EnvironmentConfig.TT_AD_BANBER1,
            ScreenUtils.px2dip(context, ScreenUtils.getScreenW(context)),
            ScreenUtils.px2dip(context, ScreenUtils.getScreenW(context)) / 2
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }


    override fun initView(rootView: View?) {

        requireView().findViewById<LinearLayout>(R.id.llSetting).setOnClickListener {
            startActivity(Intent(requireActivity(), SettingActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.llAbout).setOnClickListener {
            startActivity(Intent(requireActivity(), SettingAboutMe::class.java))
        }


        requireView().findViewById<ConstraintLayout>(R.id.clWx).setOnClickListener {

            // The link opens through a plain ACTION_VIEW intent, but only after the WeChat install
            // check passes; otherwise the user is asked to install WeChat.
            if (Util.isWxAppInstalledAndSupported(context)) {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://work.weixin.qq.com/kfid/YOUR_KF_ID"))
                startActivity(intent)
            } else {
                ToastUtil.show(AppCache.getContext(), "请先安装微信")
            }
        }

        // Flags 0 fetch only basic package info, which is enough for versionName, shown as for
        // example "Ver1.2.0".
        val pi = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
        requireView().findViewById<TextView>(R.id.tvVersionNum).setText("Ver" + pi.versionName)

        requireView().findViewById<LinearLayout>(R.id.flFeelBack).setOnClickListener {
            startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.flCheckVersion).setOnClickListener {
            viewModel.checkVersion()
        }

        requireView().findViewById<LinearLayout>(R.id.llHistory).setOnClickListener {
            startActivity(Intent(requireActivity(), ViewRecordActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.llFollow).setOnClickListener {
            startActivity(Intent(requireActivity(), FavoriteActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.flTeenager).setOnClickListener {
            startActivity(Intent(requireActivity(), TeenagerTipActivity::class.java))
        }

        // One API object is created per view setup and shared by every tap on the bind row.
        val api = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WX_APP_ID")
        requireView().findViewById<LinearLayout>(R.id.llWx).setOnClickListener {
            val comUserInfo = UserInfoManager.getComUserInfo()
            // TextUtils.isEmpty is also true when there is no user info at all, so a missing user
            // starts binding as well. The dialog shown here stays up until a wxLoginError event or
            // a user-info update arrives.
            if (TextUtils.isEmpty(comUserInfo?.wx_openId)) {
                ConnectingDialog.getInstance().showLoadingDialog(requireContext(), "正在绑定")
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "login_wx"
                api.sendReq(req)
            } else {
                ToastUtil.show("微信已绑定")
            }
        }
    }


    @Subscribe
    fun onEvent(messageEvent: MessageEvent) {

        // Closes the binding dialog when login fails; success instead closes it through
        // userInfoUpdateLiveData.
        if (messageEvent.message == "wxLoginError") {
            ConnectingDialog.getInstance().cancelLoadingDialog()
        }

        // All three success messages take the same bind path; the message string is passed on as
        // the last bindWx argument.
        if (messageEvent.message == "login_wx_wxLoginSucc" ||
            messageEvent.message == "getCash_wxLoginSucc" ||
            messageEvent.message == "getCash_home_wxLoginSucc"
        ) {
            val xList = messageEvent.model as WxUserInfo

            val openId = xList?.openid
            // Only the value 2 maps to "女"; every other value, including null, maps to "男".
            val sex = if (xList?.sex == 2) "女" else "男"

            if (!TextUtils.isEmpty(openId)) {
                viewModel.bindWx(
                    openId!!,
                    xList.unionid!!,
                    xList.headimgurl!!,
                    xList.nickname!!, sex, messageEvent.message
                )
            } else {
                ToastUtil.show(AppCache.getContext(), "openId isEmpty")
                LogUtil.e("openId isEmpty!!!")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so user info changed on other screens, such as settings or a
        // finished bind, shows up when the user returns.
        updataInfoView()
    }

    //刷新个人中心界面
    fun updataInfoView() {
        val comUserInfo = UserInfoManager.getComUserInfo()
        // With no stored user, the views keep their layout defaults.
        comUserInfo ?: return

        com.fenterex.video.util.ImageLoader.with(context).url(comUserInfo.avatar)
            .placeHolder(R.drawable.default_circle_small)
            .error(R.drawable.default_circle_small)
            .intoRound(requireView().findViewById(R.id.ivAvatar))
        requireView().findViewById<TextView>(R.id.tvName).setText(comUserInfo.nickName)
        requireView().findViewById<TextView>(R.id.tvId).setText("ID：${comUserInfo.userId}")

        //是否已绑定微信
        if (!TextUtils.isEmpty(comUserInfo.wx_openId)) {
            // The bound label shows only while a non-empty openId is stored, so it clears again
            // after an unbind refresh.
            requireView().findViewById<TextView>(R.id.tvState).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<TextView>(R.id.tvState).setVisibility(View.GONE)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each page start is paired with an end under the same page name, so Umeng measures the
        // time the tab is visible in the pager.
        if (isVisibleToUser) {
            MobclickAgent.onPageStart("fragment_home_mine")
        } else {
            MobclickAgent.onPageEnd("fragment_home_mine")
        }
    }
}
