package com.galnoto.dorrotro.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A push notification kept on the device for the notification inbox. */
@Entity(tableName = "saved_notifications_table")
public class SavedNotification {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    public int id;

    @ColumnInfo(name = "notification_id")
    public String notificationId;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "description")
    public String description;

    @ColumnInfo(name = "image_url")
    public String imageUrl;

    @ColumnInfo(name = "link_url")
    public String linkUrl;

    @ColumnInfo(name = "additional_data")
    public String additionalData;

    @ColumnInfo(name = "read_status")
    public boolean readStatus;

    @ColumnInfo(name = "country")
    public String country;

    @ColumnInfo(name = "language")
    public String language;

    @ColumnInfo(name = "received_time")
    public long receivedTime;
}
