package com.lanrovan.android.pushsdk.data.source.remote;

/** A push id for the push service: the id, which service gave it ("getui", "mipush"), the device and the user. */
public class PushIdRequest {
    public String pushId;
    public String channel;
    public String deviceId;
    public long uid;

    public PushIdRequest(String pushId, String channel, String deviceId, long uid) {
        this.pushId = pushId;
        this.channel = channel;
        this.deviceId = deviceId;
        this.uid = uid;
    }
}
