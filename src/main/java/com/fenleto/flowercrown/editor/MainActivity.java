/*
 * The start screen. The gallery button loads the albums and opens the album picker, the camera
 * button has a camera app write a photo into a temp file, and the privacy button opens the policy
 * screen. A successful capture goes on to CroperView through the static Utils fields.
 */
package com.fenleto.flowercrown.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import photoart.media.MediaGalleryController;

/**
 * The home screen: a photo from the albums or the camera goes on to CroperView.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	public static Bitmap selectedImage;
	public static boolean isFirstActivity;

	File mFileTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		isFirstActivity = true;
		findViewById(R.id.btn_gallery).setOnClickListener(this);
		findViewById(R.id.btn_camera).setOnClickListener(this);
		findViewById(R.id.btn_privacy).setOnClickListener(this);

		// The same temp file as CroperView's, on external storage when it is mounted.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
		} else {
			mFileTemp = new File(getFilesDir(), "temp.jpg");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gallery:
			// The albums load synchronously before the picker starts, so the album screens read a
			// current list.
			MediaGalleryController.loadGalleryAlbums(this);
			startActivity(new Intent(this, PhotoDisplayViewImage.class));
			break;
		case R.id.btn_camera:
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes the full image to mFileTemp instead of returning
			// it in the result Intent, so onActivityResult ignores data and uses the file.
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFileTemp));
			startActivityForResult(camera, MainFlowerEdt.RESULT_FROM_CAMERA);
			break;
		case R.id.btn_privacy:
			startActivity(new Intent(this, PrivacyPloicy.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful capture for this request code continues; a cancelled camera leaves the
		// screen as it is.
		if (requestCode == MainFlowerEdt.RESULT_FROM_CAMERA && resultCode == RESULT_OK) {
			Utils.selectedImageUri = Uri.fromFile(mFileTemp);
			Utils.camera = true;
			startActivity(new Intent(this, CroperView.class));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
