/*
 * Defers showing and dismissing dialogs on a FragmentActivity until the host is resumed. Once
 * registered as an observer of the host's lifecycle, resume() runs on each ON_RESUME. It first
 * shows the newest queued attach dialog, then dismisses the newest queued dismiss dialog, and
 * stops observing after either step. dismissWhenResumed either dismisses at once or queues the
 * dialog for that callback. attachToHost shows the dialog through the host's support
 * FragmentManager.
 */
package com.talnero.talnero.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import intrinsics.Checks;

public final class FragmentDispatcher implements LifecycleObserver {
    public final FragmentActivity host;
    public final Lifecycle lifecycle;
    public final List<DialogFragment> pendingAttach;
    public final List<DialogFragment> pendingDismiss;

    public FragmentDispatcher(FragmentActivity _host) {
        Checks.checkNotNullParameter(_host, "_host");
        this.host = _host;
        this.lifecycle = _host.getLifecycle();
        this.pendingAttach = new ArrayList();
        this.pendingDismiss = new ArrayList();
    }

    public final void dismissWhenResumed(DialogFragment dialog) {
        Lifecycle lifecycle = this.lifecycle;
        boolean resumed = false;
        if (lifecycle != null) {
            Lifecycle.State state = lifecycle.getCurrentState();
            resumed = state != null && state.compareTo(Lifecycle.State.RESUMED) >= 0;
        }
        // RESUMED is the highest lifecycle state, so the check above holds only while the host is
        // resumed; in any other state the dialog waits for resume().
        if (resumed) {
            dialog.dismiss();
            return;
        }
        List<DialogFragment> list = this.pendingDismiss;
        // Clearing first keeps at most one queued dismissal, so a later call replaces an earlier
        // one that has not run yet.
        list.clear();
        list.add(dialog);
    }

    public final void attachToHost(DialogFragment dialog) {
        FragmentActivity host = this.host;
        if (host != null) {
            // Every dialog shown this way gets the same tag, the canonical name of int.
            dialog.show(host.getSupportFragmentManager(), int.class.getCanonicalName());
            Lifecycle lifecycle = this.lifecycle;
            if (lifecycle != null) {
                // Stop observing the host lifecycle
                lifecycle.removeObserver(this);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void resume() {
        if (!this.pendingAttach.isEmpty()) {
            // Attach is handled before dismiss. If both are queued, the dismiss still runs in this
            // call even though attachToHost has already removed the observer.
            attachToHost(CollectionsKt.last(this.pendingAttach));
            this.pendingAttach.clear();
        }
        if (!this.pendingDismiss.isEmpty()) {
            CollectionsKt.last(this.pendingDismiss).dismiss();
            this.pendingDismiss.clear();
            Lifecycle lifecycle = this.lifecycle;
            if (lifecycle == null) {
                return;
            }
            // Stop observing the host lifecycle
            lifecycle.removeObserver(this);
        }
    }
}
