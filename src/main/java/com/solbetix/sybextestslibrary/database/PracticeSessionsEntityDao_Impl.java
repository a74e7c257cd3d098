/*
 * Stores and reads practice-session rows in the PracticeSessions table through Room. The
 * constructor builds two reusable statement adapters: one inserts or replaces a row, the other
 * updates a row by id. save and update each run their adapter inside a transaction that commits
 * only if the write did not throw. sessionFor and allSessions run plain SELECTs and rebuild
 * entities column by column. They turn the stored question-id strings back into lists with the
 * same DatabaseTypeConverters the write paths use, and every read closes its cursor and returns
 * its query object to Room in a finally block.
 */
package com.solbetix.sybextestslibrary.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PracticeSessionsEntityDao_Impl implements PracticeSessionsEntityDao {
    /**
     * Database shared by every statement below; its beginTransaction and endTransaction calls
     * bracket each write.
     */
    private final RoomDatabase __db;
    /**
     * Compiled once per DAO and reused by every save; its bind fills the nine placeholders from
     * one entity.
     */
    private final EntityInsertionAdapter __insertionAdapterOfPracticeSessionsEntity;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfPracticeSessionsEntity;
    public PracticeSessionsEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPracticeSessionsEntity = new EntityInsertionAdapter<PracticeSessionsEntity>(__db) {
            public String createQuery() {
                // OR REPLACE makes save an upsert: an entity that collides with an existing row's
                // key replaces that row instead of failing. nullif(?, 0) sends an id of 0 as NULL,
                // so an entity that was never given an id does not write the literal id 0.
                return "INSERT OR REPLACE INTO `PracticeSessions`(`SelectionType`,`IdSection`,`QuestionIds`,`AnsweredIds`,`CorrectAnswersCount`,`WrongAnswersCount`,`StoppedQuestion`,`CreationTime`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            // Placeholder numbers are 1-based and follow the column order of the INSERT text
            // above; null strings go through bindNull rather than being passed to bindString.
            public void bind(SupportSQLiteStatement stmt, PracticeSessionsEntity value) {
                if (value.getSelectionType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSelectionType());
                }
                if (value.getIdSection() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIdSection());
                }
                final String _tmp;
                // The question-id list is stored as one string; if the converter returns null, the
                // column is set to NULL.
                _tmp = DatabaseTypeConverters.questionIdsToString(value.getQuestionIds());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = DatabaseTypeConverters.questionIdsToString(value.getAnsweredQuestionsIds());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                // Counts, stopped index and creation time come from primitive getters, so they are
                // bound directly with no null check.
                stmt.bindLong(5, value.getCorrectAnswersCount());
                stmt.bindLong(6, value.getWrongAnswersCount());
                stmt.bindLong(7, value.getStoppedQuestionIndex());
                stmt.bindLong(8, value.getCreationTime());
                // Example: an entity with id 0 binds 0 here, which nullif in the query turns into
                // NULL; an id of 7 stays 7.
                stmt.bindLong(9, value.getId());
            }
        };
        this.__updateAdapterOfPracticeSessionsEntity = new EntityDeletionOrUpdateAdapter<PracticeSessionsEntity>(__db) {
            public String createQuery() {
                // The id is both set and matched, so it is bound twice to the same value and the
                // key stays unchanged. An entity whose id has no row updates nothing and raises no
                // error.
                return "UPDATE OR ABORT `PracticeSessions` SET `SelectionType` = ?,`IdSection` = ?,`QuestionIds` = ?,`AnsweredIds` = ?,`CorrectAnswersCount` = ?,`WrongAnswersCount` = ?,`StoppedQuestion` = ?,`CreationTime` = ?,`id` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, PracticeSessionsEntity value) {
                if (value.getSelectionType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSelectionType());
                }
                if (value.getIdSection() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIdSection());
                }
                final String _tmp;
                _tmp = DatabaseTypeConverters.questionIdsToString(value.getQuestionIds());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = DatabaseTypeConverters.questionIdsToString(value.getAnsweredQuestionsIds());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                stmt.bindLong(5, value.getCorrectAnswersCount());
                stmt.bindLong(6, value.getWrongAnswersCount());
                stmt.bindLong(7, value.getStoppedQuestionIndex());
                stmt.bindLong(8, value.getCreationTime());
                stmt.bindLong(9, value.getId());
                // Parameter 10 feeds the WHERE clause; it must stay equal to parameter 9 or the
                // update would move the row to a different id.
                stmt.bindLong(10, value.getId());
            }
        };
    }

    @Override
    public void save(PracticeSessionsEntity session) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back; otherwise endTransaction commits it.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPracticeSessionsEntity.insert(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(PracticeSessionsEntity obj) {
        __db.beginTransaction();
        try {
            // handle binds obj and runs the UPDATE; the count of changed rows it returns is not
            // used here.
            __updateAdapterOfPracticeSessionsEntity.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public PracticeSessionsEntity sessionFor(String type, String idSection) {
        // LIKE makes both arguments patterns: % and _ inside type or idSection act as wildcards,
        // and SQLite's LIKE ignores ASCII case, so "abc" also matches "ABC".
        final String _sql = "SELECT * FROM PracticeSessions WHERE SelectionType LIKE ? AND IdSection LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument is bound as NULL; in SQLite a comparison with LIKE NULL is never true,
        // so the query then finds no row and the method returns null.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        _argIndex = 2;
        if (idSection == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, idSection);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once before reading; a column absent from the
            // result makes getColumnIndexOrThrow throw instead of reading the wrong field.
            final int _cursorIndexOfSelectionType = _cursor.getColumnIndexOrThrow("SelectionType");
            final int _cursorIndexOfIdSection = _cursor.getColumnIndexOrThrow("IdSection");
            final int _cursorIndexOfQuestionIds = _cursor.getColumnIndexOrThrow("QuestionIds");
            final int _cursorIndexOfAnsweredQuestionsIds = _cursor.getColumnIndexOrThrow("AnsweredIds");
            final int _cursorIndexOfCorrectAnswersCount = _cursor.getColumnIndexOrThrow("CorrectAnswersCount");
            final int _cursorIndexOfWrongAnswersCount = _cursor.getColumnIndexOrThrow("WrongAnswersCount");
            final int _cursorIndexOfStoppedQuestionIndex = _cursor.getColumnIndexOrThrow("StoppedQuestion");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("CreationTime");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final PracticeSessionsEntity _result;
            // Only the first matching row is used. If several rows match, the query has no ORDER
            // BY, so which one comes first is not fixed.
            if(_cursor.moveToFirst()) {
                _result = new PracticeSessionsEntity();
                _result.setSelectionType(_cursor.getString(_cursorIndexOfSelectionType));
                _result.setIdSection(_cursor.getString(_cursorIndexOfIdSection));
                _result.setQuestionIds(DatabaseTypeConverters.stringToQuestionIds(_cursor.getString(_cursorIndexOfQuestionIds)));
                _result.setAnsweredQuestionsIds(DatabaseTypeConverters.stringToQuestionIds(_cursor.getString(_cursorIndexOfAnsweredQuestionsIds)));
                _result.setCorrectAnswersCount(_cursor.getInt(_cursorIndexOfCorrectAnswersCount));
                _result.setWrongAnswersCount(_cursor.getInt(_cursorIndexOfWrongAnswersCount));
                _result.setStoppedQuestionIndex(_cursor.getInt(_cursorIndexOfStoppedQuestionIndex));
                _result.setCreationTime(_cursor.getLong(_cursorIndexOfCreationTime));
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released back to Room even when reading a column
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PracticeSessionsEntity> allSessions() {
        final String _sql = "SELECT * FROM PracticeSessions";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSelectionType = _cursor.getColumnIndexOrThrow("SelectionType");
            final int _cursorIndexOfIdSection = _cursor.getColumnIndexOrThrow("IdSection");
            final int _cursorIndexOfQuestionIds = _cursor.getColumnIndexOrThrow("QuestionIds");
            final int _cursorIndexOfAnsweredQuestionsIds = _cursor.getColumnIndexOrThrow("AnsweredIds");
            final int _cursorIndexOfCorrectAnswersCount = _cursor.getColumnIndexOrThrow("CorrectAnswersCount");
            final int _cursorIndexOfWrongAnswersCount = _cursor.getColumnIndexOrThrow("WrongAnswersCount");
            final int _cursorIndexOfStoppedQuestionIndex = _cursor.getColumnIndexOrThrow("StoppedQuestion");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("CreationTime");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // The list is sized to the row count up front; an empty table gives an empty list,
            // never null.
            final List<PracticeSessionsEntity> _result = new ArrayList<PracticeSessionsEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // including the first.
            while(_cursor.moveToNext()) {
                final PracticeSessionsEntity _item;
                _item = new PracticeSessionsEntity();
                _item.setSelectionType(_cursor.getString(_cursorIndexOfSelectionType));
                _item.setIdSection(_cursor.getString(_cursorIndexOfIdSection));
                _item.setQuestionIds(DatabaseTypeConverters.stringToQuestionIds(_cursor.getString(_cursorIndexOfQuestionIds)));
                _item.setAnsweredQuestionsIds(DatabaseTypeConverters.stringToQuestionIds(_cursor.getString(_cursorIndexOfAnsweredQuestionsIds)));
                _item.setCorrectAnswersCount(_cursor.getInt(_cursorIndexOfCorrectAnswersCount));
                _item.setWrongAnswersCount(_cursor.getInt(_cursorIndexOfWrongAnswersCount));
                _item.setStoppedQuestionIndex(_cursor.getInt(_cursorIndexOfStoppedQuestionIndex));
                _item.setCreationTime(_cursor.getLong(_cursorIndexOfCreationTime));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
