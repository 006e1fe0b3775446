/*
 * Shows the signed-in user's profile panel as a full-width, cancelable dialog. The panel is filled
 * from three CommonViewModel LiveData streams, and its rows open other screens. init creates the
 * view model and registers observers for config, user info and follow/fan counts, then attaches
 * click listeners. onResume requests fresh user info and counts on every resume, so the observers
 * redraw the header. Tapping the version row fetches the config, and that config's observer runs
 * the update check. onResume and several click handlers dereference viewModel with !!, so they
 * rely on init having assigned it first.
 */
package com.galbezo.sub.dialog

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.example.basebean.bean.im.IMConversationType
import com.quararen.frame.mvvm.ViewModelFactory
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.CommonViewModel
import com.galmeto.base.config.Constant
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.SimpleWebpView
import com.galmeto.bzupdate.UpdateHelper
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.FansActivity
import com.galbezo.sub.activity.main.FollowActivity
import com.galbezo.sub.activity.main.MyAlbumActivity
import com.galbezo.sub.activity.main.SubUserEditActivity
import com.galbezo.sub.activity.main.VipActivity
import de.hdodenhof.circleimageview.CircleImageView

class UserMeDialog : BaseDialogFragment() {

    /**
     * Stays null until init assigns it. Later code reads it with !!.
     */
    var viewModel: CommonViewModel? = null
    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.FullWithContent)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_me
    }

    override fun init() {

        // The view model is built with the host activity's application and this fragment's
        // arguments. Passing this to ViewModelProviders.of scopes it to the dialog, not the
        // activity.
        viewModel = ViewModelProviders.of(this, ViewModelFactory(this.requireActivity().application, this.arguments)).get(CommonViewModel::class.java)
        // Config is delivered after getConfig, which the version row calls. The config is saved
        // first. The "already latest version" toast appears only when UpdateHelper.startCheck
        // returns false.
        viewModel!!.hostConfigLiveData.observe(this, Observer {
            UserInfoManager.updateConfig(it)
            if (!UpdateHelper.startCheck(requireActivity()))
                ToastUtil.show(AppCache.getContext(), "当前已是最新版本！")
        })

        // Redraws the header on every user-info emission. The value may be null, so the avatar,
        // name and ID fall back to null; the ID label would then read "ID：null".
        viewModel!!.userInfoLiveData.observe(this, Observer {
            Glide.with(requireContext()).load(it?.avatar).transform(CircleCrop()).into(requireView().findViewById<CircleImageView>(R.id.ivAvatar))
            requireView().findViewById<TextView>(R.id.tvName).text = it?.nickName

            val levelSub = it?.levelSub
            // VIP display depends on UserInfoManager.isVip(), not on levelSub. A VIP whose
            // levelSub is not 1, 2 or 3 keeps the defaults "普通用户", an empty expiry and the
            // mask_mouth animation.
            if(UserInfoManager.isVip()){
                requireView().findViewById<ImageView>(R.id.ivVip).visibility=View.GONE
                requireView().findViewById<TextView>(R.id.tvVipType).visibility=View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvVipTIme).visibility=View.VISIBLE
                requireView().findViewById<SimpleWebpView>(R.id.ivMask).loadRes(R.drawable.mask_mouth)
                var vipType = "普通用户"
                var vipTime = ""
                // Example: levelSub 2 gives "年度会员" with "<vip_expiration_time> 到期". levelSub 3
                // gives a permanent label without any date, and switches the mask to mask_zhizhun.
                when (levelSub) {
                    1 -> {
                        vipTime =  "${UserInfoManager.getSubUserInfo()?.vip_expiration_time} 到期"
                        vipType = "月度会员"
                        requireView().findViewById<SimpleWebpView>(R.id.ivMask).loadRes(R.drawable.mask_mouth)
                    }
                    2 -> {
                        vipTime =  "${UserInfoManager.getSubUserInfo()?.vip_expiration_time} 到期"
                        vipType = "年度会员"
                        requireView().findViewById<SimpleWebpView>(R.id.ivMask).loadRes(R.drawable.mask_mouth)
                    }
                    3 -> {
                        vipTime = "永久会员"
                        vipType = "至尊SVIP"
                        requireView().findViewById<SimpleWebpView>(R.id.ivMask).loadRes(R.drawable.mask_zhizhun)
                    }
                }

                requireView().findViewById<TextView>(R.id.tvVipType).text = vipType
                requireView().findViewById<TextView>(R.id.tvVipTIme).text = vipTime
                // Autoplay is enabled only after the mask resource for the level has been chosen.
                requireView().findViewById<SimpleWebpView>(R.id.ivMask).setAutoPlay(true)

            }else{
                requireView().findViewById<ImageView>(R.id.ivVip).visibility=View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvVipType).visibility=View.GONE
                requireView().findViewById<TextView>(R.id.tvVipTIme).visibility=View.GONE

            }

            // This runs after the VIP branch. In audio mode it hides the VIP entry and the charge
            // row whatever the VIP state is.
            if(UserInfoManager.isAudio()){
                requireView().findViewById<ImageView>(R.id.ivVip).visibility=View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.clCharge).visibility=View.GONE
            }

            requireView().findViewById<TextView>(R.id.tvUid).text = "ID：" + it?.userId
            // The listener is re-attached on each emission. It copies the ID held in
            // UserInfoManager, not the value from this LiveData.
            requireView().findViewById<TextView>(R.id.tvUid).setOnClickListener {
                Utility.copy(UserInfoManager.getSubUserInfo()!!.userId, activity)
                ToastUtil.show(activity, "账号已复制")
            }

        })

        // Each count is written only when it is above zero. A zero count leaves the label showing
        // whatever text it had before.
        viewModel!!.meNumLiveData.observe(this, Observer {
            if (it.likesNum > 0)
                requireView().findViewById<TextView>(R.id.tvFocus).text = "${it.likesNum} 关注"
            if (it.fansNum > 0)
                requireView().findViewById<TextView>(R.id.tvFollow).text = "${it.fansNum} 粉丝"
        })


        // Tapping the full-width root area closes the panel.
        requireView().findViewById<ConstraintLayout>(R.id.clRoot).setOnClickListener { this.dismiss() }
        // Opens a one-to-one (C2C) chat with the Constant.ADMIN peer, built as an ARouter postcard
        // and handed to PRouter.
        requireView().findViewById<FrameLayout>(R.id.flAccount).setOnClickListener {
            //跳转与管理员的私聊
            val postcard = ARouter.getInstance().build("/message/private_chat")
                .withSerializable("conv_type", IMConversationType.C2C)
                .withString("conv_peer", Constant.ADMIN)
            PRouter.openUrl(context, postcard)
        }
        requireView().findViewById<FrameLayout>(R.id.flAlbum).setOnClickListener {
            startActivity(Intent(context, MyAlbumActivity::class.java))
        }
        requireView().findViewById<FrameLayout>(R.id.flVersion).setOnClickListener {
            // Only fetches the config. The update check and its toast run in the
            // hostConfigLiveData observer.
            viewModel!!.getConfig()
        }
        requireView().findViewById<FrameLayout>(R.id.flAbout).setOnClickListener {
            PRouter.openUrl(activity, "/userCenter/aboutMe")
        }
        requireView().findViewById<FrameLayout>(R.id.flSetting).setOnClickListener {
            PRouter.openUrl(context, "/userCenter/setting")
        }
        requireView().findViewById<ConstraintLayout>(R.id.clCharge).setOnClickListener {
            PRouter.openUrl(context, "/userCenter/CoinChargeActivity")
        }

        // The edit label and the avatar area below both open the same edit screen.
        requireView().findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            startActivity(Intent(context,SubUserEditActivity::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.rlAvatar).setOnClickListener {
            startActivity(Intent(context,SubUserEditActivity::class.java))
        }

        requireView().findViewById<TextView>(R.id.tvFocus).setOnClickListener {
            startActivity(Intent(activity, FollowActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.tvFollow).setOnClickListener {
            startActivity(Intent(activity, FansActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.ivVip).setOnClickListener {
            startActivity(Intent(activity, VipActivity::class.java))
        }

        ScreenUtils.px2dip(context, ScreenUtils.getScreenW(context))
    }

    /**
     * Refetches on every resume, so edits made in the screens opened above appear when the user
     * returns. The userId is null when UserInfoManager holds no sub-user info.
     */
    override fun onResume() {
        super.onResume()
        var subUserInfo = UserInfoManager.getSubUserInfo()
        viewModel!!.getUserInfo(subUserInfo?.userId,true)
        viewModel!!.getSubMeInfoNum()
    }
}
