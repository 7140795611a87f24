// Stand-in for Fast Android Networking's request (com.androidnetworking.common.ANRequest with its
// GetRequestBuilder and PostRequestBuilder, Apache-2.0), which no registry serves. Only the members the
// tree calls, on OkHttp 3 and Gson.
package e2;

import com.google.gson.Gson;

import g2.ApiException;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseRequestBuilder<T extends BaseRequestBuilder<T>> {

    /** 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 PATCH, 6 OPTIONS. */
    public int method;
    /** 7 once the request is prepared for parsing. */
    public int state;
    public final String url;
    public final Map<String, String> headerParams;
    public final Map<String, String> pathParams;
    public final Map<String, String> queryParams;
    public final Map<String, String> bodyParams;
    public OkHttpClient client;
    public Class<?> responseClass;
    public Call call;

    public BaseRequestBuilder(GetBuilder<?> builder) {
        this(0, builder, new LinkedHashMap<String, String>());
    }

    public BaseRequestBuilder(PostBuilder<?> builder) {
        this(1, builder, builder.bodyParams);
    }

    private BaseRequestBuilder(int method, Builder<?> builder, Map<String, String> bodyParams) {
        this.method = method;
        this.url = builder.url;
        this.headerParams = builder.headerParams;
        this.pathParams = builder.pathParams;
        this.queryParams = builder.queryParams;
        this.bodyParams = bodyParams;
        this.client = builder.client;
    }

    /** Each {key} of the URL gets String.valueOf(value), then the query parameters are added. */
    public HttpUrl getUrl() {
        String tempUrl = url;
        for (Map.Entry<String, String> entry : pathParams.entrySet()) {
            tempUrl = tempUrl.replace("{" + entry.getKey() + "}", String.valueOf(entry.getValue()));
        }
        HttpUrl.Builder urlBuilder = HttpUrl.parse(tempUrl).newBuilder();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return urlBuilder.build();
    }

    /** Headers with a null name or value are left out. */
    public Headers headers() {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headerParams.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /** The body parameters as a form-urlencoded body (empty for GET). */
    public RequestBody body() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /** Parses a response below 400 into responseClass with plain Gson. */
    public ResponseResult parse(Response response) {
        try {
            Gson gson = new Gson();
            Object value = gson.getAdapter(responseClass).read(gson.newJsonReader(response.body().charStream()));
            return ResponseResult.success(value);
        } catch (Exception e) {
            ApiException error = new ApiException(e);
            error.errorCode = 0;
            error.errorType = "parseError";
            return ResponseResult.failed(error);
        }
    }

    /** What both builders share. */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {
        public final String url;
        public OkHttpClient client;
        public final Map<String, String> headerParams = new LinkedHashMap<>();
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final Map<String, String> queryParams = new LinkedHashMap<>();

        public Builder(String url) {
            this.url = url;
        }

        public B addHeader(String key, String value) {
            headerParams.put(key, value);
            return (B) this;
        }

        public B addHeaderParam(String key, String value) {
            return addHeader(key, value);
        }

        public B a(String key, String value) {
            return addHeader(key, value);
        }
    }

    /** d is the path parameter map. */
    public static class GetBuilder<B extends GetBuilder<B>> extends Builder<B> {
        public final Map<String, String> d = pathParams;

        public GetBuilder(String url) {
            super(url);
        }
    }

    /** g is the path parameter map, d the form body parameters. */
    public static class PostBuilder<B extends PostBuilder<B>> extends Builder<B> {
        public final Map<String, String> bodyParams = new LinkedHashMap<>();
        public final Map<String, String> d = bodyParams;
        public final Map<String, String> g = pathParams;

        public PostBuilder(String url) {
            super(url);
        }
    }
}
