package com.si.fifa2017.tweets;

/**
 * One tweet of a timeline; a selected one is shown as an ad row.
 */
public class Tweet {
    String text;
    String createdAt;
    User user;
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
