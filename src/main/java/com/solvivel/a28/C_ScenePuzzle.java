/*
 * Runs one puzzle-mode session as a frame loop. Each frame clears the canvas, reads input, steps
 * every event object, then advances a state machine held in the shared C_GameData.g_GameState.
 * After that it handles queued messages, draws, and waits for the frame. Buttons and prompts act
 * only by posting messages that MsgLoop drains once per frame. Handlers switch state through
 * C_PUB.setGameState, so most of their effects show on the next pass. When the loop ends, the
 * reached stage is saved and a message picked from the last handled parameter routes to the next
 * scene.
 */
package com.solvivel.a28;

import android.view.KeyEvent;
import com.solvivel.a28.ui.C_GameBTN;
import com.solvivel.a28.ui.C_GameInfo;
import com.solvivel.a28.ui.C_Prompt;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;

public class C_ScenePuzzle {
	/****************************************
　　 建構子
　　****************************************/
	public C_ScenePuzzle(C_Lib clib) {
		// Only the engine library is stored here; every subsystem and pool is allocated later by
		// GameInit, so GameMain must run before any other method touches them.
		c_lib = clib;
	}

	/****************************************
	 主變數
	 ****************************************/
	private C_Lib c_lib = null;
	private C_Jewel c_jewel = null;
	private C_JewelSelBox c_jewelSelBox = null;
	private C_GameInfo c_GameInfo = null;
	private C_GameBTN c_GameBTN = null;
	private C_JewelEffect c_jewelEffect = null;
	private C_JewelMap c_jewelMap = null;
	private C_Prompt c_prompt = null;
	/****************************************
	 EVENT
	 ****************************************/
	private C_Jewel[] c_jewelEVT = null;
	/**
	 * InitEVTBuff sizes these pools at 72 jewels, 3 selection boxes, 10 effects, 6 buttons and 1
	 * prompt, and every loop in this class repeats those counts, so resizing a pool means changing
	 * each loop.
	 */
	private C_JewelEffect[] c_jewelEffectEVT = null;
	private C_JewelSelBox[] c_jewelSelBoxEVT = null;
	private C_GameBTN[] c_GameBTNEVT = null;
	private C_Prompt[] c_promptEVT = null;
	/****************************************
	 旗標
	 ****************************************/
	private boolean m_isRun;
	/**
	 * Once false, MsgLoop neither reads nor empties the queue, so later messages stay unhandled
	 * until the scene ends.
	 */
	private boolean m_isMsgRun;

	/****************************************
	 變數
	 ****************************************/
	private int m_StateExec;
	/**
	 * m_StateExec keeps the wParam of the last handled message and decides the exit route;
	 * m_Process is the step counter of STATE_PASS, reset to 0 by CHKGamePass.
	 */
	private int m_Process;

