/*
 * Gson fills this holder from the more-apps JSON by reflection, matching each field to its
 * SerializedName key. There are no setters, so the values come only from parsing. Companies each
 * hold a list of Application entries, which SyncAppInfoProvider flattens into rows.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.dataProvider.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the "more apps" list: companies, each with its applications.
 */
public class GoogleAppList {

    /**
     * If the JSON has no "companies" key, this field stays null and getCompanies returns null.
     */
    @SerializedName("companies")
    private List<Company> mCompanies;

    public List<Company> getCompanies() {
        return mCompanies;
    }

    public static class Company {

        @SerializedName("name")
        private String mName;

        @SerializedName("applications")
        private List<Application> mApplications;

        public String getName() {
            return mName;
        }

        public List<Application> getApplications() {
            return mApplications;
        }
    }

    public static class Application {

        @SerializedName("name")
        private String mName;

        @SerializedName("packageName")
        private String mPackageName;

        public String getName() {
            return mName;
        }

        public String getPackageName() {
            return mPackageName;
        }
    }
}
