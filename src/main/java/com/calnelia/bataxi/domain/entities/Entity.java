/*
 * Base for server records identified by an int id; hashCode and equals use only that id.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;

public class Entity {

    @Expose
    public int id;

    @SuppressWarnings("unused")
    public Entity() {}

    public Entity(int id) {
        this.id = id;
    }

    @Override
    public final int hashCode() {
        return id;
    }

    @Override
    public final boolean equals(Object obj) {
        // getClass().isInstance accepts subclasses, so an Entity with id 3 equals a Car with id 3,
        // but the Car does not equal the Entity.
        return obj != null && getClass().isInstance(obj) && ((Entity) obj).id == this.id;
    }
}
