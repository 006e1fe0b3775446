/*
 * Lets the user pick one MP4 video, write some text and publish it as a moment. The publish button
 * checks the input, then sends the user to a confirmation dialog. Non-VIP users first pass a
 * once-per-day check stored under "sendMoment" in SpUtil "msg"; VIP users get PublicSureDialog
 * instead. sendMoment runs a text check on a background thread and fills pubMomentBean on the UI
 * thread, then uploadPic uploads the video and passes the JSON to viewModel.addMoment. The result
 * comes back through momentLiveData, which closes the loading dialog, records today's send and
 * dismisses the dialog.
 */
package com.galbezo.sub.activity.main

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.basebean.bean.PhotoOrVideoBeen
import com.example.basebean.bean.UserInfoSubBean
import com.fenrinor.mediapicker.PickCallback
import com.quararen.frame.mvvm.ViewModelFactory
import com.quararen.logger.LogUtil
import com.quararen.matisse.KdMatisse
import com.quararen.matisse.MimeType
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.galmeto.base.BaiduAudioManger
import com.galmeto.base.CommonViewModel
import com.galmeto.base.RandomUtil
import com.galmeto.base.bean.PubMomentBean
import com.galmeto.base.config.Util
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.secret.UploadHelper
import com.galmeto.base.utils.ChannelUtil
import com.galmeto.base.utils.PhotoUtil
import com.galmeto.base.widget.ConnectingDialog
import com.galbezo.sub.R
import kotlinx.android.synthetic.main.publish_dialog.*
import java.io.File
import java.util.EnumSet

class PublicPicDialog : BaseDialogFragment() {
    /**
     * Set in init; uploadPic and the observer use it with !!, so they must not run before init.
     */
    var viewModel: CommonViewModel? = null
    var adapt = PicAdapter2()
    /**
     * Selected video paths; the adapter shows this list, the publish handler requires it to be
     * non-empty and uploadPic reads only index 0.
     */
    val dates: MutableList<String> = ArrayList()
    /**
     * Filled across the flow: the tag in initViewData, the user fields in sendMoment, and cover
     * and videoUrl after upload. It is then serialized as a whole.
     */
    var pubMomentBean = PubMomentBean()

    override fun init() {
        tvCancel.setOnClickListener { dismiss() }
        // The ViewModel is scoped to this fragment, and the fragment arguments are passed to the
        // factory.
        viewModel =
            ViewModelProviders.of(this, ViewModelFactory(requireActivity().application, arguments))
                .get(
                    CommonViewModel::class.java
                )
        // The observer uses the activity as its lifecycle owner; a true value counts as a
        // successful publish.
        viewModel!!.momentLiveData.observe(requireActivity(), { b ->
            ConnectingDialog.getInstance().cancelLoadingDialog()
            if (b) {
                if (UserInfoManager.isAudio) {
                    ToastUtil.show(AppCache.getContext(), "动态已提交，审核通过后自动发布")
                } else {
                    ToastUtil.show(AppCache.getContext(), "动态已发布")
                }
                // Records today for non-VIP users, so a second attempt the same day fails
                // checkSendMomentAndAdd(false). For VIP users it returns without writing.
                checkSendMomentAndAdd(true)

                dismiss()

            } else {
                ToastUtil.show(AppCache.getContext(), "发布失败，请检查网络")
            }
        });
        initViewData()
    }


    override fun onResume() {
        super.onResume()
        // The !! throws if no sub-user info is available.
        val subUserInfo: UserInfoSubBean = UserInfoManager.getSubUserInfo()!!
        if (TextUtils.isEmpty(subUserInfo.we_chat_id)) {
            llWx.visibility = View.GONE
        } else {
            llWx.visibility = View.GONE
        }
    }

