package com.example.basebean.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 相册中的一张照片或一段视频。status "1" 表示仅自己可见；albumType、isCompress、
 * uploadStatus、upLoadProcess 是本地上传队列的状态，不参与打包。
 */
class PhotoOrVideoBeen() : IsmallVideoPlayAble {
    var id: String = ""
    var uid: String = ""
    /**
     * 图片地址/视频地址，上传前为本地路径
     */
    var path: String = ""
    /**
     * 视频封面
     */
    var cover_path: String = ""
    var status: String = ""
    var time: String = ""

    @Transient
    var albumType: AlbumType = AlbumType.TypeImg

    /**
     * 视频是否已压缩
     */
    @Transient
    var isCompress: Boolean = false

    @Transient
    var uploadStatus: UploadStatus = UploadStatus.Idle

    @Transient
    var upLoadProcess: Int = 0

    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        uid = parcel.readString() ?: ""
        path = parcel.readString() ?: ""
        cover_path = parcel.readString() ?: ""
        status = parcel.readString() ?: ""
        time = parcel.readString() ?: ""
    }

    override val playUrl: Uri
        get() = Uri.parse(path)

    override val videoCover: Uri
        get() = Uri.parse(cover_path)

    override val videoId: String
        get() = id

    override val userId: String
        get() = uid

    override val videoAuthStatus: String
        get() = status

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(uid)
        parcel.writeString(path)
        parcel.writeString(cover_path)
        parcel.writeString(status)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoOrVideoBeen> {
        override fun createFromParcel(parcel: Parcel): PhotoOrVideoBeen {
            return PhotoOrVideoBeen(parcel)
        }

        override fun newArray(size: Int): Array<PhotoOrVideoBeen?> {
            return arrayOfNulls(size)
        }
    }
}
