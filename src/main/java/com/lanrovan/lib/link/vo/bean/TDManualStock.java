package com.lanrovan.lib.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A hand-entered stock holding as a link hands it to the edit screen: shares, cost (yuan text) and capital (cents). */
public class TDManualStock implements Parcelable {
    public long stockId;
    public long amount;
    public String costPrice;
    public long capital;

    public TDManualStock() {
    }

    protected TDManualStock(Parcel in) {
        stockId = in.readLong();
        amount = in.readLong();
        costPrice = in.readString();
        capital = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(stockId);
        dest.writeLong(amount);
        dest.writeString(costPrice);
        dest.writeLong(capital);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDManualStock> CREATOR = new Creator<TDManualStock>() {
        @Override
        public TDManualStock createFromParcel(Parcel in) {
            return new TDManualStock(in);
        }

        @Override
        public TDManualStock[] newArray(int size) {
            return new TDManualStock[size];
        }
    };
}
