package com.solsavio.sdk.dialog;

import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.server.BackendServer;

import org.cocos2dx.javascript.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.solsavio.sdk.dialog.OwnAccounts.login;
import static com.solsavio.sdk.dialog.OwnAccounts.passport;
import static com.solsavio.sdk.dialog.OwnAccounts.startAtLoginDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The float window of an SDK's own account and its menu's screens: centre, messages, gifts, customer service, mini game. */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {

    private static void openMenu(AppDriver app) {
        PopupWindow floatWindow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(floatWindow instanceof GrFloatView && floatWindow.isShowing());
        floatWindow.getContentView().findViewById(GrR.id.img_floatwindows).performClick();
        app.settle();
        assertTrue(app.dialog() instanceof GrFloatMenuDialog);
    }

    /** The gift list's row: its name, what is left and its button. */
    private static View giftRow(AppDriver app, int position) {
        ListView list = (ListView) app.view("gr_listview_fragment_gift");
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The float window hides while the game is paused and opens the menu; each entry opens its screen and its close
     * returns to the menu. Messages: list, then the message; gifts: list, a code that is copied, the phone-bound gift
     * asks for a phone; the mini game shows once the server gives its link.
     */
    @Test
    public void floatMenuOpensCentreMessagesGiftsServiceAndMiniGame() throws Exception {
        AppDriver app = startAtLoginDialog();
        login(app, "player1", "secret1");
        app.run("back"); // the bind-phone gift tips
        View floatLayout = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        new Instrumentation().callActivityOnPause(app.activity);
        app.settle();
        assertEquals(View.GONE, floatLayout.getVisibility());
        new Instrumentation().callActivityOnResume(app.activity);
        app.settle();
        assertEquals(View.VISIBLE, floatLayout.getVisibility());
        openMenu(app);
        assertEquals(List.of("个人中心", "账号", "公告", "礼包", "客服"), app.dialogTexts());
        assertEquals(View.GONE, app.view("solsavio_float_menu_mini_game").getVisibility());
        app.run("click gr_float_menu_homepage");
        app.run("back"); // the unbound-phone warning
        assertTrue(app.dialog() instanceof GrHomeDialog);
        app.run("click gr_dialog_title_bar_button_right");
        assertTrue(app.dialog() instanceof GrFloatMenuDialog);
        app.run("click gr_float_menu_kf");
        assertTrue(app.dialog() instanceof GrKeFuDialog);
        app.run("click gr_dialog_title_bar_button_right");
        assertTrue(app.dialog() instanceof GrFloatMenuDialog);

        app.run("click gr_float_menu_msg");
        assertEquals(List.of("公告", "欢迎来到游戏", "作者:  运营团队", "2024-01-01 10:00:00"), app.dialogTexts());
        ((ListView) app.view("gr_listview_fragment_msg")).performItemClick(null, 0, 0);
        app.settle();
        assertTrue(app.dialog() instanceof GrMsgDetailDialog);
        assertEquals(List.of("公告", "祝您游戏愉快！"), app.dialogTexts());
        app.run("click gr_dialog_title_bar_button_left");
        assertTrue(app.dialog() instanceof GrMsgDialog);
        app.run("click gr_dialog_title_bar_button_right");

        app.run("click gr_float_menu_gift");
        assertEquals("新手礼包", text(giftRow(app, 0), GrR.id.gr_tv_gift_name));
        giftRow(app, 0).findViewById(GrR.id.gr_btn_getgift).performClick();
        app.settle();
        assertTrue(app.dialog() instanceof GrGetGiftCodeDialog);
        String code = app.dialogTexts().get(2);
        assertTrue(code.startsWith("GIFT101"));
        app.run("click gr_getgiftcode_copy");
        assertEquals("复制成功", app.newToast());
        ClipboardManager clipboard = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        openMenu(app);
        app.run("click gr_float_menu_gift");
        assertEquals("已领取", text(giftRow(app, 0), GrR.id.gr_btn_getgift));
        assertEquals("剩余量:99", text(giftRow(app, 0), GrR.id.gr_tv_gift_surplus));
        assertEquals("绑定手机礼包", text(giftRow(app, 1), GrR.id.gr_tv_gift_name));
        giftRow(app, 1).findViewById(GrR.id.gr_btn_getgift).performClick();
        app.settle();
        assertTrue(app.dialog() instanceof GrBindingPhoneDialog);
        assertEquals(1, passport("get_gamecode").size());
        assertEquals("101", passport("get_gamecode").get(0).get("hd"));
        app.run("click gr_dialog_title_bar_button_left");

        BackendServer.setMiniGameLink("http://127.0.0.1:" + BackendServer.port() + "/xyx/index.html");
        app.run("reportEvt {\"dataType\":\"3\",\"serverID\":\"1\",\"serverName\":\"S1\",\"roleName\":\"Hero\",\"roleLevel\":\"10\",\"roleID\":\"1001\"}");
        openMenu(app);
        app.run("click solsavio_float_menu_mini_game");
        assertTrue(app.dialog() instanceof GrMiniGameDialog);
        WebView game = (WebView) app.view("solsavio_webview_mini_game");
        assertEquals("http://127.0.0.1:" + BackendServer.port() + "/xyx/index.html", shadowOf(game).getLastLoadedUrl());
    }
}
