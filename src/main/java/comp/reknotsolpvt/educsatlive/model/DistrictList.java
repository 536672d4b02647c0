/*
 * Carries a district's id and name, filled from JSON by Gson or rebuilt from an Android Parcel.
 * The CREATOR rebuilds an instance through the protected Parcel constructor, which reads the two
 * strings in the order writeToParcel writes them: id, then name.
 */
package comp.reknotsolpvt.educsatlive.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DistrictList implements Parcelable {
    public static final Creator<DistrictList> CREATOR = new Creator<DistrictList>() {
        @Override
        public DistrictList createFromParcel(Parcel in) {
            return new DistrictList(in);
        }

        @Override
        public DistrictList[] newArray(int size) {
            return new DistrictList[size];
        }
    };
    String distId;
    String distName;

    protected DistrictList(Parcel in) {
        distId = in.readString();
        distName = in.readString();
    }

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reversing these two writes without changing the constructor would swap the id and name
        // on the receiving side.
        dest.writeString(distId);
        dest.writeString(distName);
    }
}
