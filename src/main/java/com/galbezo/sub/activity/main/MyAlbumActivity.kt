/*
 * Shows the current sub user's album as a three-column grid that can be refreshed, opened in a
 * full-screen viewer, put into delete mode, and extended by picking local images and uploading
 * them. The view model's album LiveData fills the shared dates list, which backs the adapter and
 * which SmartRefreshHelper reloads through getAlbum. Picking adds local-path beans to dates and
 * queues copies in datesTemp. uploadPic then works through that queue one file at a time, starting
 * each upload from the previous one's callback and collecting remote URLs in datesUpdate. When the
 * queue is empty, dates is rebuilt from its http entries plus the new URLs.
 */
package com.galbezo.sub.activity.main

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.example.basebean.bean.PhotoOrVideoBeen
import com.fenrinor.mediapicker.PickCallback
import com.quararen.logger.LogUtil
import com.quararen.matisse.KdMatisse
import com.quararen.matisse.MimeType
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.AlbumBean
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment.SimpleDialogListener
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.secret.UploadHelper
import com.galmeto.base.utils.PhotoUtil
import com.galmeto.base.widget.ConnectingDialog
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.PicAdapter
import kotlinx.android.synthetic.main.activity_my_album.*
import java.io.File
import java.util.EnumSet

class MyAlbumActivity : BaseActivity<CommonViewModel>() {
    /**
     * Assigned in setViewData; the observer, the pick callback and the refresh flow all use it and
     * assume that assignment has already run.
     */
    private lateinit var smartRefreshHelper: SmartRefreshHelper<AlbumBean>
    lateinit var myMomentAdapter: PicAdapter
    /**
     * The list the grid shows. The observer and the picker change it in place, while a finished
     * upload batch replaces it with a new list.
     */
    var dates: MutableList<AlbumBean> = ArrayList()
    /**
     * Remote URLs returned for the current upload batch, in upload order; cleared each time a pick
     * succeeds.
     */
    var datesUpdate: MutableList<AlbumBean> = ArrayList()

