/*
 * Gson model of a ranking reply: the JSON field "response" fills the public list, and the getter
 * and setter read and replace that same list.
 */
package com.talnero.talnero.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ranking positions; the first item holds both the world and the country place.
 */
public class AchievementUserResponse {

    @SerializedName("response")
    public List<AchievementItem> response;

    public List<AchievementItem> getResponse() {
        return this.response;
    }

    public void setResponse(List<AchievementItem> response) {
        this.response = response;
    }
}
