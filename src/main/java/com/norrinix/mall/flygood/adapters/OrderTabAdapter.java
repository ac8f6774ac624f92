/*
 * Supplies four fixed order-filter tabs, whose positions 0 to 3 match the order-status codes noted
 * in getView. Each tab's text is grey except at the selected index, which uses the highlight
 * color. refreshTabSelectedBg only records that index, so the caller must have the view rebind its
 * tabs, for example through notifyDataSetChanged, before the new color shows.
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;

import java.util.ArrayList;
import java.util.List;

public class OrderTabAdapter extends BaseAdapter {

    private List<String> sortNames = new ArrayList<String>();
    private LayoutInflater layoutInflater;
    /**
     * Starts at 0, so the first tab is highlighted until refreshTabSelectedBg changes it.
     */
    private int selectedIndex = 0;
    private Context mContext;

    public OrderTabAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        sortNames.add("全部");
        sortNames.add("已完成");
        sortNames.add("配送中");
        sortNames.add("已取消");
    }

    @Override
    public int getCount() {
        return sortNames.size();
    }

    @Override
    public Object getItem(int i) {
        return sortNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_search_result_tab, null);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            holder.name = (TextView) convertView.findViewById(R.id.textView);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView);
            // The same layout is used by SortTabAdapter, which shows an arrow icon; these tabs
            // never show it, so it is hidden once when the view is inflated.
            holder.icon.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //now_order_status,0全部，1已完成，2 配送中，3已取消
        if (position == 1) {
            holder.layout.setBackgroundResource(R.drawable.bg_tab_left_and_right);
        } else if (position == 2) {
            holder.layout.setBackgroundResource(R.drawable.bg_tab_left_and_right);
        } else {
            holder.layout.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        if (position == selectedIndex) {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color_bg_ab_top));
        } else {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color_text_grey_black));
        }

        holder.name.setText(sortNames.get(position));

        return convertView;
    }

    class ViewHolder {
        LinearLayout layout;
        TextView name;
        ImageView icon;
    }

    public void refreshTabSelectedBg(int index) {
        selectedIndex = index;
    }
}
