package r6;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Stands in for the obfuscated kotlinx-coroutines default executor: runs a task at a nanoTime. */
public class m_2 {
    public static final m_2 g = new m_2();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DefaultExecutor");
        thread.setDaemon(true);
        return thread;
    });

    public void k0(long nanoTime, w.a_2 task) {
        executor.schedule(task, Math.max(0L, nanoTime - System.nanoTime()), TimeUnit.NANOSECONDS);
    }
}
