/*
 * Supplies the concrete Room database for schema version 4 with two tables. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops and validates those tables. The same delegate also
 * runs the registered callbacks on create and on open. clearAllTables empties both tables in one
 * transaction. The invalidation tracker watches the same two table names. Each DAO getter creates
 * its implementation lazily, once, under this object's lock.
 */
package com.galnoto.dorrotro.db.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galnoto.dorrotro.db.dao.FavouritesDao;
import com.galnoto.dorrotro.db.dao.FavouritesDao_Impl;
import com.galnoto.dorrotro.db.dao.NotificationDao;
import com.galnoto.dorrotro.db.dao.NotificationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class LmgDatabase_Impl extends LmgDatabase {
  /**
   * Volatile for the double-checked lazy creation in getNotificationDao. favouritesDao works the
   * same way for getFavouritesDao.
   */
  private volatile NotificationDao notificationDao;

  private volatile FavouritesDao favouritesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string is the same value that createAllTables writes into room_master_table.
    // RoomOpenHelper compares it with the stored row when the database opens, to detect a schema
    // that changed without a migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the expected columns in
        // validateMigration, or a fresh database would fail the check after a later migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `saved_notifications_table` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` TEXT, `title` TEXT, `description` TEXT, `image_url` TEXT, `link_url` TEXT, `additional_data` TEXT, `read_status` INTEGER NOT NULL, `country` TEXT, `language` TEXT, `received_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favourites_table` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_code` TEXT NOT NULL)");
        // The master table holds a single row at a fixed id, so INSERT OR REPLACE overwrites the
        // stored hash instead of adding rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"69a0c05ba380bf1e92bb49b861cd9001\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is left in place, so only the two entity tables are removed.
        _db.execSQL("DROP TABLE IF EXISTS `saved_notifications_table`");
        _db.execSQL("DROP TABLE IF EXISTS `favourites_table`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before user callbacks run, so
        // both see an open database.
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
        // Each expected column is given as name, type, not-null flag and primary-key position. ID
        // is key position 1, and every other column is 0.
        final HashMap<String, TableInfo.Column> _columnsSavedNotificationsTable = new HashMap<String, TableInfo.Column>(11);
        _columnsSavedNotificationsTable.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsSavedNotificationsTable.put("notification_id", new TableInfo.Column("notification_id", "TEXT", false, 0));
        _columnsSavedNotificationsTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSavedNotificationsTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSavedNotificationsTable.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
        _columnsSavedNotificationsTable.put("link_url", new TableInfo.Column("link_url", "TEXT", false, 0));
        _columnsSavedNotificationsTable.put("additional_data", new TableInfo.Column("additional_data", "TEXT", false, 0));
        _columnsSavedNotificationsTable.put("read_status", new TableInfo.Column("read_status", "INTEGER", true, 0));
        _columnsSavedNotificationsTable.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsSavedNotificationsTable.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsSavedNotificationsTable.put("received_time", new TableInfo.Column("received_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedNotificationsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedNotificationsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedNotificationsTable = new TableInfo("saved_notifications_table", _columnsSavedNotificationsTable, _foreignKeysSavedNotificationsTable, _indicesSavedNotificationsTable);
        // TableInfo.read describes the table as it actually exists. Any difference in a column,
        // foreign key or index throws, and the open fails with both descriptions shown.
        final TableInfo _existingSavedNotificationsTable = TableInfo.read(_db, "saved_notifications_table");
        if (! _infoSavedNotificationsTable.equals(_existingSavedNotificationsTable)) {
          throw new IllegalStateException("Migration didn't properly handle saved_notifications_table(com.galnoto.dorrotro.db.entity.SavedNotification).\n"
                  + " Expected:\n" + _infoSavedNotificationsTable + "\n"
                  + " Found:\n" + _existingSavedNotificationsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFavouritesTable = new HashMap<String, TableInfo.Column>(2);
        _columnsFavouritesTable.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        // Not-null here matches the TEXT NOT NULL declared by MIGRATION_1_4 and by
        // createAllTables.
        _columnsFavouritesTable.put("product_code", new TableInfo.Column("product_code", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouritesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouritesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouritesTable = new TableInfo("favourites_table", _columnsFavouritesTable, _foreignKeysFavouritesTable, _indicesFavouritesTable);
        final TableInfo _existingFavouritesTable = TableInfo.read(_db, "favourites_table");
        if (! _infoFavouritesTable.equals(_existingFavouritesTable)) {
          throw new IllegalStateException("Migration didn't properly handle favourites_table(com.galnoto.dorrotro.db.entity.Favourites).\n"
                  + " Expected:\n" + _infoFavouritesTable + "\n"
                  + " Found:\n" + _existingFavouritesTable);
        }
      }
    }, "69a0c05ba380bf1e92bb49b861cd9001", "cb6547f7880f33a0c94f2b2924a07d72");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper, so the database name and the callbacks
    // above travel with it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. If either fails, setTransactionSuccessful is skipped
      // and endTransaction in finally rolls both back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `saved_notifications_table`");
      _db.execSQL("DELETE FROM `favourites_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the table names in createAllTables for change notifications to reach
    // observers.
    return new InvalidationTracker(this, "saved_notifications_table","favourites_table");
  }

  @Override
  public NotificationDao getNotificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      // Locks on this object, the same lock getFavouritesDao uses. A second check inside the lock
      // stops two threads from each creating an implementation.
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDao_Impl(this);
        }
        return notificationDao;
      }
    }
  }

  @Override
  public FavouritesDao getFavouritesDao() {
    if (favouritesDao != null) {
      return favouritesDao;
    } else {
      synchronized(this) {
        if(favouritesDao == null) {
          favouritesDao = new FavouritesDao_Impl(this);
        }
        return favouritesDao;
      }
    }
  }
}
