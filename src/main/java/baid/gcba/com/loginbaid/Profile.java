/*
 * Holds a user's profile as Gson-mapped fields and moves part of it between Android components
 * through a Parcel. writeToParcel and the Parcel constructor handle the same ten values in the
 * same order: token, temporary token, id, document nationality, gender, birthday marker, document
 * number, last name, first name and email. Every other field comes back null after a round trip.
 * toString renders the whole object as JSON.
 */
package baid.gcba.com.loginbaid;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.w3c.dom.DocumentType;

public class Profile implements Parcelable {

    @Expose
    @Nullable
    private String token;

    @Expose
    @SerializedName("temporary_token")
    @Nullable
    private String temporaryToken;

    @Expose
    @Nullable
    public int id;

    @Expose
    @SerializedName("identifier")
    @Nullable
    public String identifier;

    @Expose
    @SerializedName("email")
    @Nullable
    public String email;


    @Expose
    @SerializedName("first_name")
    @Nullable
    public String firstName;

    @Expose
    @SerializedName("last_name")
    @Nullable
    public String lastName;

    @Expose
    @SerializedName("document_number")
    @Nullable
    public String documentNumber;

    @Expose
    @Nullable
    public DocumentType documentType;

    @Expose
    @Nullable
    public Nationality documentNationality;

    @Expose
    @Nullable
    public Gender gender;

    @Expose
    @Nullable
    public Date birthday;

    @Expose
    @Nullable
    public Nationality nationality;

    @Expose
    @SerializedName("cellphone")
    @Nullable
    public String cellphone;

    @Expose
    @SerializedName("area_code_cellphone")
    @Nullable
    public String cellphoneArea;

    @Expose
    @SerializedName("other_email")
    @Nullable
    public String otherEmail;

    @Expose
    @SerializedName("phone")
    @Nullable
    public String phone;

    @Expose
    @SerializedName("area_code_phone")
    @Nullable
    public String phoneArea;

    @Expose
    @Nullable
    public String region;

    @Expose
    @Nullable
    public String locality;

    @Expose
    @SerializedName("commune")
    @Nullable
    public String commune;

    @Expose
    @SerializedName("floor")
    @Nullable
    public String floor;

    @Expose
    @SerializedName("department")
    @Nullable
    public String department;

    @Expose
    @SerializedName("postal_code")
    @Nullable
    public String postalCode;

    @Expose
    @SerializedName("street_address")
    @Nullable
    public String streetAddress;

    @Expose
    @SerializedName("code_cellphone")
    @Nullable
    public String cellphoneCode;

    @Expose
    @SerializedName("code_phone")
    @Nullable
    public String phoneCode;

    @Expose
    @SerializedName("avatar")
    @Nullable
    public String urlAvatar;

    /**
     * Builds a local profile with no tokens or contact data. id starts at 0 and document type and
     * nationality are set to null, so every field not passed in stays null.
     */
    public Profile(String firstName, String lastName, String documentNumber, Gender gender, Date birthday) {
        this.id = 0;
        this.firstName = firstName;
        this.lastName = lastName;
        this.documentType = null;
        this.documentNumber = documentNumber;
        this.documentNationality = null;
        this.gender = gender;
        this.birthday = birthday;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Profile(Parcel). A new field has to go
        // in at the same position in both methods, or every later value is read from the wrong
        // slot.
        dest.writeString(this.token);
        dest.writeString(this.temporaryToken);
        dest.writeInt(this.id);
        // writeValue stores a type marker along with the value, so null is accepted here and the
        // reader casts whatever readValue returns.
        dest.writeValue(this.documentNationality);
        dest.writeValue(this.gender);
        // -1 stands for no birthday. Otherwise the birthday's day field is written as a long, so a
        // day of 12 writes 12.
        dest.writeLong(this.birthday != null ? this.birthday.day : -1);
        dest.writeString(this.documentNumber);
        dest.writeString(this.lastName);
        dest.writeString(this.firstName);
        dest.writeString(this.email);
    }

    public Profile(Parcel in) {
        this.token = in.readString();
        this.temporaryToken = in.readString();
        this.id = in.readInt();
        this.documentNationality = (Nationality) in.readValue(Nationality.class.getClassLoader());
        this.gender = (Gender) in.readValue(Gender.class.getClassLoader());
        // Only whether a birthday was written is restored here
        long tmpBirthday = in.readLong();
        this.birthday = tmpBirthday == -1 ? null : new Date(1, 1, 1);
        this.documentNumber = in.readString();
        this.lastName = in.readString();
        this.firstName = in.readString();
        this.email = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild a Profile from a Parcel and to allocate arrays when it
     * unparcels lists of profiles.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    /**
     * Makes the same assignment as setToken. The annotation only marks that null is accepted.
     */
    public final void setTokenNullable(@Nullable String token) {
        this.token = token;
    }

    public enum Gender {
        MALE, FEMALE, OTHER
    }

    @Override
    public final String toString() {
        // A plain new Gson() ignores @Expose, which only takes effect through
        // GsonBuilder.excludeFieldsWithoutExposeAnnotation. Every instance field with a non-null
        // value is therefore written, the two tokens included.
        try {
            Gson gson = new Gson();
            return gson.toJson(this);
        }catch (JsonParseException e){
            return null;
        }
    }

}
