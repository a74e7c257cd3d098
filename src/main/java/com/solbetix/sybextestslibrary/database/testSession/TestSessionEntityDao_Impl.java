/*
 * Implements the test-session store on a Room database, with one write and four read queries over
 * the TestSessions table. save sends an entity through the insertion adapter built in the
 * constructor, inside a transaction. Each reader acquires a pooled query, walks a cursor and
 * copies columns into entities or tuples, then closes the cursor and releases the query in
 * finally. HasAnswerIds is stored as 1 or 0 and read back as nonzero-is-true.
 */
package com.solbetix.sybextestslibrary.database.testSession;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class TestSessionEntityDao_Impl implements TestSessionEntityDao {
  /**
   * Database handle shared by every method; all queries and the save transaction run through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every save; it binds a TestSessionEntity onto the
   * prepared insert statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTestSessionEntity;

  public TestSessionEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestSessionEntity = new EntityInsertionAdapter<TestSessionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity still holding id 0 is not stored
        // under key 0, while a nonzero id that collides with an existing row makes OR REPLACE
        // overwrite that row.
        return "INSERT OR REPLACE INTO `TestSessions`(`TestSessionId`,`HasAnswerIds`,`UserSession`,`TestTakingTime`,`Percents`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestSessionEntity value) {
        // Parameter positions follow the column list in createQuery: 1 id, 2 flag, 3 JSON, 4 time,
        // 5 percents; changing one side without the other puts values in the wrong columns.
        stmt.bindLong(1, value.getTestSessionId());
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0; the read methods
        // reverse this with != 0.
        _tmp = value.getHasAnswerIds() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // A null JSON string is bound as SQL NULL, which allSessions and lastSavedSession later
        // read back as null through getString.
        if (value.getSessionJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionJson());
        }
        stmt.bindLong(4, value.getTakingTimeMilliseconds());
        stmt.bindLong(5, value.getPercentsResult());
      }
    };
  }

  @Override
  public void save(TestSessionEntity testSession) {
    // endTransaction in finally commits only if setTransactionSuccessful was reached, so an
    // exception from insert rolls the row back and still ends the transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTestSessionEntity.insert(testSession);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TestSessionEntityTuple> allSessionsWithoutJsonSession() {
    // Leaves out HasAnswerIds and UserSession so listing sessions does not load each stored JSON
    // string; the tuple gets only id, time and percents.
    final String _sql = "SELECT TestSessionId, TestTakingTime, Percents  FROM  TestSessions";
    // acquire takes a statement from Room's pool with 0 bind arguments; the finally block releases
    // it after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before the loop; getColumnIndexOrThrow throws if
      // the result lacks a column.
      final int _cursorIndexOfTestSessionId = _cursor.getColumnIndexOrThrow("TestSessionId");
      final int _cursorIndexOfTakingTimeMilliseconds = _cursor.getColumnIndexOrThrow("TestTakingTime");
      final int _cursorIndexOfPercentsResult = _cursor.getColumnIndexOrThrow("Percents");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<TestSessionEntityTuple> _result = new ArrayList<TestSessionEntityTuple>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TestSessionEntityTuple _item;
        _item = new TestSessionEntityTuple();
        final int _tmpTestSessionId;
        _tmpTestSessionId = _cursor.getInt(_cursorIndexOfTestSessionId);
        _item.setTestSessionId(_tmpTestSessionId);
        final long _tmpTakingTimeMilliseconds;
        _tmpTakingTimeMilliseconds = _cursor.getLong(_cursorIndexOfTakingTimeMilliseconds);
        _item.setTakingTimeMilliseconds(_tmpTakingTimeMilliseconds);
        final int _tmpPercentsResult;
        _tmpPercentsResult = _cursor.getInt(_cursorIndexOfPercentsResult);
        _item.setPercentsResult(_tmpPercentsResult);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TestSessionEntity> allSessions() {
    // Same cursor walk as the tuple query, but over all five columns, so each entity carries its
    // JSON.
    final String _sql = "SELECT * FROM TestSessions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTestSessionId = _cursor.getColumnIndexOrThrow("TestSessionId");
      final int _cursorIndexOfHasAnswerIds = _cursor.getColumnIndexOrThrow("HasAnswerIds");
      final int _cursorIndexOfSessionJson = _cursor.getColumnIndexOrThrow("UserSession");
      final int _cursorIndexOfTakingTimeMilliseconds = _cursor.getColumnIndexOrThrow("TestTakingTime");
      final int _cursorIndexOfPercentsResult = _cursor.getColumnIndexOrThrow("Percents");
      final List<TestSessionEntity> _result = new ArrayList<TestSessionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TestSessionEntity _item;
        _item = new TestSessionEntity();
        final int _tmpTestSessionId;
        _tmpTestSessionId = _cursor.getInt(_cursorIndexOfTestSessionId);
        _item.setTestSessionId(_tmpTestSessionId);
        final boolean _tmpHasAnswerIds;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasAnswerIds);
        // Any nonzero stored value reads as true, matching the 1 or 0 written by bind.
        _tmpHasAnswerIds = _tmp != 0;
        _item.setHasAnswerIds(_tmpHasAnswerIds);
        final String _tmpSessionJson;
        // getString returns null for a NULL column, so a session saved with null JSON comes back
        // with null.
        _tmpSessionJson = _cursor.getString(_cursorIndexOfSessionJson);
        _item.setSessionJson(_tmpSessionJson);
        final long _tmpTakingTimeMilliseconds;
        _tmpTakingTimeMilliseconds = _cursor.getLong(_cursorIndexOfTakingTimeMilliseconds);
        _item.setTakingTimeMilliseconds(_tmpTakingTimeMilliseconds);
        final int _tmpPercentsResult;
        _tmpPercentsResult = _cursor.getInt(_cursorIndexOfPercentsResult);
        _item.setPercentsResult(_tmpPercentsResult);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String sessionJsonWith(String sessionId) {
    // LIKE compares the id column as text, so sessionId "12" matches the row with TestSessionId
    // 12; a % or _ in sessionId acts as a wildcard.
    final String _sql = "SELECT UserSession FROM TestSessions WHERE TestSessionId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id is bound as NULL; comparing with LIKE NULL is never true, so no row matches and
    // the method returns null.
    if (sessionId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, sessionId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Only the first matching row is read; column 0 is UserSession, the sole selected column,
      // and no match gives null.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TestSessionEntity lastSavedSession() {
    // Picks the row with the largest TestTakingTime, which is not necessarily the row inserted
    // last; rows tied on time come back in no set order.
    final String _sql = "SELECT * FROM TestSessions ORDER BY TestTakingTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTestSessionId = _cursor.getColumnIndexOrThrow("TestSessionId");
      final int _cursorIndexOfHasAnswerIds = _cursor.getColumnIndexOrThrow("HasAnswerIds");
      final int _cursorIndexOfSessionJson = _cursor.getColumnIndexOrThrow("UserSession");
      final int _cursorIndexOfTakingTimeMilliseconds = _cursor.getColumnIndexOrThrow("TestTakingTime");
      final int _cursorIndexOfPercentsResult = _cursor.getColumnIndexOrThrow("Percents");
      final TestSessionEntity _result;
      // An empty table leaves the cursor with no first row, so the method returns null instead of
      // an entity.
      if(_cursor.moveToFirst()) {
        _result = new TestSessionEntity();
        final int _tmpTestSessionId;
        _tmpTestSessionId = _cursor.getInt(_cursorIndexOfTestSessionId);
        _result.setTestSessionId(_tmpTestSessionId);
        final boolean _tmpHasAnswerIds;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasAnswerIds);
        _tmpHasAnswerIds = _tmp != 0;
        _result.setHasAnswerIds(_tmpHasAnswerIds);
        final String _tmpSessionJson;
        _tmpSessionJson = _cursor.getString(_cursorIndexOfSessionJson);
        _result.setSessionJson(_tmpSessionJson);
        final long _tmpTakingTimeMilliseconds;
        _tmpTakingTimeMilliseconds = _cursor.getLong(_cursorIndexOfTakingTimeMilliseconds);
        _result.setTakingTimeMilliseconds(_tmpTakingTimeMilliseconds);
        final int _tmpPercentsResult;
        _tmpPercentsResult = _cursor.getInt(_cursorIndexOfPercentsResult);
        _result.setPercentsResult(_tmpPercentsResult);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
