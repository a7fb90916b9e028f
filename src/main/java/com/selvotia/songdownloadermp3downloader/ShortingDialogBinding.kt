package com.selvotia.songdownloadermp3downloader

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** View binding of shorting_dialog. */
class ShortingDialogBinding(
    val root: LinearLayout,
    val imgClose: ImageView,
    val imgSort1: ImageView,
    val imgSort2: ImageView,
    val imgSort3: ImageView,
    val imgSort4: ImageView,
    val imgSort5: ImageView,
    val imgSort6: ImageView,
    val layDone: LinearLayout,
    val layFromAz: LinearLayout,
    val layFromZa: LinearLayout,
    val laySortDate: LinearLayout,
    val laySortLength: LinearLayout,
    val laySortName: LinearLayout,
    val laySortSize: LinearLayout,
    val sortLay1: LinearLayout,
    val sortLay2: LinearLayout,
    val sortLay3: LinearLayout,
    val sortLay4: LinearLayout,
    val sortTxt1: TextView,
    val sortTxt2: TextView,
    val sortTxt3: TextView,
    val sortTxt4: TextView,
    val sortTxt5: TextView,
    val sortTxt6: TextView
)
