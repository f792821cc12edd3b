package com.solsavio.sdk.bean;

public class AlreadyReadBean {
}
