/*
 * Picks a photo from the system document picker or takes one with the system camera, can pass it
 * through the system crop activity, and returns the result as a File. Each flow begins with a
 * permission step, which may be a tip dialog, a PermissionHelper request or a link to system
 * settings. It then launches an activity for result under one of three request codes. The host
 * must forward its onActivityResult here, which routes by code and sends pick and camera results
 * through checkNeedCrop. Since the singleton holds the crop flag and the capture and crop Uris
 * between launch and result, only one flow can run at a time.
 */
package com.galmeto.base.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.quararen.permission.PermissionCallback
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.quararen.permission.PermissionHelper
import com.galmeto.base.dialog.ImagePemissionDialog
import com.fenrinor.mediapicker.MediaFiles
import com.quararen.ut.AppCache
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * State here must survive each activity round trip. isNeedCrop is set by the entry points that
 * take isCropNeed, takePicTureUri by setFilePath before the camera starts, and cropUri by crop
 * before the crop starts; onActivityResult reads them when the result arrives.
 */
object PhotoUtil {
    // 拍照
    val REQUESTCODESTORAGE = 501
    // 相册选择图片
    val REQUESTCODECROUP = 502
    // 裁剪
    val REQUESTCODELOAD = 503


    val PHOTO_FILE_NAME = "temp_photo" + System.currentTimeMillis() + ".jpg"
    /**
     * The camera-result branch of onActivityResult reads this only when the returned Intent has no
     * data Uri; the crop-result branch sets it back to null.
     */
    var takePicTureUri: Uri? = null // 拍照保存文件Uri
    /**
     * Only crop writes this and only the crop-result branch reads it; it is never reset, so it
     * keeps the last crop's Uri until the next crop replaces it.
     */
    var cropUri: Uri? = null // 裁剪保存文件Uri


