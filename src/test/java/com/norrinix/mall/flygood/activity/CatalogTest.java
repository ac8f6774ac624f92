/*
 * Checks the catalog screens against the shop server: home grids and headers, category pages with
 * paging, hot sellers, the buy dialog, search history, popular terms and search results. Items are
 * read from adapters through the item and list helpers, and clicks go through performItemClick on
 * freshly built row views. Results are checked in started-activity intents and their extras, in
 * the server's cart records and in the search history kept in the app's LiteOrm database. Some
 * tests change the server's data, by reflection or by a direct request, before the screen loads.
 */
package com.norrinix.mall.flygood.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.litesuits.orm.LiteOrm;
import com.norrinix.mall.flygood.AppTestCase;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.activity.dialog.ShoppingDialogActivity;
import com.norrinix.mall.flygood.entity.products.HotSearchProductsHttpResp;
import com.norrinix.mall.flygood.entity.products.ProductModelInList;
import com.norrinix.mall.flygood.entity.products.SearchHistory;
import com.norrinix.mall.flygood.entity.shoppingcart.CartGlobalStuff;
import com.norrinix.mall.flygood.entity.user.SimpleLoginUser;
import com.norrinix.mall.flygood.utils.Constants;

import indi.amazing.kit.widgets.pulltorefresh.pullableview.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.ShopServer;

/** Catalog jobs: home hot products, categories, hot sellers, the buy dialog, search and results. */
public class CatalogTest extends AppTestCase {

    /**
     * Casts the view to AdapterView and its adapter's item to ProductModelInList, so the same
     * helper serves the home, category, hot-seller and result views.
     */
    private static ProductModelInList item(View adapterView, int position) {
        return (ProductModelInList) ((android.widget.AdapterView<?>) adapterView).getAdapter().getItem(position);
    }

    @Test
    public void homeGridsFillFromTheServerAndOpenTheBuyDialogAndTheCategory() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView header = home.findViewById(R.id.tv_hot_genre1);
        await(() -> "生鲜水果".equals(header.getText().toString()));
        assertEquals("母婴用品", ((TextView) home.findViewById(R.id.tv_hot_genre7)).getText().toString());
        GridView grid = home.findViewById(R.id.gridView1);
        assertEquals("红富士苹果", item(grid, 0).getName());

