/*
 * Error callback whose branch is picked by kind. Kind 0 casts the owner to MainPresenter and logs
 * the error under the getListTopUsers tag. Any other kind casts the owner to RemoteLogTree, turns
 * sending back on and sends the pending logs. Both branches end with d() on the subscription.
 */
package app.main;

import app.logging.RemoteLogTree;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class DisposingConsumer implements dc.b_2 {

	public final Object owner;
	public final bc.a_2 subscription;
	public final int kind;

	@Override
	public final void a(Object t) {
		switch (kind) {
			case 0: {
				MainPresenter presenter = (MainPresenter) owner;
				bc.a_2 cd = subscription;
				Throwable throwable = (Throwable) t;
				presenter.logError(throwable, "MainPresenter getListTopUsers ");
				cd.d();
				break;
			}
			default: {
				RemoteLogTree log = (RemoteLogTree) owner;
				bc.a_2 cd = subscription;
				Throwable throwable = (Throwable) t;
				log.sendingEnabled = true;
				log.sendPendingLogs();
				cd.d();
				break;
			}
		}
	}

}
