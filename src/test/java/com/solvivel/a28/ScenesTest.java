/*
 * Each test starts at the menu, taps one mode button in the column at x 200 (y 168, 203, 238, 273,
 * 308), waits for that mode's scene, makes one swap and checks that the scene reacted. The last
 * test goes through the submenu for a saved stage.
 */
package com.solvivel.a28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScenesTest extends FromMenu {
	@Test
	public void classicSwapScores()
	{
		g.tap(200, 168);
		g.until(7, 10, 600);
		g.swap("c_SceneClassic");
		g.frames(60);
		assertTrue("score " + C_GameData.g_GameSocre, C_GameData.g_GameSocre > 0);
	}

	@Test
	public void taskSwapMovesTask()
	{
		g.tap(200, 203);
		g.until(10, 10, 600);
		// The task targets sum to zero at the start, so any count that rises after the swap shows
		// the swap moved the task.
		assertEquals(0, sum((int[]) GameDriver.field(GameDriver.field(g.scene("c_SceneTask"), "c_jewelTask"), "JewelTask_Tar")));
		g.swap("c_SceneTask");
		g.frames(60);
		assertTrue(sum((int[]) GameDriver.field(GameDriver.field(g.scene("c_SceneTask"), "c_jewelTask"), "JewelTask_Tar")) > 0);
	}

	private static int sum(int[] a)
	{
		int n = 0;
		for (int v : a) n += v;
		return n;
	}

	@Test
	public void questionSwapScores()
	{
		g.tap(200, 238);
		g.until(15, 10, 600);
		g.swap("c_SceneQuestion");
		g.frames(60);
		assertTrue("score " + C_GameData.g_GameSocre, C_GameData.g_GameSocre > 0);
	}

	@Test
	public void specialSwapScores()
	{
		g.tap(200, 273);
		g.until(16, 10, 600);
		g.swap("c_SceneSpecial");
		g.frames(60);
		assertTrue("score " + C_GameData.g_GameSocre, C_GameData.g_GameSocre > 0);
	}

	@Test
	public void puzzlePlayedAndReset()
	{
		g.tap(200, 308);
		g.until(9, 10, 600);
		g.frames(10);
		// The jewel count is taken before the swap; the button at (160, 456) restores it to that
		// starting count.
		int start = g.jewels("c_ScenePuzzle");
		g.swap("c_ScenePuzzle");
		g.frames(60);
		assertTrue(g.jewels("c_ScenePuzzle") < start);
		g.tap(160, 456);
		g.frames(10);
		assertEquals(start, g.jewels("c_ScenePuzzle"));
	}

	@Test
	public void savedStageOffersNewContinueBack()
	{
		// A non-zero saved task stage brings up the NEW, CONTINUE, BACK choice, and CONTINUE
		// starts the game at that stage, 3.
		C_Save.g_TaskStage = 3;
		g.menu(203, 21);
		g.menu(295, 10);		// BACK: the top menu again
		g.menu(203, 21);
		g.tap(200, 260);		// CONTINUE
		g.until(10, 10, 600);
		assertEquals(3, C_GameData.g_GameStage);
	}
}
