/*
 * Gson-mapped reward entry that names a boost by id, with how many are given and a day number.
 * count and days are ints, so absent JSON keys leave them at 0.
 */
package com.talnero.talnero.data.model;

import com.google.gson.annotations.SerializedName;

public class RewardItemInfoItem {

    @SerializedName("count")
    public int count;

    @SerializedName("id_boost")
    public String id_boost;

    @SerializedName("days")
    public int days;

    public int getCount() {
        return this.count;
    }

    public int getDays() {
        return this.days;
    }

    public String getId_boost() {
        return this.id_boost;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setId_boost(String id_boost) {
        this.id_boost = id_boost;
    }
}