	/****************************************
　　主程式
　　****************************************/
	public void GameMain() {
		m_isRun = true;
		// GameInit leaves the state at STATE_INIT, so the first frame loads the background.
		GameInit();
		while (m_isRun) {
			ClearACT();
			ReadTouch();
			ExecEVENT();
			switch (C_GameData.g_GameState) {
			case C_ResList.STATE_INIT:
				c_lib.getGameCanvas().LoadText(R.drawable.scr_scenepuzzle, 0, 0);
				C_PUB.setGameState(C_ResList.STATE_FADEIN);
				break;
			case C_ResList.STATE_FADEIN:
				c_lib.ViewOpen(32);
				// The level prompt later yields a MSG_STATE carrying MSG_LEVEL, which MsgLoop
				// turns into STATE_MAKE.
				c_prompt.CreatePrompt(C_ResList.MSG_LEVEL, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
				C_PUB.setGameState(C_ResList.STATE_UI);
				break;
			case C_ResList.STATE_FADEOUT:
				// The state stays FADEOUT, frame after frame, until ViewDark reports the view
				// fully dark.
				if (c_lib.getGameCanvas().ViewDark(32)) {
					C_PUB.setGameState(C_ResList.STATE_EXIT);
				}
				break;
			case C_ResList.STATE_MAKE:
				// No break follows: STATE_MAKE clears all events and saves the stage, then falls
				// into STATE_RESET. The reset button enters STATE_RESET directly, which rebuilds
				// only the jewels and saves nothing.
				InitEVENT();
				C_Save.RecordPuzzleStage(C_GameData.g_GameStage);
			case C_ResList.STATE_RESET:
				// 重新產生本關珠子
				C_GameData.g_isJewelShake = false;
				C_GameData.g_CLRCount = 0;
				// Old jewels must be cleared before MakeJewel_Puzzle; otherwise stale valid jewels
				// would block the pass check.
				JewelEVTCLR();
				c_jewelMap.InitJewelMapBuf();
				c_jewel.MakeJewel_Puzzle(C_GameData.g_GameStage);
				C_PUB.setGameState(C_ResList.STATE_RUNNING);
				break;
			case C_ResList.STATE_RUNNING:
				// 遊戲進行中
				c_jewelMap.JewelMapMain();
				c_jewel.jewelTouchMain();
				// Runs after touch handling so a move that removes the last jewel is seen in the
				// same frame.
				CHKGamePass();
				break;
			case C_ResList.STATE_PAUSE:
				// 暫停畫面
				C_PUB.showPauseSCR(c_lib);
				break;
			case C_ResList.STATE_PASS:
				// 過關
				switch (m_Process) {
				case 0:
					add_Process();
					C_GameData.g_GameStage++;
					break;
				case 1:
					// 跳過 -16 的關卡, -15 表示全部完成
					while (true) {
						// The lookahead reads row g_GameStage + 1. Example: clearing stage 3 makes
						// the stage 4 in step 0, so row 5 is read. If row 5 starts with -16, the
						// stage becomes 5 and row 6 is read. A first value other than -16 or -15
						// shows the pass prompt.
						int Act = C_ResList.ScenePuzzleStageTBL[C_GameData.g_GameStage + 1][0];
						if (Act == -15) {
							c_prompt.CreatePrompt(C_ResList.MSG_VICTORY, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
							C_PUB.setGameState(C_ResList.STATE_COMPLETE);
							break;
						}
						if (Act != -16) {
							c_prompt.CreatePrompt(C_ResList.MSG_PASS, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
							break;
						}
						C_GameData.g_GameStage++;
					}

					// m_Process becomes 2, which matches no case, so the state idles until the
					// prompt's message arrives.
					add_Process();
					break;
				}
				break;
			case C_ResList.STATE_PAID:
				// 顯示付費畫面
				C_PUB.showPauseSCR(c_lib);
				// The pause screen is drawn with the purchase sprite over it; the state stays
				// until BTN_PAID or BTN_QUIT is handled.
				c_lib.getGameCanvas().WriteSprite(R.drawable.act_isbuy00, 160, 280, 7);
				break;
			case C_ResList.STATE_EXIT:
				m_isRun = false;
				break;
			}
			// Messages are handled after the state step, so state changes they make run on the
			// next frame; WaitBLK paces the loop.
			MsgLoop();
			c_GameInfo.showGameInfo();
			C_Media.MediaContrl();
			ShowEVENT();
			c_lib.WaitBLK();
			// 按鍵6送出暫停訊息
			if (c_lib.getInput().CHKUpKey(KeyEvent.KEYCODE_ENDCALL)) {
				// The message is posted after this frame's MsgLoop, so the pause happens next
				// frame.
				c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BTNEXEC, C_ResList.BTN_PAUSE);
			}

		}
		ExitEVENT();
		// Saving again on exit keeps the stage reached after a pass or skip, not only the one
		// saved at STATE_MAKE.
		C_Save.RecordPuzzleStage(C_GameData.g_GameStage);
		// BTN_BACK goes to puzzle selection; BTN_QUIT, BTN_MAINMENU and MSG_VICTORY go to the
		// menu. Any other last value sends nothing.
		switch (m_StateExec) {
		case C_ResList.BTN_BACK:
			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_PUZZLESEL, 0);
			break;
		case C_ResList.BTN_QUIT:
			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
			break;
		case C_ResList.BTN_MAINMENU:
			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
			break;
		case C_ResList.MSG_VICTORY:
			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
			break;
		}

	}

	/****************************************
　　宣告初始化
　　****************************************/
	private void GameInit() {

		// Message handling is re-enabled and the exit code cleared, since a quit in an earlier
		// session leaves both changed.
		m_isMsgRun = true;
		m_StateExec = 0;
		// 設定關卡
		C_GameData.g_GameStage = 0;
		// A continued game starts at the saved stage; otherwise it starts at stage 0.
		if (C_GameData.g_isContinue) {
			C_GameData.g_GameStage = C_Save.g_PuzzleStage;
		}
		// 配置記憶體
		c_jewelMap = new C_JewelMap(c_lib);
		c_jewel = new C_Jewel();
		c_jewelEffect = new C_JewelEffect();
		c_jewelSelBox = new C_JewelSelBox();
		c_GameInfo = new C_GameInfo(c_lib);
		c_GameBTN = new C_GameBTN(c_lib);
		c_prompt = new C_Prompt(c_lib);
		// 初始化EVENT BUFF
		InitEVTBuff();
		// 清除EVENT
		InitEVENT();
		// 初始化MapBuf
		c_jewelMap.InitJewelMapBuf();
		// 初始化MapOBJ
		c_jewelMap.InitJewelMapOBJ(c_jewelEVT, c_jewel, c_jewelSelBoxEVT, c_jewelSelBox, c_jewelEffect);
		// 初始化珠子OBJ
		c_jewel.InitJewelOBJ(c_lib, c_jewelMap, c_jewelEVT, c_jewelSelBox, c_jewelEffect);
		// 初始化珠子選取框OBJ
		c_jewelSelBox.InitJewelSelBoxOBJ(c_jewelMap, c_jewelEVT, c_jewelSelBoxEVT, c_jewelSelBox);
		// 初始化珠子特效OBJ
		c_jewelEffect.InitJewelEffectOBJ(c_jewelEVT, c_jewelEffectEVT);
		// 初始化遊戲資訊OBJ
		c_GameInfo.InitGameInfoOBJ(c_jewelMap);
		// 初始化遊戲按鈕OBJ
		c_GameBTN.InitGameBTNOBJ(c_GameBTNEVT);
		// 初始化提示OBJ
		c_prompt.InitPromptBTNOBJ(c_promptEVT);

		//製作暫停按鈕
		c_GameBTN.CreateGameBTN(C_ResList.BTN_RESETA, 160, 456);
		// These two take two of the six button slots while running; the pause menu swaps them for
		// four others.
		c_GameBTN.CreateGameBTN(C_ResList.BTN_PAUSE, C_ResList.BTN_PAUSE_X, C_ResList.BTN_PAUSE_Y);

		C_PUB.setGameState(C_ResList.STATE_INIT);
	}

	/****************************************
　　Message
　　****************************************/
	private void MsgLoop() {
		if (m_isMsgRun) {
			// The count is read once, and after the loop the whole queue is dropped, including
			// messages no case handles.
			int MSGCount = c_lib.getMessageMgr().GetMessageQueueLength();
			for (int i = 0; i < MSGCount; i++) {
				C_MSG Msg = c_lib.getMessageMgr().GetMessageQueue(i);
				switch (Msg.GetMsgMessage()) {
				case C_ResList.MSG_BTNEXEC:
					// Every button message overwrites m_StateExec, sound and music toggles
					// included, so the exit route follows the last one.
					m_StateExec = Msg.GetwParam();
					switch (m_StateExec) {
					case C_ResList.BTN_RESETA:
						// Reset is ignored outside STATE_RUNNING, so it cannot rebuild jewels
						// during pause or pass.
						if (C_GameData.g_GameState == C_ResList.STATE_RUNNING) {
							C_PUB.setGameState(C_ResList.STATE_RESET);
						}
						break;
					case C_ResList.BTN_PAUSE:
						// 進入暫停
						if (C_GameData.g_GameState == C_ResList.STATE_RUNNING) {
							// The running buttons are removed and the pause-menu buttons created
							// in their place; resume reverses this.
							ClearGameBTN(C_ResList.BTN_RESETA);
							ClearGameBTN(C_ResList.BTN_PAUSE);
							c_GameBTN.CreateGameBTN(C_ResList.BTN_RESUME, C_ResList.BTN_RESUME_X, C_ResList.BTN_RESUME_Y);
							c_GameBTN.CreateGameBTN(C_ResList.BTN_SOUND, C_ResList.BTN_SOUND_X, C_ResList.BTN_SOUND_Y);
							c_GameBTN.CreateGameBTN(C_ResList.BTN_MUSIC, C_ResList.BTN_MUSIC_X, C_ResList.BTN_MUSIC_Y);
							c_GameBTN.CreateGameBTN(C_ResList.BTN_QUIT, C_ResList.BTN_QUIT_X, C_ResList.BTN_QUIT_Y);
							C_PUB.setGameState(C_ResList.STATE_PAUSE);
						}
						break;
					case C_ResList.BTN_RESUME:
						// 繼續遊戲
						ClearGameBTN(C_ResList.BTN_RESUME);
						ClearGameBTN(C_ResList.BTN_SOUND);
						ClearGameBTN(C_ResList.BTN_MUSIC);
						ClearGameBTN(C_ResList.BTN_BANK);
						ClearGameBTN(C_ResList.BTN_QUIT);
						// Same buttons and positions as GameInit, so the running layout is
						// restored exactly.
						c_GameBTN.CreateGameBTN(C_ResList.BTN_RESETA, 160, 456);
						c_GameBTN.CreateGameBTN(C_ResList.BTN_PAUSE, C_ResList.BTN_PAUSE_X, C_ResList.BTN_PAUSE_Y);
						C_PUB.setGameState(C_ResList.STATE_RUNNING);
						break;
					case C_ResList.BTN_SOUND:
						C_PUB.setSoundStatus(c_lib);
						break;
					case C_ResList.BTN_MUSIC:
						C_PUB.setMusicStatus(c_lib);
						break;
					case C_ResList.BTN_QUIT:
						// Stopping message handling here freezes m_StateExec at BTN_QUIT for the
						// fade, which routes to the menu afterward.
						m_isMsgRun = false;
						ClearGameBTN(C_ResList.BTN_RESUME);
						ClearGameBTN(C_ResList.BTN_BACK);
						ClearGameBTN(C_ResList.BTN_QUIT);
						C_PUB.setGameState(C_ResList.STATE_FADEOUT);
						break;
					case C_ResList.BTN_PAID:
						C_PUB.Paid(c_lib);
						break;
					case C_ResList.BTN_MAINMENU:
						m_isMsgRun = false;
						C_PUB.setGameState(C_ResList.STATE_FADEOUT);
						break;
					}
					break;
				case C_ResList.MSG_STATE:
					m_StateExec = Msg.GetwParam();
					switch (m_StateExec) {
					case C_ResList.MSG_LEVEL:
						C_PUB.setGameState(C_ResList.STATE_MAKE);
						break;
					case C_ResList.MSG_VICTORY:
						C_PUB.setGameState(C_ResList.STATE_FADEOUT);
						break;
					case C_ResList.MSG_PASS:
						// g_GameStage was already advanced in STATE_PASS. Clearing stage 9 with no
						// skipped rows makes it 10, which opens the paid screen instead of
						// building a stage.
						if (C_GameData.g_GameStage >= 10) {
							C_PUB.setGameState(C_ResList.STATE_PAID);
							ClearGameBTN(C_ResList.BTN_RESETA);
							ClearGameBTN(C_ResList.BTN_PAUSE);
							c_GameBTN.CreateGameBTN(C_ResList.BTN_PAID, 160, 324);
							c_GameBTN.CreateGameBTN(C_ResList.BTN_QUIT, C_ResList.BTN_QUIT_X, C_ResList.BTN_QUIT_Y);
						} else {
							C_PUB.setGameState(C_ResList.STATE_MAKE);
						}
						break;
					}
					break;
				}
			}
			c_lib.getMessageMgr().RemoveAllMsgQueue();
		}
	}

	/****************************************
　　ReadTouch
　　****************************************/
	private void ReadTouch() {
		// Input is polled before any state logic, so this frame's touches and keys are current.
		c_lib.getInput().ReadTouch();
		c_lib.getInput().ReadKeyBoard();
		C_PUB.ReadTouchDown(c_lib);

		switch (C_GameData.g_GameState) {
		case C_ResList.STATE_RUNNING:
		case C_ResList.STATE_PAUSE:
			// 返回鍵切換暫停/繼續
			if (c_lib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)) {
				if (C_GameData.g_GameState == C_ResList.STATE_RUNNING) {
					c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BTNEXEC, C_ResList.BTN_PAUSE);
				} else {
					c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BTNEXEC, C_ResList.BTN_RESUME);
				}
				C_Media.PlaySound(C_Media.FIX_BTNSEL);
			}
			break;
		}

	}

	/****************************************
　　流程
　　****************************************/
	private void add_Process() {
		m_Process++;
	}

	/****************************************
　　檢查過關
　　****************************************/
	private void CHKGamePass() {
		// The stage counts as passed when none of the 72 jewels is Valid; with no pool it passes
		// at once.
		if (c_jewelEVT != null) {
			for (int i = 0; i < 72; i++) {
				if (c_jewelEVT[i].EVT.Valid) {
					return;
				}
			}
		}
		C_PUB.setGameState(C_ResList.STATE_PASS);
		// Resetting the step makes STATE_PASS start at step 0 each time a stage is cleared.
		m_Process = 0;
	}

	/****************************************
　　清除畫面
　　****************************************/
	private void ClearACT() {
		c_lib.getGameCanvas().ClearACT();
	}

	private void ClearGameBTN(int BTNType) {
		if (c_GameBTNEVT != null) {
			// Every slot of the matching type is cleared, duplicates included; an absent type
			// changes nothing.
			for (int i = 0; i < 6; i++) {
				if (c_GameBTNEVT[i].m_BTNType == BTNType) {
					c_GameBTNEVT[i].EVTCLR();
				}
			}
		}
	}

	/****************************************
　　初始化事件BUFF
　　****************************************/
	private void InitEVTBuff() {
		// Fresh objects are created on every GameInit, so nothing carries over between sessions.
		c_jewelEVT = new C_Jewel[72];
		for (int i = 0; i < 72; i++) {
			c_jewelEVT[i] = new C_Jewel();
		}
		c_jewelSelBoxEVT = new C_JewelSelBox[3];
		for (int i = 0; i < 3; i++) {
			c_jewelSelBoxEVT[i] = new C_JewelSelBox();
		}
		c_jewelEffectEVT = new C_JewelEffect[10];
		for (int i = 0; i < 10; i++) {
			c_jewelEffectEVT[i] = new C_JewelEffect();
		}
		c_GameBTNEVT = new C_GameBTN[6];
		for (int i = 0; i < 6; i++) {
			c_GameBTNEVT[i] = new C_GameBTN(c_lib);
		}
		c_promptEVT = new C_Prompt[1];
		for (int i = 0; i < 1; i++) {
			c_promptEVT[i] = new C_Prompt(c_lib);
		}
	}

	/****************************************
　　執行事件
　　****************************************/
	private void ExecEVENT() {
		ExecEVT();
		ExecRUN();
	}

	private void ExecEVT() {
		// Jewels and effects step only while running. Selection boxes, buttons and the prompt
		// always step, so menus and prompts respond in every state.
		if (c_jewelEVT != null && C_GameData.g_GameState == C_ResList.STATE_RUNNING) {
			for (int i = 0; i < 72; i++) {
				c_jewelEVT[i].ExecEVT(c_lib.getGameCanvas());
			}
		}
		if (c_jewelSelBoxEVT != null) {
			for (int i = 0; i < 3; i++) {
				c_jewelSelBoxEVT[i].ExecEVT(c_lib.getGameCanvas());
			}
		}
		if (c_jewelEffectEVT != null && C_GameData.g_GameState == C_ResList.STATE_RUNNING) {
			for (int i = 0; i < 10; i++) {
				c_jewelEffectEVT[i].ExecEVT(c_lib.getGameCanvas());
			}
		}
		if (c_GameBTNEVT != null) {
			for (int i = 0; i < 6; i++) {
				c_GameBTNEVT[i].ExecEVT(c_lib.getGameCanvas());
			}
		}
		if (c_promptEVT != null) {
			for (int i = 0; i < 1; i++) {
				c_promptEVT[i].ExecEVT(c_lib.getGameCanvas());
			}
		}
	}

	private void ExecRUN() {
		if (c_jewelEVT != null && C_GameData.g_GameState == C_ResList.STATE_RUNNING) {
			// 由最下列往上執行
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 8; j++) {
					if (!c_jewelMap.jewelMapIsFlag(8 - i - 1, j, C_JewelMap.JEWELNULL)) {
						int evtnum = c_jewelMap.getJewelMapIdx(8 - i - 1, j);
						c_jewelEVT[evtnum].ExecRUN(c_lib.getGameCanvas());
					}
				}
			}
		}
		if (C_GameData.g_GameState == C_ResList.STATE_RUNNING) {
			if (c_jewelSelBoxEVT != null) {
				for (int i = 0; i < 3; i++) {
					c_jewelSelBoxEVT[i].ExecRUN(c_lib.getGameCanvas());
				}
			}
			if (c_jewelEffectEVT != null) {
				for (int i = 0; i < 10; i++) {
					c_jewelEffectEVT[i].ExecRUN(c_lib.getGameCanvas());
				}
			}
		}
		if (c_GameBTNEVT != null) {
			for (int i = 0; i < 6; i++) {
				c_GameBTNEVT[i].ExecRUN(c_lib.getGameCanvas());
			}
		}
		if (c_promptEVT != null) {
			for (int i = 0; i < 1; i++) {
				c_promptEVT[i].ExecRUN(c_lib.getGameCanvas());
			}
		}
	}

	/****************************************
　　畫面顯示事件
　　****************************************/
	private void ShowEVENT() {
		// Draw order is jewels, selection boxes, effects, then buttons and prompt; jewels, boxes
		// and effects are drawn only while running.
		if (c_jewelEVT != null && C_GameData.g_GameState == C_ResList.STATE_RUNNING) {
			for (int i = 0; i < 72; i++) {
				c_jewelEVT[i].ShowEVENT(c_lib.getGameCanvas());
			}
		}
		if (C_GameData.g_GameState == C_ResList.STATE_RUNNING) {
			if (c_jewelSelBoxEVT != null) {
				for (int i = 0; i < 3; i++) {
					c_jewelSelBoxEVT[i].ShowEVENT(c_lib.getGameCanvas());
				}
			}
			if (c_jewelEffectEVT != null) {
				for (int i = 0; i < 10; i++) {
					c_jewelEffectEVT[i].ShowEVENT(c_lib.getGameCanvas());
				}
			}
		}
		if (c_GameBTNEVT != null) {
			for (int i = 0; i < 6; i++) {
				c_GameBTNEVT[i].ShowEVENT(c_lib.getGameCanvas());
			}
		}
		if (c_promptEVT != null) {
			for (int i = 0; i < 1; i++) {
				c_promptEVT[i].ShowEVENT(c_lib.getGameCanvas());
			}
		}
	}

	/****************************************
　　處理事件
　　****************************************/
	public void InitEVENT() {
		CLREVT();
	}

	public void ExitEVENT() {
		CLREVT();
	}

	public void CLREVT() {
		if (c_jewelEVT != null) {
			for (int i = 0; i < 72; i++) {
				c_jewelEVT[i].EVTCLR();
			}
		}
		if (c_jewelSelBoxEVT != null) {
			for (int i = 0; i < 3; i++) {
				c_jewelSelBoxEVT[i].EVTCLR();
			}
		}
		if (c_jewelEffectEVT != null) {
			for (int i = 0; i < 10; i++) {
				c_jewelEffectEVT[i].EVTCLR();
			}
		}
		// Buttons are cleared only in STATE_EXIT, so the InitEVENT call in STATE_MAKE keeps the
		// reset and pause buttons.
		if (C_GameData.g_GameState == C_ResList.STATE_EXIT) {
			if (c_GameBTNEVT != null) {
				for (int i = 0; i < 6; i++) {
					c_GameBTNEVT[i].EVTCLR();
				}
			}
		}
		// The prompt is cleared even in STATE_MAKE, which removes the level or pass prompt once
		// the stage is built.
		if (c_promptEVT != null) {
			for (int i = 0; i < 1; i++) {
				c_promptEVT[i].EVTCLR();
			}
		}
	}

	/****************************************
　　清除事件
　　****************************************/
	private void JewelEVTCLR() {
		// There is no null check here; callers run only after GameInit has filled the jewel pool.
		for (int i = 0; i < 72; i++) {
			c_jewelEVT[i].EVTCLR();
		}
	}
}
