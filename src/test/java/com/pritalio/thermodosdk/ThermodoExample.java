/*
 * Runs one scripted session against either implementation and prints each listener event. In
 * device mode it plugs in, then ten times alternates one real second of sleep with one simulated
 * second of looper time, so the worker's blocking reads and the timeout clock keep pace, and
 * finally unplugs. The simulator instead gets thirty simulated seconds of looper time.
 */
package com.pritalio.thermodosdk;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

/**
 * An app's use of the SDK, on Robolectric: mvn -q test -Dtest=ThermodoExample -Dthermodo=simulator,
 * or -Dthermodo=device with -Dtemperature=21.5 for the thermometer stand-in (none: ordinary
 * headphones). Prints one line per event.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermodoExample {

    private static void print(String event) {
        // Under Robolectric, elapsedRealtime follows the simulated clock, so the printed times
        // track idled looper time rather than wall time.
        System.out.println(SystemClock.elapsedRealtime() + " ms: " + event);
    }

    @Test
    public void run() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        boolean device = "device".equals(System.getProperty("thermodo"));
        String temperature = System.getProperty("temperature");
        // Without -Dtemperature the source is silent, so device mode should end in the five-second
        // timeout rather than in readings.
        ShadowAudioRecord.setSource(new Thermometer(temperature == null ? null : Float.valueOf(temperature)));
        Thermodo thermodo = device ? new ThermodoDevice(context) : new ThermodoSimulator(context);
        thermodo.setThermodoListener(new ThermodoListener() {
            public void onErrorOccurred(int errorCode) { print("error " + errorCode); }
            public void onStartedMeasuring() { print("started"); }
            public void onStoppedMeasuring() { print("stopped"); }
            public void onTemperatureMeasured(float t) { print(String.format("temperature %.1f", t)); }
        });
        thermodo.start();
        if (device) {
            context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
            for (int i = 0; i < 10; i++) {
                Thread.sleep(1000);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
            context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        }
        // Zero seconds still runs every task already due, such as the unplug broadcast, before
        // stop() is called.
        ShadowLooper.idleMainLooper(device ? 0 : 30, TimeUnit.SECONDS);
        thermodo.stop();
    }
}
