/*
 * Runs one classic-mode session as a frame loop. GameMain builds every component and fixed-size
 * object pool, then each frame clears the canvas buffer, reads input, runs the pooled events,
 * switches on the shared game state, handles queued messages and draws. MsgLoop turns button
 * presses, prompt answers, jewel clears, score events and timer limits into state requests, then
 * empties the queue. The multi-step no-clear, pass and fail states move forward through m_Process,
 * which is reset to 0 whenever one of them is entered. When the exit state is reached the loop
 * stops, the pools are cleared, the score goes to C_Save, and m_StateExec decides which scene
 * message is sent.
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

public class C_SceneClassic {
	
	/**
	 * Only the STATE_EXIT case clears this, and that is what ends the GameMain loop.
	 */
	private boolean m_isRun;//遊戲執行
	/**
	 * Once BTN_QUIT or BTN_MAINMENU clears this, MsgLoop stops reading the queue for the rest of
	 * the session, so no later message can pull the state away from the fade-out.
	 */
	private boolean m_isMsgRun;//訊息執行
	/**
	 * Step counter for the NOCLR, PASS and FAIL states, raised only through add_Process. The
	 * message handlers that enter those states set it back to 0, and GameInit does the same.
	 */
	private int m_Process;
	/**
	 * Holds the wParam of the most recent MSG_BTNEXEC or MSG_STATE message, including sound and
	 * music toggles. After the loop ends it picks the scene message that is sent.
	 */
	private int m_StateExec;
	
	private C_Lib c_lib = null;
	
	//★★★ 元件 ★★★
	private C_JewelMap c_jewelMap = null;//珠珠地圖
	private C_Jewel c_jewel = null;//珠珠
	private C_JewelEffect c_jewelEffect = null;//珠珠特效
	private C_JewelSelBox c_jewelSelBox = null;//珠珠選取框
	private C_TimeBar c_timeBar = null;//時間條
	private C_HintBTN c_HintBTN = null;//提示
	private C_GameInfo c_GameInfo = null;//遊戲資訊
	private C_GameBTN c_GameBTN = null;//遊戲按鈕
	private C_Prompt c_prompt = null;//遊戲提示
	private C_LuckJewel c_luckJewel = null;//隨機幸運珠
	private C_GameScore c_gameScore = null;//遊戲分數
	private C_Blink c_blink = null;//珠珠閃爍
	
	//★★★ buff ★★★
	private C_Jewel c_jewelEVT[] = null;
	/**
	 * This pool and the others below stay null until InitEVTBuff fills them with fixed sizes:
	 * jewels 72, effects 10, selection boxes 3, hint arrows 3, buttons 6, prompt 1, score pops 16,
	 * blinks 15. Every loop over a pool repeats its size as a literal, so resizing a pool means
	 * changing each of those loops.
	 */
	private C_JewelEffect c_jewelEffectEVT[] = null;
	private C_JewelSelBox c_jewelSelBoxEVT[] = null;
	private C_HintBTN c_hintBTNEVT[] = null;
	private C_GameBTN c_GameBTNEVT[] = null;
	private C_Prompt c_promptEVT[] = null;
	private C_GameScore c_gameScoreEVT[] = null;
	private C_Blink c_blinkEVT[] = null;
	
	/**
	 * MsgLoop sets this to 0 and then adds 1 for each jewel-clear message, or 2 when the jewel
	 * type is the luck jewel. The RUNNING case passes it to the time bar on the next frame,
	 * because the state switch runs before MsgLoop. For example, one normal clear and one luck
	 * clear give 1+2=3.
	 */
	private int m_JewelEffectNum = 0;//珠珠拖移串連數量
	
	public C_SceneClassic(C_Lib clib){
		c_lib = clib;
		// GameInit requests STATE_INIT again, so the first frame always loads the background.
		C_PUB.setGameState(C_ResList.STATE_INIT);//遊戲初始化入口
	}
	
	//★★★★★★★★★★★★★★★★★★★
	//★★★ 遊戲初始化  ★★★★ ★
	//★★★★★★★★★★★★★★★★★★★
	private void GameInit(){
		// Stage and score start at zero. They take the saved classic values only when g_isContinue
		// is set.
		m_Process = 0;
		C_GameData.g_GameStage = 0;
		C_GameData.g_GameSocre = 0;
		C_GameData.g_PriseSocre = 0;
		
		//確認儲存資訊
		if(C_GameData.g_isContinue){
			C_GameData.g_GameStage = C_Save.g_ClassicStage;
			C_GameData.g_GameSocre = C_Save.g_ClassicScore;
		}
		
		C_Media.InitMedia();//初始化音效
		
		
		//★★★ 元件 ★★★
		c_jewelMap = new C_JewelMap(c_lib);//珠珠地圖
		c_jewel = new C_Jewel();//珠珠
		c_jewelEffect = new C_JewelEffect();//珠珠特效
		c_jewelSelBox = new C_JewelSelBox();//珠珠選取框
		c_timeBar = new C_TimeBar(c_lib);//時間條
		c_HintBTN = new C_HintBTN(c_lib);//提示
		c_GameInfo = new C_GameInfo(c_lib);//遊戲資訊
		c_GameBTN = new C_GameBTN(c_lib);//遊戲按鈕
		c_prompt = new C_Prompt(c_lib);//遊戲提示
		c_luckJewel = new C_LuckJewel(c_lib);//隨機幸運珠
		c_gameScore = new C_GameScore(c_lib);//遊戲分數
		c_blink = new C_Blink(c_lib);//珠珠閃爍
		
		// Pools must exist before InitEVENT and the Init*OBJ calls. CLREVT skips null pools, and
		// the init calls keep references to these arrays.
		InitEVTBuff();//初始化元件buff
		InitEVENT();//初始化事件
		c_jewelMap.InitJewelMapBuf();//初始化珠珠地圖參數
		c_jewelMap.InitJewelMapOBJ(c_jewelEVT, c_jewel, c_jewelSelBoxEVT, c_jewelSelBox, c_jewelEffect);//初始化珠珠地圖
		c_jewel.InitJewelOBJ(c_lib,c_jewelMap, c_jewelEVT, c_jewelSelBox, c_jewelEffect);//初始化珠珠
		c_jewelSelBox.InitJewelSelBoxOBJ(c_jewelMap, c_jewelEVT, c_jewelSelBoxEVT, c_jewelSelBox);//初始化珠珠選取框
		c_jewelEffect.InitJewelEffectOBJ(c_jewelEVT, c_jewelEffectEVT);//初始化珠珠特效
		c_HintBTN.InitHintBTNOBJ(c_hintBTNEVT, c_jewelMap);//初始化提示
		c_GameInfo.InitGameInfoOBJ(c_jewelMap);//初始化遊戲資訊
		c_GameBTN.InitGameBTNOBJ(c_GameBTNEVT);//初始化遊戲按鈕
		c_prompt.InitPromptBTNOBJ(c_promptEVT);//初始化遊戲提示
		c_blink.InitBlinkOBJ(c_blinkEVT, c_jewelEVT);//初始化珠珠閃爍
		c_gameScore.InitGameScoreOBJ(c_gameScoreEVT);//遊戲分數
		
		// Hint and pause are the buttons shown during play. The pause and stage-limit handlers in
		// MsgLoop swap them for other button sets.
		c_GameBTN.CreateGameBTN(C_ResList.BTN_HINT, C_ResList.BTN_HINT_X, C_ResList.BTN_HINT_Y);//提示按鈕
		c_GameBTN.CreateGameBTN(C_ResList.BTN_PAUSE, C_ResList.BTN_PAUSE_X, C_ResList.BTN_PAUSE_Y);//暫停按鈕
		c_timeBar.setTimebarCurTime(C_TimeBar.TIME_RESET);//時間條
		C_PUB.setGameState(C_ResList.STATE_INIT);//遊戲FASTSCR狀態
	}
	
	//★★★★★★★★★★★★★★★★★★★
	//★★★ 遊戲主執行緒 ★★★★ ★
	//★★★★★★★★★★★★★★★★★★★
	public void GameMain(){
		// Blocks until m_isRun is cleared, and only then runs the scene-switch code after the
		// loop.
		m_isRun = true; 			// 讓遊戲啟動
		m_isMsgRun = true;			// 讓訊息運作
		
		GameInit();					// 遊戲初始化
		while(m_isRun){				// 遊戲主迴圈		
			// Per-frame order: clear, input, then event updates, all before the state switch. A
			// Back key press queued here is handled by MsgLoop later in the same frame.
			ClearACT();				// 清除緩衝區 
			ReadTouch();			// 觸控偵測
			ExecEVENT();			// 事件執行
			
			//定義
			c_timeBar.setTimebarState(C_TimeBar.STATE_PAUSH);//時間調閒置
			
			// The time bar is set idle just above, so it only advances in frames where the RUNNING
			// case sets it back to run. Normal entry flows INIT → FADEIN → INITAGAIN → UI.
			// STATE_UI has no case here and waits until the level prompt answers with MSG_LEVEL,
			// which leads to RUNNING.
			switch(C_GameData.g_GameState){	
			case C_ResList.STATE_INIT:{//快速繪圖
				c_lib.getGameCanvas().LoadText(R.drawable.scr_sceneclassic, 0, 0);
				C_PUB.setGameState(C_ResList.STATE_FADEIN);//遊戲OPEN狀態
			}; break;
			
			// Runs once per stage. It resets the per-stage flags and counters, clears the pools
			// except buttons, rebuilds the map buffer, picks a luck jewel, and sets the timer
			// speed from the current stage index. It then shows the level prompt and saves stage
			// and score before waiting in STATE_UI.
			case C_ResList.STATE_INITAGAIN:{//設定遊戲程序
				C_GameData.g_isJewelShake = false;
				C_GameData.g_MakeJewelIdx = 0;
				C_GameData.g_CLRCount = 0;
				
				//***重置事件***
				InitEVENT();
				c_jewelMap.InitJewelMapBuf();
				//***隨機幸運珠***
				c_luckJewel.makeLuckJewel();
				//***設定時間條***
				c_timeBar.setTimebarCurTime(C_TimeBar.TIME_RESET);
				c_timeBar.setTimebarSpeed(C_GameData.g_GameStage);
				
				c_prompt.CreatePrompt(C_ResList.MSG_LEVEL, C_Prompt.MAKEPROMPT_X, 17694690);
				
				//紀錄關卡進度
				C_Save.RecordClassicStage(C_GameData.g_GameStage, C_GameData.g_GameSocre);
				C_PUB.setGameState(C_ResList.STATE_UI);
			}; break;
			
			// Jewels are created before the map and touch logic run, the clear reward from the
			// previous frame's messages is applied, and the no-clear check runs last.
			case C_ResList.STATE_RUNNING://遊戲執行
				c_timeBar.setTimebarState(C_TimeBar.STATE_RUN);//時間調執行
				c_jewel.CreateJewel(); //產生珠珠
				c_jewelMap.JewelMapMain();//珠珠地圖執行緒
				c_jewel.jewelTouchMain();//珠珠觸模執行緒
				c_timeBar.setTimeBar_RewAndPun(m_JewelEffectNum);//時間條獎懲
				c_jewel.chkJewelNoClear();//珠珠檢查無路消
				break;
			case C_ResList.STATE_PAUSE://暫停
				C_PUB.showPauseSCR(c_lib);//顯示暫停畫面
				break;
			// Entered by the first MSG_NOCLR with step 0. Step 0 keeps ticking the map until a
			// second MSG_NOCLR moves it to 1. Step 1 clears the map buffer. Step 2 waits until
			// clrAllJewelEVT_A returns true and then goes back to RUNNING.
			case C_ResList.STATE_NOCLR:{
				c_lib.getGameCanvas().WriteSprite(R.drawable.act_sceneshield00 , 160, 432, 6);//祝福
				
				switch(m_Process){
				case 0:
					c_jewelMap.JewelMapMain();//珠珠地圖執行緒
					break;
				case 1:
					c_jewelMap.InitJewelMapBuf();
					add_Process();
					break;
				case 2:
					if(c_jewel.clrAllJewelEVT_A()){
						C_PUB.setGameState(C_ResList.STATE_RUNNING);
					}
					break;
				}
			};break;
			
			// Entered on MSG_TIMEFULL. Step 0 clears the map buffer, and step 1 waits for
			// clrAllJewelEVT_A before showing the pass prompt. Step 2 has no case, so the state
			// idles until the prompt answers with MSG_PASS.
			case C_ResList.STATE_PASS:{
				c_lib.getGameCanvas().WriteSprite(R.drawable.act_sceneshield00 , 160, 432, 6);//護盾
				switch(m_Process){
				case 0:
					c_jewelMap.InitJewelMapBuf();
					add_Process();
					break;
				case 1:
					if(c_jewel.clrAllJewelEVT_A()){
						c_jewelMap.InitJewelMapBuf();
						c_prompt.CreatePrompt(C_ResList.MSG_PASS, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);//確認是否繼續遊戲
						add_Process();
					}
					break;
				}
			};break;
			// Entered on MSG_TIMEOVER. Step 0 ticks the map once, and step 1 waits for
			// clrAllJewelEVT_B before showing the game-over prompt. Step 2 clears the buffer, and
			// step 3 idles until the prompt answers MSG_GAMEOVER, which starts the fade-out.
			case C_ResList.STATE_FAIL://遊戲結束
				
				switch(m_Process){
				case 0:
					c_jewelMap.JewelMapMain();//珠珠地圖執行緒
					add_Process();
					break;
				case 1:
					if(c_jewel.clrAllJewelEVT_B()){
						c_prompt.CreatePrompt(C_ResList.MSG_GAMEOVER, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);//遊戲結束
						add_Process();
					}
					break;
				case 2:
					c_jewelMap.InitJewelMapBuf();
					add_Process();
					break;
				}
				break;
			case C_ResList.STATE_EXIT://離開
				m_isRun = false;
				break;
				
			case C_ResList.STATE_FADEIN:{//開啟
				// The state stays here each frame until ViewOpen reports completion.
				if(c_lib.getGameCanvas().ViewOpen(32)){
					C_PUB.setGameState(C_ResList.STATE_INITAGAIN);//遊戲設定執行緒狀態
				}
			};break;
			
			case C_ResList.STATE_FADEOUT:{
				// The FADEOUT → EXIT path is the only way out of the loop.
				if(c_lib.getGameCanvas().ViewDark(32)){ // 變暗掉
					C_PUB.setGameState(C_ResList.STATE_EXIT);//遊戲OUT狀態
				}
			}break;
			// Reached when the last stage is passed. MsgLoop has already replaced the play buttons
			// with the paid and quit buttons.
			case C_ResList.STATE_PAID:{
				C_PUB.showPauseSCR(c_lib);
				c_lib.getGameCanvas().WriteSprite(R.drawable.act_isbuy00, 160, 280, 7);//顯示購買成功
			};break;
			}
			
			//遊戲訊息
			MsgLoop();
			//時間條更新
			c_timeBar.TimeBarMain();
			//顯示遊戲訊息
			c_GameInfo.showGameInfo();
			//隨機幸運珠
			c_luckJewel.LuckJewelMain();
			//遊戲聲音
			C_Media.MediaContrl();
			//顯示事件
			ShowEVENT();
			//系統等待結束並待續
			c_lib.WaitBLK();
		}
		//事件清除
		ExitEVENT();
		// The score is recorded on every exit, whatever button or prompt caused it.
		C_Save.RecordClassicScoreBank(C_GameData.g_GameSocre);
		
		// Back, quit and main-menu all send MSG_MENU. A game-over answer sends MSG_BANK with the
		// score as its parameter, and any other last value sends nothing.
		switch(m_StateExec)
		{
		case C_ResList.BTN_BACK:
			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
			break;
			
		case C_ResList.BTN_QUIT:
			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
			break;
			
		case C_ResList.BTN_MAINMENU:
			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
			break;
			
		case C_ResList.MSG_GAMEOVER:
			//切換場景到GameOver
			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BANK, C_GameData.g_GameSocre);
			break;
		default:
			break;
		}
	}	
	
	/**
	 * Reads the queue length once, handles each message in order, then removes everything, so each
	 * message is seen only in this frame. Nothing is read while m_isMsgRun is false.
	 */
	private void MsgLoop(){
		if(m_isMsgRun){
			m_JewelEffectNum = 0;
			
			int MSGCount = c_lib.getMessageMgr().GetMessageQueueLength();
			for(int i=0;i<MSGCount;i++)
			{
				C_MSG Msg =c_lib.getMessageMgr().GetMessageQueue(i);
				switch(Msg.GetMsgMessage()){
				case C_ResList.MSG_BTNEXEC:{//按鈕執行
					m_StateExec = Msg.GetwParam();
					
					switch(m_StateExec)
					{
					case C_ResList.BTN_SOUND:
						C_PUB.setSoundStatus(c_lib);//音效靜音
						break;
					case C_ResList.BTN_MUSIC:
						C_PUB.setMusicStatus(c_lib);//音樂靜音
						break;
					case C_ResList.BTN_PAUSE://暫停
						// Pause is accepted only while running. It replaces hint and pause with
						// resume, sound, music and quit, matching the cleanup done by resume and
						// quit.
						if(C_GameData.g_GameState == C_ResList.STATE_RUNNING)
						{
							ClearGameBTN(C_ResList.BTN_HINT);//清掉提示按鈕
							ClearGameBTN(C_ResList.BTN_PAUSE);//清掉暫停按鈕
							c_GameBTN.CreateGameBTN(C_ResList.BTN_RESUME, C_ResList.BTN_RESUME_X, C_ResList.BTN_RESUME_Y);//繼續
							c_GameBTN.CreateGameBTN(C_ResList.BTN_SOUND, C_ResList.BTN_SOUND_X, C_ResList.BTN_SOUND_Y);//靜音
							c_GameBTN.CreateGameBTN(C_ResList.BTN_MUSIC, C_ResList.BTN_MUSIC_X, C_ResList.BTN_MUSIC_Y);//靜音
							
							c_GameBTN.CreateGameBTN(C_ResList.BTN_QUIT, C_ResList.BTN_QUIT_X, C_ResList.BTN_QUIT_Y);//結束
							
							C_PUB.setGameState(C_ResList.STATE_PAUSE);		
						}				
						break;
					// Costs time through a reward of -3, and the arrow between the two reported
					// cells is shown only when the map check sets m_jewelIsClrFlag. Outside
					// RUNNING the button does nothing.
					case C_ResList.BTN_HINT://提示
						if(C_GameData.g_GameState==C_ResList.STATE_RUNNING)
						{
							c_jewelMap.jewelMapCHKIsClr();
							if(c_jewelMap.m_jewelIsClrFlag)
							{
								c_timeBar.setTimeBar_RewAndPun(-3);//提示扣時
								c_HintBTN.CreateHintArrow(
										c_jewelMap.m_clr_r1,
										c_jewelMap.m_clr_c1,
										c_jewelMap.m_clr_r2,
										c_jewelMap.m_clr_c2);	
							}
						}
						break;
					// Removes every pause-menu button type, including the bank button, and
					// restores the two play buttons.
					case C_ResList.BTN_RESUME://繼續
						ClearGameBTN(C_ResList.BTN_RESUME);//清掉繼續按鈕
						ClearGameBTN(C_ResList.BTN_SOUND);//清掉音效按鈕
						ClearGameBTN(C_ResList.BTN_MUSIC);//清掉音樂按鈕
						ClearGameBTN(C_ResList.BTN_BANK);//清掉繼續遊戲按鈕
						ClearGameBTN(C_ResList.BTN_QUIT);//清掉結束按鈕
						c_GameBTN.CreateGameBTN(C_ResList.BTN_HINT, C_ResList.BTN_HINT_X, C_ResList.BTN_HINT_Y);//提示按鈕
						c_GameBTN.CreateGameBTN(C_ResList.BTN_PAUSE, C_ResList.BTN_PAUSE_X, C_ResList.BTN_PAUSE_Y);//暫停按鈕
						C_PUB.setGameState(C_ResList.STATE_RUNNING);	
						break;
					// Stopping message handling first keeps later messages from changing the state
					// during the fade-out.
					case C_ResList.BTN_QUIT://結束
						m_isMsgRun = false;
						ClearGameBTN(C_ResList.BTN_RESUME);//清掉繼續按鈕
						ClearGameBTN(C_ResList.BTN_SOUND);//清掉音效按鈕
						ClearGameBTN(C_ResList.BTN_MUSIC);//清掉音樂按鈕
						ClearGameBTN(C_ResList.BTN_BANK);//清掉繼續遊戲按鈕
						ClearGameBTN(C_ResList.BTN_QUIT);//清掉結束按鈕
						C_PUB.setGameState(C_ResList.STATE_FADEOUT);// 變暗掉
						break;
					case C_ResList.BTN_MAINMENU:
						m_isMsgRun = false;
						C_PUB.setGameState(C_ResList.STATE_FADEOUT);// 變暗掉
						break;
					case C_ResList.BTN_PAID://付費
						C_PUB.Paid(c_lib);
						break;
					default:
						break;
					}	
				};break;
				
				case C_ResList.MSG_STATE:{//提示框按鍵
					m_StateExec = Msg.GetwParam();
					switch(m_StateExec)
					{
					// The answer to the pass prompt. With a zero-based stage index, stage 6 gives
					// 7 < 8 and advances through calGameStage(1) and INITAGAIN. Stage 7 gives 8
					// and goes to STATE_PAID instead.
					case C_ResList.MSG_PASS:
						//判斷邏輯是否結束
						if(C_GameData.g_GameStage+1 >= 8)
						{
							C_PUB.setGameState(C_ResList.STATE_PAID);
							
							ClearGameBTN(C_ResList.BTN_HINT);//清掉提示按鈕
							ClearGameBTN(C_ResList.BTN_PAUSE);//清掉暫停按鈕
							c_GameBTN.CreateGameBTN(C_ResList.BTN_PAID, 160, 324);//付費
							c_GameBTN.CreateGameBTN(C_ResList.BTN_QUIT, C_ResList.BTN_QUIT_X, C_ResList.BTN_QUIT_Y);//結束
							
						}else
						{
							C_PUB.calGameStage(1);
							C_PUB.setGameState(C_ResList.STATE_INITAGAIN);//遊戲設定執行緒狀態	
						}
						break;
					case C_ResList.MSG_GAMEOVER:
						C_PUB.setGameState(C_ResList.STATE_FADEOUT);// 變暗掉
						break;
					case C_ResList.MSG_LEVEL:
						C_PUB.setGameState(C_ResList.STATE_RUNNING);	
						break;
					// The first no-clear message enters the state, shows its prompt and resets the
					// step. A second one that arrives while already in that state moves the step
					// from 0 to 1.
					case C_ResList.MSG_NOCLR:
						if(C_GameData.g_GameState != C_ResList.STATE_NOCLR)
						{
							c_prompt.CreatePrompt(C_ResList.MSG_NOCLR, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
							C_PUB.setGameState(C_ResList.STATE_NOCLR);
							m_Process = 0;
						}else add_Process();						
						break;
					default:break;
					}	
				};break;
				
				// Only counted while running. A blink is started at the message's cursor position,
				// and the count feeds m_JewelEffectNum.
				case C_ResList.MSG_JEWELCLR:{//珠珠選取
					if(C_GameData.g_GameState==C_ResList.STATE_RUNNING)
					{
						int XVal = Msg.GetCursorX();
						int YVal = Msg.GetCursorY();
						int type = Msg.GetwParam();
						c_blink.CreateBlink(type, XVal, YVal, c_timeBar, 0);
						if(type == C_GameData.g_LuckJewel){
							m_JewelEffectNum+=2;
						}else{
							m_JewelEffectNum++;
						}
					}
				};break;
				
				case C_ResList.MSG_GAMESCORE:{//分數
					// The message time carries two 16-bit counts: the low half is the jewel count
					// and the high half the clear count. For example, Val 0x00020005 gives
					// jewelclrnum 5 and clrCount 2. Column and row are converted to screen
					// positions through the map.
					int Val = (int)Msg.GetMsgTime();
					int ScoreType = Msg.GetMsgHWnd();
					int jeweltype = Msg.GetwParam();
					int jewelclrnum = Val&0xFFFF;
					int clrCount = ((Val >> 16)&0xFFFF);
					int col = Msg.GetCursorX();
					int row = Msg.GetCursorY();
					c_gameScore.CreateGameScore(ScoreType, jeweltype, jewelclrnum, clrCount, c_jewelMap.getJewelMapPos_X(col), c_jewelMap.getJewelMapPos_Y(row));
				};break;
				
				case C_ResList.MSG_BLINKCLR:{//時間條
					c_timeBar.setTimeBarBlinkDelay();	
				}; break;
				
				// A full time bar starts the pass sequence and a timeout starts the fail sequence.
				// Both restart the step counter.
				case C_ResList.MSG_TIMEFULL:{
					C_PUB.setGameState(C_ResList.STATE_PASS);
					m_Process = 0;
				}; break;
					
				case C_ResList.MSG_TIMEOVER:{
					C_PUB.setGameState(C_ResList.STATE_FAIL);
					m_Process = 0;
				}; break;
					
				default:
					break;
				}
			}
			c_lib.getMessageMgr().RemoveAllMsgQueue();
		}
	}
	
	/**
	 * Input is read every frame, but the Back key only acts in RUNNING or PAUSE. It toggles
	 * between them by queuing the same button messages the on-screen buttons use.
	 */
	private void ReadTouch(){
		c_lib.getInput().ReadTouch();
		c_lib.getInput().ReadKeyBoard();//按鍵繼續遊戲
		
		C_PUB.ReadTouchDown(c_lib);//點選迴響聲
		
		switch(C_GameData.g_GameState){
		case C_ResList.STATE_RUNNING:
		case C_ResList.STATE_PAUSE:{
			if(c_lib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)){//返回鍵
				if(C_GameData.g_GameState == C_ResList.STATE_RUNNING){
					c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BTNEXEC, C_ResList.BTN_PAUSE);//暫停
				}else{
					c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BTNEXEC, C_ResList.BTN_RESUME);//繼續
				}
				C_Media.PlaySound(C_Media.FIX_BTNSEL);
			}
		
		};break;
		}
	}
	
	private void ClearACT(){
		c_lib.getGameCanvas().ClearACT();
	}
	
	private void add_Process()
	{
		m_Process++;
	}
	
	//★★★★★★★★★★★★★★★★★★★
	//★★★★ 遊戲輔助事件 ★★★★ ★
	//★★★★★★★★★★★★★★★★★★★
	private void ClearGameBTN(int BTNType){
		// Clears every button slot whose type matches, and does nothing when none matches.
		if(c_GameBTNEVT!=null){
			for(int i=0;i<6;i++){
				if(c_GameBTNEVT[i].m_BTNType==BTNType){
					c_GameBTNEVT[i].EVTCLR();
				}
			}
		}
	}
	
	//★★★★★★★★★★★★★★★★★★★
	//★★★★ buff ★★★★ ★
	//★★★★★★★★★★★★★★★★★★★
	private void InitEVTBuff(){
		
		c_jewelEVT = new C_Jewel[72];
		for(int i=0;i<72;i++){
			c_jewelEVT[i] = new C_Jewel();
		}
		
		c_jewelSelBoxEVT = new C_JewelSelBox[3];
		for(int i=0;i<3;i++){
			c_jewelSelBoxEVT[i] = new C_JewelSelBox();
		}
		
		c_jewelEffectEVT = new C_JewelEffect[10];
		for(int i=0;i<10;i++){
			c_jewelEffectEVT[i] = new C_JewelEffect();
		}
		
		c_hintBTNEVT = new C_HintBTN[3];
		for(int i=0;i<3;i++){
			c_hintBTNEVT[i] = new C_HintBTN(c_lib);
		}
		
		c_GameBTNEVT = new C_GameBTN[6];
		for(int i=0;i<6;i++){
			c_GameBTNEVT[i] = new C_GameBTN(c_lib);
		}
		
		c_promptEVT = new C_Prompt[1];
		for(int i=0;i<1;i++){
			c_promptEVT[i] = new C_Prompt(c_lib);
		}
		
		c_gameScoreEVT = new C_GameScore[16];
		for(int i=0;i<16;i++){
			c_gameScoreEVT[i] = new C_GameScore(c_lib);
		}

		c_blinkEVT = new C_Blink[15];
		for(int i=0;i<15;i++){
			c_blinkEVT[i] = new C_Blink(c_lib);
		}
	}
	
	
	//★★★★★★★★★★★★★★★★★★★
	//★★★★ 系統事件 ★★★★ ★
	//★★★★★★★★★★★★★★★★★★★
	private void ExecEVENT(){
		// All per-event ExecEVT calls finish before any ExecRUN.
		ExecEVT();
		ExecRUN();
	}

	/**
	 * Jewels skip this while paused and effects run only while running. Selection boxes, hint
	 * arrows, buttons, prompt, score pops and blinks run in every state.
	 */
	private void ExecEVT(){
		if(c_jewelEVT != null){
			if(C_GameData.g_GameState != C_ResList.STATE_PAUSE)
			{
				for(int i=0;i<72;i++){
					c_jewelEVT[i].ExecEVT(c_lib.getGameCanvas());
				}
			}
		}
		
		if(c_jewelSelBoxEVT != null){
			for(int i=0;i<3;i++){
				c_jewelSelBoxEVT[i].ExecEVT(c_lib.getGameCanvas());
			}
		}
		
		if(c_jewelEffectEVT != null){
			if(C_GameData.g_GameState ==C_ResList.STATE_RUNNING)
			{
				for(int i=0;i<10;i++){
					c_jewelEffectEVT[i].ExecEVT(c_lib.getGameCanvas());
				}
			}
		}
		
		if(c_hintBTNEVT != null){
			for(int i=0;i<3;i++){
				c_hintBTNEVT[i].ExecEVT(c_lib.getGameCanvas());
			}
		}
		
		if(c_GameBTNEVT != null){
			for(int i=0;i<6;i++){
				c_GameBTNEVT[i].ExecEVT(c_lib.getGameCanvas());
			}
		}
		
		if(c_promptEVT != null){
			for(int i=0;i<1;i++){
				c_promptEVT[i].ExecEVT(c_lib.getGameCanvas());
			}
		}
		
		if(c_gameScoreEVT != null){
			for(int i=0;i<16;i++){
				c_gameScoreEVT[i].ExecEVT(c_lib.getGameCanvas());
			}
		}
		
		if(c_blinkEVT != null){
			for(int i=0;i<15;i++){
				c_blinkEVT[i].ExecEVT(c_lib.getGameCanvas());
			}
		}
	}

	private void ExecRUN(){
		if(c_jewelEVT != null){
			if(C_GameData.g_GameState != C_ResList.STATE_PAUSE)
			{
				int i;
				//由下往上執行珠珠
				for(int row=0;row<8;row++){
					for(int col=0;col<8;col++){
						if(!c_jewelMap.jewelMapIsFlag((8-row-1), col, C_JewelMap.JEWELNULL)){
							i = c_jewelMap.getJewelMapIdx((8-row-1), col);
							c_jewelEVT[i].ExecRUN(c_lib.getGameCanvas());
						}
					}		
				}
			}
		}
		
		// Outside RUNNING these pools freeze, while buttons and the prompt below still run, so the
		// pause menu and prompts keep working.
		if(C_GameData.g_GameState == C_ResList.STATE_RUNNING){
			if(c_jewelSelBoxEVT != null){
				for(int i=0;i<3;i++){
					c_jewelSelBoxEVT[i].ExecRUN(c_lib.getGameCanvas());
				}
			}
			
			if(c_jewelEffectEVT != null){
				for(int i=0;i<10;i++){
					c_jewelEffectEVT[i].ExecRUN(c_lib.getGameCanvas());
				}
			}
			
			if(c_hintBTNEVT != null){
				for(int i=0;i<3;i++){
					c_hintBTNEVT[i].ExecRUN(c_lib.getGameCanvas());
				}
			}
			
			if(c_gameScoreEVT != null){
				for(int i=0;i<16;i++){
					c_gameScoreEVT[i].ExecRUN(c_lib.getGameCanvas());
				}
			}
			
			if(c_blinkEVT != null){
				for(int i=0;i<15;i++){
					c_blinkEVT[i].ExecRUN(c_lib.getGameCanvas());
				}
			}
		}
		
		
		
		if(c_GameBTNEVT != null){
			for(int i=0;i<6;i++){
				c_GameBTNEVT[i].ExecRUN(c_lib.getGameCanvas());
			}
		}
		
		if(c_promptEVT != null){
			for(int i=0;i<1;i++){
				c_promptEVT[i].ExecRUN(c_lib.getGameCanvas());
			}
		}
	}

	private void ShowEVENT(){

		// Jewels are drawn in play and in the no-clear, pass and fail sequences. The overlays
		// below are drawn only while running.
		if(c_jewelEVT != null){
			if(C_GameData.g_GameState ==C_ResList.STATE_RUNNING ||
					C_GameData.g_GameState ==C_ResList.STATE_NOCLR ||
					C_GameData.g_GameState ==C_ResList.STATE_PASS ||
					C_GameData.g_GameState ==C_ResList.STATE_FAIL){
				
				for(int i=0;i<72;i++){
					c_jewelEVT[i].ShowEVENT(c_lib.getGameCanvas());
				}
			}	
		}
		
		if(C_GameData.g_GameState ==C_ResList.STATE_RUNNING)
		{
			if(c_jewelSelBoxEVT != null){
				for(int i=0;i<3;i++){
					c_jewelSelBoxEVT[i].ShowEVENT(c_lib.getGameCanvas());
				}
			}
			
			if(c_hintBTNEVT != null){
				for(int i=0;i<3;i++){
					c_hintBTNEVT[i].ShowEVENT(c_lib.getGameCanvas());
				}
			}
			
			if(c_blinkEVT != null){
				for(int i=0;i<15;i++){
					c_blinkEVT[i].ShowEVENT(c_lib.getGameCanvas());
				}
			}
			
			if(c_jewelEffectEVT != null){
				for(int i=0;i<10;i++){
					c_jewelEffectEVT[i].ShowEVENT(c_lib.getGameCanvas());
				}
			}
		}
		
		
		// Buttons and the prompt are drawn in every state and come after all other events.
		if(c_GameBTNEVT != null){
			for(int i=0;i<6;i++){
				c_GameBTNEVT[i].ShowEVENT(c_lib.getGameCanvas());
			}
		}
		
		if(c_promptEVT != null){
			for(int i=0;i<1;i++){
				c_promptEVT[i].ShowEVENT(c_lib.getGameCanvas());
			}
		}
	}
	
	
	/**
	 * Both the start-up reset and the per-stage reset call CLREVT.
	 */
	public void InitEVENT(){
		CLREVT();
	}
	public void ExitEVENT(){
		CLREVT();
	}
	

	public void CLREVT(){
		int i;
		if(c_jewelEVT != null){
			for(i=0;i<72;i++){
				c_jewelEVT[i].EVTCLR();
			}
		}
		if(c_jewelSelBoxEVT != null){
			for(i=0;i<3;i++){
				c_jewelSelBoxEVT[i].EVTCLR();
			}
		}
		if(c_jewelEffectEVT != null){
			for(i=0;i<10;i++){
				c_jewelEffectEVT[i].EVTCLR();
			}
		}
		if(c_hintBTNEVT != null){
			for(i=0;i<3;i++){
				c_hintBTNEVT[i].EVTCLR();
			}
		}
		// Buttons are cleared only when the state is EXIT, so the per-stage reset keeps the hint
		// and pause buttons. The final ExitEVENT runs after the loop has stopped in that state, so
		// it does clear them.
		if(C_GameData.g_GameState == C_ResList.STATE_EXIT)
		{
			if(c_GameBTNEVT != null){
				for(i=0;i<6;i++){
					c_GameBTNEVT[i].EVTCLR();
				}
			}
		}
		if(c_promptEVT != null){
			for(i=0;i<1;i++){
				c_promptEVT[i].EVTCLR();
			}
		}
		if(c_gameScoreEVT != null){
			for(i=0;i<16;i++){
				c_gameScoreEVT[i].EVTCLR();
			}
		}
		if(c_blinkEVT != null){
			for(i=0;i<15;i++){
				c_blinkEVT[i].EVTCLR();
			}
		}	
	}
}
