/*
 * Read-only record of one tournament: all six strings are fixed in the constructor and only
 * getters follow, so any change needs a new object.
 */
package com.si.fifa2017.models;

/**
 * One past tournament.
 */
public class HistoryItem {
    private String year;
    private String country;
    private String team1;
    private String team2;
    private String winner;
    private String teamSize;

    /**
     * All six parameters are strings, so swapping two, such as team1 and winner, still compiles;
     * keep the order year, country, team1, team2, winner, teamSize.
     */
    public HistoryItem(String year, String country, String team1, String team2, String winner, String teamSize) {
        this.year = year;
        this.country = country;
        this.team1 = team1;
        this.team2 = team2;
        this.winner = winner;
        this.teamSize = teamSize;
    }

    public String getYear() {
        return year;
    }

    public String getCountry() {
        return country;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getWinner() {
        return winner;
    }

    public String getTeamSize() {
        return teamSize;
    }
}
