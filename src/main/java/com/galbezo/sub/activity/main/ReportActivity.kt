/*
 * Collects a text reason and one evidence image, then submits a report built from peerUid,
 * moment_id and from, which are filled in by ARouter injection. Tapping the picture either asks
 * for storage permission or opens a single-image picker that stores the chosen local path in path.
 * On submit, an http path is reported directly; an existing local file is uploaded first, and the
 * report is sent from the upload callback with the returned URL. Any value emitted by
 * reportLiveData closes the loading dialog, shows a toast and finishes the activity.
 */
package com.galbezo.sub.activity.main

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.mediapicker.PickCallback
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.matisse.KdMatisse
import com.quararen.matisse.MimeType
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.secret.UploadHelper
import com.galmeto.base.utils.PhotoUtil
import com.galmeto.base.widget.ConnectingDialog
import com.galbezo.sub.R
import kotlinx.android.synthetic.main.activity_report.*
import java.io.File
import java.util.EnumSet

class ReportActivity:BaseActivity<CommonViewModel>() {

    /**
     * Filled from the intent extra of the same key; it stays empty when no such extra is present.
     */
    @JvmField
    var peerUid: String = ""
    @JvmField
    var moment_id:String = ""
    @JvmField
    var from:String = ""

    /**
     * Holds either a local file path from the picker or, after a successful upload, the remote
     * URL. The submit handler tells the two apart by the http prefix.
     */
    var path = ""
    override fun observeLiveData() {
        viewModel.reportLiveData.observe(this, Observer {
            ConnectingDialog.getInstance().cancelLoadingDialog()
            ToastUtil.show(AppCache.getContext(),"举报成功！")
            finish()
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before the click handlers below read peerUid, moment_id and from; it fills them
        // through the ReportActivity$$ARouter$$Autowired class.
        ARouter.getInstance().inject(this)
        ivBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        ivPic.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                // Without storage permission, a tip dialog explains the need first, and its
                // positive button starts the request. The picker opens directly only when the
                // permission is already granted.
                if (PermissionChecker.checkSelfPermission(AppCache.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {

                    CommonTipDialog.newInstance("", "上传图片需要获取您手机的文件夹读取权限", true, "确定").setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            super.onDialogPositiveClick(dialog, any)

                            val per = arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            PhotoUtil.checkPermission(
                                    this@ReportActivity, per, 1
                            ) { }
                        }
                    }).show(supportFragmentManager)

                }else{
                    showPhotoPickDialog()
                }
            }

        })

        tvReport.setOnClickListener {
            val content = etMsg.text.toString().trim()

            if(TextUtils.isEmpty(content)){
                ToastUtil.show(this,"请输入举报内容")
            }else{

                if(TextUtils.isEmpty(path)){
                    ToastUtil.show(this,"请上传证据图片")
                }else if(path.startsWith("http")){
                    viewModel.addReport(peerUid,moment_id,content,path,from)
                }else{
                    val imageFile = File(path)
                    if(imageFile.exists()){
                        uploadPic(imageFile)
                    }else{
                        viewModel.addReport(peerUid,moment_id,content,path,from)
                    }
                }

            }
        }
    }

    override fun requestLayoutId(): Int {

        return R.layout.activity_report
    }


    override fun isToolBarEnable(): Boolean {
        return false
    }

    private fun showPhotoPickDialog(){

        val matisse = KdMatisse(this@ReportActivity)

        // Limits picks to four image types and one item; the callback keeps only the first entry
        // of the returned list.
        val set =  EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP)
        matisse.choose(set, true)
                .theme(R.style.Matisse_Zhihu)
                .maxSelectable(1)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .execute(object : PickCallback {
                    override fun onSuccess(list: MutableList<String>) {

                        if(list.size >0 ){
                            path = list[0]
                            ImageLoader.with(this@ReportActivity).file(path).placeHolder(R.drawable.report_add).into(ivPic)
                        }

                    }

                    override fun onCancel() {
                    }

                    override fun onPermissonNotGet(s: String) {

                    }

                })



    }

    fun uploadPic(file:File){

        // The dialog stays open through the upload and the report request that follows. onComplete
        // relabels it, and the reportLiveData observer closes it.
        ConnectingDialog.getInstance().showLoadingDialog(this@ReportActivity,"正在上传图片")


        val back = object : UploadHelper.CallBack {
            override fun error() {
                ToastUtil.show(AppCache.getContext(),"图片上传失败，请检查网络！")
                ConnectingDialog.getInstance().cancelLoadingDialog()
            }

            override fun onProcess(percent: String) {
                LogUtil.d("上传进度-->$percent")
            }

            override fun onComplete(url: String) {
                // Storing the URL lets a later submit skip the upload. The content is read again
                // from the text field at completion time.
                path = url
                ConnectingDialog.getInstance().text="正在举报..."
                val content = etMsg.text.toString().trim()
                viewModel.addReport(peerUid,moment_id,content,path,from)
            }
        }

        UploadHelper.upPicWithluban(file,"report_",back,cacheDir.absolutePath)
    }
}
