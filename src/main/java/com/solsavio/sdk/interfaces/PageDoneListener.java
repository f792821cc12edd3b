package com.solsavio.sdk.interfaces;

public interface PageDoneListener {

    public void handle(String url);

    public void fail();
}
