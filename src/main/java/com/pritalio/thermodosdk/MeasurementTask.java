/*
 * Drives the simulator's fake measurements. Each run reads the elapsed-realtime clock, flips the
 * owner's measuring flag at window edges and reports a temperature while inside the window. It
 * then reposts itself one second later on the owner's handler, so it repeats until those callbacks
 * are removed.
 */
package com.pritalio.thermodosdk;

import android.os.SystemClock;

class MeasurementTask implements Runnable {

    final ThermodoSimulator owner;

    MeasurementTask(ThermodoSimulator owner) {
        this.owner = owner;
    }

    // Measuring during the last 20 seconds of every 25-second cycle
    private boolean isMeasurementWindow(long time) {
        // Example: an uptime of 27000 gives 2000, outside the window; 31000 gives 6000, inside.
        return (time % 25000) > 5000;
    }

    @Override
    public void run() {
        long uptime = SystemClock.elapsedRealtime();
        if (isMeasurementWindow(uptime)) {
            if (!owner.measuring) {
                owner.measuring = true;
                if (owner.listener != null) {
                    owner.listener.onStartedMeasuring();
                }
            } else {
                // Simulated temperature oscillating between 14 and 24 degrees
                double t = 19 + 5 * Math.sin((uptime * Math.PI) / 60000);
                if (owner.listener != null) {
                    owner.listener.onTemperatureMeasured((float) t);
                }
            }
        } else {
            if (owner.measuring) {
                owner.measuring = false;
                if (owner.listener != null) {
                    owner.listener.onStoppedMeasuring();
                }
            }
        }

        owner.handler.postDelayed(this, 1000);
    }
}
