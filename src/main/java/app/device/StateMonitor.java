/*
 * Keeps the device power state in a static field that a broadcast receiver updates, and reports it
 * only while the UI mode is television; in any other mode getState returns UNKNOWN.
 * registerStateReceiver must run for the field to change, and getState relies on UiModeHelper
 * having been initialized.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import model.PowerState;
import model.UiMode;
import strings.StringDecoder;

public class StateMonitor {
    /**
     * Stays UNKNOWN until a matching broadcast arrives.
     */
    private static PowerState currentState = PowerState.UNKNOWN;

    @NonNull
    public static PowerState getState() {
        if (UiModeHelper.getUiMode() != UiMode.TELEVISION) {
            return PowerState.UNKNOWN;
        }
        return currentState;
    }

    public static void registerStateReceiver(@NonNull Context context) {
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decode(""));

        BroadcastReceiver powerStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (action == StringDecoder.decode("")) {
                    // A broadcast without the extra reads as -1.
                    int plugged = intent.getIntExtra(StringDecoder.decode(""), -1);

                    // other values leave the current state unchanged
                    switch (plugged) {
                        case 0:
                            currentState = PowerState.CHARGING;
                            break;
                        case 1:
                            currentState = PowerState.UNKNOWN;
                    }
                }
            }
        };

        // Each call registers another receiver on the given context.
        context.registerReceiver(powerStateReceiver, intentFilter);
    }
}
