package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import unnamed.LoginApi;
import unnamed.LoginCallbackManager;
import unnamed.LoginErrorListener;
import unnamed.LoginResponse;

/**
 * The log-in SDK's log-in screen: user name (prefilled from "extra-key-def-accounts", locked when
 * "extra-key-is-def-can-edit" is false) and password; "extra-key-is-show-register" and
 * "extra-key-is-show-third" show the register link and the third-party row. Success or going back
 * is reported to LoginCallbackManager's listener.
 */
public class LrLoginActivity extends Activity {
    static final int REQUEST_REGISTER = 1;
    EditText username;
    EditText password;
    TextView error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_activity_login);
        username = (EditText) findViewById(R.id.lr_username);
        password = (EditText) findViewById(R.id.lr_password);
        error = (TextView) findViewById(R.id.lr_error);
        Intent intent = getIntent();
        String account = intent.getStringExtra("extra-key-def-accounts");
        if (account != null) {
            username.setText(account);
            username.setEnabled(flag(intent, "extra-key-is-def-can-edit", true));
        }
        findViewById(R.id.lr_register).setVisibility(flag(intent, "extra-key-is-show-register", true) ? View.VISIBLE : View.GONE);
        findViewById(R.id.lr_third).setVisibility(flag(intent, "extra-key-is-show-third", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.lr_login).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.lr_register).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent register = new Intent(LrLoginActivity.this, LrRegisterActivity.class);
                register.putExtra("extra-key-is-from-login", true);
                startActivityForResult(register, REQUEST_REGISTER);
            }
        });
        findViewById(R.id.lr_third).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(LrLoginActivity.this, R.string.lr_third_unavailable, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** An absent extra (or a null one, as the service stores "not given") keeps the default. */
    private static boolean flag(Intent intent, String key, boolean def) {
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    void login() {
        String name = username.getText().toString().trim();
        String pwd = password.getText().toString();
        if (name.isEmpty() || pwd.isEmpty()) {
            error.setText(R.string.lr_input_required);
            return;
        }
        error.setText(null);
        LoginApi.login(name, pwd, new Response.Listener<LoginResponse>() {
            public void onResponse(LoginResponse response) {
                // An answer without an account signed no one in.
                if (response.accounts == null || response.accounts.optJSONObject(0) == null) {
                    error.setText(R.string.lr_data_error);
                    return;
                }
                LoginCallbackManager.getInstance().finish(true);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            LoginCallbackManager.getInstance().finish(true);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        LoginCallbackManager.getInstance().finish(false);
        super.onBackPressed();
    }
}
