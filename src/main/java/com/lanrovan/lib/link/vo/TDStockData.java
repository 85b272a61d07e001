package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrovan.lib.link.vo.bean.TDManualStock;

/** A stock holding handed between screens (the manual holding it carries). */
public class TDStockData implements Parcelable {
    public TDManualStock manualStock;

    public TDStockData() {
    }

    protected TDStockData(Parcel in) {
        manualStock = in.readParcelable(TDManualStock.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(manualStock, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDStockData> CREATOR = new Creator<TDStockData>() {
        @Override
        public TDStockData createFromParcel(Parcel in) {
            return new TDStockData(in);
        }

        @Override
        public TDStockData[] newArray(int size) {
            return new TDStockData[size];
        }
    };
}
