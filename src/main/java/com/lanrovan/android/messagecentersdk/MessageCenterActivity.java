package com.lanrovan.android.messagecentersdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The message center: one section per tab the caller names in the extra "tab_data". The app
 * keeps no received messages on the device, so each section says it has none.
 */
public class MessageCenterActivity extends Activity {

    /** A tab of the message center: its key and its title. */
    public static class TabData implements Serializable {
        public final String key;
        public final String title;

        public TabData(String key, String title) {
            this.key = key;
            this.title = title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        @SuppressWarnings("unchecked")
        ArrayList<TabData> tabs = (ArrayList<TabData>) getIntent().getSerializableExtra("tab_data");
        if (tabs != null) {
            for (TabData tab : tabs) {
                TextView title = new TextView(this);
                title.setText(tab.title);
                title.setTextSize(18);
                root.addView(title);
                TextView empty = new TextView(this);
                empty.setText(R.string.message_center_empty);
                empty.setGravity(Gravity.CENTER);
                root.addView(empty);
            }
        }
        setContentView(root);
    }
}
