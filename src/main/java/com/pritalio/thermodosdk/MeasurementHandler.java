/*
 * Turns messages posted to the device's looper into listener callbacks on that looper's thread.
 * Messages are dropped while the owner has no listener; a what of 0 starts, 1 stops and 2 carries
 * a temperature.
 */
package com.pritalio.thermodosdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MeasurementHandler extends Handler {

    final ThermodoDevice owner;

    MeasurementHandler(ThermodoDevice owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.listener == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                owner.listener.onStartedMeasuring();
                break;
            case 1:
                owner.listener.onStoppedMeasuring();
                break;
            case 2:
                // The reading comes from the message bundle under "_temperature"; a missing key
                // reads as 0.
                owner.listener.onTemperatureMeasured(msg.getData().getFloat("_temperature"));
                break;
        }
    }
}
