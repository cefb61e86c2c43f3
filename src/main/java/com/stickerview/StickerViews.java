/*
 * Draws one bitmap through a Matrix that holds its position, scale and rotation. ACTION_DOWN picks
 * a mode from the transformed corners and centre. In edit mode the corner icons delete, raise or
 * start RESIZE. A touch inside the bitmap starts DRAG, and any other touch is declined so it
 * reaches the views below. MOVE events update the matrix until UP or CANCEL reset the mode. The
 * listener must be set before touches arrive.
 */
package com.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.fenleto.flowercrown.editor.R;

/**
 * A crown on the photo. Dragging it moves it; dragging its resize icon scales and rotates it about
 * its centre. In edit it shows a border, a delete icon (top left), a top icon (top right) and the
 * resize icon (bottom right). Touches off the crown are left to the views below.
 */
public class StickerViews extends View {

	public interface OperationListener {
		void onDeleteClick();

		void onEdit(StickerViews stickerView);

		void onTop(StickerViews stickerView);
	}

	private static final int NONE = 0, DRAG = 1, RESIZE = 2;

	private final Bitmap deleteIcon, resizeIcon, topIcon;
	private final Paint borderPaint = new Paint();
	private final Matrix matrix = new Matrix();
	private Bitmap bitmap;
	/**
	 * placed stops place() from resetting the matrix once centred; setBitmap clears it so a new
	 * bitmap is centred again.
	 */
	private boolean placed, inEdit;
	private OperationListener listener;
	private int mode = NONE;
	/**
	 * lastDistance and lastAngle are the finger's distance and angle from the bitmap centre at the
	 * previous RESIZE event.
	 */
	private float lastX, lastY, lastDistance, lastAngle;

	public StickerViews(Context context) {
		super(context);
		deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
		resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
		topIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_enable);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStrokeWidth(2);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		placed = false;
		place();
		invalidate();
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	/** 0 (clear) to 1 (opaque). */
	public void setALPHA(float alpha) {
		setAlpha(alpha);
	}

	public void setOperationListener(OperationListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		place();
	}

	/** Centres the crown once the view has its size, shrunk to half the view if larger. */
	private void place() {
		// Called from both setBitmap and onSizeChanged, since either may come first; it acts only
		// once both are ready.
		if (placed || bitmap == null || getWidth() == 0) {
			return;
		}
		// Never enlarges. A 200x100 bitmap in a 1000x800 view keeps scale 1 and is moved to (400,
		// 350). A 1000x400 bitmap in the same view gets min(0.5, 1) = 0.5.
		float scale = Math.min(1f, Math.min(getWidth() / 2f / bitmap.getWidth(), getHeight() / 2f / bitmap.getHeight()));
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
		placed = true;
	}

	/** The corners top left, top right, bottom right, bottom left, then the centre. */
	private float[] points() {
		float w = bitmap.getWidth(), h = bitmap.getHeight();
		float[] p = { 0, 0, w, 0, w, h, 0, h, w / 2, h / 2 };
		matrix.mapPoints(p);
		return p;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, matrix, null);
		if (inEdit) {
			float[] p = points();
			for (int i = 0; i < 8; i += 2) {
				// Indexes taken modulo 8 join the last corner back to the first, closing the
				// border.
				canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
			}
			drawIcon(canvas, deleteIcon, p[0], p[1]);
			drawIcon(canvas, topIcon, p[2], p[3]);
			drawIcon(canvas, resizeIcon, p[4], p[5]);
		}
	}

	private void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
		canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
	}

	private boolean onIcon(Bitmap icon, float ix, float iy, float x, float y) {
		return Math.abs(x - ix) <= icon.getWidth() / 2f && Math.abs(y - iy) <= icon.getHeight() / 2f;
	}

	private boolean onBitmap(float x, float y) {
		Matrix inverse = new Matrix();
		// Maps the touch back into bitmap coordinates, so the hit test follows rotation and scale.
		matrix.invert(inverse);
		float[] p = { x, y };
		inverse.mapPoints(p);
		return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		float x = event.getX(), y = event.getY();
		float[] p = points();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (inEdit && onIcon(deleteIcon, p[0], p[1], x, y)) {
				// The icons are checked in the order delete, top, resize, so where hit areas
				// overlap the earlier icon wins. All three need edit mode.
				listener.onDeleteClick();
			} else if (inEdit && onIcon(topIcon, p[2], p[3], x, y)) {
				listener.onTop(this);
				bringToFront();
			} else if (inEdit && onIcon(resizeIcon, p[4], p[5], x, y)) {
				mode = RESIZE;
				lastDistance = (float) Math.hypot(x - p[8], y - p[9]);
				lastAngle = (float) Math.toDegrees(Math.atan2(y - p[9], x - p[8]));
			} else if (onBitmap(x, y)) {
				mode = DRAG;
				lastX = x;
				lastY = y;
				if (!inEdit) {
					// A touch on a crown not in edit reports onEdit and also starts a drag.
					listener.onEdit(this);
				}
			} else {
				return false;
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.postTranslate(x - lastX, y - lastY);
				lastX = x;
				lastY = y;
			} else if (mode == RESIZE) {
				float distance = (float) Math.hypot(x - p[8], y - p[9]);
				float angle = (float) Math.toDegrees(Math.atan2(y - p[9], x - p[8]));
				// Scales by the ratio of finger distances about the centre, so moving from 100 px
				// to 150 px away scales by 1.5. A zero previous distance skips scaling to avoid
				// dividing by zero.
				if (lastDistance > 0) {
					matrix.postScale(distance / lastDistance, distance / lastDistance, p[8], p[9]);
				}
				matrix.postRotate(angle - lastAngle, p[8], p[9]);
				lastDistance = distance;
				lastAngle = angle;
			}
			invalidate();
			return mode != NONE;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = NONE;
			return true;
		default:
			return mode != NONE;
		}
	}
}
