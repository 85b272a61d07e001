package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvotra.moneymgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide pages through three pages and leaves for the register screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void nextPagesAndSkipLeavesForRegister() {
        GuideActivity_ guide = Robolectric.buildActivity(GuideActivity_.class).setup().get();
        assertEquals(3, guide.viewPager.getAdapter().getCount());

        guide.findViewById(R.id.guide_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, guide.viewPager.getCurrentItem());

        guide.findViewById(R.id.guide_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RegisterActivity_.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
