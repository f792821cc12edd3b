package com.solsavio.sdk.interfaces;

public interface OpenUrlListener {

    public boolean handle(String url);
}
