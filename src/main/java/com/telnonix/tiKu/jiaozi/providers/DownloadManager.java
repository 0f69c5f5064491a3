package com.telnonix.tiKu.jiaozi.providers;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.manager.RuntimeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * The app's downloads (paper and audio zips): each request is fetched on its own thread through the
 * app's server setting (ClientSession.redirect) into its folder; the app then gets the broadcast
 * android.intent.action.DOWNLOAD_COMPLETE with the extras "title" and "description" of the request.
 * query gives a row per id: column 5 the total size (-1 while unknown), column 9 the bytes so far.
 */
public class DownloadManager {
	public static final String ACTION_DOWNLOAD_COMPLETE = "android.intent.action.DOWNLOAD_COMPLETE";
	public static final int STATUS_RUNNING = 2;
	public static final int STATUS_SUCCESSFUL = 8;
	public static final int STATUS_FAILED = 16;
	private static final String[] COLUMNS = {"_id", "title", "description", "uri", "status",
			"total_size", "local_uri", "reason", "last_modified_timestamp", "bytes_so_far"};
	private static final HashMap<Long, Download> downloads = new HashMap<Long, Download>();
	private static long lastId = 0;

	private final String mPackageName;

	/** The completion broadcasts go to packageName; the resolver is not needed here. */
	public DownloadManager(ContentResolver resolver, String packageName) {
		mPackageName = packageName;
	}

	public static class Request {
		private final Uri mUri;
		private File mDestination;
		private CharSequence mTitle = "";
		private CharSequence mDescription = "";

		public Request(Uri uri) {
			mUri = uri;
		}

		/** The file goes to dirType/subPath under external storage; an empty subPath keeps the URL's file name. */
		public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
			File dir = new File(Environment.getExternalStorageDirectory(), dirType);
			mDestination = new File(dir, subPath == null || subPath.length() == 0 ? mUri.getLastPathSegment() : subPath);
			return this;
		}

		public Request setDescription(CharSequence description) {
			mDescription = description;
			return this;
		}

		public Request setTitle(CharSequence title) {
			mTitle = title;
			return this;
		}
	}

	public static class Query {
		private long[] mIds;

		public Query setFilterById(long... ids) {
			mIds = ids;
			return this;
		}
	}

	private static class Download {
		long id;
		Request request;
		volatile int status = STATUS_RUNNING;
		volatile long total = -1;
		volatile long current = 0;
	}

	/** Starts the download and returns its id. */
	public long enqueue(Request request) {
		Download d = new Download();
		synchronized (downloads) {
			d.id = ++lastId;
			d.request = request;
			downloads.put(d.id, d);
		}
		start(d);
		return d.id;
	}

	public Cursor query(Query query) {
		MatrixCursor cursor = new MatrixCursor(COLUMNS);
		synchronized (downloads) {
			for (long id : query.mIds) {
				Download d = downloads.get(id);
				if (d != null) {
					cursor.addRow(new Object[]{d.id, d.request.mTitle, d.request.mDescription, d.request.mUri,
							d.status, d.total, Uri.fromFile(d.request.mDestination), 0, 0, d.current});
				}
			}
		}
		return cursor;
	}

	/** Fetches the given downloads again from the start. */
	public void restartDownload(long... ids) {
		for (long id : ids) {
			Download d;
			synchronized (downloads) {
				d = downloads.get(id);
			}
			if (d != null) {
				d.status = STATUS_RUNNING;
				d.total = -1;
				d.current = 0;
				start(d);
			}
		}
	}

	private void start(final Download d) {
		new Thread() {
			public void run() {
				File file = d.request.mDestination;
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(ClientSession.redirect(d.request.mUri.toString())).openConnection();
					if (conn.getResponseCode() / 100 != 2) {
						throw new IOException("HTTP " + conn.getResponseCode());
					}
					d.total = conn.getContentLength();
					file.getParentFile().mkdirs();
					try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) > 0) {
							out.write(buf, 0, n);
							d.current += n;
						}
					}
					d.total = d.current;
					d.status = STATUS_SUCCESSFUL;
				} catch (IOException e) {
					file.delete();
					d.status = STATUS_FAILED;
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				Intent intent = new Intent(ACTION_DOWNLOAD_COMPLETE);
				intent.setPackage(mPackageName);
				intent.putExtra("extra_download_id", d.id);
				intent.putExtra("title", d.request.mTitle.toString());
				intent.putExtra("description", d.request.mDescription.toString());
				RuntimeManager.context.sendBroadcast(intent);
			}
		}.start();
	}
}
