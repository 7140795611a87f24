package app.gameover;

/**
 * Logs a failed record request on {@code presenter} and then disposes {@code disposables}.
 */
public final class ErrorConsumer implements dc.b_2 {

    public final GameOverPresenter presenter;

    public final bc.a_2 disposables;

    public ErrorConsumer(GameOverPresenter presenter, bc.a_2 disposables) {
        this.presenter = presenter;
        this.disposables = disposables;
    }

    /**
     * The value must be a Throwable. It is logged with a fixed prefix, then the container is
     * disposed.
     */
    @Override
    public final void a(Object value) {
        Throwable throwable = (Throwable) value;
        presenter.logError(throwable, "GameOverPresenter sendMaxPoint ");
        disposables.d();
    }
}
