package dorrotro.galnoto.com.apprater.persistance;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DayDao {

    /** Inserts a new day (uId 0) or replaces the row with the same uId. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DayTable day);

    @Query("SELECT * FROM DayTable ORDER BY uId")
    List<DayTable> getAll();

    @Query("SELECT * FROM DayTable WHERE epoch_time = :epochTime LIMIT 1")
    DayTable getDay(String epochTime);

    @Query("DELETE FROM DayTable WHERE CAST(epoch_time AS INTEGER) < :epochTime")
    int deleteOlderThan(long epochTime);

    @Query("DELETE FROM DayTable")
    void deleteAll();

}
