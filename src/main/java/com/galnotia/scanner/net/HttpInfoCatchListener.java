/*
 * Listener interface with one method that receives an HttpInfoEntity.
 */
package com.galnotia.scanner.net;

public interface HttpInfoCatchListener {
    void onInfoCaught(HttpInfoEntity info);
}
