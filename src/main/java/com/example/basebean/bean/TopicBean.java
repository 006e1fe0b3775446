/*
 * A topic with its id and name, sent between screens as a Parcelable. writeToParcel writes id and
 * then content, and the Parcel constructor reads them back in that same order.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态话题：id 与话题名 content，作为 Parcelable 传给话题详情页。
 */
public class TopicBean implements Parcelable {
    private String id;
    private String content;

    /**
     * A no-arg constructor for building an instance and filling it through setters.
     */
    public TopicBean() {
    }

    protected TopicBean(Parcel in) {
        // The reads must follow the write order in writeToParcel; reversing them would swap id and
        // content.
        id = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this so the system can rebuild TopicBean instances and arrays from a
     * Parcel.
     */
    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel in) {
            return new TopicBean(in);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
