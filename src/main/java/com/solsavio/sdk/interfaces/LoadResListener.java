package com.solsavio.sdk.interfaces;

import com.solsavio.sdk.bean.ResResponse;

public interface LoadResListener {

    public ResResponse handle(String url);
}
