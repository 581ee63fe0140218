/*
 * Mutable venue row: seven strings set one by one and a header flag; a header row built by the
 * venue list sets only the flag, so its strings stay null.
 */
package com.si.fifa2017.models;

/**
 * A venue row; a header one is shown as an ad row.
 */
public class Venue {
    private String name;
    private String city;
    /**
     * The year is kept as text, exactly as the "established" field is read.
     */
    private String establishedYear;
    /**
     * Capacity is a string; any comparison or sum needs parsing first.
     */
    private String capacity;
    private String image;
    /**
     * Latitude and longitude are separate strings with no range check, so a caller placing a map
     * point must parse both.
     */
    private String latitude;
    private String longitude;
    private boolean header;

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEstablishedYear() {
        return establishedYear;
    }

    public void setEstablishedYear(String establishedYear) {
        this.establishedYear = establishedYear;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
