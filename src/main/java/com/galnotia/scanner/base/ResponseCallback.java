package com.galnotia.scanner.base;

import org.json.JSONObject;

/**
 * Result of a request: either a JSON body on success or an error code and message.
 */
public interface ResponseCallback {
    /**
     * on success call back
     */
    void onSuccess(JSONObject jsonObject);

    /**
     * on failure call back
     */
    void onFailure(int errCode, String message);
}
