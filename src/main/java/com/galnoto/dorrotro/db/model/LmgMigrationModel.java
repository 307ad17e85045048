package com.galnoto.dorrotro.db.model;

import java.util.List;

/** A configured migration of LmgDatabase: the SQL that takes it from startVersion to endVersion. */
public class LmgMigrationModel {

    public int startVersion;

    public int endVersion;

    public List<String> queriesList;
}
