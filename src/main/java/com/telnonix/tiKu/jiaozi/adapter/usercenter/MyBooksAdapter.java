/*
 * Fills each my_books_item row from a MyBooks entry. The cover is loaded with Picasso into a
 * recycled ImageView, and every text field is written on each bind so no value is left over from
 * an earlier row.
 */
package com.telnonix.tiKu.jiaozi.adapter.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.MyBooks;

import java.util.ArrayList;

/**
 * Book rows of the book store: cover, title, description, price against the former price, sales.
 * Clicks are handled by the activity.
 */
public class MyBooksAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MyBooks> banners;

    public MyBooksAdapter(Context context) {
        this.mContext = context;
    }

    /** Does not call notifyDataSetChanged: the caller does after replacing the list. */
    public void setBanners(ArrayList<MyBooks> banners) {
        this.banners = banners;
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
        // A recycled row keeps the old cover and texts until the lines below overwrite all of
        // them.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_books_item, parent, false);
        }
        MyBooks book = getItem(position);
        ImageView img = convertView.findViewById(R.id.iv_book_img);
        // Cancels any load still pending for this reused ImageView, so a slow request for the
        // row's earlier book cannot put the wrong cover here after the new one is set.
        Picasso.get().cancelRequest(img);
        // The default image is shown at once and stays in place when there is no usable URL.
        img.setImageResource(R.drawable.img_default);
        // imgurl must not be null; only values containing "http" are loaded, and any other value
        // keeps the default cover.
        if (book.imgurl.contains("http")) {
            Picasso.get().load(book.imgurl).into(img);
        }
        ((TextView) convertView.findViewById(R.id.tv_book_title)).setText(book.title);
        ((TextView) convertView.findViewById(R.id.tv_book_des)).setText(book.des);
        ((TextView) convertView.findViewById(R.id.tv_book_price)).setText("￥" + book.price + "  原价￥" + book.org_price);
        ((TextView) convertView.findViewById(R.id.tv_book_sales)).setText(book.sales + "人已购");
        return convertView;
    }
}
