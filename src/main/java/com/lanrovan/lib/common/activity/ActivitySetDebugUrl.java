/*
 * Shows one label and editable field for each debug URL that AppInfo holds, and writes the edited
 * values back when the user confirms. onCreate inflates the layout, then builds one row per map
 * entry and stores each field under its key in urlEditors. The enter button copies every field's
 * text into the map, passes the map to DebugUrlHelper.saveUrls and closes the screen. The cancel
 * button closes the screen without saving.
 */
package com.lanrovan.lib.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.lib.common.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppInfo;
import unnamed.DebugUrlHelper;

/**
 * 设置服务器地址
 */
public class ActivitySetDebugUrl extends Activity implements View.OnClickListener {
    /**
     * Maps each URL key to the field that edits it. buildUrlEditors fills it and saveDebugUrls
     * reads it, so it must be filled before enter can be pressed.
     */
    private Map<String, EditText> urlEditors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_set_debug_url);

        // This map has to exist before buildUrlEditors runs, because every row it builds is put
        // into it.
        urlEditors = new HashMap<String, EditText>();
        buildUrlEditors();
    }

    @SuppressWarnings("deprecation")
    private void buildUrlEditors() {

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Display.getWidth is deprecated, which is why the method carries the suppression. The
        // full screen width it returns is given to every label and every field.
        int width = display.getWidth();

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.enter).setOnClickListener(this);

        LinearLayout llContent = (LinearLayout) findViewById(R.id.content);

        Map<String, String> urlMap = AppInfo.getInstance().getDebugUrls();

        for (Map.Entry<String, String> entry : urlMap.entrySet()) {
            LinearLayout llChild = new LinearLayout(this);
            llChild.setOrientation(LinearLayout.VERTICAL);

            TextView textView = new TextView(this);
            textView.setText(entry.getKey() + ": ");
            textView.setSingleLine();

            EditText editText = new EditText(this);
            editText.setText(entry.getValue());
            editText.setSingleLine();

            llChild.addView(textView);
            llChild.addView(editText);
            llContent.addView(llChild);

            // A view has no layout params until addView has given it some. These widths and the
            // margin below must therefore be set after the rows are added; moved above addView,
            // they would read null params.
            editText.getLayoutParams().width = width;
            textView.getLayoutParams().width = width;
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(20);

            ((LinearLayout.LayoutParams) llChild.getLayoutParams()).setMargins(0, 0, 0, 50);

            urlEditors.put(entry.getKey(), editText);
        }
    }

    private void saveDebugUrls() {
        // The loop starts from the current URL map, so only keys that have a field are
        // overwritten. Any other key reaches saveUrls with its old value.
        Map<String, String> urlMap = AppInfo.getInstance().getDebugUrls();

        for (Map.Entry<String, EditText> entry : urlEditors.entrySet()) {
            urlMap.put(entry.getKey(), entry.getValue().getText().toString());
        }

        DebugUrlHelper.saveUrls(this, urlMap);
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the screen without saving. Enter saves the URLs first and then closes.
        int id = v.getId();
        if (id == R.id.cancel) {
            finish();
        } else if (id == R.id.enter) {
            saveDebugUrls();
            finish();
        }
    }
}
