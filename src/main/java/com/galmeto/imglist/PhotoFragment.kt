/*
 * Shows one image in a zoomable view. The thumbnail loads first, an optional button swaps in the
 * high-quality image, and a save button writes the image to the shared photo collection. The image
 * wrapper arrives as a parcelable argument set by newInstance and is read back in initData, and
 * the later view callbacks depend on it. Saving is gated by the storage permission: without it an
 * explanation dialog comes first, then a runtime request. A grant loads the bitmap and inserts it
 * as a JPEG, and a refusal offers a dialog that opens the app's system settings page.
 */
package com.galmeto.imglist

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import com.example.basebean.bean.ImgWatchWrap
import com.github.chrisbanes.photoview.PhotoView
import com.quararen.imageloader.ImageLoadListener
import com.quararen.imageloader.ImageLoader
import com.quararen.permission.tbruyelle.rxpermissions2.RxPermissions
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.SimpleBaseFragment
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import io.reactivex.functions.Consumer

class PhotoFragment : SimpleBaseFragment() {
    /**
     * Null until initData copies it from the arguments; initView and every loader read it
     * afterwards.
     */
    var img :ImgWatchWrap?= null
    companion object {
        const val KEY_URL = "string"

        /**
         * The wrapper is stored in the fragment arguments under KEY_URL so that it is still
         * available when the fragment is recreated.
         */
        fun newInstance(img : ImgWatchWrap): PhotoFragment {
            val args = Bundle()
            val fragment = PhotoFragment()
            args.putParcelable(KEY_URL, img)
            fragment.arguments = args
            return fragment
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.item_photo_list
    }

    override fun initData(argments: Bundle) {

        // Reads the fragment's own arguments, not the bundle parameter; if the key is absent, img
        // keeps its previous value.
        arguments?.apply {
            getParcelable<ImgWatchWrap>(KEY_URL)?.apply {
                img = this
            }
        }

    }

    override fun initView(rootView: View) {
        // The button is visible only when a wrapper exists and its high-quality string is
        // non-empty; an empty string hides it just as null does.
        requireView().findViewById<Button>(R.id.btSeeBigImg).visibility = if(img!=null && !TextUtils.isEmpty(img?.getHighQuality()))View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.btSeeBigImg).setOnClickListener {
            // Loads the high-quality image into the same PhotoView, replacing the thumbnail; the
            // view?. lookup skips the update if the view is already gone when the load finishes.
            ImageLoader.with(context).url(img?.getHighQuality())
                .asBitmap(object : ImageLoadListener {
                    override fun onSuccess(bitmap: Bitmap) {
                        view?.findViewById<PhotoView>(R.id.picture_view)
                            ?.setImageBitmap(bitmap)
                    }

                    override fun onFailed(e: Throwable) {
                        ToastUtil.show(context,"查看图失败")
                    }
                })
            // The button is hidden as soon as the load starts, so it cannot be pressed again, and
            // it stays hidden even if the load fails.
            it.visibility = View.GONE
        }

        requireView().findViewById<Button>(R.id.btnSaveImg).visibility = if(img!!.isNeedShowButton())View.VISIBLE else  View.GONE
        requireView().findViewById<Button>(R.id.btnSaveImg).setOnClickListener {
            // The current grant is checked first; when storage access is missing, an explanation
            // dialog is shown, and its positive button continues to checkStorageSavePic, which
            // makes the actual runtime request.
            if(PermissionChecker.checkSelfPermission(AppCache.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PermissionChecker.PERMISSION_GRANTED) {
                CommonTipDialog.newInstance(
                    "",
                    AppCache.getContext().resources.getString(R.string.save_pic_storage),
                    true, "确定"
                )
                    .apply {
                        this.setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                super.onDialogPositiveClick(dialog, any)
                                checkStorageSavePic()

                            }
                        })
                    }
                    .show(childFragmentManager)
            }else{
                checkStorageSavePic()
            }
        }
    }

    fun  checkStorageSavePic(){

        // The request emits true only when the permission is granted, which selects between
        // loading the image and the settings prompt.
        RxPermissions(requireActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(object :
            Consumer<Boolean> {
            override fun accept(t: Boolean?) {
                if (t == true) {
                    // Falls back to the thumbnail only when the high-quality value is null; an
                    // empty string is not null and is passed on as is.
                    ImageLoader.with(context).url(img?.getHighQuality()?:img?.getThumbnail() )
                        .asBitmap(object : ImageLoadListener {
                            override fun onSuccess(bitmap: Bitmap) {
                                saveBitMapToLocal(bitmap)
                            }

                            override fun onFailed(e: Throwable) {
                                ToastUtil.show(context,"保存失败")
                            }
                        })


                } else {

                    // After a refusal, the positive button opens this package's application
                    // details screen in system settings so the user can grant access there.
                    CommonTipDialog.newInstance(
                        "",
                        mContext.getString(R.string.need_permissiion_tip),
                        true, "去授权"
                    )
                        .apply {
                            this.setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                    var intent = Intent( Settings. ACTION_APPLICATION_DETAILS_SETTINGS )
                                    intent.data =
                                        Uri. fromParts( "package" , activity!!.applicationContext. packageName , null )
                                    startActivity(intent)
                                }
                            })
                        }
                        .show(childFragmentManager)

                }
            }

        })
    }



    /**
     * The initial display always uses the thumbnail; the high-quality version replaces it only
     * through the button wired in initView.
     */
    override fun setViewData(savedInstanceState: Bundle?) {
        ImageLoader.with(context).url(img?.getThumbnail())
            .asBitmap(object : ImageLoadListener {
                override fun onSuccess(bitmap: Bitmap) {
                    view?.findViewById<PhotoView>(R.id.picture_view)
                        ?.setImageBitmap(bitmap)
                }

                override fun onFailed(e: Throwable) {
                    ToastUtil.show(context,"查看图失败")
                }
            })

    }
    fun saveBitMapToLocal(bitmap : Bitmap) {
        var resolver = AppCache.getContext().getContentResolver()
        var uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // The display name is the current millisecond count, so separate saves get different
            // names unless they fall in the same millisecond.
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, (System.currentTimeMillis()).toString())
            put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
        })
        // If the insert returns no row URI, nothing is written and no toast is shown.
        uri?.let {
            // Compresses at JPEG quality 100, the highest setting, and use closes the stream even
            // if compression throws.
            resolver.openOutputStream(it).use { out->
                bitmap.compress(Bitmap.CompressFormat.JPEG,100, out!!)
                ToastUtil.show(context,"已保存到相册")
            }
        }
    }

}
