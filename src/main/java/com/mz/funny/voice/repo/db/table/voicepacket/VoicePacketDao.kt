/*
 * Declares Room suspend operations on voice_packet: inserts that skip rows whose primary key
 * already exists, reads by id, by category or by collect time, and partial updates that change
 * only selected columns of the row with a given id.
 */
package com.mz.funny.voice.repo.db.table.voicepacket

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VoicePacketDao {

    /**
     * With IGNORE, a bean whose id already exists leaves the stored row untouched, so locally kept
     * counters survive a repeated insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(voicePacketBean: VoicePacketBean)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(voicePacketBean: List<VoicePacketBean>)

    @Delete
    suspend fun delete(voicePacketBean: VoicePacketBean)

    /**
     * Returns every row regardless of collectState, ordered by collectStateUpdateTime from newest
     * to oldest.
     */
    @Query("select * from voice_packet order by collectStateUpdateTime desc")
    suspend fun queryCollectAll(): List<VoicePacketBean>

    @Query("select * from voice_packet where id=:id")
    suspend fun queryById(id: Long): VoicePacketBean?

    @Query("select * from voice_packet where voiceCategory=:category order by id desc")
    suspend fun queryByCategory(category: String): List<VoicePacketBean>

    @Query("update voice_packet set pathLocal=:filePath, voiceTime=:fileTime where id=:id")
    suspend fun update(id: Long, filePath: String, fileTime: Long)

    @Query("update voice_packet set collectState=:collectState, collectCount=:collectCount, collectStateUpdateTime=:collectUpdateTime where id=:id")
    suspend fun updateCollect(id: Long, collectState: Int, collectCount: Int, collectUpdateTime: Long)

    @Query("update voice_packet set shareCount=:sharePeople where id=:id")
    suspend fun updateShare(id: Long, sharePeople: Int)
}
