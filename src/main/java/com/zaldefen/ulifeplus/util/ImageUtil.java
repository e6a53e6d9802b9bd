/*
 * Finds the file path behind a picked image's Uri. Document Uris from the media and downloads
 * providers become a MediaStore or downloads content Uri, which is queried for the DATA column.
 * Other content Uris are queried directly, and file Uris give their path. Anything else gives
 * null, as does a query that finds no row or fails with the exceptions caught below.
 */
package com.zaldefen.ulifeplus.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 图片选择结果的 Uri 转成文件路径。
 */
public class ImageUtil {

    /**
     * Returns the file path of a picked image, or null when the Uri has none.
     */
    @TargetApi(19)
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The SDK check keeps DocumentsContract calls off devices below API 19; there, every Uri
        // goes straight to the scheme checks.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.providers.media.documents".equals(authority)) {
                // docId is "image:<id>"
                String id = docId.substring(docId.indexOf(':') + 1);
                return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            // Document Uris from any other provider give null, and their scheme is never checked.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the DATA column is requested. If a provider lacks it, getColumnIndexOrThrow throws
        // IllegalArgumentException, which is caught and gives null.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // An empty cursor makes moveToFirst false, so the method falls through to the null at
            // the end.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (IllegalArgumentException | SecurityException e) {
            return null;
        } finally {
            // The finally block closes the cursor on every path, including the early returns.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
