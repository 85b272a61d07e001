/*
 * Shows one text entry from ConsoleInfoStore, found by the "index" extra: its title, an optional
 * extra line, and a body that is reindented as JSON when it parses and shown unchanged otherwise.
 * The screen closes at once when the entry is missing or its text is empty.
 */
package com.lanrovan.android.console;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import unnamed.ConsoleInfoStore;
import unnamed.TextInfo;

public class ConsoleTextActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_console_text);
        
        String name = getIntent().getExtras().getString("index");
        TextInfo textInfo = (TextInfo) ConsoleInfoStore.getInstance().getInfo(name);
        // finish() does not end onCreate, so the return stops the views from being filled for an
        // empty entry.
        if (textInfo == null || TextUtils.isEmpty(textInfo.getText())) {
            finish();
            return;
        }
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(textInfo.title);


        String body = null;
        try {
            body = prettyPrintJson(textInfo.getText());
        } catch (Exception e) {
            body = textInfo.getText();
        }

        tv = (TextView) findViewById(R.id.tv_extend);
        if (TextUtils.isEmpty(textInfo.getExtendText())) {
            // GONE, unlike INVISIBLE, also frees the space the extra line would take.
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(textInfo.getExtendText());
        }

        tv = (TextView) findViewById(R.id.codeView);
        tv.setText(body);
    }
    
    /**
     * Parses the string into a Gson tree and writes it back with pretty printing; malformed input
     * throws and the caller catches it.
     */
    public static String prettyPrintJson(String jsonString) throws Exception {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        JsonParser jp = new JsonParser();
        JsonElement je = jp.parse(jsonString);
        return gson.toJson(je);
    }
}
