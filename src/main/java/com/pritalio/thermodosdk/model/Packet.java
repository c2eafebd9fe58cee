/*
 * Pairs a changeable short code with a fixed int value.
 */
package com.pritalio.thermodosdk.model;

public class Packet {
    public short code;
    public final int value;

    public Packet(short code, int value) {
        this.code = code;
        this.value = value;
    }
}
