package app.request;

import okhttp3.Interceptor;

/**
 * Passes each request on unchanged; CallDisposable takes one but never reads it.
 */
public final class NoOpInterceptor implements Interceptor {
	@Override
	public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
		return chain.proceed(chain.request());
	}
}
