// Stand-in for a crash reporter's shutdown hook: stops an executor, waiting up to a timeout for its tasks.
package infra.crash.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ShutdownHookTask implements Runnable {
    private final ExecutorService executor;
    private final long timeout;
    private final TimeUnit timeUnit;

    // name is the executor's name; the hook's thread carries it
    public ShutdownHookTask(String name, ExecutorService executor, long timeout, TimeUnit timeUnit) {
        this.executor = executor;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void run() {
        executor.shutdown();
        try {
            if (!executor.awaitTermination(timeout, timeUnit)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
    }
}
