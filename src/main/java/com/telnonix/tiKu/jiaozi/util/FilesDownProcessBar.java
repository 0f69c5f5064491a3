/*
 * Downloads a queue of audio items one after another, saving each under the app data audio folder
 * by pack and reporting to an OnDownloadStateListener and a ProgressBar. The listener supplies the
 * queue in the constructor. downLoadFile checks storage, network and the listener's pause flag,
 * then runs DownFile through ThreadManageUtil. DownFile streams the file to a name without the
 * .mp3 extension and, on success, posts message 2. The handler then renames the file, drops the
 * queue head and starts the next item. Both the handler and DownFile's skip path remove index 0,
 * so the head of downTests is the item in progress.
 */
package com.telnonix.tiKu.jiaozi.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.DownTest;
import com.telnonix.tiKu.jiaozi.listener.OnDownloadStateListener;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class FilesDownProcessBar {

	private Context mContext;
	/**
	 * Byte counts for the current download: the server's content length and the bytes read so far.
	 */
	private int FileLength;
	private int DownedFileLength = 0;
	/**
	 * The connection and streams are held in fields and shared by every download this instance
	 * runs, one at a time.
	 */
	private URLConnection connection;
	private InputStream inputStream;
	private OutputStream outputStream;
	private ArrayList<DownTest> downTests = new ArrayList<DownTest>();
	private DownTest curDownTest = new DownTest();
	/**
	 * Set true once the queue runs empty, whether or not the pack then checks out complete.
	 */
	public boolean finished = false;
	/**
	 * Queue size taken in the constructor; it is the denominator for every percentage passed to
	 * checkDownFilesByPack.
	 */
	private int filesSum = 0;

	private ProgressBar progressBar;

	private String fileUrl;
	private String saveName;
	/**
	 * Path of the file being written, without the .mp3 extension that the handler adds on
	 * completion.
	 */
	private String savePathString;
	private OnDownloadStateListener downloadStateListener = null;

	// 消息2：当前文件下载完成，重命名后继续下载队列中的下一个
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// The no-argument Handler constructor binds to the Looper current when this instance was
		// built, so this runs on that thread while DownFile posts from the worker.
		@Override
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 2:
					// The .mp3 name marks a file complete, since checkDownFilesByPack counts only
					// .mp3 files; the rename result is not checked.
					reNameFile(savePathString, savePathString + ".mp3");
					if(downTests.size()>0)
					{
						downTests.remove(0);
					}
					// With filesSum 20 and 7 .mp3 files in the pack folder, the bar shows 35.
					if (progressBar != null) {
						progressBar.setProgress(checkDownFilesByPack(
								curDownTest.packName, filesSum));
					}
					// On pause, the remaining items stay in downTests and no further download
					// starts.
					if (downloadStateListener != null
							&& downloadStateListener.isPausedListener()) {
						downloadStateListener.onPausedListener(progressBar
								.getProgress());
					} else {
						if (downTests.size() > 0) {

							curDownTest = downTests.get(0);
							downLoadFile(curDownTest);
						} else {
							finished = true;
							// Success is reported only at exactly 100 percent; any shortfall ends
							// as a data error.
							if (checkDownFilesByPack(curDownTest.packName,
									filesSum) == 100) {
								downloadStateListener
										.onFinishedListener(progressBar
												.getProgress());
							} else {
								downloadStateListener.onErrorListener(
										mContext.getString(R.string.down_data_error),
										progressBar.getProgress());
							}

						}
					}
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Takes the queue from the listener and starts the first item at once; an empty queue reports
	 * finished immediately.
	 */
	public FilesDownProcessBar(Context context, ProgressBar progressBar,
			OnDownloadStateListener listener) {
		this.mContext = context;
		this.progressBar = progressBar;
		this.downloadStateListener = listener;
		this.downTests = listener.onPreparedListener();
		filesSum = this.downTests.size();

		if (downTests.size() > 0) {
			curDownTest = downTests.get(0);
			downLoadFile(curDownTest);
		} else {
			finished = true;
			downloadStateListener.onFinishedListener(progressBar.getProgress());
		}
	}

	/**
	 * Sets only the context; no queue, progress bar or listener is attached.
	 */
	public FilesDownProcessBar(Context context) {
		this.mContext = context;
	}

	public void downLoadFile(DownTest downTest) {
		// The remote name gets .mp3 appended while saveName stays bare, so the local file lacks
		// the extension until the handler renames it.
		String newWorkFileUrl = downTest.sound + ".mp3";
		final String packName = downTest.packName;
		final String saveName = downTest.sound;

		if (!SDCard.hasSDCard()) {
			downloadStateListener.onErrorListener(mContext.getString(R.string.sdcard_loss),
					progressBar.getProgress());
			downloadStateListener.onPausedListener(progressBar.getProgress());
			return;
		}
		// Reset here because the byte count is a field reused across files, and DownFile's loop
		// compares it with each new content length.
		DownedFileLength = 0;
		if (!CheckNetWork.isNetworkAvailable(mContext)) {
			downloadStateListener.onErrorListener(mContext.getString(R.string.net_disabled_wifi),
					progressBar.getProgress());
			downloadStateListener.onPausedListener(progressBar.getProgress());
			return;
		}

		if (downloadStateListener != null
				&& downloadStateListener.isPausedListener()) {
			downloadStateListener.onPausedListener(progressBar.getProgress());
			return;
		}

		// Network I/O runs through ThreadManageUtil; results come back through the handler or the
		// listener callbacks.
		ThreadManageUtil.sendRequest(new ThreadObject() {
			@Override
			public Object handleOperation() {
				DownFile(newWorkFileUrl, packName, saveName);
				return null;
			}
		});
	}

	/**
	 * 下载音频文件，如果已经存在，则不再下载
	 * 
	 * @param urlString
	 *            音频链接
	 * @param evaluate
	 *            题库包名称，同时作为保存的文件夹名称
	 * @param filename
	 *            文件名称
	 */
	public void DownFile(String urlString, String evaluate, String filename) {
		this.saveName = filename;
		// isVip() equal to 1 selects the other base address; both are followed by the same path
		// and urlString.
		if (SettingConfig.Instance(mContext).isVip() == 1) {
			fileUrl = "http://staticvip.audio-host.example/sounds/toefl/" + urlString;
		} else {
			fileUrl = "http://static.audio-host.example/sounds/toefl/" + urlString;
		}

		savePathString = Constant.APP_DATA_PATH + "audio"
		+ "/" + evaluate + "/" + saveName;
		File downFile=new File(savePathString+".mp3");
		System.out.println("fileUrl="+fileUrl+"savePathString="+savePathString);
		// A finished .mp3 over 256 bytes counts as already downloaded. The head is dropped and the
		// queue advances directly, without message 2, so the progress bar is not refreshed on this
		// path.
		if(downFile.exists()&&downFile.length()>256)		//文件已经存在
		{   
			downTests.remove(0);
			if (downloadStateListener != null
					&& downloadStateListener.isPausedListener()) {
				downloadStateListener.onPausedListener(progressBar
						.getProgress());
				return;
			} else {
				if (downTests.size() > 0) {
					curDownTest = downTests.get(0);
					downLoadFile(curDownTest);
				} else {
					finished = true;
					if (checkDownFilesByPack(curDownTest.packName, filesSum) == 100) {
						downloadStateListener.onFinishedListener(progressBar
								.getProgress());
					} else {
						downloadStateListener.onErrorListener(mContext.getString(R.string.down_data_error),
									progressBar.getProgress());
					}

				}
			}
			
			
			return;
		}
		
		
		// Pack names are read as "TPO" plus a number. "TPO30" gives 30, which is above 24, so any
		// ".m4a" in the URL and path becomes ".mp3"; "TPO12" leaves them unchanged. A remainder
		// that is not an integer throws NumberFormatException.
		int filePackInt = Integer.parseInt(evaluate.replace("TPO", ""));
		if (filePackInt > 24) {   //包序号大于24的是mp3，否则是m4a
			fileUrl = fileUrl.replace(".m4a", ".mp3");
			savePathString = savePathString.replace(".m4a", ".mp3");
		}
		File file = new File(savePathString);
		if (file.exists() && file.length() > 0) //文件已经存在但不完整，先删除
		{
			file.delete();
		}
		

		// 如果有网再去下载文件
		if (CheckNetWork.isNetworkAvailable(mContext)) {
			try {
				URL url = new URL(fileUrl);
				connection = url.openConnection();
				// A read timeout of 5 or more on the new connection is treated as a network
				// failure: the error is reported and the download paused.
				if (connection.getReadTimeout() >= 5) {
					downloadStateListener.onErrorListener(mContext.getString(R.string.net_disabled_wifi),
							progressBar.getProgress());
					downloadStateListener.onPausedListener(progressBar
							.getProgress());
					return;
				}
				// onStartListener fires only after the input stream has opened.
				inputStream = connection.getInputStream();
				downloadStateListener.onStartListener(progressBar
						.getProgress());
			} catch (IOException e) {
				e.printStackTrace();
				downloadStateListener.onErrorListener(mContext.getString(R.string.net_disabled_wifi),
						progressBar.getProgress());
				downloadStateListener.onPausedListener(progressBar
						.getProgress());
				return;
			}
		} else {
			downloadStateListener.onErrorListener(mContext.getString(R.string.net_disabled_wifi),
					progressBar.getProgress());
			downloadStateListener.onPausedListener(progressBar
					.getProgress());
			return;
		}
		// The folder comes from curDownTest rather than evaluate; the two match when DownFile is
		// reached through downLoadFile(curDownTest).
		String filepath = Constant.APP_DATA_PATH + "audio/"
				+ curDownTest.packName;
		File dirs = new File(filepath);
		if (!dirs.exists()) {
			dirs.mkdirs();
		}

		File file2 = new File(savePathString);

		if (!file2.exists()) {
			try {
				file2.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		try {
			outputStream = new FileOutputStream(file2);
			byte buffer[] = new byte[1024*4];
			int readsize = 0;
			// getContentLength returns -1 when the length is unknown, which leads to the
			// network-error branch below.
			FileLength = connection.getContentLength();
			if (FileLength > 0) {
				// Stops at the announced length or at end of stream, whichever comes first; the
				// check after the loop catches a short stream.
				while ((DownedFileLength < FileLength)) {
					readsize = inputStream.read(buffer);
					if (readsize == -1) {
						break;
					}
					DownedFileLength += readsize;
					outputStream.write(buffer, 0, readsize);
				}
				if (DownedFileLength >= FileLength) {
					// Message 2 is sent only after the full length was received; error paths leave
					// the queue where it is.
					handler.sendEmptyMessage(2);
				} else {
					downloadStateListener.onErrorListener(mContext.getString(R.string.down_data_error),
							progressBar.getProgress());
				}
			} else {
				downloadStateListener.onErrorListener(mContext.getString(R.string.net_disabled_wifi),
						progressBar.getProgress());
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 重命名文件名称
	 * 
	 * @param oldFilePath
	 * @param newFilePath
	 * @return
	 */
	public boolean reNameFile(String oldFilePath, String newFilePath) {
		// Returns File.renameTo's result; false leaves the file under its old name.
		boolean result = false;
		File oldFile = new File(oldFilePath);
		File newFile = new File(newFilePath);
		result = oldFile.renameTo(newFile);
		return result;
	}

	/**
	 * 按包统计已下载完成的音频所占的百分比
	 * 
	 * @param packName
	 * @param testSum
	 * @return
	 */
	public static int checkDownFilesByPack(String packName, int testSum) {
		// Counts .mp3 files in the pack folder and scales them by testSum with integer division,
		// so 3 of 7 gives 300 / 7 = 42. A missing folder gives 0, and testSum must be nonzero.
		int downFinishedSum = 0;
		String filepath = Constant.APP_DATA_PATH + "audio/" + packName;
		File dirs = new File(filepath);
		if (!dirs.exists()) {
			return 0;
		} else {
			downFinishedSum = ListFileUtil.listFilesByFilenameFilter(
					new ListFileUtil.MyFilenameFilter(".mp3"), filepath);
			return downFinishedSum * 100 / testSum;
		}
	}

}
