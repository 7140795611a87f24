package app.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Builds the adapter for the type given by the TypeToken, or null; Gson reaches it through create.
 */
public interface CallFactory extends TypeAdapterFactory {

	<T> TypeAdapter<T> newCall(Gson jsonMapper, TypeToken<T> type);

	@Override
	default <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		return newCall(gson, type);
	}
}
