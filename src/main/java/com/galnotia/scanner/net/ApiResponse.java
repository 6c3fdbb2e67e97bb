package com.galnotia.scanner.net;

/**
 * A reply whose data is kept as JSON text.
 */
public class ApiResponse {
    public int code;
    public String msg;
    /**
     * The raw JSON text of data, or null when data is absent or JSON null.
     */
    public String data;

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
