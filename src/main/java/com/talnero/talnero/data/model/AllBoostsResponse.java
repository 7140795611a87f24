/*
 * Gson model whose "response" JSON array becomes a list of AllBoostsItem; the list stays null when
 * the field is absent from the reply.
 */
package com.talnero.talnero.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Boost counts of the user, one item per boost name.
 */
public class AllBoostsResponse {

    @SerializedName("response")
    public List<AllBoostsItem> response;

    public List<AllBoostsItem> getResponse() {
        return this.response;
    }

    public void setResponse(List<AllBoostsItem> response) {
        this.response = response;
    }
}
