/*
 * Forwards a tap on a favourites list row to the adapter's action callback, passing the row's
 * model, its position, the holder's layItem view and a flag. Action 0 sends TRUE and any other
 * action sends FALSE, so the callback can tell apart two listeners built with different actions.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.View;

import com.selvotia.songdownloadermp3downloader.Data.FaviroteModel;

public final class SongItemClickListener implements View.OnClickListener {
    public final int action;
    public final MediaListAdapter adapter;
    public final FaviroteModel model;
    public final int position;
    public final FavoriteViewHolder holder;

    /**
     * The callback receives the position as it was when this listener was made, not one read at
     * click time.
     */
    public SongItemClickListener(MediaListAdapter mediaListAdapter, FaviroteModel faviroteModel, int i, FavoriteViewHolder favoriteViewHolder, int i2) {
        this.action = i2;
        this.adapter = mediaListAdapter;
        this.model = faviroteModel;
        this.position = i;
        this.holder = favoriteViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        int i2 = this.position;
        FavoriteViewHolder favoriteViewHolder = this.holder;
        FaviroteModel faviroteModel = this.model;
        MediaListAdapter mediaListAdapter = this.adapter;
        switch (i) {
            case 0:
                NullChecks.checkNotNullParameter(mediaListAdapter, "this$0");
                NullChecks.checkNotNullParameter(faviroteModel, "$data");
                NullChecks.checkNotNullParameter(favoriteViewHolder, "$holder");
                ((ActionCallback) mediaListAdapter.action).onItemClicked(faviroteModel, Integer.valueOf(i2), favoriteViewHolder.layItem, Boolean.TRUE);
                return;
            default:
                NullChecks.checkNotNullParameter(mediaListAdapter, "this$0");
                NullChecks.checkNotNullParameter(faviroteModel, "$data");
                NullChecks.checkNotNullParameter(favoriteViewHolder, "$holder");
                ((ActionCallback) mediaListAdapter.action).onItemClicked(faviroteModel, Integer.valueOf(i2), favoriteViewHolder.layItem, Boolean.FALSE);
                return;
        }
    }
}
