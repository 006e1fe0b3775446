/*
 * Represents one album photo or video for both display and upload. The six server fields start as
 * "" rather than null, and the Parcel constructor and writeToParcel carry exactly those six in a
 * fixed order. After unparcelling, the local fields return to their initial values: image type,
 * not compressed, Idle and 0. Video playback and the image viewer read path and cover_path through
 * the interface methods, which turn null into an empty Uri instead of throwing.
 */
package com.example.basebean.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.galmeto.base.bean.AlbumType;

/**
 * 相册中的一张照片或一段视频。status "1" 表示仅自己可见；albumType、isCompress、uploadStatus、
 * upLoadProcess 是本地上传队列的状态，不参与打包和序列化。
 */
public class PhotoOrVideoBeen implements IsmallVideoPlayAble, ImgWatchAble {
    private String id = "";
    private String uid = "";
    /**
     * 图片地址/视频地址，上传前为本地路径
     */
    private String path = "";
    /**
     * 视频封面
     */
    private String cover_path = "";
    private String status = "";
    private String time = "";

    /**
     * Defaults to TypeImg, so a new entry counts as an image until it is set otherwise.
     */
    private transient AlbumType albumType = AlbumType.TypeImg;
    /**
     * 视频是否已压缩
     */
    private transient boolean isCompress;
    /**
     * A new or unparcelled entry starts Idle; only the setter moves it to another state.
     */
    private transient UploadStatus uploadStatus = UploadStatus.Idle;
    /**
     * Progress is a plain int with no range enforced here.
     */
    private transient int upLoadProcess;

    public PhotoOrVideoBeen() {
    }

    /**
     * Reads id, uid, path, cover_path, status and time in the same order that writeToParcel writes
     * them. A mismatch would silently swap values such as path and cover_path.
     */
    protected PhotoOrVideoBeen(Parcel in) {
        id = in.readString();
        uid = in.readString();
        path = in.readString();
        cover_path = in.readString();
        status = in.readString();
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(path);
        dest.writeString(cover_path);
        dest.writeString(status);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoOrVideoBeen> CREATOR = new Creator<PhotoOrVideoBeen>() {
        @Override
        public PhotoOrVideoBeen createFromParcel(Parcel in) {
            return new PhotoOrVideoBeen(in);
        }

        @Override
        public PhotoOrVideoBeen[] newArray(int size) {
            return new PhotoOrVideoBeen[size];
        }
    };

    @Override
    public Uri getPlayUrl() {
        // Uri.parse rejects null, so a null path is replaced with "" and yields an empty Uri.
        return Uri.parse(path == null ? "" : path);
    }

    @Override
    public Uri getVideoCover() {
        // Applies the same null guard to the cover.
        return Uri.parse(cover_path == null ? "" : cover_path);
    }

    @Override
    public String getVideoId() {
        return id;
    }

    @Override
    public String getUserId() {
        return uid;
    }

    @Override
    public String getVideoAuthStatus() {
        // Returns status unchanged, so the album's visibility value doubles as the video status.
        return status;
    }

    @Override
    public String getUserNick() {
        // No nickname is held here, so this returns an empty string rather than null.
        return "";
    }

    @Override
    public String getVideoTitte() {
        // Likewise, there is no title, so this returns an empty string.
        return "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** 大图浏览页展示的就是 path */
    @Override
    public String getImgPath() {
        return path;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public AlbumType getAlbumType() {
        return albumType;
    }

    public void setAlbumType(AlbumType albumType) {
        this.albumType = albumType;
    }

    public boolean isCompress() {
        return isCompress;
    }

    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    public UploadStatus getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(UploadStatus uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getUpLoadProcess() {
        return upLoadProcess;
    }

    public void setUpLoadProcess(int upLoadProcess) {
        this.upLoadProcess = upLoadProcess;
    }
}
