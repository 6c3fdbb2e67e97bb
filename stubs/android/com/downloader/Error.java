// Stand-in for PRDownloader (com.downloader is not served here): why a download failed.
package com.downloader;

public class Error {
    public final boolean serverError;
    public final boolean connectionError;

    public Error(boolean serverError, boolean connectionError) {
        this.serverError = serverError;
        this.connectionError = connectionError;
    }
}
