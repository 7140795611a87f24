/*
 * Copies the frames of another AnimationDrawable into a one-shot animation. After start(), it
 * calls onFinished on the main thread once the summed frame durations have passed.
 */
package app.ui.events;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Represents animation that shows its frames once
 *
 */
abstract public class OneShotAnimation extends AnimationDrawable {

    public OneShotAnimation(AnimationDrawable drawable) {
        super();
            
        for (int i = 0, count = drawable.getNumberOfFrames(); i < count; i++) {
            addFrame(drawable.getFrame(i), drawable.getDuration(i));
        }
        setOneShot(true);
    }
    
    /**
    * Is called once animation finished all its frames.
    */
    abstract public void onFinished();
    
    @Override
    public void start() {
        super.start();
        
        Handler h = new Handler(Looper.getMainLooper());
        
        Runnable action = new Runnable() {
            @Override
            public void run() {
                onFinished();
            }
        };
                
        int total = 0;
        for (int i = 0, count = getNumberOfFrames(); i < count; i++) {
            total += getDuration(i);
        }
        
        // The callback runs on a timer rather than on the last frame being drawn: three frames of
        // 100 ms each call onFinished 300 ms after start.
        h.postDelayed(action, total);
    }
       
}
