/*
 * Tests the engine's parts directly, without a running game: touch and key input and how it is
 * scaled, hit boxes around anchored sprites, fades, the sprite list per frame, and the sound and
 * music switches.
 */
package oms.GameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.solvivel.a28.GameDriver;
import com.solvivel.a28.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void touchesAreScaledAndReadOnceAFrameWithoutBeingConsumed()
	{
		C_Lib lib = new C_Lib(context, 3, 2048, 256);
		// With scale 2 and a 20-pixel offset, a raw point maps to ((x) / 2, (y - 20) / 2): (100,
		// 120) becomes (50, 50).
		lib.SetReflashSize(640, 1000, 2f);			// scale 2, 20 px below the screen
		lib.SetBackgroundTop(false);					// centred: 20 px above it
		Input in = lib.getInput();
		in.SetTouchDown(100, 120);
		in.SetTouchMove(110, 140);
		// Only the last move is kept: (200, 220) becomes (100, 100).
		in.SetTouchMove(200, 220);
		assertFalse(in.CHKTouchDown());				// queued until read
		in.ReadTouch();
		assertTrue(in.CHKTouchDown() && in.CHKTouchMove() && !in.CHKTouchUp());
		assertEquals("50 50 100 100", in.GetTouchDownX() + " " + in.GetTouchDownY() + " " + in.GetTouchMoveX() + " " + in.GetTouchMoveY());
		assertTrue(in.CHKTouchDown());				// a second reader sees the same frame
		// The up at x 300 reads as 150, and the next read clears the down flag.
		in.SetTouchUp(300, 320);
		in.ReadTouch();
		assertTrue(!in.CHKTouchDown() && in.CHKTouchUp());
		assertEquals(150, in.GetTouchUpX());
		// Key 4 stays readable any number of times within one keyboard read, and the next read
		// clears it; key 82 was never sent.
		in.onKeyUp(4);
		in.ReadKeyBoard();
		assertTrue(in.CHKUpKey(4) && in.CHKUpKey(4) && !in.CHKUpKey(82));
		in.ReadKeyBoard();
		assertFalse(in.CHKUpKey(4));
	}

	@Test
	public void touchHitsTheAnchoredBox()
	{
		C_Lib lib = new C_Lib(context, 3, 2048, 256);
		GameCanvas c = lib.getGameCanvas();
		// InitACT loads the sprite data that gives each picture its size and anchor.
		c.InitACT(1, R.raw.opeapp);
		// the pause button: 64 x 32, anchored at its bottom-left corner, drawn at (0, 480)
		assertTrue(c.CHKACTTouch(30, 465, 2, 2, 2, 2, R.drawable.act_gamebntb00, 0, 480));
		// With margins of 2, x up to 66 hits and 67 misses; y from 446 down to 480 hits, so 445
		// misses.
		assertTrue(c.CHKACTTouch(66, 450, 2, 2, 2, 2, R.drawable.act_gamebntb00, 0, 480));
		assertFalse(c.CHKACTTouch(67, 465, 2, 2, 2, 2, R.drawable.act_gamebntb00, 0, 480));
		assertFalse(c.CHKACTTouch(30, 445, 2, 2, 2, 2, R.drawable.act_gamebntb00, 0, 480));
		// a picture the data does not list is anchored at its centre (scr_grid, 32 x 32)
		assertTrue(c.CHKACTTouch(115, 100, 0, 0, 0, 0, R.drawable.scr_grid, 100, 100));
		// Centred at (100, 100) the box spans 84 to 116, so 115 hits and 117 misses.
		assertFalse(c.CHKACTTouch(117, 100, 0, 0, 0, 0, R.drawable.scr_grid, 100, 100));
	}

	@Test
	public void fadesStepOrBlock()
	{
		C_Lib lib = new C_Lib(context, 3, 2048, 256);
		lib.setFrameReflashTime(0);
		GameCanvas c = lib.getGameCanvas();
		// Each canvas fade call takes one step and reports whether it has finished: 100, 200, then
		// 255, so only the third call returns true; a dark step of 255 finishes at once.
		assertFalse(c.ViewOpen(100));
		assertFalse(c.ViewOpen(100));
		assertTrue(c.ViewOpen(100));
		assertTrue(c.ViewDark(255));
		c.WriteSprite(R.drawable.act_loading00, 10, 10, 0);
		// The lib's fade runs frames until it is done: 255 / 32 needs 8 steps, and a dark fade of
		// 64 needs 4 more, so the count reaches 12.
		lib.ViewOpen(32);							// 8 frames to full brightness
		assertEquals(8, lib.nVBLCount);
		assertEquals(1, lib.m_Frame.Num);			// the frame's sprite stays
		assertEquals(255, lib.m_Frame.Bright);
		lib.ViewDark(64);
		assertEquals(12, lib.nVBLCount);
		assertEquals(0, lib.m_Frame.Bright);
	}

	@Test
	public void spritesAreDrawnByLayerUpToTheFrameLimit()
	{
		// The last constructor argument caps the frame at three sprites.
		GameCanvas c = new C_Lib(context, 3, 2048, 3).getGameCanvas();
		c.SetMaxLogicLayer(3);
		c.WriteSprite(1, 0, 0, 2);
		c.WriteSprite(2, 0, 0, 0);
		assertEquals(2, c.WriteSprite(3, 0, 0, 2));
		// The fourth write is refused with -1, while an accepted write returns its index.
		assertEquals(-1, c.WriteSprite(4, 0, 0, 1));
		// The frame lists layer 0 first, then layer 2 in the order written: [2, 1, 3].
		assertEquals("[2, 1, 3]", java.util.Arrays.toString(c.MakeFrame().ACT));
		c.ClearACT();
		// ClearACT empties the list, so the next write gets index 0.
		assertEquals(0, c.WriteSprite(4, 0, 0, 1));
	}

	@Test
	public void soundAndMusicFollowTheirSwitches()
	{
		GameDriver.registerMedia();
		MediaManager m = new C_Lib(context, 3, 2048, 256).getMediaManager();
		m.Init(30, 2);
		m.SetSoundStopEn(true);
		SoundPool pool = (SoundPool) GameDriver.field(m, "m_SoundPool");
		// Playing on a channel that is already in use replaces its sound, and soundStop clears
		// that channel's entry to 0.
		m.CH_SoundPlay(7, R.raw.fix_btn00);
		m.CH_SoundPlay(7, R.raw.fix_fall);			// same channel: replaces it
		assertEquals(R.raw.fix_fall, m.m_ChannelRes[7]);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.fix_btn00));
		m.soundStop(R.raw.fix_fall);
		assertEquals(0, m.m_ChannelRes[7]);
		// With sound off, new sounds are not played and GetSoundStatus reads false.
		m.SetSoundEnable(false);
		m.CH_SoundPlay(1, R.raw.fix_note00);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.fix_note00));
		assertFalse(m.GetSoundStatus());

		// A looping start sets the player to loop; turning media off stops channel 1, and later
		// plays on it stay silent.
		m.CH_MediaPlay(0, R.raw.bgm_music, true);
		assertTrue(m.CH_MediaIsPlaying(0));
		assertTrue(((android.media.MediaPlayer[]) GameDriver.field(m, "m_Player"))[0].isLooping());
		m.CH_MediaStop(0);
		assertFalse(m.CH_MediaIsPlaying(0));
		m.CH_MediaPlay(1, R.raw.bgm_music, false);
		m.SetMediaEnable(false);
		assertFalse(m.CH_MediaIsPlaying(1));
		m.CH_MediaPlay(1, R.raw.bgm_music, false);
		assertFalse(m.CH_MediaIsPlaying(1));
		m.release();
	}
}
