/*
 * Holds one live room's data: the anchor uid, room id, cover, viewer count, password flag,
 * visibility, the anchor's profile and the broadcast location. It moves that data between
 * components either as a Parcel or through Java serialization. The Parcel constructor and
 * writeToParcel mirror each other field by field, and the nested Host and Lbs types follow the
 * same pattern and are also Serializable, so the whole object graph can cross both channels.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 直播间：列表项、开播提醒（LiveOpenBroadcastMessage 的整段 JSON）与进房参数。
 * Parcelable for intent extras, Serializable for room lists passed through the router.
 */
public class LiveModel implements Parcelable, Serializable {
    /**
     * 主播 uid
     */
    private String uid;
    /**
     * 直播间（音视频房间）id
     */
    private String avRoomId;
    private String cover;
    /**
     * 观看人数
     */
    private String watchCount;
    /**
     * 是否加密房间，进入需要密码
     */
    private boolean isSecret;
    /**
     * 是否展示
     */
    private boolean show = true;
    /**
     * Either nested object may be null; writeParcelable records a null marker and readParcelable
     * returns null for it, so a room without a host or location still round-trips.
     */
    private Host host;
    private Lbs lbs;

    /**
     * Leaves every field null or false except show, which starts true, so a room built here stays
     * visible until setShow(false) is called.
     */
    public LiveModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, two bytes, then host and lbs.
     * Changing one side without the other shifts every later field into the wrong slot.
     */
    protected LiveModel(Parcel in) {
        uid = in.readString();
        avRoomId = in.readString();
        cover = in.readString();
        watchCount = in.readString();
        // Booleans travel as one byte and any non-zero byte reads back as true; for example,
        // isSecret true is written as 1 and read as true.
        isSecret = in.readByte() != 0;
        show = in.readByte() != 0;
        // The class loader of the nested type is passed so the framework can find Host's CREATOR
        // when it rebuilds the object.
        host = in.readParcelable(Host.class.getClassLoader());
        lbs = in.readParcelable(Lbs.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(avRoomId);
        dest.writeString(cover);
        dest.writeString(watchCount);
        dest.writeByte((byte) (isSecret ? 1 : 0));
        dest.writeByte((byte) (show ? 1 : 0));
        // The caller's flags are passed on unchanged to the nested writes.
        dest.writeParcelable(host, flags);
        dest.writeParcelable(lbs, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The framework looks up a public static field with exactly this name to rebuild the object;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<LiveModel> CREATOR = new Creator<LiveModel>() {
        @Override
        public LiveModel createFromParcel(Parcel in) {
            return new LiveModel(in);
        }

        @Override
        public LiveModel[] newArray(int size) {
            // Only allocates the array; every element starts null.
            return new LiveModel[size];
        }
    };

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvRoomId() {
        return avRoomId;
    }

    public void setAvRoomId(String avRoomId) {
        this.avRoomId = avRoomId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }

    public boolean isSecret() {
        return isSecret;
    }

    public void setSecret(boolean secret) {
        isSecret = secret;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public Host getHost() {
        return host;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public Lbs getLbs() {
        return lbs;
    }

    public void setLbs(Lbs lbs) {
        this.lbs = lbs;
    }

    /**
     * 主播
     */
    public static class Host implements Parcelable, Serializable {
        private String uid;
        private String username;
        private String avatar;

        public Host() {
        }

        /**
         * Reads uid, username and avatar in the same order that writeToParcel writes them.
         */
        protected Host(Parcel in) {
            uid = in.readString();
            username = in.readString();
            avatar = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(username);
            dest.writeString(avatar);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Host> CREATOR = new Creator<Host>() {
            @Override
            public Host createFromParcel(Parcel in) {
                return new Host(in);
            }

            @Override
            public Host[] newArray(int size) {
                return new Host[size];
            }
        };

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * 开播位置
     */
    public static class Lbs implements Parcelable, Serializable {
        private String address;

        public Lbs() {
        }

        /**
         * The only state is address, so the parcel holds a single string.
         */
        protected Lbs(Parcel in) {
            address = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Lbs> CREATOR = new Creator<Lbs>() {
            @Override
            public Lbs createFromParcel(Parcel in) {
                return new Lbs(in);
            }

            @Override
            public Lbs[] newArray(int size) {
                return new Lbs[size];
            }
        };

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
