/*
 * Runs one play session of the question mode. GameMain builds the controllers and fixed-size
 * object pools, then loops once per frame: it reads input, steps every pool, advances a state
 * machine keyed on the shared C_GameData.g_GameState, drains the message queue and draws, until
 * the state reaches STATE_EXIT. Pooled objects report back through c_lib's message manager, and
 * MsgLoop turns those messages into state changes, blinks, score popups and button swaps. Within
 * NOCLR, PASS and FAIL, m_Process counts sub-steps; MsgLoop resets it to 0 where it enters those
 * states. On leaving, the pools are cleared, the score is banked and a follow-up message is chosen
 * from m_StateExec.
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

public class C_SceneQuestion {
	/**
	 * Keeps GameMain's frame loop alive; only the STATE_EXIT case clears it.
	 */
	private boolean  m_isRun;
	/**
	 * m_StateExec holds the wParam of the latest MSG_BTNEXEC or MSG_STATE message and, after the
	 * loop ends, selects the message sent next; m_Process is the sub-step counter for NOCLR, PASS
	 * and FAIL.
	 */
	private int m_StateExec, m_Process;
	private C_Lib c_lib=null;
	
	/**
	 * Single controller objects, created in GameInit and wired to the pools below.
	 */
	private C_JewelMap c_jewelMap=null;
	private C_Jewel c_jewel=null;
	private C_JewelEffect c_jewelEffect=null;
	private C_JewelSelBox c_jewelSelBox=null;
	private C_TimeBar c_timeBar=null;
	private C_HintBTN c_hintBTN=null;
	private C_GameInfo c_gameInfo=null;
	private C_JewelQuestion c_jewelQuestion=null;
	private C_GameBTN c_GameBTN=null;
    private C_Prompt c_prompt=null;
    private C_GameScore c_gameScore=null;
    private C_Blink c_blink=null;
    
    /**
     * Fixed-size pools built in InitEVTBuff; every loop in this class hard-codes their lengths
     * (72, 10, 3, 3, 6, 1, 16, 15), so resizing one means changing each loop that walks it.
     */
    private C_Jewel[] c_jewelEVT=null;
    private C_JewelEffect[] c_jewelEffectEVT=null;
    private C_JewelSelBox[] c_jewelSelBoxEVT=null;
    private C_HintBTN[] c_hintBTNEVT=null;
    private C_GameBTN[] c_GameBTNEVT=null;
    private C_Prompt[] c_promptEVT=null;
    private C_GameScore[] c_gameScoreEVT=null;
    private C_Blink[] c_blinkEVT=null;
    
    /**
     * Number of MSG_JEWELCLR messages handled in the last MsgLoop. MsgLoop runs after the state
     * switch, so STATE_RUNNING applies the previous frame's count.
     */
    private int m_JewelEffectNum;
	
    /**
     * Only stores the library; all other members stay null until GameInit runs from GameMain.
     */
    public C_SceneQuestion(C_Lib clib){
    	c_lib=clib;
    	m_JewelEffectNum=0;
    }
	/**
	 * Resets the stage and scores and builds every controller and pool. InitEVTBuff must run
	 * before InitEVENT and the Init...OBJ calls, because those receive the pool arrays and CLREVT
	 * skips arrays that are still null.
	 */
	public void GameInit() {
		m_Process=0;
		C_GameData.g_GameStage=0;
		C_GameData.g_GameSocre=0;
		C_GameData.g_PriseSocre=0;
		
		// A continued game resumes from the saved stage and score. g_PriseSocre stays at 0 either
		// way.
		if (C_GameData.g_isContinue){
			C_GameData.g_GameStage=C_Save.g_QuestionStage;
			C_GameData.g_GameSocre=C_Save.g_QuestionScore;
		}
		
		C_Media.InitMedia();
		
		c_jewelMap = new C_JewelMap(c_lib);
		c_jewel = new C_Jewel();
		c_jewelEffect = new C_JewelEffect();
		c_jewelSelBox = new C_JewelSelBox();
        c_timeBar  = new  C_TimeBar(c_lib);
        c_hintBTN  = new  C_HintBTN(c_lib);
        c_gameInfo  = new  C_GameInfo(c_lib);
        c_jewelQuestion    = new C_JewelQuestion(c_lib);
        c_GameBTN  = new C_GameBTN(c_lib);
        c_prompt    = new C_Prompt(c_lib);
        c_gameScore = new C_GameScore(c_lib);
        c_blink     = new C_Blink(c_lib);
        
        InitEVTBuff();
        InitEVENT();
		
        c_jewelMap.InitJewelMapBuf();
        c_jewelMap.InitJewelMapOBJ(c_jewelEVT, c_jewel, c_jewelSelBoxEVT, c_jewelSelBox, c_jewelEffect);
        c_jewel.InitJewelOBJ(c_lib, c_jewelMap, c_jewelEVT, c_jewelSelBox, c_jewelEffect);
        c_jewelSelBox.InitJewelSelBoxOBJ(c_jewelMap, c_jewelEVT, c_jewelSelBoxEVT, c_jewelSelBox);
        c_jewelEffect.InitJewelEffectOBJ(c_jewelEVT, c_jewelEffectEVT);
        c_hintBTN.InitHintBTNOBJ(c_hintBTNEVT, c_jewelMap);
        c_gameInfo.InitGameInfoOBJ(c_jewelMap);
        c_GameBTN.InitGameBTNOBJ(c_GameBTNEVT);
        c_prompt.InitPromptBTNOBJ(c_promptEVT);
        c_gameScore.InitGameScoreOBJ(c_gameScoreEVT);
        c_blink.InitBlinkOBJ(c_blinkEVT, c_jewelEVT);
        c_jewelQuestion.InitQuestionOBJ(c_jewelMap, c_blink);

        // These buttons are created after InitEVENT. If g_GameState is still STATE_EXIT from an
        // earlier session, CLREVT would clear the button pool, but these two are made afterwards
        // and survive.
        c_GameBTN.CreateGameBTN(C_ResList.BTN_HINT, C_ResList.BTN_HINT_X, C_ResList.BTN_HINT_Y);
        c_GameBTN.CreateGameBTN(C_ResList.BTN_PAUSE, C_ResList.BTN_PAUSE_X, C_ResList.BTN_PAUSE_Y);
        c_jewelQuestion.InitQuestion();
        c_timeBar.setTimebarCurTime(C_TimeBar.TIME_RESET);
        
        // The loop starts in STATE_INIT, which loads the background before fading in.
        C_PUB.setGameState(C_ResList.STATE_INIT);
	}

	/**
	 * Blocks until STATE_EXIT. Each frame clears the canvas, polls input, steps the pools, runs
	 * the state switch, then MsgLoop, the HUD, drawing and WaitBLK, in that order.
	 */
	public void GameMain() {
		m_isRun = true;
		GameInit();
		while (m_isRun) {
		    ClearACT();
		    
		    ReadTouch();
		    ExecEVENT();
            
            // Pauses the timer every frame by default. Only the STATE_RUNNING case switches it
            // back to run, so every other state freezes the clock.
            c_timeBar.setTimebarState(C_TimeBar.STATE_PAUSH);

            switch (C_GameData.g_GameState){
            case C_ResList.STATE_INIT:
                c_lib.getGameCanvas().LoadText(R.drawable.scr_scenequestion, 0, 0);
                C_PUB.setGameState(C_ResList.STATE_FADEIN);
                break;
            case C_ResList.STATE_FADEIN:
                // ViewOpen(32) is polled each frame; the state advances only once it reports the
                // fade complete.
                if(c_lib.getGameCanvas().ViewOpen(32)){
                    C_PUB.setGameState(C_ResList.STATE_INITAGAIN);
                }
                break;
            // Runs at the start of each stage, both after the first fade-in and after each passed
            // stage. It clears the pools (buttons survive because the state is not STATE_EXIT),
            // rebuilds the board and question, sets the timer speed from the stage and shows the
            // level prompt. It then waits in STATE_UI until MsgLoop receives MSG_LEVEL.
            case C_ResList.STATE_INITAGAIN:
                C_GameData.g_isJewelShake=false;
                C_GameData.g_MakeJewelIdx=0;
                C_GameData.g_CLRCount=0;
                InitEVENT();
                c_jewelMap.InitJewelMapBuf();
                c_jewelQuestion.InitQuestion();
                c_timeBar.setTimebarCurTime(C_TimeBar.TIME_RESET);
                c_timeBar.setTimebarSpeed(C_GameData.g_GameStage);
                c_prompt.CreatePrompt(C_ResList.MSG_LEVEL,C_Prompt.MAKEPROMPT_X,C_Prompt.MAKEPROMPT_Y);
                // Progress is saved at the start of each stage, so a continued game restarts this
                // stage with the score it began with.
                C_Save.RecordQuestionStage(C_GameData.g_GameStage, C_GameData.g_GameSocre);
                C_PUB.setGameState(C_ResList.STATE_UI);
                break;               
            case C_ResList.STATE_RUNNING:               
                c_timeBar.setTimebarState(C_TimeBar.STATE_RUN);
                c_jewel.CreateJewel();
                c_jewelMap.JewelMapMain();
                c_jewel.jewelTouchMain();
                // Feeds the time bar the count from the previous frame's messages; for example,
                // three MSG_JEWELCLR messages last frame pass 3 here.
                c_timeBar.setTimeBar_RewAndPun(m_JewelEffectNum);
                c_jewel.chkJewelNoClear();
                break;
            case C_ResList.STATE_PAUSE:
                C_PUB.showPauseSCR(c_lib);
                break;
            // Step 0 keeps the map running until a second MSG_NOCLR advances m_Process. Step 1
            // clears the map buffer. Step 2 waits for clrAllJewelEVT_A to report completion, then
            // returns to RUNNING. m_Process is not reset on that return; the next entry into NOCLR
            // resets it in MsgLoop.
            case C_ResList.STATE_NOCLR:
                // The shield sprite is drawn on every frame spent in this state.
                c_lib.getGameCanvas().WriteSprite(R.drawable.act_sceneshield00, 160, 432, 6);
                switch(m_Process){
                case 0:
                    c_jewelMap.JewelMapMain();
                    break;
                case 1:
                    c_jewelMap.InitJewelMapBuf();
                    add_Process();
                    break;
                case 2:
                    if (c_jewel.clrAllJewelEVT_A()){
                        C_PUB.setGameState(C_ResList.STATE_RUNNING);
                    }
                    break;
                }
                break;
                
            // Step 0 clears the map buffer. Step 1 waits until clrAllJewelEVT_A reports
            // completion, clears the buffer again and shows the pass prompt. Step 2 has no case,
            // so the state idles until a MSG_PASS state message moves it on.
            case C_ResList.STATE_PASS:
                c_lib.getGameCanvas().WriteSprite(R.drawable.act_sceneshield00, 160, 432, 6);
                switch(m_Process){
                case 0:
                    c_jewelMap.InitJewelMapBuf();                            
                    add_Process();
                    break;
                case 1:
                    if (c_jewel.clrAllJewelEVT_A()){
                        c_jewelMap.InitJewelMapBuf();
                        c_prompt.CreatePrompt(C_ResList.MSG_PASS, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
                        add_Process();
                    }
                    break;
                }                       
                break;
                
            // Step 0 runs the map once more. Step 1 waits for clrAllJewelEVT_B, then shows the
            // game-over prompt. Step 2 clears the buffer. Later steps idle until MSG_GAMEOVER
            // starts the fade-out.
            case C_ResList.STATE_FAIL:
                switch(m_Process){
                case 0:
                    c_jewelMap.JewelMapMain();
                    add_Process();
                    break;
                case 1:
                    if (c_jewel.clrAllJewelEVT_B()){
                        c_prompt.CreatePrompt(C_ResList.MSG_GAMEOVER, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
                        add_Process();
                    }
                    break;
                case 2:
                    c_jewelMap.InitJewelMapBuf(); 
                    add_Process();
                    break;
                }
                break;
                
            // Only stops the loop; the rest of this frame (messages, HUD, drawing, WaitBLK) still
            // runs once more.
            case C_ResList.STATE_EXIT:
                m_isRun=false;
                break;
            case C_ResList.STATE_FADEOUT:
                // Polls the darkening fade each frame and exits once it reports done.
                if(c_lib.getGameCanvas().ViewDark(32)){
                    C_PUB.setGameState(C_ResList.STATE_EXIT);
                }
                break;
                
            // The PAID and QUIT buttons shown over this screen are created by MsgLoop when it
            // enters the state.
            case C_ResList.STATE_PAID:
                C_PUB.showPauseSCR(c_lib);
                c_lib.getGameCanvas().WriteSprite(R.drawable.act_isbuy00, 160, 280, 7);
                break;

            default: break;
            }            
        
			// Runs after the state switch, so any state set by a message takes effect on the next
			// frame's switch.
			MsgLoop();           
            
         
            // HUD parts run every frame whatever the state; JewelQuestionMain receives the state
            // to decide its own behaviour.
            c_timeBar.TimeBarMain();
            c_gameInfo.showGameInfo();
            c_jewelQuestion.JewelQuestionMain(C_GameData.g_GameState);
            C_Media.MediaContrl();
            
            ShowEVENT();

			c_lib.WaitBLK();
		}
		
        // The state is STATE_EXIT here, so CLREVT also clears the game-button pool.
        ExitEVENT();
        
        // The score is banked on every exit, whether by quitting, game over or victory.
        C_Save.RecordQuestionScoreBank(C_GameData.g_GameSocre);
        
        // MSG_GAMEOVER sends MSG_BANK carrying the score. BTN_BACK, BTN_QUIT, BTN_MAINMENU and
        // MSG_VICTORY send MSG_MENU. Any other value sends nothing.
        switch (m_StateExec) {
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
            c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BANK, C_GameData.g_GameSocre);
            break;
        case C_ResList.MSG_VICTORY:
            c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
            break;
        default:
            break;
        }
              
	}
  
    /**
     * Handles every queued message in order, then empties the queue. When several messages set the
     * state in one frame, the last one handled wins.
     */
    private void MsgLoop() {// 訊息
        m_JewelEffectNum=0;
        int MSGCount = c_lib.getMessageMgr().GetMessageQueueLength();
        for (int i = 0; i < MSGCount; i++) {
            C_MSG Msg = c_lib.getMessageMgr().GetMessageQueue(i);
            switch (Msg.GetMsgMessage()) {
            case C_ResList.MSG_TASKFINISH:
                C_PUB.setGameState(C_ResList.STATE_PASS);
                m_Process=0;
                break; 
      
            case C_ResList.MSG_TIMEOVER:
                C_PUB.setGameState(C_ResList.STATE_FAIL);
                m_Process=0;
                break;
                
            // Only counted while running. Cursor X/Y give the position, wParam the type and the
            // message time a flag, all passed to a new blink tied to the time bar.
            case C_ResList.MSG_JEWELCLR:
                if (C_GameData.g_GameState==C_ResList.STATE_RUNNING){
                    int XVal=Msg.GetCursorX();
                    int YVal=Msg.GetCursorY();
                    int type=Msg.GetwParam();
                    int Flag=(int)Msg.GetMsgTime();
                    c_blink.CreateBlink(type, XVal, YVal, c_timeBar, Flag);
                    m_JewelEffectNum++;
                }
                break;
            
            case C_ResList.MSG_JEWELEFFECT:
                int type=Msg.GetwParam();
                int col=Msg.GetCursorX();
                c_jewelMap.getJewelMapPos_X(col);
                int row=Msg.GetCursorY();
                c_jewelMap.getJewelMapPos_Y(row);
                c_jewelQuestion.JewelQuestionIsSame(type, row, col);
                break;
            
            case C_ResList.MSG_GAMESCORE:
                // low 16 bits: cleared jewel count, high 16 bits: clear count
                int score=(int)Msg.GetMsgTime();
                int ScoreType=Msg.GetMsgHWnd();
                int jeweltype=Msg.GetwParam();
                // For example, a message time of 0x00030005 gives jewelclrnum 5 and clrCount 3.
                int jewelclrnum=(score & 0xffff);            
                int clrCount=(score >> 16) & 0xffff;
                // Reuses col and row declared in the MSG_JEWELEFFECT case, which share the
                // switch's scope. Here they are converted through the map's position getters
                // before the popup is created.
                col=Msg.GetCursorX();
                col=c_jewelMap.getJewelMapPos_X(col);             
                row=Msg.GetCursorY();              
                row=c_jewelMap.getJewelMapPos_Y(row);
                c_gameScore.CreateGameScore(ScoreType, jeweltype, jewelclrnum, clrCount, col, row);
                break;
            
            case C_ResList.MSG_BTNEXEC:
                // Also kept for GameMain's exit switch. For example, after BTN_QUIT the scene ends
                // by sending MSG_MENU.
                m_StateExec=Msg.GetwParam();
                switch (m_StateExec){
                case C_ResList.BTN_SOUND:
                    C_PUB.setSoundStatus(c_lib);
                    break;
                case C_ResList.BTN_MUSIC:
                    C_PUB.setMusicStatus(c_lib);
                    break;
                // Pause works only from RUNNING. It swaps the hint and pause buttons for the
                // resume, sound, music and quit buttons.
                case C_ResList.BTN_PAUSE:
                    if (C_GameData.g_GameState==C_ResList.STATE_RUNNING){
                        ClearGameBTN(C_ResList.BTN_HINT);
                        ClearGameBTN(C_ResList.BTN_PAUSE);
                        c_GameBTN.CreateGameBTN(C_ResList.BTN_RESUME, C_ResList.BTN_RESUME_X, C_ResList.BTN_RESUME_Y);
                        c_GameBTN.CreateGameBTN(C_ResList.BTN_SOUND, C_ResList.BTN_SOUND_X, C_ResList.BTN_SOUND_Y);
                        c_GameBTN.CreateGameBTN(C_ResList.BTN_MUSIC, C_ResList.BTN_MUSIC_X, C_ResList.BTN_MUSIC_Y);
                        c_GameBTN.CreateGameBTN(C_ResList.BTN_QUIT, C_ResList.BTN_QUIT_X, C_ResList.BTN_QUIT_Y);
                        C_PUB.setGameState(C_ResList.STATE_PAUSE);
                    }
                    break;
                case C_ResList.BTN_HINT:
                    if (C_GameData.g_GameState==C_ResList.STATE_RUNNING){
                        // The hint first asks the map whether a clearable pair exists. Only if one
                        // does does it cost 5 units of time and draw an arrow between the two
                        // cells it found.
                        c_jewelMap.jewelMapCHKIsClr();
                        if (c_jewelMap.m_jewelIsClrFlag){
                            c_timeBar.setTimeBar_RewAndPun(-5);
                            c_hintBTN.CreateHintArrow(c_jewelMap.m_clr_r1, c_jewelMap.m_clr_c1,
                                    c_jewelMap.m_clr_r2, c_jewelMap.m_clr_c2);
                        }
                    }
                    break;
                // Clears every pause-menu button type, BTN_BANK included, restores hint and pause,
                // and resumes running. It is not guarded by the current state.
                case C_ResList.BTN_RESUME:
                    ClearGameBTN(C_ResList.BTN_RESUME);
                    ClearGameBTN(C_ResList.BTN_SOUND);
                    ClearGameBTN(C_ResList.BTN_MUSIC);
                    ClearGameBTN(C_ResList.BTN_BANK);
                    ClearGameBTN(C_ResList.BTN_QUIT);
                    c_GameBTN.CreateGameBTN(C_ResList.BTN_HINT, C_ResList.BTN_HINT_X, C_ResList.BTN_HINT_Y);
                    c_GameBTN.CreateGameBTN(C_ResList.BTN_PAUSE, C_ResList.BTN_PAUSE_X, C_ResList.BTN_PAUSE_Y);
                    C_PUB.setGameState(C_ResList.STATE_RUNNING);
                    break;
                case C_ResList.BTN_QUIT:
                    ClearGameBTN(C_ResList.BTN_RESUME);
                    ClearGameBTN(C_ResList.BTN_SOUND);
                    ClearGameBTN(C_ResList.BTN_MUSIC);
                    ClearGameBTN(C_ResList.BTN_BANK);
                    ClearGameBTN(C_ResList.BTN_QUIT);
                    // m_StateExec stays BTN_QUIT through the fade, so the exit switch sends
                    // MSG_MENU.
                    C_PUB.setGameState(C_ResList.STATE_FADEOUT);
                    break;
                case C_ResList.BTN_PAID:
                    C_PUB.Paid(c_lib);
                    break;
                case C_ResList.BTN_MAINMENU:
                    C_PUB.setGameState(C_ResList.STATE_FADEOUT);
                    break;
                default:
                    break;
                }
                break;
            
            case C_ResList.MSG_STATE:
                // This wParam also overwrites m_StateExec, so the last state message decides the
                // exit message.
                m_StateExec=Msg.GetwParam();
                switch (m_StateExec){
                case C_ResList.MSG_PASS:
                    // The next stage index must stay below 4. For example, passing stage 2
                    // advances to 3 and re-initialises, while passing stage 3 shows the PAID
                    // screen instead.
                    if(C_GameData.g_GameStage+1 >=4){
                        C_PUB.setGameState(C_ResList.STATE_PAID);
                        ClearGameBTN(C_ResList.BTN_HINT);
                        ClearGameBTN(C_ResList.BTN_PAUSE);
                        c_GameBTN.CreateGameBTN(C_ResList.BTN_PAID, 160, 324);
                        c_GameBTN.CreateGameBTN(C_ResList.BTN_QUIT, C_ResList.BTN_QUIT_X, C_ResList.BTN_QUIT_Y);                
                    }else{
                        add_GameStage();
                        C_PUB.setGameState(C_ResList.STATE_INITAGAIN);
                    }
                    break;
                    
                case C_ResList.MSG_GAMEOVER:
                    // m_StateExec remains MSG_GAMEOVER, so on exit the score is sent with
                    // MSG_BANK.
                    C_PUB.setGameState(C_ResList.STATE_FADEOUT);
                    break;
                    
                case C_ResList.MSG_VICTORY:
                    // Overwrites m_StateExec with 33 before fading, so the exit switch matches on
                    // that value rather than MSG_VICTORY.
                    m_StateExec=33;
                    C_PUB.setGameState(C_ResList.STATE_FADEOUT);
                    break;
                    
                case C_ResList.MSG_LEVEL:
                    C_PUB.setGameState(C_ResList.STATE_RUNNING);
                    break;
                    
                case C_ResList.MSG_NOCLR:
                    // The first MSG_NOCLR shows the prompt and enters NOCLR at step 0. Each
                    // further one received while already in NOCLR advances one sub-step.
                    if(C_GameData.g_GameState!=C_ResList.STATE_NOCLR){
                    c_prompt.CreatePrompt(C_ResList.MSG_NOCLR, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
                    C_PUB.setGameState(C_ResList.STATE_NOCLR);
                    m_Process=0;
                    }else{
                        add_Process();
                    }
                    break;
                    
                default:
                    break;
                }
                break;
            
            case C_ResList.MSG_BLINKCLR:
                int XPos=Msg.GetCursorX();
                int YPos=Msg.GetCursorY();
                // A blink ending at exactly this position is handled as the question's blink; a
                // blink anywhere else goes to the time bar's blink delay.
                if(XPos == 278  && YPos == 70){
                    c_jewelQuestion.setQuestionBlinkDelay();
                    // When no questions remain, the next stage's table entry decides the outcome:
                    // -15 shows the victory prompt and enters STATE_COMPLETE, and anything else
                    // enters PASS. The table needs a row at g_GameStage+1.
                    if (c_jewelQuestion.m_Question_Sum==0){
                        int SumQuestion=C_ResList.SceneQuestionStageTBL[C_GameData.g_GameStage+1][5][0];
                        if (SumQuestion ==-15){
                            c_prompt.CreatePrompt(C_ResList.MSG_VICTORY, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
                            C_PUB.setGameState(C_ResList.STATE_COMPLETE);
                        }else{
                            C_PUB.setGameState(C_ResList.STATE_PASS);
                            m_Process=0;
                        }
                    }                            
                }else{
                    c_timeBar.setTimeBarBlinkDelay();
                }
                break;
            }//end switch
        }//end for
        // Empties the queue so each message is acted on in one frame only.
        c_lib.getMessageMgr().RemoveAllMsgQueue();
    }
  
    /**
     * Polls touch and keyboard each frame. In RUNNING or PAUSE, the back key is turned into the
     * same MSG_BTNEXEC message as the pause or resume button, which this frame's MsgLoop then
     * handles.
     */
    private void ReadTouch(){
            c_lib.getInput().ReadTouch();
            c_lib.getInput().ReadKeyBoard();    
            C_PUB.ReadTouchDown(c_lib);

            switch(C_GameData.g_GameState){            
            case C_ResList.STATE_RUNNING:
            case C_ResList.STATE_PAUSE:        
                    if(c_lib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)){
                        if (C_GameData.g_GameState==C_ResList.STATE_RUNNING){
                            c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BTNEXEC, C_ResList.BTN_PAUSE);
                        }else{
                            c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BTNEXEC, C_ResList.BTN_RESUME);
                        }            	
                        C_Media.PlaySound(C_Media.FIX_BTNSEL);
                    }
            break;
            
            default: break;
            }//end Switch
    }
    
    /**
     * Clears the canvas's drawing list at the start of each frame, before anything is redrawn.
     */
    public void ClearACT(){//將畫面初始化
        c_lib.getGameCanvas().ClearACT();
    }
    
    /**
     * Scans all six button slots and clears every one of the given type; it does nothing before
     * the pool exists.
     */
    private void ClearGameBTN(int BTNType){
        if(c_GameBTNEVT == null) return;
        for(int i=0;i<6;i++){            	
            if (c_GameBTNEVT[i].m_BTNType==BTNType){
                c_GameBTNEVT[i].EVTCLR();
            }
        }
    }
  
    private void add_GameStage(){
        C_GameData.g_GameStage++;
    }
    
    /**
     * Each call moves the current NOCLR, PASS or FAIL sequence to its next sub-step.
     */
    private void add_Process(){
        m_Process++;
    };
    
    /**
     * Pre-allocates every pooled object once per session; the lengths here must match the
     * hard-coded bounds in each loop below.
     */
    private void InitEVTBuff(){
        c_jewelEVT=new C_Jewel[72];
        for(int i=0;i<72;i++){
            c_jewelEVT[i]=new C_Jewel();
        }
        c_jewelSelBoxEVT=new C_JewelSelBox[3];
        for(int i=0;i<3;i++){
            c_jewelSelBoxEVT[i]=new C_JewelSelBox();
        }
        c_jewelEffectEVT=new C_JewelEffect[10];
        for(int i=0;i<10;i++){
            c_jewelEffectEVT[i]=new C_JewelEffect();
        }
        c_hintBTNEVT=new C_HintBTN[3];
        for(int i=0;i<3;i++){
            c_hintBTNEVT[i]=new C_HintBTN(c_lib);
        }        
        c_GameBTNEVT=new C_GameBTN[6];
        for(int i=0;i<6;i++){
            c_GameBTNEVT[i]=new C_GameBTN(c_lib);
        } 
        c_promptEVT=new C_Prompt[1];
        for(int i=0;i<1;i++){
            c_promptEVT[i]=new C_Prompt(c_lib);
        }
        c_gameScoreEVT=new C_GameScore[16];
        for(int i=0;i<16;i++){
            c_gameScoreEVT[i]=new C_GameScore(c_lib);
        }
        c_blinkEVT=new C_Blink[15];
        for(int i=0;i<15;i++){
            c_blinkEVT[i]=new C_Blink(c_lib);
        }        
    }
  
    /**
     * Runs the event step, then the touch step (empty), then the run step.
     */
    private void ExecEVENT(){
        ExecEVT();
        EVTTouch();
        ExecRUN();
    }

    private void EVTTouch() {
        
    }
    
    /**
     * Jewels are frozen while paused and effects step only while running. Selection boxes, hints,
     * buttons, prompts, scores and blinks step in every state.
     */
    private void ExecEVT(){
        if(c_jewelEVT!=null && C_GameData.g_GameState!=C_ResList.STATE_PAUSE){
            for(int i=0;i<72;i++){
                c_jewelEVT[i].ExecEVT(c_lib.getGameCanvas());
            }
        }
        if(c_jewelSelBoxEVT !=null){
            for(int i=0;i<3;i++){
                c_jewelSelBoxEVT[i].ExecEVT(c_lib.getGameCanvas());
            }
        }
        if(c_jewelEffectEVT!=null && C_GameData.g_GameState==C_ResList.STATE_RUNNING){
            for(int i=0;i<10;i++){
                c_jewelEffectEVT[i].ExecEVT(c_lib.getGameCanvas());
            }
        }
        if(c_hintBTNEVT !=null){
            for(int i=0;i<3;i++){
                c_hintBTNEVT[i].ExecEVT(c_lib.getGameCanvas());
            }
        }
        if(c_GameBTNEVT !=null){
            for(int i=0;i<6;i++){
                c_GameBTNEVT[i].ExecEVT(c_lib.getGameCanvas());
            }
        }
        if(c_promptEVT !=null){
            for(int i=0;i<1;i++){
                c_promptEVT[i].ExecEVT(c_lib.getGameCanvas());
            }
        }
        if(c_gameScoreEVT !=null){
            for(int i=0;i<16;i++){
                c_gameScoreEVT[i].ExecEVT(c_lib.getGameCanvas());
            }
        }
        if(c_blinkEVT !=null){
            for(int i=0;i<15;i++){
                c_blinkEVT[i].ExecEVT(c_lib.getGameCanvas());
            }
        }        
    }
    
    private void ExecRUN(){
        // Steps only the jewels the map currently references, skipping JEWELNULL cells and looking
        // up each pool index through the map.
        if(c_jewelEVT!=null && C_GameData.g_GameState!=C_ResList.STATE_PAUSE){
            // walk the 8x8 map from the bottom row upwards
            for(int y = 0; y < 8; y++){
                for(int x = 0; x < 8; x++){
                    // Converts the loop counter to a row: y=0 gives row 7 and y=7 gives row 0.
                    if(!c_jewelMap.jewelMapIsFlag(8-y-1, x, C_JewelMap.JEWELNULL)){
                        int i=c_jewelMap.getJewelMapIdx(8-y-1, x);
                        c_jewelEVT[i].ExecRUN(c_lib.getGameCanvas());
                    }
                }
            }
        }
        // Board objects animate only while running. Buttons and the prompt below run in every
        // state, so the pause menu and prompts still respond.
        if(C_GameData.g_GameState==C_ResList.STATE_RUNNING){
            if(c_jewelSelBoxEVT !=null){
                for(int i=0;i<3;i++){
                    c_jewelSelBoxEVT[i].ExecRUN(c_lib.getGameCanvas());
                }
            }
            if(c_jewelEffectEVT!=null ){
                for(int i=0;i<10;i++){
                    c_jewelEffectEVT[i].ExecRUN(c_lib.getGameCanvas());
                }
            }
            if(c_hintBTNEVT !=null){
                for(int i=0;i<3;i++){
                    c_hintBTNEVT[i].ExecRUN(c_lib.getGameCanvas());
                }
            }
            if(c_gameScoreEVT !=null){
                for(int i=0;i<16;i++){
                    c_gameScoreEVT[i].ExecRUN(c_lib.getGameCanvas());
                }
            }
            if(c_blinkEVT !=null){
                for(int i=0;i<15;i++){
                    c_blinkEVT[i].ExecRUN(c_lib.getGameCanvas());
                }
            }
        }
        if(c_GameBTNEVT !=null){
            for(int i=0;i<6;i++){
                c_GameBTNEVT[i].ExecRUN(c_lib.getGameCanvas());
            }
        }
        if(c_promptEVT !=null){
            for(int i=0;i<1;i++){
                c_promptEVT[i].ExecRUN(c_lib.getGameCanvas());
            }
        }
        
    }

    /**
     * Jewels are drawn in RUNNING, NOCLR, PASS and FAIL. Selection boxes, hints, blinks and
     * effects are drawn only in RUNNING. Buttons and the prompt are drawn in every state.
     */
    private void ShowEVENT(){     
        if(c_jewelEVT!=null){
            if(C_GameData.g_GameState==C_ResList.STATE_RUNNING || C_GameData.g_GameState==C_ResList.STATE_NOCLR || C_GameData.g_GameState==C_ResList.STATE_PASS || C_GameData.g_GameState==C_ResList.STATE_FAIL){
                for(int i=0;i<72;i++){
                    c_jewelEVT[i].ShowEVENT(c_lib.getGameCanvas());
                }
            }
        }
        if(C_GameData.g_GameState==C_ResList.STATE_RUNNING){
            if(c_jewelSelBoxEVT !=null){
                for(int i=0;i<3;i++){
                    c_jewelSelBoxEVT[i].ShowEVENT(c_lib.getGameCanvas());
                }
            }
            if(c_hintBTNEVT !=null){
                for(int i=0;i<3;i++){
                    c_hintBTNEVT[i].ShowEVENT(c_lib.getGameCanvas());
                }
            }
            if(c_blinkEVT !=null){
                for(int i=0;i<15;i++){
                    c_blinkEVT[i].ShowEVENT(c_lib.getGameCanvas());
                }
            }
            if(c_jewelEffectEVT!=null){
                for(int i=0;i<10;i++){
                    c_jewelEffectEVT[i].ShowEVENT(c_lib.getGameCanvas());
                }
            }
        }
        if(c_GameBTNEVT !=null){
            for(int i=0;i<6;i++){
                c_GameBTNEVT[i].ShowEVENT(c_lib.getGameCanvas());
            }
        }
        if(c_promptEVT !=null){
            for(int i=0;i<1;i++){
                c_promptEVT[i].ShowEVENT(c_lib.getGameCanvas());
            }
        }
    }
    
	/**
	 * Clears the pools at session start and before each stage.
	 */
	public void InitEVENT() {
		CLREVT();
	}

	/**
	 * Clears the pools when the loop ends; the state is STATE_EXIT then, so buttons are cleared
	 * too.
	 */
	public void ExitEVENT() {
		CLREVT();
	}

	/**
	 * Resets every pool, skipping any not yet allocated. The game-button pool is cleared only in
	 * STATE_EXIT, so per-stage resets keep the on-screen buttons.
	 */
	public void CLREVT() {
	    if(c_jewelEVT !=null){
            for(int i=0;i<72;i++){
                c_jewelEVT[i].EVTCLR();
            }
        }
        if(c_jewelSelBoxEVT !=null){
            for(int i=0;i<3;i++){
                c_jewelSelBoxEVT[i].EVTCLR();
            }
        }
        if(c_jewelEffectEVT !=null){
            for(int i=0;i<10;i++){
                c_jewelEffectEVT[i].EVTCLR();
            }
        }
        if(c_hintBTNEVT !=null){
            for(int i=0;i<3;i++){
                c_hintBTNEVT[i].EVTCLR();
            }
        }
        if(C_GameData.g_GameState==C_ResList.STATE_EXIT){
            if(c_GameBTNEVT !=null){
                for(int i=0;i<6;i++){
                    c_GameBTNEVT[i].EVTCLR();
                }
            }            
        }
        if(c_promptEVT !=null){
            for(int i=0;i<1;i++){
                c_promptEVT[i].EVTCLR();
            }
        }
        if(c_gameScoreEVT !=null){
            for(int i=0;i<16;i++){
                c_gameScoreEVT[i].EVTCLR();
            }
        }
        if(c_blinkEVT !=null){
            for(int i=0;i<15;i++){
                c_blinkEVT[i].EVTCLR();
            }
        }        
	}
		
}
