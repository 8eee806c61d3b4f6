// Stand-in for the ad SDK's file download queue (not served): tasks with their listeners and states; a finished task leaves the queue.
package com.mbridge.msdk.foundation.same.net.request;

import com.mbridge.msdk.foundation.same.net.DownloadCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
    final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();

    public static final class DownloadTask {
        public final DownloadManager outer;
        public final DownloadCallback<Void> listener;
        public volatile int state;

        public DownloadTask(DownloadManager outer, DownloadCallback<Void> listener) {
            this.outer = outer;
            this.listener = listener;
            outer.tasks.add(this);
        }
    }

    static void onTaskFinished(DownloadManager manager, DownloadTask task) {
        manager.tasks.remove(task);
    }

    public int getTaskCount() {
        return tasks.size();
    }
}
