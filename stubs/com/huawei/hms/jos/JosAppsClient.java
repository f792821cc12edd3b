// Stand-in for HMS JosAppsClient: init succeeds (the player is an adult, so anti-addiction never asks to exit).
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {

    public Task<Void> init(AppParams appParams) {
        return new Task<>(null, null);
    }
}
