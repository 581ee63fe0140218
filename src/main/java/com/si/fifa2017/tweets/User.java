package com.si.fifa2017.tweets;

/**
 * The account that wrote a tweet.
 */
public class User {
    private final String name;

    /**
     * Package-private, so only this package, such as ApiClient, creates a User.
     */
    User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
