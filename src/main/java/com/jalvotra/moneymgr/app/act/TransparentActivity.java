package com.jalvotra.moneymgr.app.act;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalvotra.moneymgr.R;

import unnamed.LogoutDialog;
import unnamed.TransparentActivityCloseListener;

public class TransparentActivity extends Activity {
    public static String errorMsgKey = "errorMsg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String errorMsg = null;
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(errorMsgKey))) {
            errorMsg = getIntent().getStringExtra(errorMsgKey);
        }
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getString(R.string.login_alert);
        }
        LogoutDialog dialog = new LogoutDialog(this, errorMsg, new TransparentActivityCloseListener(this));
        dialog.show();
    }
}
