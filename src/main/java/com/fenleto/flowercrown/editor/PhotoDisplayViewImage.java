/*
 * Lists media albums in a single-column grid and, when an album is chosen, opens
 * FolderImageActivity for it. The album list comes from MediaGalleryController.videoAlbumsSorted
 * and is added to the adapter once, when the screen is created. selectAlbumData writes position,
 * bucket name, size and path into static Utils fields rather than intent extras, then closes this
 * screen. Leaving through the back image or the back button resets Utils.AllP to 0.
 */
package com.fenleto.flowercrown.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import photoart.media.AlbumListAdapter;
import photoart.media.ApplicationLoader;
import photoart.media.MediaGalleryController;

import tech.flower.sticker.view.GridRecyclerView;

	public class PhotoDisplayViewImage extends Activity
	{
		ImageLoader imageLoader;

		/**
		 * Static, so the value is shared by every instance of this screen.
		 */
		static int i = 0;
		ImageView backImage;
		protected static Activity fb;

		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.photo_display);

			backImage = (ImageView) findViewById(R.id.backImage);

			// Must run before initRecyclerViewAlbum, which passes the imageLoader field to
			// AlbumListAdapter; in the reverse order the adapter would receive null.
			initImageLoader();

			initRecyclerViewAlbum();

			backImage.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View arg0)
				{

					Utils.AllP = 0;

					finish();
				}
			});

		}

		@Override
		public void onBackPressed()
		{
			Utils.AllP = 0;

			finish();
		}

		private void initRecyclerViewAlbum()
		{
			GridRecyclerView recyclerViewalbum = (GridRecyclerView) findViewById(R.id.recycler_album);
			recyclerViewalbum.setVisibility(View.VISIBLE);
			// A span count of 1 gives one album per row.
			GridLayoutManager manager = new GridLayoutManager(ApplicationLoader.applicationContext, 1);
			recyclerViewalbum.setLayoutManager(manager);

			AlbumListAdapter listAdapterAlbum = new AlbumListAdapter(this, imageLoader);
			recyclerViewalbum.setAdapter(listAdapterAlbum);
			listAdapterAlbum.addAll(MediaGalleryController.videoAlbumsSorted);
		}

		/**
		 * FolderImageActivity receives nothing through the intent, so these static fields are the
		 * only data it gets from here, and they are set before startActivity.
		 */
		public void selectAlbumData(int position, String buckname, int size, String imagpath)
		{
			Intent intent = new Intent(this, FolderImageActivity.class);

			Utils.imagePo = position;

			Utils.buckname1 = buckname;

			Utils.totalimg = size;

			Utils.imgPath = imagpath;

			startActivity(intent);
			finish();

		}

		private void initImageLoader()
		{
			// Images are cached in memory and on disk, decoded as RGB_565 at 2 bytes per pixel
			// instead of 4, and faded in over 400 ms.
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();

			// WeakMemoryCache holds bitmaps through weak references, so the garbage collector may
			// reclaim them.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(defaultOptions).build();

			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
		}


}
