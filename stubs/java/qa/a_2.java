// The shrunk name (Rx2ANRequest) under which MainPresenter and PurchaseController build requests: it is
// app.request.RequestBuilder, d is asObservable, a_3 and b_2 its GET and POST builders.
package qa;

import app.request.RequestBuilder;

import io.reactivex.Observable;

public class a_2 extends RequestBuilder {

    public static class a_3 extends RequestBuilder.GetRequestBuilder {
        public a_3(String url) {
            super(url);
        }
    }

    public static class b_2 extends RequestBuilder.PostRequestBuilder {
        public b_2(String url) {
            super(url);
        }
    }

    public a_2(a_3 builder) {
        super(builder);
    }

    public a_2(b_2 builder) {
        super(builder);
    }

    public <T> Observable<T> d(Class<T> cls) {
        return asObservable(cls);
    }
}
