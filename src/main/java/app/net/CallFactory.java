package app.net;

import type.capture.TypeToken;

/**
 * Builds a call whose result type is given by the TypeToken.
 */
public interface CallFactory {

	<T> CallObservable<T> newCall(JsonMapper jsonMapper, TypeToken<T> type);
}
