package dorrotro.galnoto.com.apprater.persistance;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row per calendar day: the start of the day (epoch millis, as text)
 * and the number of app launches recorded on that day (as text).
 */
@Entity(tableName = "DayTable")
public class DayTable {

    @PrimaryKey(autoGenerate = true)
    public int uId;

    @ColumnInfo(name = "app_launch_count")
    public String appLaunchCount;

    @ColumnInfo(name = "epoch_time")
    public String epochTime;

    public DayTable() {
    }

    public DayTable(long epochTime, int appLaunchCount) {
        this.epochTime = String.valueOf(epochTime);
        this.appLaunchCount = String.valueOf(appLaunchCount);
    }

    public long getEpochTime() {
        return parse(epochTime);
    }

    public int getAppLaunchCount() {
        return (int) parse(appLaunchCount);
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
