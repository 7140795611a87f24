package app.gameover;

import progress.ProgressHelper;

/**
 * Implementation of {@link ProgressHelper}
 * @see GameOverDialog
 */
public final class GameOverPresenter extends ProgressHelper {

    /**
     * Constructed in onCreateView, so h0() is read during view creation.
     */
    public GameOverPresenter(GameOverDialog gameOverDialog) {
        super(gameOverDialog.requireContext());
    }
}
