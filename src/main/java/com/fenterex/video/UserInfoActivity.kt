/*
 * Shows a user's profile page for the account id passed in the "account" intent extra, and
 * switches to an own-profile layout when that id matches the logged-in user. onResume shows a
 * loading dialog and asks the shared CommonViewModel for the profile. The userHomeLiveData
 * observer hides the dialog and passes the result to initData, which fills the views and wires the
 * click handlers that need profile fields. setViewData reads the account and sets up handlers that
 * don't depend on the profile; the request in onResume uses that account. Follow results,
 * recommended moments and album items arrive through their own LiveData streams and update
 * separate views.
 */
package com.fenterex.video

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.fenterex.video.adapter.PicRecommendAdapter
import com.fenterex.video.adapter.PicRecommendAdapter3
import com.fenterex.video.base.BaseActivity
import com.fenterex.video.bean.AlbumBean
import com.fenterex.video.bean.ImgWatchWrap
import com.fenterex.video.bean.PhotoOrVideoBeen
import com.fenterex.video.bean.UserHomeBean
import com.fenterex.video.dailog.CommonTipDialog
import com.fenterex.video.lifecycledialog.BaseDialogFragment
import com.fenterex.video.util.AppCache
import com.fenterex.video.util.DialogUtil
import com.fenterex.video.util.ImageLoader
import com.fenterex.video.util.SpUtil
import com.fenterex.video.util.ToastUtil
import com.fenterex.video.util.Util
import com.fenterex.video.util.Utility
import com.fenterex.video.view.BlackReporDialog
import com.galmeto.base.helper.UserInfoManager
import kotlinx.android.synthetic.main.activity_user_info.*

import java.util.ArrayList

class UserInfoActivity : BaseActivity() {

    companion object {
        /**
         * 启动器，打开账户详情
         *
         * @param content 上下文，不能为空
         * @param account  用户id,不能为空，
         */

        fun startActivity(content: Context, account: String) {
            // The key "account" must match the one setViewData reads, because a missing extra
            // makes the !! there throw.
            val intent = Intent(content, UserInfoActivity::class.java)
            intent.putExtra("account", account)
            content.startActivity(intent)
        }


    }

