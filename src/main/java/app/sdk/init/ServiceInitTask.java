/*
 * Runnable that refreshes a data service from a context. run builds ServiceData from the context
 * and passes it to update, printing any Exception instead of letting it escape to the thread
 * running the task.
 */
package app.sdk.init;

import android.content.Context;

import com.ironsource.sdk.service.DataService;
import com.ironsource.sdk.service.ServiceData;

public final class ServiceInitTask implements Runnable {
    public Context context;
    public DataService service;

    public ServiceInitTask(DataService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.service.update(ServiceData.from(this.context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
