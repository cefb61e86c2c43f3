package com.stickertext;

import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The texts to restore onto an edited image.
 */
public class IEditImageInfo {

	public static class TextInfo {
		public String usertext;
		public int usercolor;
		public String userfont;
		public FrameLayout.LayoutParams params;
		public float paramsRotation;
	}

	public ArrayList<TextInfo> textarr;
}
