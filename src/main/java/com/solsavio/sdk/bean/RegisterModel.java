package com.solsavio.sdk.bean;

public class RegisterModel extends CommenHttpResult {
}
