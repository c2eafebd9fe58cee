/*
 * Implements Thermodo without hardware. Start schedules a MeasurementTask on a handler bound to
 * the creating thread's looper, and the task reposts itself each second. The task reads the
 * listener and updates the measuring flag directly on this object.
 */
package com.pritalio.thermodosdk;

import android.content.Context;
import android.os.Handler;

public class ThermodoSimulator implements Thermodo {

    ThermodoListener listener;
    private final Runnable measurementTask = new MeasurementTask(this);

    /**
     * Built without a looper argument, so the constructing thread must have a looper.
     */
    final Handler handler = new Handler();
    private boolean running = false;
    boolean measuring = false;

    public ThermodoSimulator(Context context) {
    }

    @Override
    public ThermodoListener getThermodoListener() {
        return listener;
    }

    @Override
    public boolean isMeasuring() {
        return measuring;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setThermodoListener(ThermodoListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        running = true;
        handler.postDelayed(measurementTask, 2000);
    }

    @Override
    public void stop() {
        // Removing the callbacks ends the repost chain; the stop callback fires even if no
        // measurement was running.
        handler.removeCallbacks(measurementTask);
        running = false;
        measuring = false;

        if (listener != null) {
            listener.onStoppedMeasuring();
        }
    }
}
