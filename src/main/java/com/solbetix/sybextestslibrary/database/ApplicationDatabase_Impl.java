/*
 * Room database implementation backing three tables (test sessions, practice sessions and the
 * active test session) and handing out one DAO per table. createOpenHelper builds an open helper
 * whose callback creates or drops the schema, checks after a migration that each table has the
 * expected columns, and on open records the database and starts invalidation tracking.
 * createInvalidationTracker lists the same three tables so observers learn of changes to them. The
 * DAO getters lazily build each DAO once and share it across threads, while clearAllTables wipes
 * every row inside one transaction.
 */
package com.solbetix.sybextestslibrary.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.solbetix.sybextestslibrary.database.activeSession.ActiveSessionEntityDao;
import com.solbetix.sybextestslibrary.database.activeSession.ActiveSessionEntityDao_Impl;
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntityDao;
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntityDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class ApplicationDatabase_Impl extends ApplicationDatabase {
  /**
   * Volatile, so a DAO published under the lock in the getters below is seen fully built by
   * threads that read it without locking.
   */
  private volatile TestSessionEntityDao _testSessionEntityDao;

  private volatile PracticeSessionsEntityDao _practiceSessionsEntityDao;

  private volatile ActiveSessionEntityDao _activeSessionEntityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version passed to the delegate; opening a file stored at an older version runs the
    // configured migrations and then validateMigration below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column lists here must stay in step with the expected TableInfo in validateMigration, or
        // a migrated database will fail that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TestSessions` (`TestSessionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `HasAnswerIds` INTEGER NOT NULL, `UserSession` TEXT NOT NULL, `TestTakingTime` INTEGER NOT NULL, `Percents` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PracticeSessions` (`SelectionType` TEXT NOT NULL, `IdSection` TEXT NOT NULL, `QuestionIds` TEXT NOT NULL, `AnsweredIds` TEXT NOT NULL, `CorrectAnswersCount` INTEGER NOT NULL, `WrongAnswersCount` INTEGER NOT NULL, `StoppedQuestion` INTEGER NOT NULL, `CreationTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActiveTestSession` (`Responses` TEXT NOT NULL, `QuestionsIds` TEXT NOT NULL, `StoppedQuestionIndex` INTEGER NOT NULL, `TotalTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Bookkeeping table holding the schema identity hash; the value written below is the same
        // string passed to RoomOpenHelper at the end of this call, which compares the two when the
        // database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"aa87bbe6ebb0fdd18f1e2865da16d346\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables and leaves room_master_table; used when migrations
        // may fall back to recreating the schema.
        _db.execSQL("DROP TABLE IF EXISTS `TestSessions`");
        _db.execSQL("DROP TABLE IF EXISTS `PracticeSessions`");
        _db.execSQL("DROP TABLE IF EXISTS `ActiveTestSession`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks registered on the database builder and is null when none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker sets up tracking on this
        // connection; the registered callbacks run last, so they see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes name, declared type, not-null flag and primary key position; 1 marks
        // TestSessionId as the sole key column, and 0 marks ordinary columns.
        final HashMap<String, TableInfo.Column> _columnsTestSessions = new HashMap<String, TableInfo.Column>(5);
        _columnsTestSessions.put("TestSessionId", new TableInfo.Column("TestSessionId", "INTEGER", true, 1));
        _columnsTestSessions.put("HasAnswerIds", new TableInfo.Column("HasAnswerIds", "INTEGER", true, 0));
        _columnsTestSessions.put("UserSession", new TableInfo.Column("UserSession", "TEXT", true, 0));
        _columnsTestSessions.put("TestTakingTime", new TableInfo.Column("TestTakingTime", "INTEGER", true, 0));
        _columnsTestSessions.put("Percents", new TableInfo.Column("Percents", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestSessions = new TableInfo("TestSessions", _columnsTestSessions, _foreignKeysTestSessions, _indicesTestSessions);
        // Reads the table's actual shape from the migrated file; any difference in columns, types,
        // nullability, keys, foreign keys or indices fails the equality test and aborts opening
        // with the expected and found descriptions.
        final TableInfo _existingTestSessions = TableInfo.read(_db, "TestSessions");
        if (! _infoTestSessions.equals(_existingTestSessions)) {
          throw new IllegalStateException("Migration didn't properly handle TestSessions(com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity).\n"
                  + " Expected:\n" + _infoTestSessions + "\n"
                  + " Found:\n" + _existingTestSessions);
        }
        final HashMap<String, TableInfo.Column> _columnsPracticeSessions = new HashMap<String, TableInfo.Column>(9);
        _columnsPracticeSessions.put("SelectionType", new TableInfo.Column("SelectionType", "TEXT", true, 0));
        _columnsPracticeSessions.put("IdSection", new TableInfo.Column("IdSection", "TEXT", true, 0));
        _columnsPracticeSessions.put("QuestionIds", new TableInfo.Column("QuestionIds", "TEXT", true, 0));
        _columnsPracticeSessions.put("AnsweredIds", new TableInfo.Column("AnsweredIds", "TEXT", true, 0));
        _columnsPracticeSessions.put("CorrectAnswersCount", new TableInfo.Column("CorrectAnswersCount", "INTEGER", true, 0));
        _columnsPracticeSessions.put("WrongAnswersCount", new TableInfo.Column("WrongAnswersCount", "INTEGER", true, 0));
        _columnsPracticeSessions.put("StoppedQuestion", new TableInfo.Column("StoppedQuestion", "INTEGER", true, 0));
        _columnsPracticeSessions.put("CreationTime", new TableInfo.Column("CreationTime", "INTEGER", true, 0));
        // Here the key is the last column, id; the columns sit in a map, so their position within
        // the CREATE statement does not affect the check.
        _columnsPracticeSessions.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPracticeSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPracticeSessions = new TableInfo("PracticeSessions", _columnsPracticeSessions, _foreignKeysPracticeSessions, _indicesPracticeSessions);
        final TableInfo _existingPracticeSessions = TableInfo.read(_db, "PracticeSessions");
        if (! _infoPracticeSessions.equals(_existingPracticeSessions)) {
          throw new IllegalStateException("Migration didn't properly handle PracticeSessions(com.solbetix.sybextestslibrary.database.PracticeSessionsEntity).\n"
                  + " Expected:\n" + _infoPracticeSessions + "\n"
                  + " Found:\n" + _existingPracticeSessions);
        }
        final HashMap<String, TableInfo.Column> _columnsActiveTestSession = new HashMap<String, TableInfo.Column>(5);
        _columnsActiveTestSession.put("Responses", new TableInfo.Column("Responses", "TEXT", true, 0));
        _columnsActiveTestSession.put("QuestionsIds", new TableInfo.Column("QuestionsIds", "TEXT", true, 0));
        _columnsActiveTestSession.put("StoppedQuestionIndex", new TableInfo.Column("StoppedQuestionIndex", "INTEGER", true, 0));
        _columnsActiveTestSession.put("TotalTime", new TableInfo.Column("TotalTime", "INTEGER", true, 0));
        _columnsActiveTestSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveTestSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveTestSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveTestSession = new TableInfo("ActiveTestSession", _columnsActiveTestSession, _foreignKeysActiveTestSession, _indicesActiveTestSession);
        final TableInfo _existingActiveTestSession = TableInfo.read(_db, "ActiveTestSession");
        if (! _infoActiveTestSession.equals(_existingActiveTestSession)) {
          throw new IllegalStateException("Migration didn't properly handle ActiveTestSession(com.solbetix.sybextestslibrary.database.activeSession.ActiveSessionEntity).\n"
                  + " Expected:\n" + _infoActiveTestSession + "\n"
                  + " Found:\n" + _existingActiveTestSession);
        }
      }
    }, "aa87bbe6ebb0fdd18f1e2865da16d346", "864e11d24beb1a57138750c5194e07fc");
    // The helper takes the file name from the builder's configuration; a null name is how Room
    // opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
    .name(configuration.name)
    .callback(_openCallback)
    .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Table names must match the CREATE statements exactly, since changes are tracked by these
    // names.
    return new InvalidationTracker(this, "TestSessions","PracticeSessions","ActiveTestSession");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all; an exception skips
      // setTransactionSuccessful, so endTransaction rolls them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TestSessions`");
      _db.execSQL("DELETE FROM `PracticeSessions`");
      _db.execSQL("DELETE FROM `ActiveTestSession`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the deletes succeeded: a full WAL checkpoint writes pending pages back
      // to the main file, and VACUUM is tried only outside any enclosing transaction, since SQLite
      // refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TestSessionEntityDao testSessionEntityDao() {
    // Fast path without locking; on a miss the null check is repeated under the lock, so two
    // racing threads still build only one DAO instance.
    if (_testSessionEntityDao != null) {
      return _testSessionEntityDao;
    } else {
      synchronized(this) {
        if(_testSessionEntityDao == null) {
          _testSessionEntityDao = new TestSessionEntityDao_Impl(this);
        }
        return _testSessionEntityDao;
      }
    }
  }

  @Override
  public PracticeSessionsEntityDao practiceSessionsEntityDao() {
    // Same double-checked lazy creation as the test session DAO.
    if (_practiceSessionsEntityDao != null) {
      return _practiceSessionsEntityDao;
    } else {
      synchronized(this) {
        if(_practiceSessionsEntityDao == null) {
          _practiceSessionsEntityDao = new PracticeSessionsEntityDao_Impl(this);
        }
        return _practiceSessionsEntityDao;
      }
    }
  }

  @Override
  public ActiveSessionEntityDao activeSessionEntityDao() {
    // Same pattern again; each DAO is created with this database and is kept in its field for
    // later calls.
    if (_activeSessionEntityDao != null) {
      return _activeSessionEntityDao;
    } else {
      synchronized(this) {
        if(_activeSessionEntityDao == null) {
          _activeSessionEntityDao = new ActiveSessionEntityDao_Impl(this);
        }
        return _activeSessionEntityDao;
      }
    }
  }
}
