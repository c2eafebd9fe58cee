/*
 * Forwards power-state broadcasts to the device, counting only a "state" extra of 1 as powered.
 */
package com.pritalio.thermodosdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PowerStateReceiver extends BroadcastReceiver {

    final ThermodoDevice owner;

    PowerStateReceiver(ThermodoDevice owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as -1, so it counts as unpowered.
        int state = intent.getIntExtra("state", -1);
        owner.setPowerState(state == 0x01);
    }
}
