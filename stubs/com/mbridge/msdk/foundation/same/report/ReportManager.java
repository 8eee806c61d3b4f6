// Stand-in for the ad SDK's report batcher (not served): queues reports until a sender flushes them.
package com.mbridge.msdk.foundation.same.report;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.same.net.helper.HostManager;

import java.util.ArrayList;
import java.util.List;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();
    private final List<String> pending = new ArrayList<>();

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    /** Ready once an analytics host is known to send to. */
    public boolean isReady() {
        return !TextUtils.isEmpty(HostManager.getInstance().analyticsHost);
    }

    public boolean isEnabled() {
        return isReady();
    }

    /** Batching is on while reports cannot be sent yet. */
    public boolean isBatchReportEnabled() {
        return !isReady();
    }

    public boolean isBatchMode() {
        return isBatchReportEnabled();
    }

    public void addReport(String report) {
        submit(report);
    }

    public void addToBatch(String report) {
        submit(report);
    }

    public synchronized void submit(String report) {
        pending.add(report);
    }

    synchronized void flush(ReportSender sender) {
        if (!isReady()) {
            return;
        }
        for (String report : pending) {
            sender.send("", report, null, null);
        }
        pending.clear();
    }
}
