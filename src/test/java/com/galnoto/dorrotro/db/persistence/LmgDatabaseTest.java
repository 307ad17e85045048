package com.galnoto.dorrotro.db.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.db.entity.Favourites;
import com.galnoto.dorrotro.db.entity.SavedNotification;
import com.galnoto.dorrotro.db.model.LmgMigrationModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's own database: favourites and saved notifications kept across its migrations. */
@RunWith(RobolectricTestRunner.class)
public class LmgDatabaseTest {

    private static final String NOTIFICATIONS_V1 = "CREATE TABLE `saved_notifications_table` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` TEXT, `title` TEXT, `description` TEXT, `image_url` TEXT, `link_url` TEXT, `additional_data` TEXT, `read_status` INTEGER NOT NULL, `country` TEXT, `language` TEXT, `received_time` INTEGER NOT NULL)";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        resetInstance();
        AppConfig.migrationModels = null;
    }

    @After
    public void tearDown() throws Exception {
        resetInstance();
        AppConfig.migrationModels = null;
        worker.shutdownNow();
    }

    @Test
    public void keepsSavedNotificationsFromVersion1AndFavouritesAfterMigrating() throws Exception {
        SQLiteDatabase old = oldDatabase(1);
        old.execSQL(NOTIFICATIONS_V1);
        ContentValues row = new ContentValues();
        row.put("notification_id", "n-1");
        row.put("title", "Sale starts");
        row.put("read_status", 0);
        row.put("received_time", 1000L);
        old.insert("saved_notifications_table", null, row);
        old.close();

        LmgDatabase database = LmgDatabase.getInstance(context);
        List<SavedNotification> notifications = onWorker(() -> {
            SavedNotification later = new SavedNotification();
            later.notificationId = "n-2";
            later.title = "New arrivals";
            later.readStatus = true;
            later.receivedTime = 2000L;
            database.getNotificationDao().insert(later);
            return database.getNotificationDao().getAll();
        });
        List<Favourites> favourites = onWorker(() -> {
            database.getFavouritesDao().insert(new Favourites("1000123"));
            return database.getFavouritesDao().getAll();
        });

        assertEquals(2, notifications.size());
        assertEquals("New arrivals", notifications.get(0).title);
        assertTrue(notifications.get(0).readStatus);
        assertEquals("Sale starts", notifications.get(1).title);
        assertFalse(notifications.get(1).readStatus);
        assertEquals(1, favourites.size());
        assertEquals("1000123", favourites.get(0).productCode);
    }

    @Test
    public void configuredMigrationModelsReplaceTheBuiltInOnes() throws Exception {
        SQLiteDatabase old = oldDatabase(2);
        old.execSQL(NOTIFICATIONS_V1);
        old.close();
        LmgMigrationModel model = new LmgMigrationModel();
        model.startVersion = 2;
        model.endVersion = 4;
        model.queriesList = Arrays.asList(
                "CREATE TABLE favourites_table (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, product_code TEXT NOT NULL)",
                "INSERT INTO favourites_table (product_code) VALUES ('kept-by-migration')");
        AppConfig.migrationModels = Arrays.asList(model);

        LmgDatabase database = LmgDatabase.getInstance(context);
        List<Favourites> favourites = onWorker(() -> database.getFavouritesDao().getAll());

        assertEquals(1, favourites.size());
        assertEquals("kept-by-migration", favourites.get(0).productCode);
    }

    @Test
    public void aMigrationThatLeavesATableOutIsRefused() throws Exception {
        // Version 2 without favourites: the built-in 2 -> 4 migration adds nothing, so Room's check fails.
        SQLiteDatabase old = oldDatabase(2);
        old.execSQL(NOTIFICATIONS_V1);
        old.close();

        LmgDatabase database = LmgDatabase.getInstance(context);
        try {
            onWorker(() -> database.getFavouritesDao().getAll());
            fail("the database opened with a table missing");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
            assertTrue(e.getCause().getMessage().contains("favourites_table"));
        }
    }

    private SQLiteDatabase oldDatabase(int version) {
        File file = context.getDatabasePath("LmgDatabase");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.setVersion(version);
        return db;
    }

    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }

    private static void resetInstance() throws Exception {
        Field instance = LmgDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        LmgDatabase open = (LmgDatabase) instance.get(null);
        if (open != null) {
            open.close();
        }
        instance.set(null, null);
    }
}
