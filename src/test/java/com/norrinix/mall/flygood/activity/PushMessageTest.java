/*
 * Sends JPush message broadcasts into the app and follows them through storage, notification, the
 * dialog service and the inbox and dialog activities. push builds the broadcast with JSON extras
 * whose MessageTypeId picks the result: in these tests 1 gives an accepted-order toast, 2 a pickup
 * timeout dialog, 3 a delivery timeout dialog and 4 a finished-order popup. Robolectric only
 * records started services, so runShowDialogService finds the start request and runs the service
 * by hand; the activity that service starts is then built from nextStartedActivity. Stored
 * messages are read straight from the LiteOrm database.
 */
package com.norrinix.mall.flygood.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.litesuits.orm.LiteOrm;
import com.norrinix.mall.flygood.AppTestCase;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.activity.dialog.DoubleTimeOutDialogActivity;
import com.norrinix.mall.flygood.activity.dialog.NotificationDialogDialogActivity;
import com.norrinix.mall.flygood.activity.dialog.OrderStatusChangedDialogActivity;
import com.norrinix.mall.flygood.entity.PushMessageInfo;
import com.norrinix.mall.flygood.entity.user.SimpleLoginUser;
import com.norrinix.mall.flygood.services.ShowDialogService;
import com.norrinix.mall.flygood.utils.Constants;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** Push message jobs: the receiver and the inbox, the order-status dialogs and their countdown. */
public class PushMessageTest extends AppTestCase {

    /**
     * Used to log in and also as the UserName inside every push, so each push names the current
     * user.
     */
    private static final String USER = "13800000041";

    private Intent push(int messageId, int type, int orderId, boolean continueToWait) {
        // The JSON is built by concatenation; continueToWait prints as a bare true or false, and
        // OrderUrl carries the text the finished-order popup shows.
        String extras = "{\"MessageId\":" + messageId + ",\"MessageTypeId\":" + type + ",\"OrderId\":" + orderId
                + ",\"IsContinueToWait\":" + continueToWait + ",\"UserName\":\"" + USER
                + "\",\"OrderTime\":\"2016-05-01 12:00\",\"OrderMoney\":\"\u00a536.00\",\"OrderUrl\":\"订单" + orderId + "已送达\"}";
        // The action and the package-name category copy a JPush custom message addressed to this
        // app.
        return new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, "订单通知").putExtra(JPushInterface.EXTRA_MESSAGE, "订单" + orderId + "有新状态")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    private List<PushMessageInfo> storedMessages() {
        // A fresh LiteOrm instance on the app database reads back what the receiver saved.
        return LiteOrm.newSingleInstance(app, Constants.DATABASE_NAME).query(PushMessageInfo.class);
    }

