/*
 * Four profile ranks, ordered from lowest to highest score band.
 */
package com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider;

public enum Level {
    Novice,
    Apprentice,
    Adept,
    Master
}
