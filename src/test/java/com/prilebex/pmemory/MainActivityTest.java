/*
 * Drives MainActivity under Robolectric through a whole game: picking one hand, the reset a second
 * later, and the clock running out.
 */
package com.prilebex.pmemory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * The 30 matches the button count asserted below.
	 */
	private static void assertFaceDown(MainActivity activity){
		for(int i = 0; i < 30; i++)
			assertEquals("?", activity.cells[i].getText().toString());
	}
	
	@Test
	public void playsHandsUntilTheClockRunsOut(){
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(30, activity.cells.length);
		assertFaceDown(activity);
		assertTrue(activity.line.getText().toString().startsWith("Score 0 "));
		activity.cells[0].performClick();
		CharSequence shown = activity.cells[0].getText();
		assertNotEquals("?", shown.toString());
		// Clicking a face-up cell again is refused, so its face and the pick count of one stay the
		// same.
		activity.cells[0].performClick();
		assertEquals(shown, activity.cells[0].getText());
		assertEquals(1, activity.game.picked.size());
		for(int i = 1; i < 5; i++)
			activity.cells[i].performClick();
		assertTrue(activity.line.getText().toString().endsWith(activity.getString(activity.game.hand.result.getResId())));
		// One second of looper time runs new_play, turning all picked cells face down.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFaceDown(activity);
		// Sixty more seconds let tick run down the clock and end the game.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(activity.line.getText().toString().endsWith(activity.getString(R.string.gameover)));
		// After game over, a click turns nothing over.
		activity.cells[9].performClick();
		assertFaceDown(activity);
	}
}
