/*
 * Reads and writes FloatModel rows; every query filters by voiceCategoryType.
 */
package com.mz.funny.voice.repo.db.table.floatmodel

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface FloatModelDao {
    /**
     * REPLACE acts only on a primary-key clash: a model with id 0 gets a new id, while an existing
     * id overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(floatModel: FloatModel)

    /**
     * Returns null if nothing matches; if several rows match, the first one is returned.
     */
    @Query("SELECT * FROM FloatModel WHERE mVoiceId = :mVoiceId AND voiceCategoryType = :voiceCategoryType")
    suspend fun queryFloatModel(mVoiceId: Long, voiceCategoryType: Int): FloatModel?

    @Query("SELECT * FROM FloatModel WHERE localPath = :localPath AND voiceCategoryType = :voiceCategoryType")
    suspend fun queryFloatModel(localPath: String, voiceCategoryType: Int): FloatModel?

    @Query("SELECT * FROM FloatModel WHERE voiceCategoryType = :voiceCategoryType")
    suspend fun queryVoiceAllByType(voiceCategoryType: Int): List<FloatModel>

    /**
     * Update and delete match the row by id, so the model must carry its stored id.
     */
    @Update
    suspend fun update(floatModel: FloatModel)

    @Delete
    suspend fun delete(floatModel: FloatModel)

    /**
     * Not a suspend function, so it runs on the calling thread, and Room rejects it on the main
     * thread.
     */
    @Query("SELECT COUNT(*) FROM FloatModel WHERE voiceCategoryType = :voiceCategoryType")
    fun getCount(voiceCategoryType: Int): Int?
}
