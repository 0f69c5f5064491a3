package com.telnonix.tiKu.jiaozi.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of the downloaded question banks. State 1 (normal) shows each entry with a download mark;
 * state 0 (delete mode) shows a delete mark, and updateView deletes the tapped entry.
 */
public class DeleteDataAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<File> list;
    private int state = 1;

    public DeleteDataAdapter(Context context, ArrayList<File> list) {
        this.mContext = context;
        this.list = list;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public void SetListData(ArrayList<File> list) {
        this.list = list;
    }

    /** Deletes the entry at the position (a folder with all it holds) and takes it off the list. */
    public void updateView(int position) {
        delete(list.get(position));
        list.remove(position);
        notifyDataSetChanged();
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public File getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.delete_data_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_data_name)).setText(getItem(position).getName());
        ((ImageView) convertView.findViewById(R.id.iv_data_state)).setImageResource(state == 0 ? R.drawable.delete_tiku_true : R.drawable.download_go);
        return convertView;
    }
}
