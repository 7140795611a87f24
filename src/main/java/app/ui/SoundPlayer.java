/*
 * Plays one of several preloaded SoundPool samples for a numeric event type, each at its own fixed
 * volume. Calls do nothing while soundPool is null, and type 9 or any code outside the switch
 * plays nothing.
 */
package app.ui;

import android.media.SoundPool;

/**
 * Reproductor de sonidos basado en SoundPool.
 */
public final class SoundPlayer {

    public static SoundPlayer instance;

    public SoundPool soundPool;
    /**
     * Sample ids that playSound passes to SoundPool; they stay 0 until assigned.
     */
    public int clickSoundId, chimeSoundId, tickSoundId, successSoundId, errorSoundId, swipeSoundId;
    public int warningSoundId, notifySoundId, alertSoundId ;


  public final void playSound(int type)
    {
        switch(type){
            case 1:
                // The play arguments are left and right volume, priority 0, loop 0 for a single
                // play, and rate 1.0 for normal speed.
                if(null != soundPool) soundPool.play(errorSoundId, 0.3f, 0.3f, 0, 0, 1.0f);
                break;
			case 2:
                if(null != soundPool) soundPool.play(chimeSoundId, 0.5f, 0.5f, 0, 0, 1.0f);
                break;
			case 3:
                // The swipe sound plays at 5% volume, the quietest of all the cases.
                if(null != soundPool) soundPool.play(swipeSoundId, 0.05f, 0.05f, 0, 0, 1.0f);
                break;
			case 4:
                if(null != soundPool) soundPool.play(successSoundId, 0.5f, 0.5f, 0, 0, 1.0f);
                break;
			case 5:
                if(null != soundPool) soundPool.play(warningSoundId, 0.5f, 0.5f, 0, 0, 1.0f);
                break;
			case 6:
                // Types 6 and 7 play the same click, just as types 1 and 8 play the same error
                // sound.
                if(null != soundPool) soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.0f);
                break;
			case 7:
                if(null != soundPool) soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.0f);
                break;
			case 8:
                if(null != soundPool) soundPool.play(errorSoundId, 0.3f, 0.3f, 0, 0, 1.0f);
                break;
			case 10:
                // Type 10 reuses the chime, louder and with a playback rate of 3.0 instead of 1.0.
                if(null != soundPool) soundPool.play(chimeSoundId, 0.6f, 0.6f, 0, 0, 3.0f);
                break;
			case 11:
                if(null != soundPool) soundPool.play(tickSoundId, 0.3f, 0.3f, 0, 0, 1.0f);
                break;
			case 12:
                if(null != soundPool) soundPool.play(notifySoundId, 0.5f, 0.5f, 0, 0, 1.0f);
                break;
			case 13:
                if(null != soundPool) soundPool.play(alertSoundId, 0.5f, 0.5f, 0, 0, 1.0f);
                break;
        }

    }

}
