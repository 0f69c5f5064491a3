/*
 * Backs a list of NewTypeInfo entries and turns each into a row with an image, type, title,
 * description and date. setBanners stores the list. getCount and getItem read it with null and
 * range guards, and getView binds each entry into a recycled row. The image is sized from the
 * screen width given to the constructor, and Picasso loads it over a default placeholder. Tapping
 * a row starts AllAppActivity with the entry's url, its title and the serialized entry, but only
 * when its Url is not empty.
 */
package com.telnonix.tiKu.jiaozi.adapter.questionbank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
import com.telnonix.tiKu.jiaozi.entity.NewTypeInfo;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewTypeAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Held by reference from the caller. setBanners does not call notifyDataSetChanged, so the
	 * caller must refresh the list view after replacing it.
	 */
	private List<NewTypeInfo> banners;
	/**
	 * Pixel width that sets both the width and the height of every banner image.
	 */
	private int screenWidth = 0;
	public NewTypeAdapter(Context c,int sw) {
		mContext = c;
		screenWidth = sw;
		mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setBanners(List<NewTypeInfo> banners) {
		this.banners = banners;
	}

	@Override
	public int getCount() {
		if(banners!=null)
			return banners.size();
		// With no list set yet, the adapter reports zero rows instead of throwing.
		return 0;
	}

	@Override
	public NewTypeInfo getItem(int position) {
	// Returns null when there is no list or the position is outside 0..size-1. getView then leaves
	// the row unbound.
	if((banners!=null)&&(position<banners.size())&&(position>=0))
		return banners.get(position);
	else
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift whenever the list is replaced.
		return position;
	}

	/**
	 * Stored in each row's tag, so findViewById runs only when a row is first inflated, not on
	 * every recycle.
	 */
	private class ImageHolder {
		public ImageView newtype_in_img;
		public TextView newtype_in_type;
		public TextView newtype_in_title;
		public TextView newtype_in_des;
		public TextView newtype_in_date;
		
		public LinearLayout newtype_in_ll;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ImageHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.newtype_in, null);
			holder = new ImageHolder();
			holder.newtype_in_img = (ImageView) convertView.findViewById(R.id.newtype_in_img);
			holder.newtype_in_type = (TextView) convertView.findViewById(R.id.newtype_in_type);
			holder.newtype_in_title = (TextView) convertView.findViewById(R.id.newtype_in_title);
			holder.newtype_in_des = (TextView) convertView.findViewById(R.id.newtype_in_des);
			holder.newtype_in_date = (TextView) convertView.findViewById(R.id.newtype_in_date);
			holder.newtype_in_ll = (LinearLayout) convertView.findViewById(R.id.newtype_in_ll);
			
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		// Goes through the guarded getItem, so a stale position yields null rather than an
		// exception.
		final NewTypeInfo newTypeInfo = getItem(position);
		
		if (newTypeInfo != null) {
			holder.newtype_in_type.setText(newTypeInfo.id);
			// Shows only the text before the first space; a Date with no space is shown whole.
			holder.newtype_in_date.setText(newTypeInfo.Date.split(" ")[0]);
			holder.newtype_in_title.setText(newTypeInfo.Title);
			holder.newtype_in_des.setText(newTypeInfo.Des);
			holder.newtype_in_img.setScaleType(ImageView.ScaleType.FIT_XY);
			// The placeholder is set first so a recycled row does not keep showing the previous
			// entry's picture while Picasso loads the new one.
			holder.newtype_in_img.setImageResource(R.drawable.img_default);
			Picasso.get().load(newTypeInfo.Imgurl).into(holder.newtype_in_img);
			android.view.ViewGroup.LayoutParams lp = holder.newtype_in_img.getLayoutParams();
			// Keeps a 640:360 aspect ratio using integer math, e.g. screenWidth 1080 gives
			// 1080*360/640 = 607 px high.
			lp.height=screenWidth*360/640;
			lp.width=screenWidth;
			holder.newtype_in_img.setLayoutParams(lp);
			
			// A fresh listener is attached on every bind, capturing this bind's newTypeInfo, so a
			// recycled row opens its current entry.
			holder.newtype_in_ll.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if (newTypeInfo != null) {
						Intent intent = new Intent(mContext, AllAppActivity.class);
						// Needed because mContext is a plain Context that may not be an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Bundle bundle = new Bundle();
					    bundle.putSerializable(SpeakingApplication.NEWTYPE_INFO_KEY,newTypeInfo);
					    GetAppUrl(mContext,ConfigManager.Instance(mContext).loadString("channel"));
					        intent.putExtra("url", newTypeInfo.Url);
					        intent.putExtra("title", newTypeInfo.Title);
					        intent.putExtras(bundle);
					    // An empty Url means the prepared intent is never started.
					    if(!newTypeInfo.Url.equals(""))
					    	mContext.startActivity(intent);
					}
				}
			});
			
			
		}
		return convertView;
	}

	/**
	 * Picks a store page by exact, case-sensitive match on the channel name; any name not listed
	 * returns the first default. A null channel throws NullPointerException at the first equals.
	 */
	public String GetAppUrl(Context context,String channel){
		String GPFUrl = "http://m.app.mi.com/detail/89160";
		if(channel.equals("qq"))
			GPFUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.telnonix.tiKu.jiaozi";
		else if(channel.equals("360"))
			GPFUrl = "http://m.app.so.com/detail/index?id=2630730";
		else if(channel.equals("appchina"))
			GPFUrl = "http://m.appchina.com/app/com.telnonix.tiKu.jiaozi";
		else if(channel.equals("baidu"))
			GPFUrl = "http://m.baidu.com/app?action=content&ala=&docid=7661573";
		else if(channel.equals("wanduojia"))
			GPFUrl = "http://www.wandoujia.com/apps/com.telnonix.tiKu.jiaozi";
		else if(channel.equals("Meizu"))
			GPFUrl = "http://app.meizu.com/apps/public/detail?package_name=com.telnonix.tiKu.jiaozi";
		else if(channel.equals("huawei"))
			GPFUrl = "http://a.vmall.com/app/C10241893";
		else if(channel.equals("lenovo"))
			GPFUrl ="http://www.lenovomm.com/w3g/app/18531684.html";
		return GPFUrl;
	}

}
