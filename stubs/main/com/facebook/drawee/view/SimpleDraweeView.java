/*
 * Stand-in for Fresco's SimpleDraweeView: an image loader and renderer are not rebuilt, so this is a
 * plain ImageView that keeps showing its own drawable; an image URI is not fetched.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        // nothing is fetched
    }
}
