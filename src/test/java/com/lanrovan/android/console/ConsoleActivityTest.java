package com.lanrovan.android.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.ConsoleInfoStore;
import unnamed.ListInfo;
import unnamed.TextInfo;

/** The console lists its entries, opens a sub-list or a text, and shows JSON indented; a shake offers it. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleActivityTest {

    private static Intent open(Class<?> screen, String index) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("index", index);
    }

    @Test
    public void aListOpensItsTextsAndSubLists() {
        ListInfo requests = new ListInfo("Requests")
                .add("login", new TextInfo("/users/login", "{\"status\":200,\"uid\":7}", "POST 200"))
                .add("empty", new TextInfo("/users/none", "", null));
        ConsoleInfoStore.getInstance().putInfo("root", new ListInfo("Console")
                .add("requests", requests)
                .add("build", new TextInfo("Build", "debug", null)));

        ConsoleListActivity root = Robolectric.buildActivity(ConsoleListActivity.class, open(ConsoleListActivity.class, "root")).setup().get();
        assertEquals("Console", ((TextView) root.findViewById(R.id.title)).getText().toString());
        ListView list = root.getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("requests", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(0);
        Intent sub = shadowOf(root).getNextStartedActivity();
        assertEquals(ConsoleListActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("root_requests", sub.getStringExtra("index"));

        ConsoleListActivity second = Robolectric.buildActivity(ConsoleListActivity.class, sub).setup().get();
        shadowOf(second.getListView()).performItemClick(0);
        Intent text = shadowOf(second).getNextStartedActivity();
        assertEquals(ConsoleTextActivity.class.getName(), text.getComponent().getClassName());

        ConsoleTextActivity shown = Robolectric.buildActivity(ConsoleTextActivity.class, text).setup().get();
        assertEquals("/users/login", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("POST 200", ((TextView) shown.findViewById(R.id.tv_extend)).getText().toString());
        assertEquals("{\n  \"status\": 200,\n  \"uid\": 7\n}", ((TextView) shown.findViewById(R.id.codeView)).getText().toString());
    }

    @Test
    public void anEmptyTextOrAnUnknownKeyClosesTheScreen() {
        ConsoleInfoStore.getInstance().putInfo("r2", new ListInfo("R2").add("empty", new TextInfo("Empty", "", null)));
        assertTrue(Robolectric.buildActivity(ConsoleTextActivity.class, open(ConsoleTextActivity.class, "r2_empty")).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ConsoleListActivity.class, open(ConsoleListActivity.class, "nowhere")).setup().get().isFinishing());
    }

    @Test
    public void aShakeShowsTheButtonThatOpensTheConsole() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ShakeService service = Robolectric.buildService(ShakeService.class).create().get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));

        // A gentle movement is no shake.
        for (int i = 0; i < 4; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {3, 0, 9.8f})
                    .setTimestamp(i * 50_000_000L).build());
        }
        assertEquals(0, windows.getViews().size());
        for (int i = 4; i < 8; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {18, 4, 9.8f})
                    .setTimestamp(1_000_000_000L + i * 50_000_000L).build());
        }
        assertEquals(1, windows.getViews().size());

        ConsoleInfoStore.getInstance().putInfo("root", new ListInfo("Console").add("build", new TextInfo("Build", "debug", null)));
        windows.getViews().get(0).performClick();
        assertEquals(0, windows.getViews().size());
        Intent console = shadowOf(service).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), console.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, console).setup().get();
        assertEquals("Console", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals(1, main.getListView().getAdapter().getCount());
    }
}