    /**
     * Empty until setViewData reads the extra, after which it is the id used for the profile
     * request, the visitor record, reporting and the clipboard copy.
     */
    var account = ""
    /**
     * Created lazily on first access and scoped to this activity through ViewModelProvider, so it
     * outlives configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this).get(CommonViewModel::class.java) }


    /**
     * Album grid adapter: setViewData attaches it and its click handler, and the albumLiveData
     * observer fills it.
     */
    var adapter = PicRecommendAdapter()
    override fun observeLiveData() {

        //用户详情数据
        viewModel.userHomeLiveData.observe(this) {
            // This observer runs on every profile load, including each onResume reload, so
            // initData re-binds views and listeners each time.
            hideLoadDialog()
            initData(it)
        }

        //关注
        viewModel.followLiveData.observe(this) {
            // Null results are ignored. The selected state set here is what the ivLike click
            // handler reads to choose between following and unfollowing next.
            it?.let {
                if (it) {
                    ivLike.isSelected = true
                    ToastUtil.show(AppCache.getContext(), "关注成功！")

                } else {
                    ivLike.isSelected = false
                    ToastUtil.show(AppCache.getContext(), "取消关注！")
                }
            }
        }

        viewModel.recommendLiveData.observe(this) {
            // A null or empty list leaves the moment section as the layout has it, while the album
            // branch below hides its section instead.
            if (it != null && it.isNotEmpty()) {
                tvCountMoment.text = it.size.toString()
                rcvMoment.layoutManager = GridLayoutManager(this, 3)
                llMoment.setOnClickListener {
                }
                var adapter3 = PicRecommendAdapter3()
                adapter3.setOnItemClickListener { adapter, view, position ->
                }
                rcvMoment.adapter = adapter3
                rcvMoment.visibility = View.VISIBLE
                llMoment.visibility = View.VISIBLE
                adapter3.setNewData(it)

            }
        }


        //相册
        viewModel.albumLiveData.observe(this) {
            // An empty or null album hides both the grid and its header row.
            if (it != null && it.isNotEmpty()) {
                rcvAlbum.visibility = View.VISIBLE
                llAlbum.visibility = View.VISIBLE
                tvCount.text = it.size.toString()
                adapter.setNewData(it)
            } else {
                rcvAlbum.visibility = View.GONE
                llAlbum.visibility = View.GONE

            }
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Throws if the activity was started without the "account" extra.
        account = intent.getStringExtra("account")!!
        ivBack.setOnClickListener { finish() }

        ivMore.setOnClickListener {
            BlackReporDialog().setDefaultListener(object : DialogUtil.BaseDialogListener {
                override fun onDialogPositiveClick(dialog: Dialog?, msg: String?) {
                    ReportActivity.startActivity(
                        this@UserInfoActivity,
                        account,
                        "",
                        "个人主页"
                    )
                }

                override fun onDialogNegativeClick(dialog: Dialog?, any: String?) {

                }
            }).show(this@UserInfoActivity)
        }


        ivCopy.setOnClickListener {
            Utility.copy(account, this)
            ToastUtil.show(this, "用户ID复制成功")
        }

        tv_id.setOnClickListener {
            Utility.copy(account, this)
            ToastUtil.show(this, "用户ID复制成功")
        }


        /*
     * 未完成真实认证或者真实头像认证的提示
     * */

        llVerity.setOnClickListener {

        }


        //自己
        if (account == UserInfoManager.getComUserInfo()!!.userId) {
            llBottom.visibility = View.GONE
            ivMore.visibility = View.GONE
            tv_edit.visibility = View.VISIBLE

            tv_edit.setOnClickListener {

            }

            val isAvatarVerity =
                UserInfoManager.getComUserInfo()!!.is_real_avatar
            val notHasSfz = TextUtils.isEmpty(UserInfoManager.getComUserInfo()!!.sfz_code)
            llVerity.visibility = View.VISIBLE
            // Missing ID card data outranks the avatar check: an empty sfz_code gives the ID
            // message whatever the avatar flag is. sfz_code present with is_real_avatar 0 gives
            // the avatar message, and both present gives the completed message.
            if (notHasSfz.not() && isAvatarVerity != 0) {
                tvVerity.text = "您已完成实名认证，正在加速曝光中"
            } else if (notHasSfz) {
                tvVerity.text = "未完成实名认证，认证后可以加速推荐"
            } else if (isAvatarVerity == 0) {
                tvVerity.text = "未完成真实头像认证，认证后可以加速推荐"
            }
        }


        rcvAlbum.layoutManager = GridLayoutManager(this, 3)
        rcvAlbum.adapter = adapter

        llAlbum.setOnClickListener {

        }

        adapter.setOnItemClickListener { adapter, view, position ->
            var list = ArrayList<PhotoOrVideoBeen>()
            // Each album item becomes a PhotoOrVideoBeen carrying only its path, so the clicked
            // position indexes the same photo in the viewer. The cast throws if the adapter holds
            // anything other than AlbumBean.
            for (item in adapter.data) {
                item as AlbumBean
                PhotoOrVideoBeen().apply {
                    path = item.path
                    list.add(this)
                }
            }
            PhotoWatchActivity.startActivity(this@UserInfoActivity, list, position)
        }


    }


    /**
     * 初始化用户详情信息
     *
     * @param userInfo
     */
    private fun initData(userInfo: UserHomeBean) {
        // For a deleted account, confirming the dialog closes the page, and the return skips the
        // visitor record and all binding.
        if (userInfo.isDelete) {
            CommonTipDialog.newInstance("提示", "该账号已注销！", false, "确定")
                .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        finish()
                    }
                }).show(supportFragmentManager)
            return
        }
        // Records a visit unless the "sbNoName" preference is true; because initData runs on every
        // reload, this fires on each resume.
        if (!SpUtil.readBoolean(this, "sbNoName", false)) {
            viewModel.addVisitor(account)
        }


        if (userInfo.isFollow) {
            ivLike.isSelected = true
        } else {
            ivLike.isSelected = false
        }

        if (userInfo.isAvatarVerity || userInfo.isVerity) {

            // Only for other users, since setViewData sets the own-profile text. When both flags
            // are set, the real-name text wins over the avatar text.
            if (account != UserInfoManager.getComUserInfo()!!.userId) {
                llVerity.visibility = View.VISIBLE
                if (userInfo.isVerity) {
                    tvVerity.text = "TA已完成真人实名认证，加速曝光中"
                } else if (userInfo.isAvatarVerity) {
                    tvVerity.text = "TA已完成真实头像认证，加速曝光中"
                }
            }
        }

        wechat_cl.setOnClickListener {
            // Branches on the label text that this method sets further down from isUnlock_wx,
            // which the click reads at click time.
            if (tv_tt.text.toString() == "点击复制") {
                Utility.copy(userInfo.we_chat_id, this)
                ToastUtil.show(this, "微信号已复制")
            } else {
                if (UserInfoManager.isVip()) {

                } else {

                }
            }
        }

        if (userInfo.isVip) {
            ivVip.visibility = View.VISIBLE
        } else {
            ivVip.visibility = View.GONE
        }


        // The same avatar URL loads into the round avatar and the cover, each with its own
        // placeholder.
        ImageLoader.with(this).url(userInfo.getAvatar())
            .placeHolder(R.drawable.default_circle_small)
            .intoRound(ivAvatar)

        ImageLoader.with(this).url(userInfo.getAvatar())
            .placeHolder(R.drawable.jennie_).into(ivCover)

        ivCover.setOnClickListener {
            val imgWatchWrap = ImgWatchWrap().apply {
                thumbnail = userInfo.getAvatar()
            }
            val wraps = ArrayList<ImgWatchWrap>(1)
            wraps.add(imgWatchWrap)
            PhotoListActivity.startActivity(this@UserInfoActivity, wraps, 0)
        }

        ivAvatar.setOnClickListener {
            val imgWatchWrap = ImgWatchWrap().apply {
                thumbnail = userInfo.getAvatar()
            }
            val wraps = ArrayList<ImgWatchWrap>(1)
            wraps.add(imgWatchWrap)
            PhotoListActivity.startActivity(this@UserInfoActivity, wraps, 0)
        }
        tv_id.text = "ID：" + userInfo.userId
        tvContent.text = userInfo.sign + "\n\n" + userInfo.aboutMe
        tv_name.text = userInfo.nickName
        if (TextUtils.isEmpty(userInfo.last_login)) {
            tvOnline.visibility = View.GONE
        } else {
            tvOnline.visibility = View.VISIBLE
            tvOnline.text = Util.timeExp(userInfo.last_login)
        }
        // toLong throws NumberFormatException if the formatted birthday isn't numeric.
        tv_age.text = Utility.getAge(Utility.formatTime(userInfo.birthday).toLong()).toString()

        // Matching uses contains. The unknown branch swaps drawables and leaves the selected state
        // from any earlier load in place.
        if (userInfo.sex.contains("男")) {
            age.isSelected = true
            iv_gender.isSelected = true
        } else if (userInfo.sex.contains("女")) {
            age.isSelected = false
            iv_gender.isSelected = false
        } else {
            age.setBackgroundResource(R.drawable.age_back_unknow)
            iv_gender.setImageResource(R.drawable.meet_info_icon_unknow)
        }
        //tag标签
        tv_content.setText(userInfo.myTag)

        tv_city.text = userInfo.address
        tv_height.text = userInfo.height
        tv_weight.text = userInfo.weight
        tvLookFor.text = userInfo.lookFor
        tvSport.text = userInfo.preference
        tvQinggan.text = userInfo.qinggan
        tvInterest.text = userInfo.currState



        ivChat.setOnClickListener {

        }



        val wechatId = userInfo.we_chat_id
        // The WeChat row shows only when the id is non-empty and the remote config's weixin_show
        // equals 1.
        if (!TextUtils.isEmpty(wechatId) && UserInfoManager.getConfigBean()
                .weixin_show == 1
        ) {
            wechat_cl.visibility = View.VISIBLE
        } else {
            wechat_cl.visibility = View.GONE
        }
        wechat_text.text = wechatId
        if (userInfo.isUnlock_wx) {
            tv_tt.text = "点击复制"
            wechat_residue_degree.text = "已解锁"
        } else {
            tv_tt.text = "点击获取"
            wechat_residue_degree.text = "已公开"
        }


        ivLike.setOnClickListener {
            // The request direction follows the current selected state. That state changes only
            // when followLiveData reports back or initData reloads, so repeated taps before a
            // reply send the same request.
            if (!ivLike.isSelected) {
                viewModel.follow(userInfo.userId, true)
            } else {
                viewModel.follow(userInfo.userId, false)
            }
        }

        // Trimmed, so an id of only spaces also hides this row. This check is separate from the
        // wechat_cl visibility above.
        if (TextUtils.isEmpty(userInfo.we_chat_id.trim())) {
            rlWeixin.visibility = View.GONE
        } else {
            rlWeixin.visibility = View.VISIBLE
        }

        if (userInfo.isAvatarVerity) {
            llRealAvatar.visibility = View.VISIBLE
        } else {
            llRealAvatar.visibility = View.GONE
        }
        if (userInfo.isVerity) {
            llZhenren.visibility = View.VISIBLE
        } else {
            llZhenren.visibility = View.GONE
        }

        // Unlike the deleted case, a banned account still gets all its views bound, and confirming
        // the dialog doesn't close the page.
        if (userInfo.isBanned) {
            CommonTipDialog.newInstance("提示", "该账号违规，已被封禁！", false, "确定")
                .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, msg: Any) {
                        super.onDialogPositiveClick(dialog, msg)
                    }
                }).show(supportFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the foreground, for example after the report page or a photo
        // viewer, so the data stays current.
        showLoadDialog("加载中...")
        viewModel.getUserHome(account)
    }

    override fun onDestroy() {
        super.onDestroy()

    }


    override fun requestLayoutId(): Int {
        return R.layout.activity_user_info
    }


}
