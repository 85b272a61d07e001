package com.jalvotra.moneymgr.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.jalvotra.moneymgr.ui.widget.chart.MoneyEventsChart;
import com.jalvotra.moneymgr.ui.widget.chart.MonthlyStatisticalChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A chart given new data is redrawn, also when its size stays the same. */
@RunWith(RobolectricTestRunner.class)
public class ChartRedrawTest {
    @Test
    public void newDataRedrawsTheCharts() {
        Context context = RuntimeEnvironment.getApplication();
        MoneyEventsChart events = new MoneyEventsChart(context);
        shadowOf(events).clearWasInvalidated();
        events.setEvents(0, new ArrayList<>());
        assertTrue(shadowOf(events).wasInvalidated());

        MonthlyStatisticalChart months = new MonthlyStatisticalChart(context);
        shadowOf(months).clearWasInvalidated();
        months.setColumnarData(new ArrayList<>());
        assertTrue(shadowOf(months).wasInvalidated());
    }
}
