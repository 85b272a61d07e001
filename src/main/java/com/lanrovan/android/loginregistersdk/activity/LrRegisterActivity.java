package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import unnamed.LoginApi;
import unnamed.LoginErrorListener;
import unnamed.LoginResponse;

/**
 * The log-in SDK's register screen: a new user name and password; a registered user is signed in.
 * Opened from the log-in screen ("extra-key-is-from-login") it answers RESULT_OK to it.
 */
public class LrRegisterActivity extends Activity {
    EditText username;
    EditText password;
    TextView error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_activity_register);
        username = (EditText) findViewById(R.id.lr_username);
        password = (EditText) findViewById(R.id.lr_password);
        error = (TextView) findViewById(R.id.lr_error);
        findViewById(R.id.lr_submit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                register();
            }
        });
    }

    void register() {
        String name = username.getText().toString().trim();
        String pwd = password.getText().toString();
        if (name.isEmpty() || pwd.length() < 6) {
            error.setText(R.string.lr_register_input);
            return;
        }
        error.setText(null);
        LoginApi.register(name, pwd, new Response.Listener<LoginResponse>() {
            public void onResponse(LoginResponse response) {
                setResult(RESULT_OK);
                finish();
            }
        }, new LoginErrorListener() {
            @Override
            public void onErrorResponse(WacError e) {
                super.onErrorResponse(e);
                error.setText(e.getErrMsg() != null ? e.getErrMsg() : getString(R.string.lr_data_error));
            }
        });
    }
}
