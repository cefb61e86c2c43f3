package com.fenleto.flowercrown.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;

public class BitmapCompression {

	/**
	 * Decodes the file subsampled by the largest power of two that keeps it at least height x
	 * width.
	 */
	public static Bitmap decodeFile(File file, int height, int width) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), o);
		o.inSampleSize = sampleSize(o.outWidth, o.outHeight, Math.max(width, height));
		o.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), o);
	}

	/** The power of two that brings the longer side down to about maxSize, never below it. */
	static int sampleSize(int width, int height, int maxSize) {
		int scale = 1;
		while (Math.max(width, height) / (scale * 2) >= maxSize) {
			scale *= 2;
		}
		return scale;
	}

	/** EXIF ORIENTATION_ROTATE_90, _180 and _270 turn the bitmap that many degrees; others leave it. */
	public static Bitmap rotateBitmapnew(Bitmap bitmap, int orientation) {
		int degrees;
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			degrees = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			degrees = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			degrees = 270;
			break;
		default:
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
