/*
 * Measures temperature through the headphone jack on a worker thread and reports to a handler
 * built with the main looper. start only registers for headset plug broadcasts, and
 * setPowerState(true) launches measure on a new thread. The worker field is the sole stop signal:
 * measure loops while it still points to its own thread, so clearing it in stopMeasurement ends
 * the loop after the current one-second write and read. State changes and readings reach the
 * handler as messages 0, 1 and 2.
 */
package com.pritalio.thermodosdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Message;

/**
 * The thermometer on the headphone jack: a steady tone on the headphone output drives its NTC
 * thermistor, and the level that comes back on the microphone input gives the temperature.
 */
public class ThermodoDevice implements Thermodo {

    /**
     * Sample rate in Hz, and also the length of every buffer, so each write and read spans one
     * second of audio.
     */
    private static final int RATE = 44100;

    ThermodoListener listener;
    private final Context context;
    private final MeasurementHandler handler;
    private final PowerStateReceiver receiver = new PowerStateReceiver(this);
    private final TimeoutTask timeoutTask = new TimeoutTask(this);
    private boolean running = false;
    // The thread of the measurement in progress, or null.
    private volatile Thread worker;

    public ThermodoDevice(Context context) {
        this.context = context;
        handler = new MeasurementHandler(this, context.getMainLooper());
    }

    @Override
    public ThermodoListener getThermodoListener() {
        return listener;
    }

    @Override
    public boolean isMeasuring() {
        return worker != null;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setThermodoListener(ThermodoListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        running = true;
        // No measurement starts here; that waits for setPowerState(true).
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    @Override
    public void stop() {
        context.unregisterReceiver(receiver);
        running = false;
        stopMeasurement();
    }

    void setPowerState(boolean on) {
        if (!on) {
            stopMeasurement();
        } else if (worker == null) {
            worker = new Thread(this::measure);
            handler.sendEmptyMessage(0);
            // With no reading for five seconds, TimeoutTask stops the measurement.
            handler.postDelayed(timeoutTask, 5000);
            // Started last, after message 0 and the first timeout are queued, so a reading is
            // never handled before message 0 and always finds a timeout to cancel.
            worker.start();
        }
    }

    void stopMeasurement() {
        // The null check makes repeated stops harmless: only the first one sends message 1 and
        // cancels the timeout.
        if (worker != null) {
            worker = null;
            handler.removeCallbacks(timeoutTask);
            handler.sendEmptyMessage(1);
        }
    }

    private void measure() {
        Thread self = Thread.currentThread();
        short[] tone = new short[RATE];
        for (int i = 0; i < RATE; i++) {
            // Square wave of plus or minus 32767 with a 100-sample period (50 high, 50 low), which
            // is 441 Hz at this rate.
            tone[i] = (short) (i % 100 < 50 ? 32767 : -32767);
        }
        short[] buffer = new short[RATE];
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 2 * RATE, AudioTrack.MODE_STREAM);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 2 * RATE);
        track.play();
        record.startRecording();
        while (worker == self) {
            track.write(tone, 0, RATE);
            int peak = 0;
            // A negative error code from read makes this loop run zero times, which leaves peak at
            // 0 and sends no reading.
            for (int i = record.read(buffer, 0, RATE) - 1; i >= 0; i--) {
                peak = Math.max(peak, Math.abs(buffer[i]));
            }
            // A sample of -32768 gives 32768 after Math.abs, a level just above 1 that the next
            // check drops.
            double level = peak / 32767.0;
            // The thermistor (beta 3950 K) in a divider with a resistor equal to its 25 degree value
            if (level > 0 && level < 1 && worker == self) {
                Message msg = handler.obtainMessage(2);
                msg.getData().putFloat("_temperature",
                        (float) (1 / (1 / 298.15 + Math.log(1 / level - 1) / 3950) - 273.15));
                // Each reading restarts the five-second window, so the timeout fires only after
                // five seconds with no reading.
                handler.removeCallbacks(timeoutTask);
                handler.sendMessage(msg);
                handler.postDelayed(timeoutTask, 5000);
            }
        }
        track.release();
        record.release();
    }
}
