// Stand-in for HMS PlayersClient: the player of the signed-in Huawei ID, whose access token is made from its openId.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

public class PlayersClient {

    public Task<Player> getGamePlayer() {
        AuthAccount account = AccountAuthManager.getAuthResult();
        if (account == null) {
            // 2001: not signed in
            return new Task<>(null, new ApiException(new Status(2001)));
        }
        return new Task<>(new Player("AT." + account.getOpenId()), null);
    }
}
