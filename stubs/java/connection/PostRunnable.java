// Stand-in for play-services-base's posted sign-in completion (api.internal.zacr): hands the response to the
// coordinator.
package connection;

import signin.ConsentRequest;

public final class PostRunnable implements Runnable {
    private final ServiceHandler serviceHandler;
    private final ConsentRequest response;

    public PostRunnable(ServiceHandler serviceHandler, ConsentRequest response, int kind) {
        this.serviceHandler = serviceHandler;
        this.response = response;
    }

    @Override
    public void run() {
        serviceHandler.lastResponse = response;
    }
}
