/*
 * Drives the Lite menu through taps and keys and checks their effects: the sound and music
 * switches, the score bank's paging and its two exits, the MORE and SHARE buttons that start
 * activities, the back key ending the app, and the volume keys. Each test starts from the menu
 * state that FromMenu sets up, and mode 5 with state 10 is the menu, as LifecycleTest's loop
 * shows.
 */
package com.solvivel.a28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Shadows;

/** The menu of the Lite start: its buttons and keys. */
public class MenuTest extends FromMenu {
	@Test
	public void soundAndMusicToggle()
	{
		// Music channel 0 is already playing before any toggle, so the later false result shows
		// the music switch stopped it.
		assertTrue(g.lib.getMediaManager().CH_MediaIsPlaying(0));
		// (140, 360) is the sound switch; turning it off shows both in the media manager and in
		// C_Save's saved flag.
		g.tap(140, 360);
		g.frames(10);
		assertFalse(g.lib.getMediaManager().GetSoundStatus());
		assertFalse(C_Save.g_SoundStatus);
		// (200, 360) is the music switch; turning it off also stops channel 0.
		g.tap(200, 360);
		g.frames(10);
		assertFalse(g.lib.getMediaManager().GetMediaStatus());
		assertFalse(g.lib.getMediaManager().CH_MediaIsPlaying(0));
		// Both taps land before any frame runs, and both switches still come back on, with the
		// music playing again.
		g.tap(140, 360);
		g.tap(200, 360);
		g.frames(10);
		assertTrue(g.lib.getMediaManager().GetSoundStatus());
		assertTrue(g.lib.getMediaManager().CH_MediaIsPlaying(0));
	}

	@Test
	public void scoreBankPagesAndLeaves()
	{
		// (260, 360) opens the score bank, mode 13.
		g.tap(260, 360);
		g.until(13, 10, 200);
		assertEquals(0, GameDriver.field(g.scene("c_SceneBank"), "m_XVal_A"));
		// Each arrow slides m_XVal_A by one 320-wide page: 0, then -320, then 0 again.
		g.tap(220, 420);			// >
		g.frames(10);
		assertEquals(-320, GameDriver.field(g.scene("c_SceneBank"), "m_XVal_A"));
		g.tap(100, 420);			// <
		g.frames(10);
		assertEquals(0, GameDriver.field(g.scene("c_SceneBank"), "m_XVal_A"));
		// The bank is left once by QUIT and once by the back key, so both exits return to the
		// menu.
		g.tap(290, 465);			// QUIT
		g.until(5, 10, 200);
		g.frames(15);
		g.tap(260, 360);
		g.until(13, 10, 200);
		g.press(KeyEvent.KEYCODE_BACK);
		g.until(5, 10, 200);
	}

	@Test
	public void moreAndShareStartTheirIntents()
	{
		// (268, 430) is MORE, a VIEW intent on a market search link; (52, 430) is SHARE, a chooser
		// that wraps a SEND intent.
		g.tap(268, 430);
		g.frames(15);
		Intent more = Shadows.shadowOf(g.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertTrue(more.getDataString().startsWith("market://search"));
		g.tap(52, 430);
		g.frames(15);
		Intent share = Shadows.shadowOf(g.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void backKeyQuitsTheApp()
	{
		// Back at the menu quits: s_Exited is set and the game ends in mode 17.
		g.press(KeyEvent.KEYCODE_BACK);
		g.frames(100);
		assertTrue(GameDriver.s_Exited);
		assertEquals(17, C_GameData.g_GameMode);
	}

	@Test
	public void volumeKeysStepTheMusicVolume()
	{
		AudioManager am = (AudioManager) g.activity.getSystemService(Context.AUDIO_SERVICE);
		// The volume is read back into v rather than assumed to be 5, and starting at 5 leaves
		// room for two steps up.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		int v = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Each handled volume key returns true and moves the music stream by exactly one step.
		assertTrue(g.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(g.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(v + 2, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(g.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(v + 1, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
