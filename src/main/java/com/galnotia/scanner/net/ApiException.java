package com.galnotia.scanner.net;

/**
 * A reply whose code is not 200: the server's code and message.
 */
public class ApiException extends RuntimeException {
    /**
     * message repeats the text passed to super, so the field and getMessage() agree.
     */
    public int code;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message='" + message + "'}";
    }
}
