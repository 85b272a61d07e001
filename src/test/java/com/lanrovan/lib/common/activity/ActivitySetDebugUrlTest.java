package com.lanrovan.lib.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lanrovan.lib.common.R;

import unnamed.ApiClient;
import unnamed.AppGlobals;

/** The debug URL screen shows the base URLs (the app's and the fund channel's); enter stores the edited one, cancel keeps the old one. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySetDebugUrlTest {

    private static ActivitySetDebugUrl open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySetDebugUrl.class);
        return Robolectric.buildActivity(ActivitySetDebugUrl.class, intent).setup().get();
    }

    private static EditText field(ActivitySetDebugUrl screen) {
        return field(screen, 0, "WebSite: ");
    }

    private static EditText field(ActivitySetDebugUrl screen, int row, String label) {
        LinearLayout block = (LinearLayout) ((LinearLayout) screen.findViewById(R.id.content)).getChildAt(row);
        assertEquals(label, ((TextView) block.getChildAt(0)).getText().toString());
        return (EditText) block.getChildAt(1);
    }

    @Test
    public void enterSetsTheBaseUrlAndCancelKeepsIt() {
        AppGlobals.setWebSite("http://127.0.0.1:8080/");
        ActivitySetDebugUrl screen = open();
        EditText url = field(screen);
        assertEquals("http://127.0.0.1:8080/", url.getText().toString());

        url.setText(" http://127.0.0.1:9090/ ");
        field(screen, 1, "FundWebSite: ").setText("http://127.0.0.1:9091/");
        screen.findViewById(R.id.enter).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("http://127.0.0.1:9090/", AppGlobals.getWebSite());
        assertEquals("http://127.0.0.1:9091", ApiClient.getBaseUrl()); // the fund channel's

        ActivitySetDebugUrl again = open();
        field(again).setText("http://127.0.0.1:1/");
        again.findViewById(R.id.cancel).performClick();
        assertTrue(again.isFinishing());
        assertEquals("http://127.0.0.1:9090/", AppGlobals.getWebSite());
    }
}