    /**
     * 裁剪图片
     *
     * @param uri 需要裁剪图片的地址
     */
    fun crop(uri: Uri, activity: Activity) {
        // The name follows IMG_<8-digit date>_<6-digit time>_CROP.jpg, so two crops within the
        // same second get the same name inside the app-specific pictures/capture folder.
        var timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "IMG_${timeStamp}_CROP.jpg"
        val photoFile = createImageFile(activity, imageFileName)

        // If createImageFile returns null, no crop starts and cropUri keeps its old value, so no
        // crop result ever reaches the caller.
        if (photoFile != null) {
            val cropIntent = Intent("com.android.camera.action.CROP")
            cropIntent.setDataAndType(uri, "image/*")
            // This is an assignment, so read permission is the only flag set; the crop app needs
            // it to open content Uris from the picker or MediaStore.
            cropIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION // 重要：授予读取权限

            cropIntent.putExtra("crop", "true")
            // A 1:1 aspect with a 1080 by 1080 output asks the crop app for a square image of that
            // pixel size.
            cropIntent.putExtra("aspectX", 1) // X方向上的比例
            cropIntent.putExtra("aspectY", 1) // Y方向上的比例
            cropIntent.putExtra("outputX", 1080) // 裁剪区的宽
            cropIntent.putExtra("outputY", 1080) // 裁剪区的高
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            cropIntent.putExtra("noFaceDetection", true) // 是否取消脸部识别

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//版本判断
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.absolutePath)
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                cropUri = activity.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            } else {
                cropUri = Uri.fromFile(photoFile)
            }

            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri)
            // The result returns under REQUESTCODELOAD, and onActivityResult then decodes whatever
            // was written to cropUri.
            activity.startActivityForResult(cropIntent, REQUESTCODELOAD)
        }


    }

    /**
     * 打开系统相册
     */
    private var isNeedCrop = false
    /**
     * Opens the image picker. If write storage is not granted, it first shows msg, and only a
     * confirm followed by a grant opens the picker. A denial or a dismissed dialog opens nothing.
     * isCropNeed is saved here for checkNeedCrop to read when the pick returns.
     */
    fun getPhotoLib(
        activity: FragmentActivity,
        isCropNeed: Boolean = false,
        msg: String
    ) {
        isNeedCrop = isCropNeed
        if (PermissionChecker.checkSelfPermission(
                AppCache.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PermissionChecker.PERMISSION_GRANTED
        ) {
            CommonTipDialog.newInstance("提示", msg, true, "确定").setDefaultListener(
                object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        super.onDialogPositiveClick(dialog, any)
                        checkPermission(
                            activity,
                            arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1,
                        ) {
                            getSystemPhotoAlbum(activity)
                        }
                    }
                }
            ).show(activity.supportFragmentManager)
        } else {
            getSystemPhotoAlbum(activity)
        }
    }


    /**
     * Runs func only when every requested permission is granted; a null func means a grant does
     * nothing.
     */
    fun checkPermission(
        activity: FragmentActivity,
        permissionListsFile: ArrayList<String>,
        permissionType: Int,
        func: (() -> Unit)?,
    ) {
        val helper = PermissionHelper(activity)
        helper.request(permissionListsFile, object : PermissionCallback {
            override fun onGranted() {
                if (func == null) {
                    return
                }
                func()
            }

            override fun onDenied(permission: String?, tips: String) {
                super.onDenied(permission, tips)
                // The settings dialog shows only when the tips text begins with this exact prefix;
                // any other denial ends after the default handler.
                if (tips.startsWith("需要权限，请在「设置」-「系统设置」")) {
                    CommonTipDialog.newInstance("", tips, true, "去授权").setDefaultListener(
                        object : BaseDialogFragment.SimpleDialogListener() {
                            override fun onDialogPositiveClick(
                                dialog: DialogFragment,
                                any: Any
                            ) {
                                super.onDialogPositiveClick(dialog, any)
                                gotoPermission(activity)
                            }
                        }
                    ).show(activity.supportFragmentManager)
                }
            }
        })

    }

    /**
     * 到权限设置界面
     */
    private fun gotoPermission(activity: FragmentActivity) {
        // A package: scheme Uri built from the app's package name opens this app's details page in
        // system settings, where the user can grant permissions by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.applicationContext.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    /**
     * 6.0权限管理去拍照
     */
    const val PERMISSION_CAMERA = 0
    const val PERMISSION_STORAGE = 1

    /**
     * Camera entry with a crop option. If camera or write storage is missing, it only shows
     * ImagePemissionDialog and stops. With both granted, it still asks PermissionHelper for the
     * camera before calling getSystemCamera.
     */
    fun requestPermissionCamera(
        activity: FragmentActivity,
        isCropNeed: Boolean = false
    ) {
        isNeedCrop = isCropNeed
        if (PermissionChecker.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) != PermissionChecker.PERMISSION_GRANTED ||
            PermissionChecker.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PermissionChecker.PERMISSION_GRANTED
        ) {
            //没有同意过权限
            ImagePemissionDialog(activity).show(activity.supportFragmentManager)
        } else {
            //同意过权限
            val permissionListsFile = arrayListOf(Manifest.permission.CAMERA)
            PermissionHelper(activity).request(permissionListsFile, object : PermissionCallback {
                override fun onGranted() {
                    getSystemCamera(activity)
                }
            })
        }
    }

    /**
     * 调用系统相机
     */
    private fun getSystemCamera(
        activity: FragmentActivity,
    ) {
        // 7.0以后系统禁止使用file://URI方式调用系统，不然会报exposed异常
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }

        val permissionListsFile = arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PermissionHelper(activity).request(permissionListsFile, object : PermissionCallback {
            override fun onGranted() {
                // This has to run before the intent is built, because EXTRA_OUTPUT reads
                // takePicTureUri on the next lines and the camera writes the photo there.
                setFilePath(activity)
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePicTureUri)
                activity.startActivityForResult(cameraIntent, REQUESTCODESTORAGE)

            }

            override fun onDenied(permission: String?, tips: String?) {
                Toast.makeText(
                    activity,
                    "请开启存储权限", Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * 设置照片的存储目录，拍照后的图片存储在本地存储中
     */
    private fun setFilePath(activity: Activity) {
        var timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "IMG_${timeStamp}.jpg"
        val photoFile = createImageFile(activity, imageFileName)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//版本判断
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DATA, photoFile?.absolutePath)
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            takePicTureUri = activity.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )
        } else {
            takePicTureUri = Uri.fromFile(photoFile)
        }
    }

    /**
     * Overload that takes a callback instead of a crop flag. Once camera and then storage are
     * granted, it only runs func. It starts no activity and leaves isNeedCrop and takePicTureUri
     * as they were.
     */
    fun requestPermissionCamera(
        activity: FragmentActivity,
        func: () -> Unit,
    ) {
        val permissionListsFile = arrayListOf(Manifest.permission.CAMERA)
        PermissionHelper(activity).request(permissionListsFile, object : PermissionCallback {
            override fun onGranted() {
                getSystemCamera(activity, func)
            }
        })

    }

    /**
     * Applies the same StrictMode reset and storage request as the private overload, but a grant
     * only invokes func; a denial shows the same storage toast.
     */
    fun getSystemCamera(
        activity: FragmentActivity,
        func: () -> Unit,
    ) {
        // 7.0以后系统禁止使用file://URI方式调用系统，不然会报exposed异常
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }

        val permissionListsFile = arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PermissionHelper(activity).request(permissionListsFile, object : PermissionCallback {
            override fun onGranted() {
                func.invoke()
            }

            override fun onDenied(permission: String?, tips: String?) {
                Toast.makeText(
                    activity,
                    "请开启存储权限", Toast.LENGTH_SHORT
                ).show()
            }

        })
    }

    /**
     * Sd卡是否存在
     */
    private fun hasSdcard(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /**
     * 调用系统相册
     */
    private fun getSystemPhotoAlbum(activity: Activity) {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE offers only image documents that can be
        // opened as streams; the chosen content Uri comes back in data under REQUESTCODECROUP.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, REQUESTCODECROUP)
    }

    /**
     * 获取真实路径
     */
    @SuppressLint("Recycle")
    private fun getRealFilePath(
        context: Context,
        uri: Uri?
    ): String? {
        // A Uri with no scheme or with the file scheme gives its path directly. A content Uri is
        // resolved by reading the DATA column of the first row of a query. Any other scheme, an
        // empty cursor or a missing column leaves the result null.
        if (null == uri) return null
        val scheme = uri.scheme
        var data: String? = null
        if (scheme == null)
            data = uri.path
        else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val actualimagecursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
            if (null != actualimagecursor) {
                if (actualimagecursor.moveToFirst()) {
                    val actual_image_column_index = actualimagecursor
                        .getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (actual_image_column_index > -1) {
                        data = actualimagecursor.getString(actual_image_column_index)
                    }
                }
                actualimagecursor.close()
            }
        }
        return data
    }

    /**
     * Returns a File only when one is ready now: the picked or captured image when no crop is
     * wanted, or the saved crop. Cancelled results and other request codes give null. A call that
     * has just started a crop also gives null, and the File then comes from a later call with
     * REQUESTCODELOAD. For the pick and camera branches, context must be an Activity because of
     * the casts.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, context: Context, photoId: String = ""): File? {
        if (requestCode == REQUESTCODECROUP && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.data != null) {
                    return checkNeedCrop(context as Activity, data.data!!)
                }
            }
        } else if (requestCode == REQUESTCODESTORAGE && resultCode == Activity.RESULT_OK) {
            // When the camera returns a data Uri, this condition fails and the method ends with
            // null.
            if (data == null || data.data == null) {
                if (takePicTureUri != null) {
                    return checkNeedCrop(context as Activity, takePicTureUri!!)
                }
            }
        } else if (requestCode == REQUESTCODELOAD && resultCode == Activity.RESULT_OK) {
            takePicTureUri = null
            val uri = cropUri
            if (uri != null) {
                val bitmap = getBitmapFromUri(context, uri)
                // The crop is saved under its own millisecond-timestamp name in the Pic folder of
                // the app-specific pictures directory, apart from the capture folder used for the
                // camera and crop outputs.
                val filePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + "/Pic"
                val file = File(filePath)
                if (!file.exists()) file.mkdirs()
                val pic = File(file.toString() + "/" + "${System.currentTimeMillis()}.jpg")
                val fos = FileOutputStream(pic.path)
                // The JPEG is written at quality 100 and the stream is closed on both paths; pic
                // is returned only when decoding gave a bitmap and compress reported success.
                return if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    fos.close()
                    pic
                } else {
                    fos.close()
                    null
                }
            }
        }
        return null
    }

    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? {
        return try {
            // Every failure ends in the catch and returns null: a null uri hitting !!, a Uri that
            // cannot be opened, or a null decode assigned to the non-null image.
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri!!, "r")
            val fileDescriptor: FileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val image: Bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            parcelFileDescriptor.close()
            image
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun checkNeedCrop(context: Activity, uri: Uri): File? {
        // With crop wanted, the crop starts and null is returned at once; the File comes later
        // through REQUESTCODELOAD. isNeedCrop is not cleared, so it also applies to later results
        // until an entry point sets it again.
        if (isNeedCrop) {
            crop(uri, context)
            return null
        } else {
            // Picks without a resolvable path are copied into a local file; null when unreadable.
            val path = getRealFilePath(context, uri)
            if (path != null) return File(path)
            return MediaFiles.copyToLocal(context, uri, "pick_", ".jpg")
        }
    }

    /**
     * Builds <app pictures dir>/capture/<fileName> and creates the capture folder if it is
     * missing, but not the file; any exception along the way gives null.
     */
    fun createImageFile(context: Context, fileName:String): File?{
        return try {
            val file = File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absoluteFile.toString() + File.separator + "capture"
            )
            if(!file.exists()) file.mkdirs()
            File(file.absolutePath + File.separator + fileName)
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

}
