package com.selvotia.songdownloadermp3downloader;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

/** Shows a download's progress in its dialog, for an online row (0) or the online player (1). */
public final class DownloadProgressListener implements OnProgressListener {
    public final DialogLayoutBinding binding;
    public final int source;

    public DownloadProgressListener(DialogLayoutBinding binding, int source) {
        this.binding = binding;
        this.source = source;
    }

    @Override
    public void onProgress(Progress progress) {
        int percent = progress.totalBytes > 0 ? (int) (progress.currentBytes * 100 / progress.totalBytes) : 0;
        binding.progressBar.setProgress(percent);
        binding.progressText.setText(percent + "%");
    }
}
