package com.telnonix.tiKu.jiaozi.providers.downloads;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The download service the screens start before they download; the downloads themselves run in
 * DownloadManager's threads, so it has nothing more to do and stops.
 */
public class DownloadService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
