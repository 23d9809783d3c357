package com.qihoo.jiasdk.core.thread.task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Runs named methods of a subclass as tasks on named thread pools.
 */
public abstract class ThreadManager {
    protected final ExecutorRegistry executorRegistry = new ExecutorRegistry();

    protected abstract void execute(String method, Object... params);

    public static final class ExecutorRegistry {
        private final Map<String, ExecutorService> executors = new HashMap<>();

        public synchronized void registerExecutor(String name, ExecutorService executor) {
            executors.put(name, executor);
        }

        public synchronized void submit(String name, Runnable task) {
            executors.get(name).submit(task);
        }
    }

    protected class Task implements Runnable {
        private final String method;
        private final Object[] params;

        public Task(String method, Object... params) {
            this.method = method;
            this.params = params;
        }

        @Override
        public void run() {
            execute(method, params);
        }
    }
}
