/*
 * Tests MainActivity, the home screen: each button starts its screen, and a capture with RESULT_OK
 * opens the cropper on the file the camera was asked to write. The capture's output Uri is one
 * FakeMedia issued, and the test maps it back to a file to write the photo itself.
 */
package com.fenleto.flowercrown.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The home screen and a photo from the camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

	@Before
	public void hostMedia() {
		// Clears FakeMedia's photo list, so row numbers in its content Uris start at 1 in each
		// test.
		Harness.FakeMedia.install();
	}

	@Test
	public void eachHomeButtonStartsItsScreen() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

		home.findViewById(R.id.btn_gallery).performClick();
		assertEquals(PhotoDisplayViewImage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.btn_camera).performClick();
		// The camera button starts the system capture by action, not by component.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(home).getNextStartedActivity().getAction());
		home.findViewById(R.id.btn_privacy).performClick();
		assertEquals(PrivacyPloicy.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cameraPhotoOpensInTheCropper() throws Exception {
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.btn_camera).performClick();
		Intent capture = shadowOf(home).getNextStartedActivity();
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// FakeMedia.file maps the output Uri back to its path, where the test writes a 90 x 60
		// JPEG as the camera would.
		Harness.photo(Harness.FakeMedia.file(output), 90, 60);

		// Null data, so the cropper's photo can only come from the output Uri chosen before the
		// capture.
		shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);

		CroperView crop = Harness.next(home, CroperView.class).get();
		Bitmap bitmap = Harness.cropping(crop);
		assertEquals(90, bitmap.getWidth());
		assertEquals(60, bitmap.getHeight());
	}

	@Test
	public void cancelledCameraStaysHome() {
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.btn_camera).performClick();
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// A cancelled capture starts no further screen.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertFalse(home.isFinishing());
	}
}
