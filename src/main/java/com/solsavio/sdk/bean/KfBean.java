/*
 * Holds a user name, role id, role name and server name as strings. Each fluent setter stores one
 * value and returns the same object, so calls can be chained; toString prints all four, showing
 * any unset value as null.
 */
package com.solsavio.sdk.bean;

public class KfBean {

    /**
     * These fields have package access, so other classes in this package can read or write them
     * directly without the fluent methods.
     */
    String userName;

    String roleId;

    String roleName;

    String serverName;

    public String getUserName() {
        return userName;
    }

    public KfBean userName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public KfBean roleId(String roleId) {
        this.roleId = roleId;
        return this;
    }


    public String getRoleName() {
        return roleName;
    }

    public KfBean roleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public KfBean serverName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    @Override
    public String toString() {
        return "KfBean{" +
                "userName='" + userName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", serverName='" + serverName + '\'' +
                '}';
    }
}
