package com.galnoto.dorrotro.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galnoto.dorrotro.db.entity.SavedNotification;

import java.util.ArrayList;
import java.util.List;

public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SavedNotification> __insertionAdapterOfSavedNotification;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedNotification = new EntityInsertionAdapter<SavedNotification>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `saved_notifications_table` (`ID`,`notification_id`,`title`,`description`,`image_url`,`link_url`,`additional_data`,`read_status`,`country`,`language`,`received_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SavedNotification value) {
        stmt.bindLong(1, value.id);
        bindText(stmt, 2, value.notificationId);
        bindText(stmt, 3, value.title);
        bindText(stmt, 4, value.description);
        bindText(stmt, 5, value.imageUrl);
        bindText(stmt, 6, value.linkUrl);
        bindText(stmt, 7, value.additionalData);
        stmt.bindLong(8, value.readStatus ? 1 : 0);
        bindText(stmt, 9, value.country);
        bindText(stmt, 10, value.language);
        stmt.bindLong(11, value.receivedTime);
      }
    };
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public long insert(final SavedNotification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSavedNotification.insertAndReturnId(notification);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SavedNotification> getAll() {
    final String _sql = "SELECT * FROM saved_notifications_table ORDER BY received_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SavedNotification> _result = new ArrayList<SavedNotification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SavedNotification _item = new SavedNotification();
        _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "ID"));
        _item.notificationId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id"));
        _item.title = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title"));
        _item.description = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description"));
        _item.imageUrl = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "image_url"));
        _item.linkUrl = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "link_url"));
        _item.additionalData = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "additional_data"));
        _item.readStatus = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "read_status")) != 0;
        _item.country = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "country"));
        _item.language = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "language"));
        _item.receivedTime = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "received_time"));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
