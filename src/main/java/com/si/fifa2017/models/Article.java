/*
 * Plain holder for one person's name, role, country and birth date, all strings set one by one
 * through setters, plus a featured flag that stays false until setFeatured(true) is called.
 */
package com.si.fifa2017.models;

/**
 * A player row; a featured one is shown as an ad row.
 */
public class Article {
    private String name;
    private String role;
    private String country;
    /**
     * Kept as the text given, with no parsing or format check.
     */
    private String birthDate;
    private boolean featured;

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }
}
