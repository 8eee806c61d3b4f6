package app.work;

import java.util.concurrent.Executor;

import c8.a_2;
import q2.b_2;
import dispatch.Dispatcher;
import store.Store;

public final class WorkerFactory implements b_2<Worker> {
    private final a_2<Executor> executorProvider;
    private final a_2<TaskListener> listenerProvider;
    private final a_2<Dispatcher> schedulerProvider;
    private final a_2<Store> storeProvider;

    public WorkerFactory(a_2<Executor> executorProvider, a_2<Dispatcher> schedulerProvider, a_2<TaskListener> listenerProvider, a_2<Store> storeProvider) {
        this.executorProvider = executorProvider;
        this.schedulerProvider = schedulerProvider;
        this.listenerProvider = listenerProvider;
        this.storeProvider = storeProvider;
    }

    public static WorkerFactory create(a_2<Executor> executorProvider, a_2<Dispatcher> schedulerProvider, a_2<TaskListener> listenerProvider, a_2<Store> storeProvider) {
        return new WorkerFactory(executorProvider, schedulerProvider, listenerProvider, storeProvider);
    }

    public static Worker newWorker(Executor executor, Dispatcher scheduler, TaskListener taskListener, Store store) {
        return new Worker(executor, scheduler, taskListener, store);
    }

    @Override
    public Worker get() {
        return newWorker(this.executorProvider.get(), this.schedulerProvider.get(), this.listenerProvider.get(), this.storeProvider.get());
    }
}
