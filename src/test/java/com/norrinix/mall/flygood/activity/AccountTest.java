/*
 * Drives the account screens under Robolectric and checks each outcome on both sides: the app's
 * own state (stored login, preferences, toasts, started activities and services) and the shop
 * server's customer records. Login tests go through the real SMS-code round trip, reading the code
 * that the app stores in preferences, while several others start from a login made through the
 * base class. Services run on the test thread through handleIntent, and one update test alters the
 * server's private seed by reflection before the tab screen asks for the version.
 */
package com.norrinix.mall.flygood.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.norrinix.mall.flygood.AppTestCase;
import com.norrinix.mall.flygood.MainTabHostActivity;
import com.norrinix.mall.flygood.MyApplication;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.services.InitJpushService;
import com.norrinix.mall.flygood.upappversion.DownloadService;
import com.norrinix.mall.flygood.utils.Constants;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.umeng.fb.model.Reply;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import stubserver.ShopServer;

/** Account jobs: login, push id binding, the personal centre, update and feedback. */
public class AccountTest extends AppTestCase {

    /**
     * Opens a fresh login screen with the phone field already filled; an empty or short number is
     * passed in as is, so the screen's own checks can be exercised.
     */
    private UserLoginActivity loginScreen(String phone) {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(phone);
        return activity;
    }

    /**
     * Clicks the SMS-code button and returns the code the app saved under registerCode in the
     * RegisterCode preferences. The request is answered asynchronously, so the key's presence is
     * the wait condition.
     */
    private String requestCode(UserLoginActivity activity) {
        activity.findViewById(R.id.tv_get_sms_code).performClick();
        SharedPreferences sp = app.getSharedPreferences("RegisterCode", 0);
        await(() -> sp.contains("registerCode"));
        return sp.getString("registerCode", null);
    }

