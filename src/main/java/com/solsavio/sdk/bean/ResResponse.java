/*
 * Bundles a MIME type, a charset and an InputStream, all fixed at construction. getInput hands out
 * the same stream each time, so one reader consumes it for all callers.
 */
package com.solsavio.sdk.bean;

import java.io.InputStream;

public class ResResponse {

    private String mimeType;
    private String charSet;
    private InputStream input;

    public ResResponse(String mime, String charSet, InputStream input) {
        this.mimeType = mime;
        this.charSet = charSet;
        this.input = input;
    }

    public String getMime() {
        return mimeType;
    }

    public String getCharSet() {
        return charSet;
    }

    public InputStream getInput() {
        return input;
    }
}
