// Stand-in for play-services-base's sign-in coordinator (api.internal.zact): handles a sign-in response on its
// handler's thread and keeps the last one.
package connection;

import android.os.Handler;

import auth.signin.service.SignInStub;

import signin.ConsentRequest;

public class ServiceHandler extends SignInStub {
    public static final String DESCRIPTOR = "com.google.android.gms.signin.internal.ISignInCallbacks";
    public final Handler handler;
    public ConsentRequest lastResponse;

    public ServiceHandler(Handler handler) {
        super(DESCRIPTOR);
        this.handler = handler;
    }
}
