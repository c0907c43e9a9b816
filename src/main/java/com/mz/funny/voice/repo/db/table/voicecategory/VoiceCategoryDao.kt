/*
 * Stores second-level category items grouped under a first-level categoryName.
 */
package com.mz.funny.voice.repo.db.table.voicecategory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VoiceCategoryDao {
    /**
     * Items with id 0 always get new ids, so REPLACE never merges by name; repeating a batch
     * duplicates rows unless deleteByCategory clears them first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<VoiceCategoryItem>)

    @Query("SELECT * FROM VoiceCategoryItem WHERE categoryName = :firstCategory AND childName = :secondCategory")
    suspend fun queryItemByName(
        firstCategory: String,
        secondCategory: String
    ): VoiceCategoryItem?

    @Query("SELECT * FROM VoiceCategoryItem WHERE categoryName = :category")
    suspend fun queryByCategory(category: String): List<VoiceCategoryItem>?

    @Query("DELETE FROM VoiceCategoryItem WHERE categoryName = :category")
    suspend fun deleteByCategory(category: String)

}
