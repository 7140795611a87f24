/*
 * Gson-mapped profile of the signed-in user, which the messaging service stores as JSON in shared
 * preferences and reads back. Every field is a string, including ad_block and best_result.
 */
package com.talnero.talnero.data.model;

import com.google.gson.annotations.SerializedName;

public class LoginItem {

    /**
     * The auth token, which the messaging service sends as the Authorization header; the service
     * skips its update when this is null.
     */
    @SerializedName("token")
    public String token;

    /**
     * The JSON key is id, not idUser, so changing this annotation stops records already saved from
     * filling this field.
     */
    @SerializedName("id")
    public String idUser;

    @SerializedName("login")
    public String login;

    /**
     * The Firebase messaging token last saved for this user; the messaging service compares each
     * new token against it to decide whether to update.
     */
    @SerializedName("fcm")
    public String fcm;

    @SerializedName("type")
    public String type;

    @SerializedName("ad_block")
    public String ad_block;

    @SerializedName("country")
    public String country;

    @SerializedName("data_reg")
    public String data_reg;

    @SerializedName("best_result")
    public String best_result;

    public String getAd_block() {
        return this.ad_block;
    }

    public String getBest_result() {
        return this.best_result;
    }

    public String getCountry() {
        return this.country;
    }

    public String getData_reg() {
        return this.data_reg;
    }

    public String getFcm() {
        return this.fcm;
    }

    public String getIdUser() {
        return this.idUser;
    }

    public String getLogin() {
        return this.login;
    }


    public String getToken() {
        return this.token;
    }

    public String getType() {
        return this.type;
    }

    public void setAd_block(String ad_block) {
        this.ad_block = ad_block;
    }

    public void setBest_result(String best_result) {
        this.best_result = best_result;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setData_reg(String data_reg) {
        this.data_reg = data_reg;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
