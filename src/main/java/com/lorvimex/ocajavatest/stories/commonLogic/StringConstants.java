/*
 * Holds the session id key and the self-ads JSON file name as shared string constants.
 */
package com.lorvimex.ocajavatest.stories.commonLogic;

public class StringConstants {
    public static final String SESSION_ID = "SessionId";

    public static final String SELF_ADS_JSON = "SelfAds.json";
}
