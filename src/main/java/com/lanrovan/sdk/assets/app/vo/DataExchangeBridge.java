package com.lanrovan.sdk.assets.app.vo;

import android.support.v4.app.Fragment;

/** A screen whose pages share what is typed in one of them with the others. */
public interface DataExchangeBridge {
    void upLoadData(Fragment from, Object data);
}
