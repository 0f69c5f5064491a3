/*
 * Feeds a list widget with MediaInfo rows, each showing a title, a description and a remotely
 * loaded image. The owner supplies the list through setBanners. getCount and getItem read that
 * list with null and range guards. getView inflates or recycles a row and caches its child views
 * in an ImageHolder kept as the view's tag. Tapping a row whose Type is "wechat" opens a
 * one-button dialog; its confirm button copies the title, starts an external launcher activity and
 * closes the dialog.
 */
package com.telnonix.tiKu.jiaozi.adapter.other;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.MediaInfo;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.widget.SweetAlertDialog.SweetAlertDialog;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MediaInfoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MediaInfo> banners;

    private int screenWidth=0;

    public MediaInfoAdapter(Context context, int aScreenWidth) {

        this.mContext = context;
        screenWidth = aScreenWidth;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only the reference is replaced and notifyDataSetChanged is not called, so the caller must
     * notify or reattach the adapter before the widget shows the new rows; passing null makes
     * getCount return 0.
     */
    public void setBanners(final List<MediaInfo> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        if (banners != null) {
            return banners.size();
        }
        return 0;
    }

    @Override
    public MediaInfo getItem(int arg0) {
        // A null list, a negative position or one at or past the size all give null instead of an
        // exception, and getView then skips binding that row.
        if (banners != null && arg0 < banners.size() && arg0 >= 0) {
            return banners.get(arg0);
        }
        return null;
    }

    @Override
    public long getItemId(int id) {
        // The position itself is the id, so an item's id changes when items before it are added or
        // removed.
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder viewHolder = null;
        // findViewById runs only when a row is first inflated; recycled rows get their cached
        // views back from the tag set below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.media_in, null);
            viewHolder = new ImageHolder();
            viewHolder.newtype_in_img = (ImageView) convertView.findViewById(R.id.newtype_in_img);
            viewHolder.newtype_in_title = (TextView) convertView.findViewById(R.id.newtype_in_title);
            viewHolder.newtype_in_des = (TextView) convertView.findViewById(R.id.newtype_in_des);
            viewHolder.newtype_in_ll = (LinearLayout) convertView.findViewById(R.id.newtype_in_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageHolder) convertView.getTag();
        }
        // When getItem returns null, nothing below runs and a recycled row keeps the text, image
        // and listener of the item it showed before.
        final MediaInfo MediaInfo = getItem(position);
        if (null != MediaInfo) {
            viewHolder.newtype_in_title.setText(MediaInfo.Title);
            viewHolder.newtype_in_des.setText(MediaInfo.Des);
            viewHolder.newtype_in_img
                    .setScaleType(ImageView.ScaleType.FIT_XY);
            // The placeholder is set before the asynchronous load so a recycled row does not keep
            // showing the previous item's picture while the new one is fetched.
            viewHolder.newtype_in_img.setImageResource(R.drawable.img_default);
            Picasso.get().load(MediaInfo.Img).into(viewHolder.newtype_in_img);
            // A fresh listener is set on every bind and replaces the previous item's listener, so
            // the captured MediaInfo always belongs to the row's current position.
            viewHolder.newtype_in_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Only the exact, case-sensitive value "wechat" opens the dialog, and Type is
                    // dereferenced here, so it is expected to be non-null.
                    if (MediaInfo !=null && MediaInfo.Type.equals("wechat"))
                    {
                        // The cancel button is hidden, so the confirm button is the only button
                        // that acts on the dialog.
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("温馨提示:")
                                .setContentText("步骤：微信->右上角->添加好友，直接粘贴并【搜索】,关注即可！")
                                .setConfirmText("确定")
                                .showCancelButton(false)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // copy the account name, then open WeChat so the user can paste and search it
                                        UIUtils.copyToClipboard(mContext,MediaInfo.Title);
                                        // This is an explicit intent for the launcher activity
                                        // named in the ComponentName. FLAG_ACTIVITY_NEW_TASK lets
                                        // mContext start it even when mContext is not an Activity.
                                        // If no such activity is installed, startActivity throws
                                        // ActivityNotFoundException and the dismiss below is not
                                        // reached.
                                        Intent intent = new Intent();
                                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                        intent.setAction(Intent.ACTION_MAIN);
                                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setComponent(cmp);
                                        mContext.startActivity(intent);

                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                    }

                }
            });
        }
        return convertView;
    }

    /**
     * Caches the four child views of one row so that rebinding a recycled row needs no further
     * lookups.
     */
    private class ImageHolder {

        public ImageView newtype_in_img;
        public TextView newtype_in_title;
        public TextView newtype_in_des;
        public LinearLayout newtype_in_ll;
    }
}
