package com.soltabex.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the activity WeChat calls back into after a share or sign-in. WeChat's SDK is not in
 * this build, so no share is ever handed to WeChat (ShareController reports that to the share's
 * listener) and no answer can arrive here: the screen has nothing to report and closes at once.
 */
public class WXBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
