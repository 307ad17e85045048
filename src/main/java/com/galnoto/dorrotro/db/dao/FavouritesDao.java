package com.galnoto.dorrotro.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galnoto.dorrotro.db.entity.Favourites;

import java.util.List;

@Dao
public interface FavouritesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Favourites favourite);

    @Query("SELECT * FROM favourites_table ORDER BY ID")
    List<Favourites> getAll();
}
