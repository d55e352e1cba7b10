/*
 * Provides one process-wide thread pool, reached through getInstance and sized by the CPU count
 * read from /sys/devices/system/cpu. Callers hand tasks to submit and get back a Future for each.
 */
package com.alrolix.ytdriver.app.util;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class ExecutorManager{
    private static final ExecutorManager INSTANCE = new ExecutorManager();

    private ThreadPoolExecutor executor;
    public final ArrayList<WeakReference<Future<?>>> futures = new ArrayList<>();

    private ExecutorManager() {
        int cpuCount = getCpuCount();

        // Core threads equal the CPU count, and up to four times that many may run. The queue
        // holds only three waiting tasks; beyond that, extra threads are started. When the maximum
        // is busy and the queue is full, CallerRunsPolicy runs the task on the submitting thread
        // instead of rejecting it. A keep-alive of zero lets threads above the core count end as
        // soon as they go idle.
        executor = new ThreadPoolExecutor(cpuCount, cpuCount*4, 0
                , TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(3)
                , new ThreadPoolExecutor.CallerRunsPolicy());
    }

    private int getCpuCount() {
        int cpuCount;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    // Pattern.matches needs the whole name to match, so cpu0 through cpu9 count
                    // but entries such as cpufreq do not.
                    if (Pattern.matches("cpu[0-9]", name)) {
                        return true;
                    }
                    return false;
                }
            });
            // listFiles returns null if the directory cannot be read; the resulting exception is
            // caught and the count falls back to 1.
            cpuCount = files.length;
        } catch (Exception e) {
            e.printStackTrace();
            cpuCount = 1;
        }
        return cpuCount;
    }

    public static ExecutorManager getInstance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

}
