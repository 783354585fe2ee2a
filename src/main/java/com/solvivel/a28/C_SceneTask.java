/*
 * Runs the task-mode play scene as one blocking frame loop. GameMain first calls GameInit, which
 * builds the helpers and allocates fixed-size event pools and hands them to those helpers. Each
 * frame then clears the frame, reads input, runs the pools and acts on the global state in
 * C_GameData.g_GameState. After that it drains the message queue, updates the time bar, info
 * panel, task and media, draws, and waits for the frame. Stage, score and state live in C_GameData
 * globals, and m_Process counts sub-steps inside the NOCLR, PASS and FAIL states. When the loop
 * stops, the pools are cleared, the score is saved and one message is sent, chosen by m_StateExec.
 */
package com.solvivel.a28;

import android.view.KeyEvent;

import com.solvivel.a28.ui.C_Blink;
import com.solvivel.a28.ui.C_GameBTN;
import com.solvivel.a28.ui.C_GameInfo;
import com.solvivel.a28.ui.C_GameScore;
import com.solvivel.a28.ui.C_HintBTN;
import com.solvivel.a28.ui.C_Prompt;
import com.solvivel.a28.ui.C_TimeBar;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;

public class C_SceneTask
{
	/**
	 * Sub-step counter for the NOCLR, PASS and FAIL states. Messages that enter those states reset
	 * it to 0, and add_Process moves it forward. Once a state's last step is done it stays there
	 * until the next reset.
	 */
	private int 			m_Process;
	/**
	 * Loop flag set by GameMain; only the STATE_EXIT case clears it.
	 */
	private boolean 		m_isRun;
	/**
	 * Holds the wParam of the last MSG_BTNEXEC or MSG_STATE message handled. After the loop, its
	 * final value decides which message leaves the scene.
	 */
	private int 			m_StateExec;
	private C_Lib 			c_lib 					= null;
	private C_JewelMap 		c_jewelMap 				= null; 
	private C_Jewel 		c_jewel 				= null; 
	private C_JewelEffect 	c_jewelEffect 			= null; 
	private C_JewelSelBox 	c_jewelSelBox 			= null; 
	private C_TimeBar 		c_timeBar 				= null; 
	private C_HintBTN 		c_hintBTN 				= null; 
	private C_GameInfo 		c_gameInfo 				= null; 
	private C_JewelTask 	c_jewelTask 			= null; 
	private C_GameBTN 		c_GameBTN 				= null; 
	private C_Prompt 		c_prompt 				= null; 
	private C_GameScore 	c_gameScore 			= null; 
	private C_Blink 		c_blink 				= null; 
	/**
	 * Pools are allocated once in InitEVTBuff. Every loop in this class hard-codes the same counts
	 * (72, 10, 3, 3, 6, 1, 16, 15), so a pool size must change in all of those places together.
	 */
	private C_Jewel[] 		c_jewelEVT 				= null;
	private C_JewelEffect[] c_jewelEffectEVT 		= null;
	private C_JewelSelBox[] c_jewelSelBoxEVT 		= null;
	private C_HintBTN[] 	c_hintBTNEVT 			= null;
	private C_GameBTN[] 	c_GameBTNEVT 			= null;
	private C_Prompt[] 		c_promptEVT 			= null;
	private C_GameScore[] 	c_gameScoreEVT 			= null;
	private C_Blink[] 		c_blinkEVT 				= null;
	/**
	 * Counts MSG_JEWELCLR messages in one MsgLoop pass. MsgLoop runs after the state switch, so
	 * the count from frame N reaches setTimeBar_RewAndPun in frame N+1's RUNNING case, before
	 * MsgLoop resets it.
	 */
	private int				m_JewelEffectNum 		= 0;
	
	/**
	 * Only keeps the engine handle; nothing else exists until GameInit runs.
	 */
	public C_SceneTask (C_Lib clib)
	{
		c_lib 					= clib;	
	}
	
