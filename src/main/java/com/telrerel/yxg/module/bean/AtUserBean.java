/*
 * Parcelable holder for one user entry: an int id, a name, an icon URL and two nullable Integer
 * ids. writeToParcel and the Parcel constructor must handle the fields in exactly the same order.
 * Each nullable Integer is written as a flag byte: 0 stands for null and has no int after it,
 * while 1 is followed by the int.
 */
package com.telrerel.yxg.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AtUserBean implements Parcelable {
    public int id;
    public String name;
    public String iconUrl;
    public Integer teacherId;
    public Integer msgId;

    public AtUserBean() {

    }

    public AtUserBean(int id, String name, String iconUrl, Integer teacherId, Integer msgId) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.teacherId = teacherId;
        this.msgId = msgId;
    }


    /**
     * Reads in the order writeToParcel writes; any change to one side has to be made to the other
     * as well.
     */
    protected AtUserBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        iconUrl = in.readString();
        // A flag of 0 means teacherId was null when written, so no int is read for it.
        if (in.readByte() == 0) {
            teacherId = null;
        } else {
            teacherId = in.readInt();
        }
        if (in.readByte() == 0) {
            msgId = null;
        } else {
            msgId = in.readInt();
        }
    }

    /**
     * Android rebuilds instances through this field, and the Parcelable contract requires the name
     * CREATOR.
     */
    public static final Creator<AtUserBean> CREATOR = new Creator<AtUserBean>() {
        @Override
        public AtUserBean createFromParcel(Parcel in) {
            return new AtUserBean(in);
        }

        @Override
        public AtUserBean[] newArray(int size) {
            return new AtUserBean[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(iconUrl);
        // Example: teacherId 7 with msgId null writes the byte 1, then the int 7, then the byte 0.
        if (teacherId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(teacherId);
        }
        if (msgId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(msgId);
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }


    public Integer getTeacherId() {
        return teacherId;
    }

    public Integer getMsgId() {
        return msgId;
    }
}
