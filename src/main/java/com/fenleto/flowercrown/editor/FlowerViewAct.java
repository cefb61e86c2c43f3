/*
 * Shows every image in the crown asset folder in a grid and returns the tapped one to the caller.
 * Its bare file name goes into a shared Utils field, and the activity then finishes with
 * RESULT_OK.
 */
package com.fenleto.flowercrown.editor;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lists the crowns of assets/crown/; the tapped one's file name goes back in
 * Utils.SelectedTattooName.
 */
public class FlowerViewAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flower_view);
		final String[] crowns;
		try {
			// An unreadable asset folder ends the activity with an exception instead of showing an
			// empty grid.
			crowns = getAssets().list("crown");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		GridView grid = (GridView) findViewById(R.id.crown_grid);
		grid.setAdapter(new ArrayAdapter<String>(this, 0, crowns) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is not reused: every call builds a new ImageView and decodes the
				// asset again. A failed open leaves the view blank.
				ImageView crown = new ImageView(getContext());
				try (InputStream in = getAssets().open("crown/" + getItem(position))) {
					crown.setImageBitmap(BitmapFactory.decodeStream(in));
				} catch (IOException e) {
					e.printStackTrace();
				}
				return crown;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// crowns holds names without the crown/ prefix.
				Utils.SelectedTattooName = crowns[position];
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
