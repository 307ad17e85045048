/*
 * Provides one shared Room database per process, with access to two DAOs. getInstance builds it
 * once under a class lock. The first call fixes which migrations are used. Migrations come from
 * AppConfig.migrationModels when that list has entries, and otherwise from three fixed migrations
 * that all end at version 4. Later changes to AppConfig.migrationModels do not affect an instance
 * that has already been built.
 */
package com.galnoto.dorrotro.db.persistence;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.db.dao.FavouritesDao;
import com.galnoto.dorrotro.db.dao.NotificationDao;
import com.galnoto.dorrotro.db.model.LmgMigrationModel;
import com.galnoto.dorrotro.utils.ListUtils;

public abstract class LmgDatabase extends RoomDatabase {

    /**
     * Volatile so that the unlocked first null check in getInstance never sees a partly built
     * instance.
     */
    private static volatile LmgDatabase INSTANCE;

    private static String DATABASE_NAME = "LmgDatabase";

    public abstract NotificationDao getNotificationDao();

    public abstract FavouritesDao getFavouritesDao();

    /**
     * Passing any Context is fine, because only its application context is kept, which keeps an
     * activity from being held by the singleton.
     */
    public static LmgDatabase getInstance(final Context context) {
        if (INSTANCE == null) {
            synchronized (LmgDatabase.class) {
                if (INSTANCE == null) {
                    Migration[] migrations = buildMigrations();
                    // buildMigrations returns null only when the configured list is null or empty.
                    // A non-empty list replaces all three fixed migrations rather than adding to
                    // them.
                    if (migrations != null) {
                        INSTANCE = Room.databaseBuilder(context.getApplicationContext(), LmgDatabase.class, DATABASE_NAME).addMigrations(migrations).build();
                    } else {
                        INSTANCE = Room.databaseBuilder(context.getApplicationContext(), LmgDatabase.class, DATABASE_NAME).addMigrations(MIGRATION_1_4, MIGRATION_2_4, MIGRATION_3_4).build();
                    }
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Upgrades from version 1 only create favourites_table. Its columns match what the schema
     * check expects for that table.
     */
    public static final Migration MIGRATION_1_4 = new Migration(1, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE favourites_table (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, product_code TEXT NOT NULL);");
        }
    };

    /**
     * Does nothing, so a version 2 database must already have the version 4 tables, or the schema
     * check after migration fails.
     */
    public static final Migration MIGRATION_2_4 = new Migration(2, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    /*
    Builds migrations from the configured migration models; returns null when none are configured.
     */
    private static Migration[] buildMigrations() {
        Migration[] migrations = null;
        if (!ListUtils.isNullOrEmpty(AppConfig.migrationModels)) {
            // The array keeps the config order. For example, two models give an array of length 2,
            // filled at indexes 0 and 1.
            migrations = new Migration[AppConfig.migrationModels.size()];
            for (int i = 0; i < AppConfig.migrationModels.size(); i++) {
                final LmgMigrationModel model = AppConfig.migrationModels.get(i);
                // model is a fresh final local on each pass, so each Migration runs its own
                // model's queries.
                Migration migration = new Migration(model.startVersion, model.endVersion) {
                    @Override
                    public void migrate(SupportSQLiteDatabase database) {
                        // A model with a null or empty query list gives a migration that runs no
                        // SQL and only moves the version forward.
                        if (!ListUtils.isNullOrEmpty(model.queriesList)) {
                            for (String query : model.queriesList) {
                                database.execSQL(query);
                            }
                        }
                    }
                };
                migrations[i] = migration;
            }
        }
        return migrations;
    }
}
