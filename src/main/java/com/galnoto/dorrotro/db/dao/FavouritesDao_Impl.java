package com.galnoto.dorrotro.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galnoto.dorrotro.db.entity.Favourites;

import java.util.ArrayList;
import java.util.List;

public final class FavouritesDao_Impl implements FavouritesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Favourites> __insertionAdapterOfFavourites;

  public FavouritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavourites = new EntityInsertionAdapter<Favourites>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `favourites_table` (`ID`,`product_code`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Favourites value) {
        stmt.bindLong(1, value.id);
        stmt.bindString(2, value.productCode);
      }
    };
  }

  @Override
  public long insert(final Favourites favourite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFavourites.insertAndReturnId(favourite);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Favourites> getAll() {
    final String _sql = "SELECT * FROM favourites_table ORDER BY ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final List<Favourites> _result = new ArrayList<Favourites>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Favourites _item = new Favourites(_cursor.getString(_cursorIndexOfProductCode));
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
