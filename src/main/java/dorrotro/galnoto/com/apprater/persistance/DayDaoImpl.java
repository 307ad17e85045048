package dorrotro.galnoto.com.apprater.persistance;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DayDaoImpl implements DayDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DayTable> __insertionAdapterOfDayTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DayDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDayTable = new EntityInsertionAdapter<DayTable>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DayTable` (`uId`,`app_launch_count`,`epoch_time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DayTable value) {
        stmt.bindLong(1, value.uId);
        if (value.appLaunchCount == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appLaunchCount);
        }
        if (value.epochTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.epochTime);
        }
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM DayTable WHERE CAST(epoch_time AS INTEGER) < ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM DayTable";
      }
    };
  }

  @Override
  public long insert(final DayTable day) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDayTable.insertAndReturnId(day);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DayTable> getAll() {
    final String _sql = "SELECT * FROM DayTable ORDER BY uId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DayTable> _result = new ArrayList<DayTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DayTable getDay(final String epochTime) {
    final String _sql = "SELECT * FROM DayTable WHERE epoch_time = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (epochTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, epochTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return __entityFromCursor(_cursor);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteOlderThan(final long epochTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    _stmt.bindLong(1, epochTime);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  private static DayTable __entityFromCursor(final Cursor _cursor) {
    final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
    final int _cursorIndexOfAppLaunchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "app_launch_count");
    final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_time");
    final DayTable _item = new DayTable();
    _item.uId = _cursor.getInt(_cursorIndexOfUId);
    _item.appLaunchCount = _cursor.isNull(_cursorIndexOfAppLaunchCount) ? null : _cursor.getString(_cursorIndexOfAppLaunchCount);
    _item.epochTime = _cursor.isNull(_cursorIndexOfEpochTime) ? null : _cursor.getString(_cursorIndexOfEpochTime);
    return _item;
  }
}
