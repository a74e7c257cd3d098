/*
 * Room type converters that store integer ID lists and user response lists as JSON text columns,
 * using Gson in both directions.
 */
package com.solbetix.sybextestslibrary.database;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbetix.sybextestslibrary.globalModels.UserResponse;

import java.lang.reflect.Type;
import java.util.List;

public class DatabaseTypeConverters {
    @TypeConverter
    public static List<Integer> stringToQuestionIds(String answers) {
        // The anonymous TypeToken subclass keeps the generic element type that erasure would lose,
        // so Gson builds a List<Integer>; for example "[3,7]" becomes [3, 7].
        Type listType = new TypeToken<List<Integer>>() {
        }.getType();

        return new Gson().fromJson(answers, listType);
    }

    @TypeConverter
    public static String questionIdsToString(List<Integer> answers) {
        return new Gson().toJson(answers);
    }

    @TypeConverter
    public static List<UserResponse> stringToUserResponse(String responses) {
        Type listType = new TypeToken<List<UserResponse>>() {
        }.getType();

        return new Gson().fromJson(responses, listType);
    }

    @TypeConverter
    public static String userResponsesToString(List<UserResponse> answers) {
        return new Gson().toJson(answers);
    }

}
