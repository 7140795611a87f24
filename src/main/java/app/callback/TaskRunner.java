/*
 * Declares a runner that takes a Task and returns a value of the task's result type.
 */
package app.callback;

public interface TaskRunner {

    <R> R runTask(Task<R> task);

    interface Task<T> {

        T call();
    }
}
