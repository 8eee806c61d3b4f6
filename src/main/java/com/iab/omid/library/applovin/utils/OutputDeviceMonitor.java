/*
 * Tracks an output device status from a broadcast and reports it for only one device category.
 * startMonitoring registers a receiver that updates the static currentStatus, and
 * getOutputDeviceStatus reads it. The value stays UNKNOWN until startMonitoring has run and a
 * matching broadcast arrives.
 */
package com.iab.omid.library.applovin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.iab.omid.library.applovin.adsession.DeviceCategory;
import com.iab.omid.library.applovin.adsession.OutputDeviceStatus;

import strings.StringDecoder;

public class OutputDeviceMonitor {
    private static OutputDeviceStatus currentStatus = OutputDeviceStatus.UNKNOWN;

    /**
     * Each call registers another receiver, and all of them write the same static field.
     */
    public static void startMonitoring(@NonNull Context context) {
        IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(StringDecoder.decode("").equals(intent.getAction())) {
                    OutputDeviceStatus status = OutputDeviceStatus.UNKNOWN;
                    // An extra of 0 maps to NOT_DETECTED and 1 maps to UNKNOWN. Any other value,
                    // including the -1 default when the extra is missing, returns early and keeps
                    // the previous status.
                    int audioStatus = intent.getIntExtra(StringDecoder.decode(""), -1);
                    switch(audioStatus) {
                    case 0:
                        status = OutputDeviceStatus.NOT_DETECTED;
                        break;
                    case 1:
                        status = OutputDeviceStatus.UNKNOWN;
                        break;
                    default:
                        return;
                    }

                    OutputDeviceMonitor.currentStatus = status;
                    return;
                }

            }
        }, filter);
    }

    public static OutputDeviceStatus getOutputDeviceStatus() {
        OutputDeviceStatus status;
        // Any category other than CTV gets UNKNOWN, whatever broadcasts have been received.
        if(a_2.a() != DeviceCategory.CTV) {
            status = OutputDeviceStatus.UNKNOWN;
        } else {
            status = OutputDeviceMonitor.currentStatus;
        }

        return status;
    }
}
