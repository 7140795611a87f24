/*
 * Gson-mapped record of a collected daily reward, ordered by its days value.
 */
package com.talnero.talnero.data.model;

import com.google.gson.annotations.SerializedName;

public class RewardsByUserItem implements Comparable<RewardsByUserItem> {
    @SerializedName("id_daily_rewards_collect")
    public String id_daily_rewards_collect;

    @SerializedName("days")
    public int days;

    /**
     * Ascending by days, so sorting puts the lowest day first. Equal days compare as 0 and
     * id_daily_rewards_collect plays no part, so the order among equal days depends on the sort's
     * stability.
     */
    public int compareTo(RewardsByUserItem other) {
        if (this.getDays() > other.getDays()) {
            return 1;
        }
        if (this.getDays() < other.getDays()) {
            return -1;
        }

        return 0;
    }

    public int getDays() {
        return this.days;
    }

    public String getId_daily_rewards_collect() {
        return this.id_daily_rewards_collect;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setId_daily_rewards_collect(String id_daily_rewards_collect) {
        this.id_daily_rewards_collect = id_daily_rewards_collect;
    }
}
