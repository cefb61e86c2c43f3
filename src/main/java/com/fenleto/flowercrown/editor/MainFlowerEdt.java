/*
 * Shows a chosen photo in an editor frame and lets the user layer crown image stickers and one
 * draggable text box over it, change sticker opacity with a slider, and pass a snapshot of the
 * frame to the save screen. onCreate sets the base image, wires the buttons, and on the first
 * pre-draw adds a text layer sized to the editor frame. Buttons start the crown picker, text input
 * and gallery with request codes, and onActivityResult routes each result to add a sticker, add or
 * edit text, or hand a picked path to the cropper. Selection state is held in mCurrentView
 * (sticker) and selectview (text), while picker results, flags and the ad counter travel through
 * static Utils fields. A screen-bright wake lock is acquired on create and resume and released on
 * pause.
 */
package com.fenleto.flowercrown.editor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.stickertext.DragTextView;
import com.stickertext.IEditImageInfo;
import com.stickertext.TextManagerListener;
import com.stickerview.StickerViews;
import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import tech.flower.sticker.view.StickerImageView;
import tech.flower.sticker.view.StickerTextView;

@SuppressLint({ "NewApi", "NewApi" })
public class MainFlowerEdt extends Activity implements TextManagerListener {
	ImageView iv;
	ImageButton BtnTattoo;
	Animation Anim;
	Bitmap image;
	Bitmap icon;
	boolean isfromact = false;
	File to;
	boolean isPhotosave = false;
	// Temporary photo file, placed on external storage when it is mounted and in the app's files
	// directory otherwise; only used to build mImageUri.
	private File mFileTemp;;
	// Counts successful crown results and is reset to 0 each time it reaches 2.
	int counter;
	Uri mImageUri;
	Point p;
	String[] StickerFolder;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	protected static final int RESULT_LOAD_IMAGE = 0;
	public static MainFlowerEdt act;
	Bitmap croppedImage;
	public static final int RESULT_FROM_GALLERY = 98;
	public static final int RESULT_FROM_CAMERA = 99;

	public static int RESULT_FROM_ADDTEXT = 222;
	public static int Result_from_edittxt = 333;
	int limit = 1;

	// Every text box created by add_text, in creation order.
	ArrayList<DragTextView> dList = new ArrayList<DragTextView>();

	// Text box that the edit, delete, resize and size-limit callbacks act on; null when no text
	// box is selected.
	DragTextView selectview = null;

	IEditImageInfo iEditInfo = new IEditImageInfo();

	// w and h are the display width and the display height minus 44 pixels, used as decode targets
	// by decodeUri; alpha is the last opacity slider position (0-100), reused as the starting
	// value for the next sticker.
	int w, h, alpha;
	View slider_my_view;
	LinearLayout Include_sliderview;
	FrameLayout flEditor;
	FrameLayout flTextManager;
	AbsoluteLayout absolute;
	// drawScreenWidth and drawScreenHeight hold the editor frame's measured size, read on its
	// first pre-draw.
	int screenWidth, screenHeight, drawScreenWidth, drawScreenHeight;

	// Crown stickers in stacking order, last element on top; the transparency button checks it is
	// non-empty before opening the slider.
	private ArrayList<View> mViews;

	View mainview;
	PowerManager.WakeLock mWakeLock;

	String applicationname;
	SeekBar slider_view_seek_bar;

	StickerViews stickerView;
	// Sticker currently in edit mode and the one the opacity slider changes.
	private StickerViews mCurrentView;
	ArrayList<StickerViews> stickerList;
	ImageButton addtext;

	com.google.android.gms.ads.InterstitialAd mInterstitialAd;

