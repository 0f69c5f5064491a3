/*
 * Lists the WordFavInfo entries passed in at construction, with the list kept by reference. Each
 * bind writes the word, its meaning and the time it was added, and sets a tap that calls back into
 * the hosting activity so the word card opens there.
 */
package com.telnonix.tiKu.jiaozi.adapter.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyFavWordActivity;
import com.telnonix.tiKu.jiaozi.entity.WordFavInfo;

import java.util.ArrayList;

/**
 * Rows of the word book: the word, its meaning and when it was added. A tap opens the word card.
 */
public class MyFavWordAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<WordFavInfo> list;

    public MyFavWordAdapter(Context context, ArrayList<WordFavInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the screen can be shown before the records arrive.
        return list == null ? 0 : list.size();
    }

    @Override
    public WordFavInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_fav_word_item, parent, false);
        }
        // Final so the click listener captures this row's entry; the listener is set again on
        // every bind, so a recycled row opens its current word.
        final WordFavInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_fav_word)).setText(info.word);
        ((TextView) convertView.findViewById(R.id.tv_fav_def)).setText(info.def == null ? "" : info.def);
        ((TextView) convertView.findViewById(R.id.tv_fav_time)).setText(info.time_record == null ? "" : info.time_record);
        // The cast requires the adapter to be built with a MyFavWordActivity as its context; with
        // any other host, a tap throws ClassCastException.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyFavWordActivity) mContext).openWordCard(info.word);
            }
        });
        return convertView;
    }
}
