// Stand-in for Tencent YSDK's ysdk.lib.common.base.core.task.TaskScheduler (not served by any
// registry): runs tasks on a background thread after a delay in milliseconds.
package ysdk.lib.common.base.core.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ysdk-task");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(Runnable task, long delayMillis) {
        mExecutor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
