package com.galnotia.scanner.model;

import java.util.Map;

/**
 * What the Alipay SDK answers: resultStatus 9000 is paid.
 */
public class AliPayResult {
    private final String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map or a missing key gives a null status.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
