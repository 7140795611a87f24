package app.ui;

import android.media.SoundPool;

/**
 * Listener de carga de SoundPool; no hace nada al completar la carga.
 */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    /**
     * Load status is ignored, so a failed load goes unreported here.
     */
    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status)
	{
	}
}
