/*
 * Turns the request settings held by BaseRequestBuilder into an OkHttp call and wraps it in a
 * RequestObservable, which runs the call when subscribed. asObservable fills a Request.Builder
 * with URL, headers and method, picks the client and stores the prepared call in the call field.
 * RequestObservable reads that field in its constructor, so the call must be set before the
 * observable is created. toServer lets one system property send every request to another origin.
 */
package app.request;

import e2.BaseRequestBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import j2.HttpClients;

import io.reactivex.Observable;

public class RequestBuilder extends BaseRequestBuilder<RequestBuilder> {

	public static class GetRequestBuilder extends BaseRequestBuilder.GetBuilder<GetRequestBuilder> {
		public GetRequestBuilder(String url) {
			super(url);
		}
	}

	public static class PostRequestBuilder extends BaseRequestBuilder.PostBuilder<PostRequestBuilder> {
		public PostRequestBuilder(String url) {
			super(url);
		}
	}

	public <T> Observable<T> asObservable(Class<T> cls) {
		this.responseClass = cls;
		this.state = 7;
		Request.Builder builder = new Request.Builder().url(toServer(getUrl()));
		builder.headers(headers());
		HttpClients.applyTo(builder, this);
		// Method codes 0 to 6 map to GET, POST, PUT, DELETE, HEAD, PATCH and OPTIONS; any other
		// value keeps Request.Builder's default, GET. HEAD and OPTIONS are sent without a body.
		if (method == 0) {
			builder.get();
		} else if (method == 1) {
			builder.method("POST", body());
		} else if (method == 2) {
			builder.method("PUT", body());
		} else if (method == 3) {
			builder.method("DELETE", body());
		} else if (method == 4) {
			builder.method("HEAD", null);
		} else if (method == 5) {
			builder.method("PATCH", body());
		} else if (method == 6) {
			builder.method("OPTIONS", null);
		}

		Request request = builder.build();
		OkHttpClient defaultClient = this.client;
		if (defaultClient != null) {
			// A copy is changed, so the configured client keeps its own cache setting.
			OkHttpClient.Builder clientBuilder = defaultClient.newBuilder();
			// The copy takes the default client's cache, so a call on either client reads and
			// writes that one cache.
			clientBuilder.cache(HttpClients.defaultClient.cache());
			defaultClient = clientBuilder.build();
		} else {
			defaultClient = HttpClients.defaultClient;
		}
		this.call = defaultClient.newCall(request);
		return new RequestObservable<T>(this);
	}

	/**
	 * When the system property talnero.server is set (e.g. http://127.0.0.1:8089), every request
	 * goes to that origin; path and query stay as built.
	 */
	public static HttpUrl toServer(HttpUrl url) {
		String server = System.getProperty("talnero.server");
		// An empty value, or one that HttpUrl.parse rejects, yields null, and the URL is returned
		// as built.
		HttpUrl origin = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
		if (origin == null) {
			return url;
		}
		// origin.port() gives the scheme's default port when the property names none, so an http
		// origin without a port sends requests to port 80.
		return url.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
	}

	public RequestBuilder(PostRequestBuilder builder) {
		super(builder);
	}

	public RequestBuilder(GetRequestBuilder builder) {
		super(builder);
	}
}
