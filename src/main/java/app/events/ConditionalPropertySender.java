/*
 * Sends a conditional user property through a service client's remote connection when run; if no
 * connection is present it logs an error and drops the data, otherwise it sends the request and
 * restarts the client's timeout.
 */
package app.events;

import java.util.Objects;

public final class ConditionalPropertySender implements Runnable {
    public final RequestParams params;
    public final boolean useNullCallback;
    public final ConditionalUserProperty callback;
    public  final ServiceClient service;
    @Override
    public final void run() {
        ServiceClient service = this.service;
        RemoteService payload = service.remoteService;
        // With no remote connection the data is dropped rather than queued, and the timeout is
        // left as it is.
        if (payload == null) {
            service.context.getLogger().error.log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        // This check comes after the connection test, so a missing connection logs and returns
        // even when params is null.
        Objects.requireNonNull(params, "null reference");
        // The property is left out when the flag is set.
        this.service.sendToService(payload, useNullCallback ? null : callback, params);
        this.service.resetTimeout();
    }

    public ConditionalPropertySender(ServiceClient serviceClient,
                              RequestParams requestParams,
                              boolean paramBoolean, ConditionalUserProperty originCallback,
                              ConditionalUserProperty ignoredCallback) {
        service = serviceClient;
            params = requestParams;
            useNullCallback = paramBoolean;
            callback = originCallback;
    }
}
