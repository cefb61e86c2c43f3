/*
 * Tests text stickers: the editor's text button opens TextAdd, the result comes back with empty
 * data, so the text, colour and font reach the editor through shared state such as Utils.savedtxt,
 * and the editor then adds one DragTextView to flTextManager. The tests cover colour and font, the
 * one-text limit, discarding, dragging by margins, editing by double tap, deleting, and resizing
 * with a lower bound.
 */
package com.fenleto.flowercrown.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.stickertext.DragTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Adding a text and handling it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

	/** Runs TextAdd from the editor's last request: types the text, picks colour 2 and font 4, Next. */
	private void addText(MainFlowerEdt editor, String text) {
		// peek leaves the request queued for Harness.next and keeps it to pass back as the request
		// in receiveResult.
		Intent request = shadowOf(editor).peekNextStartedActivity();
		TextAdd add = Harness.next(editor, TextAdd.class).get();
		((EditText) add.findViewById(R.id.snap_text)).setText(text);
		HorizontalListView list = add.findViewById(R.id.color_list);
		add.findViewById(R.id.colortext).performClick();
		// The same HorizontalListView shows colours after colortext and fonts after font, so index
		// 2 is a colour and index 4 a font.
		tap(list, 2);
		add.findViewById(R.id.font).performClick();
		tap(list, 4);
		add.findViewById(R.id.btnNext).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		// An empty Intent comes back as data, so the editor must read the typed text and choices
		// from elsewhere than the result.
		shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent());
		Harness.idle();
	}

	private void tap(HorizontalListView list, int item) {
		// Idles first so the list has laid out its items after its last change of content.
		Harness.idle();
		// One pixel inside the item's left edge and at y = 1 lands on that item; DOWN and UP 10 ms
		// apart read as a tap.
		int x = list.getChildAt(item).getLeft() + 1;
		Harness.touch(list, MotionEvent.ACTION_DOWN, x, 1, 0);
		Harness.touch(list, MotionEvent.ACTION_UP, x, 1, 10);
	}

	/** Adds the text "Queen" from the editor's text button and gives its view. */
	private DragTextView addQueen(MainFlowerEdt editor) {
		editor.findViewById(R.id.btntext).performClick();
		addText(editor, "Queen");
		// The only text is the first child of flTextManager, as the editor allows one at a time.
		return (DragTextView) editor.flTextManager.getChildAt(0);
	}

	private TextView textOf(DragTextView view) {
		// The TextView is the first child of the DragTextView's first child, a ViewGroup.
		return (TextView) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void typedTextComesOnThePhotoOnceInItsColourAndFont() {
		MainFlowerEdt editor = Harness.editor().get();
		DragTextView text = addQueen(editor);
		assertEquals("Queen", text.getTextString());
		// The expected colour is the one at index 2 of the swatch list.
		assertEquals(-1294214, textOf(text).getCurrentTextColor());
		// A fresh TextView's default typeface is the baseline; font 4 must differ from it.
		assertNotEquals(new TextView(editor).getTypeface(), textOf(text).getTypeface());

		editor.findViewById(R.id.btntext).performClick();
		// A second text is refused with this toast: no screen starts and the count stays at 1.
		assertEquals("You have Alredy Added Txt", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertEquals(1, editor.flTextManager.getChildCount());
	}

	@Test
	public void eachColourSwatchShowsItsOwnColour() {
		MainFlowerEdt editor = Harness.editor().get();
		editor.findViewById(R.id.btntext).performClick();
		TextAdd add = Harness.next(editor, TextAdd.class).get();
		add.findViewById(R.id.colortext).performClick();
		Harness.idle();
		HorizontalListView list = add.findViewById(R.id.color_list);
		for (int i = 0; i < 2; i++) {
			View swatch = ((ViewGroup) list.getChildAt(i)).getChildAt(0);
			// Each swatch's background is a GradientDrawable whose single colour must equal
			// dialogColors at the same index; only the first two are checked.
			assertEquals(add.dialogColors[i], ((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor());
		}
	}

	@Test
	public void backOnTheTextScreenDiscards() {
		MainFlowerEdt editor = Harness.editor().get();
		editor.findViewById(R.id.btntext).performClick();
		TextAdd add = Harness.next(editor, TextAdd.class).get();
		((EditText) add.findViewById(R.id.snap_text)).setText("Nope");
		add.findViewById(R.id.btnBack).performClick();
		assertTrue(add.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
		// Back cancels and leaves Utils.savedtxt empty as Harness.editor set it, so the typed text
		// is not kept.
		assertEquals("", Utils.savedtxt);
	}

	@Test
	public void textIsDraggedEditedAndDeleted() {
		MainFlowerEdt editor = Harness.editor().get();
		DragTextView text = addQueen(editor);
		TextView inner = textOf(text);

		Harness.touch(inner, MotionEvent.ACTION_DOWN, 5, 5, 100);
		Harness.touch(inner, MotionEvent.ACTION_MOVE, 45, 25, 120);
		Harness.touch(inner, MotionEvent.ACTION_UP, 45, 25, 140);
		// The move of 40 x 20 shows up as margins of 40 and 20, so dragging moves the view by its
		// layout margins.
		assertEquals(40, ((FrameLayout.LayoutParams) text.getLayoutParams()).leftMargin);
		assertEquals(20, ((FrameLayout.LayoutParams) text.getLayoutParams()).topMargin);

		// A double tap opens TextAdd on the text; what comes back lands on the same view.
		Harness.touch(inner, MotionEvent.ACTION_DOWN, 5, 5, 1000);
		// The second DOWN comes 150 ms after the first, so the four events read as a double tap.
		Harness.touch(inner, MotionEvent.ACTION_UP, 5, 5, 1050);
		Harness.touch(inner, MotionEvent.ACTION_DOWN, 5, 5, 1150);
		Harness.touch(inner, MotionEvent.ACTION_UP, 5, 5, 1200);
		addText(editor, "King");
		// The new text replaces Queen on the same DragTextView instead of adding a second one.
		assertEquals("King", text.getTextString());
		assertEquals(1, editor.flTextManager.getChildCount());

		// Child 2 of the DragTextView deletes it; with no text left, the text button opens TextAdd
		// again.
		text.getChildAt(2).performClick();
		assertEquals(0, editor.flTextManager.getChildCount());
		editor.findViewById(R.id.btntext).performClick();
		assertNotEquals(null, shadowOf(editor).getNextStartedActivity());
	}

	@Test
	public void resizeGrowsAndStopsShrinkingBelowTheLimit() {
		MainFlowerEdt editor = Harness.editor().get();
		DragTextView text = addQueen(editor);
		// 24 is the size a new text starts at.
		assertEquals(24f, text.getTextSize(), 0.01f);

		android.view.View resize = text.getChildAt(1);
		Harness.touch(resize, MotionEvent.ACTION_DOWN, 0, 0, 100);
		Harness.touch(resize, MotionEvent.ACTION_MOVE, 10, 10, 110);
		// A move of (10, 10) from the DOWN at (0, 0) adds 10 to the starting 24, giving 34.
		assertEquals(34f, text.getTextSize(), 0.01f);
		Harness.touch(resize, MotionEvent.ACTION_MOVE, -5, -5, 120);
		// The size follows the offset from the DOWN, not the last move: (-5, -5) gives 24 - 5 =
		// 19.
		assertEquals(19f, text.getTextSize(), 0.01f);
		Harness.touch(resize, MotionEvent.ACTION_MOVE, -10, -10, 130);
		// (-10, -10) would give 14, which is below the limit, so the size stays at 19.
		assertEquals(19f, text.getTextSize(), 0.01f);
	}
}
