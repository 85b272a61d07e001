package com.lanrovan.sdk.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanrovan.sdk.binding.ui.SecurityStatementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The security statement (started as the accounts tab starts it) lists its two groups; a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class SecurityStatementTest {

    @Test
    public void groupsShowAndOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityStatementActivity.class);
        SecurityStatementActivity act = Robolectric.buildActivity(SecurityStatementActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) act.findViewById(com.lanrovan.sdk.assets.R.id.elSafety);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        layOut(list);
        assertTrue(text(list).contains("传输加密") && text(list).contains("信息保护"));
        assertTrue(!text(list).contains("密码在手机上加密"));
        list.performItemClick(list.getChildAt(1), 1, 0); // row 0 is the header
        layOut(list);
        assertTrue(list.isGroupExpanded(0));
        assertTrue(text(list).contains("密码在手机上加密"));
    }

    private static void layOut(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 1600);
    }

    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((android.view.ViewGroup) v).getChildAt(i))).append('\n');
            }
        }
        return sb.toString();
    }
}
