/*
 * Builds a title bar from an inflated layout that holds a back icon and a title text. Every
 * constructor inflates it into this view, finds both children and makes the back icon finish the
 * Activity the bar was created with. Callers then set the title and show or hide the back icon.
 */
package com.norrinix.mall.flygood.wight;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;

public class TitleBarView extends RelativeLayout {
    private ImageView backbut;
    private TextView titleText;
    private android.view.View view;
    private Context context;

    public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initViews(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews(context);
    }

    public TitleBarView(Context context) {
        super(context);
        this.context = context;
        this.initViews(context);

    }

    private void initViews(Context context) {
        // Passing this as the root attaches the layout as children, and inflate then returns this
        // same view, so the lookups below search those children.
        this.view = LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this);
        this.backbut = (ImageView) this.view.findViewById(R.id.iv_back);
        this.titleText = (TextView) this.view.findViewById(R.id.title_text_id);
        this.backbut.setOnClickListener(new TitlebarClicks());
    }

    public void setBackButVisibity(boolean flag) {
        if (flag) {
            this.backbut.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE takes the icon out of the layout so it uses no space.
            this.backbut.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String text) {
        this.titleText.setText(text);
    }

    private class TitlebarClicks implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The constructor's context must be an Activity; any other context makes this cast
            // throw ClassCastException when the icon is clicked.
            Activity act = (Activity) TitleBarView.this.context;
            act.finish();
        }

    }
}
