/*
 * Feeds banner images to a paging view, and open sends a banner to its target screen. getView sets
 * no click handler, so a tap reaches open only if the host calls it with the position.
 */
package com.telnonix.tiKu.jiaozi.adapter.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.BookDetailerActivity;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.util.UIUtils;

import java.util.ArrayList;

/**
 * 轮播图(ViewFlow)的适配器：每页一张 Banner 图片；open 打开一页的目标，与 KeBankFragment 的轮播图相同
 * (课程 -> CourseDetailActivity，应用下载链接 -> 应用市场，图书 -> BookDetailerActivity，其余 -> AllAppActivity)，
 * 以 FLAG_ACTIVITY_NEW_TASK 从构造时给的 context 启动。
 */
public class BannerAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so getCount works before setBanners; setBanners keeps the caller's list as it
     * is.
     */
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
        // Out-of-range positions yield null instead of throwing, and both open and getView check
        // for it.
        return position >= 0 && position < banners.size() ? banners.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void open(int position) {
        Banner info = getItem(position);
        if (info == null) {
            return;
        }
        Intent intent;
        // The checks run in this order: a course wins over any url, a download link over a book,
        // and anything else opens as a web page with the banner's url and name.
        if (info.mc != null) {
            intent = new Intent(mContext, CourseDetailActivity.class);
            intent.putExtra(SpeakingApplication.NEWTYPE_INFO_KEY, info.mc);
        } else if (info.url.contains("https://www.exam-app.example/h5/app/dl?pkgname=")) {
            // The package name is whatever follows the download prefix, passed on as a market
            // details URI. This branch returns early, so the flag and startActivity below are
            // skipped.
            UIUtils.openAppstore(mContext, "market://details?id=" + info.url.replace("https://www.exam-app.example/h5/app/dl?pkgname=", ""));
            return;
        } else if (info.mb != null) {
            intent = new Intent(mContext, BookDetailerActivity.class);
            intent.putExtra(SpeakingApplication.NEWTYPE_INFO_KEY, info.mb);
            intent.putExtra("id", info.mb.id);
        } else {
            intent = new Intent(mContext, AllAppActivity.class);
            intent.putExtra(SpeakingApplication.DUITANG_INFO_KEY, info);
            intent.putExtra("url", info.url);
            intent.putExtra("title", info.name);
        }
        // Needed to start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled ImageView is reused; any other view is replaced by a new one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Cancels a load still running for the reused view before the placeholder goes in, so an
        // old image cannot replace the new one. A null or empty imgUrl keeps the placeholder.
        Picasso.get().cancelRequest(imageView);
        imageView.setImageResource(R.drawable.img_default);
        Banner banner = getItem(position);
        if (banner != null && banner.imgUrl != null && !banner.imgUrl.equals("")) {
            Picasso.get().load(banner.imgUrl).into(imageView);
        }
        return imageView;
    }
}
