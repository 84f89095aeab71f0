/*
 * Notification payload with a title and a body, mapped by Gson.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;

public final class Notification extends Entity {

    @Expose
    public String title;

    @Expose
    public String body;

}
