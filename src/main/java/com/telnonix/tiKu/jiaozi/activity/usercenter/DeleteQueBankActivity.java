/*
 * Lists the entries under DataManager.pathRoot whose names contain "20" and lets the user unpack
 * zip archives among them. ini scans the folder into testList, and getSetView must run after it,
 * because it builds the adapter from that list. The title-right button switches the adapter
 * between states 0 and 1. In state 0 a tap is passed to adapter.updateView. In any other state,
 * tapping a ".zip" entry unpacks it next to itself, deletes the archive and rescans the folder.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.other.DeleteDataAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.providers.downloads.ZipPackageTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class DeleteQueBankActivity extends BasisActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private File file;
	/**
	 * Stays null if the root folder is missing or listFiles returns null, and in that case the
	 * adapter is built with null.
	 */
	private ArrayList<File> testList;
	private ListView testListView;
	private DeleteDataAdapter adapter;
	private Button btn_title_right;
	private Button btn_title_left;
	private Button editButton;
	private Button backButton;
	private TextView tv_title_name;

	public TextView tv_tiku_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.delete_test);
		ini();
		getSetView();// adapter
	}

	/**
	 * Builds a new list on each call and sorts it by File's natural order, which compares path
	 * names.
	 */
	public void ini() {
		// 文件的根目录
		DataManager.Instance();
		String file_path = DataManager.pathRoot;
		file = new File(file_path);

		// 判断文件是否存在
		if (file.exists()) {
			// 文件遍历 将数值转换成列表
			File[] files = file.listFiles();
			if (files != null) {
				testList = new ArrayList<File>();
				for (int i = 0; i < files.length; i++) {
					if (files[i].getName().contains("20")) {
						testList.add(files[i]);
					}
				}
				Collections.sort(testList);// 排序
			}
		}

	}

	/*
	 * 设置和适配器绑定
	 */
	public void getSetView() {
		adapter = new DeleteDataAdapter(this, testList);
		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.VISIBLE);
		btn_title_right.setBackgroundResource(R.drawable.delete_tiku);
		((Button) findViewById(R.id.btn_title)).setText("题库下载");
		btn_title_left.setOnClickListener(this);
		btn_title_right.setOnClickListener(this);
		if (adapter != null) {

			testListView = (ListView) findViewById(R.id.delete_test_list);
			testListView.setAdapter(adapter);
			testListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The adapter's state decides what a tap does: 0 passes the tap to the
					// adapter, and any other value tries to unpack the entry.
					if (adapter.getState() == 0) {
						adapter.updateView(position);
					} else {
						if (testList.get(position).getName().contains(".zip")) {
							try {
								Toast.makeText(DeleteQueBankActivity.this, "开始解压文件！", Toast.LENGTH_SHORT).show();
								String outPath = testList.get(position).getAbsolutePath();
								// The archive is unpacked into its own parent folder and is
								// deleted only if unzip returns without an IOException. The ini
								// call then replaces testList with a new object, which SetListData
								// hands to the adapter.
								ZipPackageTool.unzip(outPath, testList.get(position).getParentFile().getAbsolutePath());
								new File(outPath).delete();
								ini();
								adapter.SetListData(testList);
								adapter.notifyDataSetChanged();
								Toast.makeText(DeleteQueBankActivity.this, "解压" + outPath + "文件完成！", Toast.LENGTH_SHORT)
										.show();
							} catch (IOException e) {
								// On failure the toast shows the exception text, and the archive
								// is left in place.
								Toast.makeText(DeleteQueBankActivity.this, "解压" + e.toString() + "！", Toast.LENGTH_SHORT)
										.show();
								e.printStackTrace();
							}

						}
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.btn_title_right:
			// State 1 switches to 0, shows the delete_tiku_true icon and refreshes the list. Any
			// other state switches to 1 and shows the delete_tiku icon, without refreshing.
			if (adapter.getState() == 1) {
				btn_title_right.setBackground(getResources().getDrawable(R.drawable.delete_tiku_true));
				adapter.setState(0);
				adapter.notifyDataSetChanged();
			} else {
				btn_title_right.setBackground(getResources().getDrawable(R.drawable.delete_tiku));
				adapter.setState(1);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

}
