package com.solvivel.a28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Both starts, the activity's pause and resume, and what a restart keeps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LifecycleTest {

	/** Reaches the menu through the logo (mode 2, over 60 frames) and the loading screen (mode 3). */
	private static GameDriver toMenu(Class<? extends android.app.Activity> start)
	{
		GameDriver g = GameDriver.start(start);
		int[] frames = new int[6];
		// The menu is mode 5, state 10. The 1000-frame bound turns a hang into a failure instead
		// of an endless loop.
		while (!(C_GameData.g_GameMode == 5 && C_GameData.g_GameState == 10))
		{
			// Modes above 5 share the last slot; only the logo and loading counts are checked.
			frames[Math.min(5, C_GameData.g_GameMode)]++;
			g.frames(1);
			assertTrue(g.frame() < 1000);
		}
		// On failure the message shows the frames spent in each mode.
		assertTrue(Arrays.toString(frames), frames[2] > 60 && frames[3] > 22);
		// Lets the buttons finish sliding in, so later taps and pixels find them in place.
		g.frames(15);
		return g;
	}

	@Test
	public void liteStartShowsTheMenu()
	{
		GameDriver g = toMenu(LostTreasure_Lite.class);
		// the menu's background and its CLASSIC button, blue, slid in to x 200
		Bitmap shot = g.screenshot();
		// Positions are given on a 320-wide screen and scaled to the bitmap's width.
		float s = shot.getWidth() / 320f;
		assertEquals(0xFF4E342E, shot.getPixel((int) (20 * s), (int) (400 * s)));
		assertEquals(0xFF1565C0, shot.getPixel((int) (115 * s), (int) (168 * s)));
		g.stop();
	}

	@Test
	public void paidStartShowsTheMenu()
	{
		toMenu(LostTreasure_Paid.class).stop();
	}

	@Test
	public void gameHaltsWhilePausedAndGoesOnAfterResume() throws Exception
	{
		GameDriver g = toMenu(LostTreasure_Lite.class);
		g.stop();
		// After stop no frame runs, so the count stays the same across the sleep.
		int f = g.frame();
		Thread.sleep(300);
		assertEquals(f, g.frame());
		g.controller.resume();
		g.frames(5);
		g.stop();
	}

	@Test
	public void progressAndSettingsSurviveARestart()
	{
		GameDriver g = toMenu(LostTreasure_Lite.class);
		g.tap(140, 360);			// sound off
		g.tap(200, 308);			// PUZZLE: clear its first board
		g.until(9, 10, 600);
		g.frames(30);
		List<int[]> moves = GameDriver.solve(g.board("c_ScenePuzzle"), new HashSet<String>());
		for (int[] m : moves)
		{
			g.drag(m);
			g.frames(60);
		}
		g.until(9, 10, 600);
		assertEquals(1, C_GameData.g_GameStage);
		g.tap(30, 465);				// PAUSE, QUIT
		g.until(9, 11, 30);
		g.tap(290, 465);
		g.until(5, 10, 200);
		g.stop();

		// Both values are overwritten in memory, so the checks after the restart must come from
		// the saved file.
		C_Save.g_PuzzleStage = 0;
		C_Save.g_SoundStatus = true;
		g = toMenu(LostTreasure_Lite.class);
		assertFalse(g.lib.getMediaManager().GetSoundStatus());
		g.menu(308, 21);		// a saved stage: NEW, CONTINUE, BACK
		g.tap(200, 260);
		g.until(9, 10, 600);
		assertEquals(1, C_GameData.g_GameStage);
		g.stop();
	}
}
