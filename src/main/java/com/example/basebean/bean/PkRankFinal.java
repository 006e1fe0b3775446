/*
 * Carries two InfoEntity records, sInfo and rInfo, between Android components by way of Parcel.
 * The outer writeToParcel writes each record with writeParcelable, which calls
 * InfoEntity.writeToParcel. That method writes its list of UidOfDataEntity items with
 * writeTypedList, and the Parcel constructors read the same values back in the same order. Each
 * level keeps its own CREATOR so the framework can rebuild it. Apart from serialization, every
 * class here only stores values through getters and setters.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PkRankFinal implements Parcelable {

    /**
     * Either record may be null; writeParcelable and readParcelable carry a null marker for it.
     */
    private InfoEntity sInfo;
    private InfoEntity rInfo;

    public InfoEntity getsInfo() {
        return sInfo;
    }

    public void setsInfo(InfoEntity sInfo) {
        this.sInfo = sInfo;
    }

    public InfoEntity getrInfo() {
        return rInfo;
    }

    public void setrInfo(InfoEntity rInfo) {
        this.rInfo = rInfo;
    }

    public static class InfoEntity implements Parcelable {

        private int uid;
        private int score;
        private String scoreChange;
        private int level;
        private String nickname;
        private int is_win;
        private int winTimes;
        private String avatar;
        private List<UidOfDataEntity> uidOfData;
        private int is_protect;

        /**
         * Leaves every field at its default: ints are 0, and the strings and uidOfData are null.
         */
        protected InfoEntity() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Parcel has no field names,
         * so adding, removing or reordering a field on one side without the other shifts every
         * later value.
         */
        protected InfoEntity(Parcel in) {
            uid = in.readInt();
            score = in.readInt();
            scoreChange = in.readString();
            level = in.readInt();
            nickname = in.readString();
            is_win = in.readInt();
            winTimes = in.readInt();
            avatar = in.readString();
            // Rebuilds the list with the nested CREATOR. A null list written by writeTypedList
            // comes back as null, and an empty list comes back as an empty list.
            uidOfData = in.createTypedArrayList(UidOfDataEntity.CREATOR);
            is_protect = in.readInt();
        }

        /**
         * Used by readParcelable in the outer Parcel constructor to build each record.
         */
        public static final Creator<InfoEntity> CREATOR = new Creator<InfoEntity>() {
            @Override
            public InfoEntity createFromParcel(Parcel in) {
                return new InfoEntity(in);
            }

            @Override
            public InfoEntity[] newArray(int size) {
                return new InfoEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(uid);
            dest.writeInt(score);
            dest.writeString(scoreChange);
            dest.writeInt(level);
            dest.writeString(nickname);
            dest.writeInt(is_win);
            dest.writeInt(winTimes);
            dest.writeString(avatar);
            // Writes the item count and then each item's fields, with no class name, so the reader
            // must name the type. For example, two entries write the int 2 followed by two groups
            // of int, int, string, string.
            dest.writeTypedList(uidOfData);
            dest.writeInt(is_protect);
        }

        /**
         * Its only constructor takes a Parcel, so in this code an instance is created only when a
         * Parcel is read.
         */
        public static class UidOfDataEntity implements Parcelable {

            private int uid;
            private int shell;
            private String nickname;
            private String avatar;

            protected UidOfDataEntity(Parcel in) {
                uid = in.readInt();
                shell = in.readInt();
                nickname = in.readString();
                avatar = in.readString();
            }

            public static final Creator<UidOfDataEntity> CREATOR = new Creator<UidOfDataEntity>() {
                @Override
                public UidOfDataEntity createFromParcel(Parcel in) {
                    return new UidOfDataEntity(in);
                }

                @Override
                public UidOfDataEntity[] newArray(int size) {
                    return new UidOfDataEntity[size];
                }
            };

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setShell(int shell) {
                this.shell = shell;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getUid() {
                return uid;
            }

            public int getShell() {
                return shell;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must match the read order in the Parcel constructor: uid, shell, nickname, avatar.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(uid);
                dest.writeInt(shell);
                dest.writeString(nickname);
                dest.writeString(avatar);
            }
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setScoreChange(String scoreChange) {
            this.scoreChange = scoreChange;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setIs_win(int is_win) {
            this.is_win = is_win;
        }

        public void setWinTimes(int winTimes) {
            this.winTimes = winTimes;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUidOfData(List<UidOfDataEntity> uidOfData) {
            this.uidOfData = uidOfData;
        }

        public int getUid() {
            return uid;
        }

        public int getScore() {
            return score;
        }

        public String getScoreChange() {
            return scoreChange;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIs_win() {
            return is_win;
        }

        public int getWinTimes() {
            return winTimes;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<UidOfDataEntity> getUidOfData() {
            return uidOfData;
        }

        public int getIs_protect() {
            return is_protect;
        }

        public void setIs_protect(int is_protect) {
            this.is_protect = is_protect;
        }

    }

    /**
     * Leaves both records null; writeToParcel still works then and writes null markers.
     */
    public PkRankFinal() {
    }

    /**
     * Reads sInfo then rInfo, matching writeToParcel. The InfoEntity class loader lets
     * readParcelable find that class from the class name written with each record.
     */
    protected PkRankFinal(Parcel in) {
        sInfo = in.readParcelable(InfoEntity.class.getClassLoader());
        rInfo = in.readParcelable(InfoEntity.class.getClassLoader());
    }

    public static final Creator<PkRankFinal> CREATOR = new Creator<PkRankFinal>() {
        @Override
        public PkRankFinal createFromParcel(Parcel in) {
            return new PkRankFinal(in);
        }

        @Override
        public PkRankFinal[] newArray(int size) {
            return new PkRankFinal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the record's fields and passes flags on to
        // InfoEntity.writeToParcel.
        dest.writeParcelable(sInfo, flags);
        dest.writeParcelable(rInfo, flags);
    }
}
