package com.norrinix.mall.flygood;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

/**
 * Base of the app's tests: one shop server stand-in for the JVM, reset before each test, and the
 * app's static state cleared, since Robolectric keeps statics from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ShopServer server;

    @Before
    public void resetServerAndStatics() throws Exception {
        server = ShopServer.shared();
        server.reset();
        setStatic("indi.amazing.kit.utils.SharePreferenceUtil", "sp", null);
        setStatic("com.norrinix.mall.flygood.entity.shoppingcart.CartGlobalStuff", "list", null);
        setStatic("com.norrinix.mall.flygood.entity.shoppingcart.CartGlobalStuff", "addressList", null);
    }

    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the condition holds, while the app's worker threads and the server work. */
    protected static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
