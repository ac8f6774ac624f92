/*
 * Unit checks of app rules calling the real helpers on the Robolectric application: the cart total
 * from price strings, phone validation, payment result parsing, delivery times and booking slots.
 * Also per-file preferences, a product detail's JSON and adapters bound without their usual state.
 */
package com.norrinix.mall.flygood;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrinix.mall.flygood.adapters.CartAddressListViewAdapter;
import com.norrinix.mall.flygood.adapters.MenuGridviewAdapter;
import com.norrinix.mall.flygood.alipay.PayResult;
import com.norrinix.mall.flygood.entity.orders.Address;
import com.norrinix.mall.flygood.entity.products.ProductDetailsModel;
import com.norrinix.mall.flygood.entity.shoppingcart.CartGlobalStuff;
import com.norrinix.mall.flygood.entity.shoppingcart.ProductInCart;
import com.norrinix.mall.flygood.utils.BookingDateTimeUtil;
import com.norrinix.mall.flygood.utils.CommonTools;
import com.norrinix.mall.flygood.utils.NumberUtil;

import indi.amazing.kit.utils.RegularUtils;
import indi.amazing.kit.utils.SharePreferenceUtil;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** The rules the jobs rest on: prices, phone numbers, payment results, delivery times, stored settings, parsing, list rows. */
public class RulesTest extends AppTestCase {

    private static ProductInCart item(String unitPrice, int quantity) {
        ProductInCart item = new ProductInCart();
        item.setUnitPrice(unitPrice);
        item.setQuantity(quantity);
        return item;
    }

    @Test
    public void theCartTotalReadsYuanPricesWithThousandsSeparators() {
        // The base class clears this static list before each test; here it gets a fresh one.
        CartGlobalStuff.list = new ArrayList<ProductInCart>();
        CartGlobalStuff.list.add(item("\u00a51,299.50", 2));
        CartGlobalStuff.list.add(item("\u00a56.80", 1));
        // The expected sum is 1299.50 × 2 + 6.80 = 2605.80, so the currency sign and thousands
        // comma must be ignored; the delta absorbs float error.
        assertEquals(2605.8f, CartGlobalStuff.getTotalPrice(), 0.001f);
    }

    @Test
    public void phoneNumbersAreCheckedAsMobileOrFixedLines() {
        assertTrue(RegularUtils.isMobileNumber("13800000000"));
        // One digit short fails the full-length match, and null gives false rather than an
        // exception.
        assertFalse(RegularUtils.isMobileNumber("1380000000"));
        assertFalse(RegularUtils.isMobileNumber(null));
        assertTrue(NumberUtil.isCellPhone("13907710001"));
        assertTrue(NumberUtil.isFixedPhone("07715551234"));
        // A bare area code is too short; the fixed-line pattern needs 7 or 8 digits after any area
        // code.
        assertFalse(NumberUtil.isFixedPhone("0771"));
    }

    @Test
    public void aPaymentResultIsReadFromItsFields() {
        // Each field is the text between its key's braces; the result keeps its inner quotes and
        // ampersand.
        PayResult paid = new PayResult("resultStatus={9000};memo={处理成功};result={subject=\"水\"&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("处理成功", paid.getMemo());
        assertEquals("subject=\"水\"&success=\"true\"", paid.getResult());
        assertEquals("6001", new PayResult("resultStatus={6001};memo={用户取消};result={}").getResultStatus());
    }

    @Test
    public void deliveryTimesArePaddedAndTheLastSlotEndsTheNextDay() {
        assertEquals("10:00", CommonTools.String2Data("10:0"));
        assertEquals("10:15", CommonTools.TimeAdd15("10:0"));
        // Adding 15 minutes to 23:50 wraps to 00:05, since only the time of day is kept.
        assertEquals("00:05", CommonTools.TimeAdd15("23:50"));
        assertArrayEquals(new String[] { "2016-05-01 9:30", "2016-05-01 10:00" },
                BookingDateTimeUtil.getSelectBookingTimeInterval("2016-05-01", "9:30"));
        // A slot ends half an hour after its start with unpadded hours, so one starting 23:30 ends
        // at 0:00 on the following day.
        assertArrayEquals(new String[] { "2016-05-01 23:30", "2016-05-02 0:00" },
                BookingDateTimeUtil.getSelectBookingTimeInterval("2016-05-01", "23:30"));
    }

    @Test
    public void aBookingADayAheadIsKeptAndAPassedOneIsPickedAgain() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // Both times come from the current clock, so a day ahead stays valid and two hours past
        // needs rebooking on any day.
        assertFalse(BookingDateTimeUtil.isNeedToRebooking(format.format(new Date(now + 24 * 3600 * 1000L))));
        assertTrue(BookingDateTimeUtil.isNeedToRebooking(format.format(new Date(now - 2 * 3600 * 1000L))));
    }

    @Test
    public void eachPreferencesFileKeepsItsOwnValues() {
        SharePreferenceUtil.setValue(app, "first_file", "key", "one");
        SharePreferenceUtil.setValue(app, "second_file", "key", "two");
        assertEquals("one", SharePreferenceUtil.getString(app, "first_file", "key"));
        // Reading through SharedPreferences with mode 0 proves the utility writes a file with
        // exactly that name.
        assertEquals("two", app.getSharedPreferences("second_file", 0).getString("key", null));
    }

    @Test
    public void aProductDetailWithAFractionalPriceAdjustmentIsRead() {
        ProductDetailsModel detail = new Gson().fromJson("{\"Name\":\"纯牛奶\",\"ProductVariantAttributes\":[{\"Values\":"
                + "[{\"Name\":\"大盒\",\"PriceAdjustmentValue\":1.5}]}]}", ProductDetailsModel.class);
        assertEquals(1.5, detail.getProductVariantAttributes().get(0).getValues().get(0).getPriceAdjustmentValue(), 0.001);
    }

    @Test
    public void adaptersBindRowsTheyHoldNoStateOrIconFor() {
        CartGlobalStuff.addressList = new ArrayList<Address>();
        CartAddressListViewAdapter addresses = new CartAddressListViewAdapter(app, null, 0);
        CartGlobalStuff.addressList.add(new Address());
        assertEquals(0, addresses.checkOutId());

        GridView grid = new GridView(app);
        // The cell is inflated with a plain GridView as parent and no recycled view, and must show
        // the given label.
        View cell = new MenuGridviewAdapter(app, new String[] { "首页" }).getView(0, null, grid);
        assertEquals("首页", ((TextView) cell.findViewById(R.id.main_gridview_text)).getText().toString());
    }
}
