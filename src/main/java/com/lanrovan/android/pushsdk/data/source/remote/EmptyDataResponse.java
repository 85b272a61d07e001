package com.lanrovan.android.pushsdk.data.source.remote;

/** The push service's answer without data: its code (0 when done) and message. */
public class EmptyDataResponse {
    public int code;
    public String msg;
}
