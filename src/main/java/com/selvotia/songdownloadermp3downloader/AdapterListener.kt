package com.selvotia.songdownloadermp3downloader

/** What a MultiTypeAdapter hands its row events to. */
interface AdapterListener
