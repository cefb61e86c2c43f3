/*
 * A TextView used as a text sticker: its typeface can be set, and clearing its background leaves
 * only the text drawn.
 */
package tech.flower.sticker.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A text sticker.
 */
public class StickerTextView extends TextView {

	public StickerTextView(Context context) {
		super(context);
	}

	public void setTypeFace(Typeface typeface) {
		setTypeface(typeface);
	}

	public void hideButtonAndBorder() {
		setBackground(null);
	}
}
