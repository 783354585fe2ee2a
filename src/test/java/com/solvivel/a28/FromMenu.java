package com.solvivel.a28;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Tests that begin in the menu of the Lite start and stop its game thread afterwards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class FromMenu {
	GameDriver g;

	@Before
	public void menu()
	{
		g = GameDriver.start(LostTreasure_Lite.class);
		// Then 15 frames for the menu buttons to slide in.
		g.until(5, 10, 1000);
		g.frames(15);
	}

	@After
	public void stop()
	{
		// Skipped when the game thread already ended in the trapped exit.
		if (!GameDriver.s_Exited) g.stop();
	}
}
