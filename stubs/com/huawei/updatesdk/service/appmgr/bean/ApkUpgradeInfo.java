// Stand-in for Huawei updatesdk ApkUpgradeInfo: the description of an available update.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
