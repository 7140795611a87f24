// Stand-in for play-services-base's sign-in response info (signin.internal.zaa): a parcelable that carries no data.
package signin;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseInfo implements Parcelable {
    public static final Creator<ResponseInfo> CREATOR = new Creator<ResponseInfo>() {
        @Override
        public ResponseInfo createFromParcel(Parcel in) {
            return new ResponseInfo();
        }

        @Override
        public ResponseInfo[] newArray(int size) {
            return new ResponseInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
