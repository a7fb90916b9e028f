package com.selvotia.songdownloadermp3downloader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** The intro's last page: Start leads to the home screen, or to the permissions first. */
class StartFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.intro_item3, container, false)
        view.findViewById<View>(R.id.txtStart).setOnClickListener(ClickHandler2(this, 5))
        return view
    }
}
