package com.si.fifa2017.tweets;

/**
 * One tweet of a timeline; a featured one is shown as an ad row.
 */
public class Tweet {
    /**
     * Package-private with no setters, so only code in this package, such as ApiClient, fills
     * them.
     */
    String text;
    String createdAt;
    User user;
    /**
     * False by default; only a tweet explicitly marked shows as an ad.
     */
    private boolean featured;

    public Tweet() {
    }

    public String getText() {
        return text;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public User getUser() {
        return user;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }
}
