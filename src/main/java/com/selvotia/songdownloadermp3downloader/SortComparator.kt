/*
 * Builds a sort key for each item from the id, compares the two keys with Kotlin's compareValues,
 * and negates the result for descending ids.
 */
package com.selvotia.songdownloadermp3downloader

import com.selvotia.songdownloadermp3downloader.model.FolderModel

/**
 * The sort orders: folders (8-15) and songs (16-23), by name, date, size and length, each ascending (even id)
 * or descending (odd id).
 */
class SortComparator(val id: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        val order = compareKeys(key(first), key(second))
        return if (id % 2 == 0) order else -order
    }

    private fun key(item: Any?): Comparable<*>? {
        // Id 19 gives (19-8)%8 = 3, and 3/2 = 1, so it sorts by date, descending; ids 8 and 16
        // both give 0, which sorts by name.
        val kind = (id - 8) % 8 / 2
        if (item is FolderModel) {
            return when (kind) {
                0 -> item.folderName.lowercase()
                1 -> item.lastModified
                2 -> item.songs.sumOf { it.fileSize }
                else -> item.songs.sumOf { it.lengthInMilliSeconds }
            }
        }
        // A null item or any type other than FolderModel and SongInfo makes this cast throw.
        val song = item as SongInfo
        return when (kind) {
            0 -> song.displayName.orEmpty().lowercase()
            1 -> song.dateAdded
            2 -> song.fileSize
            else -> song.lengthInMilliSeconds
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun compareKeys(a: Comparable<*>?, b: Comparable<*>?): Int = compareValues(a as Comparable<Any>?, b as Comparable<Any>?)
}
