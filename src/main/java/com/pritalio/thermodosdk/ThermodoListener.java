/*
 * Event callbacks for session start and stop, each reading, and error codes.
 */
package com.pritalio.thermodosdk;

public interface ThermodoListener {

    void onErrorOccurred(int errorCode);

    void onStartedMeasuring();

    void onStoppedMeasuring();

    void onTemperatureMeasured(float temperature);
}
