/*
 * Robolectric tests of the main tab host, built with the RealTabHost shadows. They check the four
 * tab labels and that home's product grid fills from the server. They also check that the cart and
 * personal tabs send a logged-out user to the login screen instead of switching.
 */
package com.norrinix.mall.flygood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.norrinix.mall.flygood.activity.HomeActivity;
import com.norrinix.mall.flygood.activity.ShoppingCartActivity;
import com.norrinix.mall.flygood.activity.UserLoginActivity;
import com.norrinix.mall.flygood.entity.products.ProductModelInList;
import com.norrinix.mall.flygood.testing.RealTabHost;
import com.norrinix.mall.flygood.utils.UserLoginHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The start: the four tabs, home first, and the login gate on the cart. */
@Config(shadows = { RealTabHost.ShadowRealTabHost.class, RealTabHost.ShadowRealTabSpec.class,
        RealTabHost.ShadowRealTabActivity.class, RealTabHost.ShadowSdkSandboxActivityAuthority.class })
public class MainTabHostActivityTest extends AppTestCase {

    // The activity hosted in the selected tab, from the tab host's local activity manager.
    private static Activity currentTab(MainTabHostActivity tabs) {
        return tabs.getLocalActivityManager().getCurrentActivity();
    }

    @Test
    public void launchShowsTheFourTabsWithTheHomeGridsFilled() {
        MainTabHostActivity tabs = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
        TabWidget widget = tabs.getTabWidget();
        assertEquals(4, widget.getTabCount());
        String[] names = { "首页", "热销", "购物车", "我的飞购" };
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) widget.getChildTabViewAt(i).findViewById(R.id.tv_tabname)).getText().toString());
        }
        HomeActivity home = (HomeActivity) currentTab(tabs);
        GridView grid = home.findViewById(R.id.gridView1);
        // Products load asynchronously, so await idles the main looper until the grid has an
        // adapter whose first item carries the seeded name.
        await(() -> grid.getAdapter() != null && "红富士苹果".equals(((ProductModelInList) grid.getAdapter().getItem(0)).getName()));
    }

    @Test
    public void theCartTabWhileLoggedOutOpensLoginAndStaysOnThePreviousTab() {
        MainTabHostActivity tabs = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
        // Selecting tab 1 first shows that a refused cart tab leaves the selection on the previous
        // tab rather than home.
        tabs.getTabHost().setCurrentTab(1);
        tabs.getTabHost().setCurrentTab(2);

        assertEquals("热销", tabs.getTabHost().getCurrentTabTag());
        assertStarted(UserLoginActivity.class);
    }

    @Test
    public void theCartTabOpensTheCartWhenLoggedIn() {
        login("13800000051");
        MainTabHostActivity tabs = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
        tabs.getTabHost().setCurrentTab(2);

        assertEquals("购物车", tabs.getTabHost().getCurrentTabTag());
        assertEquals(ShoppingCartActivity.class, currentTab(tabs).getClass());
        // A logged-in user gets the cart in place, and no login activity is started.
        assertNull(nextStartedActivity());
    }

    @Test
    public void afterLoggingOutTheOtherLoginTabFallsBackToHomeAndOpensLoginOnce() {
        login("13800000052");
        MainTabHostActivity tabs = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
        tabs.getTabHost().setCurrentTab(2);
        // After logging out on the cart tab, the next tab that needs a login finds no user; the
        // selection falls back to home, not the cart, and login starts exactly once.
        UserLoginHelper.setSimpleLoginUserLogout(app);
        tabs.getTabHost().setCurrentTab(3);

        assertEquals("首页", tabs.getTabHost().getCurrentTabTag());
        assertStarted(UserLoginActivity.class);
        assertNull(nextStartedActivity());
    }
}
