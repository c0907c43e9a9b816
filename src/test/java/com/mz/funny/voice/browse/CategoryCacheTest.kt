/*
 * Checks that pullVoiceCategoryData for class 1 first fetches its two children from the server and
 * stores them under the key 1_ plus the class name. With the server stopped, the same call must
 * then return the same ids from the database.
 */
package com.mz.funny.voice.browse

import com.mz.funny.voice.repo.AppRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryCacheTest : BrowseTestBase() {

    @Test
    fun pullVoiceCategoryDataFetchesFromServerOnceThenReadsTheDb() {
        val fromServer = runBlocking { AppRepository.getInstance().pullVoiceCategoryData(1, "游戏日常") }
        assertEquals(listOf("开黑语音", "胜利欢呼"), fromServer.map { it.childName })
        val stored = dbGet { voiceCategoryDao().queryByCategory("1_游戏日常")!! }
        assertEquals(2, stored.size)

        server.stop()
        val cached = runBlocking { AppRepository.getInstance().pullVoiceCategoryData(1, "游戏日常") }
        assertEquals(stored.map { it.id }, cached.map { it.id })
    }
}
