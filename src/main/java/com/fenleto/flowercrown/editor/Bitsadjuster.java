/*
 * Decodes photos upright and scaled down, from a content Uri or from a file, with
 * BitmapCompression giving the sample size and the EXIF rotation. For a Uri, each of the three
 * reads (bounds, pixels, EXIF tag) opens a fresh stream.
 */
package com.fenleto.flowercrown.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Bitsadjuster {

	/** Reads the photo through the ContentResolver, upright, its longer side at most maxSize. */
	public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxSize) throws IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			BitmapFactory.decodeStream(in, null, o);
		}
		// sampleSize only halves while the result stays at or above maxSize, so the decoded side
		// can reach twice maxSize; for example 4000 px with maxSize 1024 gives scale 2, which is
		// 2000 px.
		o.inSampleSize = BitmapCompression.sampleSize(o.outWidth, o.outHeight, maxSize);
		o.inJustDecodeBounds = false;
		Bitmap bitmap;
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			bitmap = BitmapFactory.decodeStream(in, null, o);
		}
		if (bitmap == null) {
			throw new IOException("Cannot decode " + uri);
		}
		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		// The exact fit keeps the aspect ratio: 2000x1500 with maxSize 1024 becomes 1024x768.
		if (longer > maxSize) {
			bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSize / longer,
					bitmap.getHeight() * maxSize / longer, true);
		}
		int orientation;
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			// A missing tag gives ORIENTATION_UNDEFINED, and rotateBitmapnew returns that bitmap
			// unrotated.
			orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
		}
		return BitmapCompression.rotateBitmapnew(bitmap, orientation);
	}

	public static Bitmap decodeFile(File file, int height, int width) {
		return BitmapCompression.decodeFile(file, height, width);
	}

	/** Turns the bitmap upright by the file's EXIF orientation. */
	public static Bitmap adjustImageOrientation(File file, Bitmap bitmap) {
		try {
			ExifInterface exif = new ExifInterface(file.getAbsolutePath());
			return BitmapCompression.rotateBitmapnew(bitmap, exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
		} catch (IOException e) {
			return bitmap;
		}
	}
}
