/*
 * Central singleton that owns the database, network and preference repositories and builds
 * app-level queries on top of them. Callers get a repository by its class through getRepo, and
 * should call init once to set up all three. Record and ringtone reads remove database rows whose
 * audio file is gone. Category methods read the local cache first, fall back to the network and
 * save what they fetch.
 */
package com.mz.funny.voice.repo

import com.blankj.utilcode.util.FileUtils
import com.mz.funny.voice.init.App
import com.mz.funny.voice.page.floatwindow.FloatCategoryConstant
import com.mz.funny.voice.repo.db.DbRepository
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import com.mz.funny.voice.repo.db.table.voicecategory.VoiceCategoryItem
import com.mz.funny.voice.repo.net.NetRepository
import com.mz.funny.voice.repo.preference.PreRepository
import com.squareup.moshi.Moshi
import java.util.Locale
import java.util.Random

class AppRepository private constructor() {

    /**
     * Keyed by the repository class's fully qualified name, which is what getRepo looks up.
     */
    private val repositoryMap: HashMap<String, IRepository> = HashMap()

    val moshi: Moshi = Moshi.Builder().build()

    init {
        // Construction needs App.app to be set already, since every repository is built with it.
        repositoryMap[DbRepository::class.java.name] = DbRepository(App.app)
        repositoryMap[NetRepository::class.java.name] = NetRepository(App.app)
        repositoryMap[PreRepository::class.java.name] = PreRepository(App.app)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : IRepository> getRepo(cls: Class<T>): T {
        // Throws if cls is not one of the three registered classes; the unchecked cast holds
        // because each key maps to an instance of its own class.
        return repositoryMap[cls.name]!! as T
    }

    fun init() {
        // HashMap iteration order is not defined, so no repository's init may depend on another
        // having run first.
        for (value in repositoryMap.values) {
            value.init()
        }
    }

    suspend fun getRecordChangeData(): List<FloatModel> {
        val changeList = getRepo(DbRepository::class.java).floatModelDao().queryVoiceAllByType(FloatCategoryConstant.VOICE_FLOAT_RECORD)
        if (changeList.isEmpty()) {
            return emptyList()
        }
        val validList = ArrayList<FloatModel>()
        for (floatModel in changeList) {
            // Rows with an empty path or a missing file are deleted as a side effect, so reading
            // also prunes the table.
            if (floatModel.localPath.isNotEmpty() && FileUtils.isFileExists(floatModel.localPath)) {
                validList.add(floatModel)
            } else {
                getRepo(DbRepository::class.java).floatModelDao().delete(floatModel)
            }
        }
        return validList
    }

    suspend fun getRecordRingToneData(): List<FloatModel> {
        val ringtoneList = getRepo(DbRepository::class.java).floatModelDao().queryVoiceAllByType(FloatCategoryConstant.VOICE_FLOAT_RINGTONE)
        if (ringtoneList.isEmpty()) {
            return emptyList()
        }
        val validList = ArrayList<FloatModel>()
        for (floatModel in ringtoneList) {
            if (floatModel.localPath.isNotEmpty() && FileUtils.isFileExists(floatModel.localPath)) {
                validList.add(floatModel)
            } else {
                getRepo(DbRepository::class.java).floatModelDao().delete(floatModel)
            }
        }
        return validList
    }

    suspend fun getFavoriteVoiceData(): List<FloatModel> {
        return getRepo(DbRepository::class.java).floatModelDao().queryVoiceAllByType(FloatCategoryConstant.VOICE_FLOAT_COLLECT)
    }

    suspend fun pullVoiceCategoryData(id: Int, name: String): List<VoiceCategoryItem> {
        // The cache key joins id and name, e.g. id 3 and name "fun" give "3_fun".
        val key = String.format(Locale.SIMPLIFIED_CHINESE, "%d_%s", id, name)
        val dbRepo = getRepo(DbRepository::class.java)
        val voiceCategoryDao = dbRepo.voiceCategoryDao()
        val netRepo = getRepo(NetRepository::class.java)
        val voiceCategoryItems: List<VoiceCategoryItem> =
            voiceCategoryDao.queryByCategory(key) ?: ArrayList()
        if (voiceCategoryItems.isNotEmpty()) {
            // Bump each cached item's popularity by a small random amount
            for (voiceCategoryItem in voiceCategoryItems) {
                // nextInt(100) gives 0..99, so each read adds 0.00 to 0.99; e.g. a draw of 42 adds
                // 0.42.
                val popularityBump = Random().nextInt(100).toDouble() / 100f
                voiceCategoryItem.popularCount = voiceCategoryItem.popularCount + popularityBump
            }
            // Saves the bumped counts back so the increase persists across reads.
            voiceCategoryDao.insertAll(voiceCategoryItems)
            return voiceCategoryItems
        }
        val remoteList = netRepo.pullVoiceCategoryData(key)
        // On a cache miss, each remote entry gets a starting popularity of (0..899 + 200) / 100,
        // i.e. 2.00 to 10.99; a draw of 250 gives 4.5.
        val newList = remoteList.map {
            VoiceCategoryItem(
                0L,
                key,
                it.id,
                it.name,
                it.count,
                it.logo,
                it.size,
                (Random().nextInt(900) + 200).toDouble() / 100f
            )
        }
        voiceCategoryDao.insertAll(newList)
        return newList
    }

    suspend fun queryAndGetCategory(
        firstCategory: String,
        secondCategory: String
    ): VoiceCategoryItem? {
        val dbRepo = getRepo(DbRepository::class.java)
        val voiceCategoryDao = dbRepo.voiceCategoryDao()
        // A match on first and second category name returns without any network call.
        val existsCategory = voiceCategoryDao.queryItemByName(firstCategory, secondCategory)
        if (existsCategory != null) {
            return existsCategory
        }

        val netRepo = getRepo(NetRepository::class.java)
        // Here firstCategory itself is the request and storage key, not the id_name form used
        // above.
        val remoteList = netRepo.pullVoiceCategoryData(firstCategory)
        val items = remoteList.map {
            VoiceCategoryItem(
                0L,
                firstCategory,
                it.id,
                it.name,
                it.count,
                it.logo,
                it.size,
                (Random().nextInt(900) + 200).toDouble() / 100f
            )
        }
        voiceCategoryDao.insertAll(items)
        // All fetched items are stored, yet null is returned when none has a childName equal to
        // secondCategory.
        return items.find { it.childName == secondCategory }
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance: AppRepository by lazy { AppRepository() }

        @JvmStatic
        fun getInstance(): AppRepository {
            synchronized(this) {
                return instance
            }
        }
    }

}
