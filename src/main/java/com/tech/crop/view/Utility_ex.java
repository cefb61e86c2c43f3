package com.tech.crop.view;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Hands bitmaps and the picked photo between the screens through static fields.
 */
public class Utility_ex {
	/** The cropped photo, from CroperView to MainFlowerEdt. */
	public static Bitmap bits;
	/** The edited picture, from MainFlowerEdt to Save_Share_Act. */
	public static Bitmap bitmap;
	public static String pth;
	public static Uri image;
}
