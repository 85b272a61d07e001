package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake from the accelerometer: within the last half second at least four readings, three
 * quarters of them with an acceleration above the threshold.
 */
public class ShakeDetector implements SensorEventListener {

    public interface Listener {
        void onShake();
    }

    /** Squared acceleration (m/s²)² above which a reading counts as accelerating (about 13 m/s²). */
    static final double THRESHOLD_SQUARED = 13 * 13;
    static final long WINDOW_NANOS = 500_000_000L;

    private final Listener listener;
    private SensorManager sensorManager;
    private final long[] times = new long[64];
    private final boolean[] accelerating = new boolean[64];
    private int start;
    private int count;

    public ShakeDetector(Listener listener) {
        this.listener = listener;
    }

    /** Listens to the accelerometer; false when the device has none. */
    public boolean start(SensorManager sensorManager) {
        if (this.sensorManager != null) {
            return true;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            return false;
        }
        this.sensorManager = sensorManager;
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
        return true;
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        count = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        boolean fast = x * x + y * y + z * z > THRESHOLD_SQUARED;
        long now = event.timestamp;
        // Drop readings older than the window, and the oldest when the ring is full.
        while (count > 0 && (now - times[start] > WINDOW_NANOS || count == times.length)) {
            start = (start + 1) % times.length;
            count--;
        }
        int i = (start + count) % times.length;
        times[i] = now;
        accelerating[i] = fast;
        count++;
        int fastCount = 0;
        for (int k = 0; k < count; k++) {
            if (accelerating[(start + k) % times.length]) {
                fastCount++;
            }
        }
        if (count >= 4 && fastCount * 4 >= count * 3) {
            count = 0;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
