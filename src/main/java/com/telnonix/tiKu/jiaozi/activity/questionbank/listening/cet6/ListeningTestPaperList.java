/*
 * Lists the titles of a listening paper's question groups, section A through D and, within each
 * section, in title order. Three parallel lists hold, at each list position, the title, section
 * letter and group index that a tap passes to ListeningQuestionDetail. When loadPaper finds
 * nothing, download fetches the zip on a plain thread, unzips it into DataManager.pathRoot and
 * deletes the zip. Either way it calls showPaper back on the UI thread, with a toast on failure.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.providers.downloads.ZipPackageTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The listening paper of a book (extra id, titled with the extra title): its section groups, from the paper folder
 * DataManager.pathRoot/id. A paper not yet there is downloaded as <audiourl>id.zip and unzipped
 * into pathRoot. A row opens ListeningQuestionDetail with the extras BookDetailerActivity uses.
 */
public class ListeningTestPaperList extends Activity {

	private String id;
	private ListView listView;
	/**
	 * rows, rowTypes and rowIndexes always grow and clear together, so one list position describes
	 * one row in all three.
	 */
	private final ArrayList<String> rows = new ArrayList<String>();
	private final ArrayList<String> rowTypes = new ArrayList<String>();
	private final ArrayList<Integer> rowIndexes = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listening_test_paper_list);
		id = getIntent().getStringExtra("id");
		((Button) findViewById(R.id.btn_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.test_listA);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
				Intent intent = new Intent(ListeningTestPaperList.this, ListeningQuestionDetail.class);
				intent.putExtra("title", rows.get(position));
				intent.putExtra("index", rowIndexes.get(position));
				intent.putExtra("type", rowTypes.get(position));
				intent.putExtra("year", id);
				startActivity(intent);
			}
		});
		// The paper is read once here to test for it and again in showPaper to build the rows.
		if (ListeningQuestionDetail.loadPaper(id) != null) {
			showPaper();
		} else {
			download();
		}
	}

	private void showPaper() {
		ListeningQuestionDetail.Paper paper = ListeningQuestionDetail.loadPaper(id);
		// Clearing first keeps a second call from doubling the rows.
		rows.clear();
		rowTypes.clear();
		rowIndexes.clear();
		if (paper != null) {
			for (String type : new String[]{"A", "B", "C", "D"}) {
				ArrayList<String> titles = paper.titles.get(type);
				// A section letter missing from titles adds no rows.
				for (int i = 0; titles != null && i < titles.size(); i++) {
					rows.add(titles.get(i));
					rowTypes.add(type);
					rowIndexes.add(i);
				}
			}
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	private void download() {
		String url = ConfigManager.Instance(this).loadString("audiourl");
		if (!url.contains("http://")) {
			url = "http://audio.example/4/";
		}
		// The file address is the base followed by the paper id and ".zip".
		final String path = url + id + ".zip";
		Toast.makeText(this, R.string.dowlod_string, Toast.LENGTH_SHORT).show();
		new Thread() {
			public void run() {
				boolean done = false;
				File zip = new File(DataManager.pathRoot, id + ".zip");
				HttpURLConnection connection = null;
				try {
					new File(DataManager.pathRoot).mkdirs();
					// The address goes through ClientSession.redirect before the connection is
					// opened.
					connection = (HttpURLConnection) new URL(ClientSession.redirect(path)).openConnection();
					// try-with-resources closes both streams before unzip reads the file, so the
					// zip is fully written.
					try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
						byte[] buffer = new byte[8192];
						// Copies 8 KB at a time until read returns -1 at end of stream.
						for (int n; (n = in.read(buffer)) > 0; ) {
							out.write(buffer, 0, n);
						}
					}
					ZipPackageTool.unzip(zip.getAbsolutePath(), DataManager.pathRoot + "/");
					// The zip is deleted only after a successful unzip; an exception skips this
					// and leaves it in place.
					zip.delete();
					done = true;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (connection != null) connection.disconnect();
				}
				// A final copy is needed because the Runnable can read only final locals.
				final boolean ok = done;
				runOnUiThread(new Runnable() {
					public void run() {
						if (!ok) {
							Toast.makeText(ListeningTestPaperList.this, R.string.down_data_error, Toast.LENGTH_SHORT).show();
						}
						// showPaper runs on failure too, showing an empty list when paper.json is
						// still missing.
						showPaper();
					}
				});
			}
		}.start();
	}
}
