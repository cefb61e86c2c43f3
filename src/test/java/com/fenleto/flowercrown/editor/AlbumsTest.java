/*
 * Drives the gallery path end to end: home's gallery button opens the album list, an album row
 * opens its photo grid, and a grid tap opens the cropper on that photo. Photos are written under
 * the cache directory and served by Harness.FakeMedia, which is installed before any screen
 * queries media.
 */
package com.fenleto.flowercrown.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** A photo picked from the device's albums. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumsTest {

	/**
	 * Reads the text of the view with this id inside one row; a view that is not a TextView throws
	 * ClassCastException.
	 */
	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void albumThenPhotoOpensTheCropper() throws Exception {
		Harness.FakeMedia.install();
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		File beach = Harness.photo(new File(dir, "Trips/beach.jpg"), 80, 50);
		Harness.FakeMedia.add("Trips", beach);
		Harness.FakeMedia.add("Pets", Harness.photo(new File(dir, "Pets/cat.jpg"), 40, 40));
		Harness.FakeMedia.add("Trips", Harness.photo(new File(dir, "Trips/hill.jpg"), 40, 40));

		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.btn_gallery).performClick();
		PhotoDisplayViewImage albums = Harness.next(home, PhotoDisplayViewImage.class).get();
		RecyclerView list = albums.findViewById(R.id.recycler_album);
		// Three photos in two albums give two rows, Trips first with count 2 and Pets with 1, in
		// the order FakeMedia returns its rows, which is the order they were added.
		assertEquals(2, list.getChildCount());
		assertEquals("Trips", text(list.getChildAt(0), R.id.album_name));
		assertEquals("2", text(list.getChildAt(0), R.id.album_count));
		assertEquals("Pets", text(list.getChildAt(1), R.id.album_name));
		assertEquals("1", text(list.getChildAt(1), R.id.album_count));

		list.getChildAt(0).performClick();
		// The album list finishes itself once an album is chosen.
		assertTrue(albums.isFinishing());
		FolderImageActivity folder = Harness.next(albums, FolderImageActivity.class).get();
		GridView photos = folder.findViewById(R.id.folder_grid);
		assertEquals(2, photos.getAdapter().getCount());

		photos.performItemClick(photos.getChildAt(0), 0, 0);
		CroperView crop = Harness.next(folder, CroperView.class).get();
		// Position 0 is beach.jpg, the first Trips photo added, so the cropper must hold the file
		// written as 80 x 50 at its full width of 80.
		assertEquals(beach.getAbsolutePath(), Utils.selectedImageUri.toString());
		assertEquals(80, Harness.cropping(crop).getWidth());
	}

	@Test
	public void backOnTheAlbumListResetsAndCloses() {
		// AllP is preset to a non-zero value so that the 0 after back proves a reset, not a
		// default.
		Utils.AllP = 3;
		ActivityController<PhotoDisplayViewImage> albums = Robolectric.buildActivity(PhotoDisplayViewImage.class).setup();
		albums.get().onBackPressed();
		assertEquals(0, Utils.AllP);
		assertTrue(albums.get().isFinishing());
	}
}
