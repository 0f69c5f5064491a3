/*
 * Rows of question types (TypeInfo) for TikuListActivity and the tiku fragments: the type's name
 * and its number of questions. A tap opens TikuOptDetailBase over the questions of that type.
 */
package com.telnonix.tiKu.jiaozi.adapter.other;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.tiku.TikuOptDetailBase;
import com.telnonix.tiKu.jiaozi.entity.TypeInfo;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import java.util.ArrayList;

public class TikuInfoAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so getCount works before setBanners is called; setBanners stores the caller's
     * list itself and does not redraw, so the caller must call notifyDataSetChanged.
     */
    private ArrayList<TypeInfo> mList = new ArrayList<TypeInfo>();
    /** The product the rows open; DataManager's when no host sets one. */
    private String vipid;

    public TikuInfoAdapter(Context context) {
        mContext = context;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }

    public void setBanners(ArrayList<TypeInfo> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TypeInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused as is; only a new one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tiku_info_item, parent, false);
        }
        // Final so the click listener below can capture this row's type.
        final TypeInfo info = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_tiku_name)).setText(info.name);
        ((TextView) convertView.findViewById(R.id.tv_tiku_nums)).setText(info.nums + "题");
        // The listener is set again on every bind, so a recycled view opens the type it now shows,
        // not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TikuOptDetailBase.class);
                intent.putExtra("title", info.name);
                intent.putExtra("libraryid", info.id);
                // The fallback is read at tap time, so a later change to DataManager's vipid is
                // picked up unless setVipid gave a value.
                intent.putExtra("vipid", vipid != null ? vipid : DataManager.Instance().vipid);
                // Both position and curQuestion are always sent as 0, whatever row was tapped.
                intent.putExtra("position", 0);
                intent.putExtra("curQuestion", 0);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
