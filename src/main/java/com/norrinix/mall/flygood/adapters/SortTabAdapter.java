/*
 * Supplies three sort tabs for a result list: overall, sales and price. The tab recorded by
 * refreshTabSelectedBg gets the highlight text color when the views are next bound. The price
 * tab's label and arrow come from the flag set by setIsPriceSortUpper2Lower. Both setters only
 * store a value, so the caller must have the view rebind its tabs before a change appears.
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

public class SortTabAdapter extends BaseAdapter {

    private List<String> sortNames = new ArrayList<String>();
    private LayoutInflater layoutInflater;
    /**
     * While false the price tab reads lowest price with an up arrow; while true it reads highest
     * price with a down arrow.
     */
    private boolean isAscendingPrice = false;
    private int selectedIndex = 0;
    private Context mContext;

    public SortTabAdapter(Context context) {

        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        sortNames.add("综合");
        sortNames.add("销量");
        sortNames.add("价格最低");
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
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For the price tab this label is replaced further down by one chosen from
        // isAscendingPrice.
        holder.name.setText(sortNames.get(position));

        if (position == selectedIndex) {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color_bg_ab_top));
        } else {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color_text_grey_black));
        }

        // Only the middle tab gets the framed background; the others are set transparent, which
        // also clears it from a recycled view.
        if (position == 1) {
            holder.layout.setBackgroundResource(R.drawable.bg_tab_left_and_right);
        } else {
            holder.layout.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }


        if (position == 2) {
            holder.icon.setVisibility(View.VISIBLE);
            if (isAscendingPrice) {
                holder.icon.setImageResource(R.drawable.arrow_down_on);
                holder.name.setText("价格最高");
            } else {
                holder.icon.setImageResource(R.drawable.arrow_up_on);
                holder.name.setText("价格最低");
            }
        } else {
            // Hiding the icon here matters because a view that last showed the price tab may be
            // reused for another tab.
            holder.icon.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        LinearLayout layout;
        TextView name;
        ImageView icon;
    }


    public void setIsPriceSortUpper2Lower(boolean is) {
        isAscendingPrice = is;
    }


    public void refreshTabSelectedBg(int index) {
        selectedIndex = index;
    }
}
