package com.fenleto.flowercrown.editor;

import android.graphics.Color;
import android.net.Uri;

import java.util.ArrayList;

import tech.flower.sticker.view.StickerImageView;
import tech.flower.sticker.view.StickerTextView;

/**
 * State shared between the screens through static fields.
 */
public class Utils {

	/** Asset paths of the fonts, in the order of TextAdd's font names. */
	public static ArrayList<String> fontarray = new ArrayList<>();

	public static String savedtxt = "";
	public static int fontcolorcode = Color.BLACK;
	/** "default" keeps a text view's own font; any other value is an asset path. */
	public static String fontname = "default";
	public static boolean textadded;

	public static String cameraa;
	public static Uri selectedImageUri;
	public static boolean gallery;
	public static boolean camera;

	public static int AllP;
	public static int imagePo;
	public static String buckname1;
	public static int totalimg;
	public static String imgPath;

	public static ArrayList<StickerImageView> Stricker_list = new ArrayList<>();
	public static ArrayList<StickerTextView> Stricker_text_list = new ArrayList<>();
	public static ArrayList<Integer> seekbar_progress = new ArrayList<>();
	public static int positions;
	public static int view_id;
	public static int adcounter;
	public static String SelectedTattooName;
	public static String fontFileName;

	/** Fills fontarray once; later calls leave it as it is. */
	public static void addarray() {
		if (!fontarray.isEmpty()) {
			return;
		}
		String[] names = { "Serif-Regular", "Serif-Bold", "Serif-Italic", "Serif-Bolditalic", "Closeup",
				"Panefresco", "AardvarkCafe", "Ultra", "Typewritter", "AYearWithoutRain", "AATypeWritter",
				"Abricos", "TexgyRecursor", "KingRichard", "AlienoidFlux", "Leander", "MaidenOrange",
				"MarketingScript", "Becker", "Podkova" };
		for (String name : names) {
			fontarray.add("fonts/" + name + ".ttf");
		}
	}
}
