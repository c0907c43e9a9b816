/*
 * A fake media provider for tests, registered under MediaStore.AUTHORITY by install(), which must
 * run in a test before the code under test touches the media store. Queries return an empty cursor
 * with only _ID, every insert returns its uri with id 7, deletes and updates report 0 rows, and
 * every type is audio/mpeg.
 */
package com.mz.funny.voice.share

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric

/** Stands for the system media provider (authority "media"), which Robolectric doesn't have. */
class MediaStand : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.MediaColumns._ID))
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, 7)
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun getType(uri: Uri) = "audio/mpeg"

    companion object {
        fun install() = Robolectric.setupContentProvider(MediaStand::class.java, MediaStore.AUTHORITY)
    }
}
