/*
 * Writes a byte array to dirPath/fileName, creating the directory first. The finally block closes
 * the stream even if the write fails, and any IOException reaches the caller.
 */
package com.org.fangzhoujk.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把数据写到 SD 卡上的文件 dirPath/fileName，目录不存在时先创建，已有的同名文件被覆盖
 */
public class WriteToSdcard {

	public static void writeToSdcard(Context context, String dirPath, String fileName, byte[] data) throws IOException {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
		try {
			fos.write(data);
			fos.flush();
		} finally {
			fos.close();
		}
	}
}
