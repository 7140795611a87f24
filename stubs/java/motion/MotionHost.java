// Stand-in for constraintlayout 2's MotionLayout (not served; 1.1.3 has no motion): only its TransitionListener.
package motion;

public interface MotionHost {

    interface TransitionListener {
        void onTransitionStarted(MotionHost motionLayout, int startId, int endId);

        void onTransitionChange(MotionHost motionLayout, int startId, int endId, float progress);
    }
}
