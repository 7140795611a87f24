/*
 * Gson model that binds the reply's "response" flag to a boxed Boolean. The value is null, not
 * false, when the field is missing.
 */
package com.talnero.talnero.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the update requests, {"response":true}. Callers only wait for it and never read the value.
 */
public class ResponseBoolean {

    @SerializedName("response")
    public Boolean response;

    public Boolean getResponse() {
        return this.response;
    }

    public void setResponse(Boolean response) {
        this.response = response;
    }
}