    override fun observeLiveData() {
        viewModel.albumLiveData.observe(this, Observer { albumBeans: List<AlbumBean>? ->
            albumBeans?.let {
                // Contents are copied into the existing list rather than replaced, so the adapter,
                // which was given this same list, keeps showing it.
                dates.clear()
                for (atlas in it) {
                    dates.add(atlas)
                }
                smartRefreshHelper.onFetchDataFinish(dates)
            } ?: smartRefreshHelper.onFetchDataError()


        })
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_my_album
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        myMomentAdapter = PicAdapter()
        myMomentAdapter.isEdit = false
        myMomentAdapter.setNewData(dates)
        // The loader fetches the whole album for the current sub user; the !! throws if there is
        // no sub user info.
        smartRefreshHelper = SmartRefreshHelper(myMomentAdapter, rcvMyAlbum, refresh_layout, emptyView,
                100, 3, false
        ) { viewModel.getAlbum(UserInfoManager.getSubUserInfo()!!.userId, -1) }
        rcvMyAlbum.adapter = myMomentAdapter
        rcvMyAlbum.layoutManager = GridLayoutManager(this, 3)
        smartRefreshHelper.refresh()
        myMomentAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == R.id.ivClose) {
                val tipDialog = CommonTipDialog.newInstance("", "确定要删除吗？", true, "确定")
                        .setDefaultListener(object : SimpleDialogListener() {
                            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                // The bean is read before removal so its path is still available
                                // for the server delete, which runs after the row is already gone
                                // locally.
                                val bean = myMomentAdapter.data[position] as AlbumBean
                                myMomentAdapter.remove(position)
                                viewModel.deleteAlbum(bean.path)
                            }
                        })
                tipDialog.show(supportFragmentManager)
            }
        }
        myMomentAdapter.onItemClickListener = OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val pathList = java.util.ArrayList<PhotoOrVideoBeen>()
            // Every adapter item is passed so the viewer can page through the whole album, and
            // position indexes into that same list.
            for (b in adapter.data) {
                val bean = b as AlbumBean
                val been = PhotoOrVideoBeen()
                been.path = bean.path
                pathList.add(been)
            }
            PRouter.openUrl(this, ARouter.getInstance()
                    .build("/ImgList/albumPhotoList")
                    .withParcelableArrayList("img_lists", pathList)
                    .withInt("position", position))
        }
        tvEdit.setOnClickListener {
            // Delete mode cannot be turned on for an empty album.
            if (dates.isEmpty()) {
                ToastUtil.show(this, "请先去上传图片")
                return@setOnClickListener
            }
            if (myMomentAdapter.isEdit) {
                myMomentAdapter.isEdit = false
                tvEdit.text = "编辑"
            } else {
                myMomentAdapter.isEdit = true
                tvEdit.text = "完成"
            }
            // A full rebind is needed so every cell redraws its close button for the new isEdit
            // value.
            myMomentAdapter.notifyDataSetChanged()
        }
        ivBack.setOnClickListener { finish() }
        tvPublish.setOnClickListener {
            // Without storage permission only the explanation dialog and the permission request
            // run. The picker is not opened on this tap, so the user taps again after granting.
            if (PermissionChecker.checkSelfPermission(AppCache.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PermissionChecker.PERMISSION_GRANTED) {
                val tipDialog = CommonTipDialog.newInstance("", "上传图片需要获取您手机的文件夹读取权限", true, "确定")
                        .setDefaultListener(object : SimpleDialogListener() {
                            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                super.onDialogPositiveClick(dialog, any)
                                PhotoUtil.checkPermission(this@MyAlbumActivity as FragmentActivity, arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1) { }
                            }
                        })
                tipDialog.show(supportFragmentManager)
            } else {
                // The album is capped at 200 images. For example, with 150 already present the
                // picker allows 50 more, and at 200 or more a toast is shown instead.
                if (dates.isEmpty()) {
                    showPhotoPickDialog(200)
                } else if (dates.size >= 200) {
                    ToastUtil.show(this, "您最多可选择200张图片")
                } else {
                    showPhotoPickDialog(200 - dates.size)
                }
            }
        }
    }

    /**
     * Upload queue for the current batch; uploadPic removes its head on each call.
     */
    val datesTemp: MutableList<AlbumBean> = ArrayList()
    /**
     * Batch size, fixed when the pick succeeds, so the progress text can show uploaded out of
     * total.
     */
    var count = 0
    private fun showPhotoPickDialog(max: Int) {
        datesTemp.clear()
        count = 0
        KdMatisse(this as FragmentActivity)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP), true)
                .theme(R.style.Matisse_Zhihu)
                .maxSelectable(max)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .execute(object : PickCallback {
                    override fun onSuccess(pathList: List<String>) {
                        count = pathList.size
                        for (path in pathList) {
                            // Local file paths go into dates so they show at once, while separate
                            // copies go into the upload queue.
                            dates.add(AlbumBean(path))
                            datesTemp.add(AlbumBean(path))
                        }
                        datesUpdate.clear()
                        ConnectingDialog.getInstance().showLoadingDialog(this@MyAlbumActivity, "正在上传图片")
                        uploadPic()
                        // Refreshes the grid with the local images while the uploads are still
                        // running.
                        smartRefreshHelper.onFetchDataFinish(dates)
                    }

                    override fun onCancel() {}
                    override fun onPermissonNotGet(msg: String) {}
                })
    }

    fun uploadPic() {
        LogUtil.d("剩余上传图片-->" + datesTemp.size)
        // Removing the head before building the text makes the numerator count the current file.
        // With count 5, the first call leaves 4 queued and shows 1/5.
        val bean = datesTemp.removeAt(0)
        ConnectingDialog.getInstance().setText("正在上传图片\n" + (count - datesTemp.size) + "/" + count)
        val upLoadFile = File(bean.path)
        UploadHelper.upPicWithluban(upLoadFile, "moment_", object : UploadHelper.CallBack {
            override fun onComplete(url: String) {
                datesUpdate.add(AlbumBean(url))
                viewModel.addAlbum(url)
                // The next upload starts only from this callback, so the files go up one after
                // another.
                if (datesTemp.isNotEmpty()) {
                    uploadPic()
                } else {
                    ConnectingDialog.getInstance().cancelLoadingDialog()
                    ToastUtil.show(AppCache.getContext(), "图片上传完成")
                    // keep already-uploaded remote images, then append the newly uploaded ones
                    val list: MutableList<AlbumBean> = ArrayList()
                    for (a in dates) {
                        // Picked images still carry local paths, so keeping only http entries
                        // drops them; datesUpdate adds them back as remote URLs.
                        if (a.path.startsWith("http")) {
                            list.add(a)
                        }
                    }
                    list.addAll(datesUpdate)
                    dates.clear()
                    // dates now refers to a new list, so the adapter has to be given it again.
                    dates = list
                    myMomentAdapter.setNewData(dates)
                }
            }

            // On failure the rest of the queue is left in datesTemp until the next pick clears it,
            // and the local entries stay in dates.
            override fun error() {
                ToastUtil.show(AppCache.getContext(), "图片上传失败，请检查网络！")
                ConnectingDialog.getInstance().cancelLoadingDialog()
            }

            override fun onProcess(parogress: String) {
                LogUtil.d("上传进度-->$parogress")
            }
        }, cacheDir.absolutePath)
    }
}
