// Stand-in for the IronSource SDK's internal device data: the package name of the context.
package com.ironsource.sdk.service;

import android.content.Context;

public final class ServiceData {
    public final String packageName;

    private ServiceData(String packageName) {
        this.packageName = packageName;
    }

    public static ServiceData from(Context context) {
        return new ServiceData(context.getPackageName());
    }
}
