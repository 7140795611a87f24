// Stand-in for play-services-base's sign-in response parcel (signin.internal.zak): the connection status code.
package signin;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsentRequest implements Parcelable {
    public static final Creator<ConsentRequest> CREATOR = new Creator<ConsentRequest>() {
        @Override
        public ConsentRequest createFromParcel(Parcel in) {
            return new ConsentRequest(in.readInt());
        }

        @Override
        public ConsentRequest[] newArray(int size) {
            return new ConsentRequest[size];
        }
    };

    public final int statusCode;

    public ConsentRequest(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
    }
}
