package com.galnoto.dorrotro.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A product the user keeps as a favourite, by its product code. */
@Entity(tableName = "favourites_table")
public class Favourites {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    public int id;

    @NonNull
    @ColumnInfo(name = "product_code")
    public String productCode;

    public Favourites(@NonNull String productCode) {
        this.productCode = productCode;
    }
}
