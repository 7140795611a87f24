// Stand-in for play-services-measurement's AppMetadata parcel (zzq): the app id of a request.
package app.events;

public final class RequestParams {
    public final String appId;

    public RequestParams(String appId) {
        this.appId = appId;
    }
}
