/*
 * Mutable team row with id, name, region and image strings and a header flag; the header rows the
 * team list builds set only the flag, so their strings stay null.
 */
package com.si.fifa2017.models;

/**
 * A team row; a header one is shown as an ad row.
 */
public class Team {
    /**
     * Kept as a string, the form in which the list reads the JSON "id" field.
     */
    private String teamId;
    private String name;
    private String region;
    private String image;
    /**
     * False by default, so a row is an ordinary team unless setHeader(true) is called.
     */
    private boolean header;

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
