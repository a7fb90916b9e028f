/*
 * Serves one of two roles depending on the constructor: a comma-separated operation queue
 * persisted under one SharedPreferences key, or a media-key handler for an attached
 * PlayerController. The same fields hold different types in each role, so each method only works
 * on an instance built for its role. fromPreferences pairs with peekOperation and removeOperation.
 * The MediaKeyHost constructor pairs with attachSession, which must run before handleMediaKeyEvent
 * does anything.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class MediaKeyController {
    public final Object lock;
    public boolean pending;
    public final Object queueKey;
    public Object delimiter;
    public Object queue;
    public final Object executor;

    /**
     * Clears the deque and then reloads it. Stored text without the delimiter is ignored entirely,
     * so "a" alone leaves the queue empty. "a,b," splits with limit -1 into a, b and an empty
     * piece; the empty piece is skipped, so the queue holds a then b.
     */
    public static MediaKeyController fromPreferences(SharedPreferences sharedPreferences, Executor executor) {
        MediaKeyController mediaKeyController = new MediaKeyController(sharedPreferences, executor);
        synchronized (((ArrayDeque<String>) mediaKeyController.queue)) {
            ((ArrayDeque) mediaKeyController.queue).clear();
            String string = ((SharedPreferences) mediaKeyController.lock).getString((String) mediaKeyController.queueKey, "");
            if (!TextUtils.isEmpty(string) && string.contains((String) mediaKeyController.delimiter)) {
                for (String str : string.split((String) mediaKeyController.delimiter, -1)) {
                    if (!TextUtils.isEmpty(str)) {
                        ((ArrayDeque) mediaKeyController.queue).add(str);
                    }
                }
            }
        }
        return mediaKeyController;
    }

    /**
     * Queue role: lock holds the preferences, queueKey the storage key, delimiter the separator,
     * and queue the deque that doubles as its own monitor.
     */
    public MediaKeyController(SharedPreferences sharedPreferences, Executor executor) {
        this.queue = new ArrayDeque();
        this.pending = false;
        this.lock = sharedPreferences;
        this.queueKey = "topic_operation_queue";
        this.delimiter = ",";
        this.executor = executor;
    }

    /**
     * Player role: queue stays null until attachSession installs a KeyHandler, and delimiter
     * starts as an empty weak reference.
     */
    public MediaKeyController(MediaKeyHost mediaKeyHost) {
        this.executor = mediaKeyHost;
        this.lock = new Object();
        this.queueKey = new SessionCallback(this);
        this.delimiter = new WeakReference(null);
    }

    /**
     * Returns false on API 27 or higher, when no player or handler is attached, and for a missing
     * or non-down event. The player and handler are read together under lock and then used outside
     * it.
     */
    public final boolean handleMediaKeyEvent(Intent intent) {
        if (Build.VERSION.SDK_INT >= 27) {
            return false;
        }
        PlayerController playerController;
        KeyHandler keyHandler;
        synchronized (this.lock) {
            playerController = (PlayerController) ((WeakReference) this.delimiter).get();
            keyHandler = (KeyHandler) this.queue;
        }
        if (playerController == null || keyHandler == null) {
            return false;
        }
        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
        if (keyEvent == null || keyEvent.getAction() != 0) {
            return false;
        }
        ControllerInfo controllerInfo = playerController.getCurrentControllerInfo();
        int keyCode = keyEvent.getKeyCode();
        // Headset hook / play-pause: a second press within the double-tap timeout cancels the delayed single-press message.
        if (keyCode == 79 || keyCode == 85) {
            // A first press arms pending and posts message 1, carrying the current controller
            // info, after the double-tap timeout. A held-key repeat while armed also cancels that
            // message.
            if (keyEvent.getRepeatCount() == 0) {
                if (this.pending) {
                    keyHandler.removeMessages(1);
                    this.pending = false;
                    playerController.getPlaybackState();
                } else {
                    this.pending = true;
                    keyHandler.sendMessageDelayed(keyHandler.obtainMessage(1, controllerInfo), ViewConfiguration.getDoubleTapTimeout());
                }
            } else if (this.pending) {
                this.pending = false;
                keyHandler.removeMessages(1);
                playerController.getPlaybackState();
            }
            return true;
        }
        // Any other key cancels an armed press before declining the event.
        if (this.pending) {
            this.pending = false;
            keyHandler.removeMessages(1);
            playerController.getPlaybackState();
        }
        return false;
    }

    public final String peekOperation() {
        String str;
        synchronized ((ArrayDeque) this.queue) {
            str = (String) ((ArrayDeque) this.queue).peek();
        }
        return str;
    }

    /**
     * Returns whether the entry was present. A successful removal while nothing is pending hands a
     * DispatchRunnable to the executor while the queue monitor is still held.
     */
    public final boolean removeOperation(String str) {
        synchronized ((ArrayDeque) this.queue) {
            boolean remove = ((ArrayDeque) this.queue).remove(str);
            if (remove && !this.pending) {
                ((Executor) this.executor).execute(new DispatchRunnable(this, 15));
            }
            return remove;
        }
    }

    /**
     * The old KeyHandler is emptied so no delayed press fires against a replaced player. A null
     * player or handler leaves no handler, which makes handleMediaKeyEvent return false.
     */
    public final void attachSession(PlayerController playerController, Handler handler) {
        synchronized (this.lock) {
            this.delimiter = new WeakReference(playerController);
            if (this.queue != null) {
                ((KeyHandler) this.queue).removeCallbacksAndMessages(null);
            }
            this.queue = playerController == null || handler == null ? null : new KeyHandler(this, handler.getLooper(), 0);
        }
    }
}
