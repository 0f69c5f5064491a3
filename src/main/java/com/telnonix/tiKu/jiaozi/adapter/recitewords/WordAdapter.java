package com.telnonix.tiKu.jiaozi.adapter.recitewords;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.recitewords.WordMainActivity;
import com.telnonix.tiKu.jiaozi.entity.MyBooks;

import java.util.ArrayList;

/**
 * Word-book rows (one book of each type): its type title, name and word count. A tap opens the
 * book in WordMainActivity, as the hosting fragments set no listener of their own.
 */
public class WordAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MyBooks> banners;

    public WordAdapter(Context context) {
        this.mContext = context;
    }

    /** Redraws the list: the fragments set the books from a network reply and do not notify. */
    public void setBanners(ArrayList<MyBooks> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public MyBooks getItem(int position) {
        return banners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.word_book_item, parent, false);
        }
        final MyBooks book = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_word_book_type)).setText(book.booktypetitle);
        ((TextView) convertView.findViewById(R.id.tv_word_book_name)).setText(book.name);
        ((TextView) convertView.findViewById(R.id.tv_word_book_number)).setText(book.number + "词");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WordMainActivity.class);
                intent.putExtra("MyBooks", book);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
