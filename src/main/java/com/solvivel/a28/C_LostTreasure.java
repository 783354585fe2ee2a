/*
 * Top-level game driver. The constructor builds every scene and resets the shared C_GameData
 * settings, and GameMain then loops until exit, handing each pass to the scene for the current
 * g_GameMode. Startup runs through init, logo and resource loading before reaching the menu. After
 * that, scenes change modes by posting messages, which MsgLoop turns into a new mode once per
 * pass. The Android touch and key handlers only forward input into the engine, which GameMain
 * reads at the top of each pass.
 */
package com.solvivel.a28;

import android.view.KeyEvent;
import android.view.MotionEvent;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;

public class C_LostTreasure {
	
	private C_Lib c_lib = null;
	
	private C_LoadRes 	c_LoadRes = null;
	private C_SceneMenu c_GameMenu = null;
	private C_SceneClassic c_SceneClassic = null;
	private C_ScenePuzzle c_ScenePuzzle = null;

	private C_ScenePuzzleSel c_ScenePuzzleSel =null;
	
	private C_SceneQuestion c_SceneQuestion  =null;
	private C_SceneSpecial  c_SceneSpecial  =null;
	private C_SceneTask c_SceneTask = null;
	private C_SceneBank c_SceneBank = null;
	private C_Save c_Save = null;
	private C_Media c_Media = null;
	
	private boolean m_isRun = true;
	
	public C_LostTreasure(C_Lib clib)
	{
		this.c_lib = clib;
		
		c_LoadRes = new C_LoadRes(c_lib);
		c_GameMenu = new C_SceneMenu(c_lib);
		c_SceneClassic = new C_SceneClassic(c_lib);
		c_ScenePuzzle = new C_ScenePuzzle(c_lib);
		c_ScenePuzzleSel = new C_ScenePuzzleSel(c_lib);
		c_SceneQuestion = new C_SceneQuestion(c_lib);
		c_SceneSpecial = new C_SceneSpecial(c_lib);
		c_SceneTask = new C_SceneTask(c_lib);
		c_SceneBank = new C_SceneBank(c_lib);
		c_Save = new C_Save(c_lib);
		c_Media = new C_Media(clib);
		
		C_GameData.g_isLoadRes = false;
		
		C_GameData.g_SoundStatus = true;
		C_GameData.g_MusicStatus = true;
		C_GameData.g_isContinue = false;
		C_GameData.g_isGameFree = false;
		C_GameData.g_GameState = 0;
		C_GameData.g_GameStage = 0;
		C_GameData.g_GameSocre = 0;
		C_GameData.g_PriseSocre = 0;
		C_GameData.g_CLRCount = 0;
		// Starting in MODE_INIT makes the first GameMain pass load saved data, set up the sprite
		// pack and register the first sound.
		C_GameData.g_GameMode = C_ResList.MODE_INIT;
		C_GameData.g_PreGameMode = C_ResList.MODE_MENU;
	}

	private void gameInitAgain()
	{
		C_GameData.g_GameMode = C_ResList.MODE_MENU;
	}
	
	public void GameMain() {

		m_isRun = true;
		
		while (m_isRun) {

			c_lib.getInput().ReadTouch();
			switch (C_GameData.g_GameMode) {
			case C_ResList.MODE_INIT:
				c_Save.LoadData();
				c_lib.getGameCanvas().InitACT(1, R.raw.opeapp);
				c_lib.getMediaManager().addSound(C_Media.SoundResIDTBL[0]);
				// The init step runs once, because it moves straight on to MODE_LOGO.
				C_PUB.setGameMode(C_ResList.MODE_LOGO);
				break;
			case C_ResList.MODE_LOGO:
				new C_CompanyLogo(c_lib).MainLoop();
				C_PUB.setGameMode(C_ResList.MODE_LOADRES);
				break;

			case C_ResList.MODE_LOADRES:
				c_LoadRes.GameMain();
				C_PUB.setGameMode(C_ResList.MODE_INITAGAIN);
				break;
			case C_ResList.MODE_INITAGAIN:
				gameInitAgain();
				break;
			case C_ResList.MODE_MENU:
				c_GameMenu.GameMain();
				// In these modes progress is saved after the scene's GameMain returns;
				// MODE_ENDLESS, MODE_PUZZLESEL and MODE_BANK skip the save.
				c_Save.UpdataData();
				break;
			case C_ResList.MODE_ENDLESS:
				c_SceneClassic.GameMain();
				break;
			case C_ResList.MODE_CLASSIC:
				c_SceneClassic.GameMain();
				c_Save.UpdataData();
				break;
			case C_ResList.MODE_PUZZLESEL:
				c_ScenePuzzleSel.GameMain();
				break;
			case C_ResList.MODE_PUZZLE:
				c_ScenePuzzle.GameMain();
				c_Save.UpdataData();
				break;
			case C_ResList.MODE_TASK:
				c_SceneTask.GameMain();
				c_Save.UpdataData();
				break;
			case C_ResList.MODE_BANK:
				c_SceneBank.GameMain();
				break;
			case C_ResList.MODE_QUESTION:
				c_SceneQuestion.GameMain();
				c_Save.UpdataData();
				break;
			case C_ResList.MODE_SPECIAL:
				c_SceneSpecial.GameMain();
				c_Save.UpdataData();
				break;
			case C_ResList.MODE_EXIT:
				m_isRun = false;
				C_Media.StopAllSound();
				break;
			}
			MsgLoop();
			c_lib.WaitBLK();
		}
	}
	