        // Clicking the first product opens the buy dialog with id, name and price as string
        // extras. The price uses the yen sign U+00A5 with two decimals, unlike the cart's
        // full-width sign.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent buy = nextStartedActivity();
        assertEquals(ShoppingDialogActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1001", buy.getStringExtra(Constants.EXTRA_KEY_PRODUCT_ID));
        assertEquals("红富士苹果 500g", buy.getStringExtra(Constants.EXTRA_KEY_PRODUCT_NAME));
        assertEquals("\u00a56.80", buy.getStringExtra(Constants.EXTRA_KEY_PRODUCT_PRICE));

        home.findViewById(R.id.tv_get_more2).performClick();
        Intent more = nextStartedActivity();
        assertEquals(CategoriesActivity.class.getName(), more.getComponent().getClassName());
        // The second header's more link opens that category, passing main category id 2 and its
        // name.
        assertEquals(2, more.getIntExtra(Constants.EXTRA_KEY_MAIN_CATEGORY_ID, -1));
        assertEquals("粮油副食", more.getStringExtra(Constants.EXTRA_KEY_CHILD_CATEGORY_NAME));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aHomeWithFewerThanSevenCategoriesShowsThoseItHas() throws Exception {
        // Removes by reflection every top-level category (ParentId 0) whose Id is above 3, so at
        // most three header slots can be filled. The home must then hide slots 4 to 7 and keep
        // slot 3 shown.
        Field categories = ShopServer.class.getDeclaredField("categories");
        categories.setAccessible(true);
        ((List<JsonObject>) categories.get(server)).removeIf(c -> c.get("ParentId").getAsInt() == 0 && c.get("Id").getAsInt() > 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> home.findViewById(R.id.llt_base_hot_genre4).getVisibility() == View.GONE);

        assertEquals("休闲零食", ((TextView) home.findViewById(R.id.tv_hot_genre3)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llt_base_hot_genre3).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llt_base_hot_genre7).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCategoryListsItsProductsAndPullingUpLoadsTheNextPage() {
        Intent intent = new Intent(app, CategoriesActivity.class).putExtra(Constants.EXTRA_KEY_MAIN_CATEGORY_ID, 1)
                .putExtra(Constants.EXTRA_KEY_CHILD_CATEGORY_NAME, "生鲜水果");
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.viewgroup);
        await(() -> tabs.getChildCount() == 2);
        TextView firstTab = (TextView) tabs.getChildAt(0);
        assertEquals("新鲜水果", firstTab.getText().toString());
        // Native graphics mode gives measureText real widths, so this checks that the tab is at
        // least as wide as its label.
        assertTrue(firstTab.getLayoutParams().width >= firstTab.getPaint().measureText("新鲜水果"));
        assertEquals(View.GONE, activity.findViewById(R.id.rll_empty_result).getVisibility());

        ViewGroup pager = activity.findViewById(R.id.viewpager);
        await(() -> pager.getChildCount() > 0);
        // The first pager child wraps the page, and its first child is the pull-to-refresh layout;
        // that layout's second child is the ScrollView around the grid.
        PullToRefreshLayout page = (PullToRefreshLayout) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        GridView grid = page.findViewById(R.id.gridView);
        // The first page loads 21 products; pulling up fetches the next page, adding 2 for 23 in
        // all, with 砂糖橘 at index 22.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 21);

        ScrollView scroll = (ScrollView) page.getChildAt(1);
        // Scrolls to the bottom first so the pull starts at the end of the content; ScrollView
        // clamps the offset to its range.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pullUp(page);
        await(() -> grid.getAdapter().getCount() == 23);
        assertEquals("砂糖橘", item(grid, 22).getName());

        ((android.widget.CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        idle();
        // Ticking the check box shows the category menu in the fragment root. Its two entries
        // match the two tabs, and choosing entry 1 moves the pager to page 1.
        GridView menu = ((ViewGroup) activity.findViewById(R.id.fragmentRoot)).findViewById(R.id.gridView);
        assertEquals(2, menu.getAdapter().getCount());
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        idle();
        assertEquals(1, ((android.support.v4.view.ViewPager) pager).getCurrentItem());
    }

    /** A finger drag upward over the layout, at the bottom of its content. */
    private static void pullUp(View view) {
        // All events share the single time t and x = 100. y falls from height − 10 in 20-pixel
        // steps, and the finger lifts at 10. For a 640-pixel-high view that gives a DOWN at 630,
        // 31 MOVEs from 610 to 10 and an UP at 10.
        long t = SystemClock.uptimeMillis();
        int bottom = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, bottom, 0));
        for (int y = bottom - 20; y >= 10; y -= 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 10, 0));
    }

