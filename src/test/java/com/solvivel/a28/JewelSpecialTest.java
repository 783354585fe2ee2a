package com.solvivel.a28;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oms.GameEngine.C_Lib;

@RunWith(RobolectricTestRunner.class)
public class JewelSpecialTest {
	/** After a stone lands the stone counter blinks: hidden for two frames, then drawn again. */
	@Test
	public void stoneCounterBlinksAfterALanding() throws Exception
	{
		C_Lib lib = new C_Lib(RuntimeEnvironment.getApplication(), 3, 2048, 256);
		// The stage is a static shared by every test; it is pinned to 0 so this result does not
		// depend on which tests ran first.
		C_GameData.g_GameStage = 0;
		C_JewelSpecial special = new C_JewelSpecial(lib);
		special.InitSpecial();
		// ShowStoneSpecialNum is private, so it is reached through reflection.
		Method show = C_JewelSpecial.class.getDeclaredMethod("ShowStoneSpecialNum");
		show.setAccessible(true);
		special.setSpecailBlinkDelay();
		StringBuilder drawn = new StringBuilder();
		for (int i = 0; i < 4; i++)
		{
			// Each pass starts from an empty sprite list, so the probe sprite's index counts only
			// the sprites this one call drew.
			lib.ClearACT();
			show.invoke(special);
			// the next sprite's index is the number drawn
			drawn.append(lib.getGameCanvas().WriteSprite(R.drawable.act_num00, 0, 0, 0)).append(' ');
		}
		assertEquals("1 1 2 2 ", drawn.toString());
	}
}
