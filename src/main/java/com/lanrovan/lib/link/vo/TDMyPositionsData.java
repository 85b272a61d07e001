/*
 * Carries an index and an update timestamp between components as a Parcelable, writing and reading
 * them through a Parcel in a fixed order.
 */
package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class TDMyPositionsData implements Parcelable{
    public int index = 0;
    public long updateTime;

    public TDMyPositionsData() {
    }

    /**
     * Reads the int and then the long, the same order writeToParcel writes them; changing either
     * side alone would misread both fields.
     */
    protected TDMyPositionsData(Parcel in) {
        index = in.readInt();
        updateTime = in.readLong();
    }


    public static final Parcelable.Creator<TDMyPositionsData> CREATOR = new Parcelable.Creator<TDMyPositionsData>() {
        @Override
        public TDMyPositionsData createFromParcel(Parcel source) {
            return new TDMyPositionsData(source);
        }

        @Override
        public TDMyPositionsData[] newArray(int size) {
            return new TDMyPositionsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeLong(updateTime);
    }
}
