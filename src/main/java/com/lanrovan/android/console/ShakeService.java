/*
 * Runs in the background, listens for shakes through ShakeDetector and, on a shake, puts a small
 * floating button over other apps at the bottom centre of the screen. Tapping the button opens
 * MainActivity in a new task and removes the button; if it is not tapped, a three-second timer
 * removes it. buttonShown records whether the view is attached, and every add or remove checks and
 * updates it. showCount ties each timeout to the showing that started it. The detector starts in
 * onCreate and stops in onDestroy.
 */
package com.lanrovan.android.console;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import unnamed.ShakeDetector;

public class ShakeService extends Service implements ShakeDetector.Listener {
    private ShakeDetector shakeDetector;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private Button shakeButton;
    /**
     * True only while shakeButton is attached to the window manager; every removeView call checks
     * it first.
     */
    private boolean buttonShown = false;
    /** Counts each showing of the button, so a timeout only acts on the showing that scheduled it. */
    private int showCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        shakeDetector = new ShakeDetector(this);
        // Listening begins as soon as the service is created, and each detected shake calls
        // onShake on this service.
        shakeDetector.start(sensorManager);

        // Initialize the window manager
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The layout is computed once and reused for every showing of the button.
        layoutParams = createLayoutParams();
        shakeButton = new Button(this);
        shakeButton.setBackgroundResource(R.drawable.console_shape_hammer);
        shakeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShakeService.this,  MainActivity.class);
                // A service has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // The timer may already have removed the button, so removal happens only if it is
                // still attached.
                if (buttonShown) {
                    buttonShown = false;
                    windowManager.removeView(shakeButton);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shakeDetector.stop();
        // Removing the view here keeps the floating button from staying on screen after the
        // service ends.
        if (buttonShown) {
            buttonShown = false;
            windowManager.removeView(shakeButton);
        }
    }

    @Override
    public void onShake() {
        Log.d("Shake", "Don't shake me, bro");
        // Shakes while the button is visible are ignored and do not extend its timeout.
        if (!buttonShown) {
            showButton();
        }
    }

    private LayoutParams createLayoutParams() {
        LayoutParams lp = new LayoutParams();
        // TYPE_PHONE draws above other apps. FLAG_NOT_TOUCH_MODAL sends touches outside the button
        // to the windows behind it, and FLAG_NOT_FOCUSABLE keeps key input away from it.
        lp.type = LayoutParams.TYPE_PHONE;
        lp.flags = (LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_NOT_FOCUSABLE);
        lp.format = PixelFormat.TRANSLUCENT;
        Resources r = getResources();
        // Converts dp to pixels: at density 2.0 the 50dp side becomes 100 px and the 80dp offset
        // becomes 160 px above the bottom edge.
        float width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f, r.getDisplayMetrics());
        int yDelta = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 80f, r.getDisplayMetrics());
        lp.width = (int) width;
        lp.height = (int) width;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.y = yDelta;

        return lp;
    }

    private void showButton() {
        windowManager.addView(shakeButton, layoutParams);
        buttonShown = true;
        // Example: a showing takes number 1 and is tapped away, then a new shake takes number 2.
        // When the first timer fires, 1 ≠ 2, so it leaves the second showing alone.
        final int shown = ++showCount;
        scheduleTimeout(3, new ShakeTimeoutListener() {
            @Override
            public void onTimeout() {
                if (buttonShown && shown == showCount) {
                    buttonShown = false;
                    windowManager.removeView(shakeButton);
                }
            }
        });
    }

    interface ShakeTimeoutListener {
        void onTimeout();
    }

    private void scheduleTimeout(long seconds, final ShakeTimeoutListener listener) {
        // The countdown lasts seconds × 1000 ms with one-second ticks that do nothing; only
        // onFinish triggers the timeout.
        CountDownTimer timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                listener.onTimeout();
            }
        };
        timer.start();
    }
}
