/*
 * Holds a user's ranking positions in the country and in the world as strings, filled from JSON by
 * Gson through the pos_country and pos_world keys.
 */
package com.talnero.talnero.data.model;

import com.google.gson.annotations.SerializedName;

public class AchievementItem {

    @SerializedName("pos_country")
    public String pos_country;

    @SerializedName("pos_world")
    public String pos_world;

    public String getPos_country() {
        return this.pos_country;
    }

    public String getPos_world() {
        return this.pos_world;
    }

    public void setPos_country(String pos_country) {
        this.pos_country = pos_country;
    }

    public void setPos_world(String pos_world) {
        this.pos_world = pos_world;
    }
}
