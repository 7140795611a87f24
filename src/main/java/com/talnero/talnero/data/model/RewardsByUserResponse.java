/*
 * Gson model of the user's daily-reward days. RewardsLoadedHandler fills in and sorts this list in
 * place, which works on the ArrayList that Gson creates.
 */
package com.talnero.talnero.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Daily rewards of the user. A null id_daily_rewards_collect in the first item means none were collected.
 */
public class RewardsByUserResponse {

    @SerializedName("response")
    public List<RewardsByUserItem> response;

    public List<RewardsByUserItem> getResponse() {
        return this.response;
    }

    public void setResponse(List<RewardsByUserItem> response) {
        this.response = response;
    }
}
