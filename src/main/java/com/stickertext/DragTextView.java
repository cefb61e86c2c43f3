/*
 * A movable, resizable text label for the photo. A bordered inner frame holds the TextView, and
 * three corner icons sit around it. Dragging the text moves the whole view by its layout margins,
 * and the resize icon changes the text size. Every change goes to the hosting context, which must
 * implement TextManagerListener. intializeview supplies the icon images, border and start size.
 */
package com.stickertext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A text on the photo: the text view sits in a bordered frame, with a delete icon (top left), a
 * top icon (top right) and a resize icon (bottom right) at its corners. Taps, drags and size
 * changes are reported to the context, its TextManagerListener.
 */
public class DragTextView extends FrameLayout {
	private final TextManagerListener listener;
	private final FrameLayout frame;
	private final TextView textView;
	private final ImageView resize, delete, top;
	/**
	 * Last raw touch position, shared by the text and resize listeners. Both update it on every
	 * event, DOWN included, so each MOVE measures from the event before.
	 */
	private float lastX, lastY;

	public DragTextView(Context context, String text) {
		super(context);
		// A context that is not a TextManagerListener makes this cast throw ClassCastException.
		listener = (TextManagerListener) context;
		frame = new FrameLayout(context);
		textView = new TextView(context);
		textView.setText(text);
		frame.addView(textView);
		addView(frame);
		resize = icon(Gravity.BOTTOM | Gravity.RIGHT);
		delete = icon(Gravity.TOP | Gravity.LEFT);
		top = icon(Gravity.TOP | Gravity.RIGHT);
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		final GestureDetector taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				listener.onSingleTapOnTextView();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				listener.onDoubleTapOnTextView();
				return true;
			}
		});
		textView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				// The gesture detector sees every event first, so taps and double taps are
				// reported on top of the drag handling.
				taps.onTouchEvent(e);
				if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
					listener.onTapListener(textView);
				} else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
					// Raw screen coordinates are used because the view moves under the finger, and
					// view-relative ones would shift with it. The margins are changed in place and
					// passed to the listener.
					params.leftMargin += Math.round(e.getRawX() - lastX);
					params.topMargin += Math.round(e.getRawY() - lastY);
					listener.onLayoutParamsTvModified(params);
				}
				lastX = e.getRawX();
				lastY = e.getRawY();
				return true;
			}
		});
		resize.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
					// The mean of the horizontal and vertical movement: a drag of 20 px right and
					// 10 px down adds 15 px to the text size.
					float change = (e.getRawX() - lastX + e.getRawY() - lastY) / 2;
					// Growing is always allowed. Shrinking is allowed only while the listener
					// reports the limit not reached, and the size never goes below 1 px.
					if (change > 0 || !listener.onSizeLessExceed(true)) {
						textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(1, textView.getTextSize() + change));
					}
				}
				lastX = e.getRawX();
				lastY = e.getRawY();
				return true;
			}
		});
		delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTextDeleteTapListener();
			}
		});
		top.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Raises this view among its siblings before telling the listener.
				bringToFront();
				listener.onTextTopTapListener();
			}
		});
	}

	private ImageView icon(int gravity) {
		ImageView icon = new ImageView(getContext());
		addView(icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
		return icon;
	}

	public void intializeview(int resizeIcon, int deleteIcon, int topIcon, int border, int textSize) {
		resize.setImageResource(resizeIcon);
		delete.setImageResource(deleteIcon);
		top.setImageResource(topIcon);
		// The frame leaves half an icon free on each side, so the icons sit on its corners.
		int half = getResources().getDrawable(resizeIcon).getIntrinsicWidth() / 2;
		((FrameLayout.LayoutParams) frame.getLayoutParams()).setMargins(half, half, half, half);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		ShowBorderView(border);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Reports the view to the listener on each attach to a window.
		listener.onAddViewListener(this);
	}

	public void SetTextString(String text) {
		textView.setText(text);
	}

	public String getTextString() {
		return textView.getText().toString();
	}

	public void SetTextColor(int color) {
		textView.setTextColor(color);
	}

	public void SetTextFontStyle(Typeface typeface) {
		textView.setTypeface(typeface);
	}

	public float getTextSize() {
		return textView.getTextSize();
	}

	public void ShowBorderView(int border) {
		frame.setBackgroundResource(border);
		setIcons(VISIBLE);
	}

	public void HideBorderView() {
		frame.setBackground(null);
		setIcons(INVISIBLE);
	}

	private void setIcons(int visibility) {
		resize.setVisibility(visibility);
		delete.setVisibility(visibility);
		top.setVisibility(visibility);
	}

	public void setLayoutParmasExistView(FrameLayout.LayoutParams params) {
		setLayoutParams(params);
	}

	public void setLayoutParmasExistView(FrameLayout.LayoutParams params, float rotation) {
		setLayoutParams(params);
		setRotation(rotation);
	}
}
