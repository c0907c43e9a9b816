/*
 * Exposes the four DAOs of the shared AppDatabase; every DbRepository, whatever Context it gets,
 * wraps the same singleton, so data written through one is seen by all.
 */
package com.mz.funny.voice.repo.db

import android.content.Context
import com.mz.funny.voice.repo.IRepository
import com.mz.funny.voice.repo.db.table.changermodel.ChangerModelDao
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModelDao
import com.mz.funny.voice.repo.db.table.voicecategory.VoiceCategoryDao
import com.mz.funny.voice.repo.db.table.voicepacket.VoicePacketDao

class DbRepository(context: Context) : IRepository {
    /**
     * Fetched at construction, so the first DbRepository created triggers the database build.
     */
    private val appDatabase: AppDatabase = AppDatabase.getInstance(context)

    override fun init() {
    }

    // 获取 VoicePacketDao 实例
    fun voicePacketDao(): VoicePacketDao {
        return appDatabase.voicePacketDao()
    }

    // 获取 ChangerModelDao 实例
    fun changerModelDao(): ChangerModelDao {
        return appDatabase.changerModelDao()
    }

    // 获取 VoiceCategoryDao实例
    fun voiceCategoryDao(): VoiceCategoryDao {
        return appDatabase.voiceCategoryDao()
    }

    // 获取 FloatModelDao 实例
    fun floatModelDao(): FloatModelDao {
        return appDatabase.floatModelDao()
    }
}
