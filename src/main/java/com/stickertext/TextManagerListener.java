package com.stickertext;

import android.view.View;
import android.widget.FrameLayout;

/**
 * What a DragTextView reports to the screen that holds it.
 */
public interface TextManagerListener {
	void onAddViewListener(DragTextView view);

	/** view is the tapped text view, two levels inside its DragTextView. */
	void onTapListener(View view);

	void onSingleTapOnTextView();

	void onDoubleTapOnTextView();

	void onTextDeleteTapListener();

	void onTextTopTapListener();

	void onLayoutParamsTvModified(FrameLayout.LayoutParams params);

	/** True while the text is too small to shrink further. */
	boolean onSizeLessExceed(boolean isexceed);
}