	/**
	 * Reads the queue length once, handles each message in order and then empties the queue. When
	 * several mode messages arrive in one pass the last one wins, and any message not listed here
	 * is dropped.
	 */
	private void MsgLoop() {

		int MSGCount = c_lib.getMessageMgr().GetMessageQueueLength();

		for (int i = 0; i < MSGCount; i++) {
			C_MSG Msg = c_lib.getMessageMgr().GetMessageQueue(i);
			switch (Msg.GetMsgMessage()) {
			case C_ResList.MSG_MENU:
				C_PUB.setGameMode(C_ResList.MODE_MENU);
				break;
			case C_ResList.MSG_ENDLESS:
				C_PUB.setGameMode(C_ResList.MODE_ENDLESS);
				break;
			case C_ResList.MSG_CLASSIC:
				C_PUB.setGameMode(C_ResList.MODE_CLASSIC);
				break;
			case C_ResList.MSG_PUZZLESEL:
				C_PUB.setGameMode(C_ResList.MODE_PUZZLESEL);
				break;
			case C_ResList.MSG_PUZZLE:
				// The puzzle stage number comes from the message's wParam and is stored before the
				// mode changes.
				C_GameData.g_GameStage = Msg.GetwParam();
				C_PUB.setGameMode(C_ResList.MODE_PUZZLE);
				break;
			case C_ResList.MSG_TASK:
				C_PUB.setGameMode(C_ResList.MODE_TASK);
				break;
			case C_ResList.MSG_HELP:
				C_PUB.setGameMode(C_ResList.MODE_HELP);
				break;
			case C_ResList.MSG_OPTION:
				C_PUB.setGameMode(C_ResList.MODE_OPTION);
				break;
			case C_ResList.MSG_BANK:
				// The mode being left is kept in g_PreGameMode before the switch to the bank.
				C_GameData.g_PreGameMode = C_GameData.g_GameMode;
				C_PUB.setGameMode(C_ResList.MODE_BANK);
				break;
			case C_ResList.MSG_PICTURE:
				C_PUB.setGameMode(C_ResList.MODE_PICTURE);
				break;
			case C_ResList.MSG_EXIT:
				C_PUB.setGameMode(C_ResList.MODE_EXIT);
				break;
			case C_ResList.MSG_QUESTION:
				C_PUB.setGameMode(C_ResList.MODE_QUESTION);
				break;
			case C_ResList.MSG_SPECAIL:
				C_PUB.setGameMode(C_ResList.MODE_SPECIAL);
				break;
			}
		}

		c_lib.getMessageMgr().RemoveAllMsgQueue();

	}
	
	/**
	 * Releases all loaded sprite data and fades the view to dark.
	 */
	public void freeResouce(){

		c_lib.getGameCanvas().FreeAllACT();
		c_lib.getGameCanvas().ViewDark(16);
	}
	
	/**
	 * 处理触屏事件
	 * 
	 * @param evt  触屏事件对象
	 */
	public boolean onTouchEvent(MotionEvent evt, int X, int Y)
	{
		// Only down, up and move actions reach the input object; other actions are ignored but
		// still reported as handled.
		switch (evt.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			c_lib.getInput().SetTouchDown(X,Y);
			break;
		case MotionEvent.ACTION_UP:
			c_lib.getInput().SetTouchUp(X,Y);
			break;
		case MotionEvent.ACTION_MOVE:
			c_lib.getInput().SetTouchMove(X,Y);
			break;
		}
		return true;
	}
	/**
	 * 处理按键按下事件
	 * 
	 * @param keyCode
	 *            所按下的键盘编码
	 */
	public boolean onKeyDown(int keyCode){
		// Returning false leaves the key to the system. Volume up passes 0 and volume down passes
		// 1 to SetSystemVolume, and every other key goes to the engine input.
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_MENU:         //菜单键
			return false;
		case KeyEvent.KEYCODE_VOLUME_UP:			//按下的是音量的部分
			c_lib.getMediaManager().SetSystemVolume(0);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:			//按下的是音量的部分
			c_lib.getMediaManager().SetSystemVolume(1);
			return true;
		default:
			c_lib.getInput().onKeyDown(keyCode);
			return true;
		}
	}
	
	/**
	 * 处理弹起事件
	 * 
	 * @param keyCode
	 */
	public boolean onKeyUp(int keyCode) {

		// Volume keys are acted on at key down only, so their release is left to the system along
		// with the system keys.
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_MENU:			 //菜单键
		case KeyEvent.KEYCODE_VOLUME_DOWN:			//按下的是音量的部分
		case KeyEvent.KEYCODE_VOLUME_UP:			//按下的是音量的部分
			return false;
		default:
			c_lib.getInput().onKeyUp(keyCode);
			return true;
		}
	}
	
}
