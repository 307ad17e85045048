/*
 * A Room database for the app rater, exposing its single DAO through getDayDao.
 */
package dorrotro.galnoto.com.apprater.persistance;

import androidx.room.RoomDatabase;

public abstract class AppRaterDatabase extends RoomDatabase {

    public abstract DayDao getDayDao();

}
