/*
 * Tests crowns on the editor: the crown button opens FlowerViewAct, a grid pick sets RESULT_OK,
 * and the editor then adds a StickerViews as the last child of fl_Editor. Further tests drag and
 * delete a crown, set its opacity through the slider, and check the interstitial counter. Each
 * test starts from Harness.editor, which resets the shared Utils statics first.
 */
package com.fenleto.flowercrown.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import com.google.android.gms.ads.InterstitialAd;
import com.stickerview.StickerViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Adding a crown, handling it, its opacity and the editor's interstitial. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrownTest {

	/** Picks the first crown on FlowerViewAct and hands the result back to the editor. */
	static StickerViews addCrown(MainFlowerEdt editor) {
		editor.findViewById(R.id.btntatto).performClick();
		// peek leaves the intent queued for Harness.next to take, and keeps it to hand back as the
		// request in receiveResult.
		Intent choose = shadowOf(editor).peekNextStartedActivity();
		FlowerViewAct crowns = Harness.next(editor, FlowerViewAct.class).get();
		GridView grid = crowns.findViewById(R.id.crown_grid);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(crowns).getResultCode());
		// The result reaches the editor by hand with null data, so the editor must learn the
		// chosen crown from somewhere other than the intent.
		shadowOf(editor).receiveResult(choose, Activity.RESULT_OK, null);
		// Drains the main looper so that work the editor posted is done before its children are
		// read.
		Harness.idle();
		FrameLayout flEditor = editor.findViewById(R.id.fl_Editor);
		// The new crown is taken to be the last child of fl_Editor.
		return (StickerViews) flEditor.getChildAt(flEditor.getChildCount() - 1);
	}

	@Test
	public void chosenCrownStandsOnThePhoto() {
		MainFlowerEdt editor = Harness.editor().get();
		FrameLayout flEditor = editor.findViewById(R.id.fl_Editor);
		int before = flEditor.getChildCount();
		addCrown(editor);
		assertEquals(before + 1, flEditor.getChildCount());
	}

	@Test
	public void crownIsDraggedThenDeletedAndTapsOffItReachThePhoto() {
		MainFlowerEdt editor = Harness.editor().get();
		FrameLayout flEditor = editor.findViewById(R.id.fl_Editor);
		StickerViews crown = addCrown(editor);
		View slider = editor.findViewById(R.id.sliderview);
		// With a crown added, the opacity button shows the slider; the tap that follows must hide
		// it again.
		editor.findViewById(R.id.btnTrans).performClick();
		assertEquals(View.VISIBLE, slider.getVisibility());

		// A tap off the crown ends editing through fl_Editor's click.
		Harness.touch(flEditor, MotionEvent.ACTION_DOWN, 2, 2, 10);
		// The DOWN and UP at (2, 2) are 10 ms apart, so they read as a tap rather than a drag or
		// long press.
		Harness.touch(flEditor, MotionEvent.ACTION_UP, 2, 2, 20);
		Harness.idle();
		assertEquals(View.GONE, slider.getVisibility());

		// The 120 x 80 crown stands centred; a drag moves it, delete icon and all.
		float left = (crown.getWidth() - 120) / 2f, top = (crown.getHeight() - 80) / 2f;
		// Worked numbers: the image is 120 x 80, so left + 60, top + 40 is its centre; the DOWN
		// must be consumed for the MOVE to drag the crown by 30 x 20.
		assertTrue(Harness.touch(flEditor, MotionEvent.ACTION_DOWN, left + 60, top + 40, 30));
		Harness.touch(flEditor, MotionEvent.ACTION_MOVE, left + 90, top + 60, 40);
		Harness.touch(flEditor, MotionEvent.ACTION_UP, left + 90, top + 60, 50);
		// left + 30, top + 20 is the image's old top-left corner moved by the drag's 30 x 20,
		// where the delete icon now sits, so this DOWN alone removes the crown.
		Harness.touch(flEditor, MotionEvent.ACTION_DOWN, left + 30, top + 20, 60);
		assertEquals(-1, flEditor.indexOfChild(crown));
	}

	@Test
	public void opacityNeedsACrownAndSetsItsAlpha() {
		MainFlowerEdt editor = Harness.editor().get();
		editor.findViewById(R.id.btnTrans).performClick();
		// With no crown added, the opacity button only gives this toast.
		assertEquals("Please Select Crown!", ShadowToast.getTextOfLatestToast());

		StickerViews crown = addCrown(editor);
		editor.findViewById(R.id.btnTrans).performClick();
		View slider = editor.findViewById(R.id.sliderview);
		assertEquals(View.VISIBLE, slider.getVisibility());
		((SeekBar) editor.findViewById(R.id.slider_view_seek_bar)).setProgress(40);
		// Progress 40 ends as alpha 0.4 on the crown view itself.
		assertEquals(0.4f, crown.getAlpha(), 0.001f);
		editor.findViewById(R.id.close).performClick();
		assertEquals(View.GONE, slider.getVisibility());
	}

	@Test
	public void everyFourthCountedTapAsksForAnInterstitial() {
		MainFlowerEdt editor = Harness.editor().get();
		// The ad object is kept to compare by identity: a new one means the editor built another
		// interstitial.
		InterstitialAd first = editor.mInterstitialAd;
		for (int tap = 1; tap <= 3; tap++) {
			editor.findViewById(R.id.btnTrans).performClick();
		}
		// Three counted taps leave the same ad; the fourth replaces it and sets Utils.adcounter
		// back to 0, from the 0 Harness.editor set.
		assertSame(first, editor.mInterstitialAd);
		editor.findViewById(R.id.btnTrans).performClick();
		assertNotSame(first, editor.mInterstitialAd);
		assertEquals(0, Utils.adcounter);
	}
}
