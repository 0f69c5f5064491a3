/*
 * Feeds a list of reading-test rows and interleaved ad rows into an Android list. getView fills
 * each row, and rows whose type is "test" become titles that expand. Taps on a title update the
 * shared oldshow/lastindex/isexpand state and notify the hosting QuestionBankTypeActivity. The
 * passage links load question data from TLDBRCet4Helper into the DataManager singleton before
 * starting a detail activity. Any other row shows a full-width image that opens
 * CourseDetailActivity. The constructor must publish the list to DataManager first, because the
 * passage handlers read it from there instead of from this adapter.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.cet4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.cet4.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet4.ReadingQuestionDetail;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6.FillINBlankDetail;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6.ParaMatchDetail;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.providers.DownloadManager;
import com.telnonix.tiKu.jiaozi.sqlite.cet4.TLDBRCet4Helper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter over TitleInfo rows. Row expansion is tracked by position in fixed 100-slot arrays, so
 * positions must stay below 100.
 */
public class NewTestLibRAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	DownloadManager mDownloadManager;
	private Context mContext;
	private ArrayList<TitleInfo> testList;
	private int screenWidth;
	/**
	 * Position of the most recently tapped title; -1 means no title has been tapped yet, which the
	 * click handlers treat as a first expansion.
	 */
	public int lastindex= - 1;
	/**
	 * Overwritten with the current row's cleaned year on every getView call, so it only holds
	 * meaning while one row is being bound.
	 */
	public String year;
	public TextView[] titlelist=new TextView[100];
	public LinearLayout[] oldlinearlayout=new LinearLayout[100];
	/**
	 * Per-position expand flags read by getView. Exactly one entry is true while a row is
	 * expanded.
	 */
	public Boolean[] oldshow=new Boolean[100];
	/**
	 * Whether the row at lastindex is currently expanded; lets a second tap on the same title
	 * collapse it.
	 */
	public Boolean isexpand=false;


	public NewTestLibRAdapter(Context context,
							  ArrayList<TitleInfo> banners,DownloadManager downloadManager,int screenwidth)
	{

		mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		testList = banners;
		screenWidth = screenwidth;
		mDownloadManager = downloadManager;
		// Boolean objects default to null, and getView unboxes oldshow[position], so every slot
		// must be set to false before the first bind.
		for(int i=0;i<100;i++){
            this.oldshow[i]=false;

        }

		// The passage click handlers read titleInfoList from DataManager, not testList, so the
		// list has to be shared here.
		DataManager.Instance().titleInfoList = testList;
	}

	/**
	 * Replaces only the adapter's own list. DataManager.titleInfoList keeps whatever was last
	 * assigned to it.
	 */
	public void setBanners(ArrayList<TitleInfo> banners)
	{
		testList = banners;
	}
	@Override
	public int getCount()
	{
		return testList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return testList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the row position, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		final ViewHolder holder;

		// Standard view-holder pattern: the layout is inflated and its children looked up once,
		// then reused through the tag when the list recycles the view.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.testlib_in_cet6r, null);
			holder = new ViewHolder();
			holder.testprogess = (TextView) convertView
					.findViewById(R.id.tv_progess);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.tixing = (TextView) convertView
					.findViewById(R.id.tv_tixing);
			holder.shichang = (TextView) convertView
					.findViewById(R.id.tv_shichang);
			holder.tv_type = (TextView) convertView
					.findViewById(R.id.tv_type);
			holder.fengzhi = (TextView) convertView
					.findViewById(R.id.tv_fengzhi);
			holder.detail = (LinearLayout) convertView
					.findViewById(R.id.ll_detail);
			holder.ad = (LinearLayout) convertView
					.findViewById(R.id.ll_ad);
			holder.ri_img = (ImageView) convertView
					.findViewById(R.id.ri_img);
			holder.ll_new_tiku = (LinearLayout) convertView
					.findViewById(R.id.ll_new_tiku);
			holder.ll_title = (LinearLayout) convertView
					.findViewById(R.id.ll_title);
			holder.tv_text12 = (TextView) convertView
					.findViewById(R.id.tv_text12);
			holder.tv_text34 = (TextView) convertView
					.findViewById(R.id.tv_text34);
			holder.tv_text811 = (TextView) convertView
					.findViewById(R.id.tv_text811);
			holder.tv_text1618 = (TextView) convertView
					.findViewById(R.id.tv_text1618);
			convertView.setTag(holder);

		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// A recycled view is stored again under its new position, so several slots can point at
		// the same widgets. Only the current position's slot is touched below.
		this.oldlinearlayout[position]=holder.ll_new_tiku;
		this.titlelist[position]=holder.title;
		 // Expanded rows end up with a bold, orange title at size 15 and the detail panel visible.
		 // The earlier size 14 is overridden by the later call.
		 if(oldshow[position]){
            titlelist[position].setTextSize(14);
             titlelist[position].setTypeface(Typeface.defaultFromStyle( Typeface.BOLD));
            oldlinearlayout[position].setVisibility(View.VISIBLE);
             titlelist[position].setTextColor(mContext.getResources().getColor(R.color.orange));
             titlelist[position].setTextSize(15);
             titlelist[position].setTypeface(Typeface.defaultFromStyle( Typeface.BOLD));
        }else{
            // Collapsed rows end up with a normal-weight title at size 13 and the panel gone.
            titlelist[position].setTextSize(12);
             titlelist[position].setTypeface(Typeface.defaultFromStyle( Typeface.NORMAL));
            oldlinearlayout[position].setVisibility(View.GONE);
            titlelist[position].setTextColor(mContext.getResources().getColor(R.color.fragment_text));
             titlelist[position].setTextSize(13);
             titlelist[position].setTypeface(Typeface.defaultFromStyle( Typeface.NORMAL));
        }

        if (position >= testList.size() || position < 0)
		{
			return convertView;
		}

		final TitleInfo curTitleInfo = testList.get(position);
		// Only "test" rows get titles and passage links. Every other type falls through to the
		// image branch.
		if (curTitleInfo.type.equals("test")){
            holder.detail.setVisibility(View.VISIBLE);
            holder.ad.setVisibility(View.GONE);
			// Strips date and set markers to get a digit key. For example, "2016年06月第0套" becomes
			// "2016060", which is 7 characters long, while "2016年06月" alone gives the 6-character
			// "201606".
			this.year = curTitleInfo.year.replace("年", "");
			this.year = this.year.replace("月", "");
			this.year = this.year.replace("第", "");
			this.year = this.year.replace("套", "");
			this.year = this.year.replace("星火版", "");
			String temp = curTitleInfo.year;
			// June 2016 sets are renamed as mock papers. Set 0 then becomes the official sample
			// label, because the second replace matches the text the first one produced.
			if (temp.contains("2016年06月") && this.year.length() <= 7) {
				temp = temp.replace("2016年06月", "新题型模拟题");
				temp = temp.replace("新题型模拟题第0套", "官方新题型样卷");
			}
			if (temp.contains("星火版")) {
				// Drops the three characters at indices 9 to 11 and then any remaining "星火版". This
				// needs temp to be at least 12 characters long.
				temp = temp.substring(0, 9) + temp.substring(12);
				temp = temp.replace("星火版","");
			}

            holder.fengzhi.setText("占35%");
			if(curTitleInfo.isTest){
                holder.tixing.setText("新题型");
                holder.tv_type.setText("优化试题");
                holder.shichang.setText("25分钟");
                // A 7-character key means the set number was present. The key "2016060" (June
                // 2016, set 0) is labelled as the official sample, and any other 7-character key
                // is labelled as a mock paper.
                if (this.year.length() == 7) {
                    if (this.year.equals("2016060")){
                        holder.tixing.setText("新题型");
                        holder.tv_type.setText("官方样卷");
                    } else {
                        holder.tixing.setText("新题型");
                        holder.tv_type.setText("模拟试题");
                    }
                }
            }else{
                holder.tixing.setText("老题型");
                holder.tv_type.setText("历年真题");
                holder.shichang.setText("30分钟");
            }
			// A 6-character key has no set number, so " 第1套" is appended. For example, position 0
			// with "2016年06月" gives "1、2016年06月 第1套". Brackets around the set then turn into a
			// dash, and "真题" is shown as "阅读".
			String s = (position+1)+"、" + ((this.year.length() == 6) ? temp+" 第1套" : temp);
			s = s.replace("(第","-第");
			s = s.replace(")","");
			holder.title.setText(s.replace("真题","阅读"));

			holder.title.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Accordion toggle: all flags are cleared, then the tapped row is opened, or
					// closed if it was already open. The flags only show when rows are bound again
					// through getView, which this handler does not trigger itself.
					for(int j=0; j<testList.size(); j++){
						oldshow[j]=false;
					}

					if(lastindex==-1){
						oldshow[position]=true;
						isexpand=true;
					}else if(lastindex==position&&isexpand){
						oldshow[position]=false;
						isexpand=false;
					}else if(lastindex==position&&!isexpand){

						oldshow[position]=true;
						isexpand=true;
					}else if(lastindex!=position){
						oldshow[position]=true;
						isexpand=true;
						oldshow[lastindex]=false;
					}

					lastindex = position;
					((QuestionBankTypeActivity)mContext).initHelperReadingData(position,curTitleInfo);
				}
			});
			// The same toggle as the title handler, so a tap anywhere on the title strip behaves
			// identically.
			holder.ll_title.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					for(int j=0; j<testList.size(); j++){
						oldshow[j]=false;
					}
					if(lastindex==-1){
						oldshow[position]=true;
						isexpand=true;
					}else if(lastindex==position&&isexpand){
						oldshow[position]=false;
						isexpand=false;
					}else if(lastindex==position&&!isexpand){

						oldshow[position]=true;
						isexpand=true;
					}else if(lastindex!=position){
						oldshow[position]=true;
						isexpand=true;
						oldshow[lastindex]=false;
					}
					lastindex = position;
					((QuestionBankTypeActivity)mContext).initHelperReadingData(position,curTitleInfo);
				}
			});
			holder.tv_text12.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Always reads entry 0 of the shared list, whatever row was tapped. Its
					// TitleNum selects the answers, texts and explanations, which are stored in
					// DataManager for ReadingQuestionDetail to pick up.
					TitleInfo pack = DataManager.Instance().titleInfoList.get(0);
					int titleNum = pack.TitleNum;

					TLDBRCet4Helper dbHelper = new TLDBRCet4Helper(mContext);

					DataManager.Instance().anwserList = dbHelper.getAnswers(titleNum);
					DataManager.Instance().textList = dbHelper.geTexts(titleNum);
					DataManager.Instance().rExplains = dbHelper.getExplains(titleNum);

					Intent intent = new Intent();
					intent.setClass(mContext, ReadingQuestionDetail.class);
					intent.putExtra("position", 0);
					intent.putExtra("year", curTitleInfo.year);
					intent.putExtra("title", pack.PackName + "-第" + pack.PartType + "篇");

					DataManager.Instance().PageStats_title = curTitleInfo.PackName;
					// Stores the row position as the page-stats index.
					DataManager.Instance().PageStats_index = ""+position;
					DataManager.Instance().PageStats_Number_text = "" + pack.PackName + "-第" + pack.PartType + "篇";

					mContext.startActivity(intent);
				}
			});
			holder.tv_text34.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Always reads entry 1 of the shared list and opens the detail page at
					// position 1 with the pack name as its title.
					TitleInfo pack = DataManager.Instance().titleInfoList.get(1);
					int titleNum = pack.TitleNum;

					TLDBRCet4Helper dbHelper = new TLDBRCet4Helper(mContext);

					DataManager.Instance().anwserList = dbHelper.getAnswers(titleNum);
					DataManager.Instance().textList = dbHelper.geTexts(titleNum);
					DataManager.Instance().rExplains = dbHelper.getExplains(titleNum);

					Intent intent = new Intent();
					intent.setClass(mContext, ReadingQuestionDetail.class);
					intent.putExtra("position", 1);
					intent.putExtra("year", curTitleInfo.year);
					intent.putExtra("title", pack.PackName);

					DataManager.Instance().PageStats_title = curTitleInfo.PackName;
					DataManager.Instance().PageStats_index = ""+position;
					DataManager.Instance().PageStats_Number_text = ""+pack.PackName;

					mContext.startActivity(intent);
				}
			});
			holder.tv_text811.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					TitleInfo pack = DataManager.Instance().titleInfoList.get(1);
					String threadName = pack.PackName;

					TLDBRCet4Helper dbHelper = new TLDBRCet4Helper(mContext);

					// Turns a pack name into a lookup key. For example, "四级真题2016年06月(第一套)"
					// becomes "20160601". Replacing "66" with "606" pads a one-digit June, so
					// "2016年6月" becomes "201606"; "76" does the same for July.
					String year = threadName.replace("四级真题","").replace("年","").replace("月","").replace("第","").replace("套","").replace("(","").replace(")","").replace("一","01").replace("二","02").replace("三","03").replace("66","606").replace("76","706");

					DataManager.Instance().rfillInBlank = dbHelper.getfllinblank(year);

					// The helper's null result is what tells a set with no fill-in-blank data
					// apart from one that has it; null shows a toast instead of opening the page.
					if(DataManager.Instance().rfillInBlank!=null){

						Intent intent = new Intent();
						intent.setClass(mContext, FillINBlankDetail.class);
						intent.putExtra("year", year);
						intent.putExtra("title", pack.PackName+"选词填空");

						DataManager.Instance().PageStats_title = pack.PackName+"选词填空";
						DataManager.Instance().PageStats_index = ""+position;
						DataManager.Instance().PageStats_Number_text = ""+pack.PackName;

						mContext.startActivity(intent);

					}else{
						Toast.makeText(mContext, "选词填空只支持2016年以后的试题", Toast.LENGTH_LONG).show();
					}
				}
			});
			holder.tv_text1618.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					TitleInfo pack = DataManager.Instance().titleInfoList.get(1);
					String threadName = pack.PackName;

					TLDBRCet4Helper dbHelper = new TLDBRCet4Helper(mContext);

					// The same key derivation as the fill-in-blank handler, applied to entry 1 of
					// the shared list.
					String year = threadName.replace("四级真题","").replace("年","").replace("月","").replace("第","").replace("套","").replace("(","").replace(")","").replace("一","01").replace("二","02").replace("三","03").replace("66","606").replace("76","706");

					DataManager.Instance().rParaMatch = dbHelper.getparamatch(year);

					// A null paragraph-matching result shows a toast instead of opening
					// ParaMatchDetail.
					if(DataManager.Instance().rParaMatch!=null){

						Intent intent = new Intent();
						intent.setClass(mContext, ParaMatchDetail.class);
						intent.putExtra("year", year);
						intent.putExtra("title", pack.PackName+"段落匹配");

						DataManager.Instance().PageStats_title = pack.PackName+"段落匹配";
						DataManager.Instance().PageStats_index = ""+position;
						DataManager.Instance().PageStats_Number_text = ""+pack.PackName;

						mContext.startActivity(intent);

					}else{
						Toast.makeText(mContext, "段落匹配只支持2016年以后的试题", Toast.LENGTH_LONG).show();
					}
				}
			});
		}else {
			holder.ad.setVisibility(View.VISIBLE);
            holder.detail.setVisibility(View.GONE);
			{
				// 控制图片的高宽
				ViewGroup.LayoutParams lp = holder.ri_img
						.getLayoutParams();
				// Keeps a 640:360 aspect ratio across the screen width. For example, 1080 * 360 /
				// 640 = 607 pixels high.
				lp.height = screenWidth * 360 / 640;
				lp.width = screenWidth;
				holder.ri_img.setLayoutParams(lp);

				holder.ri_img.setScaleType(ImageView.ScaleType.FIT_XY);
				// The default image is set before any load so that a recycled row never keeps the
				// previous row's picture.
				Picasso.get().cancelRequest(holder.ri_img);
				holder.ri_img.setImageResource(R.drawable.img_default);

				// Rows with a null mc keep the default image, and their taps do nothing.
				if (curTitleInfo.mc != null)
				{
					Picasso.get().load(curTitleInfo.mc.imgurl).into(holder.ri_img);
				}

				holder.ri_img.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (curTitleInfo.mc != null)
						{
							Intent intent = new Intent(mContext, CourseDetailActivity.class);
							// The start goes through the adapter's Context rather than an Activity
							// method, so NEW_TASK is set on the intent.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Bundle bundle = new Bundle();
							// The whole mc object goes in the bundle, and each field is also added
							// as a separate extra.
							bundle.putSerializable(SpeakingApplication.NEWTYPE_INFO_KEY, curTitleInfo.mc);
							intent.putExtra("id", curTitleInfo.mc.id);
							intent.putExtra("title", curTitleInfo.mc.title);
							intent.putExtra("des", curTitleInfo.mc.des);
							intent.putExtra("price", curTitleInfo.mc.price);
							intent.putExtra("org_price", curTitleInfo.mc.org_price);
							intent.putExtra("object", curTitleInfo.mc.object);
							intent.putExtra("imgurl", curTitleInfo.mc.imgurl);
							intent.putExtra("desurl", curTitleInfo.mc.desurl);
							intent.putExtra("number", curTitleInfo.mc.number);
							intent.putExtra("type", curTitleInfo.mc.type);
							intent.putExtra("sales", curTitleInfo.mc.sales);
							intent.putExtra("like", curTitleInfo.mc.like);
							intent.putExtra("comment", curTitleInfo.mc.comment);
							intent.putExtra("is_buy", curTitleInfo.mc.is_buy);
							intent.putExtra("is_free_vip", curTitleInfo.mc.is_free_vip);
							intent.putExtra("is_valid", curTitleInfo.mc.is_valid);
							intent.putExtra("end_time", curTitleInfo.mc.end_time);
							intent.putExtra("is_web_play", curTitleInfo.mc.is_web_play);
							intent.putExtra("free_vip_month", curTitleInfo.mc.free_vip_month);
							intent.putExtra("is_download", curTitleInfo.mc.is_download);
							intent.putExtra("teachers", curTitleInfo.mc.teachers);
							intent.putExtra("start_time", curTitleInfo.mc.start_time);
							intent.putExtra("fission_data", curTitleInfo.mc.fission_data);
							intent.putExtra("videoId", "");
							intent.putExtra("videoUrl", "http://media.example/%E5%A4%A7%E7%94%BB%E5%9B%9B%E7%BA%A7day2-04.mp4");

							intent.putExtras(bundle);
							mContext.startActivity(intent);
						}
					}
				});
			}
		}
		return convertView;
	}

 
	/**
	 * Converts byte counts to a whole percentage; a total of -1 gives 0. For example, 50 of 200
	 * gives 25.
	 */
	public int getProgressValue(long l_total, long l_current)
	{
		int i_progress = 0;
		if (l_total == -1)
			return 0;

		i_progress = (int) (l_current * 100 / l_total);

		return i_progress;
	}

	/**
	 * Formats seconds as minutes and seconds. For example, 125 gives "2分5秒", and 45 gives "45秒"
	 * because the minute part is dropped when it is zero.
	 */
	public String transTime(int time)
	{
		int min = time / 60;
		int second = time % 60;

		if (min > 0)
		{
			return min + "分" + second + "秒";
		} else
		{
			return second + "秒";
		}
	}

	/**
	 * Caches the row's child views so getView skips findViewById on recycled rows.
	 */
	class ViewHolder
	{
		public TextView shichang, title, tixing, tv_type, testprogess, fengzhi,tv_text12,tv_text34,tv_text811,
				tv_text1618;
		public ImageView ri_img;
        public LinearLayout detail, ad,ll_new_tiku,ll_title;
	}
}
