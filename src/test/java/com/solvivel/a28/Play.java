/*
 * Launches the Lite or Paid activity under Robolectric and either feeds it a text script or, with
 * no script, waits for the menu, reports it and saves a screenshot. After each script step it
 * prints the frame, mode, state, stage and score.
 */
package com.solvivel.a28;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches LostTreasure_Lite or LostTreasure_Paid (-Dplay=lite|paid) and feeds it
 * the script named by -Dscript (see README), printing the game's state after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception
	{
		boolean paid = "paid".equals(System.getProperty("play", "lite"));
		GameDriver g = GameDriver.start(paid ? LostTreasure_Paid.class : LostTreasure_Lite.class);
		String script = System.getProperty("script");
		// With no script, the screenshot goes to -Dshot, or to target/play.png when that is unset.
		if (script == null)
		{
			g.until(5, 10, 1000);
			g.frames(15);
			report(g, "menu");
			File shot = new File(System.getProperty("shot", "target/play.png"));
			g.save(shot);
			System.out.println("screenshot " + shot);
		}
		else
			for (String line : Files.readAllLines(Paths.get(script)))
			{
				// '#' starts a comment, so a blank or comment-only line leaves w[0] empty and is
				// skipped.
				String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
				if (w[0].isEmpty()) continue;
				// "tap 200 308" gives a = 200 and b = 308; a missing b is -1, and shot keeps w[1]
				// as a file name instead of parsing it.
				int a = w.length > 1 && !w[0].equals("shot") ? Integer.parseInt(w[1]) : 0;
				int b = w.length > 2 ? Integer.parseInt(w[2]) : -1;
				switch (w[0])
				{
				// down, move, up, keydown and keyup each run one frame themselves; the other steps
				// are given no extra frame here.
				case "down": g.down(a, b); g.frames(1); break;
				case "move": g.move(a, b); g.frames(1); break;
				case "up": g.up(a, b); g.frames(1); break;
				case "tap": g.tap(a, b); break;
				case "keydown": g.key(KeyEvent.ACTION_DOWN, a); g.frames(1); break;
				case "keyup": g.key(KeyEvent.ACTION_UP, a); g.frames(1); break;
				case "key": g.press(a); break;
				case "wait": g.frames(a); break;
				// "mode a b" waits for that mode and state with a limit of 5000.
				case "mode": g.until(a, b, 5000); break;
				case "shot": g.save(new File(w[1])); break;
				default: throw new IllegalArgumentException("unknown step: " + line);
				}
				report(g, line.trim());
				// Once the game has quit, no further steps run, and stop is called only when it
				// has not quit.
				if (GameDriver.s_Exited) break;
			}
		if (GameDriver.s_Exited) System.out.println("the game quit (System.exit trapped)");
		else g.stop();
	}

	private static void report(GameDriver g, String step)
	{
		System.out.println("frame " + g.frame() + " mode " + C_GameData.g_GameMode + " state "
				+ C_GameData.g_GameState + " stage " + C_GameData.g_GameStage + " score "
				+ C_GameData.g_GameSocre + "  <- " + step);
	}
}
