/*
 * Tests the cropper, CroperView, which reads the photo named by the static Utils.selectedImageUri
 * with Utils.gallery set and hands its result to the editor through the static Utility_ex.bits.
 * They also check that the editor's pick button goes through ACTION_PICK into the cropper, and
 * that BitmapCompression.rotateBitmapnew turns a bitmap only for an EXIF orientation it handles.
 */
package com.fenleto.flowercrown.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.tech.crop.view.Utility_ex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Cropping, and changing the photo from the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

	@Test
	public void savedCropOpensInTheEditorAndBackGoesHome() throws Exception {
		File photo = Harness.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg"), 120, 90);
		// The cropper takes its input from these two statics, so both are set before the activity
		// is built.
		Utils.selectedImageUri = Uri.parse(photo.getAbsolutePath());
		Utils.gallery = true;
		CroperView crop = Robolectric.buildActivity(CroperView.class).setup().get();
		assertEquals(120, Harness.cropping(crop).getWidth());

		crop.findViewById(R.id.save).performClick();
		MainFlowerEdt editor = Harness.next(crop, MainFlowerEdt.class).get();
		ImageView shown = editor.findViewById(R.id.imageView1);
		// The editor shows the very bitmap object the cropper stored in Utility_ex.bits, not a
		// copy of it.
		assertSame(Utility_ex.bits, ((BitmapDrawable) shown.getDrawable()).getBitmap());

		// The statics are set again before a second cropper is built, so it loads the same photo
		// whatever the save left in them.
		Utils.selectedImageUri = Uri.parse(photo.getAbsolutePath());
		Utils.gallery = true;
		crop = Robolectric.buildActivity(CroperView.class).setup().get();
		crop.findViewById(R.id.btnback).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void photoPickedInTheEditorOpensInTheCropper() throws Exception {
		Harness.FakeMedia.install();
		File photo = Harness.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "q.jpg"), 70, 110);
		// add returns a content Uri ending in the row number, here 1, which FakeMedia.query
		// resolves back to q.jpg's path.
		Uri picked = Harness.FakeMedia.add("Pictures", photo);
		MainFlowerEdt editor = Harness.editor().get();

		editor.findViewById(R.id.BtnPickImage).performClick();
		Intent pick = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picked Uri comes back as the result's data, as a gallery picker returns it.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

		Bitmap shown = Harness.cropping(Harness.next(editor, CroperView.class).get());
		assertEquals(70, shown.getWidth());
		assertEquals(110, shown.getHeight());
	}

	@Test
	public void exifOrientationTurnsOnlyKnownValues() {
		Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		// Orientation 6 turns the 40 x 20 bitmap a quarter turn, so width and height swap to 20 x
		// 40.
		Bitmap turned = BitmapCompression.rotateBitmapnew(wide, 6);
		assertEquals(20, turned.getWidth());
		assertEquals(40, turned.getHeight());
		// Orientation 5 is not handled, so the very same bitmap object comes back.
		assertSame(wide, BitmapCompression.rotateBitmapnew(wide, 5));
	}
}
