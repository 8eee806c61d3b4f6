/*
 * Background job that sends the owning task's report data through the database reporter and then,
 * only when step is 1, stores the task's count plus one in shared preferences.
 */
package com.mbridge.msdk.reward.task;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.db.DatabaseReporter;
import com.mbridge.msdk.foundation.tools.SharedPreferencesUtil;
import com.mbridge.msdk.foundation.tools.Logger2;

import strings.StringDecoder;

final class RewardCacheTask$7 implements Runnable {
   final RewardCacheTask task;
   final int step;

   RewardCacheTask$7(RewardCacheTask task, int step) {
      this.task = task;
      this.step = step;
   }

   @Override
   public final void run() {
      try {
         // The manager is built from the app context on first use and stored on the task, so later
         // runs reuse it.
         if(this.task.databaseManager == null) {
            this.task.databaseManager = DatabaseManager.getInstance(AppInfoCache.getInstance().getContext());
         }

         DatabaseReporter reporter = DatabaseReporter.getInstance(this.task.databaseManager);
         if(reporter != null) {
            reporter.report(this.task.reportData);
         }
      } catch (Throwable e) {
         // A reporting failure is only logged, and the preference update below still runs.
         Logger2.d(StringDecoder.decode(""), StringDecoder.decode(""));
      }

      if(this.step == 1) {
         // The key is the task's prefix, a decoded separator and the step number; with count 4 the
         // value written is 5.
         SharedPreferencesUtil.put(this.task.context, this.task.keyPrefix + StringDecoder.decode("") + this.step, this.task.count + 1);
      }

   }
}
