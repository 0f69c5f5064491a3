/*
 * Writes text into a knapp/jiaozi/audio folder and reads text files back from the app's private
 * files area. save uses external storage when it is mounted and the app's files directory
 * otherwise, then writes the content followed by a line break. read opens names through
 * Context.openFileInput, so it looks only in the private files directory.
 */
package com.telnonix.tiKu.jiaozi.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class FileService {
	public static final String TAG = "FileService";
	private Context context;

	public FileService(Context context) {
		this.context = context;
	}

	/**
	 * fileName may contain subfolders, such as "x/y.txt"; the parent check further down creates
	 * them with mkdirs.
	 */
	public void save(String fileName, String content) throws Exception {
		String path2;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory().toString()
					+ "/knapp";
			File fileDirectory = new File(path);
			if (!fileDirectory.exists()) {
				// mkdir creates a single level, so each folder is made in turn once its parent
				// exists.
				fileDirectory.mkdir();
			}
			path2 = fileDirectory.toString() + "/jiaozi";
			File fileDirectory2 = new File(path2);
			if (!fileDirectory2.exists()) {
				fileDirectory2.mkdir();
			}
			path2 += "/audio";
			fileDirectory2 = new File(path2);
			if (!fileDirectory2.exists()) {
				fileDirectory2.mkdir();
			}

		} else {
			String path = context.getFilesDir().toString() + "/knapp";
			File fileDirectory = new File(path);
			if (!fileDirectory.exists()) {
				fileDirectory.mkdir();
			}
			path2 = fileDirectory.toString() + "/jiaozi";
			File fileDirectory2 = new File(path2);
			if (!fileDirectory2.exists()) {
				fileDirectory2.mkdir();
			}
			path2 += "/audio";
			fileDirectory2 = new File(path2);
			if (!fileDirectory2.exists()) {
				fileDirectory2.mkdir();
			}
		}

		File file = new File(path2 +"/" +fileName);
		if (!file.getParentFile().exists())// 如果父目录不存在，创建
			file.getParentFile().mkdirs();

		try {
			// PrintStream does not throw on write errors, so only a failure to open the file
			// surfaces; that FileNotFoundException is logged and rethrown.
			PrintStream out = new PrintStream(new FileOutputStream(file));
			out.println(content);
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * A missing ".txt" is appended, so "notes" opens "notes.txt". The stream is copied in
	 * 1024-byte chunks and decoded with the platform default charset.
	 */
	public String read(String fileName) throws Exception {
		if(!fileName.endsWith(".txt"))
		{
			fileName += ".txt";
		}
		FileInputStream inStream = context.openFileInput(fileName);
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		inStream.close();
		outStream.close();
		return new String(outStream.toString());
	}
}
