package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountChooseListener;
import unnamed.AccountChooser;

/** Lists the accounts of "extra_key_accounts_input"; the one tapped goes to AccountChooser's listener. */
public class LrChooseAccountActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_activity_choose_account);
        final ArrayList<LrAccountResp> accounts = getIntent().getParcelableArrayListExtra("extra_key_accounts_input");
        List<String> names = new ArrayList<>();
        if (accounts != null) {
            for (LrAccountResp a : accounts) {
                names.add(a.nickName != null && !a.nickName.equals(a.username) ? a.nickName + " (" + a.username + ")" : String.valueOf(a.username));
            }
        }
        ListView list = (ListView) findViewById(R.id.lr_accounts);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AccountChooseListener listener = AccountChooser.getInstance().getListener();
                if (listener != null) {
                    listener.onAccountChosen(accounts.get(position));
                }
                finish();
            }
        });
    }
}
