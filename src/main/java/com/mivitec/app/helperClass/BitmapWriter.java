/*
 * Writes a bitmap to a file as JPEG at quality 80 on an AsyncTask background thread. The task
 * returns true only when the file opens, encoding succeeds and the streams close without an
 * exception. Once the task finishes, the bitmap is recycled whatever the result, so callers must
 * not use it after execute().
 */
package com.mivitec.app.helperClass;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapWriter extends AsyncTask<Void, Void, Boolean> {

	private final int BUFFER_SIZE = 1024 *10;
	private File file;
	private Bitmap bitmap;

	public BitmapWriter(File file, Bitmap bitmap) {
		this.file = file;
		this.bitmap = bitmap;
	}

	protected Boolean doInBackground(Void... params) {
		try{
		
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			try {
				BufferedOutputStream bos = new BufferedOutputStream(fos);
		
				boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				bos.flush();
				bos.close();
				if (!compressed) {
					return false;
				}
			} finally {
				fos.close();
			}

		}catch (Exception e){
			return false;
		}
		return true;
	}

	protected void onPostExecute(Boolean result) {
		try{
			bitmap.recycle();
			bitmap = null;			
		}
		catch (Exception e) {
        }
	}
}
