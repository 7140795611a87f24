// Stand-in for androidx.core.view.ViewPropertyAnimatorCompat where the code holds it under other names (m0.x_2,
// animation.ViewAnimator, which hand on to this class), with the shrunk members a alpha, c scaleX,
// d scaleY, e setDuration, i translationX, k withEndAction. It hands every call on to the real
// ViewPropertyAnimatorCompat of the view; viewRef is that class's private mView.
package compat;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.lang.ref.WeakReference;

public class ViewAnimator {
    public final WeakReference<View> viewRef;
    public final ViewPropertyAnimatorCompat animator;

    public ViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
        this.animator = androidx.core.view.ViewCompat.animate(view);
    }

    public ViewAnimator alpha(float value) {
        animator.alpha(value);
        return this;
    }

    public ViewAnimator scaleX(float value) {
        animator.scaleX(value);
        return this;
    }

    public ViewAnimator scaleY(float value) {
        animator.scaleY(value);
        return this;
    }

    public ViewAnimator setDuration(long value) {
        animator.setDuration(value);
        return this;
    }

    public ViewAnimator translationX(float value) {
        animator.translationX(value);
        return this;
    }

    public ViewAnimator withEndAction(Runnable runnable) {
        animator.withEndAction(runnable);
        return this;
    }

    public ViewAnimator a(float value) {
        return alpha(value);
    }

    public ViewAnimator c(float value) {
        return scaleX(value);
    }

    public ViewAnimator d(float value) {
        return scaleY(value);
    }

    public ViewAnimator e(long value) {
        return setDuration(value);
    }

    public ViewAnimator i(float value) {
        return translationX(value);
    }

    public ViewAnimator k(Runnable runnable) {
        return withEndAction(runnable);
    }
}
