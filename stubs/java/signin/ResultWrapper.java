// Stand-in for play-services-base's sign-in result wrapper (signin.internal.zag): a parcelable that carries no data.
package signin;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultWrapper implements Parcelable {
    public static final Creator<ResultWrapper> CREATOR = new Creator<ResultWrapper>() {
        @Override
        public ResultWrapper createFromParcel(Parcel in) {
            return new ResultWrapper();
        }

        @Override
        public ResultWrapper[] newArray(int size) {
            return new ResultWrapper[size];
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
