/*
 * Shows an error dialog as soon as the activity is created. The message comes from the launching
 * intent's extra stored under errorMsgKey, and falls back to the invalid-user-token string
 * resource when that extra is missing or empty. Both dialog callbacks are empty, so pressing
 * either button runs no code here.
 */
package com.lanrovan.financialcalendar.app.act;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrovan.financialcalendar.R;

import unnamed.ErrorDialog;

public class FCTransparentActivity extends Activity {
    /**
     * Callers put the message under this key in the intent that starts the activity.
     */
    public static String errorMsgKey = "errorMsg";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String errorMsg = null;
        if(getIntent() != null){
            String msg = getIntent().getStringExtra(errorMsgKey);
            if(!TextUtils.isEmpty(msg)){
                errorMsg = msg;
            }
        }
        if(TextUtils.isEmpty(errorMsg)) errorMsg = getString(R.string.fc_user_token_invalid);
        ErrorDialog dialog = new ErrorDialog(this, errorMsg, new ErrorDialog.OnActionListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
            }
        });
        dialog.show();
    }
}
