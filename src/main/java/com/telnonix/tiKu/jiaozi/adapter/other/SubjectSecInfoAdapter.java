/*
 * Shows SubjectInfo names in subject_sec_item_layout rows and lets each row toggle its item's
 * bSelected flag. getView binds the name, then puts a click listener on the row's LinearLayout.
 * The listener flips the flag on the SubjectInfo held in testList and recolors that row's TextView
 * through changedButtonStatic. The selection state is kept in the SubjectInfo objects themselves,
 * so the owner of the list can read which subjects were picked.
 */
package com.telnonix.tiKu.jiaozi.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.SubjectInfo;

import java.util.ArrayList;

public class SubjectSecInfoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    public ArrayList<SubjectInfo> testList;


    public SubjectSecInfoAdapter(Context context, ArrayList<SubjectInfo> list) {

        this.mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        testList = list;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the visible rows are rebuilt from the
     * new items.
     */
    public void setBanners(final ArrayList<SubjectInfo> banners) {
        testList = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return testList.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no range check, so positions outside the list throw IndexOutOfBoundsException.
        return testList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * This field is shared across getView calls and is reassigned on each one, so it names the
     * most recently bound row, not any particular row.
     */
    private ViewHolder viewHolder;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.subject_sec_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            viewHolder.ll_subject = (LinearLayout) convertView.findViewById(R.id.ll_subject);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_subject.setText((testList.get(position).name));
        changedButtonStatic(viewHolder.tv_subject, testList.get(position).bSelected);

        // A final local copy is needed because the listener runs later, and by click time the
        // shared viewHolder field may point at a different row.
        final ViewHolder rowHolder = viewHolder;

        // The listener is replaced on every bind, so position always refers to the item the row
        // currently shows. For example, a row recycled from position 2 to position 7 drops its old
        // listener, and a tap then toggles item 7.
        viewHolder.ll_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips bSelected (false becomes true, true becomes false), and the new value then
                // selects the background color.
                if (testList.get(position).bSelected) {
                    testList.get(position).bSelected = false;
                } else {
                    testList.get(position).bSelected = true;
                }
                changedButtonStatic(rowHolder.tv_subject,testList.get(position).bSelected);
            }
        });

        return convertView;
    }


    /**
     * true gives main_color and false gives gray_btn_bg_pressed_color; only the background of the
     * passed TextView changes.
     */
    public  void changedButtonStatic(TextView textView, boolean isSelect)
    {
        if(isSelect) {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
        }
        else {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_btn_bg_pressed_color));
        }
    }

    class ViewHolder {
        public LinearLayout ll_subject;
        public TextView tv_subject;
    }
}