	private int REQ_CROP_IMAGE = 786;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tattoo_ediitor);
		mViews = new ArrayList<View>();
		stickerList = new ArrayList<StickerViews>();
		TextView txt_new = (TextView) this.findViewById(R.id.main_editor_txt);
		addtext = (ImageButton) this.findViewById(R.id.btntext);
		addtext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only one text box is allowed at a time; the flag is cleared again by
				// onTextDeleteTapListener.
				if (Utils.textadded) {
					Toast.makeText(getApplicationContext(),
							"You have Alredy Added Txt", 2000).show();
				} else {
					Intent tag = new Intent(MainFlowerEdt.this, TextAdd.class);
					startActivityForResult(tag, RESULT_FROM_ADDTEXT);
				}
			}
		});

		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"AvenirLTStd-Medium.otf");
		txt_new.setTypeface(custom_font);

		dialog = new Dialog(MainFlowerEdt.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// for ads
		AdView mAdView = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		// This interstitial loads but its onAdLoaded does nothing, so it is never shown from here;
		// showadd builds and shows its own instance.
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.interestial_add));

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		mInterstitialAd.loadAd(adRequest);

		android.os.Process.myPid();
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
			}

			public void onAdClosed() {

				super.onAdClosed();

			};
		});
		// Static handle to the running editor instance for use from other classes.
		act = this;

		applicationname = getResources().getString(R.string.app_name);

		mainview = findViewById(R.id.main);
		slider_my_view = findViewById(R.id.sliderview);
		flEditor = (FrameLayout) this.findViewById(R.id.fl_Editor);

		FindViewByID();

		// Tapping the bare editor background deselects everything: closes the opacity strip, hides
		// all static sticker borders, hides the text border and drops the current sticker out of
		// edit mode.
		flEditor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				closeAll();
				if (selectview != null)
					selectview.HideBorderView();

				if (mCurrentView != null)
					mCurrentView.setInEdit(false);

			}
		});

		// Static lists outlive this activity, so they are emptied to keep stickers from an earlier
		// editor session out of border hiding and slider updates.
		Utils.Stricker_list.clear();
		Utils.seekbar_progress.clear();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		w = dm.widthPixels;
		h = (dm.heightPixels) - (44);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
		mWakeLock.acquire();

		String root1 = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(root1)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {

			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Restarts the id counter for text stickers; it is incremented before each use, so ids
		// begin at 1.
		Utils.positions = 0;
		// Must run after FindViewByID, because it writes into iv.
		imagesetPreview();

		ViewTreeObserver vto = flEditor.getViewTreeObserver();
		// Sizes are zero until layout, so the text layer is built in a pre-draw callback, when
		// flEditor has been measured; setTextPreviewInfo runs after addTextManagerView because it
		// returns early while flTextManager is null.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public boolean onPreDraw() {
				// Removing the listener first keeps each later frame from adding another text
				// layer.
				flEditor.getViewTreeObserver().removeOnPreDrawListener(this);
				drawScreenWidth = flEditor.getWidth();
				drawScreenHeight = flEditor.getHeight();

				absolute = new AbsoluteLayout(getApplicationContext());

				LinearLayout view = new LinearLayout(getApplicationContext());
				view.setLayoutParams(new FrameLayout.LayoutParams(screenWidth,
						screenWidth));
				view.setGravity(Gravity.CENTER);
				view.setX(0);
				view.setY(0);
				addTextManagerView(drawScreenWidth, drawScreenHeight);

				setTextPreviewInfo();

				return true;
			}
		});

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		ImageButton button = (ImageButton) this.findViewById(R.id.btntatto);
		final PopupWindow popup = new PopupWindow(this);
		popup.setBackgroundDrawable(new BitmapDrawable());

		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Before the crown picker opens, the editor frame is resized to the photo view's
				// current width and height.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iv.getWidth(), iv
						.getHeight());
				flEditor.setLayoutParams(lp);

				Intent tattooIntent = new Intent(getApplicationContext(),
						FlowerViewAct.class);
				startActivityForResult(tattooIntent, TATTOO_CODE);
				popup.dismiss();
			}
		});

	}

	// Builds a fresh interstitial on each call and shows it as soon as it has loaded.
	public void showadd() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.interestial_add));

		// Create ad request.
		AdRequest myaddrequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		mInterstitialAd.loadAd(myaddrequest);
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {

				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}

			}

			public void onAdClosed() {

				super.onAdClosed();

			};
		});
	}

	// Request codes for the crown picker and for text crowns; both results are handled in
	// onActivityResult.
	final int TATTOO_CODE = 5656, TATTOO_CODE_TEXT = 6565;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	private void FindViewByID() {

		iv = (ImageView) this.findViewById(R.id.imageView1);
		ImageView back = (ImageView) this.findViewById(R.id.btnBack);
		ImageView sva = (ImageView) this.findViewById(R.id.btnSave);
		BtnTattoo = (ImageButton) this.findViewById(R.id.btntatto);
		ImageButton trns = (ImageButton) this.findViewById(R.id.btnTrans);
		ImageButton pci = (ImageButton) this.findViewById(R.id.BtnPickImage);

		slider_view_seek_bar = (SeekBar) this.findViewById(R.id.slider_view_seek_bar);
		Include_sliderview = (LinearLayout) this.findViewById(R.id.sliderview);
		ImageButton opacitycls = (ImageButton) this.findViewById(R.id.close);
		opacitycls.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Shared ad counter: presses 1, 2 and 3 only count, the fourth makes it 4, which
				// is above 3, so an ad is shown and counting restarts at 0.
				Utils.adcounter++;

				if (Utils.adcounter > 3) {
					showadd();
					Utils.adcounter = 0;
				}

				mainview.setVisibility(View.VISIBLE);
				slider_my_view.setVisibility(View.GONE);
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(MainFlowerEdt.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			}
		});

		// Sticker handles and the text border are hidden first so they are not captured in the
		// snapshot.
		sva.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (selectview != null)
					selectview.HideBorderView();

				if (mCurrentView != null)
					mCurrentView.setInEdit(false);

				flEditor.setDrawingCacheEnabled(true);

				// The cache is copied because setDrawingCacheEnabled(false) destroys the cached
				// bitmap on the next line.
				Bitmap bitmap = Bitmap.createBitmap(flEditor.getDrawingCache());

				flEditor.setDrawingCacheEnabled(false);

				// The snapshot is handed to Save_Share_Act through this static field rather than
				// the Intent.
				Utility_ex.bitmap = bitmap;

				Intent intent = new Intent(MainFlowerEdt.this,
						Save_Share_Act.class);
				startActivity(intent);
				finish();
			}
		});

		trns.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 Utils.adcounter++;
	                
	                if (Utils.adcounter > 3) {
	                   showadd();
	                   Utils.adcounter = 0;
	                }
	                
				// The opacity strip opens only when at least one sticker is listed in mViews and
				// flEditor holds more than one child; otherwise the user is asked to pick a crown.
				if ((mViews.size() > 0)
						&& (flEditor.getChildCount() > 1)) {
					mainview.setVisibility(View.VISIBLE);
					slider_my_view.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(getApplicationContext(),
							"Please Select Crown!", Toast.LENGTH_LONG).show();
				}
			}
		});

		pci.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Utils.adcounter++;

				if (Utils.adcounter > 3) {
					showadd();
					Utils.adcounter = 0;
				}
				// Gallery pick; the result arrives in onActivityResult under RESULT_FROM_GALLERY.
				Intent cg1 = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				cg1.setType("image/*");
				startActivityForResult(cg1, RESULT_FROM_GALLERY);

			}
		});

	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected; false when there
		// is none.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public void imagesetPreview() {
		// The displayed photo comes from the static Utility_ex.bits; CENTER_INSIDE shrinks it to
		// fit without cropping and never enlarges it.
		croppedImage = MainActivity.selectedImage;

		iv.setImageBitmap(Utility_ex.bits);
		MainActivity.isFirstActivity = false;
		iv.setScaleType(ScaleType.CENTER_INSIDE);
		mImageUri = Uri.parse("file://" + mFileTemp.getAbsolutePath());

	}

	public void Strip_2_close() {
		Include_sliderview.setVisibility(View.GONE);
	}

	private void closeAll() {
		HideAllBorder();
		// view_id 0 means no sticker is selected for Seekbar_changeListner.
		Utils.view_id = 0;
		Strip_2_close();
	}

	private void SelectTattoo() {
		openOptionsMenu();
	}

	@SuppressLint("SdCardPath")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery result: the content URI is resolved to a file path through the DATA column, path
		// and URI are stored in static fields, then CroperView is started and this activity
		// finishes.
		if (requestCode == RESULT_FROM_GALLERY) {
			if (resultCode == RESULT_OK && data != null) {

				Uri selectedImage = data.getData();

				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				Utility_ex.pth = (cursor.getString(columnIndex));
				Utility_ex.image = selectedImage;
				Utils.selectedImageUri = Uri.parse(Utility_ex.pth);
				Utils.gallery = true;
				cursor.close();

				Intent intent = new Intent(this, CroperView.class);
				intent.putExtra("isFromMain", true);
				intent.putExtra("camera", "gallery");
				startActivity(intent);
				finish();

			}
		} else if (resultCode == RESULT_OK && requestCode == REQ_CROP_IMAGE) {
			// Cropper result: the path comes from the CroperView.IMAGE_PATH extra, and a missing
			// path leaves the current photo unchanged.
			String path = data.getStringExtra(CroperView.IMAGE_PATH);
			if (path == null) {
				return;
			}

			// Converted to an immutable RGB_565 copy, which uses two bytes per pixel and has no
			// alpha channel.
			image = BitmapFactory.decodeFile(path).copy(Config.RGB_565, false);
			iv.setImageBitmap(image);
		}

		else if (resultCode == RESULT_OK && requestCode == TATTOO_CODE) {
			counter++;
			try {
				// Every second crown result sets isfromact.
				if (counter == 2) {
					isfromact = true;
					counter = 0;
				}
			} catch (Exception e) {
			}
			try {

				if (Utils.SelectedTattooName != null
						&& Utils.SelectedTattooName.length() > 0) {
					// The crown bitmap is read from the assets "crown/" folder under the file name
					// the picker left in Utils.SelectedTattooName; the stream is closed once the
					// drawable is built.
					InputStream crown = getAssets().open("crown/" + Utils.SelectedTattooName);
					Drawable d = Drawable.createFromStream(crown, null);
					crown.close();

					Bitmap bit1 = convertDrawableToBitmap(d);

					 addStickerView(bit1);

					// Each new sticker starts at full slider progress 255, stored at the same
					// index as its sticker.
					Utils.seekbar_progress.add(255);

					Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					// The name is cleared so a later result without a fresh pick adds nothing,
					// since empty names are skipped above.
					Utils.SelectedTattooName = "";
				}
			} catch (IOException e) {

				e.printStackTrace();
			}

		} else if (resultCode == RESULT_OK && requestCode == TATTOO_CODE_TEXT) {
			StickerTextView sticker_text = new StickerTextView(
					getApplicationContext());
			try {

				if (Utils.SelectedTattooName != null
						&& Utils.SelectedTattooName.length() > 0) {

					// Ids come from the shared counter, incremented first, so the first text
					// sticker gets id 1.
					Utils.positions++;
					sticker_text.setId(Utils.positions);

					// Font file is loaded from the assets "tattoofont/" folder using
					// Utils.fontFileName.
					Typeface tf = Typeface.createFromAsset(getAssets(),
							"tattoofont/" + Utils.fontFileName);
					sticker_text.setTypeFace(tf);
					sticker_text.setTextColor(Color.BLACK);
					sticker_text.setText(Utils.SelectedTattooName);

					Utils.Stricker_text_list.add(sticker_text);
					Utils.seekbar_progress.add(255);
					flEditor.addView(sticker_text);

					Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedTattooName = "";

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		else if (resultCode == RESULT_OK && requestCode == TATTOO_CODE_TEXT) {
			StickerTextView sticker_text = new StickerTextView(
					getApplicationContext());
			try {

				if (Utils.SelectedTattooName != null
						&& Utils.SelectedTattooName.length() > 0) {

					Utils.positions++;
					sticker_text.setId(Utils.positions);

					Typeface tf = Typeface.createFromAsset(getAssets(),
							"tattoofont/" + Utils.fontFileName);
					sticker_text.setTypeFace(tf);
					sticker_text.setTextColor(Color.BLACK);
					sticker_text.setText(Utils.SelectedTattooName);

					Utils.Stricker_text_list.add(sticker_text);
					Utils.seekbar_progress.add(255);
					flEditor.addView(sticker_text);

					Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedTattooName = "";

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		else if (resultCode == RESULT_OK && requestCode == RESULT_FROM_ADDTEXT) {
			// The entered text reaches this activity through Utils.savedtxt, set by TextAdd,
			// rather than through the result Intent.
			add_text(Utils.savedtxt);
			Utils.textadded = true;
		}

		else if (resultCode == RESULT_OK && requestCode == Result_from_edittxt) {
			Utils.textadded = true;
			String text = Utils.savedtxt;
			// Edit result: new text, color and font are applied to the selected box; the font name
			// "default" keeps its current typeface.
			if (selectview != null) {
				selectview.SetTextString(text);
				selectview.SetTextColor(Utils.fontcolorcode);

				if (!(Utils.fontname.equals("default"))) {

					Typeface typeface = Typeface.createFromAsset(
							getApplicationContext().getAssets(), Utils.fontname);
					selectview.SetTextFontStyle(typeface);
				}

				if ((selectview.getTextString()).equals("")) {
				}
			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	// A BitmapDrawable gives back its own bitmap; any other drawable is drawn into a new ARGB_8888
	// bitmap at its intrinsic size, so it must report a positive width and height for createBitmap
	// to accept them.
	private Bitmap convertDrawableToBitmap(Drawable d) {

		Bitmap bitmap;
		if (d instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) d).getBitmap();
		} else {
			bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(),
					d.getIntrinsicHeight(), Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			d.draw(canvas);
		}
		return bitmap;
	}

	private void HideAllBorder() {
		// Both static sticker lists are walked, so image and text stickers lose their handles
		// together.
		for (StickerImageView iv_sticker : Utils.Stricker_list) {
			iv_sticker.hideButtonAndBorder();
		}
		for (StickerTextView iv_sticker_text : Utils.Stricker_text_list) {
			iv_sticker_text.hideButtonAndBorder();
		}
	}

	@SuppressWarnings("deprecation")
	public String getRealPathFromURI(Uri contentUri) {
		String path = null;
		String[] proj = { MediaStore.MediaColumns.DATA };
		Cursor cursor = getContentResolver().query(contentUri, proj, null,
				null, null);
		if (cursor.moveToFirst()) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
			path = cursor.getString(column_index);
		}
		cursor.close();
		return path;
	}

	// Maps the EXIF orientation tag to clockwise degrees: 90, 180 or 270; a missing tag, any other
	// value, or a read failure gives 0.
	public static int getImageOrientation(String imagePath) {
		int rotate = 0;
		try {

			File imageFile = new File(imagePath);
			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotate;
	}

	// Copies the whole source file through file channels, replacing dst if it exists.
	public void copy(File src, File dst) throws IOException {
		FileInputStream inStream = new FileInputStream(src);
		FileOutputStream outStream = new FileOutputStream(dst);
		FileChannel inChannel = inStream.getChannel();
		FileChannel outChannel = outStream.getChannel();
		inChannel.transferTo(0, inChannel.size(), outChannel);
		inStream.close();
		outStream.close();
	}

	static int rotate;
	static boolean portrait;

	// Decodes in two passes: the first reads only the bounds, the second decodes with a
	// power-of-two inSampleSize. Example with w=1080, h=1876 and a 6000 wide by 8000 high image:
	// halves are 3000 and 4000; scale 1 passes (4000>1876, 3000>1080), scale 2 passes (2000>1876,
	// 1500>1080), scale 4 fails (1000), so the bitmap is decoded at 1500 by 2000.
	private Bitmap decodeUri(String selectedImage) throws FileNotFoundException {

		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(selectedImage, o);

		final int REQUIRED_SIZE_WIDTH = w;
		final int REQUIRED_SIZE_HEIGHT = h;

		int height = o.outHeight, width = o.outWidth;
		// Sets the static portrait flag: true when height is at least width, so square images
		// count as portrait.
		if (height < width) {
			portrait = false;
		} else
			portrait = true;

		int scale = 1;
		// Images no larger than w by h in either dimension keep scale 1.
		if (height > REQUIRED_SIZE_HEIGHT || width > REQUIRED_SIZE_WIDTH) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / scale) > REQUIRED_SIZE_HEIGHT
					&& (halfWidth / scale) > REQUIRED_SIZE_WIDTH) {
				scale *= 2;
			}
		}

		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		return BitmapFactory.decodeFile(selectedImage, o2);
	}

	// for ads
	AdRequest adRequest;

	Dialog dialog;

	// Opens a full-screen, non-cancellable dialog holding a square banner ad from the ad_lay
	// layout.
	public void showdilog() {
		dialog = new Dialog(MainFlowerEdt.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.ad_lay, null);
		dialog.setContentView(v);
		dialog.show();

		AdView newview = (AdView) v.findViewById(R.id.sqad);
		adRequest = new AdRequest.Builder().build();
		newview.loadAd(adRequest);
		isfromact = true;
	}

	@Override
	public void onDestroy() {
		mWakeLock.release();

		super.onDestroy();
		System.gc();
	}

	@Override
	public void onPause() {
		// The lock is released while the activity is paused so the screen can dim, and taken again
		// in onResume.
		if (mWakeLock != null)
			mWakeLock.release();
		super.onPause();
		if (!isfromact) {
			isfromact = true;
		}
	}

	@Override
	public void onResume() {
		if (mWakeLock != null)
			mWakeLock.acquire();
		super.onResume();
	}

	@Override
	public void onAddViewListener(DragTextView view) {

		// A newly added text box becomes the target of the text callbacks.
		selectview = view;

	}

	// /TextManager listener methods
	@Override
	public void onTapListener(View view) {
		// The tapped view sits two levels inside its DragTextView, hence the double getParent. A
		// new selection shows its border and hides the border of every other child of
		// flTextManager, all of which are cast to DragTextView; the Runnable is run at once on the
		// calling thread.
		DragTextView tview = (DragTextView) view.getParent().getParent();

		if (tview != selectview) {
			selectview = tview;
			selectview.ShowBorderView(R.drawable.border_textview);
			new Runnable() {
				public void run() {
					int length = flTextManager.getChildCount();
					for (int i = 0; i < length; i++) {
						DragTextView tcview = (DragTextView) (flTextManager
								.getChildAt(i));
						if (tcview != selectview) {
							tcview.HideBorderView();
						}
					}
				};
			}.run();
		}
	}

	@Override
	public void onSingleTapOnTextView() {
		if (selectview != null)
			selectview.ShowBorderView(R.drawable.border_textview);
	}

	@Override
	public void onDoubleTapOnTextView() {

		// Opens TextAdd with the selected box's text under "stringtext", or an empty string when
		// nothing is selected; the reply comes back as Result_from_edittxt.
		Intent intent = new Intent(this, TextAdd.class);
		String text = "";
		if (selectview != null) {
			text = selectview.getTextString();
		}
		intent.putExtra("stringtext", text);
		startActivityForResult(intent, Result_from_edittxt);
	}

	@Override
	public void onTextDeleteTapListener() {
		// Removing the box also clears the one-text flag so a new text can be added, and resets
		// the shared color to black for that next box.
		if (selectview != null) {
			flTextManager.removeView(selectview);
			selectview = null;
			Utils.textadded = false;
			Utils.fontcolorcode = Color.BLACK;
		}
	}

	@Override
	public void onTextTopTapListener() {

	}

	@Override
	public void onLayoutParamsTvModified(FrameLayout.LayoutParams params) {
		// Resize or move gestures reported by the text layer are applied to the selected box.
		if (selectview != null)
			selectview.setLayoutParmasExistView(params);
	}

	@Override
	public boolean onSizeLessExceed(boolean isexceed) {

		// True while the selected text is smaller than 24, which stops it shrinking further.
		// selectview must be set when this is called.
		return (!(selectview.getTextSize() >= 24.0f));
	}

	// Builds a text box with resize, delete and top icons, the border drawable and a 24dp value,
	// then applies the shared color and, unless the name is "default", the font from assets, and
	// adds it to the text layer and dList.
	public void add_text(String txt) {
		DragTextView tview = new DragTextView(this, txt);
		tview.intializeview(R.drawable.icon_resize, R.drawable.icon_delete,
				R.drawable.icon_top_enable, R.drawable.border_textview,
				dpToPx(24));
		tview.SetTextColor(Utils.fontcolorcode);

		if (!(Utils.fontname.equals("default"))) {
			Typeface typeface = Typeface.createFromAsset(getApplicationContext()
					.getAssets(), Utils.fontname);
			tview.SetTextFontStyle(typeface);
		}

		flTextManager.addView(tview);
		dList.add(tview);
		Utils.textadded = true;

	}

	// Converts using display density and rounds: at density 1.5, 24dp gives 36px; at 2.0 it gives
	// 48px.
	public int dpToPx(int dp) {
		float density = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		return Math.round(dp * density);
	}

	// The layer is added after the children flEditor holds at first pre-draw, so stickers added
	// later are drawn above it.
	private void addTextManagerView(int w, int h) {
		flTextManager = new FrameLayout(this);
		flTextManager.setLayoutParams(new FrameLayout.LayoutParams(w, h));
		flEditor.addView(flTextManager);

	}

	// Rebuilds text boxes from iEditInfo.textarr with their saved text, color, layout and
	// rotation, borders hidden; a null list leaves the layer empty.
	private void setTextPreviewInfo() {
		if (flTextManager != null) {
			flTextManager.removeAllViews();

			if (iEditInfo.textarr != null) {

				int length = iEditInfo.textarr.size();
				for (int i = 0; i < length; i++) {
					selectview = null;
					DragTextView tview = new DragTextView(this, "Some \nText Here...");
					tview.intializeview(R.drawable.icon_resize,
							R.drawable.icon_delete, R.drawable.icon_top_enable,
							R.drawable.border_textview, dpToPx(24));

					tview.SetTextString(iEditInfo.textarr.get(i).usertext);
					tview.SetTextColor(iEditInfo.textarr.get(i).usercolor);
					
					if(!iEditInfo.textarr.get(i).userfont.equals("")){
					}
					tview.setLayoutParmasExistView(iEditInfo.textarr.get(i).params,iEditInfo.textarr.get(i).paramsRotation);

					flTextManager.addView(tview);

					selectview = null;

					tview.HideBorderView();

				}

			}

		}

	}

	// Each sticker fills the editor frame, becomes the edit target, and gets callbacks: delete
	// removes it from mViews and the frame, edit moves edit mode onto the tapped sticker, and top
	// moves it to the end of mViews only, leaving frame child order as it is.
	private void addStickerView(Bitmap bits) {

		 StickerViews stickerView = new StickerViews(this);

		 stickerView.setBitmap(bits);

		stickerView.setOperationListener(new StickerViews.OperationListener() {
			@Override
			public void onDeleteClick() {
				mViews.remove(stickerView);
				flEditor.removeView(stickerView);
			}

			@Override
			public void onEdit(StickerViews stickerView) {
				// mCurrentView is non-null here, because setCurrentEdit assigned it when this
				// sticker was added.
				mCurrentView.setInEdit(false);
				mCurrentView = stickerView;
				mCurrentView.setInEdit(true);
			}

			@Override
			public void onTop(StickerViews stickerView) {
				int position = mViews.indexOf(stickerView);
				if (position == mViews.size() - 1) {
					return;
				}
				StickerViews stickerTemp = (StickerViews) mViews.remove(position);
				mViews.add(mViews.size(), stickerTemp);
			}
		});

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		 flEditor.addView(stickerView,lp);
		mViews.add(stickerView);
		setCurrentEdit(stickerView);
		
		// Slider runs 0-100 and resumes at the last chosen opacity, or 100 when none has been
		// chosen yet.
		slider_view_seek_bar.setMax(100);
		if (alpha > 0) {
			 slider_view_seek_bar.setProgress(alpha);
		} else {
			 slider_view_seek_bar.setProgress(100);
		}
		
		
		// The listener is replaced on each new sticker and always writes to mCurrentView; progress
		// 50 becomes alpha 0.5.
		slider_view_seek_bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				alpha = progress;
				float value = (float) progress / 100;
				mCurrentView.setALPHA(value);

			}
		});
		 stickerList.add(mCurrentView);

	}
	 // Keeps at most one sticker in edit mode by switching the previous one off before marking the
	 // new one.
	 private void setCurrentEdit(StickerViews stickerView) {
		        if (mCurrentView != null) {
			            mCurrentView.setInEdit(false);
			        }
		        mCurrentView = stickerView;
		        stickerView.setInEdit(true);
		    }
	 
	 // Drives transparency by index: view_id is 1-based, so with view_id 0 the get(-1) call throws
	 // and the exception is caught and logged.
	 OnSeekBarChangeListener Seekbar_changeListner = new OnSeekBarChangeListener() {

		 @Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@SuppressLint("NewApi")
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				try {

					if (Utils.Stricker_list.size() > 0) 
					{
						Utils.Stricker_list.get(Utils.view_id - 1)
								.setTransparency(progress);
						Utils.seekbar_progress.set(Utils.view_id - 1, progress);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.d("main", "progress:" + progress);
			}
		};

}
