/*
 * Drives the order screens end to end against the server object inherited from AppTestCase. Each
 * test places an order through order, moves it to a state with server calls or direct API
 * requests, then opens the list, detail, cancel or review activity and checks views, toasts and
 * the server's stored order. Screens load asynchronously, so detail waits until the detail screen
 * shows the order id, and awaitOrders polls the list adapter until its order ids match, before any
 * assertion runs.
 */
package com.norrinix.mall.flygood.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.norrinix.mall.flygood.AppTestCase;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.orders.OrderDetails;
import com.norrinix.mall.flygood.entity.orders.OrderInList;
import com.norrinix.mall.flygood.entity.shoppingcart.ProductInCart;
import com.norrinix.mall.flygood.entity.user.SimpleLoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** Order jobs: the list by status, the detail and its actions, cancel, review, pay. */
public class OrderTest extends AppTestCase {

    /**
     * Filled on the first call to order and reused after that; JUnit 4 builds a fresh test
     * instance for each test method, so every test starts with null and logs in again.
     */
    private SimpleLoginUser user;

    /** A customer with an address near a shop orders the given product. */
    private int order(String paymentMethod, int productId) {
        // Only the first order in a test logs in and adds the address, so all orders in one test
        // share a customer and an address.
        if (user == null) {
            user = login("13800000031");
            addAddress(user, "张三");
        }
        // Adds one unit of the product, then checks out and returns the id of the new order; a
        // payment method of "Payments.Cash" shows as cash on delivery on the detail screen.
        addToCart(user, productId, 1);
        return checkout(user, paymentMethod);
    }

