package com.telnonix.tiKu.jiaozi.adapter.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.Banner;

import java.util.ArrayList;

/**
 * 轮播图(ViewFlow)的适配器：每页一张 Banner 图片。
 */
public class BannerAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Banner> banners = new ArrayList<Banner>();

    public BannerAdapter(Context context) {
        mContext = context;
    }

    public void setBanners(ArrayList<Banner> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Banner getItem(int position) {
        return position >= 0 && position < banners.size() ? banners.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.img_default);
        Banner banner = getItem(position);
        if (banner != null && banner.imgUrl != null && !banner.imgUrl.equals("")) {
            Picasso.get().load(banner.imgUrl).into(imageView);
        }
        return imageView;
    }
}
