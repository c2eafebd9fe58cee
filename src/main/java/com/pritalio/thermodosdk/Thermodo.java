/*
 * Common control for the device and the simulator: a session runs from start to stop, and
 * measurements report to the listener.
 */
package com.pritalio.thermodosdk;

/**
 * A thermometer: once started, it reports its measurements to the listener.
 */
public interface Thermodo {

    ThermodoListener getThermodoListener();

    boolean isMeasuring();

    boolean isRunning();

    void setThermodoListener(ThermodoListener listener);

    void start();

    void stop();
}
