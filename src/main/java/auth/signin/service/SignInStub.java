/*
 * Binder stub that receives sign-in service callbacks over IPC. onTransact unparcels the arguments
 * for codes 3, 4, 6, 7, 8 and 9, then writes an empty exception reply. Only code 8 acts on what it
 * reads: it posts the consent request to the ServiceHandler's handler inside a PostRunnable. Any
 * other code returns false.
 */
package auth.signin.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import common.ConnectionRecord;

import connection.PostRunnable;
import connection.ServiceHandler;

import signin.ConsentRequest;
import signin.ResponseInfo;
import signin.ResultWrapper;
import signin.ServiceCallbacks;

public class SignInStub extends Binder implements IInterface, ServiceCallbacks {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * str becomes the descriptor: queryLocalInterface with it returns this object, and
     * enforceInterface checks incoming tokens against it.
     */
    public SignInStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Status status;
        // Codes above LAST_CALL_TRANSACTION go to Binder's own handling first; only codes up to it get the
        // interface token checked.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Codes above LAST_CALL_TRANSACTION that Binder did not handle also reach this switch and
        // end in the default case.
        ServiceCallbacks serviceCallbacks = (ServiceCallbacks) this;
        switch (code) {
        case 3:
            ConnectionRecord connectionRecord = ParcelHelper.createParcelable(data, ConnectionRecord.CREATOR);
            ResponseInfo responseInfo = ParcelHelper.createParcelable(data, ResponseInfo.CREATOR);
            break;
        case 4:
        case 6:
            status = ParcelHelper.createParcelable(data, Status.CREATOR);
            break;
        case 7:
            status = ParcelHelper.createParcelable(data, Status.CREATOR);
            GoogleSignInAccount account = ParcelHelper.createParcelable(data, GoogleSignInAccount.CREATOR);
            break;
        case 8:
            ConsentRequest consentRequest = ParcelHelper.createParcelable(data, ConsentRequest.CREATOR);
            // Throws ClassCastException unless the runtime object is a ServiceHandler.
            ServiceHandler serviceHandler = (ServiceHandler) serviceCallbacks;
            // Posting moves the work to the handler's thread, so the binder thread returns without
            // waiting for it.
            serviceHandler.handler.post(new PostRunnable(serviceHandler, consentRequest, 0));
            break;
        case 9:
            ResultWrapper resultWrapper;
            resultWrapper = ParcelHelper.createParcelable(data, ResultWrapper.CREATOR);
            break;
        default:
            // Returning false tells Binder the code was not handled.
            return false;
        }
        // Every handled code writes an empty exception header, so the caller's readException finds
        // no error.
        reply.writeNoException();
        return true;
    }
}
