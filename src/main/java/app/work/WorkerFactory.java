/*
 * Builds Worker objects for a provider-based injection setup. get() takes one value from each of
 * its four providers and passes them to newWorker. That makes a new Worker on every call, so this
 * factory caches no Worker. Whether the executor, dispatcher, listener and store are shared
 * between Workers depends on the providers.
 */
package app.work;

import java.util.concurrent.Executor;

import c8.Provider;
import q2.Factory;
import dispatch.Dispatcher;
import store.Store;

public final class WorkerFactory implements Factory<Worker> {
    private final Provider<Executor> executorProvider;
    private final Provider<TaskListener> listenerProvider;
    private final Provider<Dispatcher> schedulerProvider;
    private final Provider<Store> storeProvider;

    public WorkerFactory(Provider<Executor> executorProvider, Provider<Dispatcher> schedulerProvider, Provider<TaskListener> listenerProvider, Provider<Store> storeProvider) {
        this.executorProvider = executorProvider;
        this.schedulerProvider = schedulerProvider;
        this.listenerProvider = listenerProvider;
        this.storeProvider = storeProvider;
    }

    /**
     * Static shortcut for the constructor; the argument order is executor, scheduler, listener,
     * store.
     */
    public static WorkerFactory create(Provider<Executor> executorProvider, Provider<Dispatcher> schedulerProvider, Provider<TaskListener> listenerProvider, Provider<Store> storeProvider) {
        return new WorkerFactory(executorProvider, schedulerProvider, listenerProvider, storeProvider);
    }

    /**
     * Builds a Worker from ready values without providers, in the same argument order as the
     * Worker constructor.
     */
    public static Worker newWorker(Executor executor, Dispatcher scheduler, TaskListener taskListener, Store store) {
        return new Worker(executor, scheduler, taskListener, store);
    }

    @Override
    public Worker get() {
        // Calls every provider once per get, in constructor order.
        return newWorker(this.executorProvider.get(), this.schedulerProvider.get(), this.listenerProvider.get(), this.storeProvider.get());
    }
}
