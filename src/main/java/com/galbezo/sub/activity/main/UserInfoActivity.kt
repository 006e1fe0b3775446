/*
 * Displays one user's profile page for the account passed in by the router. Each onResume shows a
 * loading dialog and requests the home data. The userHome observer closes that dialog and hands
 * the bean to initData, which fills the views, wires the click handlers and requests that user's
 * moments and album; those results come back through the recommend and album observers. The WeChat
 * unlock dialog calls unlockWeixin, and a result of 0 triggers a fresh home request, so the page
 * redraws with the new unlock state. Viewing one's own account hides the more button and bottom
 * bar and shows an edit entry.
 */
package com.galbezo.sub.activity.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.example.basebean.bean.ImgWatchWrap
import com.example.basebean.bean.PhotoOrVideoBeen
import com.example.basebean.bean.UserHomeBean
import com.example.basebean.bean.im.IMConversationType
import com.quararen.imageloader.ImageLoader
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.AlbumBean
import com.galmeto.base.config.Util
import com.galmeto.base.dialog.BlackReporDialog
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.UnlockWeChatDialog
import com.galmeto.base.dialog.UnlockWeChatVipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galbezo.sub.R

class UserInfoActivity : BaseActivity<CommonViewModel>() {
    /**
     * Filled from the "account" intent extra by the ARouter injector in setViewData; every
     * request, route and copy on this screen reads it.
     */
    var account: String = ""
    /**
     * Album grid adapter, created once and attached in setViewData; the album observer replaces
     * its data on each reply.
     */
    var adapter: PicRecommendAdapter = PicRecommendAdapter()
    override fun observeLiveData() {
        // Closes the loading dialog opened in onResume or by an unlock; since onResume refetches
        // every time, initData runs again on each return to the screen.
        viewModel.userHomeLiveData.observe(this, Observer { userHomeBean ->
            hideLoadDialog()
            initData(userHomeBean)
        })
        // Only 0 and 102 are acted on: 0 reloads the home data so initData redraws the unlock
        // label, 102 opens the coin charge screen, and any other code just closes the loading
        // dialog.
        viewModel.unlockWxLiveData.observe(this, {
            hideLoadDialog()
            when (it) {
                0 -> {
                    viewModel.getUserHome(account)
                }
                102 -> {
                    PRouter.openUrl(this, "/userCenter/CoinChargeActivity")
                }
            }
        })
        // A null result is ignored; true hides the follow button and false shows it again, each
        // with a toast.
        viewModel.followLiveData.observe(this) {
            it?.let { it1 ->
                if (it1) {
                    findViewById<ImageView>(R.id.ivLike).visibility = View.GONE
                    ToastUtil.show(AppCache.getContext(), "关注成功！")
                } else {
                    findViewById<ImageView>(R.id.ivLike).visibility = View.VISIBLE
                    ToastUtil.show(AppCache.getContext(), "取消关注！")
                }
            }
        }
        // Acts only on a non-empty list, so an empty or null reply leaves the moment section as
        // the layout or an earlier reply left it. Each reply builds a new grid adapter, and
        // tapping the header or any item opens the moment list for the same account.
        viewModel.recommendLiveData.observe(this) {
            it?.let { it1 ->
                if (!it1.isEmpty()) {
                    findViewById<TextView>(R.id.tvCountMoment).text = "${it1.size}"
                    findViewById<RecyclerView>(R.id.rcvMoment).layoutManager = GridLayoutManager(this, 3)
                    findViewById<LinearLayout>(R.id.llMoment).setOnClickListener {
                        val postcard: Postcard =
                            ARouter.getInstance().build("/main/USERMOMENTACTIVITY").withString("account", account)
                        PRouter.openUrl(this, postcard, null)
                    }
                    val adapter1 = PicRecommendAdapter3()
                    adapter1.setOnItemClickListener { _, _, _ ->
                        val postcard: Postcard =
                            ARouter.getInstance().build("/main/USERMOMENTACTIVITY").withString("account", account)
                        PRouter.openUrl(this, postcard, null)
                    }
                    findViewById<RecyclerView>(R.id.rcvMoment).adapter = adapter1
                    findViewById<RecyclerView>(R.id.rcvMoment).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.llMoment).visibility = View.VISIBLE
                    adapter1.setNewData(it1)
                }
            }
        }
        // Null or empty hides the album section; otherwise the count shows the list size, e.g. 4
        // items shows "4", and the shared adapter gets the new data.
        viewModel.albumLiveData.observe(this) { beans ->
            if (beans != null && beans.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.rcvAlbum).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llAlbum).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCount).text = "${beans.size}"
                adapter.setNewData(beans)
            } else {
                findViewById<RecyclerView>(R.id.rcvAlbum).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llAlbum).visibility = View.GONE
            }
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Sets account from the intent extras; the listeners and requests on this screen read it
        // afterwards.
        ARouter.getInstance().inject(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.ivMore).setOnClickListener {
            BlackReporDialog().setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment, `object`: Any) {
                    val postcard: Postcard =
                        ARouter.getInstance().build("/main/ReportActivity").withString("peerUid", account)
                            .withString("from", "个人主页")
                    PRouter.openUrl(this@UserInfoActivity, postcard)
                }
            }).show(supportFM)
        }
        findViewById<ImageView>(R.id.ivCopy).setOnClickListener {
            Utility.copy(account, this)
            ToastUtil.show(this, "用户ID复制成功")
        }
        findViewById<TextView>(R.id.tv_id).setOnClickListener {
            Utility.copy(account, this)
            ToastUtil.show(this, "用户ID复制成功")
        }
        // Compares against the logged-in sub user, whose info must be non-null here or !! throws.
        if (account == UserInfoManager.getSubUserInfo()!!.userId) {
            findViewById<LinearLayout>(R.id.llBottom).visibility = View.GONE
            findViewById<ImageView>(R.id.ivMore).visibility = View.GONE
            findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_edit).setOnClickListener {
                startActivity(Intent(this,SubUserEditActivity::class.java))
            }
            if (UserInfoManager.getSubUserInfo()!!.is_real_avatar == 1) { //是真人头像

            } else { //不是真人头像
            }
            if (TextUtils.isEmpty(UserInfoManager.getSubUserInfo()!!.getSfz_code())) { //没有上传真人认证信息
            } else { //上传了身份认证信息
            }
        }
        findViewById<RecyclerView>(R.id.rcvAlbum).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rcvAlbum).adapter = adapter
        findViewById<LinearLayout>(R.id.llAlbum).setOnClickListener {
            val postcard: Postcard =
                ARouter.getInstance().build("/main/AlbumActivity").withString("account", account)
            PRouter.openUrl(this, postcard, null)
        }
        // The lambda's adapter is the clicked one, not the field. Every item is cast to AlbumBean,
        // and the list keeps their order so position points at the same photo in the viewer, e.g.
        // tapping the third of five opens at index 2.
        adapter.setOnItemClickListener { adapter, _, position ->
            val list = ArrayList<PhotoOrVideoBeen>()
            for (o in adapter.data) {
                val path = (o as AlbumBean).path
                val bean = PhotoOrVideoBeen()
                bean.setPath(path)
                list.add(bean)
            }
            val postcard: Postcard =
                ARouter.getInstance().build("/ImgList/albumPhotoList").withParcelableArrayList("img_lists", list)
                    .withInt("position", position)
            PRouter.openUrl(this, postcard)
        }
    }

    override fun isToolBarEnable(): Boolean = false

    override fun requestLayoutId(): Int {
        return R.layout.activity_user_info
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so changes made on other screens show up when the user
        // returns.
        showLoadDialog("加载中...")
        viewModel.getUserHome(account)
    }

    private fun initData(userInfo: UserHomeBean) {
        // A deleted account shows a blocking tip and returns before any view is filled or any
        // other request is sent; confirming closes the screen.
        if (userInfo.isDelete) {
            CommonTipDialog.newInstance("提示", "该账号已注销！", false, "确定")
                .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, `object`: Any) {
                        finish()
                    }
                }).show(supportFragmentManager)
            return
        }
        // Records the visit unless the "sbNoName" flag in the "sb" store is true; a missing flag
        // counts as false. Because initData runs after every resume, the visit is sent again each
        // time.
        if (!SpUtil.get("sb").readBoolean("sbNoName", false)) {
            viewModel.addVisitor(account)
        }
        if (userInfo.isFollow) {
            findViewById<ImageView>(R.id.ivLike).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.ivLike).visibility = View.VISIBLE
        }
        // Page 1 of moments and album; the results arrive through the recommend and album
        // observers.
        viewModel.getUserMoment(account, 1)
        viewModel.getAlbum(account, 1)
        findViewById<ConstraintLayout>(R.id.wechat_cl).setOnClickListener {
            // The label set further down decides the action: the unlocked text copies the WeChat
            // id, and any other label starts the unlock flow.
            if (findViewById<TextView>(R.id.tv_tt).text.toString().equals("复制微信")) {
                Utility.copy(userInfo.we_chat_id, this)
                ToastUtil.show(this, "微信号已复制")
                return@setOnClickListener
            }
            // VIP users confirm with the positive button and the dialog dismisses itself; non-VIP
            // users unlock with the negative button, while the positive one opens the VIP screen.
            // Both paths send the current user id and the viewed user id, which must be non-null.
            if (UserInfoManager.isVip()) {
                UnlockWeChatVipDialog.newInstance(userInfo.wxPrice, userInfo.wxPriceVip)
                    .setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                        override fun onDialogPositiveClick(dialog: DialogFragment, `object`: Any) {
                            showLoadDialog("解锁中...")
                            viewModel.unlockWeixin(UserInfoManager.getSubUserInfo()!!.userId, userInfo.userId!!)
                            dialog.dismiss()
                        }

                        override fun onDialogNegativeClick(dialog: DialogFragment, `object`: Any) {}
                        override fun onDismiss(dialog: DialogFragment, `object`: Any) {}
                    }).show(supportFM)
            } else {
                UnlockWeChatDialog.newInstance(userInfo.wxPrice, userInfo.wxPriceVip)
                    .setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                        override fun onDialogNegativeClick(dialog: DialogFragment, `object`: Any) {
                            showLoadDialog("解锁中...")
                            viewModel.unlockWeixin(UserInfoManager.getSubUserInfo()!!.userId, userInfo.userId!!)
                        }

                        override fun onDialogPositiveClick(dialog: DialogFragment, `object`: Any) {
                            PRouter.openUrl(this@UserInfoActivity, "/main/VipActivity")
                        }

                        override fun onDismiss(dialog: DialogFragment, `object`: Any) {}
                    }).show(supportFM)
            }
        }
        if (userInfo.isVip) {
            findViewById<ImageView>(R.id.ivVip).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivVip).visibility = View.GONE
        }
        // The same avatar URL feeds both the circular avatar and the full cover, each with its own
        // placeholder.
        ImageLoader.with(this).url(userInfo.avatar).transform(CircleCrop())
            .placeHolder(R.drawable.default_circle_small).thumbnail(0.1f).into(findViewById<ImageView>(R.id.ivAvatar))
        ImageLoader.with(this).url(userInfo.avatar).placeHolder(R.drawable.jennie_).thumbnail(0.1f)
            .into(findViewById<ImageView>(R.id.ivCover))
        // Opens the image viewer with a one-item list holding the avatar.
        findViewById<ImageView>(R.id.ivCover).setOnClickListener {
            val wrap = ImgWatchWrap()
            wrap.thumbnail = userInfo.avatar
            val list = ArrayList<ImgWatchWrap>(1)
            list.add(wrap)
            val postcard: Postcard =
                ARouter.getInstance().build("/ImgList/photoList").withParcelableArrayList("img_lists", list)
            PRouter.openUrl(this, postcard)
        }
        findViewById<TextView>(R.id.tv_id).text = "ID：" + userInfo.userId
        findViewById<TextView>(R.id.tvContent).text = userInfo.sign + "\n\n" + userInfo.aboutMe
        findViewById<TextView>(R.id.tv_name).text = userInfo.nickName
        // An empty last-login value hides the online text; otherwise Util.timeExp formats it.
        if (TextUtils.isEmpty(userInfo.last_login)) {
            findViewById<TextView>(R.id.tvOnline).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvOnline).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOnline).text = Util.timeExp(userInfo.last_login)
        }
        findViewById<TextView>(R.id.tv_age).text =
            Utility.getAge(Utility.formatTime(userInfo.birthday).toLong()).toString()
        // The male and female cases only toggle the selected state of the age badge and gender
        // icon; any other value replaces their background and icon with the unknown-gender
        // drawables.
        if (userInfo.sex.contains("男")) {
            findViewById<LinearLayout>(R.id.age).isSelected = true
            findViewById<ImageView>(R.id.iv_gender).isSelected = true
        } else {
            if (userInfo.sex.contains("女")) {
                findViewById<LinearLayout>(R.id.age).isSelected = false
                findViewById<ImageView>(R.id.iv_gender).isSelected = false
            } else {
                findViewById<LinearLayout>(R.id.age).setBackgroundResource(R.drawable.age_back_unknow)
                findViewById<ImageView>(R.id.iv_gender).setImageResource(R.drawable.meet_info_icon_unknow)
            }
        }

        findViewById<TextView>(R.id.tv_content).text = userInfo.myTag
        findViewById<TextView>(R.id.tv_city).text = userInfo.address
        findViewById<TextView>(R.id.tv_height).text = userInfo.height
        findViewById<TextView>(R.id.tv_weight).text = userInfo.weight
        findViewById<TextView>(R.id.tvLookFor).text = userInfo.lookFor
        findViewById<TextView>(R.id.tvSport).text = userInfo.preference
        findViewById<TextView>(R.id.tvQinggan).text = userInfo.qinggan
        findViewById<TextView>(R.id.tvInterest).text = userInfo.currState
        findViewById<ImageView>(R.id.ivChat).setOnClickListener {
            val postcard: Postcard =
                ARouter.getInstance().build("/message/private_chat").withSerializable("conv_type", IMConversationType.C2C)
                    .withString("conv_peer", userInfo.userId)
            PRouter.openUrl(this, postcard)
        }

        val wechat_text = userInfo.we_chat_id
        // wechat_cl needs a non-empty id and weixin_show equal to 1 from configBean, while
        // rlWeixin below uses getConfig() with a trimmed id and weixin_show not 0; so a value of 2
        // shows rlWeixin but hides wechat_cl.
        if (!TextUtils.isEmpty(wechat_text) && UserInfoManager.configBean.weixin_show == 1) {
            findViewById<ConstraintLayout>(R.id.wechat_cl).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.wechat_cl).visibility = View.GONE
        }
        findViewById<TextView>(R.id.wechat_text).text = wechat_text
        // This label is what the wechat_cl click handler reads to choose copy or unlock.
        if (userInfo.isUnlock_wx) {
            findViewById<TextView>(R.id.tv_tt).text = "复制微信"
        } else {
            findViewById<TextView>(R.id.tv_tt).text = "解锁微信"
        }
        // Always sends true; the follow observer hides this button on success.
        findViewById<ImageView>(R.id.ivLike).setOnClickListener { viewModel.follow(userInfo.userId, true) }
        if (!TextUtils.isEmpty(userInfo.we_chat_id.trim())) {
            if (UserInfoManager.getConfig()!!.weixin_show != 0) {
                findViewById<RelativeLayout>(R.id.rlWeixin).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.rlWeixin).visibility = View.GONE
            }
        } else {
            findViewById<RelativeLayout>(R.id.rlWeixin).visibility = View.GONE
        }
        // The real-avatar and real-person badges follow their two verification flags
        // independently.
        if (userInfo.isAvatarVerity) {
            findViewById<LinearLayout>(R.id.llRealAvatar).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llRealAvatar).visibility = View.GONE
        }
        if (userInfo.isVerity) {
            findViewById<LinearLayout>(R.id.llZhenren).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llZhenren).visibility = View.GONE
        }
        // Unlike deletion, a ban fills the page first and then shows a tip whose confirm closes
        // the screen.
        if (userInfo.isBanned) {
            CommonTipDialog.newInstance("提示", "该账号违规，已被封禁！", false, "确定")
                .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, `object`: Any) {
                        finish()
                    }
                }).show(supportFragmentManager)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
