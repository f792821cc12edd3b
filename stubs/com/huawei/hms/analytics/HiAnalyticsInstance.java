// Stand-in for HMS HiAnalyticsInstance: events are kept, in order, in the static list EVENTS (name, params).
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class HiAnalyticsInstance {

    public static final List<Pair<String, Bundle>> EVENTS = new ArrayList<>();

    HiAnalyticsInstance() {
    }

    public void onEvent(String eventId, Bundle params) {
        EVENTS.add(new Pair<>(eventId, params));
    }
}
