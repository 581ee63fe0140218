/*
 * Mutable holder for a title, description, image and link, each a string stored as given, with a
 * featured flag that stays false unless it is set.
 */
package com.si.fifa2017.models;

/**
 * A news row; a featured one is shown as an ad row.
 */
public class Highlight {
    private String title;
    private String description;
    private String image;
    /**
     * Stored as given; nothing here checks that it is a well-formed address.
     */
    private String link;
    /**
     * Defaults to false, so only rows the caller marks count as featured.
     */
    private boolean featured;

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
