/*
 * Float bounds; the constructor takes upper before lower, and nothing checks their order.
 */
package com.pritalio.thermodosdk.model;

public class Range {
    public final float upper;
    public final float lower;

    public Range(float upper, float lower) {
        this.upper = upper;
        this.lower = lower;
    }
}
