/*
 * Listens to seven motion and environment sensors, copying each reading into shared static
 * buffers, and samples those buffers on a timer into SensorSample.samples. startReporting
 * registers the listener, then schedules a task that first runs after 200 ms and repeats every
 * periodTimeMs. Once the list holds durationMs / periodTimeMs samples, the task cancels its timer,
 * unregisters the listener and calls SensorReporter with the start timestamp. The calling thread's
 * CoreState bundle is captured and installed on the timer thread whenever that thread's own bundle
 * is null or empty.
 */
package com.selroza.risk.device.collect;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.selroza.risk.biometric.core.CoreState;
import com.selroza.risk.biometric.request.SensorReporter;
import com.selroza.risk.device.entity.SensorSample;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class SensorCollector {
    /**
     * Each buffer holds the latest x, y, z for one sensor type and is overwritten in place by the
     * listener, then read by the sampling task; being static, it is shared by every instance.
     */
    public static float[] accelerometerData = new float[3];
    public static float[] linearAccelerationData = new float[3];
    public static float[] orientationData = new float[3];
    public static float[] gyroscopeData = new float[3];
    public static float[] gravityData = new float[3];
    /**
     * Only index 0 is ever written, so indices 1 and 2 stay 0 and are still copied into every
     * sample.
     */
    public static float[] pressureData = new float[3];
    public static float[] magneticData = new float[3];
    private Context context;
    /**
     * Used as the rate for every sensor registration below.
     */
    private int sensorDelay = SensorManager.SENSOR_DELAY_GAME;
    /**
     * Replaced on each startReporting call; the task itself cancels through its own local
     * reference instead.
     */
    private Timer timer;
    public static AtomicBoolean running = new AtomicBoolean(false);
    /**
     * A null context leaves this.context null, which turns registerSensors, unregisterSensors and
     * startReporting into no-ops.
     */
    public SensorCollector(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * One listener serves all seven sensors, routing by sensor type; events of any other type are
     * ignored.
     */
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    accelerometerData[0] = event.values[0];
                    accelerometerData[1] = event.values[1];
                    accelerometerData[2] = event.values[2];
                    break;
                case Sensor.TYPE_LINEAR_ACCELERATION:
                    linearAccelerationData[0] = event.values[0];
                    linearAccelerationData[1] = event.values[1];
                    linearAccelerationData[2] = event.values[2];
                    break;
                case Sensor.TYPE_ORIENTATION:
                    orientationData[0] = event.values[0];
                    orientationData[1] = event.values[1];
                    orientationData[2] = event.values[2];
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    gyroscopeData[0] = event.values[0];
                    gyroscopeData[1] = event.values[1];
                    gyroscopeData[2] = event.values[2];
                    break;
                case Sensor.TYPE_GRAVITY:
                    gravityData[0] = event.values[0];
                    gravityData[1] = event.values[1];
                    gravityData[2] = event.values[2];
                    break;
                case Sensor.TYPE_PRESSURE:
                    // pressure reports a single value
                    pressureData[0] = event.values[0];
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    magneticData[0] = event.values[0];
                    magneticData[1] = event.values[1];
                    magneticData[2] = event.values[2];
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Registers the shared listener for each sensor type the device provides, skipping any type
     * for which getDefaultSensor returns null, so the missing sensor's buffer keeps its previous
     * values (zeros if never written).
     */
    private void registerSensors() {
        if (this.context != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (accelerometerSensor != null) {
                    sensorManager.registerListener(sensorListener, accelerometerSensor, sensorDelay);
                }
                Sensor linearAccelerationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
                if (linearAccelerationSensor != null) {
                    sensorManager.registerListener(sensorListener, linearAccelerationSensor, sensorDelay);
                }
                Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                if (orientationSensor != null) {
                    sensorManager.registerListener(sensorListener, orientationSensor, sensorDelay);
                }
                Sensor gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                if (gyroscopeSensor != null) {
                    sensorManager.registerListener(sensorListener, gyroscopeSensor, sensorDelay);
                }
                Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                if (gravitySensor != null) {
                    sensorManager.registerListener(sensorListener, gravitySensor, sensorDelay);
                }
                Sensor pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
                if (pressureSensor != null) {
                    sensorManager.registerListener(sensorListener, pressureSensor, sensorDelay);
                }
                Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                if (magneticSensor != null) {
                    sensorManager.registerListener(sensorListener, magneticSensor, sensorDelay);
                }
            }
        }
    }

    /**
     * Unregistering with only the listener removes it from every sensor it was registered for.
     */
    public void unregisterSensors() {
        if (this.context != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null && sensorListener != null) {
                sensorManager.unregisterListener(sensorListener);
            }
        }
    }


    public void startReporting(final String eventId, final String eventVersion, final int periodTimeMs, final int durationMs, final String merchantId) {
        if (context != null) {
            // Read on the calling thread, because the timer runs the task on a different thread.
            final Bundle bundle = CoreState.threadBundle.get();
            // The start time in milliseconds, as a string, is passed unchanged to the reporter.
            final String complex = System.currentTimeMillis() + "";
            registerSensors();
            final Timer taskTimer = new Timer();
            timer = taskTimer;
            // samples every period until the duration is covered, then stops and reports
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Any throwable is swallowed, so a failing run does not end the timer thread.
                    try {
                        if (CoreState.threadBundle.get() == null || CoreState.threadBundle.get().isEmpty()) {
                            CoreState.threadBundle.set(bundle);
                        }
                        // Integer division sets the sample limit, e.g. durationMs 3000 and
                        // periodTimeMs 100 allow 30 samples, and the 31st run reports instead; the
                        // count includes whatever the static list already holds.
                        if (SensorSample.samples.size() < (durationMs / periodTimeMs)) {
                            // A snapshot of all buffers with the current time; a sensor that has
                            // not reported yet contributes zeros.
                            SensorSample sensorSample = new SensorSample(System.currentTimeMillis(),
                                    accelerometerData[0], accelerometerData[1], accelerometerData[2],
                                    linearAccelerationData[0], linearAccelerationData[1], linearAccelerationData[2],
                                    orientationData[0], orientationData[1], orientationData[2],
                                    gyroscopeData[0], gyroscopeData[1], gyroscopeData[2],
                                    gravityData[0], gravityData[1], gravityData[2],
                                    pressureData[0], pressureData[1], pressureData[2],
                                    magneticData[0], magneticData[1], magneticData[2]);
                            SensorSample.samples.add(sensorSample);
                        } else {
                            if (taskTimer != null) {
                                // Stops later runs; this run still finishes the unregister and
                                // report steps below.
                                taskTimer.cancel();
                            }
                            unregisterSensors();
                            // Reached only after the limit, so the report follows the last sample.
                            SensorReporter.reportSensors(context, eventId, eventVersion, merchantId, complex);
                        }
                    } catch (Throwable ignored) {

                    }
                }
            };
            // Fixed-delay scheduling: first run after 200 ms, then periodTimeMs after each run; a
            // non-positive period makes schedule throw IllegalArgumentException.
            timer.schedule(task, 200, periodTimeMs);
        }
    }
}
