/*
 * A mutable holder pairing a temperature and its uncertainty with an error code and a throwable.
 */
package com.pritalio.thermodosdk.model;

public class MeasurementResult {

    public float temperature;
    public float uncertainty;
    public int errorCode;
    public Throwable error;

}