    /** Runs the dialog service for the intent the push receiver started it with. */
    private void runShowDialogService() {
        // getNextStartedService removes each request it returns, so any other services started
        // earlier are skipped and consumed.
        Intent start;
        do {
            start = shadowOf(app).getNextStartedService();
        } while (start != null && !ShowDialogService.class.getName().equals(start.getComponent().getClassName()));
        // Fails if the receiver never started the dialog service.
        assertNotNull(start);
        // Runs onStartCommand at once, with flags 0 and start id 1.
        Robolectric.buildService(ShowDialogService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void aPushIsStoredNotifiedAndShownInTheInboxWhereItIsReadAndDeleted() {
        login(USER);
        app.sendBroadcast(push(7, 1, 5, false));
        // Drains the main looper so the receiver's work finishes before the checks.
        idle();

        List<PushMessageInfo> stored = storedMessages();
        assertEquals(1, stored.size());
        assertEquals(USER, stored.get(0).getUserName());
        assertEquals("订单5有新状态", stored.get(0).getContent());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(ShowDialogUtils.MessgeBox_notifyId));
        // The receiver also broadcasts the in-app push flag action.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> Constants.UMENG_PUSH_MESSAGE_FLAG.equals(i.getAction())));
        runShowDialogService();
        assertEquals("您的订单号为5的订单已被接单！", toast());

        MessageListActivity inbox = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView list = inbox.findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("订单5有新状态", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // A new message shows the unread marker until it is opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.cart_read_flag).getVisibility());
        // Opening the row marks it read in the database and starts the detail screen for message
        // 7.
        row.findViewById(R.id.root).performClick();
        assertEquals(PushMessageInfo.MESSAGE_READ_STATUS_READED, storedMessages().get(0).getReadState());
        Intent detail = nextStartedActivity();
        assertEquals(7, detail.getIntExtra("MessageId", 0));
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("订单5有新状态", ((TextView) shown.findViewById(R.id.tv)).getText().toString());

        // The delete button is taken from a freshly built row; confirming it removes the message
        // from the database.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_delete).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(storedMessages().isEmpty());
    }

    /**
     * Places a real cash order, then has the server mark it as not accepted in time.
     */
    private int timedOutOrder() {
        SimpleLoginUser user = login(USER);
        addAddress(user, "张三");
        addToCart(user, 1014, 1);
        int orderId = checkout(user, "Payments.Cash");
        server.timeOutOrder(orderId);
        return orderId;
    }

    /**
     * Uses message id 8 and asserts that the dialog service started the status dialog.
     */
    private OrderStatusChangedDialogActivity statusDialogFor(int orderId, int type) {
        app.sendBroadcast(push(8, type, orderId, false));
        idle();
        runShowDialogService();
        Intent dialog = nextStartedActivity();
        assertEquals(OrderStatusChangedDialogActivity.class.getName(), dialog.getComponent().getClassName());
        return Robolectric.buildActivity(OrderStatusChangedDialogActivity.class, dialog).setup().get();
    }

    @Test
    public void anOrderTimeoutOpensTheStatusDialogWhereWaitingReachesTheServer() {
        int orderId = timedOutOrder();
        OrderStatusChangedDialogActivity dialog = statusDialogFor(orderId, 2);
        assertEquals("接单超时", ((TextView) dialog.findViewById(R.id.item_dialog_view_state_tx)).getText().toString());
        assertEquals(String.valueOf(orderId), ((TextView) dialog.findViewById(R.id.item_dialog_view_code_tx)).getText().toString());

        // The wait button sends continue-to-wait to the server and closes the dialog.
        dialog.findViewById(R.id.item_dialog_view_wait_bt).performClick();
        await(() -> server.order(orderId).continueToWait);
        await(dialog::isFinishing);

        // A second timeout push with IsContinueToWait true opens the double-timeout dialog
        // instead.
        app.sendBroadcast(push(9, 2, orderId, true));
        idle();
        runShowDialogService();
        assertEquals(DoubleTimeOutDialogActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeliveryDelayOpensTheStatusDialog() {
        OrderStatusChangedDialogActivity dialog = statusDialogFor(timedOutOrder(), 3);
        assertEquals("配送超时", ((TextView) dialog.findViewById(R.id.item_dialog_view_state_tx)).getText().toString());
    }

    @Test
    public void aFinishedOrderOpensThePopupWithItsText() {
        login(USER);
        app.sendBroadcast(push(10, 4, 5, false));
        idle();
        runShowDialogService();
        Intent popup = nextStartedActivity();
        assertEquals(NotificationDialogDialogActivity.class.getName(), popup.getComponent().getClassName());
        NotificationDialogDialogActivity shown = Robolectric.buildActivity(NotificationDialogDialogActivity.class, popup).setup().get();
        assertEquals("订单5已送达", ((TextView) shown.findViewById(R.id.tv_msg)).getText().toString());
    }

    /** The three order dialogs, each with the broadcast that closes it and the view that shows the order. */
    private static final Class<?>[] DIALOGS = { OrderStatusChangedDialogActivity.class, DoubleTimeOutDialogActivity.class,
            NotificationDialogDialogActivity.class };
    /**
     * A parallel array: entry i is the broadcast action that must close DIALOGS[i].
     */
    private static final String[] KILLS = { "killActivity_OrderStatusChangedDialogActivity",
            "killActivity_OrderUndealTwiceDialogActivity", "killActivity_NotificationDialogDialogActivity" };
    /**
     * Entry i is the view in DIALOGS[i] that shows the order.
     */
    private static final int[] SHOWN = { R.id.item_dialog_view_code_tx, R.id.msg, R.id.tv_msg };

    private Intent dialogIntent(Class<?> dialog, int orderId) {
        // OrderUrl is set to the order id as text, so each dialog shows the same "6" whichever
        // field it reads.
        return new Intent(app, dialog).putExtra("MessageTypeId", 3).putExtra("OrderId", orderId).putExtra("OrderUrl", String.valueOf(orderId));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theOrderDialogsShowANewOrderAndCloseOnTheirBroadcastAfterAPause() {
        for (int i = 0; i < DIALOGS.length; i++) {
            Class<android.app.Activity> type = (Class<android.app.Activity>) DIALOGS[i];
            ActivityController<android.app.Activity> dialog = Robolectric.buildActivity(type, dialogIntent(type, 5)).setup();
            // A new intent for order 6 while the dialog shows order 5 must switch the shown text.
            dialog.newIntent(dialogIntent(type, 6));
            assertEquals("6", ((TextView) dialog.get().findViewById(SHOWN[i])).getText().toString());

            // The close broadcast must still work after a pause and resume.
            dialog.pause().resume();
            app.sendBroadcast(new Intent(KILLS[i]));
            idle();
            assertTrue(type.getSimpleName(), dialog.get().isFinishing());
        }
    }

    @Test
    public void aPushReceivedWhileTheInboxIsOpenAppearsInIt() {
        login(USER);
        MessageListActivity inbox = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // The inbox is already open when the push arrives and must list it without being reopened.
        app.sendBroadcast(push(11, 1, 5, false));
        idle();
        ListView list = inbox.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void theStatusDialogsCountdownRequestsTheRefundByItself() {
        int orderId = timedOutOrder();
        statusDialogFor(orderId, 2);

        // Moves the main looper clock 121 seconds ahead, so the dialog's countdown can run out
        // without any click and must request the refund on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        await(() -> server.order(orderId).refundContent != null);
        assertEquals("没有门店接单", server.order(orderId).refundContent);
        assertEquals("已取消", server.order(orderId).status);
    }
}
