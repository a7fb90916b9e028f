/*
 * Gson model of the more-apps reply, mapping the upper-case JSON keys "DATA" and "MESSAGE" onto
 * the list of entries and a message string.
 */
package com.selvotia.songdownloadermp3downloader.moregetdata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class More_app {
    /**
     * A reply without "DATA" leaves this null, which the more-apps callback passes to
     * checkNotNull.
     */
    @SerializedName("DATA")
    private List<Moreapp_data> data;
    @SerializedName("MESSAGE")
    private String message;

    public final List<Moreapp_data> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setData(List<Moreapp_data> list) {
        this.data = list;
    }

    public final void setMessage(String str) {
        this.message = str;
    }
}
