// Stand-in for play-services' ConnectionResult as the sign-in callbacks read it: a parcelable that carries no data.
package common;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionRecord implements Parcelable {
    public static final Creator<ConnectionRecord> CREATOR = new Creator<ConnectionRecord>() {
        @Override
        public ConnectionRecord createFromParcel(Parcel in) {
            return new ConnectionRecord();
        }

        @Override
        public ConnectionRecord[] newArray(int size) {
            return new ConnectionRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, whereas ConnectionResult parcels its status code, intent and message.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
