/*
 * Runs the stage-select screen as a blocking frame loop. Each frame, GameMain steps a state
 * machine (init, fade-in, running, buy prompt, exit), then runs the button event objects, handles
 * queued messages and draws. GameInit lays out 69 stage buttons, 12 per 320-pixel screen. In the
 * running state, touch-scroll data becomes a horizontal pull that shifts every button and snaps
 * the view to whole screens. Button presses arrive as messages; MsgLoop picks the exit or buy
 * state, and after the loop GameMain sends either a menu message or a puzzle message carrying the
 * chosen stage.
 */
package com.solvivel.a28;

import android.view.KeyEvent;
import com.solvivel.a28.ui.C_GameBTN;
import com.solvivel.a28.ui.C_PuzzleSelBTN;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;

public class C_ScenePuzzleSel {

	// 物件宣告
	private C_Lib c_lib = null;

	private C_PuzzleSelBTN c_PuzzleSelBTN = null; // 關卡選擇按鈕
	private C_TouchScroll c_touchScrolll = null;
	private C_GameBTN c_GameBTN = null;

	private C_GameBTN[] c_GameBTNEVT = null;
	private C_PuzzleSelBTN[] c_PuzzleSelBTNEVT = null; // 關卡選擇按鈕

	// 參數宣告

	private final static int _X = 70; // 關卡選擇按鈕座標
	private final static int _Y = 135;
	private final static int S_X = 90; // 關卡選擇按鈕間距
	private final static int S_Y = 78;
	private final static int SCORELLSPEED_MIN = 30; // 捲動速度下限與上限
	private final static int SCORELLSPEED_MAX = 50;

	/**
	 * Holds the button code from the last MSG_BTNEXEC, or the MSG_BTNPUZZLE message id itself when
	 * a stage is picked.
	 */
	private int m_BTNType;

	/**
	 * Pull for the current frame in pixels; positive values move every stage button left.
	 */
	private int m_Pull_x;
	private int m_Screen_Sum;
	/**
	 * Total pull applied so far; its remainder modulo 320 is how far the view sits past a screen
	 * boundary.
	 */
	private int m_XVal_x;
	private int m_StageSel;

	private boolean m_isRun;

	public C_ScenePuzzleSel(C_Lib lib) {
		c_lib = lib;
		C_GameData.g_GameState = C_ResList.STATE_INIT;
	}

	// 初始化
	private void GameInit() {

		int Count = 0;
		int x_cnt = _X, y_cnt = _Y;

		m_XVal_x = 0;

		C_GameData.g_PreBTNSel = 0;

		// Six screens of 12 hold the 69 buttons; this count also sets the wrap width in
		// SetPuzzleSelBTNMove.
		m_Screen_Sum = 6;

		// 物件產生
		c_PuzzleSelBTN = new C_PuzzleSelBTN(c_lib);
		c_touchScrolll = new C_TouchScroll(c_lib);
		c_GameBTN = new C_GameBTN(c_lib);

		// 物件產生
		c_PuzzleSelBTNEVT = new C_PuzzleSelBTN[70 - 1];
		for (Count = 0; Count < 70 - 1; Count++)
			c_PuzzleSelBTNEVT[Count] = new C_PuzzleSelBTN(c_lib);
		c_GameBTNEVT = new C_GameBTN[6];
		for (Count = 0; Count < 6; Count++)
			c_GameBTNEVT[Count] = new C_GameBTN(c_lib);

		c_PuzzleSelBTN.InitPuzzleSelBTNOBJ(c_PuzzleSelBTNEVT, c_touchScrolll);

		c_GameBTN.InitGameBTNOBJ(c_GameBTNEVT);

		// Buttons fill columns of 4 rows, 78 pixels apart, with 3 columns 90 pixels apart per
		// screen; button 12 starts the second screen at x = 1 * 320 + 70 = 390, replacing the
		// column step to 340.
		Count = 0;
		while (Count != (70 - 1)) {
			// 產生按鈕
			c_PuzzleSelBTN.CreatePuzzleSelBTN(35, x_cnt, y_cnt);

			Count++;

			y_cnt += S_Y;

			if (Count % 4 == 0) // 換行
			{
				x_cnt += S_X;
				y_cnt = 135;
			}
			if (Count % 12 == 0) // 換屏
			{
				x_cnt = Count / 12 * 320 + 70;
			}
		}
	}

