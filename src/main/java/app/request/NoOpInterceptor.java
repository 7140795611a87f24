package app.request;

import gd.Interceptor;

/**
 * Has no members; CallDisposable takes one but never reads it.
 */
public final class NoOpInterceptor implements Interceptor {
}
