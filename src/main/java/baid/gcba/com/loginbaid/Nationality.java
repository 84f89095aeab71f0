/*
 * A ResourceIdName that can travel in a Parcel. CREATOR rebuilds instances through the Parcel
 * constructor, which leaves all reading to ResourceIdName.
 */
package baid.gcba.com.loginbaid;

import android.os.Parcel;
import android.os.Parcelable;

public class Nationality extends ResourceIdName {
    public static final Parcelable.Creator<Nationality> CREATOR = new Parcelable.Creator<Nationality>() {
        @Override
        public Nationality createFromParcel(Parcel parcel) {
            return new Nationality(parcel);
        }

        @Override
        public Nationality[] newArray(int size) {
            return new Nationality[size];
        }
    };

    public Nationality(Parcel in) {
        super(in);
    }
}
