// Stand-in for Play Core's Task: always already complete and successful.
package com.google.android.play.core.tasks;

public final class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // The listener is called at once on the caller's thread; Play Core posts it to the main
        // thread.
        listener.onComplete(this);
        return this;
    }
}
