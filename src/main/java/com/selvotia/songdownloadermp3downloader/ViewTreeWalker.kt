package com.selvotia.songdownloadermp3downloader

import android.view.View
import android.view.ViewGroup

class ViewTreeWalker(private val rootGroup: ViewGroup) {
    // Lazily yields every descendant, each view before its own children
    fun walk(): Sequence<View> = sequence {
        for (i in 0 until rootGroup.childCount) {
            val view = rootGroup.getChildAt(i)
            yield(view)
            if (view is ViewGroup) {
                // Recursion nests one sequence per level, so nesting depth matches the view tree's
                // depth.
                yieldAll(ViewTreeWalker(rootGroup = view).walk())
            }
        }
    }
}
