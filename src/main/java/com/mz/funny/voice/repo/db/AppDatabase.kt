/*
 * Declares the Room database over four entity tables and hands out one shared instance.
 * getInstance builds it lazily on first call, and every DAO taken from that instance works on the
 * same database file.
 */
package com.mz.funny.voice.repo.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.mz.funny.voice.repo.db.table.changermodel.ChangerModel
import com.mz.funny.voice.repo.db.table.changermodel.ChangerModelDao
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModelDao
import com.mz.funny.voice.repo.db.table.voicecategory.VoiceCategoryDao
import com.mz.funny.voice.repo.db.table.voicecategory.VoiceCategoryItem
import com.mz.funny.voice.repo.db.table.voicepacket.VoicePacketBean
import com.mz.funny.voice.repo.db.table.voicepacket.VoicePacketDao

@Database(
    entities = [VoicePacketBean::class,
        ChangerModel::class,
        VoiceCategoryItem::class,
        FloatModel::class
    ],
    version = 2
)
abstract class AppDatabase : RoomDatabase() {
    /**
     * 语音包的数据库参数管理
     */
    abstract fun voicePacketDao(): VoicePacketDao

    /**
     * 变声器的数据库参数管理
     */
    abstract fun changerModelDao(): ChangerModelDao

    /**
     * 语音库分类
     */
    abstract fun voiceCategoryDao(): VoiceCategoryDao

    /**
     * 浮窗
     */
    abstract fun floatModelDao(): FloatModelDao

    companion object {
        /**
         * Name of the database file on disk; changing it opens a fresh, empty database instead of
         * the existing one.
         */
        private const val DATABASE_NAME = "default_db"

        /**
         * Volatile so a thread reading outside the lock sees the instance another thread has fully
         * set.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // Double-checked: the unlocked read skips locking once built, and the second read
            // inside the lock stops two first callers from each building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                DATABASE_NAME
            )
                .addCallback(object : RoomDatabase.Callback() {
                }).build()
        }
    }
}
