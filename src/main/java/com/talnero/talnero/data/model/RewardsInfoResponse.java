/*
 * Gson model of the reward-info reply. It has only a getter, so the list is filled by Gson's field
 * reflection and then read through getResponse.
 */
package com.talnero.talnero.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The rewards of every day of the daily-rewards week: one item per boost and day.
 */
public class RewardsInfoResponse {

    @SerializedName("response")
    public List<RewardItemInfoItem> response;

    public List<RewardItemInfoItem> getResponse() {
        return this.response;
    }
}
