/*
 * Persists and restores an in-progress test session in the ActiveTestSession table through Room.
 * saveSession inserts a row inside a transaction, and deleteAllActiveSessions empties the table
 * with a reusable prepared statement. savedSession reads back at most one row, converting the
 * stored responses and question ids through DatabaseTypeConverters. The insert never replaces
 * rows, so holding just one saved session depends on deleteAllActiveSessions running before
 * saveSession.
 */
package com.solbetix.sybextestslibrary.database.activeSession;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.solbetix.sybextestslibrary.database.DatabaseTypeConverters;

@SuppressWarnings("unchecked")
public class ActiveSessionEntityDao_Impl implements ActiveSessionEntityDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfActiveSessionEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllActiveSessions;
    public ActiveSessionEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActiveSessionEntity = new EntityInsertionAdapter<ActiveSessionEntity>(__db) {
            public String createQuery() {
                // OR ABORT means an insert that clashes with an existing key fails with a
                // constraint error instead of replacing the row. nullif(?, 0) turns an unset id of
                // 0 into NULL.
                return "INSERT OR ABORT INTO `ActiveTestSession`(`Responses`,`QuestionsIds`,`StoppedQuestionIndex`,`TotalTime`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            public void bind(SupportSQLiteStatement stmt, ActiveSessionEntity value) {
                final String _tmp;
                // Responses and question ids are each flattened to one string; a null converter
                // result is stored as NULL.
                _tmp = DatabaseTypeConverters.userResponsesToString(value.getUserResponses());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = DatabaseTypeConverters.questionIdsToString(value.getQuestionIds());
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                stmt.bindLong(3, value.getStoppedQuestionIndex());
                stmt.bindLong(4, value.getTotalTime());
                stmt.bindLong(5, value.getId());
            }
        };
        // Compiled once and shared: acquire hands out the statement, and a matching release lets
        // later calls reuse it.
        this.__preparedStmtOfDeleteAllActiveSessions = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "DELETE FROM ActiveTestSession";
                return _query;
            }
        };
    }

    @Override
    public void saveSession(ActiveSessionEntity session) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfActiveSessionEntity.insert(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllActiveSessions() {
        // The statement is acquired before the transaction starts and released in finally after it
        // ends, so it is handed back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllActiveSessions.acquire();
        __db.beginTransaction();
        try {
            // Deletes every row; running it on an empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllActiveSessions.release(_stmt);
        }
    }

    @Override
    public ActiveSessionEntity savedSession() {
        // LIMIT 1 returns a single row even if several were saved; with no ORDER BY, which row
        // that is stays unspecified.
        final String _sql = "SELECT * FROM ActiveTestSession LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUserResponses = _cursor.getColumnIndexOrThrow("Responses");
            final int _cursorIndexOfQuestionIds = _cursor.getColumnIndexOrThrow("QuestionsIds");
            final int _cursorIndexOfStoppedQuestionIndex = _cursor.getColumnIndexOrThrow("StoppedQuestionIndex");
            final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("TotalTime");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final ActiveSessionEntity _result;
            // An empty table makes moveToFirst return false, so the method returns null rather
            // than an empty entity.
            if(_cursor.moveToFirst()) {
                _result = new ActiveSessionEntity();
                _result.setUserResponses(DatabaseTypeConverters.stringToUserResponse(_cursor.getString(_cursorIndexOfUserResponses)));
                _result.setQuestionIds(DatabaseTypeConverters.stringToQuestionIds(_cursor.getString(_cursorIndexOfQuestionIds)));
                _result.setStoppedQuestionIndex(_cursor.getInt(_cursorIndexOfStoppedQuestionIndex));
                _result.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor close and query release run on every path, including a failed column lookup.
            _cursor.close();
            _statement.release();
        }
    }
}
