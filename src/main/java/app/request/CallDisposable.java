package app.request;

import io.reactivex.disposables.Disposable;

import okhttp3.Call;

public final class CallDisposable implements Disposable {

	public final Call call;

	public CallDisposable(Call call, NoOpInterceptor interceptor) {
		this.call = call;
	}

	@Override
	public void dispose() {
		// The call is marked canceled first, so RequestObservable drops any result that still
		// arrives; an open stream is canceled, or else the connection socket is closed.
		call.cancel();
	}

	@Override
	public boolean isDisposed() {
		return call.isCanceled();
	}
}
