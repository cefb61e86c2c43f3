/*
 * On creation, writes Utility_ex's edited bitmap as a JPEG at quality 95 into an app-named folder
 * under the public Pictures directory, then shows the image and its path. The share button sends
 * that file through a chooser, and back opens a fresh MainActivity.
 */
package com.fenleto.flowercrown.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the edited picture as a JPEG in Pictures/<app name>/, shows it and shares it on request.
 */
public class Save_Share_Act extends Activity {
	File saved;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_share);

		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				getString(R.string.app_name));
		folder.mkdirs();
		// The millisecond timestamp gives a new file each time the activity is created, so each
		// creation saves another copy.
		saved = new File(folder, "Crown_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(saved)) {
			Utility_ex.bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		} catch (IOException e) {
			// A failed write ends the activity with an exception rather than showing an unsaved
			// picture.
			throw new IllegalStateException(e);
		}

		((ImageView) findViewById(R.id.saved_image)).setImageBitmap(Utility_ex.bitmap);
		((TextView) findViewById(R.id.saved_path)).setText("Saved to " + saved.getAbsolutePath());
		findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(saved));
				startActivity(Intent.createChooser(share, "Share"));
			}
		});
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
