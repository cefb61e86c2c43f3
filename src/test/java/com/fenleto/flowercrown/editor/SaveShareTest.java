/*
 * Adds a crown, saves the editor's picture through btnSave, and shares it from Save_Share_Act. The
 * saved JPEG is read from the public Pictures folder and its size compared with fl_Editor, and the
 * share chooser must wrap an ACTION_SEND whose stream is that file.
 */
package com.fenleto.flowercrown.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The edited picture is saved as a JPEG and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

	@Test
	public void editedPictureIsSavedAndShared() {
		MainFlowerEdt editor = Harness.editor().get();
		CrownTest.addCrown(editor);
		FrameLayout flEditor = editor.findViewById(R.id.fl_Editor);

		editor.findViewById(R.id.btnSave).performClick();
		Save_Share_Act saved = Harness.next(editor, Save_Share_Act.class).get();
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Flower Crown Editor");
		File[] files = folder.listFiles();
		// One save must write exactly one file, and it must be a .jpg.
		assertEquals(1, files.length);
		assertTrue(files[0].getName().endsWith(".jpg"));
		Bitmap picture = BitmapFactory.decodeFile(files[0].getAbsolutePath());
		// The picture matches fl_Editor in both dimensions, so the saved image is that frame at
		// its own size.
		assertEquals(flEditor.getWidth(), picture.getWidth());
		assertEquals(flEditor.getHeight(), picture.getHeight());

		saved.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(saved).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT, and its stream must be a file
		// Uri of the saved picture.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(files[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
