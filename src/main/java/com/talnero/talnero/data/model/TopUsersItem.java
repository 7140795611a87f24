/*
 * Gson-mapped leaderboard row with a country and a best result. It also has unannotated position,
 * place and current-user fields, which default to -1, -1 and false until they are set.
 */
package com.talnero.talnero.data.model;

import com.google.gson.annotations.SerializedName;

public class TopUsersItem implements Comparable<TopUsersItem> {
    @SerializedName("country")
    public String country;

    @SerializedName("best_result")
    public String best_result;

    public int position = -1;
    public int place = -1;
    public boolean isCurrentUser = false;

    public int compareTo(TopUsersItem o) {
        // Sorts by best_result in descending order by swapping the operands, so 120 sorts before
        // 80. Each value is parsed with Integer.valueOf, so a null or non-numeric best_result
        // throws NumberFormatException.
        return Integer.valueOf(o.getBest_result()).compareTo(Integer.valueOf(this.getBest_result()));
    }

    public String getBest_result() {
        return this.best_result;
    }

    public int getPlace() {
        return place;
    }

    public String getCountry() {
        return this.country;
    }

    public int getPosition() {
        return this.position;
    }

    public boolean isCurrentUser() {
        return this.isCurrentUser;
    }

    public void setBest_result(String best_result) {
        this.best_result = best_result;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentUser(boolean currentUser) {
        isCurrentUser = currentUser;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
