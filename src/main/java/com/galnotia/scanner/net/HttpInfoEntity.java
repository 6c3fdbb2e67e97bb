package com.galnotia.scanner.net;

/**
 * Request or response info handed to an HttpInfoCatchListener.
 */
public class HttpInfoEntity {
}
