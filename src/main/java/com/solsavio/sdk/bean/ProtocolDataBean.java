/*
 * Mutable holder for six string values: two state fields, three flash_auth values and a
 * protocol_pre_state. Each has a plain getter and setter, and every field reads null until set.
 */
package com.solsavio.sdk.bean;

public class ProtocolDataBean {

    private String mobile_reg_state;

    /**
     * state, like every field here, is a String, so callers compare text rather than numbers.
     */
    private String state;

    /**
     * The three flash_auth values, including the status, are plain strings with no link between
     * them enforced here.
     */
    private String flash_auth_key;
    private String flash_auth_id;
    private String flash_auth_status;
    private String protocol_pre_state;

    public String getMobile_reg_state() {
        return mobile_reg_state;
    }

    public void setMobile_reg_state(String mobile_reg_state) {
        this.mobile_reg_state = mobile_reg_state;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProtocol_pre_state() {
        return protocol_pre_state;
    }

    public void setProtocol_pre_state(String protocol_pre_state) {
        this.protocol_pre_state = protocol_pre_state;
    }

    public String getFlash_auth_status() {
        return flash_auth_status;
    }

    public void setFlash_auth_status(String flash_auth_status) {
        this.flash_auth_status = flash_auth_status;
    }

    public String getFlash_auth_id() {
        return flash_auth_id;
    }

    public void setFlash_auth_id(String flash_auth_id) {
        this.flash_auth_id = flash_auth_id;
    }

    public String getFlash_auth_key() {
        return flash_auth_key;
    }

    public void setFlash_auth_key(String flash_auth_key) {
        this.flash_auth_key = flash_auth_key;
    }
}
