package app.request;

import io.reactivex.disposables.Disposable;

import gd.Call;
import gd.RealCall;

import hd.ConnectionUtils;

import jd.ConnectionHandle;
import jd.Exchange;

import kd.CallSession;
import kd.StreamHandle;

public final class CallDisposable implements Disposable {

	public final Call call;

	public CallDisposable(Call call, NoOpInterceptor interceptor) {
		this.call = call;
	}

	@Override
	public void dispose() {
		// The session is marked canceled first, so RequestObservable drops any result that still
		// arrives.
		CallSession session = ((RealCall) call).session;
		session.canceled = true;
		
		Exchange exchange = session.exchange;
		if (exchange != null) {
			StreamHandle stream = null;
			ConnectionHandle handle = null;
			
			// Fields are read under the exchange lock, while cancel and close run outside it.
			synchronized (exchange.lock) {
				exchange.canceled = true;
				stream = exchange.stream;
				handle = exchange.connection;
			}
			
			// An open stream is canceled; with no stream, the connection socket is closed instead.
			if (null != stream) {
				stream.cancel();
			} else {
				if (null != handle) {
					ConnectionUtils.closeQuietly(handle.socket);
				}
			}
		}
	}
}
