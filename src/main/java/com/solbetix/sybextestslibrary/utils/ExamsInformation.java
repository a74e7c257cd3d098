/*
 * Holds two arrays, exam ids and exam names, set from outside. It offers the ids as a list of
 * strings or as a set of keys.
 */
package com.solbetix.sybextestslibrary.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExamsInformation {
    private CharSequence[] examIds;
    private CharSequence[] examNames;

    public CharSequence[] getExamIds() {
        return examIds;
    }

    public List<String> getExamIdsList(){
        List<CharSequence> tempExams = Arrays.asList(examIds);
        List<String> out = new ArrayList<>();
        for(CharSequence exam : tempExams){
            // String.valueOf converts any CharSequence, so ids of any CharSequence type work here.
            out.add(String.valueOf(exam));
        }
        return out;
    }

    public void setExamIds(CharSequence[] examIds) {
        this.examIds = examIds;
    }

    public CharSequence[] getExamNames() {
        return examNames;
    }

    public void setExamNames(CharSequence[] examNames) {
        this.examNames = examNames;
    }

    public Set<String> getExamKeys() {
        Set<String> out = new HashSet<>();
        for (CharSequence key : examIds) {
            // Casts rather than converts, so each id must already be a String; duplicate ids
            // collapse into one key.
            out.add((String) key);
        }
        return out;
    }
}
