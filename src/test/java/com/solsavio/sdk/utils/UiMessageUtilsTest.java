package com.solsavio.sdk.utils;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiMessageUtilsTest {

    /** A listener that removes itself while handling a message (a dialog dismissing) does not keep the others from it. */
    @Test
    public void listenerRemovingItselfLetsTheOthersHaveTheMessage() {
        List<String> got = new ArrayList<>();
        UiMessageUtils messages = UiMessageUtils.getInstance();
        UiMessageUtils.UiMessageCallback dialog = new UiMessageUtils.UiMessageCallback() {
            @Override
            public void handleMessage(UiMessageUtils.UiMessage msg) {
                got.add("dialog " + msg.getId());
                messages.removeListener(this);
            }
        };
        messages.addListener(dialog);
        messages.addListener(msg -> got.add("sdk " + msg.getId()));
        messages.send(-995);
        messages.send(-981);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("dialog -995", "sdk -995", "sdk -981"), got);
    }
}
