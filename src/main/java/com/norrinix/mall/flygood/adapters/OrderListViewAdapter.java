/*
 * Binds a list of orders to rows that show the creation time, order id, total, a display status
 * and the first product's image. Each row's image view is sized once, when the row is inflated, to
 * a square computed from the screen width in the constructor. The status text is not taken
 * straight from the order; getOrderStatus derives it from several of the order's fields.
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.orders.OrderInList;
import com.facebook.drawee.view.SimpleDraweeView;

import indi.amazing.kit.utils.ScreenUtil;

import java.util.ArrayList;

public class OrderListViewAdapter extends BaseAdapter {

    private ArrayList<OrderInList> mListItems;
    private LayoutInflater layoutInflater;
    LinearLayout.LayoutParams layoutParams;

    public OrderListViewAdapter(Context context, ArrayList<OrderInList> mListItems) {
        this.mListItems = mListItems;
        layoutInflater = LayoutInflater.from(context);
        int width = ScreenUtil.getScreenWidth(context);
        // Integer math multiplies first, giving a quarter of the screen width; a 1080-pixel screen
        // yields 1080*160/640 = 270, so photos are 270 by 270.
        width = width * 160 / 640;
        layoutParams = new LinearLayout.LayoutParams(width, width);
    }

    @Override
    public int getCount() {
        // A null list reports no rows, though getItem and getView still read the list directly.
        return mListItems == null ? 0 : mListItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mListItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_order_list, null);
            holder.order_photo = (SimpleDraweeView) convertView.findViewById(R.id.order_photo);
            holder.order_time = (TextView) convertView.findViewById(R.id.order_time);
            holder.order_id = (TextView) convertView.findViewById(R.id.order_id);
            holder.order_price = (TextView) convertView.findViewById(R.id.order_price);
            holder.order_status = (TextView) convertView.findViewById(R.id.order_status);

            holder.order_photo.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Keeps the first 19 characters of the creation string and turns each 'T' into a space, so
        // a value shaped like yyyy-MM-ddTHH:mm:ss plus extra digits becomes a date and time to the
        // second; a string shorter than 19 characters makes substring throw.
        String createDate = mListItems.get(position).getCreatedOn().substring(0, 19).replaceAll("T", " ");
        holder.order_time.setText(createDate);
        holder.order_id.setText(String.valueOf(mListItems.get(position).getId()));


        // The total is shown as the string the order provides, with no formatting here.
        holder.order_price.setText(mListItems.get(position).getOrderTotal());

        holder.order_status.setText(getOrderStatus(mListItems.get(position)));

        holder.order_photo.setImageURI(Uri.parse(mListItems.get(position).getFirstProductImgUrl()));
        return convertView;
    }

    /**
     * Checks run in order and the first match wins. A finished status keeps its text, and a
     * pending status with the named payment method becomes awaiting payment. An agreed refund
     * becomes refunded. With no refund text and no timeout, a nonzero shop customer id plus a
     * shipped status means delivering, and an id of 0 means waiting for the store. No refund text
     * with a timeout means acceptance timed out. Anything else reads as refund requested: for
     * example, no refund text, no timeout, a nonzero id and a status other than shipped.
     */
    private String getOrderStatus(OrderInList orderInList) {
        String orderStatus = "";
        if ("已完成".equals(orderInList.getOrderStatus())) {
            orderStatus = "已完成";
        } else if ("待处理".equals(orderInList.getOrderStatus()) && "支付宝".equals(orderInList.getPaymentMethod())) {
            orderStatus = "待支付";
        } else if (orderInList.isIsAgreeRefound()) {
            orderStatus = "已退单";
        } else if (TextUtils.isEmpty(orderInList.getCustomerRefoundContent()) && !orderInList.isIsOutTime() && orderInList.getShopCustomerId() != 0 && !TextUtils.isEmpty(orderInList.getShippingStatus()) && orderInList.getShippingStatus().equals("已发货")) {
            orderStatus = "配送中";
        } else if (TextUtils.isEmpty(orderInList.getCustomerRefoundContent()) && !orderInList.isIsOutTime() && orderInList.getShopCustomerId() == 0) {
            orderStatus = "等待门店接单";
        } else if (TextUtils.isEmpty(orderInList.getCustomerRefoundContent()) && orderInList.isIsOutTime()) {
            orderStatus = "接单超时";
        }else {
            orderStatus = "已申请退单";
        }

        return orderStatus;
    }

    class ViewHolder {
        SimpleDraweeView order_photo;
        TextView order_time;
        TextView order_id;
        TextView order_price;
        TextView order_status;
    }


}