	/**
	 * Resets stage and scores, loads the saved stage and score when continuing, creates every
	 * helper and pool, and wires them together. InitEVTBuff must run before the Init*OBJ calls, or
	 * they would receive null arrays. Ends in STATE_INIT, so the first frame loads the background.
	 */
	public void GameInit()
	{
		m_Process 				= 0;
		C_GameData.g_GameStage 	= 0;
		C_GameData.g_GameSocre 	= 0;
		C_GameData.g_PriseSocre = 0;
		
		// A continued game restores stage and score only; the prize score stays 0.
		if(C_GameData.g_isContinue == true)
		{
			C_GameData.g_GameStage 	= C_Save.g_TaskStage;
			C_GameData.g_GameSocre 	= C_Save.g_TaskScore;
		}
		
		C_Media.InitMedia();
		c_jewelMap 				= new C_JewelMap			(c_lib);
		c_jewel 				= new C_Jewel					();
		c_jewelEffect 			= new C_JewelEffect				();
		c_jewelSelBox 			= new C_JewelSelBox				();
		c_timeBar 				= new C_TimeBar					(c_lib);
		c_hintBTN 				= new C_HintBTN					(c_lib);
		c_gameInfo 				= new C_GameInfo				(c_lib);
		c_jewelTask 			= new C_JewelTask				(c_lib);
		c_GameBTN 				= new C_GameBTN					(c_lib);
		c_prompt 				= new C_Prompt					(c_lib);
		c_gameScore 			= new C_GameScore				(c_lib);
		c_blink 				= new C_Blink					(c_lib);
		
		InitEVTBuff();
		InitEVENT();
		
		c_jewelMap.InitJewelMapBuf();
		c_jewelMap.InitJewelMapOBJ		(c_jewelEVT	, c_jewel, c_jewelSelBoxEVT	, c_jewelSelBox			, c_jewelEffect							);
		c_jewel.InitJewelOBJ			(c_lib		, c_jewelMap, c_jewelEVT	, c_jewelSelBox			, c_jewelEffect							);
		c_jewelSelBox.InitJewelSelBoxOBJ(c_jewelMap	, c_jewelEVT, c_jewelSelBoxEVT, c_jewelSelBox																);
		c_jewelEffect.InitJewelEffectOBJ(c_jewelEVT	, c_jewelEffectEVT																			);
		c_hintBTN.InitHintBTNOBJ		(c_hintBTNEVT								, c_jewelMap														);
		c_gameInfo.InitGameInfoOBJ		(c_jewelMap																											);
    	c_GameBTN.InitGameBTNOBJ		(c_GameBTNEVT																										);
		c_prompt.InitPromptBTNOBJ		(c_promptEVT																										);
		c_blink.InitBlinkOBJ       		(c_blinkEVT									, c_jewelEVT																		);
		c_gameScore.InitGameScoreOBJ	(c_gameScoreEVT																										);
		// The playing layout starts with the hint and pause buttons; the pause menu later swaps
		// these for other buttons and back.
		c_GameBTN.CreateGameBTN			(C_ResList.BTN_HINT					,C_ResList.BTN_HINT_X, C_ResList.BTN_HINT_Y								);
		c_GameBTN.CreateGameBTN			(C_ResList.BTN_PAUSE				,C_ResList.BTN_PAUSE_X, C_ResList.BTN_PAUSE_Y		);
		// Task and timer are set here and again in STATE_INITAGAIN, which the fade-in always
		// reaches before play starts.
		c_jewelTask.InitJewelTask		(C_GameData.g_GameStage		);
		c_timeBar.setTimebarCurTime		(C_TimeBar.TIME_RESET			);
		
		C_PUB.setGameState(C_ResList.STATE_INIT	);	
	}
	
