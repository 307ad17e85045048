/*
 * The Room implementation of AppRaterDatabase, backed by one table, DayTable, with an
 * autoincrement uId and two text columns, app_launch_count and epoch_time. createOpenHelper builds
 * the SQLite helper; its delegate creates, drops, validates and opens the version 1 schema.
 * clearAllTables empties DayTable inside a transaction, and getDayDao lazily creates one
 * DayDaoImpl that is then shared. The invalidation tracker watches DayTable, so observers hear
 * about writes to it.
 */
package dorrotro.galnoto.com.apprater.persistance;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class AppRaterDatabase_Impl extends AppRaterDatabase {
  /**
   * volatile so the unlocked first read in getDayDao sees a DAO that another thread has fully
   * built.
   */
  private volatile DayDao _dayDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. RoomOpenHelper checks the two hash strings passed after this delegate
    // against the value stored in room_master_table to detect a schema that does not match.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DayTable` (`uId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_launch_count` TEXT, `epoch_time` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps the master table at one row, so running this again overwrites
        // the hash instead of adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2b201b2eeb248316bef5401bcff50018\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DayTable`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking started before user callbacks run, so
        // queries those callbacks make see an open, tracked database.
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
        // The schema this code expects. The primary-key position is 1 for uId and 0 for columns
        // outside the key, and the boolean is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDayTable = new HashMap<String, TableInfo.Column>(3);
        _columnsDayTable.put("uId", new TableInfo.Column("uId", "INTEGER", true, 1));
        _columnsDayTable.put("app_launch_count", new TableInfo.Column("app_launch_count", "TEXT", false, 0));
        _columnsDayTable.put("epoch_time", new TableInfo.Column("epoch_time", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDayTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDayTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDayTable = new TableInfo("DayTable", _columnsDayTable, _foreignKeysDayTable, _indicesDayTable);
        final TableInfo _existingDayTable = TableInfo.read(_db, "DayTable");
        // Any difference in a column's type, nullability or key position, or in foreign keys or
        // indices, throws and stops the open. For example, a migration that left epoch_time as
        // INTEGER fails here.
        if (! _infoDayTable.equals(_existingDayTable)) {
          throw new IllegalStateException("Migration didn't properly handle DayTable(dorrotro.galnoto.com.apprater.persistance.Day).\n"
                  + " Expected:\n" + _infoDayTable + "\n"
                  + " Found:\n" + _existingDayTable);
        }
      }
    }, "2b201b2eeb248316bef5401bcff50018", "7205443bc3949cf5a7ac5a4efc589824");
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration sqliteConfig = builder.build();
    return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete blocks on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The transaction makes the delete all-or-nothing: if setTransactionSuccessful is not reached,
    // endTransaction in finally rolls it back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DayTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "DayTable");
  }

  @Override
  public DayDao getDayDao() {
    // Double-checked locking: the first check avoids the lock once the DAO exists, and the second,
    // inside the lock, stops two racing threads from each building one.
    if (_dayDao != null) {
      return _dayDao;
    } else {
      synchronized(this) {
        if(_dayDao == null) {
          _dayDao = new DayDaoImpl(this);
        }
        return _dayDao;
      }
    }
  }
}
