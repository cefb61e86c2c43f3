/*
 * Shows a crop screen for one image and passes the cropped result on to the editor. onCreate picks
 * the source bitmap from static fields in Utils. It uses a gallery URI decoded with its EXIF
 * orientation, or a camera URI oriented by Bitsadjuster, or, when no URI is set, a temp.jpg file
 * on external storage or in app files. Utils.gallery and Utils.camera are reset to false after
 * their branch runs. Save puts the cropped bitmap in the static Utility_ex.bits and opens
 * MainFlowerEdt, while both back paths return to MainActivity.
 */
package com.fenleto.flowercrown.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.io.IOException;

public class CroperView extends Activity{
	private CropImageView mImageView;
	public static final String IMAGE_PATH = null ;
	public static final String ASPECT_X = null;
	public static final String ASPECT_Y = null;
	
	ImageView backdone, save;
	Boolean ismain = false;
 	Uri selected;
 	Bitmap bmp;
 	Context c;
 	int w, h,fl_width,fl_height;
 	int screenWidth, screenHeight;
private File mFileTemp;

 	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.crop_image);
		
		 AdView mAdView = (AdView) findViewById(R.id.adView);
			
			backdone = (ImageView)findViewById(R.id.btnback);
			save = (ImageView) findViewById(R.id.save);

			Typeface custom_font = Typeface.createFromAsset(getAssets(),"AvenirLTStd-Medium.otf");
			TextView txt;
			txt = (TextView)findViewById(R.id.txt_top_crop);

			txt.setTypeface(custom_font);
			
			AdRequest adRequest = new AdRequest.Builder().build();
			 mAdView.loadAd(adRequest);
		// Fullscreen and keep-screen-on are set here; onDestroy clears the keep-screen-on flag
		// again.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		mImageView = (CropImageView) findViewById(R.id.cropImageView);

		DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
	    screenWidth = dm.widthPixels;

	    screenHeight = dm.heightPixels;
	    
	    
	    // Defaults to false when the intent has no such extra.
	    ismain = getIntent().getBooleanExtra("isFromMain", false);
	    // Copies the "camera" extra into a shared static field; it becomes null when the extra is
	    // absent.
	    Utils.cameraa = getIntent().getStringExtra("camera");
	    
	    
	    
	    // A non-null shared URI selects the gallery or camera branches; otherwise the bitmap comes
	    // from temp.jpg.
	    if (Utils.selectedImageUri != null){
	    	 selected = Utils.selectedImageUri;

	    	if (Utils.gallery) {
	    		ExifInterface exi = null;

	    		// The URI string itself is used as a file path, both for reading EXIF data and for
	    		// decoding.
	    		String path  = Utils.selectedImageUri.toString();  
	    		
	    		
	    		// Any failure while opening EXIF data leaves exi null.
	    		try {
	    			exi = new ExifInterface(path);
	    			
	    		} catch(Exception ex) 
	    		{    
	    			
	    		}
	    		// without readable EXIF data the image is treated as unrotated
	    		int orientation = 0;
	    		if (exi != null) {
	    			orientation = exi.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
	    		}

	    		// Decoded with the screen height and width passed to BitmapCompression, then
	    		// rotated by the EXIF orientation value.
	    		bmp = BitmapCompression.decodeFile(new File(path),  screenHeight, screenWidth);
	    		bmp = BitmapCompression.rotateBitmapnew(bmp, orientation);
	    		
	    		
	    		Utils.gallery = false;
	    	}


	    	// The two flags are tested independently; if both were true, this branch replaces the
	    	// bitmap the gallery branch produced.
	    	if (Utils.camera) {			 
	    		try {
	    			bmp = Bitsadjuster.getCorrectlyOrientedImage( getApplicationContext(), selected,  screenHeight);
	    			// Copying as ARGB_8888 with mutable set to true gives a writable 32-bit bitmap
	    			// for the crop view.
	    			bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
	    		} catch (IOException e) {


	    			// On IOException, bmp stays null and the check below closes the screen.
	    			e.printStackTrace();
	    		}

	    		
				// Reset before the null check, so a failed read still leaves the flag cleared for
				// the next opening.
				Utils.camera = false; 
				// A photo that could not be read closes the screen, back to the one that opened it.
				if (bmp == null) {
					finish();
					return;
				}


	    	}
	    } else {
	    	
	    
		    // Uses external storage when it is mounted, otherwise the app's private files
		    // directory, under the same name temp.jpg in both cases.
		    String state = Environment.getExternalStorageState();
	        if (Environment.MEDIA_MOUNTED.equals(state)) {
	            mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
	        }
	        else {
	            mFileTemp = new File(getFilesDir(), "temp.jpg");
	        }
	    	bmp = Bitsadjuster.decodeFile(mFileTemp, screenHeight, screenWidth);
	    	bmp = Bitsadjuster.adjustImageOrientation(mFileTemp, bmp);
	    	
	    	bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
	    	
	    }
	    mImageView.setImageBitmap(bmp);
	    
	    save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// getCroppedImage returns the region inside the crop window; it is handed over
				// through a static field rather than through the intent.
				Utility_ex.bits = mImageView.getCroppedImage();
				
				Intent in = new Intent(CroperView.this, MainFlowerEdt.class);

				startActivity(in);
				finish();

			}
		});
	    
	    backdone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent newIntent = new Intent(CroperView.this,
						MainActivity.class);
				startActivity(newIntent);
				finish();

			}
		});
	
	}

	@Override
	public void onBackPressed() {
		
			// Unlike the on-screen back image, this adds NEW_TASK and CLEAR_TOP, so an existing
			// MainActivity in the task has the activities above it closed.
			Intent newIntent = new Intent(CroperView.this,
					MainActivity.class);
			newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(newIntent);
			finish();
		
	}
	
	/**
	 * Sets up the crop view with a free aspect ratio, then posts a task that sets the crop window
	 * to the screen's width to height ratio 500 ms later on the main thread.
	 */
	void findById(){
		
		mImageView = (CropImageView) findViewById(R.id.cropImageView);
		mImageView.setFixedAspectRatio(false);
		save=(ImageView)findViewById(R.id.save);
		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/AvenirLTStd-Medium.otf");
		TextView txt;
		
		txt = (TextView)findViewById(R.id.txt_top_crop);
		
		txt.setTypeface(custom_font);
		
		final Handler handler = new Handler();
	      handler.postDelayed(new Runnable() {  
	        @Override
	        public void run() {  

					mImageView.setAspectRatio(screenWidth,screenHeight);

	        }
	      }, 500); 
		
	}
	
	/**
	 * Scales so the longer side equals maxSize and keeps the aspect ratio. A 4000x2000 image with
	 * maxSize 1000 has ratio 2, giving 1000x500. A 1500x3000 image has ratio 0.5 and takes the
	 * else branch, giving 500x1000. Square images also take the else branch and become maxSize on
	 * both sides.
	 */
	public Bitmap getResizedBitmapp(Bitmap image, int maxSize) {
	    int width = image.getWidth();
	    int height = image.getHeight();

	    float bitmapRatio = (float)width / (float) height;
	    if (bitmapRatio > 1) {
	        width = maxSize;
	        height = (int) (width / bitmapRatio);
	    } else {
	        height = maxSize;
	        width = (int) (height * bitmapRatio);
	    }
	    return Bitmap.createScaledBitmap(image, width, height, true);
	}
	
	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		super.onDestroy();
	}
	
	

	   /**
	    * Queries the media store DATA column for the URI and returns its value from the first row;
	    * the finally block closes the cursor on both the return and any exception.
	    */
	   public String getRealPathFromURI(Context context, Uri contentUri)
	   {
	      Cursor cursor = null;
	      try { 
	         String[] proj = { MediaStore.Images.Media.DATA };
	         cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
	         int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	         cursor.moveToFirst();
	         return cursor.getString(column_index);
	      } 
	      finally 
	      {
	         if (cursor != null) 
	         {
	            cursor.close();
	         }  
	      }  
	   }
}
