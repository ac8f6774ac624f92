/*
 * Exercises the cart, checkout and address screens against the shop server. Each test logs in,
 * seeds the server cart or addresses through base-class helpers or direct posts, opens a screen
 * and acts on it. It then checks the screen's text and the server's customer or order records.
 * Prices follow from the catalogue: 1001 costs 6.8 and 1014 costs 36.0, so two of 1001 plus one of
 * 1014 come to 49.6.
 */
package com.norrinix.mall.flygood.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrinix.mall.flygood.AppTestCase;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.orders.Address;
import com.norrinix.mall.flygood.entity.orders.AddressList;
import com.norrinix.mall.flygood.entity.user.SimpleLoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Cart, checkout and address jobs. */
public class CartTest extends AppTestCase {

    /**
     * Builds the cart and waits until its list has at least one row, so it suits only tests that
     * first put items in the server cart; the empty-cart test builds the screen directly.
     */
    private ShoppingCartActivity openCart() {
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        ListView list = cart.findViewById(R.id.order_product_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return cart;
    }

    private static String text(ShoppingCartActivity cart, int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    /**
     * Asks the adapter for a new row view instead of reading an attached child, so it works even
     * before the list lays out children. Each call builds a separate view bound to that position.
     */
    private static View row(ShoppingCartActivity cart, int position) {
        ListView list = cart.findViewById(R.id.order_product_list);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theCartListsTheServersItemsWithTotalsAndFreight() {
        SimpleLoginUser user = login("13800000011");
        addToCart(user, 1001, 2);
        addToCart(user, 1014, 1);
        ShoppingCartActivity cart = openCart();

        assertEquals(2, ((ListView) cart.findViewById(R.id.order_product_list)).getAdapter().getCount());
        // 2 × 6.8 + 36.0 = 49.6; that is over thirty yuan, so freight is 0.0 and the order total
        // equals the item total.
        assertEquals("￥49.6", text(cart, R.id.cart_allprice));
        assertEquals("￥0.0", text(cart, R.id.transportmethods_price));
        assertEquals("￥49.6", text(cart, R.id.order_total_price));
    }

    @Test
    public void aCartUnderThirtyYuanPaysThreeYuanFreight() {
        SimpleLoginUser user = login("13800000012");
        addToCart(user, 1001, 1);
        ShoppingCartActivity cart = openCart();

        // A single item at 6.8 is under thirty yuan, so 3.0 freight makes the total 9.8.
        assertEquals("￥3.0", text(cart, R.id.transportmethods_price));
        assertEquals("￥9.8", text(cart, R.id.order_total_price));
    }

    @Test
    public void quantityChangesAndDeletesReachTheServer() {
        SimpleLoginUser user = login("13800000013");
        addToCart(user, 1001, 2);
        addToCart(user, 1014, 1);
        ShoppingCartActivity cart = openCart();

        row(cart, 0).findViewById(R.id.num_plus).performClick();
        // Each press is checked on the server, where the first line's quantity must go 2 → 3 → 2.
        await(() -> server.customer(user.getUserName()).cart.get(0).quantity == 3);
        row(cart, 0).findViewById(R.id.num_minus).performClick();
        await(() -> server.customer(user.getUserName()).cart.get(0).quantity == 2);

        row(cart, 1).findViewById(R.id.cart_delete).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        await(() -> server.customer(user.getUserName()).cart.size() == 1);
        awaitToast("删除成功");
        // Once product 1014 is deleted, the item total is 2 × 6.8 = 13.6.
        assertEquals("￥13.6", text(cart, R.id.cart_allprice));
    }

    @Test
    public void anItemTakenOffTheShelfIsRemovedAfterItsNotice() {
        SimpleLoginUser user = login("13800000014");
        addToCart(user, 1001, 1);
        addToCart(user, 1014, 1);
        server.setPublished(1001, false);
        // Built directly instead of through openCart, because the notice dialog is what the test
        // waits for. Its message must mention the item being taken off the shelf, and confirming
        // removes 1001 from the server cart while 1014 stays.
        Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("下架"));

        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        await(() -> server.customer(user.getUserName()).cart.size() == 1);
        assertEquals(1014, server.customer(user.getUserName()).cart.get(0).productId);
    }

    @Test
    public void submittingTheCartCreatesAnOrderAndOpensItsDetail() {
        SimpleLoginUser user = login("13800000015");
        addAddress(user, "张三");
        addToCart(user, 1001, 2);
        addToCart(user, 1014, 1);
        ShoppingCartActivity cart = openCart();
        // Submits only once the address text shows the seeded street, so the checkout has an
        // address to send.
        await(() -> text(cart, R.id.address).contains("民族大道100号"));

        cart.findViewById(R.id.submit_order_lay).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && "订单提交成功提醒是否查看详情".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // Clears earlier started activities, so the activity started by confirming is the order
        // detail.
        while (nextStartedActivity() != null) {
        }
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        Intent detail = nextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The new order's id arrives as the order_id extra, where -1 means it is missing. The
        // server order must hold both lines, the 49.6 subtotal and the seeded recipient, and the
        // cart must be empty.
        int orderId = detail.getIntExtra("order_id", -1);
        assertEquals(2, server.order(orderId).lines.size());
        assertEquals(49.6, server.order(orderId).subtotal, 0.001);
        assertEquals("张三", server.order(orderId).address.get("LastName"));
        assertTrue(server.customer(user.getUserName()).cart.isEmpty());
    }

    @Test
    public void aFirstSubmitThatFailsOnTheServerSaysSo() {
        SimpleLoginUser user = login("13800000017");
        addAddress(user, "张三");
        addToCart(user, 1014, 1);
        ShoppingCartActivity cart = openCart();
        await(() -> text(cart, R.id.address).contains("民族大道100号"));
        // The server is set to fail the next checkout call, so the submit shows the failure toast
        // and the cart keeps its one item.
        server.failNext("/api/v1/checkout/CheckoutBill");

        cart.findViewById(R.id.submit_order_lay).performClick();
        awaitToast("订单提交失败");
        assertEquals(1, server.customer(user.getUserName()).cart.size());
    }

    @Test
    public void anEmptyCartAndAMissingAddressAreCaught() {
        login("13800000016");
        ShoppingCartActivity empty = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // A user with no cart items sees the empty view. A second user then has an item but no
        // address, and submitting must stop in the app with a toast, leaving the server's address
        // list empty.
        await(() -> empty.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        SimpleLoginUser user = login("13800000017");
        addToCart(user, 1014, 1);
        ShoppingCartActivity cart = openCart();
        await(() -> cart.findViewById(R.id.write_address).getVisibility() == View.VISIBLE);
        cart.findViewById(R.id.submit_order_lay).performClick();
        assertEquals("收货地址为空！", toast());
        assertTrue(server.customer(user.getUserName()).addresses.isEmpty());
    }

    @Test
    public void anAddressWithNoShopNearIsRefused() {
        SimpleLoginUser user = login("13800000018");
        // Posts the address straight to the server at latitude 39.90 and longitude 116.40; opening
        // the cart then brings a dialog whose message carries the no-shop text.
        post("/api/v1/customer/AddCustomerAddress", "Email", user.getEmail(), "Address1", "北京路1号", "LastName", "李四",
                "PhoneNumber", "13911112222", "Latitude", "39.90", "Longitude", "116.40");
        addToCart(user, 1014, 1);
        openCart();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("没有可接单的门店"));
    }

    /**
     * Declared for AddressUpdateActivity but also given AddressAddActivity, which must therefore
     * be a subtype of it with these same field ids.
     */
    private static void fill(AddressUpdateActivity form, String name, String phone, String address) {
        ((EditText) form.findViewById(R.id.addaddress_name)).setText(name);
        ((EditText) form.findViewById(R.id.addaddress_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_address)).setText(address);
    }

    @Test
    public void aNewAddressIsSavedAtTheLocatedPosition() {
        SimpleLoginUser user = login("13800000019");
        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        assertEquals("新增地址", ((TextView) form.findViewById(R.id.title_text_id)).getText().toString());
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.8172);
        fix.setLongitude(108.3671);
        // Feeds a network fix to the shadow location manager and idles, so the form receives it
        // before saving; the saved address must then carry "22.8172" as its Latitude string.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();

        fill(form, "王五", "13922223333", "民族大道99号");
        form.findViewById(R.id.btn_ok).performClick();
        awaitToast("地址添加成功！");
        assertEquals(1, server.customer(user.getUserName()).addresses.size());
        assertEquals("王五", server.customer(user.getUserName()).addresses.get(0).get("LastName"));
        assertEquals("22.8172", server.customer(user.getUserName()).addresses.get(0).get("Latitude"));
    }

    @Test
    public void anAddressIsEditedAndDeleted() {
        SimpleLoginUser user = login("13800000020");
        addAddress(user, "赵六");
        // Sets a City on the server record that the test never types, and later checks that it
        // survived the edit, so an update must not wipe fields it was not given.
        server.customer(user.getUserName()).addresses.get(0).put("City", "南宁");
        // Fetches the address back through the API and parses it with Gson into the Address that
        // the edit screen reads from its ADDRESSONE extra.
        Address address = new Gson().fromJson(get("/api/v1/customer/CustomerAddressInfo?email=" + user.getEmail()),
                AddressList.class).getAddresses().get(0);
        Intent edit = new Intent(app, AddressUpdateActivity.class).putExtra("ADDRESSONE", address);
        AddressUpdateActivity form = Robolectric.buildActivity(AddressUpdateActivity.class, edit).setup().get();
        assertEquals("13911112222", ((EditText) form.findViewById(R.id.addaddress_phone)).getText().toString());
        ((EditText) form.findViewById(R.id.addaddress_name)).setText("赵七");
        ((EditText) form.findViewById(R.id.et_address)).setText("民族大道101号");
        form.findViewById(R.id.btn_ok).performClick();
        await(() -> "赵七".equals(server.customer(user.getUserName()).addresses.get(0).get("LastName")));
        assertEquals("南宁", server.customer(user.getUserName()).addresses.get(0).get("City"));

        AddressesManagerActivity manager = Robolectric.buildActivity(AddressesManagerActivity.class).setup().get();
        ListView list = manager.findViewById(R.id.addressesmanager_listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        ListAdapter adapter = list.getAdapter();
        // Deletes through a fresh row view for position 0 and confirms the dialog; the server's
        // address list must end up empty.
        adapter.getView(0, null, list).findViewById(R.id.addm_delete_address).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        await(() -> server.customer(user.getUserName()).addresses.isEmpty());
    }

    @Test
    public void theAddressFormChecksThePhoneNumber() {
        SimpleLoginUser user = login("13800000021");
        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // A seven-digit phone is refused with a toast before anything is saved, so the server
        // keeps no address.
        fill(form, "王五", "1392222", "民族大道99号");
        form.findViewById(R.id.btn_ok).performClick();

        assertEquals("请输入正确的电话号码！", toast());
        assertTrue(server.customer(user.getUserName()).addresses.isEmpty());
    }
}
