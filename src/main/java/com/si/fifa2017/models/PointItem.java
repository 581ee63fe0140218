/*
 * Immutable standings line: nine strings fixed in the constructor and exposed through getters
 * only.
 */
package com.si.fifa2017.models;

/**
 * One team's line in a group's standings.
 */
public class PointItem {
    private String team;
    private String played;
    private String wins;
    private String draws;
    private String losses;
    private String goalsAgainst;
    private String goalsFor;
    /**
     * Stored as given rather than computed from goalsFor and goalsAgainst, so nothing keeps the
     * three consistent.
     */
    private String goalDifference;
    /**
     * Points are text too, so ordering by them needs a numeric parse first; a string sort puts
     * "10" before "9".
     */
    private String points;

    /**
     * goalsAgainst comes before goalsFor in this parameter list; since every parameter is a
     * String, swapping them compiles silently and fills the wrong columns.
     */
    public PointItem(String team, String played, String wins, String draws, String losses, String goalsAgainst, String goalsFor, String goalDifference, String points) {
        this.team = team;
        this.played = played;
        this.wins = wins;
        this.draws = draws;
        this.losses = losses;
        this.goalsAgainst = goalsAgainst;
        this.goalsFor = goalsFor;
        this.goalDifference = goalDifference;
        this.points = points;
    }

    public String getTeam() {
        return team;
    }

    public String getPlayed() {
        return played;
    }

    public String getWins() {
        return wins;
    }

    public String getDraws() {
        return draws;
    }

    public String getLosses() {
        return losses;
    }

    public String getGoalsAgainst() {
        return goalsAgainst;
    }

    public String getGoalsFor() {
        return goalsFor;
    }

    public String getGoalDifference() {
        return goalDifference;
    }

    public String getPoints() {
        return points;
    }
}
