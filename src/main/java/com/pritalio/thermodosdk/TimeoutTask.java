/*
 * Ends the device's measurement, then reports error code 102 to the listener if one is set.
 */
package com.pritalio.thermodosdk;

class TimeoutTask implements Runnable {

    final ThermodoDevice owner;

    TimeoutTask(ThermodoDevice owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.stopMeasurement();
        if (owner.listener != null) {
            owner.listener.onErrorOccurred(102);
        }
    }
}
