package com.lanrovan.android.loginregistersdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A remembered account of the log-in SDK: its name, nickname and the token it signs in with. */
public class LrAccountResp implements Parcelable {
    public String username;
    public String nickName;
    public String token;

    public LrAccountResp() {
    }

    /** Reads username, nickName and token; a null object leaves them null. */
    public void parseJson(JSONObject json) {
        if (json != null) {
            username = json.optString("username", null);
            nickName = json.optString("nickName", null);
            token = json.optString("token", null);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(nickName);
        dest.writeString(token);
    }

    public static final Creator<LrAccountResp> CREATOR = new Creator<LrAccountResp>() {
        public LrAccountResp createFromParcel(Parcel in) {
            LrAccountResp r = new LrAccountResp();
            r.username = in.readString();
            r.nickName = in.readString();
            r.token = in.readString();
            return r;
        }

        public LrAccountResp[] newArray(int size) {
            return new LrAccountResp[size];
        }
    };
}
