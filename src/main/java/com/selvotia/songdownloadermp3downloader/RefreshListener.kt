package com.selvotia.songdownloadermp3downloader

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.play.core.tasks.OnSuccessListener

/** A pull-to-refresh of a status tab (the tab is built again), or a Play Core success handed to a function. */
class RefreshListener private constructor(val owner: Any, val id: Int) : SwipeRefreshLayout.OnRefreshListener, OnSuccessListener<Any> {
    constructor(fragment: Fragment, id: Int) : this(fragment as Any, id)
    constructor(function: (Any) -> Unit, id: Int) : this(function as Any, id)

    override fun onRefresh() {
        val fragment = owner as Fragment
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any) {
        (owner as (Any) -> Unit)(result)
    }
}
