// Stand-in for HMS IapClient: the purchase screen answers at once (paid only after Iap.setPaidForTest(context, true)); a paid purchase stays owned until consumed.
package com.huawei.hms.iap;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class IapClient {

    private final Context context;
    private final SharedPreferences prefs;

    IapClient(Context context) {
        this.context = context;
        prefs = prefs(context);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("hms_iap", Context.MODE_PRIVATE);
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent answer = new Intent("com.huawei.hms.iap.PURCHASE");
        try {
            if (prefs.getBoolean("paid", false)) {
                JSONObject data = new JSONObject();
                data.put("orderId", "HW" + System.currentTimeMillis());
                data.put("packageName", context.getPackageName());
                data.put("productId", req.getProductId());
                data.put("kind", req.getPriceType());
                data.put("purchaseTime", System.currentTimeMillis());
                data.put("purchaseState", 0);
                data.put("developerPayload", req.getDeveloperPayload());
                data.put("purchaseToken", UUID.randomUUID().toString());
                JSONArray owned = owned();
                owned.put(data.toString());
                prefs.edit().putString("owned", owned.toString()).commit();
                answer.putExtra("returnCode", 0);
                answer.putExtra("inAppPurchaseData", data.toString());
            } else {
                answer.putExtra("returnCode", 60000);
            }
        } catch (JSONException e) {
            return new Task<>(null, e);
        }
        return new Task<>(new PurchaseIntentResult(new Status(0, answer)), null);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", -1), data.getStringExtra("inAppPurchaseData"));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray owned = owned();
            for (int i = 0; i < owned.length(); i++) {
                list.add(owned.getString(i));
            }
        } catch (JSONException e) {
            return new Task<>(null, e);
        }
        return new Task<>(new OwnedPurchasesResult(list), null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        try {
            JSONArray owned = owned();
            for (int i = 0; i < owned.length(); i++) {
                if (new JSONObject(owned.getString(i)).getString("purchaseToken").equals(req.getPurchaseToken())) {
                    owned.remove(i);
                    prefs.edit().putString("owned", owned.toString()).commit();
                    return new Task<>(new ConsumeOwnedPurchaseResult(), null);
                }
            }
        } catch (JSONException e) {
            return new Task<>(null, e);
        }
        // 60052: the product is not owned
        return new Task<>(null, new IapApiException(new Status(60052)));
    }

    private JSONArray owned() throws JSONException {
        return new JSONArray(prefs.getString("owned", "[]"));
    }
}
