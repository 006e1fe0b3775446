/*
 * Shows one moment (a post) with its images, likes and author, plus a comment list where the user
 * can add, reply to and delete comments. setViewData runs first: it injects moment_id from the
 * intent, builds the list with a header view and asks the view model for the moment and its
 * comments. The observers in observeLiveData then fill the header through initData and refresh the
 * comment list whenever a view-model result arrives. The header view, tvTip and recommendBean are
 * shared state that later handlers read, and recommendBean only exists once the detail has loaded.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.calvetro.Banner
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.BaiduAudioManger
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.CommentNewBean
import com.galmeto.base.bean.MomentBean
import com.galmeto.base.dialog.BlackReporDialog
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.BannerMeHolderCreator
import com.galmeto.base.widget.LoadingDialog
import com.galmeto.base.widget.VipChargeDialog
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.MomentMoreDialog
import com.galbezo.sub.activity.main.homepage.adapter.IndicatorItemAdapter
import com.galbezo.sub.activity.main.homepage.adapter.MomentDetailAdapter

class MomentDetailActivity : BaseActivity<CommonViewModel>() {


    /**
     * Header row of the comment list, inflated in setViewData before any request is made, so
     * initData can always use it.
     */
    lateinit var headView: View

    var adapter = MomentDetailAdapter()

    @JvmField
    var moment_id: Int = 0

    /**
     * Set only by initData, so it stays uninitialized if the detail never arrives; sendComment
     * checks for that.
     */
    lateinit var recommendBean: MomentBean

    override fun observeLiveData() {
        viewModel.momentDetailLiveData.observe(this, Observer {

            // A null detail shows a tip dialog, and its confirm button closes this screen.
            if (null != it) {
                initData(it)
            } else {

                var mDialog = CommonTipDialog.newInstance("", "动态已删除", false, "确定")
                mDialog.setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, obj: Any) {
                        finish()
                    }
                })
                mDialog.show(supportFragmentManager)

            }

        })

        //评论列表
        viewModel.momentCommentLiveData.observe(this) {
            // A non-null list replaces all rows, updates the counter, scrolls back to the top and
            // closes any loading dialog left open by sendComment.
            if (null != it) {

                adapter.setNewData(it)
                refresh()
                findViewById<RecyclerView>(R.id.rcvMoment).smoothScrollToPosition(0)
                LoadingDialog.getInstance().cancelLoadingDialog()
            } else {
                LoadingDialog.getInstance().cancelLoadingDialog()
            }

        }

        //添加评论
        viewModel.addCommentLiveData.observe(this) {
            // The loading dialog shown by sendComment is closed here; on success the whole comment
            // list is reloaded rather than the new comment being appended.
            LoadingDialog.getInstance().cancelLoadingDialog()
            if (it) {
                viewModel.getMomentComment(moment_id)
            }
        }

        viewModel.commentErrorLiveData.observe(this) {
            LoadingDialog.getInstance().cancelLoadingDialog()
            // Only error code 101 opens the VIP charge dialog; any other code just closes the
            // loading dialog.
            if (null != it && it == 101) {
                VipChargeDialog(this, "评论次数已用完", "成为会员畅享无限评论").show()
            }
        }

        //删除评论
        viewModel.deleteCommentLiveData.observe(this) {

            // The emitted value is the row position that was handed to deleteComment; negative or
            // null values leave the list unchanged.
            if (null != it && it >= 0) {
                adapter.remove(it)
                refresh()
            }
        }
    }

    /**
     * The counter uses the adapter's data list, so the header view is not counted. The empty-list
     * tip is shown only at zero, and only once tvTip has been bound in setViewData.
     */
    private fun refresh() {
        var count = adapter.getData().size
        findViewById<TextView>(R.id.tvCommentCount).text = count.toString()
        if (this::tvTip.isInitialized) {
            if (count > 0) {
                tvTip.visibility = View.GONE
            } else {
                tvTip.visibility = View.VISIBLE
            }
        }

    }


    lateinit var tvTip: TextView

    /**
     * Called on each detail result. It rebinds the header and sets the click listeners again,
     * replacing those from any earlier call.
     */
    fun initData(recommendBean: MomentBean) {
        this.recommendBean = recommendBean
        var ivAvatar = headView.findViewById<ImageView>(com.djs.tv.chat.R.id.ivAvatar)
        var tvNickName = headView.findViewById<TextView>(com.djs.tv.chat.R.id.tvName)
        var tvLikeNum = headView.findViewById<TextView>(R.id.tvLikeNum)
        var tvLike = headView.findViewById<ImageView>(com.djs.tv.chat.R.id.ivLike)
        // like_users holds a JSON array of user ids, and an empty string is treated as no likes.
        // getSubUserInfo()!! throws if no user is logged in.
        var likeList = if (recommendBean.like_users.isNotEmpty()) {
            JSON.parseArray(recommendBean.like_users, String::class.java)
        } else mutableListOf()
        if (likeList.contains(UserInfoManager.getSubUserInfo()!!.userId)) {
            tvLike.setImageResource(R.drawable.moment_comment_liked)
        } else {
            tvLike.setImageResource(R.drawable.moment_comment_like)
        }
        var bannerView = headView.findViewById<Banner>(R.id.bannerView)

        var tvMsg = headView.findViewById<TextView>(com.djs.tv.chat.R.id.tvMsg)
        var llUserTitle = headView.findViewById<LinearLayout>(R.id.llUserTitle)

        var likes = if (recommendBean.like_users.isNotEmpty()) {
            JSON.parseArray(recommendBean.like_users, String::class.java)
        } else mutableListOf()
        tvLikeNum.text = likes.size.toString()
        findViewById<LinearLayout>(R.id.llLike).setOnClickListener {
            // The list is parsed again from recommendBean on every click, so the toggle always
            // reflects the last write below.
            var likeList = if (recommendBean.like_users.isNotEmpty()) {
                JSON.parseArray(recommendBean.like_users, String::class.java)
            } else mutableListOf()

            // The icon, count and bean change at once, without waiting for the like request. For
            // example, with like_users ["a"] and current user "b", one click sends like(id, true)
            // and shows 2; a second click sends like(id, false) and shows 1.
            if (likeList.contains(UserInfoManager.getSubUserInfo()!!.userId)) {
                //点击取消点赞
                viewModel.like(recommendBean.id, false)
                tvLike.setImageResource(R.drawable.moment_comment_like)
                likeList.remove(UserInfoManager.getSubUserInfo()!!.userId)
                recommendBean.like_users = JSON.toJSONString(likeList)
                tvLikeNum.text = likeList.size.toString()
            } else {
                //点赞
                viewModel.like(recommendBean.id, true)
                tvLike.setImageResource(R.drawable.moment_comment_liked)
                likeList.add(UserInfoManager.getSubUserInfo()!!.userId)
                recommendBean.like_users = JSON.toJSONString(likeList)
                tvLikeNum.text = likeList.size.toString()
            }


        }

        ImageLoader.with(this).url(recommendBean.avatar)
                .transform(CircleCrop())
                .placeHolder(R.drawable.default_circle_small)
                .thumbnail(0.1f)
                .into(ivAvatar)


        tvNickName.text = recommendBean.nickName

        // The follow button is hidden only when the author's id is in the current user's
        // like_list; a null list keeps it visible.
        if (null != UserInfoManager.getSubUserInfo()!!.like_list) {
            var followList = UserInfoManager.getSubUserInfo()!!.like_list
            if (followList.contains(recommendBean.userId)) {
                findViewById<ImageView>(R.id.ivFollow).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.ivFollow).visibility = View.VISIBLE
            }
        } else {
            findViewById<ImageView>(R.id.ivFollow).visibility = View.VISIBLE
        }

        //点击关注
        findViewById<ImageView>(R.id.ivFollow).setOnClickListener {
            // Hidden and confirmed before the follow request returns, and the button is not shown
            // again if that request fails.
            findViewById<ImageView>(R.id.ivFollow).visibility = View.GONE
            ToastUtil.show(this@MomentDetailActivity, "已关注")


            viewModel.follow(recommendBean.userId, true)
        }

        bannerView.indicatorAdapter = IndicatorItemAdapter(this)
        var params = bannerView.indicatorViewLayoutParams
        params.bottomMargin = ViewUtil.dip2px(2.0f)
        bannerView.indicatorViewLayoutParams = params
        bannerView.viewPagerHolder = BannerMeHolderCreator()

        // pics is parsed as a JSON array of image URLs; when it is empty, the banner shows the
        // cover as its only page.
        if (!TextUtils.isEmpty(recommendBean.pics)) {
            var picData: MutableList<String> = JSON.parseArray(recommendBean.pics, String::class.java)
            bannerView.update(picData)
        } else {
            var picData: MutableList<String> = mutableListOf()
            picData.add(recommendBean.cover)
            bannerView.update(picData)
        }

        // Title and message share one TextView, on separate lines.
        tvMsg.text = "${recommendBean.title}\n${recommendBean.msg}"


        llUserTitle.setOnClickListener {

            var postcard = ARouter.getInstance().build("/main/USERINFOACTIVITY").withString("account", recommendBean.userId)
            PRouter.openUrl(this@MomentDetailActivity, postcard, null)

        }

        findViewById<ImageView>(R.id.ivMore).setOnClickListener {

            var blackReporDialog = BlackReporDialog()
            blackReporDialog.setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment, obj: Any) {
                    // moment_id is passed as a string extra, together with the source label.
                    var postcard = ARouter.getInstance().build("/main/ReportActivity")
                            .withString("moment_id", "${moment_id}")
                            .withString("from", "动态")
                    PRouter.openUrl(this@MomentDetailActivity, postcard)
                }

            })
            blackReporDialog.show(supportFM)
        }
    }


    override fun setViewData(paramBundle: Bundle?) {
        // Must run before getDeMoment and getMomentComment below, which read the injected
        // moment_id.
        ARouter.getInstance().inject(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.rcvMoment).setAdapter(adapter)
        findViewById<RecyclerView>(R.id.rcvMoment).setLayoutManager(LinearLayoutManager(this))

        // tvTip lives inside the header, so it is bound here right after inflation.
        headView = mInflater.inflate(R.layout.head_moment_detail, null)
        tvTip = headView.findViewById(R.id.tvTip)
        adapter.addHeaderView(headView)

        viewModel.getDeMoment(moment_id)
        viewModel.getMomentComment(moment_id)

        findViewById<EditText>(R.id.et_comment).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The send button is visible only while the field has any text.
                var count = p0!!.length
                if (count > 0) {
                    findViewById<TextView>(R.id.tvSend).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tvSend).visibility = View.GONE
                }

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        findViewById<EditText>(R.id.et_comment).setCursorVisible(true)
        findViewById<EditText>(R.id.et_comment).requestFocus()
        findViewById<TextView>(R.id.tvSend).setOnClickListener {
            sendComment()
        }

        // Returning false leaves the key event to the editor's default handling after sendComment
        // runs.
        findViewById<EditText>(R.id.et_comment).setOnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEND) {

                sendComment()

            }
            return@setOnEditorActionListener false
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            var data = adapter.getData().get(position) as CommentNewBean

            when (view.id) {
                com.djs.tv.chat.R.id.ivAvatar -> {

                    // Tapping your own avatar does nothing; any other avatar opens that user's
                    // profile.
                    if (data.userId != UserInfoManager.getSubUserInfo()?.userId) {
                        var postcard = ARouter.getInstance().build("/main/USERINFOACTIVITY").withString("account", data.userId)
                        PRouter.openUrl(this@MomentDetailActivity, postcard, null)
                    }
                }
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            var data = adapter.getData().get(position) as CommentNewBean

            // On your own comment, the dialog's negative button deletes it, and the row position
            // is sent along so deleteCommentLiveData can remove that row. On anyone else's
            // comment, the field is pre-filled with a reply prefix naming them, the cursor moves
            // to the end, and replayUid records whom to reply to.
            if (data.userId == UserInfoManager.getSubUserInfo()?.userId) {
                var alertDialog = MomentMoreDialog()
                alertDialog.setDefaultListener(object :BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogNegativeClick(dialog: DialogFragment, obj: Any) {
                        viewModel.deleteComment(data.id.toString(), position, moment_id.toString())
                    }

                    override fun onDialogPositiveClick(dialog: DialogFragment, obj: Any) {
                    }

                })
                alertDialog.show(supportFragmentManager)
            } else {
                Utility.openKeybord(findViewById<EditText>(R.id.et_comment), this@MomentDetailActivity)
                findViewById<EditText>(R.id.et_comment).setText("")
                findViewById<EditText>(R.id.et_comment).setText("回复 ${data.nickName}：")
                findViewById<EditText>(R.id.et_comment).setSelection(findViewById<EditText>(R.id.et_comment).text!!.length)
                replayUid = data.userId
            }
        }

        findViewById<RecyclerView>(R.id.rcvMoment).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                LogUtil.d("onScrollStateChanged-->$newState")
                // State 1 is RecyclerView's dragging state: starting a drag closes the keyboard
                // and drops any reply in progress.
                if (newState == 1) {

                    Utility.closeKeybord(findViewById<EditText>(R.id.et_comment), this@MomentDetailActivity)
                    findViewById<EditText>(R.id.et_comment).setText("")
                    replayUid = ""
                }
            }
        })


    }

    /**
     * Id of the user being replied to; empty means a plain comment. It is cleared after a send and
     * when the list is dragged.
     */
    var replayUid: String = ""
    private fun sendComment() {

        var contentText = findViewById<EditText>(R.id.et_comment).text!!.toString()


        if (contentText.isEmpty()) {
            ToastUtil.show(this@MomentDetailActivity, "请输入评论内容")
            return
        }
        // a reply prefix with nothing typed after it counts as empty
        if (contentText.startsWith("回复") && contentText.contains("：") && contentText.substringAfter("：").isBlank()) {
            ToastUtil.show(this@MomentDetailActivity, "请输入评论内容")
            return
        }

        LoadingDialog.getInstance().showSysLoadingDialog(this, "发表中...")

        // sensitive-word check runs off the UI thread
        Thread {
            // audioText blocks, which is why it runs on a worker thread. A true result lets the
            // comment through, and the UI work is posted back to the main thread.
            var bool = BaiduAudioManger.getInstance().audioText(contentText)
            runOnUiThread {
                // If the moment detail never loaded, there is no author id to send, so the loading
                // dialog is closed and nothing is posted.
                if (!this@MomentDetailActivity::recommendBean.isInitialized) {
                    LoadingDialog.getInstance().cancelLoadingDialog()
                    return@runOnUiThread
                }
                // On success the loading dialog stays open; the addCommentLiveData observer closes
                // it. The author's id goes along with the comment, and the input and reply target
                // are cleared.
                if (bool) {
                    var over = recommendBean.userId
                    viewModel.addComment(contentText, moment_id, replayUid, over)

                    Utility.closeKeybord(findViewById<EditText>(R.id.et_comment), this@MomentDetailActivity)
                    findViewById<EditText>(R.id.et_comment).setText("")
                    replayUid = ""
                } else {
                    var mDialog = CommonTipDialog.newInstance("提示", "您发送的评论包含敏感词，请检查后发送！",false, "确定")
                    mDialog.show(supportFragmentManager)
                    LoadingDialog.getInstance().cancelLoadingDialog()
                }
            }
        }.start()
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_moment_datail
    }


}
