package com.norrinix.mall.flygood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.norrinix.mall.flygood.entity.user.SimpleLoginUser;
import com.norrinix.mall.flygood.entity.user.User;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.utils.api.Api;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

/**
 * Base of the app's tests: one shop server stand-in for the JVM, reset before each test, and the
 * app's static state cleared, since Robolectric keeps statics from one test to the next. Setup that
 * another client would do (a shop, another device) goes to the server over HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ShopServer server;
    protected Application app;

    @Before
    public void resetServerAndStatics() throws Exception {
        // One server for the JVM; the reset drops whatever earlier tests stored on it.
        server = ShopServer.shared();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // Each class and field name must exist as a declared static field, or setup throws before
        // the test runs.
        setStatic("com.norrinix.mall.flygood.entity.shoppingcart.CartGlobalStuff", "list", null);
        setStatic("com.norrinix.mall.flygood.entity.shoppingcart.CartGlobalStuff", "addressList", null);
        setStatic("com.norrinix.mall.flygood.activity.CategoriesActivity", "mainClassList", null);
        setStatic("com.norrinix.mall.flygood.MyApplication", "isUpApp", false);
        setStatic("com.alipay.sdk.app.PayTask", "answerPaid", false);
    }

    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        // setAccessible lets private fields be written; a static final field would still be
        // refused by set.
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the condition holds, while the app's worker threads and the server work. */
    protected static void await(BooleanSupplier condition) {
        // Wall time of ten seconds in all.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // The main looper is idled first so results posted by worker threads are delivered
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws, which ends the loop.
                fail("condition not met in 10 s");
            }
            try {
                // The pause gives worker threads and the server time to make progress between
                // idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the dialog shown last; the dialog runs its listener through the main looper. */
    protected static void clickDialogButton(int which) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    /** The text of the app's last toast (ShowDialogUtils shows a custom view). */
    protected static String toast() {
        // Gives null when no toast has been shown.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        // Expects the toast to carry a custom view with toast_message; a plain text toast has
        // none.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        return text.getText().toString();
    }

    protected static void awaitToast(String expected) {
        // Passes only once the latest toast has exactly this text.
        await(() -> expected.equals(toast()));
    }

    protected Intent nextStartedActivity() {
        // Each call takes one started intent off the queue, so a second call looks only at later
        // starts.
        return shadowOf(app).getNextStartedActivity();
    }

    protected void assertStarted(Class<?> activity) {
        Intent intent = nextStartedActivity();
        if (intent == null) {
            fail("no activity started, expected " + activity.getSimpleName());
        }
        // Compares fully qualified class names from the intent's component.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    /** Signs up on the server with a register code, and stores the user as the login screen does. */
    protected SimpleLoginUser login(String phone) {
        get("/api/v1/customer/GetRegisterCode?phone=" + phone);
        // The code request comes first, as in sign-up; the login post then sends the phone as
        // UserName.
        User user = new Gson().fromJson(post("/api/v1/Customer/Login", "UserName", phone, "AppName", "flydog"), User.class);
        SimpleLoginUser loginUser = new SimpleLoginUser();
        loginUser.setId(user.getId());
        loginUser.setEmail(user.getEmail());
        loginUser.setUserName(user.getUsername());
        loginUser.setPassword(user.getPassword());
        // Stored as the login screen stores it, so the app sees a logged-in user without going
        // through its UI.
        UserLoginHelper.setSimpleLoginUser(app, loginUser);
        return loginUser;
    }

    protected String get(String path) {
        return call(new Request("http://" + Api.SHOP_HOST + path));
    }

    protected String post(String path, String... form) {
        LinkedList<NameValuePair> pairs = new LinkedList<NameValuePair>();
        // The form is read as name and value pairs; an odd count throws on the last name.
        for (int i = 0; i < form.length; i += 2) {
            pairs.add(new NameValuePair(form[i], form[i + 1]));
        }
        return call(new Request("http://" + Api.SHOP_HOST + path).setMethod(HttpMethod.Post)
                .setHttpBody(new UrlEncodedFormBody(pairs)));
    }

    private String call(Request request) {
        Response response = LiteHttpClient.newApacheHttpClient(app).execute(request);
        // A transport error is rethrown, so a failed server call fails the test at once.
        if (response.getException() != null) {
            throw new IllegalStateException(request + ": " + response.getException());
        }
        return response.getString();
    }

    /** Puts a product in the user's cart on the server, as the buy dialog does. */
    protected void addToCart(SimpleLoginUser user, int productId, int count) {
        // The field name is the product id and its value the count.
        post("/api/v1/shoppingcart/UpdateShoppingCartMulti?userName=" + user.getUserName(), String.valueOf(productId),
                String.valueOf(count));
    }

    /** Adds a delivery address on the server, as the add-address form does; near the first seeded shop. */
    protected void addAddress(SimpleLoginUser user, String name) {
        // FirstName is sent empty; the name goes in LastName.
        post("/api/v1/customer/AddCustomerAddress", "Email", user.getEmail(), "Address1", "民族大道100号",
                "LastName", name, "FirstName", "", "PhoneNumber", "13911112222", "Latitude", "22.8171",
                "Longitude", "108.3660", "CountryId", "21", "StateProvinceId", "1", "ZipPostalCode", "530001");
    }

    /** Orders the cart to the user's first address on the server, as the cart screen does; returns the order id. */
    protected int checkout(SimpleLoginUser user, String paymentMethod) {
        // Takes the first address the server holds for this user; without an earlier addAddress,
        // get(0) throws.
        Object addressId = server.customer(user.getUserName()).addresses.get(0).get("Id");
        // The same address id is used for billing and shipping. Cash on delivery is true only for
        // "Payments.Cash".
        String result = post("/api/v1/checkout/CheckoutBill", "email", user.getEmail(), "billing_address_id",
                String.valueOf(addressId), "shipping_address_id", String.valueOf(addressId), "Paymentmethod",
                paymentMethod, "IsCashOnDelivery", String.valueOf("Payments.Cash".equals(paymentMethod)),
                "IsTimingShip", "false");
        // Only the new order id is read from the reply.
        return new Gson().fromJson(result, com.norrinix.mall.flygood.entity.orders.OrderSubmitResult.class).getNewOrderId();
    }
}
