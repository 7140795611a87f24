/*
 * Gson-mapped record for one boost entry, holding its id, name and count as strings exactly as the
 * JSON keys id_boost, name_boost and count deliver them, so a numeric count has to be parsed by
 * the caller.
 */
package com.talnero.talnero.data.model;

import com.google.gson.annotations.SerializedName;

public class AllBoostsItem {

    @SerializedName("count")
    public String count;

    @SerializedName("id_boost")
    public String id_boost;

    @SerializedName("name_boost")
    public String name_boost;

    public String getCount() {
        return this.count;
    }

    public String getId_boost() {
        return this.id_boost;
    }

    public String getName_boost() {
        return this.name_boost;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId_boost(String id_boost) {
        this.id_boost = id_boost;
    }

    public void setName_boost(String name_boost) {
        this.name_boost = name_boost;
    }
}
