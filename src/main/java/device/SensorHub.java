package device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.selbeza.creator.bind.SelbezaJsb;

import services.ActivityService;

/**
 * Device sensors for the game, on the SensorManager of the attached game activity. Each reading
 * goes to the game as an event: "onAngleChanged" (x, y, z: pitch, roll, azimuth in degrees, from
 * the rotation vector, or the orientation sensor when there is none) and "onAccelerationChanged"
 * (x, y, z in m/s², from the accelerometer).
 */
public final class SensorHub {
    public static final String ANGLE_EVENT = "onAngleChanged";
    public static final String ACCELERATION_EVENT = "onAccelerationChanged";
    private static final String TAG = "SensorHub";
    private static final SensorHub INSTANCE = new SensorHub();

    private SensorManager angleManager;
    private SensorManager accelerationManager;

    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];

    private final SensorEventListener angleListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x, y, z;
            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                SensorManager.getOrientation(rotationMatrix, orientation);
                x = (float) Math.toDegrees(orientation[1]);
                y = (float) Math.toDegrees(orientation[2]);
                z = (float) Math.toDegrees(orientation[0]);
            } else {
                // the orientation sensor gives azimuth, pitch, roll in degrees
                x = event.values[1];
                y = event.values[2];
                z = event.values[0];
            }
            SelbezaJsb.emit(ANGLE_EVENT, x, y, z);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private final SensorEventListener accelerationListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            SelbezaJsb.emit(ACCELERATION_EVENT, event.values[0], event.values[1], event.values[2]);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private SensorHub() {
    }

    public static SensorHub getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public synchronized void registerAngleSensor() {
        if (angleManager != null) return;
        SensorManager manager = sensorManager();
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor == null) sensor = manager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor == null) {
            Log.w(TAG, "no angle sensor");
            return;
        }
        if (manager.registerListener(angleListener, sensor, SensorManager.SENSOR_DELAY_GAME)) angleManager = manager;
    }

    public synchronized void unregisterAngleSensor() {
        if (angleManager == null) return;
        angleManager.unregisterListener(angleListener);
        angleManager = null;
    }

    public synchronized void registerAccelerationSensor() {
        if (accelerationManager != null) return;
        SensorManager manager = sensorManager();
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            Log.w(TAG, "no accelerometer");
            return;
        }
        if (manager.registerListener(accelerationListener, sensor, SensorManager.SENSOR_DELAY_GAME)) accelerationManager = manager;
    }

    public synchronized void unregisterAccelerationSensor() {
        if (accelerationManager == null) return;
        accelerationManager.unregisterListener(accelerationListener);
        accelerationManager = null;
    }

    private static SensorManager sensorManager() {
        return (SensorManager) ActivityService.getInstance().getActivity().getSystemService(Context.SENSOR_SERVICE);
    }
}
