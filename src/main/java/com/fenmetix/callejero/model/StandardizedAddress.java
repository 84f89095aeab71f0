package com.fenmetix.callejero.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An address as USIG "normalizar" gives it (one entry of "direccionesNormalizadas"), or a place
 * found through EPOK (type "lugar"). It travels in the result Intent of AddressSearchActivity.
 */
public class StandardizedAddress implements Parcelable {

    /** Type of a USIG street without a door number: the user still has to type the number. */
    public static final String TYPE_STREET = "calle";
    /** Type given to places found through EPOK. */
    public static final String TYPE_PLACE = "lugar";

    @SerializedName("direccion")
    private String address;
    @SerializedName("nombre_calle")
    private String streetName;
    @SerializedName("nombre_calle_cruce")
    private String crossStreetName;
    @SerializedName("cod_calle")
    private int streetCode;
    @SerializedName("cod_partido")
    private String district;
    @SerializedName("tipo")
    private String type;
    @SerializedName("coordenadas")
    private AddressLocation coordinates;
    /** Name of a place; addresses have none. */
    private String name;

    public StandardizedAddress() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The place's name, or for an address its street name.
     */
    public String getName() {
        return isPlace() ? name : streetName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getCrossStreetName() {
        return crossStreetName;
    }

    public void setCrossStreetName(String crossStreetName) {
        this.crossStreetName = crossStreetName;
    }

    public int getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(int streetCode) {
        this.streetCode = streetCode;
    }

    /**
     * USIG district code, "caba" for the city; null for places.
     */
    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AddressLocation getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(AddressLocation coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * A street without a door number cannot be a trip's end.
     */
    public boolean isIncomplete() {
        return TYPE_STREET.equals(type);
    }

    public boolean isPlace() {
        return TYPE_PLACE.equals(type);
    }

    /**
     * Text of the row in the results list.
     */
    public String getDisplayName() {
        return isPlace() ? name : address;
    }

    /**
     * Text given to the trip: a place keeps its name before its address.
     */
    public String getFullAddress() {
        return isPlace() ? name + ", " + address : address;
    }

    //
    // Parcelable
    //

    protected StandardizedAddress(Parcel in) {
        address = in.readString();
        streetName = in.readString();
        crossStreetName = in.readString();
        streetCode = in.readInt();
        district = in.readString();
        type = in.readString();
        coordinates = (AddressLocation) in.readSerializable();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(streetName);
        dest.writeString(crossStreetName);
        dest.writeInt(streetCode);
        dest.writeString(district);
        dest.writeString(type);
        dest.writeSerializable(coordinates);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StandardizedAddress> CREATOR = new Creator<StandardizedAddress>() {
        @Override
        public StandardizedAddress createFromParcel(Parcel in) {
            return new StandardizedAddress(in);
        }

        @Override
        public StandardizedAddress[] newArray(int size) {
            return new StandardizedAddress[size];
        }
    };
}
