package app.callback;

/**
 * The type parameter lets runTask return the task's own result type.
 */
public interface TaskRunner {

    <R> R runTask(Task2<R> task);

    interface Task2<T> {

        T call();
    }
}
