/*
 * Carries three login strings between screens. writeToParcel flattens them in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.galnotra.redcard.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Youzan shop login the server hands out; passed to the shop page as a Parcelable extra.
 */
public class YouzanAuthEntity implements Parcelable {
    public String access_token;
    public String cookie_key;
    public String cookie_value;

    public YouzanAuthEntity() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; changing one order without
     * the other swaps the values.
     */
    protected YouzanAuthEntity(Parcel in) {
        access_token = in.readString();
        cookie_key = in.readString();
        cookie_value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(access_token);
        dest.writeString(cookie_key);
        dest.writeString(cookie_value);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android rebuilds Parcelable objects through a public static final field named CREATOR, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<YouzanAuthEntity> CREATOR = new Creator<YouzanAuthEntity>() {
        @Override
        public YouzanAuthEntity createFromParcel(Parcel in) {
            return new YouzanAuthEntity(in);
        }

        @Override
        public YouzanAuthEntity[] newArray(int size) {
            return new YouzanAuthEntity[size];
        }
    };
}
