/*
 * Builds the user's profile page from three LiveData streams of the shared CommonViewModel:
 * profile data, follow and fans counts, and a config reply that drives the update check. initView
 * wires the navigation clicks, and setViewData creates the banner ad. onResume asks again for the
 * profile and counts each time the page shows, so the observers repaint after returning from
 * screens opened here. The banner is created in setViewData and released in onDestroy, so
 * setViewData must run before the fragment is destroyed.
 */
package com.galbezo.sub.activity.main.homepage.subPages

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.example.basebean.bean.im.IMConversationType
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseFragment
import com.galmeto.base.CommonViewModel
import com.galmeto.base.adHelper.BannerHelper
import com.galmeto.base.config.Constant
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.utils.Utility
import com.galmeto.bzupdate.UpdateHelper
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.FansActivity
import com.galbezo.sub.activity.main.FollowActivity
import com.galbezo.sub.activity.main.MyAlbumActivity
import com.galbezo.sub.activity.main.SubUserEditActivity
import com.galbezo.sub.activity.main.VipActivity
import com.galbezo.sub.activity.main.WeChatActivity

import kotlinx.android.synthetic.main.fragment_mine.*

class MeFragmentSub : BaseFragment<CommonViewModel>(), View.OnClickListener {
    override fun observeLiveData() {
        viewModel.userInfoLiveData.observe(this, Observer {
            Glide.with(mContext).load(it?.avatar).transform(CircleCrop()).into(ivAvatar)
            tvName.text = it?.nickName
            tvSign.text = it?.sign

            // The label starts as the plain-user text, and only a VIP gets a mask. levelSub picks
            // the label: 1 is monthly and 2 is yearly, both with vip_expiration_time appended. 3
            // is permanent, with the other mask and no expiry. For example, levelSub 2 gives the
            // yearly label followed by the expiry in full-width brackets, and any other level
            // keeps the plain label.
            val vip_type = it?.levelSub
            var state = "普通用户"
            var vip = ""
            if(UserInfoManager.isVip()){
                // Set before the switch, so a VIP whose level matches no branch still gets the
                // mouth mask.
                ivMask.loadRes(R.drawable.mask_mouth)
                when(vip_type){
                    1->{
                        vip = " 过期时间（${UserInfoManager.getSubUserInfo()?.vip_expiration_time}）"
                        ivMask.loadRes(R.drawable.mask_mouth)
                        state = "月度会员"
                    }
                    2->{
                        vip = " 过期时间（${UserInfoManager.getSubUserInfo()?.vip_expiration_time}）"
                        ivMask.loadRes(R.drawable.mask_mouth)
                        state = "年度会员"
                    }
                    3->{
                        ivMask.loadRes(R.drawable.mask_zhizhun)
                        state = "至尊永久"
                    }
                }
                ivMask.setAutoPlay(true)
            }
            tvUserId.text = "ID：${it?.userId}"
            // The listener is set again on every reply and copies the id stored in
            // UserInfoManager, not the emitted one. It throws if no sub user info is stored.
            tvUserId.setOnClickListener {
                Utility.copy(UserInfoManager.getSubUserInfo()!!.userId, activity)
                ToastUtil.show(activity, "账号已复制")
            }
            tvState.text = state + vip
        })
        viewModel.meNumLiveData.observe(this, Observer {
            // Counts are shown as received, including zero.
            if(it.likesNum >= 0){
                // A negative value skips this and leaves the earlier text in place.
                tvFollowNumber.text = "${it.likesNum}"
            }
            if(it.fansNum >= 0){
                tvFansNumber.text = "${it.fansNum}"
            }
        })
        viewModel.hostConfigLiveData.observe(this, Observer {
            UserInfoManager.updateConfig(it)
            // Runs after each getConfig reply, which tapping flVer triggers. The new config is
            // stored first, and a false result from startCheck shows the already-latest toast.
            if (!UpdateHelper.startCheck(activityContext)) {
                ToastUtil.show(AppCache.getContext(), "当前已是最新版本！")
            }
        })
    }

    override fun initData(argments: Bundle?) {

    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView(rootView: View?) {
        flSetting.setOnClickListener {
            PRouter.openUrl(context, "/userCenter/setting")
        }

        llEdit.setOnClickListener {
            startActivity(Intent(mContext, SubUserEditActivity::class.java))
        }

        tvVip.setOnClickListener {
            startActivity(Intent(mContext, VipActivity::class.java))
        }

        //微信开启
        if(UserInfoManager.getConfigBean().weixin_show == 1){
            // Read once per view creation: weixin_show 1 shows the entry and any other value hides
            // it. Later config changes do not toggle it again.
            tvWeChat.visibility = View.VISIBLE
        }else{
            tvWeChat.visibility = View.GONE
        }

        tvWeChat.setOnClickListener{
            startActivity(Intent(mContext, WeChatActivity::class.java))
        }

        //相册
        flAlbum.setOnClickListener{
            startActivity(Intent(mContext, MyAlbumActivity::class.java))
        }

        //我的钱包
        tvWallet.setOnClickListener {
            PRouter.openUrl(mContext, "/userCenter/myWallet")
        }

        //官方小助手
        flAccount.setOnClickListener {
            // Opens a one-to-one private chat whose peer is Constant.ADMIN.
            var t = ARouter.getInstance().build("/message/private_chat")
                .withSerializable("conv_type", IMConversationType.C2C)
                .withString("conv_peer", Constant.ADMIN)
            PRouter.openUrl(context, t)
        }

        //语音模式下隐藏vip
        if(UserInfoManager.isAudio()){
            // Hidden in audio mode and never made visible again in this fragment.
            llVip.visibility = View.GONE
        }

        llFans.setOnClickListener {
            startActivity(Intent(activity, FansActivity::class.java))
        }

        llFollow.setOnClickListener {
            startActivity(Intent(mContext, FollowActivity::class.java))
        }

        // Throws if getPackageInfo returns null.
        tvVersionNum.text = "Ver" + requireActivity().packageManager?.getPackageInfo(requireActivity().packageName, 0)!!.versionName
        flVer.setOnClickListener {
            viewModel.getConfig()
        }

        fmAboutMe.setOnClickListener {
            PRouter.openUrl(activity, "/userCenter/aboutMe")
        }
    }

    override fun onClick(v: View?) {
    }

    // Assigned only in setViewData, so onDestroy throws if that never ran.
    lateinit var bannerHelper : BannerHelper

    override fun onDestroy() {
        super.onDestroy()
        bannerHelper.destroy()
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The screen width in px is turned into dp, and the ad is requested at that width with
        // half of it as height, so 360 gives 360 by 180.
        val sw = ScreenUtils.getScreenW(context)
        val dp = ScreenUtils.px2dip(context, sw)
        //广告加载
        bannerHelper = BannerHelper(activity, flAd as ViewGroup)
        bannerHelper.loadExpressAd("YOUR_AD_SLOT_ID", dp, dp/2)
    }

    override fun onResume() {
        super.onResume()
        // The reply arrives through userInfoLiveData, so edits made on screens opened from here
        // show on return.
        viewModel.getUserInfo(UserInfoManager.getSubUserInfo()?.userId, true)

        //获取关注/粉丝数量
        viewModel.getSubMeInfoNum()
    }
}
