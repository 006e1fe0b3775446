/*
 * Room database holding the MediaParams table at schema version 1, without exporting the schema;
 * Room generates the implementation and the DAO getter.
 */
package com.fenrinor.player.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fenrinor.player.been.MediaParams;

/**
 * The player's database of known video sizes and lengths.
 */
@Database(entities = {MediaParams.class}, version = 1, exportSchema = false)
public abstract class MediaDataBase extends RoomDatabase {

    public abstract MediaDao getMediaDao();
}
