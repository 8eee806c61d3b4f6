/*
 * Runs BaseTask objects on an executor while keeping a map from task id to task, so pending tasks
 * can be cancelled together. Each constructor chooses the SharedExecutor pool or a private pool
 * according to ConfigStore flags. execute first registers the task through track, which installs a
 * wrapping callback, and only then submits it. The wrapper drops the task from the map on FINISHED
 * or FAILED, and calls cancelAll on DETACHED once the weakly held Context has been collected. It
 * then forwards the state to any caller callback; map access is guarded by the dispatcher's
 * monitor.
 */
package com.mbridge.msdk.foundation.same.task;

import android.content.Context;

import com.mbridge.msdk.foundation.store.config.ConfigStore;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

/**
 * Tracks submitted BaseTask instances.
 * The instance only holds a WeakReference for the context; once it is gone, a DETACHED task cancels all tracked tasks.
 */
public final class TaskDispatcher {

    ThreadPoolExecutor executor;
    /**
     * Pending tasks keyed by BaseTask id. A second task with the same id replaces the first in the
     * map, so cancelAll only reaches the later one.
     */
    HashMap<Long,BaseTask> tasks;
    /**
     * Held weakly so the dispatcher does not keep the Context alive; a cleared reference is what
     * lets DETACHED cancel everything.
     */
    WeakReference<Context> contextRef;

    public TaskDispatcher(Context context) {
        if (ConfigStore.getInstance().getBoolean(StringDecoder.decode(""),true)){
            executor = SharedExecutor.getExecutor();
        }else {
            if (ConfigStore.getInstance().getBoolean(StringDecoder.decode(""),true)){
                final int processor = Runtime.getRuntime().availableProcessors() * 2 + 1;
                // For example, 8 processors give a fixed pool of 17 threads with an unbounded
                // queue.
                executor = new ThreadPoolExecutor(processor, processor, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
            }else {
                // With zero core threads and an unbounded queue, ThreadPoolExecutor queues each
                // task and keeps a single worker running, so tasks run one after another.
                executor = new ThreadPoolExecutor(0,Integer.MAX_VALUE, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
            }
            // Only private pools are configured here; the shared pool gets this setting inside
            // SharedExecutor.getExecutor.
            executor.allowCoreThreadTimeOut(true);
        }
        tasks = new HashMap<>();
        contextRef = new WeakReference<>(context);
    }

    //concurrentSize sets the core pool size of a private executor; 0 uses 1 to 5 threads.
    public TaskDispatcher(Context context,int concurrentSize) {
        if (ConfigStore.getInstance().getBoolean(StringDecoder.decode(""),true)){
            executor = SharedExecutor.getExecutor();
        }else {
            if (concurrentSize == 0){
                executor = new ThreadPoolExecutor(1, 5, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
            }else {
                // For example, concurrentSize 3 gives core 3 and max 7. A negative size makes the
                // ThreadPoolExecutor constructor throw IllegalArgumentException.
                executor = new ThreadPoolExecutor(concurrentSize, concurrentSize*2+1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
            }
            executor.allowCoreThreadTimeOut(true);
        }
        tasks = new HashMap<>();
        contextRef = new WeakReference<>(context);
    }

    /**
     * Overwrites any callback already set on the task, so a caller's callback has to be passed in
     * here rather than set on the task beforehand.
     */
    private synchronized void track(final BaseTask task, final BaseTask.TaskCallback callback){
        tasks.put(task.id, task);
        task.taskCallback = new BaseTask.TaskCallback() {
            @Override
            public void onStateChanged(BaseTask.TaskState state) {
                if (state==BaseTask.TaskState.FINISHED){
                    synchronized (TaskDispatcher.this) {
                        tasks.remove(task.id);
                    }
                }else if (state == BaseTask.TaskState.FAILED){
                    synchronized (TaskDispatcher.this) {
                        tasks.remove(task.id);
                    }
                }else if (state==BaseTask.TaskState.DETACHED){
                    //Cancel all tasks for detached.
                    if (contextRef.get()==null){
                        // cancelAll takes the same monitor as track, so no task can be registered
                        // while the map is being cancelled and cleared.
                        cancelAll();
                    }
                }

                // Forwarding comes after the bookkeeping, so a caller sees FINISHED or FAILED only
                // once the task is already out of the map.
                if (callback!=null){
                    callback.onStateChanged(state);
                }
            }
        };
    }

    public synchronized void cancelAll() {
        try {
            Iterator<Map.Entry<Long,BaseTask>> it = tasks.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Long,BaseTask> entry = it.next();
                BaseTask task = entry.getValue();
                // Entries are not removed one by one; the whole map is emptied afterwards. If a
                // cancel throws, the exception is swallowed, and the remaining tasks and the map
                // are left as they were.
                task.cancel();
            }
            tasks.clear();
        } catch (Exception ignored) {
        }
    }

    public void execute(BaseTask task){
        // Tracking first puts the wrapper callback on the task before any worker can run it and
        // report a state.
        track(task,null);
        executor.execute(task);
    }

    public void execute(BaseTask task, BaseTask.TaskCallback taskCallback) {
        track(task,taskCallback);
        executor.execute(task);
    }
}
