/*
 * Shows the photos of one album as square thumbnails, each a third of the screen width, and hands
 * the tapped photo to CroperView. The album is MediaGalleryController's list at index
 * Utils.imagePo, so the albums must be loaded and that index set before this screen starts.
 */
package com.fenleto.flowercrown.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import photoart.media.MediaGalleryController;

/**
 * The photos of the album picked on PhotoDisplayViewImage; a tap opens the photo in CroperView.
 */
public class FolderImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folder_image);
		((TextView) findViewById(R.id.folder_title)).setText(Utils.buckname1);

		final List<String> photos = MediaGalleryController.videoAlbumsSorted.get(Utils.imagePo).photos;
		final int size = getResources().getDisplayMetrics().widthPixels / 3;
		GridView grid = (GridView) findViewById(R.id.folder_grid);
		grid.setAdapter(new ArrayAdapter<String>(this, 0, photos) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView thumb = convertView != null ? (ImageView) convertView : new ImageView(getContext());
				thumb.setLayoutParams(new GridView.LayoutParams(size, size));
				thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage("file://" + getItem(position), thumb);
				return thumb;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// CroperView's gallery branch reads the plain file path back from the Uri.
				Utils.selectedImageUri = Uri.parse(photos.get(position));
				// The gallery flag selects CroperView's gallery branch. finish removes this screen
				// from the back stack, so back from the cropper skips it.
				Utils.gallery = true;
				startActivity(new Intent(FolderImageActivity.this, CroperView.class));
				finish();
			}
		});
	}
}
