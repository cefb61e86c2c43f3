package tech.flower.sticker.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image sticker whose opacity can be set.
 */
public class StickerImageView extends ImageView {

	public StickerImageView(Context context) {
		super(context);
	}

	public void hideButtonAndBorder() {
		setBackground(null);
	}

	/** 0 (clear) to 255 (opaque). */
	public void setTransparency(int alpha) {
		setImageAlpha(alpha);
	}
}
