package com.fenmetix.callejero.model.places;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the EPOK place search ("buscar"): the places ("instancias") whose name matches the text.
 */
public class Places {

    @SerializedName("instancias")
    private List<Instance> instances;

    /**
     * The places found; an answer without "instancias" found none.
     */
    public List<Instance> getInstances() {
        return instances == null ? new ArrayList<Instance>() : instances;
    }

    /**
     * One place found; its content is read by id.
     */
    public static class Instance {
        @SerializedName("id")
        private String id;
        @SerializedName("nombre")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
