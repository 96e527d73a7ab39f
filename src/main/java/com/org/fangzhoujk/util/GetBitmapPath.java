/*
 * Resolves a gallery Uri to a file path by one of three routes. For a document Uri, the id is
 * split at ':'; a primary external-storage id is joined to the storage root, and a media "image"
 * id is looked up in MediaStore. A plain content Uri has its _data column queried directly, and a
 * file Uri gives its own path. getDataColumn runs the query, and the cursor is closed on every
 * exit.
 */
package com.org.fangzhoujk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把相册返回的 Uri 转成图片文件的路径。API 19 起相册可能返回文档 Uri（DocumentsContract），
 * 也一并处理。找不到路径时返回 null。
 */
public class GetBitmapPath {

	public static String getPath(Context context, Uri uri) {
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			String[] split = docId.split(":");
			// 外部存储中的文档，例如 "primary:DCIM/a.jpg"
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				// Only the primary volume is mapped; ids on any other volume fall through to the
				// null return below.
				if ("primary".equalsIgnoreCase(split[0])) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			}
			// 媒体库中的图片，例如 "image:42"
			else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				if ("image".equals(split[0])) {
					return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							MediaStore.Images.Media._ID + "=?", new String[] { split[1] });
				}
			}
			// A document Uri from any other authority, or with a type other than image, ends here
			// with null.
			return null;
		}
		if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		}
		if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	/**
	 * 查询图片文件路径（_data 列）
	 */
	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		String[] projection = { MediaStore.Images.Media.DATA };
		// For a media document, "_id=?" with the id as its argument selects one row. For a plain
		// content Uri, selection and arguments are null because the Uri itself names the row.
		Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
		if (cursor == null) {
			return null;
		}
		try {
			// An empty result gives null; the finally block closes the cursor on both paths and
			// also if getColumnIndexOrThrow throws.
			if (cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			return null;
		} finally {
			cursor.close();
		}
	}
}
