/*
 * Unrelated static helpers for the media code, each wrapping one library call with a check, an
 * arithmetic step or a cleanup step.
 */
package app.media;

import android.os.Parcel;
import android.view.View;

import com.talnero.talnero.view.DropTableLayout;

import java.util.Objects;

import util.Checks;

public final class Helpers {
    public static int scaleAndOffset(int dimensionSize, int scaleFactor, int baseFactor, int offsetBase) {
        // Multiplies before dividing so integer truncation happens once: size 7, scale 3, base 2,
        // offset 10 gives 10 + 21 / 2 = 10 + 10 = 20.
        return offsetBase + ((dimensionSize * scaleFactor) / baseFactor);
    }

    public static View getChildOrThrow(DropTableLayout layout, int index, String errorMessage) {
        Checks.checkNotNull(layout);
        return (View) Objects.requireNonNull(layout.getChildAt(index), errorMessage);
    }

    public static String concatThree(StringBuilder builder, String s1, String s2, String s3) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        // The result includes anything already in the builder, not just the three strings.
        return builder.toString();
    }

    public static remote.RemoteInterface readBinderInterface(Parcel parcel) {
        // The binder is read before the parcel is recycled, since a recycled parcel goes back to
        // its pool and must not be read again.
        remote.RemoteInterface raw = remote.RemoteInterface.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return raw;
    }
}
