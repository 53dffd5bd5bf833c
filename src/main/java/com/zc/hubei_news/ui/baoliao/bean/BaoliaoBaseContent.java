/*
 * A plain Serializable bean whose getters and setters just store and return the fields, so
 * instances can be put into an Intent extra or a Bundle. Field names match the JSON keys, which is
 * how a reflection-based reader fills them. Fields the server leaves out keep Java defaults: null
 * for the strings and 0 for the id and the coordinates.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;

/**
 * What every disclosure (baoliao) item has: its id, the text (message), keywords (tags), place
 * (address and map position), the discloser (username, usernickname, userPhoto) and the time
 * shown.
 */
public class BaoliaoBaseContent implements Serializable {

    /**
     * Defaults to 0 when the JSON has no id.
     */
    private int id;
    private String message;
    private String tags;
    private String address;
    private String username;
    private String usernickname;
    private String userPhoto;
    private String time;
    /**
     * The map position is stored as double degrees, and both values stay 0.0 when they are not
     * given.
     */
    private double longitude;
    private double latitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
