/*
 * Gson model of a top-list reply. Its items are the rows that SideResultListView.setData draws,
 * with the asking user's row marked by isCurrentUser.
 */
package com.talnero.talnero.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top list of a country (or the world) with the asking score placed among them.
 */
public class TopUsersResponse {

    @SerializedName("response")
    public List<TopUsersItem> response;

    public List<TopUsersItem> getResponse() {
        return this.response;
    }

    public void setResponse(List<TopUsersItem> response) {
        this.response = response;
    }
}
