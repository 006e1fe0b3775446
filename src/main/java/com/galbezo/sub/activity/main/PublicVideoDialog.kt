/*
 * Builds a bottom-anchored dialog where the user writes text, picks up to nine images and
 * publishes them as a moment. Picked image paths collect in dates, which the grid adapter shows,
 * and a footer cell opens the picker once storage permission is granted. Publishing checks the
 * input and applies a once-per-day limit for non-VIP users, stored in shared preferences. It then
 * runs a text check on a background thread and uploads the images one at a time through uploadPic
 * before passing the serialized PubMomentBean to viewModel.addMoment. The result arrives on
 * momentLiveData, whose observer records the day's send and closes the dialog.
 */
package com.galbezo.sub.activity.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.example.basebean.bean.ImgWatchWrap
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
import com.galmeto.base.widget.VipChargeDialog
import com.galbezo.sub.R
import java.io.File
import java.util.EnumSet

/**
 *发布图片动态的弹窗
 */
class PublicVideoDialog : BaseDialogFragment() {
    /**
     * Created in init(); the non-null assertions in the observer and in uploadPic depend on init()
     * having run first.
     */
    var viewModel: CommonViewModel ?= null

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Bottom)
    }
    /**
     * Grid adapter bound to dates in init(); it also carries the footer cell that acts as the add
     * button.
     */
    var adapt: PicAdapter2 = PicAdapter2()
    val tagList = mutableListOf("#自拍", "#户外", "#小清新", "#萌萌哒", "#心情愉悦")
     /**
      * Local paths of the picked images in the order they were picked. The picker appends here and
      * the grid shows this list, and its size limits further picks to nine.
      */
     val dates: MutableList<String> = ArrayList()
    /**
     * Queue of paths still waiting to upload. sendMoment fills it from dates, and uploadPic
     * removes items from its front, so uploading never changes dates.
     */
    val datesTemp: MutableList<String> = ArrayList()  //用于临时拷贝发表图片
    /**
     * Remote paths returned by finished uploads, in upload order; the first one becomes the cover.
     */
    val uploadDates: MutableList<String> = ArrayList()  //用于已上传拷贝发表图片
    /**
     * Request body reused across attempts. Its tag is preset in init(), and sendMoment fills the
     * other fields just before upload.
     */
    var pubMomentBean = PubMomentBean()
    override fun init() {
        viewModel = ViewModelProviders.of(this, ViewModelFactory(requireActivity().application, arguments)).get(CommonViewModel::class.java)
        // The observer is tied to the activity's lifecycle, not the fragment's. On success,
        // checkSendMomentAndAdd(true) stores today's date for non-VIP users, so the next check on
        // the same day returns false. On failure the dialog stays open with its content, so the
        // user can retry.
        viewModel!!.momentLiveData.observe(requireActivity(), Observer {
            ConnectingDialog.getInstance().cancelLoadingDialog()
            if(it) {
                if(UserInfoManager.isAudio()) {
                    ToastUtil.show(AppCache.getContext(), "动态已提交，审核通过后自动发布")
                } else {
                    ToastUtil.show(AppCache.getContext(), "动态已发布")
                }
               checkSendMomentAndAdd(true)
                dismiss()
            } else {
                ToastUtil.show(AppCache.getContext(), "发布失败，请检查网络")
            }
        })
        requireView().findViewById<TextView>(R.id.tvWx).setOnClickListener {
            startActivity(Intent(requireActivity(), WeChatActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // This inflated view is the add cell; its click listener is set below after the adapter is
        // bound.
        val view = activity!!.layoutInflater.inflate(R.layout.head_add, null)
        adapt.addFooterView(view)
        // Three columns, so nine images fill three rows.
        requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager = GridLayoutManager(requireActivity(), 3)
        requireView().findViewById<RecyclerView>(R.id.rcvList).adapter = adapt
        adapt.setNewData(dates)
        view.setOnClickListener {
            //先判断是否获取到了权限
            val ret = PermissionChecker.checkSelfPermission (
                AppCache.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // Without write-storage permission, this branch only explains why and requests it; the
            // picker does not open, and the callback passed to checkPermission is empty.
            if(ret != PackageManager.PERMISSION_GRANTED) {
                val dialog = CommonTipDialog.newInstance("", "上传图片动态需要获取您手机的文件夹读取权限", true, "确定")
                dialog.setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        super.onDialogPositiveClick(dialog, any)
                        val permissionList =
                            arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        PhotoUtil.checkPermission(requireActivity(), permissionList, 1) {
                        }
                    }
                })
                dialog.show(requireActivity().supportFragmentManager)
            } else {
                 // The picker gets the remaining slots. With 3 images picked it allows 6, with
                 // none it allows 9, and at 9 or more it only shows a toast.
                 if(dates.size == 0) {
                     showPhotoPickDialog(9)
                 } else if(dates.size  >= 9) {
                     ToastUtil.show(requireActivity(), "您最多可选择9张图片")
                 } else {
                     showPhotoPickDialog(9-dates.size)
                 }
            }
        }
        // The close icon asks for confirmation and then removes the item at the position captured
        // when the icon was tapped.
        adapt.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.ivClose -> {
                    val dialog = CommonTipDialog.newInstance("","是否删除？",true,"确定")
                    dialog.setDefaultListener(object :BaseDialogFragment.SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            adapter.remove(position)
                        }
                    })
                    dialog.show(requireActivity().supportFragmentManager)
                }
            }
        }
        // Opens the viewer route with a one-item list whose thumbnail is the tapped path.
        adapt.setOnItemClickListener { adapter, view, position ->
            val wrap = ImgWatchWrap()
            wrap.thumbnail = adapter.data[position] as String
            val arr = arrayListOf<ImgWatchWrap>()
            arr.add(wrap)
            val post = ARouter.getInstance().build("/ImgList/photoList").withParcelableArrayList("img_lists", arr)
            PRouter.openUrl(requireActivity(), post)

        }
        // Preset so the empty-topic check in the publish handler passes.
        pubMomentBean.tag = "#自拍"
        //发布动态
        requireView().findViewById<TextView>(R.id.tvPublish).setOnClickListener {
            // The checks run in order: empty content, more than 100 characters, no images, empty
            // tag. The first one that fails shows a toast and stops. Content of exactly 100
            // characters passes.
            val content = requireView().findViewById<EditText>(R.id.edContent).text.toString()
            if(TextUtils.isEmpty(content)) {
                ToastUtil.show(AppCache.getContext(), "请输入内容")
                return@setOnClickListener
            } else if(content.length > 100) {
                ToastUtil.show(AppCache.getContext(), "内容超过了最大值")
                return@setOnClickListener
            } else if(dates.size == 0) {
                ToastUtil.show(AppCache.getContext(), "请选择图片")
                return@setOnClickListener
            } else if(TextUtils.isEmpty(pubMomentBean.tag)) {
                ToastUtil.show(AppCache.getContext(), "请选择话题")
                return@setOnClickListener
            }
            // VIP users confirm once. The same text is passed as both content and title, so the
            // sensitive-word check sees it twice.
            if(UserInfoManager.isVip()) {
                val dialog = PublicSureDialog().setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        sendMoment(content, content)
                    }
                })
                dialog.show(requireActivity().supportFragmentManager)
            } else {
                  //先判断是否能免费发送
                if (checkSendMomentAndAdd(false)) {
                    val dialog = CommonTipDialog.newInstance("提示", "您不是会员，当天只能发送一条动态，是否发送？", true, "确定")
                    dialog.setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            val dialog = PublicSureDialog().setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                    sendMoment(content, content)
                                }
                            })
                            dialog.show(requireActivity().supportFragmentManager)
                        }
                    })
                    dialog.show(requireActivity().supportFragmentManager)
                } else {
                    VipChargeDialog(requireActivity(),"免费动态次数已用完","成为会员无限发动态").show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from WeChatActivity after binding an id hides
        // llWx. An empty id shows it.
        if(TextUtils.isEmpty(UserInfoManager.getSubUserInfo()!!.we_chat_id)) {
            requireView().findViewById<LinearLayout>(R.id.llWx).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.llWx).setVisibility(View.GONE)
        }
    }
   /**
    * Tells whether the user may send now. VIP users always get true. Otherwise it compares the
    * "sendMoment" value in the "msg" store with today's string from Util.timeTostr: an empty or
    * different stored value gives true, and the same value gives false. Today's date is saved only
    * when isAddTime is true. For example, a value stored on an earlier day gives true and, with
    * isAddTime, is replaced by today's date.
    */
   fun  checkSendMomentAndAdd(isAddTime: Boolean) : Boolean{
      if(UserInfoManager.isVip()) {
          return true
      }
       var date = Util.timeTostr(UserInfoManager.getCurrentTime())
       var sendMomentTime: String? = SpUtil.get("msg").readString("sendMoment", "")
       if(TextUtils.isEmpty(sendMomentTime)) {
           if(isAddTime) {
               SpUtil.get("msg").saveData("sendMoment", date)
           }
           return true
       }
       //发送
       if(sendMomentTime != date) {
           if(isAddTime) {
               SpUtil.get("msg").saveData("sendMoment", date)
           }
           return true
       } else {
           return false
       }

    }
    /**
     * Shows the loading dialog and calls audioText on a new thread, then returns to the UI thread
     * to act on its Boolean result.
     */
    fun sendMoment(content: String, title: String) {
        ConnectingDialog.getInstance().showLoadingDialog(requireActivity(), "正在发表动态")
     Thread(object : Runnable {
            override fun run() {
                val isTextOk: Boolean =
                    BaiduAudioManger.getInstance().audioText(title + content)
                // If the fragment no longer has an activity when the check finishes, the thread
                // ends without touching the UI.
                val act = activity ?: return
                act.runOnUiThread(Runnable {
                    // Checked before the requireActivity calls below, which throw once the
                    // fragment is detached.
                    if (!isAdded) {
                        ConnectingDialog.getInstance().cancelLoadingDialog()
                        return@Runnable
                    }
                    // When the check fails, only the tip is shown and the loading dialog closed;
                    // nothing is uploaded.
                    if (!isTextOk) {
                        //审核未通过
                        val dialog = CommonTipDialog.newInstance(
                            "提示",
                            "标题或内容存在敏感词，请检查后发送！",
                            false,
                            "确定"
                        )
                        dialog.show(requireActivity().supportFragmentManager)
                        ConnectingDialog.getInstance().cancelLoadingDialog()
                    } else {
                        //去上传
                        pubMomentBean.msg = content
                        pubMomentBean.userName = UserInfoManager.getSubUserInfo()?.nickName
                        pubMomentBean.userAvatar = UserInfoManager.getSubUserInfo()?.avatar
                        pubMomentBean.title = title
                        pubMomentBean.userMail = UserInfoManager.getSubUserInfo()?.mailbox
                        pubMomentBean.likeNum = RandomUtil.getNum(10, 100).toString()
                        pubMomentBean.uesrId = UserInfoManager.getSubUserInfo()?.userId
                        pubMomentBean.contentLevel = 1
                        pubMomentBean.isAudio = 0
                        pubMomentBean.audio_type = 1
                        pubMomentBean.channel_from = ChannelUtil.getChannel(requireActivity())
                        val sex = UserInfoManager.getSubUserInfo()?.sex
                        // "男" maps to 1, "女" to 0, and any other value, including null, to 2.
                        if(sex == "男") {
                            pubMomentBean.sex = 1
                        } else if(sex == "女"){
                            pubMomentBean.sex = 0
                        } else {
                            pubMomentBean.sex = 2
                        }
                        // Set only when a WeChat id exists; otherwise the field keeps the value
                        // the bean already held.
                        if (!TextUtils.isEmpty(UserInfoManager.getSubUserInfo()?.we_chat_id)) {
                            pubMomentBean.isWeiXin = 1
                        }
                        // dates is copied so uploadPic can use up datesTemp while dates keeps the
                        // grid content and the total for the progress text. uploadDates is cleared
                        // so every attempt starts empty.
                        datesTemp.clear()
                        for (path in dates) {
                            datesTemp.add(path)
                        }
                        uploadDates.clear()
                        uploadPic()
                    }
                })
            }
        }).start()
    }

    /**
     * 逐张上传图片，全部上传完成后提交动态
     */
    fun uploadPic() {
        LogUtil.d("剩余上传图片-->${datesTemp.size}")
        // Needs a non-empty queue, because removeAt(0) throws on an empty list. The publish checks
        // require at least one image before this is reached.
        var path = datesTemp.removeAt(0)
         // Progress counts the removed items. With 3 images, the first call leaves 2 queued and
         // shows 1/3.
         ConnectingDialog.getInstance().setText("正在发表动态,上传图片\n${dates.size-datesTemp.size}/${dates.size}")
        // Uploads run one after another: the next starts only in onComplete, so uploadDates keeps
        // the same order as dates. After the last one, the cover is the first remote path, pics is
        // the JSON array of all paths, and the serialized bean goes to addMoment.
        UploadHelper.upPicWithluban(
            File(path), "moment_", object : UploadHelper.CallBack {
                override fun onComplete(path: String) {
                    uploadDates.add(path)
                    if (!datesTemp.isEmpty()) {
                        uploadPic()
                    } else {
                        //上传完成
                        pubMomentBean.cover = uploadDates.get(0)
                        pubMomentBean.pics = JSON.toJSONString(uploadDates)
                        val parms = JSON.toJSONString(pubMomentBean)
                        viewModel!!.addMoment(parms)
                    }
                }

                // An error ends the chain, leaving the remaining queue unsent and uploadDates
                // partly filled; the next sendMoment clears both.
                override fun error() {
                    ToastUtil.show(AppCache.getContext(), "图片上传失败，请检查网络！")
                    ConnectingDialog.getInstance().cancelLoadingDialog()
                }

                override fun onProcess(percent: String) {
                    LogUtil.d("上传进度-->${percent}")
                }
            }, requireActivity().getCacheDir().getAbsolutePath()
        )
    }

    /************************通过matisse选择图片***************** */
    private fun showPhotoPickDialog(max: Int) {
        // Limits picks to JPEG, PNG, GIF and BMP with the caller's maximum. Results are appended
        // to dates in order, followed by a full grid refresh; the cancel and permission callbacks
        // do nothing.
        KdMatisse(requireActivity())
            .choose(
                EnumSet.of(
                    MimeType.JPEG,
                    MimeType.PNG,
                    MimeType.GIF,
                    MimeType.BMP,
                ), true
            )
            .theme(R.style.Matisse_Zhihu)
            .maxSelectable(max)
            .showSingleMediaType(true)
            .thumbnailScale(0.85f)
            .execute(object : PickCallback {
                override fun onSuccess(outputs: MutableList<String>) {
                    for (item in outputs) {
                        dates.add(item)
                    }
                    adapt.notifyDataSetChanged()
                }

                override fun onCancel() {

                }

                override fun onPermissonNotGet(needPermission: String) {

                }
            })
    }
    /**
     * Layout that supplies every view id looked up in init() and onResume.
     */
    override fun getViewLayoutId(): Int {
        return R.layout.publish_dialog
    }
}
