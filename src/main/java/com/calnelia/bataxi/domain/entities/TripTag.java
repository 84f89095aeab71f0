/*
 * Fixed set of trip tags, each with a numeric id that TaxiTrip compares with Tag ids and a
 * category that marks it as a car or user tag.
 */
package com.calnelia.bataxi.domain.entities;

import org.jetbrains.annotations.Contract;

public enum TripTag {

    BIG_SIZE_CAR(1, CategoryId.CAR_TAG_ID),
    ENGLISH(2, CategoryId.CAR_TAG_ID),
    PORTUGUESE(3, CategoryId.CAR_TAG_ID),
    PROVINCE_TRIP(4, CategoryId.CAR_TAG_ID),
    PET_FRIENDLY(5, CategoryId.CAR_TAG_ID),
    ACCESSIBLE(6, CategoryId.CAR_TAG_ID),
    WOMAN_DRIVEN(7, CategoryId.USER_TAG_ID),

    INVALID(-1, CategoryId.CAR_TAG_ID),
    ;

    /**
     * Index equals id for 1 through 7, and index 0 holds INVALID, so ID_TO_TAG_MAPPING[5] is
     * PET_FRIENDLY; an index of -1 or above 7 throws ArrayIndexOutOfBoundsException.
     */
    public static TripTag[] ID_TO_TAG_MAPPING = {INVALID, BIG_SIZE_CAR, ENGLISH, PORTUGUESE,
            PROVINCE_TRIP, PET_FRIENDLY, ACCESSIBLE, WOMAN_DRIVEN};

    /**
     * Category values: WOMAN_DRIVEN is the only tag in USER_TAG_ID, and every other tag, INVALID
     * included, uses CAR_TAG_ID.
     */
    public static class CategoryId {
        public static final int CAR_TAG_ID = 2;
        public static final int USER_TAG_ID = 1;
    }

    public final int id;
    public final int category;

    TripTag(int id, int category) {
        this.id = id;
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    @Contract(pure = true)
    public int getId() {
        return id;
    }

}
