package com.lanrovan.android.messagecentersdk.model;

/** A message of the message center, as the promotion check hands it on. */
public class MsgInfo {
    /** The message's id in the store. */
    public final long nid;
    public final String image;
    public final String url;

    public MsgInfo(long nid, String image, String url) {
        this.nid = nid;
        this.image = image;
        this.url = url;
    }
}
