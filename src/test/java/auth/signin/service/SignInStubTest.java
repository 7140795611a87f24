/*
 * Drives ServiceHandler.onTransact with a hand-built Parcel, written in the order the handler
 * reads it: interface token, an int, then the parcelled ConsentRequest. For code 8 the handler
 * returns true but only posts the response to its Handler, so lastResponse stays null until the
 * main looper is idled. An unknown code returns false.
 */
package auth.signin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import connection.ServiceHandler;
import signin.ConsentRequest;
import signin.SignInApi;
import signin.SignInOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInStubTest {

    @Test
    public void signInResponseIsPostedToTheHandler() throws Exception {
        ServiceHandler callbacks = new ServiceHandler(new Handler(Looper.getMainLooper()));
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(ServiceHandler.DESCRIPTOR);
        data.writeInt(1);
        new ConsentRequest(7).writeToParcel(data, 0);
        // Rewinding to position 0 lets the handler read back what was just written.
        data.setDataPosition(0);

        assertTrue(callbacks.onTransact(8, data, reply, 0));
        assertNull(callbacks.lastResponse);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, callbacks.lastResponse.statusCode);
        reply.setDataPosition(0);
        // readException throws if the reply carries an exception, so passing this line means the
        // reply reported no error.
        reply.readException();

        // The same data is rewound and sent again under a code the handler does not know.
        data.setDataPosition(0);
        assertFalse(callbacks.onTransact(42, data, Parcel.obtain(), 0));
        assertEquals(SignInOptions.DEFAULT_SIGN_IN_OPTIONS, new SignInOptions());
        assertTrue(SignInApi.SIGN_IN_API != null);
    }
}