	/**
	 * Blocks until STATE_EXIT. The first pass goes INIT, then FADEIN, then INITAGAIN, then UI, and
	 * a MSG_STATE carrying MSG_LEVEL then switches to RUNNING.
	 */
	public void GameMain()
	{
		m_isRun = true;
		GameInit();
		
		while(m_isRun)
		{
			ClearACT();
			ReadTouch();
			ExecEVENT();
			
			// Pauses the timer every frame; only the RUNNING case below switches it back to run,
			// so every other state freezes the time bar.
			c_timeBar.setTimebarState(C_TimeBar.STATE_PAUSH);
			
			switch(C_GameData.g_GameState)
			{
				case C_ResList.STATE_INIT:
				{
					c_lib.getGameCanvas().LoadText(R.drawable.scr_scenetask, 0, 0);
			        C_PUB.setGameState(C_ResList.STATE_FADEIN);						
				}
				break;
				
				// Starts or restarts a stage. It clears per-stage globals and transient events and
				// rebuilds the map, task and timer, with timer speed taken from the stage. It
				// shows the level prompt and saves stage and score, then waits in STATE_UI.
				case C_ResList.STATE_INITAGAIN:
				{
					C_GameData.g_isJewelShake 	= false;
					C_GameData.g_MakeJewelIdx 	= 0;
					C_GameData.g_CLRCount 		= 0;
					InitEVENT();
					c_jewelMap.InitJewelMapBuf();
				 
					c_jewelTask.InitJewelTask	(C_GameData.g_GameStage		);
					c_timeBar.setTimebarCurTime	(C_TimeBar.TIME_RESET			);		
					c_timeBar.setTimebarSpeed	(C_GameData.g_GameStage		);
					c_prompt.CreatePrompt		(C_ResList.MSG_LEVEL	, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y	);
					C_Save.RecordTaskStage		(C_GameData.g_GameStage, C_GameData.g_GameSocre);
					C_PUB.setGameState			(C_ResList.STATE_UI		);		
				}
				break;
				
				// Order within the frame: spawn jewels, update the map, handle jewel touches, and
				// apply the previous frame's clear count to the timer. Then it checks whether the
				// board has no move left.
				case C_ResList.STATE_RUNNING:
				{
					c_timeBar.setTimebarState(C_TimeBar.STATE_RUN);
					c_jewel.CreateJewel();
					c_jewelMap.JewelMapMain();
					c_jewel.jewelTouchMain();
					c_timeBar.setTimeBar_RewAndPun		(m_JewelEffectNum);
					c_jewel.chkJewelNoClear				(); 
				}
				break;
				
				case C_ResList.STATE_PAUSE:
				{
					C_PUB.showPauseSCR(c_lib);
				}
				break;
				
				// Step 0 keeps the map running until a second MSG_NOCLR arrives and advances the
				// step. Step 1 rebuilds the map buffer. Step 2 waits until clrAllJewelEVT_A
				// reports true, then resumes play.
				case C_ResList.STATE_NOCLR:
				{
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_sceneshield00, 160, 432,6);
					switch(m_Process)
					{
						case 0:
							c_jewelMap.JewelMapMain();
						break;
						
						case 1:
							c_jewelMap.InitJewelMapBuf();
							add_Process();
						break;
						
						case 2:
							if(c_jewel.clrAllJewelEVT_A() == true)
							{ 
								C_PUB.setGameState(C_ResList.STATE_RUNNING);
							}
						break;
					}
				}
				break;
				
				// Step 0 clears the map buffer. Step 1 waits for clrAllJewelEVT_A, clears again
				// and shows the pass prompt. Step 2 does nothing until MSG_STATE carrying MSG_PASS
				// decides the next stage.
				case C_ResList.STATE_PASS:
				{
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_sceneshield00, 160, 432, 6);
					switch(m_Process)
					{
						case 0:
							c_jewelMap.InitJewelMapBuf();
							add_Process();
						break;
					
						case 1:
							if(c_jewel.clrAllJewelEVT_A() == true)
							{
								c_jewelMap.InitJewelMapBuf();
								c_prompt.CreatePrompt(C_ResList.MSG_PASS, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
								add_Process();
							}	
						break;
					}					
				}
				break;
				
				// Step 0 runs the map once. Step 1 waits for clrAllJewelEVT_B, then shows the
				// game-over prompt. Step 2 clears the map, and step 3 idles until MSG_STATE
				// carrying MSG_GAMEOVER starts the fade-out.
				case C_ResList.STATE_FAIL:
				{
					switch(m_Process)
					{
						case 0:
							c_jewelMap.JewelMapMain();
							add_Process();
						break;
					
						case 1:
							if(c_jewel.clrAllJewelEVT_B() == true)
							{
								c_prompt.CreatePrompt(C_ResList.MSG_GAMEOVER, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
								add_Process();
							}
						break;
						
						case 2:
							c_jewelMap.InitJewelMapBuf();
							add_Process();
						break;
					}
				}
				break;
				
				case C_ResList.STATE_FADEIN:
				{
					// ViewOpen is called every frame with 32 until it returns true; only then does
					// the stage setup run.
					if(c_lib.getGameCanvas().ViewOpen(32) == true)
					{
						C_PUB.setGameState(C_ResList.STATE_INITAGAIN);
					}	
				}
				break;
				
				case C_ResList.STATE_FADEOUT:
				{
					// Same per-frame stepping as the fade-in; EXIT is reached only once the screen
					// is fully dark.
					if(c_lib.getGameCanvas().ViewDark(32) == true)
					{	
						C_PUB.setGameState(C_ResList.STATE_EXIT);							
					}								
				}
				break;
								
				case C_ResList.STATE_EXIT:
				{
					m_isRun = false;
				}
				break;
				
				// Shown after passing stage index 5. Its buttons are created in MsgLoop's MSG_PASS
				// branch, not here.
				case C_ResList.STATE_PAID:
				{
					C_PUB.showPauseSCR							(c_lib);
					c_lib.getGameCanvas().WriteSprite			(R.drawable.act_isbuy00, 160, 280,7);
				}	
				break;
			}
			
			// Messages posted earlier in this frame, by input, pools or the state switch, are
			// handled here. Any state they set takes effect in the next frame's switch.
			MsgLoop					();
			c_timeBar.TimeBarMain	();
			c_gameInfo.showGameInfo	();
			c_jewelTask.jewelTaskMain(C_GameData.g_GameState);
			C_Media.MediaContrl		();
			ShowEVENT				();
			c_lib.WaitBLK			();
		}	
        // By now the state is STATE_EXIT, so CLREVT also clears the game buttons.
        ExitEVENT();
        C_Save.RecordTaskScoreBank(C_GameData.g_GameSocre);
        // Back, quit and main-menu all return to the menu. A game over sends the score to the bank
        // scene instead, and any other last value sends nothing.
        switch(m_StateExec)
        {
			case C_ResList.BTN_BACK:
			{
				c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
			}	
			break;
			
			case C_ResList.BTN_QUIT:
			{
				c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
			}
			break;
			
			case C_ResList.BTN_MAINMENU:
			{
				c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
			}
			break;
			
			case C_ResList.MSG_GAMEOVER:
			{
				c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BANK, C_GameData.g_GameSocre);
			}
			break;
        }
	}
	
	/**
	 * Handles every queued message in index order, then empties the queue. m_JewelEffectNum is
	 * reset first, so it only counts clears from this pass.
	 */
	private void MsgLoop()
	{
		m_JewelEffectNum 		= 0; 
		int MSGCount 			= c_lib.getMessageMgr().GetMessageQueueLength();
		for(int i=0; i<MSGCount; i++)
		{
			C_MSG Msg = c_lib.getMessageMgr().GetMessageQueue(i);
			switch(Msg.GetMsgMessage())
			{
				case C_ResList.MSG_BTNEXEC:
				{
					m_StateExec = Msg.GetwParam();
					switch(m_StateExec)
					{
						case C_ResList.BTN_PAUSE:
						{
							// Pausing is only allowed from RUNNING. It swaps the hint and pause
							// buttons for the resume, sound, music and quit buttons.
							if(C_GameData.g_GameState == C_ResList.STATE_RUNNING)
							{
								ClearGameBTN(C_ResList.BTN_HINT);
								ClearGameBTN(C_ResList.BTN_PAUSE);
								c_GameBTN.CreateGameBTN(C_ResList.BTN_RESUME	,C_ResList.BTN_RESUME_X	  			, C_ResList.BTN_RESUME_Y				);
								c_GameBTN.CreateGameBTN(C_ResList.BTN_SOUND		,C_ResList.BTN_SOUND_X			, C_ResList.BTN_SOUND_Y);
								c_GameBTN.CreateGameBTN(C_ResList.BTN_MUSIC		,C_ResList.BTN_MUSIC_X			, C_ResList.BTN_MUSIC_Y);
								c_GameBTN.CreateGameBTN(C_ResList.BTN_QUIT	,C_ResList.BTN_QUIT_X			, C_ResList.BTN_QUIT_Y  					);
								C_PUB.setGameState(C_ResList.STATE_PAUSE);									
							}
						}
						break;
						
						case C_ResList.BTN_HINT:
						{
							if(C_GameData.g_GameState == C_ResList.STATE_RUNNING)
							{
								// Looks for a possible move first. If one exists, the hint costs
								// time (passes -5) and draws an arrow between the two cells found.
								c_jewelMap.jewelMapCHKIsClr();
								if(c_jewelMap.m_jewelIsClrFlag == true)
								{
									c_timeBar.setTimeBar_RewAndPun(-5);	
									c_hintBTN.CreateHintArrow(c_jewelMap.m_clr_r1, c_jewelMap.m_clr_c1, c_jewelMap.m_clr_r2, c_jewelMap.m_clr_c2);
								}								
							}
						}
						break;
						 
						// Removes the pause-menu buttons, restores the hint and pause buttons and
						// resumes play.
						case C_ResList.BTN_RESUME:
						{
							ClearGameBTN					(C_ResList.BTN_RESUME	);
							ClearGameBTN					(C_ResList.BTN_SOUND		);
							ClearGameBTN					(C_ResList.BTN_MUSIC		);
							ClearGameBTN					(C_ResList.BTN_BANK		);
							ClearGameBTN					(C_ResList.BTN_QUIT	);
							c_GameBTN.CreateGameBTN			(C_ResList.BTN_HINT	,C_ResList.BTN_HINT_X	  			, C_ResList.BTN_HINT_Y);
							c_GameBTN.CreateGameBTN			(C_ResList.BTN_PAUSE		,C_ResList.BTN_PAUSE_X			  						, C_ResList.BTN_PAUSE_Y);
							C_PUB.setGameState(C_ResList.STATE_RUNNING						);
						}
						break;
						
						case C_ResList.BTN_SOUND:
						{
							C_PUB.setSoundStatus(c_lib);
						}
						break;
						
						case C_ResList.BTN_MUSIC:
						{
							C_PUB.setMusicStatus(c_lib);
						}
						break;
						
						// Leaves m_StateExec at BTN_QUIT, so once the fade-out reaches EXIT the
						// exit code sends MSG_MENU.
						case C_ResList.BTN_QUIT:
						{
							ClearGameBTN					(C_ResList.BTN_RESUME	);
							ClearGameBTN					(C_ResList.BTN_SOUND		);
							ClearGameBTN					(C_ResList.BTN_MUSIC		);
							ClearGameBTN					(C_ResList.BTN_BANK		);
							ClearGameBTN					(C_ResList.BTN_QUIT	);
							C_PUB.setGameState(C_ResList.STATE_FADEOUT);										
						}
						break;
						
						case C_ResList.BTN_PAID:
						{
		                    C_PUB.Paid(c_lib);
						}
						break; 
						
						case C_ResList.BTN_MAINMENU:
						{
							C_PUB.setGameState(C_ResList.STATE_FADEOUT);
						}
						break;
					}
				}
				break;
				
				case C_ResList.MSG_JEWELCLR:
				{
					// Only counted while running. The cursor fields carry the cell and wParam the
					// jewel type. Each message adds a blink, one to the timer reward count and one
					// task score point.
					if(C_GameData.g_GameState == C_ResList.STATE_RUNNING)
					{
						int SetPropCellX 	= Msg.GetCursorX();						
						int SetPropCellY 	= Msg.GetCursorY();
						int SetPropType 	= Msg.GetwParam	();
						c_blink.CreateBlink(SetPropType, SetPropCellX, SetPropCellY, c_timeBar, 0);
						m_JewelEffectNum++;
						c_jewelTask.jewelTask_AddScore(SetPropType, 1);
					}
				}	
				break;
				
				case C_ResList.MSG_GAMESCORE:
				{
					// The message time packs two 16-bit counts: the low half is jewels cleared and
					// the high half is the clear count. For example, Val 0x00030005 gives
					// jewelclrnum 5 and clrCount 3. Column and row are turned into screen
					// positions by the map.
					int Val 				= (int)(Msg.GetMsgTime());
					int ScoreType 			= Msg.GetMsgHWnd();
					int jeweltype 			= Msg.GetwParam();
					int jewelclrnum 		= Val & 0xFFFF;
					int clrCount 			= 0xFFFF & (Val >> 16);
					int col 				= Msg.GetCursorX();
					int row 				= Msg.GetCursorY();
					c_gameScore.CreateGameScore	(ScoreType, jeweltype, jewelclrnum, clrCount, c_jewelMap.getJewelMapPos_X(col), c_jewelMap.getJewelMapPos_Y(row));
				}
				break;
				
				case C_ResList.MSG_TASKFINISH:
				{
					// Resetting m_Process makes the PASS steps start from step 0.
					C_PUB.setGameState(C_ResList.STATE_PASS);
					m_Process = 0;
				}
				break;
				
				case C_ResList.MSG_TIMEOVER:
				{
					// Resetting m_Process makes the FAIL steps start from step 0.
					C_PUB.setGameState(C_ResList.STATE_FAIL);
					m_Process = 0;
				}
				break;
				
				case C_ResList.MSG_STATE:
				{
					m_StateExec = Msg.GetwParam();
					switch(m_StateExec)
					{
						case C_ResList.MSG_PASS:
						{
							// Stage indexes 0 to 4 advance and restart through INITAGAIN; passing
							// index 5 gives 6 >= 6 and opens the paid screen. For example, stage 4
							// becomes 5, while stage 5 goes to PAID.
							if(C_GameData.g_GameStage + 1 >= 6)
							{
								C_PUB.setGameState(C_ResList.STATE_PAID);											
								ClearGameBTN(C_ResList.BTN_HINT	);
								ClearGameBTN(C_ResList.BTN_PAUSE		);
								c_GameBTN.CreateGameBTN(C_ResList.BTN_PAID	, 160	  					, 324	);
								c_GameBTN.CreateGameBTN(C_ResList.BTN_QUIT	, C_ResList.BTN_QUIT_X					, C_ResList.BTN_QUIT_Y  							);
							}
							else
							{
								add_GameStage		();
								C_PUB.setGameState	(C_ResList.STATE_INITAGAIN);								
							}
						}	
						break;
						
						case C_ResList.MSG_GAMEOVER:
						{
							C_PUB.setGameState(C_ResList.STATE_FADEOUT);
						}
						break;
						
						// The first MSG_NOCLR enters the no-clear state with a prompt at step 0; a
						// repeat while already in it advances the step.
						case C_ResList.MSG_NOCLR:
						{
							if(C_GameData.g_GameState != C_ResList.STATE_NOCLR)
							{
								c_prompt.CreatePrompt(C_ResList.MSG_NOCLR, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
								C_PUB.setGameState(C_ResList.STATE_NOCLR);
								m_Process = 0;										
							}
							else
							{
								add_Process();										
							}
						}
						break;
						
						case C_ResList.MSG_LEVEL:
						{
							C_PUB.setGameState(C_ResList.STATE_RUNNING);
						}
						break;
					}					  
				}
				break;
				
				case C_ResList.MSG_BLINKCLR:
				{
					// wParam is the jewel type whose task marker should blink.
					int JewelType = Msg.GetwParam();
					c_jewelTask.setjewelTaskBlink(JewelType);	
				}
				break;
			}			
		}
		c_lib.getMessageMgr().RemoveAllMsgQueue();
	}
	
	/**
	 * Polls touch and keys, then maps the back key to the same MSG_BTNEXEC commands the on-screen
	 * buttons post. Those are handled in this frame's MsgLoop.
	 */
	private void ReadTouch()
	{
		c_lib.getInput().ReadTouch	();
		c_lib.getInput().ReadKeyBoard();
		C_PUB.ReadTouchDown(c_lib);
		
		switch(C_GameData.g_GameState)					 
		{
			case C_ResList.STATE_RUNNING:
			case C_ResList.STATE_PAUSE:
				// Back pauses while running and resumes while paused; in any other state it is
				// ignored.
				if(c_lib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK) == true)
				{
					if(C_GameData.g_GameState	== C_ResList.STATE_RUNNING)
					{
						c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BTNEXEC, C_ResList.BTN_PAUSE);
					}
					else
					{
						c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BTNEXEC, C_ResList.BTN_RESUME);
					}					
					C_Media.PlaySound								(C_Media.FIX_BTNSEL);
				}		
			break;
		}
	}
	
	public void ClearACT()
	{
		c_lib.getGameCanvas().ClearACT();
	}
	
	/**
	 * Clears every one of the 6 button slots whose type matches, so duplicates go too. It does
	 * nothing before the pools exist.
	 */
	private void ClearGameBTN(int BTNType)
	{
	if(c_GameBTNEVT != null)
		{
			for(int i=0; i<6; i++)
			{
				if(c_GameBTNEVT[i].m_BTNType == BTNType) 	{c_GameBTNEVT[i].EVTCLR();	 }
			}
		}
	}
	
	private void add_GameStage()
	{
		C_GameData.g_GameStage++;								
	}

	private void add_Process()
	{
		m_Process++;											
	}
	
	/**
	 * Allocates every pool slot up front. The frame loops then index these arrays without null
	 * checks on single slots.
	 */
	private void InitEVTBuff()
	{
		c_jewelEVT 			= new C_Jewel[72]; 
		for(int i=0; i<72; i++)
		{
			c_jewelEVT[i] 	= new C_Jewel();
		}
		
		c_jewelSelBoxEVT 	= new C_JewelSelBox[3];
		for(int i=0; i<3; i++)
		{
			c_jewelSelBoxEVT[i]= new C_JewelSelBox();
		}
		
		c_jewelEffectEVT 	= new C_JewelEffect[10];
		for(int i=0; i<10; i++)
		{
			c_jewelEffectEVT[i]= new C_JewelEffect();
		}
		
		c_hintBTNEVT 		= new C_HintBTN[3];
		for(int i=0; i<3; i++)
		{
			c_hintBTNEVT[i]	= new C_HintBTN(c_lib);
		}
		
		c_GameBTNEVT		= new C_GameBTN[6];
		for(int i=0; i<6; i++)
		{
			c_GameBTNEVT[i] = new C_GameBTN(c_lib);
		}
		
		c_promptEVT			= new C_Prompt[1];
		for(int i=0; i<1; i++)
		{
			c_promptEVT[i] 	= new C_Prompt(c_lib);
		}
		
		c_gameScoreEVT		= new C_GameScore[16];
		for(int i=0; i<16; i++)
		{
			c_gameScoreEVT[i]= new C_GameScore(c_lib);
		}
		
		c_blinkEVT			= new C_Blink[15];	
		for(int i=0; i<15; i++)
		{
			c_blinkEVT[i] 	= new C_Blink(c_lib);
		}
	} 

	/**
	 * Runs the EVT pass over all pools before the RUN pass.
	 */
	private void ExecEVENT()
	{
		ExecEVT();
		ExecRUN();
	}
	
	private void ExecEVT()
	{
		// Jewels freeze while paused, and effects only run while RUNNING. Selection boxes, hints,
		// buttons, prompts, scores and blinks take this pass in every state.
		if(c_jewelEVT != null && C_GameData.g_GameState != C_ResList.STATE_PAUSE)
		{
			for(int i=0; i<72; i++)
			{
				c_jewelEVT[i].ExecEVT(c_lib.getGameCanvas());
			}
		}

        if(c_jewelSelBoxEVT != null)
        {
	        for(int i=0; i<3; i++)
	        {
	        	c_jewelSelBoxEVT[i].ExecEVT(c_lib.getGameCanvas());
	        }
        }
        
        if(c_jewelEffectEVT != null && C_GameData.g_GameState == C_ResList.STATE_RUNNING)
        {
	        for(int i=0; i<10; i++)
	        {
	        	c_jewelEffectEVT[i].ExecEVT(c_lib.getGameCanvas());
	        }
        }
        
        if(c_hintBTNEVT != null)
        {
	        for(int i=0; i<3; i++)
	        {
	        	c_hintBTNEVT[i].ExecEVT(c_lib.getGameCanvas());
	        }
        }
        
        if(c_GameBTNEVT != null)
        {
	        for(int i=0; i<6; i++)
	        {
	        	c_GameBTNEVT[i].ExecEVT(c_lib.getGameCanvas());
	        }
        }
        
        if(c_promptEVT != null)
        {
	        for(int i=0; i<1; i++)
	        {
	        	c_promptEVT[i].ExecEVT(c_lib.getGameCanvas());
	        }
        }
        
        if(c_gameScoreEVT != null)
        {
	        for(int i=0; i<16; i++)
	        {
	        	c_gameScoreEVT[i].ExecEVT(c_lib.getGameCanvas());
	        }
        }
        
        if(c_blinkEVT != null)
        {
	        for(int i=0; i<15; i++)
	        {
	        	c_blinkEVT[i].ExecEVT(c_lib.getGameCanvas());
	        }
        }
	}
	
	private void ExecRUN()
	{
        // Unlike ExecEVT, only jewels placed on the map are run, reached through the map's cell
        // index, and the order is fixed.
        if(c_jewelEVT != null && C_GameData.g_GameState != C_ResList.STATE_PAUSE)
        {
        	// Walk the 8x8 map from the bottom row up
    		for(int row=0; row<8; row++)
    		{
    			for(int col=0; col<8; col++)
    			{
    				// 8-row-1 turns the counter 0..7 into map rows 7..0. Cells flagged JEWELNULL
    				// have no jewel slot to run.
    				if(c_jewelMap.jewelMapIsFlag(8-row-1, col, C_JewelMap.JEWELNULL) == true){      continue;    }
    				int i = c_jewelMap.getJewelMapIdx(8-row-1, col	);
    				c_jewelEVT[i].ExecRUN(c_lib.getGameCanvas());
    			}
    		}
        }
        
        // These pools only advance during play, so pauses, prompts and transitions freeze them.
        if(C_GameData.g_GameState == C_ResList.STATE_RUNNING) 
        {
            if(c_jewelSelBoxEVT != null)
            {
	            for(int i=0; i<3; i++)
	            {
	            	c_jewelSelBoxEVT[i].ExecRUN(c_lib.getGameCanvas());
	            }
            }
            
            if(c_jewelEffectEVT != null)
            {
	            for(int i=0; i<10; i++)
	            {
	            	c_jewelEffectEVT[i].ExecRUN(c_lib.getGameCanvas());
	            }
            }
            
            if(c_hintBTNEVT != null)
            {
	            for(int i=0; i<3; i++)
	            {
	            	c_hintBTNEVT[i].ExecRUN(c_lib.getGameCanvas());
	            }
            }
            
            if(c_gameScoreEVT != null)
            {
	            for(int i=0; i<16; i++)
	            {
	            	c_gameScoreEVT[i].ExecRUN(c_lib.getGameCanvas());
	            }
            }
            
            if(c_blinkEVT != null)
            {
	            for(int i=0; i<15; i++)
	            {
	            	c_blinkEVT[i].ExecRUN(c_lib.getGameCanvas());
	            }
            }
        }
        // Buttons and the prompt advance in every state, which keeps the pause menu, paid screen
        // and prompts working outside play.
        if(c_GameBTNEVT != null)
        {
	        for(int i=0; i<6; i++)
	        {
	        	c_GameBTNEVT[i].ExecRUN(c_lib.getGameCanvas());
	        }
        }
        
        if(c_promptEVT != null)
        {
	        for(int i=0; i<1; i++)
	        {
	        	c_promptEVT[i].ExecRUN(c_lib.getGameCanvas());
	        }
        }
	}
	
	private void ShowEVENT()
	{
		if(c_jewelEVT != null)
		{
			// Jewels stay visible through the no-clear, pass and fail sequences so their clearing
			// can be seen.
			if(C_GameData.g_GameState == C_ResList.STATE_RUNNING 		|| 
				C_GameData.g_GameState == C_ResList.STATE_NOCLR || 
				C_GameData.g_GameState == C_ResList.STATE_PASS || 
				C_GameData.g_GameState == C_ResList.STATE_FAIL  )
			{
				for(int i=0; i<72; i++)
				{
					c_jewelEVT[i].ShowEVENT(c_lib.getGameCanvas());
				}
			}
		}
		
		// Selection, hint arrows, blinks and effects are drawn only during play.
		if(C_GameData.g_GameState == C_ResList.STATE_RUNNING)
		{
            if(c_jewelSelBoxEVT != null)
            {
	            for(int i=0; i<3; i++)
	            {
					c_jewelSelBoxEVT[i].ShowEVENT(c_lib.getGameCanvas());
	            }
            }
            
            if(c_hintBTNEVT != null)
            {
	            for(int i=0; i<3; i++)
	            {
					c_hintBTNEVT[i].ShowEVENT(c_lib.getGameCanvas());
	            }
            }
            
            if(c_blinkEVT != null)
            {
	            for(int i=0; i<15; i++)
	            {
					c_blinkEVT[i].ShowEVENT(c_lib.getGameCanvas());
	            }
            }
            
            if(c_jewelEffectEVT != null)
            {
	            for(int i=0; i<10; i++)
	            {
					c_jewelEffectEVT[i].ShowEVENT(c_lib.getGameCanvas());
	            }
            }
		}
		
		// Buttons and the prompt are drawn in every state, after all other pools.
		if(c_GameBTNEVT != null)
		{
	        for(int i=0; i<6; i++)
	        {
	        	c_GameBTNEVT[i].ShowEVENT(c_lib.getGameCanvas());
	        }
		}
        
        if(c_promptEVT != null)
        {
	        for(int i=0; i<1; i++)
	        {
	        	c_promptEVT[i].ShowEVENT(c_lib.getGameCanvas());
	        }
        }
	}
	
	/**
	 * Called from GameInit and on each stage restart. Since the state is not EXIT then, the hint
	 * and pause buttons survive.
	 */
	public void InitEVENT()
	{
		CLREVT();
	}
	
	/**
	 * Called after the loop, where the state is EXIT, so this clear also removes the game buttons.
	 */
	public void ExitEVENT()
	{
		CLREVT();
	}
	
	/**
	 * Resets every slot of every pool, with the one state-dependent exception below. Pools still
	 * null are skipped, so a call before InitEVTBuff does nothing.
	 */
	public void CLREVT()
	{
        if(c_jewelEVT != null)
        {
	        for(int i=0; i<72; i++)
	        {
	        	c_jewelEVT[i].EVTCLR();
	        }
        }

        if(c_jewelSelBoxEVT != null)
        {
	        for(int i=0; i<3; i++)
	        {
	        	c_jewelSelBoxEVT[i].EVTCLR();
	        }
        }
        
        if(c_jewelEffectEVT != null)
        {
	        for(int i=0; i<10; i++)
	        {
	        	c_jewelEffectEVT[i].EVTCLR();
	        }
        }
        
        if(c_hintBTNEVT != null)
        {
	        for(int i=0; i<3; i++)
	        {
	        	c_hintBTNEVT[i].EVTCLR();
	        }
        }
        
        // Buttons are only cleared when leaving the scene
        if(C_GameData.g_GameState == C_ResList.STATE_EXIT)
        {
	        if(c_GameBTNEVT != null)
	        {
		        for(int i=0; i<6; i++)
		        {
		        	c_GameBTNEVT[i].EVTCLR();
		        }
	        }
        }
        
        if(c_promptEVT != null)
        {
	        for(int i=0; i<1; i++)
	        {
	        	c_promptEVT[i].EVTCLR();
	        }
        }
        
        if(c_gameScoreEVT != null)
        {
	        for(int i=0; i<16; i++)
	        {
	        	c_gameScoreEVT[i].EVTCLR();
	        }
        }
        
        if(c_blinkEVT != null)
        {
	        for(int i=0; i<15; i++)
	        {
	        	c_blinkEVT[i].EVTCLR();
	        }
        }
	}
}
