/*
 * Reads and writes ChangerModel rows keyed by the id the caller supplies.
 */
package com.mz.funny.voice.repo.db.table.changermodel

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChangerModelDao {
    /**
     * 添加或修改
     * @param model ChangerModel
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(model: ChangerModel)
    /**
     * Returns null when no row has this id; updateLockState below changes only lockState and does
     * nothing if the id is absent.
     */
    @Query("SELECT * FROM ChangerModel WHERE id = :id")
    suspend fun queryChangerModel(id: Int): ChangerModel?

    @Query("UPDATE ChangerModel SET lockState = :lockState WHERE id = :id")
    suspend fun updateLockState(id: Int, lockState: Int)
}
