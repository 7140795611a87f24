// Stand-in for a play-services AIDL interface: Stub.asInterface wraps the binder.
package remote;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteInterface extends IInterface {

    abstract class Stub {
        public static RemoteInterface asInterface(IBinder binder) {
            // Never tries queryLocalInterface: any binder is wrapped, where AIDL stubs return a
            // same-process object first.
            return binder == null ? null : () -> binder;
        }
    }
}
