package com.lanrovan.android.messagecentersdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.MessageStore;
import unnamed.UrlOpener;

/**
 * The message center: one section per tab the caller names in the extra "tab_data", with the
 * messages kept on the device whose type is the tab's key, newest first. Opening it marks them
 * read; a message with a url opens it when tapped.
 */
public class MessageCenterActivity extends Activity {

    /** A tab of the message center: its key (a message type) and its title. */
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
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        JSONArray all = MessageStore.read(this);
        @SuppressWarnings("unchecked")
        ArrayList<TabData> tabs = (ArrayList<TabData>) getIntent().getSerializableExtra("tab_data");
        if (tabs != null) {
            for (TabData tab : tabs) {
                TextView title = new TextView(this);
                title.setText(tab.title);
                title.setTextSize(18);
                title.setPadding(pad, pad, pad, pad / 2);
                list.addView(title);
                int shown = 0;
                for (int i = all.length() - 1; i >= 0; i--) {
                    JSONObject m = all.optJSONObject(i);
                    if (m != null && tab.key.equals(m.optString("type"))) {
                        list.addView(messageView(m, pad));
                        shown++;
                    }
                }
                if (shown == 0) {
                    TextView empty = new TextView(this);
                    empty.setText(R.string.message_center_empty);
                    empty.setPadding(pad, 0, pad, pad);
                    list.addView(empty);
                }
            }
        }
        MessageStore.markAllRead(this);
        ScrollView root = new ScrollView(this);
        root.addView(list);
        setContentView(root);
    }

    private View messageView(JSONObject m, int pad) {
        TextView view = new TextView(this);
        String title = m.optString("title");
        String content = m.optString("content");
        view.setText(title.isEmpty() ? content : content.isEmpty() ? title : title + "\n" + content);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        final String url = m.optString("url");
        if (!url.isEmpty()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlOpener.open(MessageCenterActivity.this, url);
                }
            });
        }
        return view;
    }
}
