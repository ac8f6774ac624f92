/*
 * Shows a list of status strings, one text row per entry. The caller's list is read directly on
 * each call, so changes to it appear after the view rebinds.
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;

import java.util.List;

public class StatusListAdapter extends BaseAdapter {

    private List<String> statusList;
    private LayoutInflater layoutInflater;
    private Context mContext;

    public StatusListAdapter(Context context, List<String> tmpList) {

        this.mContext = context;
        // The reference is kept as given and must not be null, since getCount reads its size
        // directly.
        this.statusList = tmpList;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return statusList.size();
    }

    @Override
    public Object getItem(int i) {
        return statusList.get(i);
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
            convertView = layoutInflater.inflate(R.layout.item_status, null);
            holder.item_status_tx = (TextView) convertView.findViewById(R.id.item_status_tx);
            // The image view is looked up, but getView never sets an image, so it shows whatever
            // the layout gives it.
            holder.item_status_img = (ImageView) convertView.findViewById(R.id.item_status_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.item_status_tx.setText(statusList.get(position));
        // Stores the same holder again; it was already set when the view was inflated.
        convertView.setTag(holder);
        return convertView;
    }

    class ViewHolder {
        TextView item_status_tx;
        ImageView item_status_img;
    }


}
