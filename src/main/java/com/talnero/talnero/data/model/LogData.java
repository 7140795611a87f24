/*
 * Plain holder for one log entry: its text, type, version, user id and time, all strings with
 * public fields and matching getters and setters. It has no Gson annotations, so any Gson mapping
 * uses the field names as written.
 */
package com.talnero.talnero.data.model;

public class LogData {
    public String log;
    public String type;
    public String version;
    public String idUser;
    public String aTime;

    public String getIdUser() {
        return this.idUser;
    }

    public String getLog() {
        return this.log;
    }

    public String getType() {
        return this.type;
    }

    public String getVersion() {
        return this.version;
    }

    public String getaTime() {
        return this.aTime;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setaTime(String aTime) {
        this.aTime = aTime;
    }
}
