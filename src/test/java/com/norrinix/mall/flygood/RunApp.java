/*
 * Boots the app under Robolectric against the shop server, lets the main tab screen settle, then
 * reports what it shows in two ways. The text report walks the decor view tree depth first, and
 * the picture draws that same tree into a bitmap saved as a PNG under target/. Native graphics
 * mode is what gives the drawing real pixels.
 */
package com.norrinix.mall.flygood;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import com.norrinix.mall.flygood.testing.RealTabHost;

import stubserver.ShopServer;

/**
 * The start example (not a test): starts the shop server stand-in, points the app at it, launches
 * the app's main screen, prints the texts it shows and writes a picture of it to target/.
 * Run it with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = { RealTabHost.ShadowRealTabHost.class, RealTabHost.ShadowRealTabSpec.class,
        RealTabHost.ShadowRealTabActivity.class, RealTabHost.ShadowSdkSandboxActivityAuthority.class })
public class RunApp {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.shared();
        System.out.println("shop server on " + server.address());
        Activity activity = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
        // Runs the main looper for a fixed ten seconds, idling and then sleeping 50 ms per pass,
        // about 200 passes in all. This lets replies posted back from background work be handled
        // before the screen is read, and nothing stops the loop early.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen texts:" + texts);

        // The bitmap takes the root's laid-out width and height, so the whole window is captured,
        // and ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/flygood-home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture written to " + png.getAbsolutePath());
    }

    // Appends the text of each non-empty TextView on its own indented line, in depth-first order.
    // A view that is not VISIBLE is skipped together with all its children, so hidden tabs and
    // GONE panels add nothing.
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
