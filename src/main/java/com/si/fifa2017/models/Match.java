/*
 * Mutable holder for one match: nine string fields, each with its setter and getter, and a
 * featured flag that is false until set, with no checks or conversions between fields.
 */
package com.si.fifa2017.models;

/**
 * A match row; a featured one is shown as an ad row.
 */
public class Match {
    /**
     * Team names are plain strings; nothing ties them to Team objects or their ids.
     */
    private String homeTeam;
    private String awayTeam;
    /**
     * Stored as the given text, not parsed into a date.
     */
    private String date;
    private String location;
    /**
     * Kept as text, so a score is neither split nor validated.
     */
    private String result;
    private String groupId;
    private String current;
    /**
     * Vote counts are strings; a caller doing arithmetic must parse them and handle values that
     * are not numbers.
     */
    private String voteTeam1;
    private String voteTeam2;
    private boolean featured;

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getVoteTeam1() {
        return voteTeam1;
    }

    public void setVoteTeam1(String voteTeam1) {
        this.voteTeam1 = voteTeam1;
    }

    public String getVoteTeam2() {
        return voteTeam2;
    }

    public void setVoteTeam2(String voteTeam2) {
        this.voteTeam2 = voteTeam2;
    }
}
