/*
 * Mutable data holder for a user's progress: lists of correctly answered and attempted ids as
 * strings, plus an email and a package name. The no-argument constructor and getter/setter pairs
 * suit reflection-based mapping.
 */
package com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator.models;

import java.util.List;

public class UserProgressDatabaseFirebase {
    private List<String> correctIdsDb;
    private List<String> attemptedIdsDb;

    private String userEmail;
    private String packageName;

    public UserProgressDatabaseFirebase() {
    }

    /**
     * The lists are stored as given, not copied, and the getters return the same references, so
     * callers share them with this object.
     */
    public UserProgressDatabaseFirebase(List<String> correctIdsDb, List<String> attemptedIdsDb, String userEmail, String packageName) {
        this.correctIdsDb = correctIdsDb;
        this.attemptedIdsDb = attemptedIdsDb;
        this.userEmail = userEmail;
        this.packageName = packageName;
    }

    public List<String> getCorrectIdsDb() {
        return correctIdsDb;
    }

    public void setCorrectIdsDb(List<String> correctIdsDb) {
        this.correctIdsDb = correctIdsDb;
    }

    public List<String> getAttemptedIdsDb() {
        return attemptedIdsDb;
    }

    public void setAttemptedIdsDb(List<String> attemptedIdsDb) {
        this.attemptedIdsDb = attemptedIdsDb;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
