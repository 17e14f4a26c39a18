/*
 * Handles image files and URIs for the camera, crop and file-open flows. New files are created in
 * a cache folder on external storage, named with a timestamp, and turned into shareable URIs by
 * getUriForFile, which startActionFile also uses. getPath works the other way: it resolves a URI
 * returned by a picker into a file path through the document provider or the content resolver, and
 * returns null whenever it cannot.
 */
package com.norbetra.shopping.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.norbetra.shopping.cache.CacheConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具：拍照/裁剪用的图片文件放在外部存储的缓存目录（CacheConfig.cacheDir）下，
 * 对外给出的Uri经过FileProvider（authority com.norbetra.shopping.fileprovider）。
 */
public class FileUtil {

    /**
     * Must equal the authority of a FileProvider registered for the app, or
     * FileProvider.getUriForFile throws.
     */
    private static final String AUTHORITY = "com.norbetra.shopping.fileprovider";

    private static File cacheDir() {
        // The path is the external storage root joined directly with CacheConfig.cacheDir, with no
        // separator added here; the folder is created when it does not exist.
        File dir = new File(Environment.getExternalStorageDirectory() + CacheConfig.cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String timeStamp() {
        // The pattern is year, month, day, then hour, minute, second, then milliseconds, so file
        // names sort by creation time and differ between files made in different milliseconds.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
    }

    public static File createFile(String path) {
        return new File(path);
    }

    /**
     * 在缓存目录下建一个新的jpg文件，给相机写入。
     */
    public static File createImageFile() {
        File file = new File(cacheDir(), "IMG_" + timeStamp() + ".jpg");
        try {
            // If creation fails, the error is only printed and the File object is still returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 把图片以jpg存到缓存目录下，返回文件；写入失败时返回null。
     */
    public static File saveBitmapFile(Bitmap bitmap) {
        File file = new File(cacheDir(), "CROP_" + timeStamp() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A false result from compress is turned into an IOException so it follows the same
            // path as a write failure: the partial file is deleted and null is returned. 100 is
            // the highest JPEG quality.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("compress failed");
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            // Runs on both the success and the failure path, so the stream is closed even when
            // null is returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 删除目录下的文件（含子目录）；deleteThisPath为true时连这个目录本身一起删除。
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Children are always deleted with true, so nested folders are removed
                    // completely, and only the top folder follows deleteThisPath. Example: for
                    // folder A holding B/x.jpg, calling with false deletes x.jpg and B but keeps
                    // A.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        // A plain file passed in is deleted whatever deleteThisPath says.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }

    /**
     * 文件的Uri：7.0起经FileProvider给出content://，之前直接file://。
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 打开文件（如安装apk），mimeType为文件类型。
     */
    public static void startActionFile(Activity activity, File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(getUriForFile(activity, file), mimeType);
        activity.startActivity(intent);
    }

    /**
     * 相册等返回的Uri对应的文件路径。
     */
    public static String getPath(Context context, Uri uri) {
        // Storage Access Framework document URIs exist from API 19; plain content and file URIs
        // are handled by the later branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                // Only the primary volume is resolved: a docId of primary:DCIM/x.jpg becomes the
                // storage root plus /DCIM/x.jpg, and any other volume falls through to null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A raw: id already holds the file path after its 4-character prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // Any other download id must be numeric; a non-numeric id returns null.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri = null;
                // A media type other than image, video or audio leaves contentUri null, and
                // getDataColumn then returns null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The media id after the colon selects the row through the _id=? selection.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String column = MediaStore.MediaColumns.DATA;
        // Reads only the _data column of the first matching row; a null cursor or an empty result
        // gives null, and the cursor is closed in the finally block.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
