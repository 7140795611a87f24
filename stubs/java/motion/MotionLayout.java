// Stand-in for constraintlayout 2's MotionLayout (not served; 1.1.3 has no motion): only its TransitionListener.
package motion;

public abstract class MotionLayout {

    /**
     * Has two of the real listener's callbacks; onTransitionCompleted and onTransitionTrigger are
     * absent.
     */
    public interface TransitionListener {
        void onTransitionStarted(MotionLayout motionLayout, int startId, int endId);

        void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress);
    }
}
