/*
 * Carries an id and a name, both strings, and parcels them as two strings in that order.
 */
package baid.gcba.com.loginbaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

class ResourceIdName implements Parcelable {

    @Expose
    public String id;

    @Expose
    public String name;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    /**
     * Reads id and then name, matching writeToParcel. It is the only constructor and is the one
     * CREATOR uses.
     */
    public ResourceIdName(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<ResourceIdName> CREATOR = new Creator<ResourceIdName>() {
        @Override
        public ResourceIdName createFromParcel(Parcel source) {
            return new ResourceIdName(source);
        }

        @Override
        public ResourceIdName[] newArray(int size) {
            return new ResourceIdName[size];
        }
    };
}
