// Stand-in for PRDownloader (com.downloader is not served here).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
