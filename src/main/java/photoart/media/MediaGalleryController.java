/*
 * Queries MediaStore for all external images, newest first by date taken. It groups the file paths
 * by bucket name into albums, kept in a static list that the album screens read by index.
 */
package photoart.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The device's photo albums, read from MediaStore.Images.
 */
public class MediaGalleryController {

	public static class AlbumEntry {
		public final String bucketName;
		public final ArrayList<String> photos = new ArrayList<>();

		AlbumEntry(String bucketName) {
			this.bucketName = bucketName;
		}

		/** The newest photo of the album. */
		public String coverPath() {
			return photos.get(0);
		}
	}

	public static ArrayList<AlbumEntry> videoAlbumsSorted = new ArrayList<>();

	/** Reloads the albums, newest photo first, each album where its newest photo falls. */
	public static void loadGalleryAlbums(Context context) {
		// LinkedHashMap keeps albums in the order their first, and so newest, photo appears.
		LinkedHashMap<String, AlbumEntry> albums = new LinkedHashMap<>();
		String[] projection = { MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };
		try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC")) {
			// A null cursor leaves the map empty, and the old list is still replaced by an empty
			// one.
			while (cursor != null && cursor.moveToNext()) {
				String bucket = cursor.getString(0);
				AlbumEntry album = albums.get(bucket);
				if (album == null) {
					album = new AlbumEntry(bucket);
					albums.put(bucket, album);
				}
				// DATA is the file path; within an album the photos keep date-taken order.
				album.photos.add(cursor.getString(1));
			}
		}
		videoAlbumsSorted = new ArrayList<>(albums.values());
	}
}
