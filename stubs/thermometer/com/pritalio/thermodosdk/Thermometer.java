package com.pritalio.thermodosdk;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Stand-in for the thermometer on the headphone jack, as the microphone hears it: the tone that
 * drives it comes back as a sine whose amplitude its thermistor sets, or as silence from ordinary
 * headphones (no temperature). A blocking read takes as long as its samples last.
 */
public class Thermometer implements ShadowAudioRecord.AudioRecordSource {

    private final Float celsius;

    public Thermometer(Float celsius) {
        this.celsius = celsius;
    }

    @Override
    public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
        double amplitude = celsius == null ? 0
                : 32767 / (1 + Math.exp(3950 * (1 / (celsius + 273.15) - 1 / 298.15)));
        for (int i = 0; i < size; i++) {
            data[offset + i] = (short) Math.round(amplitude * Math.sin(2 * Math.PI * i / 100));
        }
        try {
            Thread.sleep(isBlocking ? size * 1000L / 44100 : 0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return size;
    }
}
