package com.jalvotra.moneymgr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, as the host would do it: boots the application from the
 * manifest, opens the launcher activity (or -Dstart.activity with -Dstart.extras=k=v,... and
 * -Dstart.data=URI, as `am start` would), follows each activity it starts, and prints each
 * screen's visible text and writes a PNG of it into target/screens. Run it with the README's start
 * command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            name = found.get(0).activityInfo.name;
        }
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(pair.substring(0, eq), Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(pair.substring(0, eq), value);
                }
            }
        }
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        File dir = new File(System.getProperty("start.screens", "target/screens"));
        dir.mkdirs();
        int hops = Integer.getInteger("start.hops", 5);
        for (int i = 1; intent != null && i <= hops; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            // Work started in the background (a splash wait, say) posts back to the main thread.
            for (int wait = 0; wait < 40 && shadowOf(activity).peekNextStartedActivity() == null; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            View root = activity.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            collectText(root, text);
            System.out.println("== screen " + i + ": " + type.getName() + (activity.isFinishing() ? " (finishing)" : ""));
            System.out.print(text);
            File png = new File(dir, i + "-" + type.getSimpleName() + ".png");
            writePng(root, png);
            System.out.println("   picture: " + png.getPath());
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append("   ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
