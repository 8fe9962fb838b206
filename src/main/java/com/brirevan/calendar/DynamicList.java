/*
 * Loads an image into an ImageView off the main thread: execute takes the view and a URL string,
 * doInBackground picks a source, and onPostExecute sets the result on the view. The last path
 * segment of the URL names the image. A bundled drawable of that name is used first; failing that,
 * the database maps the segment to a saved file path; failing both, the URL is downloaded, written
 * as a JPEG under the app's data directory and recorded in the database. The view, URL and bitmap
 * are held in fields so that the background step and onPostExecute share them.
 */
package com.brirevan.calendar;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Params are an ImageView followed by a URL String, no progress is published, and the result is
 * the decoded Bitmap or null.
 */
public class DynamicList extends AsyncTask<Object, String, Bitmap> {

    private Context mContext = null;
    ImageView imageView = null;
    Bitmap bitmap = null;
    String strUrl = "";
    krupasindhudb db;

    public DynamicList(Context appContext) {
        this.mContext = appContext;
        // Each task instance opens its own database helper with the given context.
        db = new krupasindhudb(mContext);
    }

    /*
	 *  (non-Javadoc)
	 *
	 * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected Bitmap doInBackground(Object... params) {
        try {
            // params[0] must be an ImageView and params[1] a String; a wrong type or too few
            // arguments throws, the catch below absorbs it, and the task returns null.
            imageView = (ImageView) params[0];
            strUrl = (String) params[1];

            if (!strUrl.equals("")) {
                // Prefer a bundled drawable named after the file; otherwise use the cache or download
                String imageName = getFileName(strUrl);
                imageName = imageName.replace("/", "");
                imageName = imageName.replace(".jpg", "");
                // getIdentifier returns 0 when no drawable of that name exists, which sends the
                // lookup to the cache or the network.
                int imageID = mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
                if (imageID > 0) {
                    Drawable d = null;
                    d = mContext.getResources().getDrawable(imageID);
                    if (d != null) {
                        // The cast assumes a bitmap resource; any other drawable type throws and
                        // ends with a null result.
                        bitmap = ((BitmapDrawable) d).getBitmap();
                    } else
                        bitmap = getBitmap("", getFileName(strUrl));
                } else
                    bitmap = getBitmap("", getFileName(strUrl));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the URL is empty or any step failed, and onPostExecute then leaves the view
        // unchanged.
        return bitmap;
    }

    private Bitmap getBitmap(final String placeHolder, final String url) {
        Bitmap bm = null;
        try {
            // The cache key is the file-name segment such as "/b.jpg", not the full URL, and an
            // empty path counts as a miss.
            String imagePath = getBitmapFromDB(url);
            if (imagePath.equals("")) {
                URL aURL = new URL(strUrl);
                URLConnection conn = aURL.openConnection();
                HttpURLConnection httpConn = (HttpURLConnection) conn;
                int response = httpConn.getResponseCode();
                if (response == HttpURLConnection.HTTP_OK) {
                    InputStream is = httpConn.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(is);
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, which suits
                    // opaque JPEGs.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;

                    options.inJustDecodeBounds = false;
                    bm = BitmapFactory.decodeStream(bis, null, options);
                    bis.close();
                    // The file is written and recorded only after a 200 response. Any other status
                    // returns null and nothing is cached; nor is a file that could not be written.
                    String file = saveFile(url, bm);
                    if (!file.equals("")) {
                        boolean save = saveImagePathDB(url, file);
                    }
                }
                // Reached after non-200 responses as well, but skipped if an exception is thrown
                // above.
                httpConn.disconnect();
            } else {
                bm = readFile(imagePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    /*
	 *  (non-Javadoc)
	 *
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(Bitmap result) {
        // Runs on the UI thread once doInBackground has returned, so touching the view is allowed
        // here.
        if (strUrl != null && !strUrl.equals("")) {
            if (result != null)
                imageView.setImageBitmap(result);
        }
    }

    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 4000x3000 image with a 500x500 request gives halves 2000 and 1500; the loop
        // doubles 1 to 2 to 4 and stops when 1500/4=375 falls below 500, returning 4 for a
        // 1000x750 decode.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * @param strUrl
     * @return the last path segment of the URL, including the leading slash
     */
    private String getFileName(String strUrl) {
        String strFileName = strUrl.replace("%2F", "/");
        int iUrlLen = strFileName.length();
        int iSepratorPos = strFileName.lastIndexOf("/", iUrlLen);
        int iQuestionPos = strFileName.lastIndexOf("?", iUrlLen);
        // The result keeps the leading slash; a string with no slash makes lastIndexOf return -1
        // and substring throw.
        return strFileName.substring(iSepratorPos, iUrlLen);
    }

    private Bitmap readFile(String filePath) {
        File f = new File(filePath);
        Bitmap bitmap = null;
        try {
            FileInputStream in = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private String saveFile(String strFileName, Bitmap bitmap) {
        FileOutputStream out = null;
        PackageManager manager = mContext.getPackageManager();
        String strFilePath = mContext.getPackageName();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(strFilePath, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null)
            strFilePath = info.applicationInfo.dataDir;
        try {
            strFilePath = strFilePath + strFileName;
            out = new FileOutputStream(strFilePath);
            // A null bitmap throws here, and the catch then turns the return value into "".
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            // No bitmap or no writable file: "" tells the caller that nothing was saved.
            e.printStackTrace();
            strFilePath = "";
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return strFilePath;
    }

    private String getBitmapFromDB(String fileName) {
        // Both database helpers pass straight through to the helper, keyed by the file-name
        // segment.
        return db.getImagePath(fileName);
    }

    private boolean saveImagePathDB(String fileName, String path) {
        return db.setImagePath(fileName, path);
    }
}
