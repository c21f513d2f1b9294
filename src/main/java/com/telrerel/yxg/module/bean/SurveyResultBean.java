/*
 * Parcelable survey result with code, grade, a nullable Double score and description, read-only
 * apart from Parcel restoring. writeToParcel and the Parcel constructor must keep the same field
 * order: code, grade, score, description. score goes through writeValue and readValue, which store
 * a type tag, so a null score survives the round trip, which writeDouble could not do.
 */
package com.telrerel.yxg.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 风险测评结果
 */
public class SurveyResultBean implements Parcelable {

    private String code;
    private String grade;
    private Double score;
    private String description;

    /**
     * The only constructor is protected and reads from a Parcel, so from outside this package and
     * its subclasses new instances come through CREATOR or reflection.
     */
    protected SurveyResultBean(Parcel in) {
        code = in.readString();
        grade = in.readString();
        // readValue returns Object, hence the cast; a null written by writeValue comes back as
        // null.
        score = (Double) in.readValue(Double.class.getClassLoader());
        description = in.readString();
    }

    public static final Creator<SurveyResultBean> CREATOR = new Creator<SurveyResultBean>() {
        @Override
        public SurveyResultBean createFromParcel(Parcel in) {
            return new SurveyResultBean(in);
        }

        @Override
        public SurveyResultBean[] newArray(int size) {
            return new SurveyResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(grade);
        dest.writeValue(score);
        dest.writeString(description);
    }

    public String getCode() {
        return code;
    }

    public String getGrade() {
        return grade;
    }

    /**
     * May return null, so unboxing to double without a check throws NullPointerException.
     */
    public Double getScore() {
        return score;
    }

    public String getDescription() {
        return description;
    }
}
