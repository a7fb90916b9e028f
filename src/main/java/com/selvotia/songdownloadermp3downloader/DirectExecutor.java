/*
 * Runs each task synchronously on the calling thread, so exceptions reach the caller.
 */
package com.selvotia.songdownloadermp3downloader;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