    fun initViewData() {
        tvWx.setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    WeChatActivity::class.java
                )
            )
        }
        val inflater: LayoutInflater? = activity?.layoutInflater
        // The !! throws if the fragment has no activity when this runs.
        val headView: View = inflater!!.inflate(R.layout.head_add, null)
        // Added as a footer, the "add" tile stays after the grid items; tapping it opens the
        // picker.
        adapt.addFooterView(headView)
        rcvList.layoutManager = GridLayoutManager(getActivity(), 3)
        rcvList.adapter = adapt
        adapt.setNewData(dates)
        headView.setOnClickListener(View.OnClickListener {
            // Without storage permission, this explains why, requests it with request code 1 and
            // returns. The user must tap again after granting to open the picker.
            if (PermissionChecker.checkSelfPermission(
                    AppCache.getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                != PermissionChecker.PERMISSION_GRANTED
            ) {
                CommonTipDialog.newInstance("", "上传视频需要获取您手机的文件夹读取权限", true, "确定")
                    .setDefaultListener(object : SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            super.onDialogPositiveClick(dialog, any)
                            PhotoUtil.checkPermission(
                                requireActivity(),
                                arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                1
                            ) {}
                        }


                    }).show(requireActivity().supportFragmentManager)
                return@OnClickListener
            }

            showPhotoPickDialog(1)

        })

        // Only clicks on ivClose delete an item, and only after confirmation; position is the one
        // captured at click time.
        adapt.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.getId() == R.id.ivClose) {
                CommonTipDialog.newInstance("", "是否删除？", true, "确定")
                    .setDefaultListener(object : SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            adapter.remove(position)
                        }


                    }).show(requireActivity().supportFragmentManager)
            }
        }

        // Plays the tapped local path in the video list screen as a one-item list starting at
        // position 0, with a fixed cover image.
        adapt.setOnItemClickListener { adapter, view, position ->

            var data = ArrayList<PhotoOrVideoBeen>()
            var photoOrVideoBeen = PhotoOrVideoBeen()
            photoOrVideoBeen.path = adapter.data[position] as String
            photoOrVideoBeen.cover_path = "https://cdn.app.example/common_avatar104.jpg"
            data.add(photoOrVideoBeen)
            var postcard: Postcard =
                ARouter.getInstance().build("/VideoWatch/SmallVideoList").withParcelableArrayList(
                    "video_lists",
                    data
                ).withInt("position", 0) // 通过ARouter构建并携带数据
            (PRouter.openUrl(getActivity(), postcard))
        }
        // The default topic means the empty-tag check in the publish handler passes while this
        // value stays set.
        pubMomentBean.tag = "#自拍"
        tvPublish.setOnClickListener(View.OnClickListener {
            // The checks stop at the first failure: empty text, more than 100 characters (100
            // passes, 101 fails), no video, then no tag.
            val content: String = edContent.text.toString()
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(AppCache.getContext(), "请输入内容")
                return@OnClickListener
            }
            if (content.length > 100) {
                ToastUtil.show(AppCache.getContext(), "内容超过了最大值")
                return@OnClickListener
            }
            if (dates.isEmpty()) {
                ToastUtil.show(AppCache.getContext(), "请选择视频")
                return@OnClickListener
            }

            if (TextUtils.isEmpty(pubMomentBean.tag)) {
                ToastUtil.show(AppCache.getContext(), "请选择话题")
                return@OnClickListener
            }
            // Non-VIP users are only checked here (false), so nothing is recorded unless
            // publishing succeeds. If today's send is already used, a notice without a send option
            // is shown.
            if (!UserInfoManager.isVip()) {
                if (checkSendMomentAndAdd(false)) {
                    CommonTipDialog.newInstance("提示", "当天只能发送一条视频，是否发送？", true, "确定")
                        .setDefaultListener(object : SimpleDialogListener() {
                            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                sendMoment(content, content)

                            }


                        }).show(requireActivity().supportFragmentManager)
                } else {
                    CommonTipDialog.newInstance("提示", "当天发送视频次数已用完，请明天再发送", true, "确定")
                        .show(requireActivity().supportFragmentManager)
                }
            } else {
                // VIP users skip the daily check and confirm through PublicSureDialog.
                PublicSureDialog().setDefaultListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        sendMoment(content, content)
                    }

                }).show(requireActivity().supportFragmentManager)
            }


        })
    }

    private fun showPhotoPickDialog(maxselect: Int) {
        // Opens the picker restricted to MP4 with at most one selectable item.
        KdMatisse(requireActivity())
            .choose(EnumSet.of(MimeType.MP4), true)
            .theme(R.style.Matisse_Zhihu)
            .maxSelectable(1)
            .showSingleMediaType(true)
            .thumbnailScale(0.85f)
            .execute(object : PickCallback {
                override fun onSuccess(list: List<String>) {
                    // The new pick replaces any earlier selection instead of adding to it.
                    dates.clear()
                    for (entry in list) {
                        dates.add(entry)
                    }
                    adapt.notifyDataSetChanged()
                }

                // Cancelling or a denied permission leaves the current selection unchanged.
                override fun onCancel() {}
                override fun onPermissonNotGet(permission: String) {}
            })


    }


    /**
     * Requires a non-empty dates list (the publish handler checks this); otherwise dates[0]
     * throws. The loading dialog is already open from sendMoment, and only its text changes here.
     */
    fun uploadPic() {
        val get: String = dates[0]
        ConnectingDialog.getInstance().setText("正在发表动态,上传视频中...")
        UploadHelper.upPicWithluban(
            File(get),
            "moment_",
            object : UploadHelper.CallBack {
                // On success, a fixed cover and the uploaded URL are set, and the whole bean is
                // serialized with fastjson; the outcome returns through momentLiveData.
                override fun onComplete(url: String) {

                    pubMomentBean.cover = "https://cdn.app.example/common_avatar30.jpg"
                    pubMomentBean.videoUrl = url
                    viewModel!!.addMoment(JSON.toJSONString(pubMomentBean))

                }

                // The observer does not fire on upload failure, so the loading dialog is closed
                // here.
                override fun error() {
                    ToastUtil.show(AppCache.getContext(), "视频上传失败，请检查网络！")
                    ConnectingDialog.getInstance().cancelLoadingDialog()
                }

                override fun onProcess(percent: String) {
                    LogUtil.d("上传进度-->$percent")
                }
            },
            requireActivity().cacheDir.absolutePath
        )
    }

    /**
     * Returns whether a non-VIP user may send today and, when isAddTime is true, also records
     * today. Example: if the stored value equals today's string, the result is false; if it is
     * empty or different, the result is true and, with isAddTime, becomes today's string. VIP
     * users always get true and nothing is written.
     */
    fun checkSendMomentAndAdd(isAddTime: Boolean): Boolean {
        if (UserInfoManager.isVip()) {
            return true
        } else {
            val now: String = Util.timeTostr(UserInfoManager.currentTime)
            // An empty default means the user has never sent.
            val time: String = SpUtil.get("msg").readString("sendMoment", "")
            if (TextUtils.isEmpty(time)) {
                //没发过
                if (isAddTime) {
                    SpUtil.get("msg").saveData("sendMoment", now)
                }

                return true
            } else if (!time.equals(now)) {
                //不是同一天
                if (isAddTime) {
                    SpUtil.get("msg").saveData("sendMoment", now)
                }
                return true
            } else {
                //同一天 发送次数已用完
                return false
            }
        }
    }

    /**
     * The text check on title + content blocks, so it runs on a new thread and its result is
     * handled on the UI thread.
     */
    fun sendMoment(content: String, title: String) {
        ConnectingDialog.getInstance().showLoadingDialog(requireActivity(), "正在发表动态")
        Thread(Runnable {
            val isTextOk =
                BaiduAudioManger.getInstance().audioText(title + content)
            // If the fragment has no activity by then, the thread ends without touching the UI.
            val act = activity ?: return@Runnable
            act.runOnUiThread(Runnable {
                // Attached but no longer added: the loading dialog is closed and nothing else
                // happens.
                if (!isAdded) {
                    ConnectingDialog.getInstance().cancelLoadingDialog()
                    return@Runnable
                }
                // Rejected text shows a warning and closes the loading dialog, leaving the bean
                // unchanged.
                if (!isTextOk) {
                    CommonTipDialog.newInstance("提示", "标题或内容存在敏感词，请检查后发送！", false, "确定")
                        .show(
                            requireActivity().supportFragmentManager
                        )
                    ConnectingDialog.getInstance().cancelLoadingDialog()
                } else {

                    pubMomentBean.msg = content
                    pubMomentBean.userName = UserInfoManager.getSubUserInfo()?.nickName
                    pubMomentBean.userAvatar = UserInfoManager.getSubUserInfo()?.avatar
                    pubMomentBean.title = title;
                    pubMomentBean.userMail = UserInfoManager.getSubUserInfo()?.mailbox
                    // likeNum is a random value from RandomUtil.getNum(10, 100), stored as a
                    // string.
                    pubMomentBean.likeNum = RandomUtil.getNum(10, 100).toString()
                    pubMomentBean.uesrId = UserInfoManager.getSubUserInfo()?.userId
                    pubMomentBean.contentLevel = 1
                    pubMomentBean.isAudio = 0
                    pubMomentBean.audio_type = 1
                    pubMomentBean.channel_from = ChannelUtil.getChannel(requireActivity())
                    val sex: String? = UserInfoManager.getSubUserInfo()?.sex
                    // "男" maps to 1, "女" to 0, and anything else, including null, to 2.
                    if (sex == "男") {
                        pubMomentBean.sex = 1
                    } else if (sex == "女") {
                        pubMomentBean.sex = 0
                    } else {
                        pubMomentBean.sex = 2
                    }
                    // isWeiXin is only ever set to 1 here; without a WeChat id it keeps its
                    // previous value.
                    if (!TextUtils.isEmpty(UserInfoManager.getSubUserInfo()?.we_chat_id)) {
                        pubMomentBean.isWeiXin = 1
                    }

                    // Continues the chain with the loading dialog still open; the upload callbacks
                    // or the observer close it.
                    uploadPic()
                }
            })
        }).start()
    }

    /**
     * Runs at construction, so the dialog sits at the bottom and cannot be cancelled by the user.
     * It closes through tvCancel or after a successful publish.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Bottom)
    }

    /**
     * The views used above (tvCancel, rcvList, edContent, tvPublish, llWx, tvWx) come from this
     * layout through synthetic imports.
     */
    override fun getViewLayoutId(): Int {
        return R.layout.publish_dialog
    }
}
