/*
 * Runs the blocking load screen, which shows the logo, registers each sound and loads the sprite
 * pack before the menu. Each loop pass clears sprites, performs one step of a state machine driven
 * by C_GameData.g_GameState, draws the loading indicator and waits for the next frame, so the
 * loading work is spread across frames.
 */
package com.solvivel.a28;

import oms.GameEngine.C_Lib;

public class C_LoadRes {

	private C_Lib c_lib = null;

	private boolean m_isRun;

	private int m_SoundIdx;

	public C_LoadRes(C_Lib clib) {

		c_lib = clib;

	}

	private void GameInit() {

		m_SoundIdx = 0;

	}

	public void GameMain() {

		m_isRun = true;
		C_GameData.g_GameState = C_ResList.STATE_INIT;

		while (m_isRun) {

			// process
			ClearACT();
			switch (C_GameData.g_GameState) {
			case C_ResList.STATE_INIT:
				GameInit();
				C_GameData.g_GameState = C_ResList.STATE_VIEW;
				break;
			case C_ResList.STATE_VIEW:
				c_lib.getGameCanvas().LoadText(R.drawable.scr_logo, 0, 0);
				c_lib.ViewOpen(32);
				C_PUB.setGameState(C_ResList.STATE_LOADSOUND);
				break;
			case C_ResList.STATE_LOADSOUND:
				// Only one sound is registered per frame, so the dots keep animating while sounds
				// load.
				if (m_SoundIdx < C_Media.FIX_MAX) {
					c_lib.getMediaManager().addSound(
							C_Media.SoundResIDTBL[m_SoundIdx]);
					m_SoundIdx++;
				}else{
					C_PUB.setGameState(C_ResList.STATE_LOADACT);
				}
				break;
			case C_ResList.STATE_LOADACT:
				// Retried every frame until LoadACT reports completion.
				if ( c_lib.getGameCanvas().LoadACT(0, R.raw.opeapp)) {
					C_PUB.setGameState(C_ResList.STATE_EXIT);
				}
				break;
			case C_ResList.STATE_EXIT:
				c_lib.ViewDark(32);
				C_GameData.g_isLoadRes = false;
				m_isRun = false;
				break;
			}
			// render
			showLoading();

			// next 
			c_lib.WaitBLK();

		}

	}

	private void showLoading() {
		
		c_lib.getGameCanvas().WriteSprite(
				R.drawable.act_loading00,
				232,
				446,
				3);

		// the dots are drawn cumulatively by falling through
		int FRM = (c_lib.nVBLCount / 4) % 3;
		switch (FRM) {
		case 2:
			c_lib.getGameCanvas().WriteSprite(
					R.drawable.act_loading01,
					296,
					446,
					3);
		case 1:
			c_lib.getGameCanvas().WriteSprite(
					R.drawable.act_loading01,
					287,
					446,
					3);
		case 0:
			c_lib.getGameCanvas().WriteSprite(
					R.drawable.act_loading01,
					278,
					446,
					3);
			break;
		}
	}

	public void ClearACT() {
		c_lib.getGameCanvas().ClearACT();
	}

}