    @Test
    public void hotSellersListTheBestSellingProductsFirst() {
        HotSellActivity activity = Robolectric.buildActivity(HotSellActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        await(() -> "天然矿泉水".equals(item(grid, 0).getName()));
        // Best sellers come first: 15 items, led by 天然矿泉水 and then 抽纸.
        assertEquals(15, grid.getAdapter().getCount());
        assertEquals("抽纸", item(grid, 1).getName());
    }

    /**
     * Builds the buy dialog's extras with no target class, so each caller adds it with setClass.
     * Id, name, price and image address are all given, so the dialog starts with name and price
     * known.
     */
    private static Intent buyIntent(String productId) {
        return new Intent().putExtra(Constants.EXTRA_KEY_PRODUCT_ID, productId)
                .putExtra(Constants.EXTRA_KEY_PRODUCT_NAME, "红富士苹果 500g")
                .putExtra(Constants.EXTRA_KEY_PRODUCT_PRICE, "\u00a56.80")
                .putExtra(Constants.EXTRA_KEY_PRODUCT_IMG_URL, "http://example.invalid/1001.png");
    }

    @Test
    public void addToCartPutsTheChosenCountInTheServersCart() {
        SimpleLoginUser user = login("13800000001");
        ShoppingDialogActivity dialog = Robolectric.buildActivity(ShoppingDialogActivity.class,
                buyIntent("1001").setClass(app, ShoppingDialogActivity.class)).setup().get();
        // One press of the add button raises the count from 1 to 2 before the item goes into the
        // cart.
        dialog.findViewById(R.id.add_btn_id).performClick();
        dialog.findViewById(R.id.llt_add_to_cart).performClick();

        awaitToast("该商品已加入到购物车");
        await(dialog::isFinishing);
        assertEquals(1, server.customer(user.getUserName()).cart.size());
        assertEquals(1001, server.customer(user.getUserName()).cart.get(0).productId);
        assertEquals(2, server.customer(user.getUserName()).cart.get(0).quantity);

        // Waits until the app's static cart list is filled, then adds the same product again
        // without pressing add; the server quantity must stay at 2.
        await(() -> CartGlobalStuff.list != null && !CartGlobalStuff.list.isEmpty());
        ShoppingDialogActivity again = Robolectric.buildActivity(ShoppingDialogActivity.class,
                buyIntent("1001").setClass(app, ShoppingDialogActivity.class)).setup().get();
        again.findViewById(R.id.llt_add_to_cart).performClick();
        await(again::isFinishing);
        assertEquals(2, server.customer(user.getUserName()).cart.get(0).quantity);
    }

    @Test
    public void payNowPutsTheProductInTheCartAndSwitchesToTheCartTab() {
        SimpleLoginUser user = login("13800000006");
        com.norrinix.mall.flygood.MainTabHostActivity tabs = Robolectric
                .buildActivity(com.norrinix.mall.flygood.MainTabHostActivity.class).setup().get();
        ShoppingDialogActivity dialog = Robolectric.buildActivity(ShoppingDialogActivity.class,
                buyIntent("1001").setClass(app, ShoppingDialogActivity.class)).setup().get();
        dialog.findViewById(R.id.llt_pay_now).performClick();

        // Pay now adds the product and switches the tab host to its cart tab.
        await(() -> "购物车".equals(tabs.getTabHost().getCurrentTabTag()));
        assertEquals(1001, server.customer(user.getUserName()).cart.get(0).productId);
    }

    @Test
    public void addToCartWhenLoggedOutOpensTheLoginScreen() {
        ShoppingDialogActivity dialog = Robolectric.buildActivity(ShoppingDialogActivity.class,
                buyIntent("1001").setClass(app, ShoppingDialogActivity.class)).setup().get();
        // While logged out, adding shows a login toast and opens the login screen instead.
        dialog.findViewById(R.id.llt_add_to_cart).performClick();

        assertEquals("请登录...", toast());
        assertStarted(UserLoginActivity.class);
    }

    @Test
    public void theBuyDialogFetchesTheProductWhenNameAndPriceAreNotGivenAndSaysWhenItIsUnknown() {
        // Only the product id is given, so name and price come from the server: product 1014 at
        // ¥36.00.
        Intent intent = new Intent(app, ShoppingDialogActivity.class).putExtra(Constants.EXTRA_KEY_PRODUCT_ID, "1014");
        ShoppingDialogActivity dialog = Robolectric.buildActivity(ShoppingDialogActivity.class, intent).setup().get();
        TextView name = dialog.findViewById(R.id.tv_name);
        await(() -> "天然矿泉水".equals(name.getText().toString()));
        assertEquals("\u00a536.00", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());

        // Reuses the same intent with an id the server does not know; the dialog must then report
        // the failed fetch by toast.
        intent.putExtra(Constants.EXTRA_KEY_PRODUCT_ID, "99999");
        Robolectric.buildActivity(ShoppingDialogActivity.class, intent).setup();
        awaitToast("获取数据失败");
    }

    @Test
    public void searchKeepsTheKeywordInHistoryAndOpensTheResults() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText editText = search.findViewById(R.id.editText);
        editText.setText("饮");
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // A new single LiteOrm instance on the app's database reads back what the search screen
        // saved: one row holding the keyword.
        List<SearchHistory> history = LiteOrm.newSingleInstance(app, Constants.DATABASE_NAME).query(SearchHistory.class);
        assertEquals(1, history.size());
        assertEquals("饮", history.get(0).getSearchKey());
        Intent results = nextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("饮", results.getStringExtra(Constants.EXTRA_KEY_SEARCH_KEY_WORDS));

        search.findViewById(R.id.btn_clear_history).performClick();
        assertTrue(LiteOrm.newSingleInstance(app, Constants.DATABASE_NAME).query(SearchHistory.class).isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.layout_history).getVisibility());
    }

    @Test
    public void popularSearchTermsAreShownOnceThereIsOne() {
        SearchActivity none = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With no popular terms yet, the hot-search block stays hidden.
        await(() -> none.findViewById(R.id.llt_hot_search).getVisibility() == View.GONE);

        get("/api/v1/catalog/search?key=牙膏&pageIndex=1&pageSize=20&orderBy=5");
        // The direct search just made registers 牙膏 as a popular term, so this second screen lists
        // exactly one.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView hot = search.findViewById(R.id.gv_hot_search);
        await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.llt_hot_search).getVisibility());
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        Intent results = nextStartedActivity();
        // Skips any other started activities until the search results one, which must carry the
        // clicked term as its keyword.
        while (results != null && !SearchResultActivity.class.getName().equals(results.getComponent().getClassName())) {
            results = nextStartedActivity();
        }
        assertEquals("牙膏", results.getStringExtra(Constants.EXTRA_KEY_SEARCH_KEY_WORDS));
    }

    @Test
    public void searchResultsListTheMatchesAndThePriceTabSortsThem() {
        Intent intent = new Intent(app, SearchResultActivity.class).putExtra(Constants.EXTRA_KEY_SEARCH_KEY_WORDS, "饮");
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        await(() -> list(activity) != null && list(activity).getAdapter() != null);
        assertEquals(4, list(activity).getAdapter().getCount());
        assertEquals("天然矿泉水", item(list(activity), 0).getName());

        GridView tabs = activity.findViewById(R.id.tab_gridView);
        // Tab 2 sorts by price. The first click keeps 天然矿泉水 first among the 4 results, and the
        // second puts 纯净水 first and moves 天然矿泉水 to index 3.
        tabs.performItemClick(tabs.getAdapter().getView(2, null, tabs), 2, 2);
        await(() -> list(activity) != null && list(activity).getAdapter() != null
                && "天然矿泉水".equals(item(list(activity), 0).getName()) && list(activity).getAdapter().getCount() == 4);
        tabs.performItemClick(tabs.getAdapter().getView(2, null, tabs), 2, 2);
        await(() -> list(activity) != null && list(activity).getAdapter() != null
                && "纯净水".equals(item(list(activity), 0).getName()));
        assertEquals("天然矿泉水", item(list(activity), 3).getName());
    }

    @Test
    public void aKeywordWithAnAmpersandReachesTheServerWhole() {
        Intent intent = new Intent(app, SearchResultActivity.class).putExtra(Constants.EXTRA_KEY_SEARCH_KEY_WORDS, "M&M's");
        Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        // Searching records the keyword as a popular term, so reading it back shows whether the &
        // survived the query string; an unescaped & would split it and leave only M.
        await(() -> get("/api/v1/common/GetPopularSearchTerms?count=10").contains("Keyword"));

        HotSearchProductsHttpResp[] terms = new Gson().fromJson(get("/api/v1/common/GetPopularSearchTerms?count=10"),
                HotSearchProductsHttpResp[].class);
        assertEquals("M&M's", terms[0].getKeyword());
    }

    /**
     * Looks the list up on each call instead of keeping it, so each wait condition sees whichever
     * view holds that id at the time.
     */
    private static ListView list(SearchResultActivity activity) {
        return activity.findViewById(R.id.listView);
    }

    @Test
    public void anEmptyKeywordIsNotSearched() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Drops any activity started while the screen was built, so the null check below covers
        // only the search.
        nextStartedActivity();
        EditText editText = search.findViewById(R.id.editText);
        // Two spaces count as empty: the search is refused by toast, no results screen starts and
        // no history row is stored.
        editText.setText("  ");
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("搜索内容不能为空", toast());
        assertNull(nextStartedActivity());
        assertTrue(LiteOrm.newSingleInstance(app, Constants.DATABASE_NAME).query(SearchHistory.class).isEmpty());
    }
}
