/*
 * Plain data holder whose three private string fields can be written to an Android Parcel and
 * rebuilt from one, plus a public uid that defaults to an empty string.
 */
package com.fenrinor.addiction;

import android.os.Parcel;
import android.os.Parcelable;

public class AddictionModel implements Parcelable {

    private String is_auth;//是否实名
    private String is_new;//是否新用户
    private String send_coin;//赠送的币
    public String uid = "";
    public AddictionModel() {
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getSend_coin() {
        return send_coin;
    }

    public void setSend_coin(String send_coin) {
        this.send_coin = send_coin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: is_auth, is_new, send_coin. The Parcel constructor
        // reads them back in exactly this order, so adding a field means changing both places.
        dest.writeString(is_auth);
        dest.writeString(is_new);
        dest.writeString(send_coin);
    }

    /**
     * Used by CREATOR; a null string that was written reads back as null.
     */
    protected AddictionModel(Parcel in) {
        this.is_auth = in.readString();
        this.is_new = in.readString();
        this.send_coin = in.readString();
    }

    /**
     * Required by the Parcelable contract so Android can rebuild single instances and arrays.
     */
    public static final Creator<AddictionModel> CREATOR = new Creator<AddictionModel>() {
        @Override
        public AddictionModel createFromParcel(Parcel source) {
            return new AddictionModel(source);
        }

        @Override
        public AddictionModel[] newArray(int size) {
            return new AddictionModel[size];
        }
    };
}
