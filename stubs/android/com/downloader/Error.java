// Stand-in for PRDownloader (com.downloader is not served here): why a download failed.
package com.downloader;

/**
 * No cause here; PRDownloader's Error tells server from connection errors.
 */
public class Error {
}
