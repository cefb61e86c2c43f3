/*
 * Text entry screen: the user types into snap_text and styles it through one horizontal list that
 * shows either color swatches or font names. The font and color buttons swap the main toolbar for
 * that list and set iscolor and isfont. The item click listener reads these flags to decide
 * whether a tap applies dialogColors at that position or the typeface at the same position in
 * Utils.fontarray. Chosen color, font and text are kept in static Utils fields. Saved text is
 * restored with the cursor at its end when the screen opens again. Next shows an interstitial,
 * saves the text and finishes with RESULT_OK, while the back button clears the saved text.
 */
package com.fenleto.flowercrown.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

public class TextAdd extends Activity implements View.OnClickListener {
	ImageView image_edit, btnNext, btnBack, color, font, close;
	EditText snap_text;
	FrameLayout fl_edit;
	Bitmap bit;
	/**
	 * Request code checked in onActivityResult; a RESULT_OK reply carrying it makes this screen
	 * finish with RESULT_OK as well.
	 */
	final public int RESULT_FROM_SNAP = 111;

	View colorview, mainview;
	boolean iscolor = false, isfont;
	ColorListAdapterGreen adpt;
	FontListAdapterGreen fontadpt;

	ArrayList<String> fontitems;

	HorizontalListView screllview;

	AdRequestHandler handler;
	String intrestialid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_text_add);

		intrestialid = getResources().getString(R.string.interestial_add);

		// The interstitial is requested at creation; next() later calls showInterstitial on this
		// same handler.
		handler = new AdRequestHandler(intrestialid, this, this);
		handler.requestIntrestial_handler(this);
		handler.show_banner();

		// Must run before the listeners below and the text restore at the end, since those use
		// snap_text.
		findviewByID();

		mainview = findViewById(R.id.fontcolorlay);

		colorview = findViewById(R.id.colorView);

		screllview = (HorizontalListView) findViewById(R.id.color_list);

		font = (ImageView) findViewById(R.id.font);
		color = (ImageView) findViewById(R.id.colortext);
		close = (ImageView) findViewById(R.id.color_ok);

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				colorview.setVisibility(View.GONE);
				mainview.setVisibility(View.VISIBLE);

			}
		});

		font.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mainview.setVisibility(View.GONE);
				colorview.setVisibility(View.VISIBLE);

				// Runs before the adapter is built, because both the adapter rows and the click
				// listener index Utils.fontarray by position.
				Utils.addarray();

				// Rebuilds the name list on each tap. Its order must match Utils.fontarray, since
				// the list is shown by position while rows and taps apply the fontarray entry at
				// that same position.
				addFontItems();
				fontadpt = new FontListAdapterGreen(getApplicationContext(), fontitems);

				screllview.setAdapter(fontadpt);

				iscolor = false;
				isfont = true;

			}
		});
		color.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mainview.setVisibility(View.GONE);
				colorview.setVisibility(View.VISIBLE);

				adpt = new ColorListAdapterGreen(getApplicationContext(), dialogColors);

				screllview.setAdapter(adpt);

				iscolor = true;
				isfont = false;

			}
		});

		screllview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				// iscolor is false both while the font list is shown and before either button is
				// pressed, so any tap that is not on a color swatch takes the font branch.
				if (iscolor) {

					snap_text.setTextColor(dialogColors[arg2]);

					// Rebinds the color rows after a selection.
					adpt.notifyDataSetChanged();

					Utils.fontcolorcode = dialogColors[arg2];

				} else {

					Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), Utils.fontarray.get(arg2));
					snap_text.setTypeface(typeface);
					Utils.fontname = Utils.fontarray.get(arg2);

				}

			}
		});

		String st = Utils.savedtxt.toString();

		// An empty pattern matches only the empty string, so any saved text, even a single space,
		// is restored.
		if (!st.matches("")) {
			snap_text.setText(st);

			int position = snap_text.getText().length();
			Editable editObj = snap_text.getText();
			// Moves the cursor past the last character; saved text "Hi" puts it at position 2.
			Selection.setSelection(editObj, position);

		}

	}

	// we initialize all view objects
	public void findviewByID() {
		fl_edit = (FrameLayout) findViewById(R.id.fl_edit);
		image_edit = (ImageView) findViewById(R.id.image_edit);
		snap_text = (EditText) findViewById(R.id.snap_text);
		btnNext = (ImageView) findViewById(R.id.btnNext);
		btnBack = (ImageView) findViewById(R.id.btnBack);
		btnNext.setOnClickListener(this);
		btnBack.setOnClickListener(this);

		// Keeps the keyboard shown. onStart and onResume set the same mode again, and onStop and
		// onDestroy switch it to hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * The result intent carries no extras; the typed text travels only through Utils.savedtxt,
	 * which is written before finish.
	 */
	public void next() {

		handler.showInterstitial();
		Intent it = new Intent();
		Utils.savedtxt = snap_text.getText().toString();
		setResult(RESULT_OK, it);
		finish();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btnBack:

			// Clearing the saved text means the next opening of this screen starts empty.
			Utils.savedtxt = "";
			onBackPressed();

			break;

		case R.id.btnNext:
			next();

			break;

		default:
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any other result code, including a cancel, finishes this screen without setting a
		// result.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case RESULT_FROM_SNAP:

				Intent it = new Intent();
				setResult(RESULT_OK, it);
				finish();

			default:
				break;
			}
		} else {
			finish();
		}
	}

	@Override
	protected void onStop() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		super.onResume();
	}

	@Override
	public void onStart() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		super.onStart();
	}

	@Override
	public void onBackPressed() {

		finish();
		super.onBackPressed();
	}

	/**
	 * Display names for the font list, in the same order as the typeface paths they are paired
	 * with by position.
	 */
	private void addFontItems() {

		fontitems = new ArrayList<>();
		fontitems.add("Serif-Regular");
		fontitems.add("Serif-Bold");
		fontitems.add("Serif-Italic");
		fontitems.add("Serif-Bolditalic");
		fontitems.add("Closeup Font");
		fontitems.add("Panefresco Font");
		fontitems.add("Aardvark Cafe Font");
		fontitems.add("Ultra Font");
		fontitems.add("Typewritter Font");
		fontitems.add("AYearWithoutRain Font");
		fontitems.add("AA TypeWritter Font");
		fontitems.add("Abricos Font");
		fontitems.add("Texgy Recursor Font");
		fontitems.add("King Richard Font");
		fontitems.add("Alienoid Flux Font");
		fontitems.add("Leander Font");
		fontitems.add("Maiden Orange Font");
		fontitems.add("Marketing Script Font");
		fontitems.add("Becker Font");
		fontitems.add("Podkova Font");
	}

	/**
	 * Colors as packed ARGB ints, the form setTextColor takes. The same array backs both the
	 * swatch adapter and the click listener, so a swatch's position decides which color a tap
	 * applies.
	 */
	final int dialogColors[] = { -14521120, -1092784, -1294214, -5552196, 
			-12627531, -14575885, -10011977, -14273992, -8825528, -16611119, 
			-16742021, -16757440, -13154481, -10453621, -16728876, -12434878, 
			-10354454, -11922292, -6381922, -8825528, -2937041, 
			-12756226, -12232092, -14983648, -37120, -10011977, -8708190, 
			-16725933, -16540699, -720809, -769226, -16742021, -2818048, 
			-16752540, -14606047, -16728155};

}
