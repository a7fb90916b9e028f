/*
 * A favourite song stored by LitePal. The constructor turns the song's art into PNG bytes for the
 * table, and getBitmapp decodes those bytes back into an image.
 */
package com.selvotia.songdownloadermp3downloader.Data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.ByteArrayOutputStream;
import org.litepal.crud.LitePalSupport;

/** A favourite song, kept in LitePal's table of the same name. */
public class FaviroteModel extends LitePalSupport {
    public Long id;
    public Long iddet;
    public String album;
    public String path;
    public String displayName;
    public String artist;
    public long duration;
    public long dateAdded;
    public long size;
    /**
     * PNG bytes of the art, left null when the song has none.
     */
    public byte[] thumbnail;

    public FaviroteModel() {
    }

    public FaviroteModel(Long id, Long iddet, String album, String path, String displayName, String artist,
                         long duration, long dateAdded, long size, Bitmap art) {
        this.id = id;
        this.iddet = iddet;
        this.album = album;
        this.path = path;
        this.displayName = displayName;
        this.artist = artist;
        this.duration = duration;
        this.dateAdded = dateAdded;
        this.size = size;
        // Without art, thumbnail stays null. The quality of 100 has no effect on PNG, which is
        // lossless.
        if (art != null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            art.compress(Bitmap.CompressFormat.PNG, 100, png);
            this.thumbnail = png.toByteArray();
        }
    }

    /** The song's art, or null when it has none. */
    public Bitmap getBitmapp() {
        // Decodes a new Bitmap from the stored bytes on every call.
        return thumbnail == null ? null : BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
    }
}
