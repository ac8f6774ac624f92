/*
 * Shows one row per ordered product, with the product's name, attributes, quantity and unit price,
 * a rating bar and a comment box. The user's input is kept in the list's item objects, so it
 * survives row recycling. Comment text flows back through MyTextWatcher into changeContentData,
 * using the row position stored as the comment box's tag. Rating changes made by the user go to
 * the activity's callback along with the new value, and changeRatingData can store it.
 * getmOrdersSubmittedCartGoodsOne returns the same list object the adapter writes to, so entered
 * ratings and comments can be read back from it.
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.activity.OrdersSubmittedCommentsActivity;
import com.norrinix.mall.flygood.entity.comments.ListItemClick;
import com.norrinix.mall.flygood.entity.comments.OrdersSubmittedCartGoodsOne;

import indi.amazing.kit.utils.ScreenUtil;

import java.util.ArrayList;

public class OrdersSubmittedCommentsAdapter extends BaseAdapter {

    private ArrayList<OrdersSubmittedCartGoodsOne> mOrdersSubmittedCartGoodsOne;

    public ArrayList<OrdersSubmittedCartGoodsOne> getmOrdersSubmittedCartGoodsOne() {
        return mOrdersSubmittedCartGoodsOne;
    }

    private LayoutInflater layoutInflater;
    LinearLayout.LayoutParams layoutParams;
    private ListItemClick mCallback;

    /**
     * Holds the position whose comment box was last tapped, or -1 before any tap; getView uses it
     * to give that box focus again when its row is rebound.
     */
    private Integer index = -1;//记录点击的位置;


    public OrdersSubmittedCommentsAdapter(Context context, ArrayList<OrdersSubmittedCartGoodsOne> mOrdersSubmittedCartGoodsOne, OrdersSubmittedCommentsActivity callback) {
        this.mOrdersSubmittedCartGoodsOne = mOrdersSubmittedCartGoodsOne;
        mCallback = callback;
        layoutInflater = LayoutInflater.from(context);

        int width = ScreenUtil.getScreenWidth(context);
        width = width * 160 / 640;
        // A quarter of the screen width, used as the square size of every product photo; for a
        // 720-pixel screen, 720*160/640 = 180.
        layoutParams = new LinearLayout.LayoutParams(width, width);

    }

    @Override
    public int getCount() {
        return mOrdersSubmittedCartGoodsOne.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrdersSubmittedCartGoodsOne.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_orderssubmittedcomments, null);
            holder.item_submittecomments_photo = (ImageView) convertView.findViewById(R.id.item_submittecomments_photo);
            holder.item_submittecomments_name = (TextView) convertView.findViewById(R.id.item_submittecomments_name);
            holder.item_submittecomments_model = (TextView) convertView.findViewById(R.id.item_submittecomments_model);
            holder.item_submittecomments_num = (TextView) convertView.findViewById(R.id.item_submittecomments_num);
            holder.item_submittecomments_price = (TextView) convertView.findViewById(R.id.item_submittecomments_price);
            holder.item_submittecomments_content = (EditText) convertView.findViewById(R.id.item_submittecomments_content);
            holder.item_submittecomments_rating = (RatingBar) convertView.findViewById(R.id.item_submittecomments_rating);
            holder.item_submittecomments_photo.setLayoutParams(layoutParams);

            // The tag carries the row position for both the touch listener and the text watcher;
            // because the view can be reused for another row, the tag is rewritten on reuse below.
            holder.item_submittecomments_content.setTag(Integer.valueOf(position));
            holder.item_submittecomments_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        index = (Integer)v.getTag();
                    }
                    // Returning false leaves the touch to the EditText's own handling, so the box
                    // still gains focus and shows its cursor.
                    return false;
                }
            });
            //添加EditText的监听器
            MyTextWatcher mTextWatcher = new MyTextWatcher(holder);
            holder.item_submittecomments_content.addTextChangedListener(mTextWatcher);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.item_submittecomments_content.setTag(Integer.valueOf(position));
        }

        holder.item_submittecomments_name.setText(mOrdersSubmittedCartGoodsOne.get(position).getmCartGoodsOne().getProductName()); //标题
        holder.item_submittecomments_model.setText(String.valueOf(mOrdersSubmittedCartGoodsOne.get(position).getmCartGoodsOne().getAttributeInfo()));
        holder.item_submittecomments_num.setText("数量:" + String.valueOf(mOrdersSubmittedCartGoodsOne.get(position).getmCartGoodsOne().getQuantity()));
        holder.item_submittecomments_price.setText(mOrdersSubmittedCartGoodsOne.get(position).getmCartGoodsOne().getUnitPrice());
        // Any change this reports has fromUser false, so filling in the stored rating during
        // binding never calls back into the activity.
        holder.item_submittecomments_rating.setRating(mOrdersSubmittedCartGoodsOne.get(position).getRating());

        final View view = convertView;
        final int p = position;
        // The rating bar's view id is passed to the callback together with the row view, parent,
        // position and new rating.
        final int item_submittecomments_rating = holder.item_submittecomments_rating.getId();
        // A new listener replaces the old one on every bind, so the captured position always
        // matches the row now shown.
        holder.item_submittecomments_rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    mCallback.onClick(view, parent, p, item_submittecomments_rating, rating);
                }
            }
        });

        String value = mOrdersSubmittedCartGoodsOne.get(position).getContent();
        // Null or empty content is written as an empty string so a recycled view does not keep the
        // previous row's text; either setText also fires the watcher, which stores the text under
        // the position just tagged.
        if (value != null && !"".equals(value)) {
            holder.item_submittecomments_content.setText(value);
        } else {
            holder.item_submittecomments_content.setText("");
        }

        // index is an Integer; comparing it with the int position unboxes it, so values are
        // compared rather than references.
        if(index != -1 && index==position){
            holder.item_submittecomments_content.requestFocus();
        }

        return convertView;
    }

    /**
     * Sets the rating of the item at position; a position outside 0..count-1 matches nothing and
     * changes nothing.
     */
    public void changeRatingData(int position, float RatingData) {
        for(int i = 0;i< getCount();i++) {
            if(i == position) {
                mOrdersSubmittedCartGoodsOne.get(i).setRating(RatingData);
            }
        }
    }

    /**
     * Stores the comment text at position in the same way, so out-of-range positions are ignored,
     * then prints every item's content to standard output.
     */
    public void changeContentData(int position, String ContentData) {
        for(int i = 0;i< getCount();i++) {
            if(i == position) {
                mOrdersSubmittedCartGoodsOne.get(i).setContent(ContentData);
            }
        }

        for(int i = 0;i< mOrdersSubmittedCartGoodsOne.size();i++) {
            System.out.println(i+",setContent:" + mOrdersSubmittedCartGoodsOne.get(i).getContent());
        }
    }

    class ViewHolder {
        ImageView item_submittecomments_photo;
        TextView item_submittecomments_name;
        TextView item_submittecomments_model;
        TextView item_submittecomments_num;
        TextView item_submittecomments_price;
        EditText item_submittecomments_content;
        RatingBar item_submittecomments_rating;
    }

    class MyTextWatcher implements TextWatcher {
        private ViewHolder mHolder;
        public MyTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is stored too, so clearing a box clears its content; getView updates the tag
            // before its setText, so that setText writes to the row being bound.
            if (s != null) {
                int position = (Integer)mHolder.item_submittecomments_content.getTag();
                changeContentData(position, s.toString());
            }
        }
    }
}
