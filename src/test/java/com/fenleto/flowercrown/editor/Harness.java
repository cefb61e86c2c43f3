package com.fenleto.flowercrown.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tech.crop.view.Utility_ex;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * What the tests share: photos on disk, the host's media provider, and the editor on a photo.
 */
class Harness {

	/** Writes a w x h JPEG of one colour. */
	static File photo(File file, int w, int h) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(40, 120, 200));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Stands in for the host's media provider: one row a photo, by album, newest first. */
	public static class FakeMedia extends ContentProvider {
		static final ArrayList<String[]> photos = new ArrayList<>();

		static void install() {
			photos.clear();
			Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
		}

		/** Adds a photo file of the album and gives its content Uri. */
		static Uri add(String album, File file) {
			photos.add(new String[] { album, file.getAbsolutePath() });
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(photos.size()));
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < photos.size(); i++) {
				if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || uri.getLastPathSegment().equals(String.valueOf(i + 1))) {
					Object[] row = new Object[projection.length];
					for (int c = 0; c < projection.length; c++) {
						row[c] = projection[c].equals(MediaStore.Images.Media.DATA) ? photos.get(i)[1] : photos.get(i)[0];
					}
					cursor.addRow(row);
				}
			}
			return cursor;
		}

		/** The media scanner: Android turns a camera's file Uri into the content Uri this gives. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, add("Camera", new File(arg)));
			return out;
		}

		/** The file that a content Uri of this provider names. */
		static File file(Uri uri) {
			return new File(photos.get(Integer.parseInt(uri.getLastPathSegment()) - 1)[1]);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The photo that the cropper shows. */
	static Bitmap cropping(CroperView crop) {
		ImageView shown = crop.findViewById(com.edmodo.cropper.R.id.ImageView_image);
		return ((BitmapDrawable) shown.getDrawable()).getBitmap();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The editor on a cropped photo, laid out, drawn once and focused, as Android shows it. */
	static ActivityController<MainFlowerEdt> editor() {
		Utility_ex.bits = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		Utils.textadded = false;
		Utils.savedtxt = "";
		Utils.fontname = "default";
		Utils.fontcolorcode = Color.BLACK;
		Utils.adcounter = 0;
		ActivityController<MainFlowerEdt> controller = Robolectric.buildActivity(MainFlowerEdt.class).setup();
		controller.windowFocusChanged(true);
		idle();
		return controller;
	}

	/** Starts the screen that the activity started last, with its intent. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (!intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("started " + intent.getComponent());
		}
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** A touch of the given kind at (x, y), dispatched to the view as the window would. */
	static boolean touch(View view, int action, float x, float y, long time) {
		MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
		boolean handled = view.dispatchTouchEvent(event);
		event.recycle();
		return handled;
	}
}
