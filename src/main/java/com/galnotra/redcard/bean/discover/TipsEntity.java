/*
 * Tag record of a name, an int flag, an album id and an id that Android can pass between
 * components as a Parcelable: writeToParcel flattens the four fields and the CREATOR's
 * createFromParcel rebuilds a copy through the protected Parcel constructor.
 */
package com.galnotra.redcard.bean.discover;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des:系类标签
 */
public class TipsEntity implements Parcelable{

    private String tipName;
    private int tipFlag;
    private String abumId;
    private String id;

    /**
     * Empty constructor for building a tag and filling it through the setters; tipFlag starts at
     * 0.
     */
    public TipsEntity() {
    }

    public String getAbumId() {
        return abumId;
    }

    public String getId() {
        return id;
    }

    public int getTipFlag() {
        return tipFlag;
    }

    public String getTipName() {
        return tipName;
    }

    public void setAbumId(String abumId) {
        this.abumId = abumId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTipFlag(int tipFlag) {
        this.tipFlag = tipFlag;
    }

    public void setTipName(String tipName) {
        this.tipName = tipName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in TipsEntity(Parcel); swapping two lines would
        // hand each value to the wrong field.
        dest.writeString(this.tipName);
        dest.writeInt(this.tipFlag);
        dest.writeString(this.abumId);
        dest.writeString(this.id);
    }

    protected TipsEntity(Parcel in) {
        this.tipName = in.readString();
        this.tipFlag = in.readInt();
        this.abumId = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<TipsEntity> CREATOR = new Parcelable.Creator<TipsEntity>() {
        @Override
        public TipsEntity createFromParcel(Parcel source) {
            return new TipsEntity(source);
        }

        @Override
        public TipsEntity[] newArray(int size) {
            return new TipsEntity[size];
        }
    };
}
