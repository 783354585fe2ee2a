package com.solvivel.a28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void liteReachesMenu()
	{
		GameDriver g = GameDriver.start(LostTreasure_Lite.class);
		g.until(5, 10, 600);
		g.frames(15);
		assertEquals(5, C_GameData.g_GameMode);
		g.stop();
	}
}
