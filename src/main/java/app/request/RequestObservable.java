/*
 * Runs one HTTP call per subscription and turns its outcome into Observer events. A status of 400
 * or above and a failed parse both become ApiException errors, a parsed value becomes onNext
 * followed by onComplete, and I/O failures become an ApiException with errorType
 * "connectionError". Traffic and timing are recorded for network responses. Once the call is
 * canceled through its CallDisposable, no further event is sent.
 */
package app.request;

import android.net.TrafficStats;

import e2.ResponseResult;
import e2.TrafficRecorder;

import g2.ApiException;

import okhttp3.Call;
import okhttp3.Response;

import k2.RequestMetrics;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.Observer;
import io.reactivex.Observable;

import java.io.IOException;

/**
 * Observable that executes the request inside subscribeActual, on whichever thread subscribes.
 */
public final class RequestObservable<T> extends Observable<T> {

	public RequestBuilder builder;
	public final Call call;

	public RequestObservable(RequestBuilder builder) {
		this.builder = builder;
		call = builder.call;
	}

	@Override
	public void subscribeActual(Observer<? super T> observer) {
		// Each subscription runs a fresh copy of the prepared call
		Call call = this.call.clone();
		// The clone is needed because an OkHttp call can execute only once; the disposable wraps
		// the clone, so disposing cancels only this subscription's request.
		observer.onSubscribe(new CallDisposable(call, null));
		Response response = null;
		boolean success = false;
		try {
			long startTime = System.currentTimeMillis();
			// getTotalRxBytes counts bytes received by the whole device and returns -1 where
			// unsupported; in that case the body's contentLength is used, which is itself -1 when
			// unknown.
			long startRx = TrafficStats.getTotalRxBytes();
			response = call.execute();
			long duration = System.currentTimeMillis() - startTime;

			// Traffic and request metrics are recorded only when cacheResponse is null.
			if (response.cacheResponse() == null) {
				long endRx = TrafficStats.getTotalRxBytes();
				long rxBytes = (startRx != -1 && endRx != -1) ? (endRx - startRx) : response.body().contentLength();
				TrafficRecorder.getInstance().addData(rxBytes, duration);
				builder.body();
				// A request body of length 0 is recorded as -1.
				long requestBytes = builder.body().contentLength() != 0L ? builder.body().contentLength() : -1L;
				RequestMetrics.recordRequest(null, duration, requestBytes, response.body().contentLength(), false);
			}
			if (response.code() >= 400) {
				if (call.isCanceled()) {
					// canceled
				} else {
					ApiException error = new ApiException(response);
					RequestMetrics.processError(error, builder, response.code());
					observer.onError(error);
				}
			} else {
				// Responses under 400 are handed to builder.parse while the body is still open;
				// the finally block closes it afterwards.
				ResponseResult httpResult = builder.parse(response);
				if (!httpResult.isSuccess()) {
					if (call.isCanceled()) {
						// canceled
					} else {
						ApiException error2 = (ApiException) httpResult.error;
						observer.onError(error2);
					}
				} else {
					if (call.isCanceled()) {
						// canceled
					} else {
						observer.onNext((T) httpResult.value);
					}
					// success is set after onNext, so an exception thrown later, by onComplete for
					// example, goes to RxJavaPlugins instead of becoming a second terminal event.
					success = true;
					if (call.isCanceled()) {
						// canceled
					} else {
						observer.onComplete();
					}
				}
			}
		} catch (IOException e) {
			// Canceling makes execute throw an IOException, and in that case nothing is emitted.
			if (!call.isCanceled()) {
				ApiException apiException = new ApiException(e);
				apiException.errorType = "connectionError";
				observer.onError(apiException);
			}
		} catch (Exception e) {
			// throwIfFatal rethrows errors such as VirtualMachineError instead of passing them to
			// the observer.
			Exceptions.throwIfFatal(e);
			if (success) {
				RxJavaPlugins.onError(e);
			} else {
				if (call.isCanceled()) {
					return;
				}
				try {
					ApiException apiException = new ApiException(e);
					apiException.errorType = "connectionError";
					observer.onError(apiException);
				} catch (Exception e2) {
					Exceptions.throwIfFatal(e2);
					RxJavaPlugins.onError(new CompositeException(e, e2));
				}
			}
		} finally {
			// The body is closed on every path, including errors and cancellation, which releases
			// the connection.
			if (response != null && response.body() != null) {
				response.body().close();
			}
		}
	}

}
