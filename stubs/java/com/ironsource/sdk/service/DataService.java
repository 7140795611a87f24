// Stand-in for the IronSource SDK's internal data service: keeps the last device data it was given.
package com.ironsource.sdk.service;

public class DataService {
    public ServiceData data;

    public void update(ServiceData data) {
        this.data = data;
    }
}