    @Test
    public void theSmsCodeLogsInStoresTheUserAndOpensTheCartTab() {
        UserLoginActivity activity = loginScreen("13800000002");
        ((EditText) activity.findViewById(R.id.et_code)).setText(requestCode(activity));
        activity.findViewById(R.id.tv_login).performClick();

        // On success the login screen finishes itself, so isFinishing signals that the server has
        // answered.
        await(activity::isFinishing);
        assertEquals("登录成功", toast());
        assertTrue(UserLoginHelper.isUserLogined(app));
        assertEquals("13800000002", UserLoginHelper.getSimpleLoginUser(app).getUserName());
        assertEquals(server.customer("13800000002").email, UserLoginHelper.getSimpleLoginUser(app).getEmail());
        String password = server.customer("13800000002").password;
        // Beyond logging in, the password the server holds must be kept neither in the user
        // preferences nor in any log message, and the push-binding service must be the next
        // service started.
        assertFalse(app.getSharedPreferences("shared_prefs_file_user", 0).contains(Constants.SP_KEY_USER_PW));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(password)));
        assertEquals(InitJpushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        MainTabHostActivity tabs = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
        // Drops any first activity started while the tab host is built, so the null check below
        // covers only the switch to tab 2; while logged in, that switch must start nothing.
        nextStartedActivity();
        MainTabHostActivity.setCurrentTab(2);
        assertEquals("购物车", tabs.getTabHost().getCurrentTabTag());
        assertNull(nextStartedActivity());
    }

    @Test
    public void loginChecksThePhoneAndTheCode() {
        UserLoginActivity activity = loginScreen("");
        activity.findViewById(R.id.tv_get_sms_code).performClick();
        assertEquals("电话号码不能为空", toast());

        ((EditText) activity.findViewById(R.id.et_account)).setText("1380000");
        activity.findViewById(R.id.tv_get_sms_code).performClick();
        assertEquals("输入正确的电话号码", toast());

        ((EditText) activity.findViewById(R.id.et_account)).setText("13800000003");
        // The typed code is sure to differ from the real one: if the server sent 123456 the test
        // types 654321, otherwise it types 123456.
        String code = requestCode(activity);
        ((EditText) activity.findViewById(R.id.et_code)).setText(code.equals("123456") ? "654321" : "123456");
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("验证码不正确", toast());
        assertFalse(UserLoginHelper.isUserLogined(app));
    }

    @Test
    public void thePushIdIsBoundToTheLoggedInUser() {
        login("13800000004");
        // The registration id read afterwards must appear both in the app's preferences and on the
        // server's customer record.
        Robolectric.buildIntentService(InitJpushService.class, new Intent(app, InitJpushService.class)).handleIntent();

        String registrationId = JPushInterface.getRegistrationID(app);
        assertFalse(registrationId.isEmpty());
        assertEquals(registrationId, app.getSharedPreferences(Constants.SHARED_PREFS_FILE, 0)
                .getString(Constants.SP_KEY_JPUSH_REGISTRATION_ID, null));
        assertEquals(registrationId, server.customer("13800000004").registrationId);
    }

    @Test
    public void thePersonalCentreOpensItsEntriesAndLogsOut() {
        login("13800000005");
        MainTabHostActivity tabs = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
        MainTabHostActivity.setCurrentTab(3);
        Mine mine = Robolectric.buildActivity(Mine.class).setup().get();
        assertEquals("13800000005", ((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString());
        // Empties the queue of started activities, so each assertStarted below sees only the
        // screen opened by its own click.
        while (nextStartedActivity() != null) {
        }

        // The two arrays are parallel: entry i must open screen i, so any added entry needs its
        // screen at the same index.
        int[] entries = { R.id.llt_all_order, R.id.llt_my_address, R.id.llt_my_message, R.id.llt_settings, R.id.llt_service_terms };
        Class<?>[] screens = { OrdersListActivity.class, AddressesManagerActivity.class, MessageListActivity.class,
                SettingsActivity.class, ServiceTermsActivity.class };
        for (int i = 0; i < entries.length; i++) {
            mine.findViewById(entries[i]).performClick();
            assertStarted(screens[i]);
        }

        mine.findViewById(R.id.radioButton_logout).performClick();
        assertFalse(UserLoginHelper.isUserLogined(app));
        // Logging out also sends the tab host back to its home tab.
        assertEquals("首页", tabs.getTabHost().getCurrentTabTag());
    }

    @Test
    public void aNewerVersionOnTheServerOffersTheUpdateAndDownloadsIt() throws Exception {
        // Setting up the tab host triggers the version check, and the server answers with version
        // 2.0, so the update dialog comes up.
        Robolectric.buildActivity(MainTabHostActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到新版本(v 2.0)", shadowOf(dialog).getTitle().toString());

        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The download runs on the test thread. The saved file name carries the version, its bytes
        // start with the server's text, and the install intent is the next activity started.
        Robolectric.buildIntentService(DownloadService.class, download).handleIntent();

        File apk = new File(Constants.APK_PATH, "flygood_2.0.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("flygood 2.0"));
        Intent install = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anUpdateAnswerWithoutAVersionCountsAsNoUpdate() throws Exception {
        // Drops appInfo.Version from the server's private seed, so the update answer has no
        // version field.
        Field seed = ShopServer.class.getDeclaredField("seed");
        seed.setAccessible(true);
        ((JsonObject) seed.get(server)).getAsJsonObject("appInfo").remove("Version");
        Robolectric.buildActivity(MainTabHostActivity.class).setup();
        // No dialog is expected, so there is no event to wait for; the test waits a fixed second
        // for the answer instead.
        long answered = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > answered);

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(MyApplication.isUpApp);
    }

    @Test
    public void aFeedbackMessageIsSentAndListed() {
        UserFeedbackActivity activity = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        assertNull(activity.getCurrentFocus());
        activity.findViewById(R.id.feedback_all_ly).performClick();
        ((EditText) activity.findViewById(R.id.comment_editText)).setText("配送很快");
        activity.findViewById(R.id.seed_mssage_tx).performClick();

        ListView replies = activity.findViewById(R.id.userfeedback_pullrefresh_listview);
        // After sending, the list holds exactly one reply carrying the typed text, and the input
        // field is emptied for the next message.
        assertEquals(1, replies.getAdapter().getCount());
        assertEquals("配送很快", ((Reply) replies.getAdapter().getItem(0)).getContent());
        assertEquals("", ((EditText) activity.findViewById(R.id.comment_editText)).getText().toString());
    }
}
