/*
 * Wraps a raw list of samples; the reference is kept, not copied.
 */
package com.pritalio.thermodosdk.model;

import java.util.List;

public class SampleBatch {

    public final List items;

    public SampleBatch(List items) {
        this.items = items;
    }
}
