package com.solvivel.a28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Shadows;

import com.solvivel.a28.ui.C_TimeBar;

/** Classic mode through the Lite start: hint, pause, quit, time out, the free-stage limit. */
public class ClassicTest extends FromMenu {
	private void play()
	{
		g.tap(200, 168);
		g.until(7, 10, 600);
		// Lets the stage settle before the test acts.
		g.frames(30);
	}

	private Object timeBar()
	{
		return GameDriver.field(g.scene("c_SceneClassic"), "c_timeBar");
	}

	@Test
	public void hintCostsTime()
	{
		play();
		int before = (Integer) GameDriver.field(timeBar(), "m_TarTime");
		g.tap(160, 456);
		g.frames(10);
		int after = (Integer) GameDriver.field(timeBar(), "m_TarTime");
		// three penalty steps of 1.5 px, beside the slow drain
		assertTrue((before - after) + "", before - after > 0x40000);
	}

	@Test
	public void timeOutEndsInGameOverAndScoreBank()
	{
		play();
		// Frames of 1 ms let the time bar run out within the 8000-frame limit.
		g.lib.setFrameReflashTime(1);
		g.until(7, 14, 8000);
		g.until(13, 10, 2000);
		// The previous mode is the one play() waited for.
		assertEquals(7, C_GameData.g_PreGameMode);
	}

	@Test
	public void pauseResumeAndQuitByButtonAndBackKey()
	{
		play();
		g.tap(30, 465);				// PAUSE
		g.until(7, 11, 30);
		g.tap(160, 240);			// RESUME
		g.until(7, 10, 30);
		// The back key alternates between pause and play.
		g.press(KeyEvent.KEYCODE_BACK);
		g.until(7, 11, 30);
		g.press(KeyEvent.KEYCODE_BACK);
		g.until(7, 10, 30);
		g.press(KeyEvent.KEYCODE_BACK);
		g.until(7, 11, 30);
		g.tap(290, 465);			// QUIT
		g.until(5, 10, 200);
	}

	@Test
	public void pastTheFreeStagesTheBuyScreenShows()
	{
		C_Save.g_ClassicStage = 7;
		g.menu(168, 21);
		g.tap(200, 260);			// CONTINUE at stage 8 of 8
		g.until(7, 10, 600);
		// the time bar filled past its end, as matches fill it: the stage is cleared
		GameDriver.setField(timeBar(), "m_TarTime", C_TimeBar.MAXTIME + 0x10000);
		g.until(7, 19, 400);
		g.frames(10);
		g.tap(160, 324);			// BUY
		g.frames(15);
		Intent buy = Shadows.shadowOf(g.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertTrue(buy.getDataString().startsWith("market://details"));
		assertEquals(7, C_GameData.g_GameStage);
	}
}
