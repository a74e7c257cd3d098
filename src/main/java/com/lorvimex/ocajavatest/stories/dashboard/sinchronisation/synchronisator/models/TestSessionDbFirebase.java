/*
 * Mutable data holder for one test session: an id, a percentage score, a long time value and the
 * session serialised as a JSON string.
 */
package com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator.models;

public class TestSessionDbFirebase {
    private int id;
    private int percents;
    private long takingTime;
    private String sessionJson;

    /**
     * The empty constructor and getter/setter pairs let reflection-based mappers create an
     * instance and fill it field by field; unset fields keep Java defaults, 0 or null.
     */
    public TestSessionDbFirebase() {
    }

    public TestSessionDbFirebase(int id, int percents, long takingTime, String sessionJson) {
        this.id = id;
        this.percents = percents;
        this.takingTime = takingTime;
        this.sessionJson = sessionJson;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPercents() {
        return percents;
    }

    public void setPercents(int percents) {
        this.percents = percents;
    }

    public long getTakingTime() {
        return takingTime;
    }

    public void setTakingTime(long takingTime) {
        this.takingTime = takingTime;
    }

    public String getSessionJson() {
        return sessionJson;
    }

    public void setSessionJson(String sessionJson) {
        this.sessionJson = sessionJson;
    }
}
