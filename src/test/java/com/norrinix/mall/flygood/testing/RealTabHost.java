package com.norrinix.mall.flygood.testing;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric fakes TabHost and TabActivity: tabs are only recorded, and no tab content is shown.
 * These empty shadows take their place, so the framework's own code runs: the tab widget is
 * built and each tab's activity is started inside the tab host.
 */
public class RealTabHost {

    /**
     * No method is replaced, so the real TabHost code runs on top of ShadowViewGroup.
     */
    @Implements(TabHost.class)
    public static class ShadowRealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }

    /** The tab host starts its activities through ActivityThread, which asks this on API 35. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class ShadowSdkSandboxActivityAuthority {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            // Always false, so every tab intent is started as an ordinary activity.
            return false;
        }
    }

    @Implements(TabActivity.class)
    public static class ShadowRealTabActivity extends ShadowActivity {
    }
}