	// 主程式
	public void GameMain() {

		m_isRun = true;

		C_GameData.g_GameState = C_ResList.STATE_INIT;

		while (m_isRun) {

			ClearACT();

			ReadTouch();

			switch (C_GameData.g_GameState) {

			// ----------------------------------
			// 初始化
			// ----------------------------------
			case C_ResList.STATE_INIT:

				// The background is loaded before GameInit builds the buttons, and the next frame
				// fades the view in.
				c_lib.getGameCanvas().LoadText(R.drawable.scr_scene00, 0, 0);

				GameInit();

				C_GameData.g_GameState = C_ResList.STATE_FADEIN;

				break;

			// ----------------------------------
			// 遊戲進行
			// ----------------------------------
			case C_ResList.STATE_RUNNING:

				c_touchScrolll.touchScrollMain();

				PuzzleSelBTNMoveCtrl();

				SetPuzzleSelBTNMove();

				break;

			case C_ResList.STATE_EXIT:

				m_isRun = false;

				ExitEVENT();

				break;

			case C_ResList.STATE_FADEIN:

				c_lib.ViewOpen(32);

				C_GameData.g_GameState = C_ResList.STATE_RUNNING;

				break;

			// 顯示購買詢問畫面
			case C_ResList.STATE_PAID:

				c_lib.getGameCanvas().WriteSprite(R.drawable.act_isbuy00, 160,
						280, 7);

				break;

			default:

				break;

			}

			// These steps run every frame whatever the state, after the state step has set this
			// frame's pull.
			ExecEVENT();

			MsgLoop();

			ShowEVENT();

			c_lib.WaitBLK();

		}

		c_lib.ViewDark(32);

		// A stage pick leaves the message id in m_BTNType, so it falls to the default branch and
		// sends MSG_PUZZLE with the stage.
		switch (m_BTNType) {

		case C_ResList.BTN_RETURN:
		case C_ResList.BTN_MAINMENU:
			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
			break;

		default:

			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_PUZZLE, m_StageSel);

			break;
		}
	}

	// 訊息迴圈
	private void MsgLoop() {

		C_MSG Msg;
		int MSGCount = c_lib.getMessageMgr().GetMessageQueueLength();

		for (int i = 0; i < MSGCount; i++) {

			Msg = c_lib.getMessageMgr().GetMessageQueue(i);

			switch (Msg.GetMsgMessage()) {

			case C_ResList.MSG_BTNEXEC:

				m_BTNType = Msg.GetwParam();

				switch (m_BTNType) {

				case C_ResList.BTN_RETURN:
					C_PUB.setGameState(C_ResList.STATE_EXIT);
					break;
				case C_ResList.BTN_PAID:
					C_PUB.Paid(c_lib);
					break;
				case C_ResList.BTN_MAINMENU:
					// Remapped so the exit switch after the loop sends MSG_MENU.
					m_BTNType = C_ResList.BTN_RETURN;
					C_PUB.setGameState(C_ResList.STATE_EXIT);
					break;
				}

				break;

			case C_ResList.MSG_BTNPUZZLE: {
				m_BTNType = Msg.GetMsgMessage();

				m_StageSel = Msg.GetwParam();

				// Stages below 10 open directly. Any other stage shows the buy prompt with buy and
				// main-menu buttons; the stage buttons then stop running and drawing because the
				// state leaves STATE_RUNNING.
				if (m_StageSel < 10) {
					C_PUB.setGameState(C_ResList.STATE_EXIT);
					break;
				}

				C_PUB.setGameState(C_ResList.STATE_PAID);
				c_GameBTN
						.CreateGameBTN(C_ResList.BTN_PAID,
								110, 320);
				c_GameBTN.CreateGameBTN(C_ResList.BTN_MAINMENU, 210, 320);
			}

				break;

			}

		}

		// Each message is handled once and then dropped, so none carries over to the next frame.
		c_lib.getMessageMgr().RemoveAllMsgQueue();

	}

	// 讀取鍵盤
	private void ReadTouch() {

		// 讀取鍵盤
		c_lib.getInput().ReadTouch();

		c_lib.getInput().ReadKeyBoard();

		C_PUB.ReadTouchDown(c_lib);

		// The back key posts the same BTN_RETURN message as the on-screen button, and MsgLoop
		// handles it later in this frame.
		if (c_lib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)) {// 按下倒退鍵

			C_Media.PlaySound(C_Media.FIX_BTNSEL);

			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BTNEXEC, C_ResList.BTN_RETURN);

		}

	}

	// 清除動作
	private void ClearACT() {
		c_lib.getGameCanvas().ClearACT();
	}

	// 設定關卡選擇按鈕的移動
	private void SetPuzzleSelBTNMove() {

		// Does nothing while the view rests on a screen boundary and the drag is at most 15
		// pixels.
		if (m_XVal_x % 320 == 0 && Math.abs(c_touchScrolll.m_ScrollLength_X) <= 15) {
			return;
		}

		// Wrap width in 16.16 fixed point: 6 * 320 = 1920 pixels.
		int XVal = (m_Screen_Sum - 0) * 320 << 16;

		for (int i = 0; i < 70 - 1; i++) {

			c_PuzzleSelBTNEVT[i].EVT.XVal -= m_Pull_x << 16;

			// 20 << 20 equals 320 << 16, so a button past 1600 pixels jumps back 1920. Below
			// -(1920 - 640) = -1280 it jumps forward, which makes the six screens a loop.
			if (c_PuzzleSelBTNEVT[i].EVT.XVal > XVal - (20 << 20)) {

				c_PuzzleSelBTNEVT[i].EVT.XVal -= XVal;

			}

			if (c_PuzzleSelBTNEVT[i].EVT.XVal < -(XVal - (40 << 20))) {

				c_PuzzleSelBTNEVT[i].EVT.XVal += XVal;

			}

		}

		m_XVal_x += m_Pull_x;

	}

	// 關卡選擇按鈕移動控制
	private void PuzzleSelBTNMoveCtrl() {

		// While touching, the scroller's drag is used as is; the snapping below only runs after
		// release.
		m_Pull_x = c_touchScrolll.m_Pull_X;

		c_touchScrolll.setScrollPowerInvalid(false);

		// 沒有按下按鈕 - 自動對齊到整屏
		if (!c_touchScrolll.m_isTouchDown) {

			int Length;
			if (m_XVal_x >= 0) {

				Length = m_XVal_x % 320;

			} else {

				// A negative total gives a negative remainder; adding 320 maps, for example, -100
				// to 220.
				Length = m_XVal_x % 320 + 320;

			}

			if (c_touchScrolll.m_ScrollPower_X != 0) {

				// A fling moves at half the scroll power, clamped to 30..50 pixels per frame. With
				// Length 300 and a pull of 40, forward motion is cut to 20 so it stops on the
				// boundary, and the power is zeroed.
				m_Pull_x = Math.abs(c_touchScrolll.m_ScrollPower_X >> 1);

				if (m_Pull_x < SCORELLSPEED_MIN) {

					m_Pull_x = SCORELLSPEED_MIN;

				}

				if (m_Pull_x > SCORELLSPEED_MAX) {

					m_Pull_x = SCORELLSPEED_MAX;

				}

				if (c_touchScrolll.m_ScrollPower_X > 0) {

					if (m_Pull_x + Length >= 320) {

						m_Pull_x = 320 - Length;

						c_touchScrolll.m_ScrollPower_X = 0;

					}

					c_touchScrolll.ScrollPower_sub();

				} else {

					// Moving backward, the pull is limited to Length so it stops at the start of
					// the current screen.
					if (Length <= m_Pull_x) {

						m_Pull_x = -Length;

						c_touchScrolll.m_ScrollPower_X = 0;

					} else {

						m_Pull_x = -m_Pull_x;

					}

					c_touchScrolll.ScrollPower_add();
				}
			} else {// 沒有速度

				if (Length != 0) {

					// With no fling, a view past the 160 half-screen mark steps 30 pixels toward
					// the next screen, otherwise 30 back. The last step is shortened to land
					// exactly: Length 300 moves +20.
					if (Length > 160) {

						if (Length + SCORELLSPEED_MIN < 320) {

							m_Pull_x = SCORELLSPEED_MIN;

						} else {

							m_Pull_x = 320 - Length;

						}

					} else if (Length <= 160) {

						if (Length - SCORELLSPEED_MIN < 0) {

							m_Pull_x = -Length;

						} else {

							m_Pull_x = -SCORELLSPEED_MIN;

						}

					}

				}
			}
		}

	}

	// 執行事件
	private void ExecEVENT() {

		// 執行現場

		ExecEVT();

		// 螢幕觸碰

		EVTTouch();

		// 執行移動

		ExecRUN();
	}

	/**
	 * Empty touch step kept in the per-frame order.
	 */
	private void EVTTouch() {
	}

	// 執行現場
	private void ExecEVT() {

		// 對關卡選擇按鈕設定的事件現場進行設定
		if (c_PuzzleSelBTNEVT != null) {
			// Stage buttons are run and drawn only in STATE_RUNNING, so they freeze and hide under
			// the buy prompt; game buttons always run.
			if (C_GameData.g_GameState == C_ResList.STATE_RUNNING) {
				for (int i = 0; i < 70 - 1; i++) {
					c_PuzzleSelBTNEVT[i].ExecEVT(c_lib.getGameCanvas());
				}
			}

		}

		if (c_GameBTNEVT != null) {

			for (int i = 0; i < 6; i++) {
				c_GameBTNEVT[i].ExecEVT(c_lib.getGameCanvas());
			}

		}

	}

	// 執行移動
	private void ExecRUN() {

		// 對關卡選擇按鈕執行移動
		if (c_PuzzleSelBTNEVT != null) {

			if (C_GameData.g_GameState == C_ResList.STATE_RUNNING) {

				for (int i = 0; i < 70 - 1; i++) {
					c_PuzzleSelBTNEVT[i].ExecRUN(c_lib.getGameCanvas());
				}

			}

		}

		if (c_GameBTNEVT != null) {

			for (int i = 0; i < 6; i++) {
				c_GameBTNEVT[i].ExecRUN(c_lib.getGameCanvas());
			}

		}

	}

	// 顯示效果
	private void ShowEVENT() {

		// 對關卡選擇按鈕設定的事件現場進行繪圖
		if (c_PuzzleSelBTNEVT != null) {
			if (C_GameData.g_GameState == C_ResList.STATE_RUNNING) {
				for (int i = 0; i < 70 - 1; i++) {
					c_PuzzleSelBTNEVT[i].ShowEVENT(c_lib.getGameCanvas());
				}
			}

		}

		if (c_GameBTNEVT != null) {

			for (int i = 0; i < 6; i++) {
				c_GameBTNEVT[i].ShowEVENT(c_lib.getGameCanvas());
			}

		}

	}

	// 結束事件現場
	public void ExitEVENT() {

		// 對關卡選擇按鈕設定事件
		if (c_PuzzleSelBTNEVT != null) {
			// Clears every event object in both pools; the null checks cover a call made before
			// GameInit has created them.
			for (int i = 0; i < 70 - 1; i++) {
				c_PuzzleSelBTNEVT[i].EVTCLR();
			}
		}

		if (c_GameBTNEVT != null) {
			for (int i = 0; i < 6; i++) {
				c_GameBTNEVT[i].EVTCLR();
			}
		}

	}

}
