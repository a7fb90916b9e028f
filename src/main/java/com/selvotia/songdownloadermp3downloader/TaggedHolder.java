/*
 * Acts as a general holder made of an int tag and an untyped value. Each method casts value to the
 * type it needs, so a method works only on an instance whose value was built for it. The tag
 * constructor fills value with a collection, a Handler or a helper object. The Context constructor
 * either wraps a SharedPreferences file (tag 20) or opens the prdownloader database. insertRecord,
 * queryById, updateProgress and remove read and write that database.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class TaggedHolder implements Resettable, Streamable, Digestible, ProgressStore, PathDrawable, RecordStore, BytesSource {

    public static volatile TaggedHolder instance;
    /**
     * Within this class only newDigest reads tag, and it treats 11 as a download source.
     */
    public int tag;
    public Object value;

    /**
     * Tag 2 makes an ArrayDeque, 6 an SDK-dependent object, 9 a main-looper Handler and 10 an
     * ArrayList. Tags 4 and 19 leave value null, and any other tag makes a HashSet.
     */
    public TaggedHolder(int tag) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.tag = tag;
        switch (tag) {
            case 2:
                this.value = new ArrayDeque();
                break;
            case 4:
                break;
            case 6:
                // SDK 30 and up gives M1, 29 gives L1, and anything older gives J1; for example,
                // SDK 28 gives J1.
                this.value = Build.VERSION.SDK_INT >= 30 ? new M1() : Build.VERSION.SDK_INT >= 29 ? new L1() : new J1();
                break;
            case 9: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.createAsync(mainLooper);
                } else {
                    // Older releases: use the hidden async Handler constructor, falling back to a plain Handler
                    try {
                        // The constructor looked up here takes (Looper, Callback, boolean);
                        // passing TRUE asks for an asynchronous handler.
                        handler = Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Exceptions thrown inside the constructor are unwrapped, so unchecked
                        // ones surface unchanged and a checked cause is wrapped in a
                        // RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.value = handler;
                break;
            }
            case 10:
                this.value = new ArrayList();
                break;
            case 19:
                this.tag = 19;
                break;
            default:
                this.value = new HashSet();
                break;
        }
    }

    public TaggedHolder(SourceHolder sourceHolder) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Tag 4 leaves value null, so the holder is stored in it afterwards.
        this(4);
        this.value = sourceHolder;
    }

    /**
     * Stores the object as given with no setup, so the caller must pass the type that later method
     * calls cast to.
     */
    public TaggedHolder(Object obj, int i) {
        this.tag = i;
        this.value = obj;
    }

    /**
     * Needs value to be a Set, as the default tag branch builds. The set is locked only while it
     * is wrapped. The result is a read-only view, not a copy, so later changes show through it
     * unsynchronised.
     */
    public final Set snapshotIds() {
        Set result;
        synchronized ((Set) this.value) {
            result = Collections.unmodifiableSet((Set) this.value);
        }
        return result;
    }

    @Override
    public Class getStreamType() {
        return InputStream.class;
    }

    @Override
    public void reset() {
    }

    /**
     * The cast to Buffer calls Buffer.position(int), which exists on all Java and Android levels,
     * unlike the ByteBuffer override added in Java 9. The same buffer is returned at position 0,
     * so reading restarts at its first byte.
     */
    @Override
    public Object rewindBuffer() {
        ((Buffer) (ByteBuffer) this.value).position(0);
        return (ByteBuffer) this.value;
    }

    @Override
    public Object newDigest() {
        switch (this.tag) {
            // Tag 11 expects a DownloadSource and builds a DownloadTask from its value and
            // options. Any other tag gets a fresh SHA-256 wrapper on each call. SHA-256 is a
            // required algorithm on Java platforms.
            case 11:
                DownloadSource ds = (DownloadSource) this.value;
                return new DownloadTask((DownloadRequest) ds.value, (DownloadOptions) ds.options);
            default:
                try {
                    return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public void updateProgress(int i, long j, long j2) {
        try {
            // Sets downloaded_bytes and last_modified_at on the prdownloader row whose id is i. An
            // unknown id updates no rows, and any exception is printed and swallowed, so callers
            // cannot tell that the update failed.
            ContentValues contentValues = new ContentValues();
            contentValues.put("downloaded_bytes", Long.valueOf(j));
            contentValues.put("last_modified_at", Long.valueOf(j2));
            ((SQLiteDatabase) this.value).update("prdownloader", contentValues, "id = ? ", new String[]{String.valueOf(i)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawAll(Path path) {
        // Walks the CurvePoint list from last to first, skipping null or skip-marked points. x and
        // y are divided by 100 and angle by 360, so x = 50 and angle = 90 pass 0.5 and 0.25.
        for (int size = ((List) this.value).size() - 1; size >= 0; size--) {
            CurvePoint curvePoint = (CurvePoint) ((List) this.value).get(size);
            PathRendererState pathRendererState = PathRenderer.state;
            if (curvePoint != null && !curvePoint.skip) {
                PathRenderer.draw(path, curvePoint.x.get() / 100.0f, curvePoint.y.get() / 100.0f, curvePoint.angle.get() / 360.0f);
            }
        }
    }

    /**
     * value must be a String. Null throws IllegalStateException naming the missing identifier; any
     * non-null string builds a record.
     */
    public IdentifierRecord build() {
        String str = "";
        if (((String) this.value) == null) {
            str = " identifier";
        }
        if (str.isEmpty()) {
            return new IdentifierRecord((String) this.value);
        }
        throw new IllegalStateException("Missing required properties:" + str);
    }

    /**
     * Both prefs methods lock this holder. commit writes synchronously, and its boolean result is
     * ignored.
     */
    public synchronized void clearPrefs() {
        ((SharedPreferences) this.value).edit().clear().commit();
    }

    public synchronized boolean isPrefsEmpty() {
        return ((SharedPreferences) this.value).getAll().isEmpty();
    }

    public void handleUncaught(SearchBinding searchBinding, Thread thread, Throwable throwable) {
        CrashReporter reporter = (CrashReporter) this.value;
        // Locking the reporter makes concurrent crashes take turns. The report task gets the
        // current time, throwable, thread and binding, and TaskAwaiter.await runs while the lock
        // is held; any exception it throws is discarded.
        synchronized (reporter) {
            Objects.toString(throwable);
            thread.getName();
            long currentTimeMillis = System.currentTimeMillis();
            Task task = reporter.executor.submit(
                    new CrashReportTask(reporter, currentTimeMillis, throwable, thread, searchBinding));
            try {
                TaskAwaiter.await(task);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public InputStreamWrapper openUri(Uri uri) {
        // value must be a ContentResolver; each call returns a new StreamOpener for the URI with
        // code 1.
        return new StreamOpener(((ContentResolver) this.value), uri, 1);
    }

    @Override
    public TaskHandle createRunner(TaskRequest requestData) {
        // The request is not used; the runner receives this holder.
        return new TaskRunner(this);
    }

    public void setError(Exception exc) {
        ErrorHolder errorHolder = (ErrorHolder) this.value;
        int i = ErrorHolder.initState;
        errorHolder.getClass();
        WrappedException value = new WrappedException(exc);
        // compareAndSet succeeds only while the error field is null. Once an error is stored, a
        // later call neither replaces it nor flushes.
        if (ErrorAtomics.errorUpdater.compareAndSet(errorHolder, null, value)) {
            ErrorAtomics.flush(errorHolder);
        }
    }

    @Override
    public void insertRecord(DownloadRecord downloadRecord) {
        // SQLiteDatabase.insert reports errors by returning -1 instead of throwing, and that
        // result is not checked. Other exceptions are printed and swallowed.
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", Integer.valueOf(downloadRecord.id));
            contentValues.put("url", downloadRecord.url);
            contentValues.put("etag", downloadRecord.etag);
            contentValues.put("dir_path", downloadRecord.dirPath);
            contentValues.put("file_name", downloadRecord.fileName);
            contentValues.put("total_bytes", Long.valueOf(downloadRecord.totalBytes));
            contentValues.put("downloaded_bytes", Long.valueOf(downloadRecord.downloadedBytes));
            contentValues.put("last_modified_at", Long.valueOf(downloadRecord.lastModifiedAt));
            ((SQLiteDatabase) this.value).insert("prdownloader", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row with a matching id as a DownloadRecord. Returns null when no row
     * matches or reading throws an Exception.
     */
    @Override
    public DownloadRecord queryById(int i) {
        Cursor cursor;
        DownloadRecord downloadRecord = null;
        try {
            cursor = ((SQLiteDatabase) this.value).rawQuery("SELECT * FROM prdownloader WHERE id = " + i, null);
            try {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        downloadRecord = new DownloadRecord();
                        downloadRecord.id = i;
                        downloadRecord.url = cursor.getString(cursor.getColumnIndex("url"));
                        downloadRecord.etag = cursor.getString(cursor.getColumnIndex("etag"));
                        downloadRecord.dirPath = cursor.getString(cursor.getColumnIndex("dir_path"));
                        downloadRecord.fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                        downloadRecord.totalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"));
                        downloadRecord.downloadedBytes = cursor.getLong(cursor.getColumnIndex("downloaded_bytes"));
                        downloadRecord.lastModifiedAt = cursor.getLong(cursor.getColumnIndex("last_modified_at"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
                return downloadRecord;
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        } catch (Exception e2) {
            cursor = null;

            e2.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            return downloadRecord;
        } catch (Throwable th) {
            cursor = null;
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        return downloadRecord;
    }


    @Override
    public Object wrapBytes(byte[] bArr) {
        return new ByteArrayInputStream(bArr);
    }

    @Override
    public void remove(int i) {
        // Deletes the row for id i. A missing id changes nothing, and exceptions are printed and
        // swallowed.
        try {
            ((SQLiteDatabase) this.value).execSQL("DELETE FROM prdownloader WHERE id = " + i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tag 20 opens the com.google.android.gms.appid preferences and checks a no-backup marker
     * file. Any other tag opens prdownloader.db at version 1 through PrDatabaseHelper.
     */
    public TaggedHolder(Context context, int i) {
        this.tag = i;
        switch (i) {
            case 20:
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                this.value = sharedPreferences;
                File directory = StorageUtil.getDirectory(context);
                File file = new File(directory, "com.google.android.gms.appid-no-backup");
                // The marker file is created only when it is absent. If creation succeeds while
                // the prefs hold entries, they are cleared. Once the file exists, later
                // constructions keep the prefs.
                if (!file.exists()) {
                    try {
                        if (file.createNewFile() && !isPrefsEmpty()) {
                            clearPrefs();
                            return;
                        }
                        return;
                    } catch (IOException e) {
                        // On an IOException the message is read only when DEBUG (level 3) logging
                        // is enabled for that tag; the constructor returns either way.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            e.getMessage();
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                this.value = new PrDatabaseHelper(context, "prdownloader.db", null, 1).getWritableDatabase();
                return;
        }
    }
}
