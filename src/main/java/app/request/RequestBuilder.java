package app.request;

import e2.BaseRequestBuilder;

import gd.HttpClient;
import gd.HttpRequest;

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

	/**
	 * Prepares the call but does not run it; RequestObservable executes a fresh copy per
	 * subscription.
	 */
	public <T> Observable<T> asObservable(Class<T> cls) {
		this.responseClass = cls;
		this.state = 7;
		HttpRequest.Builder builder = new HttpRequest.Builder();
		builder.headers(headers());
		HttpClients.applyTo(builder, this);
		// Method codes 0 to 6 pick the verb; any other code keeps the request builder's default.
		if (method == 0) {
			builder.get();
		} else if (method == 1) {
			builder.method("POST", body());
		} else if (method == 2) {
			builder.method("PUT", body());
		} else if (method == 3) {
			builder.method("DELETE", body());
		} else if (method == 4) {
			// HEAD and OPTIONS are sent without a body.
			builder.method("HEAD", null);
		} else if (method == 5) {
			builder.method("PATCH", body());
		} else if (method == 6) {
			builder.method("OPTIONS", null);
		}

		HttpRequest request = builder.build();
		HttpClient defaultClient = this.client;
		if (defaultClient != null) {
			// A copy is changed, so the configured client keeps its own proxy selector.
			HttpClient.Builder builder1 = new HttpClient.Builder(defaultClient);
			builder1.proxySelector = null;
			defaultClient = new HttpClient(builder1);
		} else {
			defaultClient = HttpClients.defaultClient;
		}
		this.call = defaultClient.newCall(request);
		return new RequestObservable<T>(this);
	}

	public RequestBuilder(PostRequestBuilder builder) {
		super(builder);
	}

	public RequestBuilder(GetRequestBuilder builder) {
		super(builder);
	}
}
