package com.calnelia.bataxi.passenger.utils;

import androidx.annotation.Nullable;

import baid.gcba.com.loginbaid.Date;
import baid.gcba.com.loginbaid.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a login profile. toProfile converts it to the library's Profile type.
 */
public class MiBAProfile {
    /**
     * The profile' gender. If the profile has not a {@link MiBAProfile.Gender}, then the parameters is {@code null}.
     */
    @Expose
    @SerializedName("gender")
    @Nullable
    private Gender gender;

    /**
     * The profile' date of birth. If the profile has not a date of birth, then the parameters is {@code null}.
     */
    @Expose
    @SerializedName("birthdate")
    @Nullable
    private String birthday;

    /**
     * The profile' document number.
     */
    @Expose
    @SerializedName("document_number")
    @Nullable
    private String documentNumber;

    /**
     * The profile' first name.
     */
    @Expose
    @SerializedName("first_name")
    @Nullable
    private String firstName;

    /**
     * The profile' last name.
     */
    @Expose
    @SerializedName("last_name")
    @Nullable
    private String lastName;

    /**
     * The profile' cellphone. If the profile has not a cellphone, then the parameters is {@code null}.
     */
    @Expose
    @SerializedName("cellphone")
    @Nullable
    private String cellphone;

    /**
     * The profile' phone. If the profile has not a phone, then the parameters is {@code null}.
     */
    @Expose
    @SerializedName("phone")
    @Nullable
    private String phone;

    /**
     * The profile' email. If the profile has not a email, then the parameters is {@code null}.
     */
    @Expose
    @SerializedName("predetermined_email")
    @Nullable
    private String email;

    /**
     * There is no SerializedName here, so Gson uses the field name "token" as the JSON key.
     */
    @Expose
    @Nullable
    private String token;


    /**
     * Represents a Gender of {@link MiBAProfile}.
     */
    public enum Gender {

        /**
         * Masculine gender.
         */
        M(Profile.Gender.MALE),

        /**
         * Feminine gender.
         */
        F(Profile.Gender.FEMALE),

        /**
         * Other gender.
         */
        O(Profile.Gender.OTHER);

        /**
         * The {@link Profile.Gender} related to this {@link MiBAProfile.Gender}.
         */
        private final Profile.Gender profileGender;

        /**
         * Represents a profile's gender
         *
         * @param profileGender The {@link Profile.Gender} related to this {@link MiBAProfile.Gender}.
         */
        Gender(Profile.Gender profileGender) {
            // Each constant maps to one fixed Profile.Gender.
            this.profileGender = profileGender;
        }

        /**
         * Returns the converted item.
         *
         * @return The gender in profile format.
         */
        public Profile.Gender toProfileGender() {
            return profileGender;
        }
    }

    /**
     * Gson uses a no-argument constructor when one exists. Fields keep their defaults until JSON
     * fills them.
     */
    public MiBAProfile() {
    }

    /**
     * Converts the object to a {@link Profile}.
     *
     * @return The {@link Profile} converted.
     */
    public final Profile toProfile() {
        // A missing gender stays null instead of defaulting to a value.
        final Profile.Gender gender = this.gender == null ? null : this.gender.toProfileGender();

        // The birthday is converted only when present. Otherwise the date passed is null.
        final Profile profile = new Profile(
                firstName, lastName,
                documentNumber, gender, birthday == null ? null : Date.parse(birthday)
        );

        // Contact fields are assigned after construction because the constructor does not accept
        // them.
        profile.email = email;
        profile.cellphone = cellphone;
        profile.phone = phone;
        profile.setTokenNullable(token);

        return profile;
    }
}
