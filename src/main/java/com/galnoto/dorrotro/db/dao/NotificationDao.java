package com.galnoto.dorrotro.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galnoto.dorrotro.db.entity.SavedNotification;

import java.util.List;

@Dao
public interface NotificationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(SavedNotification notification);

    @Query("SELECT * FROM saved_notifications_table ORDER BY received_time DESC")
    List<SavedNotification> getAll();
}
