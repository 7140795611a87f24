package app.gameover;

/**
 * Disposes the record request's disposables once the server has answered.
 */
public final class SuccessConsumer implements dc.b_2 {

    public final bc.a_2 disposables;

    public SuccessConsumer(bc.a_2 disposables) {
        this.disposables = disposables;
    }

    /**
     * The success value is ignored; only the container is disposed.
     */
    @Override
    public final void a(Object value) {
        disposables.d();
    }
}
