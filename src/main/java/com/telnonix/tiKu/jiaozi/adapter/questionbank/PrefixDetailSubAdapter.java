/*
 * Shows each PrefixDetail of one root as a header made from the root and its meaning, with its
 * words listed one per line below it. The list is set by setBanners and is read only while rows
 * are bound.
 */
package com.telnonix.tiKu.jiaozi.adapter.questionbank;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.PrefixDetail;

import java.util.ArrayList;

/**
 * Rows of one word root: each meaning of the root with the words built on it.
 */
public class PrefixDetailSubAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PrefixDetail> banners;

    public PrefixDetailSubAdapter(Context context) {
        this.mContext = context;
    }

    /** Does not call notifyDataSetChanged: the caller does. */
    public void setBanners(ArrayList<PrefixDetail> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // Before setBanners, or after it is given null, the list shows no rows instead of failing.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public PrefixDetail getItem(int position) {
        return banners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the row's XML layout
            // params while leaving it to the ListView to add the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.prefix_detail_sub_item, parent, false);
        }
        PrefixDetail detail = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_prefix_indicate)).setText(detail.prefix + "  " + detail.indicate);
        ((TextView) convertView.findViewById(R.id.tv_prefix_words)).setText(detail.words == null ? "" : TextUtils.join("\n", detail.words));
        return convertView;
    }
}
