/*
 * Exercises the app's own DownloadManager from this package, not the platform one, together with
 * ZipPackageTool. start brings up a StubServer, points tiku.server at it and registers a receiver
 * that collects every ACTION_DOWNLOAD_COMPLETE broadcast into done. download enqueues one zip
 * request into the paper folder and waits for the first broadcast. The tests then read the
 * finished row and unzip it, check that a missing paper still broadcasts but leaves no file, and
 * check that an entry escaping the target folder raises IOException.
 */
package com.telnonix.tiKu.jiaozi.providers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.telnonix.stubserver.StubServer;
import com.telnonix.tiKu.jiaozi.providers.downloads.ZipPackageTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** KeBankFragment's paper download: fetched through the server setting, announced, then unzipped into the paper folder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private StubServer server;
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * JUnit makes a new instance for each test, so this list starts empty every time and
	 * download's wait for the first entry applies to that test alone.
	 */
	private final ArrayList<Intent> done = new ArrayList<Intent>();
	/**
	 * The same public directory the request targets, so files the downloader writes are found
	 * here.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "/knapp/jiaozi/audio");

	@Before
	public void start() throws Exception {
		server = new StubServer();
		System.setProperty("tiku.server", server.start(0));
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				done.add(intent);
			}
		}, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_NOT_EXPORTED);
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty("tiku.server");
	}

	private long download(DownloadManager dm, String name) throws InterruptedException {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://audio.example/4/" + name + ".zip"));
		// The file name is empty, yet the archive is found as the URL's last segment: b2.zip for
		// the name b2.
		request.setDestinationInExternalPublicDir("/knapp/jiaozi/audio", "");
		request.setDescription(name);
		request.setTitle(name);
		long id = dm.enqueue(request);
		// Up to 200 rounds of 50 ms, about 10 seconds, pumping the main looper so the completion
		// broadcast can reach the receiver.
		for (int i = 0; i < 200 && done.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, done.size());
		return id;
	}

	@Test
	public void paperDownloadsAndUnzips() throws Exception {
		DownloadManager dm = new DownloadManager(context.getContentResolver(), context.getPackageName());
		long id = download(dm, "b2");
		assertEquals("b2", done.get(0).getStringExtra("title"));
		Cursor cur = dm.query(new DownloadManager.Query().setFilterById(id));
		cur.moveToFirst();
		// Columns are read by position, so these indexes depend on the column order the query
		// returns; the two values must be positive and agree for a finished download.
		assertTrue(cur.getLong(5) > 0);
		assertEquals(cur.getLong(5), cur.getLong(9));
		File zip = new File(folder, "b2.zip");
		ZipPackageTool.unzip(zip.getPath(), folder.getPath() + "/");
		assertTrue(new File(folder, "b2/paper.json").isFile());
		assertTrue(new File(folder, "b2/Q1.mp3").isFile());
	}

	/** A paper the server lacks: the app is still told, and no archive is left for the receiver to unzip. */
	@Test
	public void missingPaperLeavesNoFile() throws Exception {
		download(new DownloadManager(context.getContentResolver(), context.getPackageName()), "nosuchpaper");
		assertFalse(new File(folder, "nosuchpaper.zip").exists());
	}

	/** An entry that climbs out of the folder is refused and nothing is written outside it. */
	@Test
	public void unzipRefusesEntriesOutsideFolder() throws Exception {
		File zip = new File(context.getCacheDir(), "bad.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("../outside.txt"));
		out.write("x".getBytes("UTF-8"));
		out.close();
		File dest = new File(context.getCacheDir(), "papers");
		try {
			ZipPackageTool.unzip(zip.getPath(), dest.getPath());
			fail();
		} catch (IOException expected) {
		}
		// dest is cacheDir/papers, so ../outside.txt would have landed at cacheDir/outside.txt;
		// that exact path must not exist.
		assertFalse(new File(context.getCacheDir(), "outside.txt").exists());
	}
}
