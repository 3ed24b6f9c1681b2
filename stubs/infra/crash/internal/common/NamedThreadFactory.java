// Stand-in for a crash reporter's thread factory: daemon threads named after the executor and a counter.
package infra.crash.internal.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final AtomicLong count;

    public NamedThreadFactory(String name, AtomicLong count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name + count.getAndIncrement());
        // daemon, so the executor does not keep the process alive and its shutdown hook can run
        thread.setDaemon(true);
        return thread;
    }
}
