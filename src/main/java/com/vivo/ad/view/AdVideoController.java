/*
 * Adds the surface to the video view when built, then turns accelerometer observation on and off
 * through start and stop. The observing flag makes repeated calls harmless. A shake past the limit
 * ends observation and reports a single click for each start.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.vivo.ad.model.AdMaterial;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;
import com.vivo.mobilead.video.MediaCallback;

/**
 * Drives an ad's video view. In mode 3 it observes the accelerometer and tells the listener of a click
 * when the phone is shaken harder than SHAKE_ACCELERATION (m/s², gravity taken off).
 */
public class AdVideoController implements SensorEventListener {
    /**
     * Example: readings (0, 0, 25) give 25 − 9.81 ≈ 15.19, a click; (0, 9.8, 20) give about 12.47,
     * no click.
     */
    static final float SHAKE_ACCELERATION = 15f;
    private static final int MODE_WOBBLE = 3;

    private final Context context;
    private final AdVideoView videoView;
    private final InteractionListener interactionListener;
    private boolean observing;

    public AdVideoController(Context context, AdMaterial adMaterial, AdVideoView videoView, VideoSurface surface,
                             InteractionListener interactionListener, MediaCallback mediaCallback, boolean looping) {
        this.context = context;
        this.videoView = videoView;
        this.interactionListener = interactionListener;
        if (videoView != null && surface != null) {
            videoView.addView(surface);
        }
    }

    /**
     * observing takes registerListener's result, so a failed registration leaves it false and a
     * later start can try again.
     */
    void start(int mode) {
        if (observing || mode != MODE_WOBBLE) {
            return;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            observing = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    void stop() {
        if (!observing) {
            return;
        }
        // Cleared first, so events that arrive during unregistering are ignored.
        observing = false;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        // The observing check drops events delivered after stop.
        if (observing && acceleration > SHAKE_ACCELERATION && interactionListener != null) {
            // Stopping before reporting ensures a continuing shake yields only one click.
            stop();
            interactionListener.onAdClick(new AdClickInfo().setView(videoView));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