    private OrderDetailActivity detail(int orderId) {
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("order_id", orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The order id appearing in the id field is the sign that the detail request has answered;
        // asserting before it would race the load.
        await(() -> String.valueOf(orderId).equals(text(activity, R.id.orderdetail_id)));
        return activity;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the view
     * is absent.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView orderList(OrdersListActivity activity) {
        return activity.findViewById(R.id.listView);
    }

    /**
     * Passes only when the adapter holds exactly these ids in this order; an empty ids argument
     * waits for an empty list.
     */
    private static void awaitOrders(OrdersListActivity activity, int... ids) {
        await(() -> {
            ListView list = orderList(activity);
            // A missing list or adapter counts as not ready yet rather than as a failure, so
            // polling goes on until await gives up.
            if (list == null || list.getAdapter() == null || list.getAdapter().getCount() != ids.length) {
                return false;
            }
            for (int i = 0; i < ids.length; i++) {
                if (((OrderInList) list.getAdapter().getItem(i)).getId() != ids[i]) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void theOrderTabsFilterByStatus() {
        int done = order("Payments.Cash", 1001);
        int shipped = order("Payments.Cash", 1014);
        int cancelled = order("Payments.Cash", 1018);
        // The first order is accepted, shipped and then marked delivered by the customer call
        // below.
        server.acceptOrder(done);
        server.shipOrder(done);
        get("/api/v1/order/OrderShippedDelivered?orderId=" + done + "&customerId=" + user.getId());
        server.acceptOrder(shipped);
        server.shipOrder(shipped);
        // A refund request with a reason, sent straight to the API, moves the third order to the
        // refunded state.
        post("/api/v1/Order/SubmitOrderRefound", "Content", "不想要了", "UserName", user.getUserName(), "OrderId", String.valueOf(cancelled));

        OrdersListActivity activity = Robolectric.buildActivity(OrdersListActivity.class).setup().get();
        // The all-orders tab lists the newest order first, the reverse of creation order.
        awaitOrders(activity, cancelled, shipped, done);
        GridView tabs = activity.findViewById(R.id.tab_gridView);
        // byTab[t - 1] holds the ids expected under tab t; for example, tab 2 should list only the
        // shipped order.
        int[][] byTab = { { done }, { shipped }, { cancelled } };
        for (int tab = 1; tab <= 3; tab++) {
            // The click passes a freshly built cell view, with the tab index as both position and
            // id.
            tabs.performItemClick(tabs.getAdapter().getView(tab, null, tabs), tab, tab);
            awaitOrders(activity, byTab[tab - 1]);
        }
        // After the loop tab 3 is still selected, so row 0 is the refunded order, whose status
        // must read 已退单.
        View row = orderList(activity).getAdapter().getView(0, null, orderList(activity));
        assertEquals("已退单", ((TextView) row.findViewById(R.id.order_status)).getText().toString());
    }

    @Test
    public void theListKeepsItsRowsConsistentWhileReloadingAndIgnoresAnAnswerAfterClosing() {
        int orderId = order("Payments.Cash", 1014);
        ActivityController<OrdersListActivity> back = Robolectric.buildActivity(OrdersListActivity.class).setup();
        awaitOrders(back.get(), orderId);
        ListView list = orderList(back.get());
        // Pausing and resuming starts a reload while the list is still attached.
        back.pause().resume();
        // Growing the list by one pixel forces a layout during that reload, so ListView compares
        // the adapter's count with the rows it last saw; the test passes if no exception escapes.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);

        // A second list is started and then destroyed at once, so its request is answered after
        // the activity is gone.
        ActivityController<OrdersListActivity> closed = Robolectric.buildActivity(OrdersListActivity.class).create().start().resume();
        closed.pause().stop().destroy();
        // Waits one second of real time so the late answer can arrive; nothing more is asserted.
        long answered = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void theDetailShowsTheOrder() {
        int orderId = order("Payments.Cash", 1014);
        OrderDetailActivity activity = detail(orderId);

        assertEquals("货到付款", text(activity, R.id.orderdetail_paymethods));
        assertEquals("等待门店接单", text(activity, R.id.orderdetail_status));
        assertEquals("张三", text(activity, R.id.orderdetail_name));
        // The total for one unit of product 1014 as the server prices it.
        assertEquals("\u00a536.00", text(activity, R.id.orderdetail_orderallprice));
        // While the order waits for a shop to accept it, the main action is to cancel.
        assertEquals("取消订单", text(activity, R.id.tv_order_submit));
        // One row for each product line in the order.
        assertEquals(1, ((ListView) activity.findViewById(R.id.orderdetail_listview)).getAdapter().getCount());
    }

    @Test
    public void cancellingNeedsAReasonAndSendsItToTheServer() {
        int orderId = order("Payments.Cash", 1014);
        Intent intent = new Intent(app, CancelOrderActivity.class).putExtra("order_id", orderId);
        CancelOrderActivity activity = Robolectric.buildActivity(CancelOrderActivity.class, intent).setup().get();

        // This option reveals the free-text reason field.
        activity.findViewById(R.id.radio3).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_reason).getVisibility());
        // OK with an empty reason shows a toast and sends nothing.
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("退单理由不能为空", toast());

        ((EditText) activity.findViewById(R.id.et_reason)).setText("地址填错了");
        activity.findViewById(R.id.btn_ok).performClick();
        // Polls the server until the reason is stored, then checks both the text and the cancelled
        // status.
        await(() -> server.order(orderId).refundContent != null);
        assertEquals("地址填错了", server.order(orderId).refundContent);
        assertEquals("已取消", server.order(orderId).status);
        // After success the screen finishes and opens the order list.
        await(activity::isFinishing);
        assertStarted(OrdersListActivity.class);
    }

    @Test
    public void receiptOfAShippedOrderIsConfirmed() {
        int orderId = order("Payments.Cash", 1014);
        server.acceptOrder(orderId);
        server.shipOrder(orderId);
        OrderDetailActivity activity = detail(orderId);
        assertEquals("确认收货", text(activity, R.id.tv_confirm_receipt));

        activity.findViewById(R.id.llt_confirm_receipt).performClick();
        // Presses the positive button of the confirmation dialog.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        await(() -> "已完成".equals(server.order(orderId).status));
        // Once the order is complete, the main action turns into writing a review.
        await(() -> "立即评价".equals(text(activity, R.id.tv_order_submit)));
    }

    @Test
    public void cancellingAnOrderShippedOverAnHourAgoOpensTheCancelScreen() {
        int orderId = order("Payments.Cash", 1014);
        server.acceptOrder(orderId);
        server.shipOrder(orderId);
        // The receive time is set to 65 minutes ago, a local timestamp with no zone, which is past
        // the one-hour mark, so the main action opens the cancel screen.
        server.order(orderId).receiveTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 65 * 60 * 1000L));
        OrderDetailActivity activity = detail(orderId);

        activity.findViewById(R.id.order_handle_lay).performClick();
        assertStarted(CancelOrderActivity.class);
    }

    @Test
    public void theButtonsDoNothingWhenTheOrderDidNotLoad() {
        int orderId = order("Payments.Cash", 1014);
        // The next detail request fails, so the screen shows the load-failed toast and holds no
        // order.
        server.failNext("/api/v1/order/GetOrderDetailInfo");
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("order_id", orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        awaitToast("数据加载失败");

        // Both actions are clicked with no order loaded; the test passes only if neither throws.
        activity.findViewById(R.id.order_handle_lay).performClick();
        activity.findViewById(R.id.llt_confirm_receipt).performClick();
    }

    @Test
    public void aTimedOrderWithoutAStartTimeIsCancelledByItsAcceptanceTime() {
        int orderId = order("Payments.Cash", 1014);
        server.acceptOrder(orderId);
        server.shipOrder(orderId);
        // A timed order with no receive time set; the action must show the cancel confirmation
        // dialog instead of opening the cancel screen.
        server.order(orderId).timing = true;
        OrderDetailActivity activity = detail(orderId);

        activity.findViewById(R.id.order_handle_lay).performClick();
        assertEquals("确定取消订单吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Brings the order to delivered, opens its detail and presses the main action, which must
     * start the review screen.
     */
    private OrdersSubmittedCommentsActivity reviewScreen(int orderId) throws Exception {
        server.acceptOrder(orderId);
        server.shipOrder(orderId);
        get("/api/v1/order/OrderShippedDelivered?orderId=" + orderId + "&customerId=" + user.getId());
        OrderDetailActivity detail = detail(orderId);
        detail.findViewById(R.id.order_handle_lay).performClick();
        Intent review = nextStartedActivity();
        assertEquals(OrdersSubmittedCommentsActivity.class.getName(), review.getComponent().getClassName());
        // Serializing the order extra fails with NotSerializableException if any field it holds
        // cannot be serialized.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject((Serializable) review.getSerializableExtra("order"));
        // Builds the review screen from the very intent the detail screen started.
        return Robolectric.buildActivity(OrdersSubmittedCommentsActivity.class, review).setup().get();
    }

    /**
     * Row 0 is the first product of the order.
     */
    private static View reviewRow(OrdersSubmittedCommentsActivity activity) {
        ListView list = activity.findViewById(R.id.orderssubmittedcomments_listview);
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void aFinishedOrderIsReviewed() throws Exception {
        int orderId = order("Payments.Cash", 1014);
        OrdersSubmittedCommentsActivity activity = reviewScreen(orderId);
        View row = reviewRow(activity);
        RatingBar rating = row.findViewById(R.id.item_submittecomments_rating);
        // The listener is called directly with fromUser true, because touch on the RatingBar is
        // not simulated; this gives a rating of 4.
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 4f, true);
        ((EditText) row.findViewById(R.id.item_submittecomments_content)).setText("水很好");
        activity.findViewById(R.id.submittedcomments_bn).performClick();

        await(() -> server.order(orderId).reviewed);
        // The server stores the rating as the integer 4 under product 1014.
        assertEquals(4, server.reviewsOf(1014).get(0).get("Rating"));
        assertEquals("水很好", server.reviewsOf(1014).get(0).get("ReviewText"));
    }

    @Test
    public void aReviewWithoutARatingOrWithItsTextClearedIsNotSent() throws Exception {
        int orderId = order("Payments.Cash", 1014);
        OrdersSubmittedCommentsActivity activity = reviewScreen(orderId);
        View row = reviewRow(activity);
        EditText content = row.findViewById(R.id.item_submittecomments_content);
        content.setText("水很好");
        activity.findViewById(R.id.submittedcomments_bn).performClick();
        // Text without a rating is rejected with a toast.
        assertEquals("请填写完整评价信息！", toast());

        RatingBar rating = row.findViewById(R.id.item_submittecomments_rating);
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 4f, true);
        // Now the rating is set but the text is cleared; resetting the toasts makes the next
        // toast() read the new toast, not the one from before.
        content.setText("");
        ShadowToast.reset();
        activity.findViewById(R.id.submittedcomments_bn).performClick();
        assertEquals("请填写完整评价信息！", toast());
        // Neither attempt reached the server.
        assertTrue(server.reviewsOf(1014).isEmpty());
    }

    @Test
    public void anOrderWithoutProductsIsNotReviewed() {
        // The order is built locally with an empty item list, so no server request is involved.
        OrderDetails order = new OrderDetails();
        order.setItems(new ArrayList<ProductInCart>());
        Intent intent = new Intent(app, OrdersSubmittedCommentsActivity.class).putExtra("order", order);
        OrdersSubmittedCommentsActivity activity = Robolectric.buildActivity(OrdersSubmittedCommentsActivity.class, intent).setup().get();
        // Clears any toast raised during setup.
        ShadowToast.reset();

        activity.findViewById(R.id.submittedcomments_bn).performClick();
        assertEquals("该订单没有产品！", toast());
    }

    @Test
    public void payingByAlipayFailsWhenUnpaidAndCompletesWhenPaid() {
        int orderId = order("Payments.AliPay", 1014);
        OrderDetailActivity activity = detail(orderId);
        // An Alipay order starts out unpaid.
        assertEquals("待支付", text(activity, R.id.orderdetail_status));

        // With no paid answer set, PayTask reports failure, so the order stays unpaid on the
        // server.
        activity.findViewById(R.id.order_handle_lay).performClick();
        awaitToast("支付失败");
        assertEquals(false, server.order(orderId).paid);

        // From here on, PayTask reports every payment as paid.
        PayTask.answerPaidForTest(true);
        activity.findViewById(R.id.order_handle_lay).performClick();
        await(() -> server.order(orderId).paid);
        awaitToast("支付成功");
        // A paid order moves to processing on the server.
        assertEquals("处理中", server.order(orderId).status);
    }
}
