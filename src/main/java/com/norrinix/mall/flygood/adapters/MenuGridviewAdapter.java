/*
 * Supplies the cells of a grid menu, each showing one string from the array passed in. The cell
 * whose position equals the selected index gets the highlight text color and an icon from the
 * selected-icon array. Every other cell gets the grey color and an icon from the normal-icon
 * array. Calling setSelectorid stores the new index and asks the attached grid to redraw, so the
 * highlight always follows the last call.
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;

public class MenuGridviewAdapter extends BaseAdapter {

    /**
     * Indexed by position alongside mMenuStr; a cell past the end of an array gets no icon.
     */
    private int[] listImageNom = {};
    private int[] listImageSrc = {};

    private Context mContext;
    private String[] mMenuStr;
    /**
     * Starts at 0, so the first cell is highlighted until setSelectorid is called; a value outside
     * 0..count-1 leaves every cell unhighlighted.
     */
    private int selectorid = 0;

    private LayoutInflater inflater;

    public MenuGridviewAdapter(Context context, String[] menuStr) {
        this.mContext = context;
        this.mMenuStr = menuStr;
        inflater = LayoutInflater.from(mContext);
    }

    public int getSelectorid() {
        return selectorid;
    }

    public void setSelectorid(int selectorid) {
        this.selectorid = selectorid;
        // Without this notification the grid would keep showing the old highlight until it rebinds
        // its cells for some other reason.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMenuStr.length;
    }

    @Override
    public Object getItem(int i) {
        return mMenuStr[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_bottom_menu, null);
            viewHolder.ivIcon = (ImageView) view.findViewById(R.id.main_gridview_img);
            viewHolder.tvMenu = (TextView) view.findViewById(R.id.main_gridview_text);
            viewHolder.bottom_menu_bg = (LinearLayout) view.findViewById(R.id.bottom_menu_bg);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (selectorid == position) {
            // A resource id of 0 clears the background, so a position beyond the icon array shows
            // no icon instead of throwing.
            viewHolder.ivIcon.setBackgroundResource(position < listImageSrc.length ? listImageSrc[position] : 0);
            viewHolder.tvMenu.setTextColor(mContext.getResources().getColor(R.color.color_bg_content_widgets_main));
        } else {
            viewHolder.tvMenu.setTextColor(mContext.getResources().getColor(R.color.color_text_grey_black));
            viewHolder.ivIcon.setBackgroundResource(position < listImageNom.length ? listImageNom[position] : 0);
        }

        viewHolder.tvMenu.setText(mMenuStr[position]);

        // The holder is stored on every bind; for a recycled view this stores the same holder that
        // was just read from the tag.
        view.setTag(viewHolder);
        return view;
    }

    class ViewHolder {
        ImageView ivIcon;
        TextView tvMenu;
        LinearLayout bottom_menu_bg;
    }
}
