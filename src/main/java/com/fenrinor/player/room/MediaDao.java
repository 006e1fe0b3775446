/*
 * Room access contract for stored MediaParams rows, looked up by path.
 */
package com.fenrinor.player.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fenrinor.player.been.MediaParams;

@Dao
public interface MediaDao {

    /**
     * ABORT makes inserting a path that already exists throw, instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(MediaParams  mediaParams);

    /**
     * Returns null when no row has the given path.
     */
    @Query("SELECT * FROM mediaparams WHERE path=:path")
    MediaParams getMediaParams(String path);

}
