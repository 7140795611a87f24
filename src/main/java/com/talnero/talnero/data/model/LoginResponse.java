/*
 * Gson model of the sign-in reply that holds the "response" array as LoginItems. The getter
 * returns the live list, so changes made through it affect this object.
 */
package com.talnero.talnero.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sign-in answer. The first item is the session that is stored, so its id must not be null.
 */
public class LoginResponse {

    @SerializedName("response")
    public List<LoginItem> response;

    public List<LoginItem> getResponse() {
        return this.response;
    }

    public void setResponse(List<LoginItem> response) {
        this.response = response;
    }
}
