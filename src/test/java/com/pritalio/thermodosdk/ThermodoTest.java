/*
 * Checks both implementations, plus the peer and pool classes, through the listener's event log.
 * The device tests give ShadowAudioRecord a source at a known temperature, then drive plug
 * broadcasts and the main looper by hand. The worker thread really sleeps one second per read, so
 * real waiting and looper time are advanced separately.
 */
package com.pritalio.thermodosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import com.pritalio.thermodosdk.model.Command;
import com.pritalio.thermodosdk.model.CommandPool;
import com.pritalio.thermodosdk.model.Limit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import mono.android.Runtime;
import mono.android.TypeManager;
import mono.com.pritalio.thermodosdk.ThermodoListenerImplementor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ThermodoTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Event names are kept in arrival order, and temperature keeps only the latest reading.
     */
    private final List<String> events = new ArrayList<>();
    private float temperature;
    private final ThermodoListener listener = new ThermodoListener() {
        public void onErrorOccurred(int errorCode) { events.add("error " + errorCode); }
        public void onStartedMeasuring() { events.add("started"); }
        public void onStoppedMeasuring() { events.add("stopped"); }
        public void onTemperatureMeasured(float t) { temperature = t; events.add("temperature"); }
    };

    @Test
    public void simulatorMeasuresInItsWindow() {
        Thermodo simulator = new ThermodoSimulator(context);
        simulator.setThermodoListener(listener);
        simulator.start();
        // Six simulated seconds must cover the start and exactly one reading from the simulator,
        // and twenty more must reach its stop.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("started", "temperature"), events);
        assertTrue(temperature >= 14 && temperature <= 24);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals("stopped", events.get(events.size() - 1));
        assertFalse(simulator.isMeasuring());
        simulator.stop();
        assertEquals("stopped", events.get(events.size() - 1));
        assertFalse(simulator.isRunning());
    }

    private Thermodo plugIn(Float celsius) {
        // The source is set before the device exists, because measure's AudioRecord reads from it.
        ShadowAudioRecord.setSource(new Thermometer(celsius));
        Thermodo device = new ThermodoDevice(context);
        device.setThermodoListener(listener);
        device.start();
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // Idling with no time argument runs only what is due now, which delivers the broadcast
        // without advancing the clock.
        ShadowLooper.idleMainLooper();
        return device;
    }

    @Test
    public void deviceReadsTheThermistorWhilePluggedIn() throws InterruptedException {
        Thermodo device = plugIn(21.5f);
        // Polls for up to 50 x 100 ms of real time, because the first read blocks for one real
        // second. Idling with no time argument meanwhile keeps the five-second timeout from
        // firing.
        for (int i = 0; i < 50 && events.size() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("started", "temperature"), events);
        // At 21.5 °C the source's peak is about 15097 of 32767 (level 0.461), which the device
        // formula maps back to 21.5.
        assertEquals(21.5f, temperature, 0.1f);
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper();
        assertEquals("stopped", events.get(2));
        assertFalse(device.isMeasuring());
        device.stop();
    }

    @Test
    public void ordinaryHeadphonesTimeOut() {
        Thermodo device = plugIn(null);
        // Silence never yields a reading, so five simulated seconds reach the timeout posted at
        // power-on, and the test expects error 102 before stopped.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("started", "error 102", "stopped"), events);
        // With the listener null, a second plug and its timeout must not throw and must still
        // leave the device idle.
        device.setThermodoListener(null);
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(device.isMeasuring());
        device.stop();
    }

    @Test
    public void peerRegistersItsCallbacksAndOnlyTheExactClassActivates() throws Throwable {
        ThermodoListenerImplementor peer = new ThermodoListenerImplementor();
        // The stub splits the registration into lines, so five means the managed type plus four
        // method lines.
        String[] registered = Runtime.registered.get(ThermodoListenerImplementor.class);
        assertTrue(registered[0].startsWith("Com.Pritalio.Thermodosdk.IThermodoListenerImplementor,"));
        assertEquals(5, registered.length);
        assertTrue(registered[4].startsWith("n_onTemperatureMeasured:(F)V:"));
        assertTrue(TypeManager.activated.contains(peer));
        // An anonymous subclass must not be activated, so activation depends on the exact runtime
        // class.
        assertFalse(TypeManager.activated.contains(new ThermodoListenerImplementor() { }));
    }

    @Test
    public void poolHandsOutRecycledCommandsAgain() {
        CommandPool pool = new CommandPool();
        Command command = pool.obtain((short) 1, 2, 3, Limit.MAX);
        List<Command> used = new ArrayList<>(Arrays.asList(command));
        // recycle must empty the given list while keeping its commands for reuse.
        pool.recycle(used);
        assertTrue(used.isEmpty());
        // The same object comes back reset with the new arguments, so any held reference sees the
        // changed values.
        assertSame(command, pool.obtain((short) 4, 5, 6, Limit.MIN));
        assertEquals(5, command.getAddress());
        assertEquals(Limit.MIN, command.getLimit());
    }
}
