/*
 * Runs one session of the special game mode. GameMain calls GameInit and then loops once per frame
 * until STATE_EXIT clears m_isRun. Each frame reads input, steps the event pools, runs the case
 * for C_GameData.g_GameState, drains the message queue in MsgLoop, updates the special, time-bar
 * and info helpers, plays media, draws, and waits on WaitBLK. Most state changes arrive as
 * messages, either posted by touch handling and helper objects or handled in MsgLoop. Fixed-size
 * event pools are built once in InitEVTBuff, shared with the helpers, and reused through EVTCLR.
 * Progress is kept in the static C_GameData and C_Save.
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

/**
 * Nothing but c_lib is usable until GameMain has run GameInit, which builds every helper and pool.
 */
public class C_SceneSpecial{
	
	/**
	 * Sub-step index for the NOCLR, PASS and FAIL states. It is set to 0 when MsgLoop enters those
	 * states and advanced by add_Process. A value past a state's last case matches nothing, so
	 * that state idles each frame until a message changes it.
	 */
	private int m_Process;
	/**
	 * Holds the wParam of the last MSG_BTNEXEC or MSG_STATE message; after the loop ends it picks
	 * which message GameMain sends next.
	 */
	private int m_StateExec;
    /**
     * Cleared only by the STATE_EXIT case, which ends the frame loop.
     */
    private boolean m_isRun;
    
    private C_Lib c_lib=null;
    private C_JewelMap c_jewelMap=null;
    private C_Jewel c_jewel=null;
    private C_JewelEffect c_jewelEffect=null;
    private C_JewelSelBox c_jewelSelBox=null;
    private C_TimeBar c_timeBar=null;
    private C_HintBTN c_hintBTN=null;
    private C_GameInfo c_gameInfo=null;
    private C_JewelSpecial c_jewelSpecial=null;
    private C_GameBTN c_GameBTN=null;
    private C_Prompt c_prompt=null;
    private C_GameScore c_gameScore=null;
    private C_Blink c_blink=null;
    
    /**
     * Fixed-size pools handed to the helpers by the Init*OBJ calls in GameInit. Their sizes must
     * match the hard-coded loop bounds in ExecEVT, ExecRUN, ShowEVENT, CLREVT, ClearGameBTN and
     * GetScreenStoneNum.
     */
    private C_Jewel c_jewelEVT[]=null;
    private C_JewelEffect c_jewelEffectEVT[]=null;
    private C_JewelSelBox c_jewelSelBoxEVT[]=null;
    private C_HintBTN c_hintBTNEVT[]=null;
    private C_GameBTN c_GameBTNEVT[]=null;
    private C_Prompt c_promptEVT[]=null;
    private C_GameScore c_gameScoreEVT[]=null;
    private C_Blink c_blinkEVT[]=null;
    
    /**
     * Counts MSG_JEWELCLR messages handled while running. MsgLoop resets it at its start and runs
     * after the state switch, so the count gathered in frame N is applied by setTimeBar_RewAndPun
     * in frame N+1.
     */
    private int m_JewelEffectNum=0;
    
	/**
	 * Only keeps the library handle; all other setup waits for GameInit.
	 */
	public C_SceneSpecial(C_Lib clib){
		c_lib=clib;	
	}
	 public void GameInit(){	
		 // The process counter starts at 0 so that the first NOCLR, PASS or FAIL case starts at
		 // step 0.
		 m_Process=0;
		 
		// C_Gamedata
		 C_GameData.g_GameStage=0;
		 C_GameData.g_GameSocre=0;
		 C_GameData.g_PriseSocre=0;	 
		 // On continue, restores the stage and score that STATE_INITAGAIN recorded through
		 // RecordSpecialStage; otherwise play starts at stage 0 with score 0.
		 if(C_GameData.g_isContinue==true){
			 C_GameData.g_GameStage=C_Save.g_SpecialStage;
			 C_GameData.g_GameSocre=C_Save.g_SpecialScore;
		 }
		 
		// C_Media
		 C_Media.InitMedia();
		 
		// OBJ
		 c_jewelMap=new C_JewelMap(c_lib);
		 c_jewel=new C_Jewel();
		 c_jewelEffect=new C_JewelEffect();
		 c_jewelSelBox=new C_JewelSelBox();
		 c_timeBar=new C_TimeBar(c_lib);
		 c_hintBTN=new C_HintBTN(c_lib);
		 c_gameInfo=new C_GameInfo(c_lib);
		 c_jewelSpecial=new C_JewelSpecial(c_lib);
		 c_GameBTN=new C_GameBTN(c_lib);
		 c_prompt=new C_Prompt(c_lib);
		 c_gameScore=new C_GameScore(c_lib);
		 c_blink=new C_Blink(c_lib);
		 
		 // The pools must exist before InitEVENT clears them and before the Init*OBJ calls below
		 // receive the arrays; CLREVT skips a null pool.
		 InitEVTBuff();//event buffers
		 InitEVENT();//init EVT
		 
		// JewelMap
		 c_jewelMap.InitJewelMapBuf();
		 // The map buffer is reset first, and then each helper is given the shared pools and the
		 // other helpers it works with.
		 c_jewelMap.InitJewelMapOBJ(c_jewelEVT,c_jewel,c_jewelSelBoxEVT,c_jewelSelBox,c_jewelEffect);
		 c_jewel.InitJewelOBJ(c_lib, c_jewelMap, c_jewelEVT, c_jewelSelBox, c_jewelEffect);
		 c_jewelSelBox.InitJewelSelBoxOBJ(c_jewelMap, c_jewelEVT, c_jewelSelBoxEVT, c_jewelSelBox);	
		 c_jewelEffect.InitJewelEffectOBJ(c_jewelEVT, c_jewelEffectEVT);
		 c_hintBTN.InitHintBTNOBJ(c_hintBTNEVT, c_jewelMap);
		 c_gameInfo.InitGameInfoOBJ(c_jewelMap);
		 c_GameBTN.InitGameBTNOBJ(c_GameBTNEVT);
		 c_prompt.InitPromptBTNOBJ(c_promptEVT);
		 c_gameScore.InitGameScoreOBJ(c_gameScoreEVT);
		 c_blink.InitBlinkOBJ(c_blinkEVT,c_jewelEVT);
		 c_jewelSpecial.InitJewelSpecialOBJ(c_jewelMap, c_blink);
		 
		//init game buttons 	 
		 c_GameBTN.CreateGameBTN(C_ResList.BTN_HINT,(320/2),C_ResList.BTN_HINT_Y);	//hint
		 c_GameBTN.CreateGameBTN(C_ResList.BTN_PAUSE,C_ResList.BTN_PAUSE_X,C_ResList.BTN_PAUSE_Y);	//pause
		 
		//init jewel special
		 c_jewelSpecial.InitSpecial();
		 
		//"timeBar" initial
		 c_timeBar.setTimebarCurTime(C_TimeBar.TIME_RESET);		//Init
		 
		//init GameState
		 C_PUB.setGameState(C_ResList.STATE_INIT);
	}
    public void GameMain(){
    	 //"LOAD" initial
    	 m_isRun=true;
    	 // GameInit runs on every call to GameMain, so each session starts with fresh objects.
    	 GameInit();
    	 
    	 // The order matters: clear, input, event update, state logic, then messages. A state set
    	 // while handling messages takes effect in the state switch of the next frame.
    	 while(m_isRun){	//"while" multimedia loop start
    		 //MUST BE PUT THE CODE AT "FIRST AT THE "WHILE" LOOP 
    		 ClearACT();
    		 
    		//read user touch
    		 ReadTouch();
    		 
    		//request action
    		 ExecEVENT();
    		
    		 // Pauses the time bar by default each frame; only the RUNNING case sets it back to
    		 // run, so every other state freezes the timer.
    		 c_timeBar.setTimebarState(C_TimeBar.STATE_PAUSH);
    		 
    		 switch(C_GameData.g_GameState){
	    		 case C_ResList.STATE_INIT:{
	    			//load background 
	    			 c_lib.getGameCanvas().LoadText(R.drawable.scr_scenequestion, 0, 0);
	    			 
	    			 // The background is loaded once; the next frame starts the fade-in.
	    			 C_PUB.setGameState(C_ResList.STATE_FADEIN);
	    		 }break;	
	    		 // Reached after the fade-in and after each passed stage. It resets per-stage data
	    		 // and pools, sets the timer speed for the stage, shows the level prompt, and
	    		 // saves stage and score so a continue resumes here.
	    		 case C_ResList.STATE_INITAGAIN:{
					//INIT C_GameData.g_isJewelShake
					C_GameData.g_isJewelShake=false;
					//init C_GameData.g_MakeJewelIdx
					C_GameData.g_MakeJewelIdx=0;
					//init C_GameData.g_CLRCount
					C_GameData.g_CLRCount=0;
					//init EVT
					InitEVENT();	
					
					//init jewel map buf
					c_jewelMap.InitJewelMapBuf();
					
					//Init jewel special
					c_jewelSpecial.InitSpecial();
					
					//"timeBar" initial
					c_timeBar.setTimebarCurTime(C_TimeBar.TIME_RESET);//Init
					// The time-bar speed is set from the stage index, so it is applied again each
					// time the stage changes.
					c_timeBar.setTimebarSpeed(C_GameData.g_GameStage);
					
					//prompt
					c_prompt.CreatePrompt(C_ResList.MSG_LEVEL, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
					
					//Write Record stage & restart stage when you exit game
					C_Save.RecordSpecialStage(C_GameData.g_GameStage,C_GameData.g_GameSocre);
							
					//END INIT 	
					 C_PUB.setGameState(C_ResList.STATE_UI);
	    		 }break;
				// Each running frame creates jewels, steps the map, handles the player's touch,
				// and applies last frame's clear count to the timer. It then checks for a board
				// with no clear and recounts the stones on screen.
				case C_ResList.STATE_RUNNING:{
					//TimeBar
					c_timeBar.setTimebarState(C_TimeBar.STATE_RUN);
					
					//JewelMake DICE
					c_jewel.CreateJewel();
					
					//JewelMap RUN
					c_jewelMap.JewelMapMain();
					
					//Jewel USER
					c_jewel.jewelTouchMain();
					
					//TimeBar RewAndPun
					c_timeBar.setTimeBar_RewAndPun(m_JewelEffectNum);
					
					//gameover CHECK
					c_jewel.chkJewelNoClear();
					
					//Special Stone Counter
					GetScreenStoneNum();
					
				}break;
				// Only draws the pause screen; the resume, sound, music and quit buttons were
				// created when the pause began.
				case C_ResList.STATE_PAUSE:{
					
					//show game resume option
					C_PUB.showPauseSCR(c_lib);
					
				}break;
				
	    		 // Step 0 runs the map until a repeated MSG_NOCLR advances m_Process in MsgLoop.
	    		 // Step 1 resets the map buffer. Step 2 repeats clrAllJewelEVT_A until it returns
	    		 // true, then play goes back to running.
	    		 case C_ResList.STATE_NOCLR:{
	    			//Special Skill Button
	    			 c_lib.getGameCanvas().WriteSprite(R.drawable.act_sceneshield00, (320/2), 432, 6);
					//SHILED SKILL
					switch(m_Process){
						case 0:{
							//JewelMap RUN
							c_jewelMap.JewelMapMain();
								
						}break;
						case 1:{
							//JewelMap REINIT
							c_jewelMap.InitJewelMapBuf();
							add_Process();
						}break;
						case 2:{
							//clr all jewel LOOP
							if(c_jewel.clrAllJewelEVT_A()){
								//continue here
								C_PUB.setGameState(C_ResList.STATE_RUNNING);
							}
							
						}break;
					}
					
	    		 }break;
	    		 // Entered from MSG_TASKFINISH or when the special count reaches zero. It resets
	    		 // the map, waits until every jewel is cleared, then shows the pass prompt. Step 2
	    		 // matches no case and waits for MSG_STATE/MSG_PASS.
	    		 case C_ResList.STATE_PASS:{
					//Special Skill Button
	    			 c_lib.getGameCanvas().WriteSprite(R.drawable.act_sceneshield00, (320/2), 432, 6);
	    			 
					//UP STAGE     ING
					switch(m_Process){
						case 0:{
							//JewelMap REINIT
							c_jewelMap.InitJewelMapBuf();
							add_Process();
						}break;
						case 1:{
							//clr all jewel LOOP
							if(c_jewel.clrAllJewelEVT_A()){
								//JewelMap REINIT
								c_jewelMap.InitJewelMapBuf();
								
								//prompt
								c_prompt.CreatePrompt(C_ResList.MSG_PASS, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
	
							//end up stage  
								add_Process();
							}
						}break;
					}
	    		 }break;
	    		 // Entered on MSG_TIMEOVER. Step 0 runs the map for one frame. Step 1 waits for
	    		 // clrAllJewelEVT_B and then shows the game-over prompt. Step 2 resets the map,
	    		 // and step 3 idles until MSG_STATE/MSG_GAMEOVER starts the fade-out.
	    		 case C_ResList.STATE_FAIL:{
				 switch(m_Process){
         			case 0:{
         				//JewelMap RUN
         				c_jewelMap.JewelMapMain();
         				add_Process();
         			}break;
					case 1:{
						//continue here
						if(c_jewel.clrAllJewelEVT_B()){
							//prompt
							c_prompt.CreatePrompt(C_ResList.MSG_GAMEOVER, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
							
							add_Process();
						}
						
					}break;
					case 2:{
						//JewelMap REINIT
						c_jewelMap.InitJewelMapBuf();
						
						add_Process();
						
					}break;
					 
				 }
	    			 
	    		 }break;
	    		 case C_ResList.STATE_EXIT:{
	    			 
	    			 //END
	    			 m_isRun=false;
	    		 }break;
	    		 // ViewOpen(32) is called every frame until it reports that the fade-in has
	    		 // finished.
	    		 case C_ResList.STATE_FADEIN:{
	    			 
	    			//WAIT view open finish
		    		 if(c_lib.getGameCanvas().ViewOpen(32)==true){
		    			//continue process
		    			 C_PUB.setGameState(C_ResList.STATE_INITAGAIN);
		    		 }
		    	 }break;
				// ViewDark(32) is polled the same way; the loop ends one frame after the screen is
				// dark.
				case C_ResList.STATE_FADEOUT:{
					
					//WAIT EXIT view down  
					 if(c_lib.getGameCanvas().ViewDark(32)==true){
						//END 
						 C_PUB.setGameState(C_ResList.STATE_EXIT);	
					 }
				}break;
	    		 // Reached after the last stage; MsgLoop has already swapped the play buttons for
	    		 // the paid and quit buttons drawn over the pause screen.
	    		 case C_ResList.STATE_PAID:{
	    			 //show game resume option
						C_PUB.showPauseSCR(c_lib);
    			 	c_lib.getGameCanvas().WriteSprite(R.drawable.act_isbuy00, (320/2), 280, 7);
	    			 
	    		 }break;
    		 }    	      	    	
	     	//Message Queue
    		 MsgLoop();	
    		 
    		//pow checking while game or about run  ,
    		 c_jewelSpecial.jewelSpecailMain();
    		
    		//timebar check
    		 c_timeBar.TimeBarMain();
    		 
    		 // Runs in every state, after the helpers above have updated this frame.
    		 c_gameInfo.showGameInfo();
    		 
    		///////////MEDIA PLAYER///////////////
    		 C_Media.MediaContrl();	
    		 
    		 // Drawing comes last in the frame so it shows this frame's updates and state changes.
    		 ShowEVENT();
    		 
    		 //wait universal clock
    		 c_lib.WaitBLK();
    	 }
    	 
    	//notify the main loop  
	    	ExitEVENT();

	    	// The score is saved to the bank record on every exit, whatever ended the session.
	    	C_Save.RecordSpecialScoreBank(C_GameData.g_GameSocre);
	    	// Picks the next scene from the last button or state code. Game over passes the score
	    	// as the third argument; every other matched case goes to the menu.
	    	switch(m_StateExec){
	    	 	case C_ResList.BTN_BACK:
	    	 	case C_ResList.BTN_QUIT:{
	    	 		c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
	    	 	}break;

	    		case C_ResList.BTN_MAINMENU:{
	    			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
	    		}break;
	    		case C_ResList.MSG_VICTORY:{
	    			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);	
	    		}break;
	    		case C_ResList.MSG_GAMEOVER:{
	    			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BANK, C_GameData.g_GameSocre);	
	    		}break; 		 
	    	}
    }
    
    /**
     * Recounts every frame from zero: each active jewel slot whose type is stone adds one to
     * g_SpecStone_CurNum. If the pool is null the count stays 0.
     */
    public void GetScreenStoneNum(){
		C_GameData.g_SpecStone_CurNum=0;
		if(c_jewelEVT!=null){
			//count the stones on screen
			for(int i=0;i<72;i++){
				if(c_jewelEVT[i].EVT.Valid==true){
					if(c_jewelEVT[i].m_type==C_Jewel.JEWEL_STONE){
						C_GameData.g_SpecStone_CurNum++;
					}
				}
			}
		}
	}
    
    /**
     * Handles each message that was queued when the loop started, reading them by index, and then
     * empties the whole queue.
     */
    private void MsgLoop(){
    	m_JewelEffectNum=0;
    	int MSGCount=c_lib.getMessageMgr().GetMessageQueueLength();
		for(int i=0;i<MSGCount;i++){
	     	int XVal,  YVal, Type;
	     	long   DVal;
	     	C_MSG		Msg=c_lib.getMessageMgr().GetMessageQueue(i);
	     	switch(Msg.GetMsgMessage()){     		 
	     		// Button presses come in as MSG_BTNEXEC, with the button type in wParam.
	     		case C_ResList.MSG_BTNEXEC:{
					m_StateExec=Msg.GetwParam();
					switch(m_StateExec){
						case C_ResList.BTN_SOUND:{
	        				//turn audio on / off
	        				C_PUB.setSoundStatus(c_lib);    								    			
						}break; 
						case C_ResList.BTN_MUSIC:{
	        				//turn audio on / off
	        				C_PUB.setMusicStatus(c_lib);    							    			
						}break;
						case C_ResList.BTN_PAUSE:{
        					// Pause works only from running play. It swaps the hint and pause
        					// buttons for the resume, sound, music and quit buttons.
        					if(C_GameData.g_GameState==C_ResList.STATE_RUNNING){
        					
        						//remove gamebtn
       							ClearGameBTN(C_ResList.BTN_HINT);
       	    	    	    	ClearGameBTN(C_ResList.BTN_PAUSE);

        						//generate pause  game btn
        						c_GameBTN.CreateGameBTN(C_ResList.BTN_RESUME, (320/2), C_ResList.BTN_RESUME_Y);	//RESUME
       	    		    		c_GameBTN.CreateGameBTN(C_ResList.BTN_SOUND, C_ResList.BTN_SOUND_X, C_ResList.BTN_SOUND_Y);	//SOUND
       	    		    		c_GameBTN.CreateGameBTN(C_ResList.BTN_MUSIC, C_ResList.BTN_MUSIC_X, C_ResList.BTN_MUSIC_Y);	//MUSIC
        						c_GameBTN.CreateGameBTN(C_ResList.BTN_QUIT, C_ResList.BTN_QUIT_X, C_ResList.BTN_QUIT_Y);	//EXIT
        						
        						//show pause
        						C_PUB.setGameState(C_ResList.STATE_PAUSE);									
							}							
						}break;
						case C_ResList.BTN_HINT:{
	    					if(C_GameData.g_GameState==C_ResList.STATE_RUNNING){

								// jewelMapCHKIsClr sets the flag and the two cells of a possible
								// clear. Only when one exists is the time bar charged 5, passed as
								// a negative reward, and an arrow drawn between the cells; with no
								// move the hint costs nothing.
								c_jewelMap.jewelMapCHKIsClr();
								if(c_jewelMap.m_jewelIsClrFlag==true){			
						    		 c_timeBar.setTimeBar_RewAndPun(-5);	//hint pun
						    		 c_hintBTN.CreateHintArrow(c_jewelMap.m_clr_r1,c_jewelMap.m_clr_c1,c_jewelMap.m_clr_r2,c_jewelMap.m_clr_c2);
						    	}
	    					}	
						}break;
						// Clears every pause-screen button type, then restores the hint and pause
						// buttons. ClearGameBTN does nothing for a type with no slot, such as
						// BTN_BANK here.
						case C_ResList.BTN_RESUME:{

								//remove pause game btn
								ClearGameBTN(C_ResList.BTN_RESUME);
								ClearGameBTN(C_ResList.BTN_SOUND);
								ClearGameBTN(C_ResList.BTN_MUSIC);
								ClearGameBTN(C_ResList.BTN_BANK);
								ClearGameBTN(C_ResList.BTN_QUIT);
								
	    		    		//game play
	    		    		c_GameBTN.CreateGameBTN(C_ResList.BTN_HINT, (320/2), C_ResList.BTN_HINT_Y);	//HINT
		    		    	c_GameBTN.CreateGameBTN(C_ResList.BTN_PAUSE, C_ResList.BTN_PAUSE_X, C_ResList.BTN_PAUSE_Y);	//PAUSE
								
								
								//continue here
								C_PUB.setGameState(C_ResList.STATE_RUNNING);
						}break;		
						// m_StateExec stays BTN_QUIT, so after the fade-out GameMain sends
						// MSG_MENU.
						case C_ResList.BTN_QUIT:{
							//remove pause game btn
							ClearGameBTN(C_ResList.BTN_RESUME);
							ClearGameBTN(C_ResList.BTN_SOUND);
							ClearGameBTN(C_ResList.BTN_MUSIC);
							ClearGameBTN(C_ResList.BTN_BANK);
							ClearGameBTN(C_ResList.BTN_QUIT);
							
			         		 C_PUB.setGameState(C_ResList.STATE_FADEOUT);							
						}break;	
						case C_ResList.BTN_PAID:{
							C_PUB.Paid(c_lib);
						}break;
						case C_ResList.BTN_MAINMENU:{
							C_PUB.setGameState(C_ResList.STATE_FADEOUT);
						}break;
					}
	     		}break;
	     		// Counted only while running, so clears that finish in another state neither blink
	     		// nor change the timer.
	     		case C_ResList.MSG_JEWELCLR:{
	     			if(C_GameData.g_GameState==C_ResList.STATE_RUNNING){
		     			XVal=Msg.GetCursorX();
		    			YVal=Msg.GetCursorY();
		    			Type=Msg.GetwParam();
		    			DVal=Msg.GetMsgTime();
		    			c_blink.CreateBlink(Type, XVal,  YVal, c_timeBar, (int)DVal);
		    			m_JewelEffectNum++;	
	     			}
	     		}break;
	     		// The cursor values are passed through the map's position lookups before use, and
	     		// the message time is used as an index.
	     		case C_ResList.MSG_JEWELEFFECT:{
    	    		Type =Msg.GetwParam();
    	    		XVal = Msg.GetCursorX();
    	    		XVal = c_jewelMap.getJewelMapPos_X(XVal);
    	    		YVal = Msg.GetCursorY();
    	    		YVal = c_jewelMap.getJewelMapPos_Y(YVal);
    	    		int  Idx=(int) Msg.GetMsgTime();
	         		
	         		c_blink.CreateBlink_b (Type, XVal,  YVal,  Idx);
	     			
	     		}break;
	     		// Two counts are packed into the time field: the low 16 bits are jewelclrnum and
	     		// the high 16 bits are clrCount. For example, Val = 0x00030005 gives jewelclrnum 5
	     		// and clrCount 3.
	     		case C_ResList.MSG_GAMESCORE:{
	      	    	int Val,ScoreType,jeweltype,jewelclrnum,clrCount,Px,Py;
	      	    	Val=(int)Msg.GetMsgTime();
	      	    	ScoreType = Msg.GetMsgHWnd();
	         		
	         		jeweltype= Msg.GetwParam();
	             	jewelclrnum=Val&0xFFFF;
	         		clrCount=(Val>>16)&0xFFFF;
	         		Px=Msg.GetCursorX();
	         		Px=c_jewelMap.getJewelMapPos_X(Px);
	         		Py=Msg.GetCursorY();
	         		Py=c_jewelMap.getJewelMapPos_Y(Py);
	         		c_gameScore.CreateGameScore(ScoreType, jeweltype, jewelclrnum, clrCount,  Px,  Py);
	     		}break;
	     		case C_ResList.MSG_TASKFINISH:{
			 		//UP STAGE     ING
			 		C_PUB.setGameState(C_ResList.STATE_PASS);
			 		// Restarting at step 0 makes the PASS case reset the map first.
			 		m_Process=0;
	     		}break;				     		
			 	case C_ResList.MSG_TIMEOVER:{
			 		C_PUB.setGameState(C_ResList.STATE_FAIL);
			 		// The FAIL case likewise starts from step 0.
			 		m_Process=0;
	
			 	}break;
			 	// State messages arrive with the sub-code in wParam.
			 	case C_ResList.MSG_STATE:{
			 		m_StateExec=Msg.GetwParam();
			 		switch(m_StateExec){
			 			case C_ResList.MSG_PASS:{
							// Stages run from 0 upward: stages 0, 1 and 2 advance, and at stage 3
							// the sum 3+1 reaches 4 and goes to the paid screen.
							if((C_GameData.g_GameStage+1)>=4){
								//last stage reached
								C_PUB.setGameState(C_ResList.STATE_PAID);
								
								//init btn
								ClearGameBTN(C_ResList.BTN_HINT);
								ClearGameBTN(C_ResList.BTN_PAUSE);
								
								c_GameBTN.CreateGameBTN(C_ResList.BTN_PAID, (320/2), 324);	//CONFRIM
								c_GameBTN.CreateGameBTN(C_ResList.BTN_QUIT, C_ResList.BTN_QUIT_X, C_ResList.BTN_QUIT_Y);	//EXIT
							}
							else{
								add_GameStage();
								//continue 
								C_PUB.setGameState(C_ResList.STATE_INITAGAIN);
							}
			 			}break;
			 			case C_ResList.MSG_GAMEOVER:{
			 				C_PUB.setGameState(C_ResList.STATE_FADEOUT);
			 			}break;
			 			case C_ResList.MSG_VICTORY:{
			 				// Overwrites the code read from wParam, so the exit switch after the
			 				// loop tests 33 instead.
			 				m_StateExec=33;
			 				C_PUB.setGameState(C_ResList.STATE_FADEOUT);
			 			}break;
			 			case C_ResList.MSG_LEVEL:{
			 				C_PUB.setGameState(C_ResList.STATE_RUNNING);
			 			}break;
			 			// The first MSG_NOCLR enters the NOCLR state and shows its prompt. A
			 			// repeat while already in that state advances m_Process, which ends step 0
			 			// of the NOCLR case.
			 			case C_ResList.MSG_NOCLR:{
	    					if(C_GameData.g_GameState!=C_ResList.STATE_NOCLR){
	    						//prompt
		    		    		c_prompt.CreatePrompt(C_ResList.MSG_NOCLR, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
		    		    		
		    		    		//SHILED SKILL
	    						C_PUB.setGameState(C_ResList.STATE_NOCLR);
	    						
		    		    		//init process
		    		    		m_Process=0;
	       					}
	    					else{
	    						add_Process();
	    					}
			 			}break;
			 		}
			 	}break;
			 	case C_ResList.MSG_BLINKCLR:{
        	    	Type =Msg.GetwParam();
        	    	XVal = Msg.GetCursorX();
        	    	YVal = Msg.GetCursorY();
        	    	// Only a blink of stone type cleared at exactly (278,70) counts toward the
        	    	// special total. Each one delays the special blink and lowers m_Special_Sum,
        	    	// which is kept from going below zero.
        	    	if(XVal==278&&YVal==70&&Type==C_Jewel.JEWEL_STONE){
        	    		c_jewelSpecial.setSpecailBlinkDelay();
						if(c_jewelSpecial.m_Special_Sum!=0){
							c_jewelSpecial.m_Special_Sum--;
						}
		    			//SPECIAL PEARL CHK 
						if(c_jewelSpecial.m_Special_Sum==0){
							m_Process=0;
	    					// The table must have an entry at g_GameStage+1. An entry of -15 means
	    					// the victory prompt and STATE_COMPLETE; any other value passes the
	    					// stage.
	    					if(C_JewelSpecial.Special_NumTBL[C_GameData.g_GameStage+1]==-15){
		    		    		//prompt
		    		    		c_prompt.CreatePrompt(C_ResList.MSG_VICTORY, C_Prompt.MAKEPROMPT_X, C_Prompt.MAKEPROMPT_Y);
		    		    		
								//WIN STAGE 
								C_PUB.setGameState(C_ResList.STATE_COMPLETE);
	    					}
	    					else{
								C_PUB.setGameState(C_ResList.STATE_PASS);
	    					}				
						}
        	    	}
        			else{
        				// Any other cleared blink delays the time bar instead.
        				c_timeBar.setTimeBarBlinkDelay();
        			}
        		}break;
	     	}
		}
		//reset msg
		c_lib.getMessageMgr().RemoveAllMsgQueue();
    }
	
	/**
	 * Key and touch input is read fresh each frame before anything acts on it.
	 */
	private void ReadTouch(){
		c_lib.getInput().ReadTouch();
		c_lib.getInput().ReadKeyBoard();
		 C_PUB.ReadTouchDown(c_lib);
		switch(C_GameData.g_GameState){
		 	case C_ResList.STATE_RUNNING:
			case C_ResList.STATE_PAUSE:{
                //back key toggles pause
                if(c_lib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)){
                    if(C_GameData.g_GameState==C_ResList.STATE_RUNNING){
                        c_lib.getMessageMgr().SendMessage(0,C_ResList.MSG_BTNEXEC,C_ResList.BTN_PAUSE);
                    }
                    else{
                        c_lib.getMessageMgr().SendMessage(0,C_ResList.MSG_BTNEXEC,C_ResList.BTN_RESUME);
                    }
                    C_Media.PlaySound(C_Media.FIX_BTNSEL);
                }
            }break;
		 }
	}
	
	public void ClearACT(){
		c_lib.getGameCanvas().ClearACT();
	}
	
	/**
	 * Clears every one of the six slots whose type matches; nothing happens if none match or if
	 * the pool is null.
	 */
	private void ClearGameBTN(int BTNType){
		if(c_GameBTNEVT!=null){
			for(int i=0;i<6;i++){
				if(c_GameBTNEVT[i].m_BTNType==BTNType){
					c_GameBTNEVT[i].EVTCLR();
				}		
			}
		}
	}
	private void add_GameStage(){
		C_GameData.g_GameStage++;
	}	
	private void add_Process(){
		m_Process++;
	}
	
	/**
	 * Pool sizes: 72 jewels, 3 selection boxes, 10 effects, 3 hint arrows, 6 buttons, 1 prompt, 16
	 * scores and 15 blinks.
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
	 * Every pool gets its EVT step before any pool gets its RUN step.
	 */
	private void ExecEVENT(){
		ExecEVT();
		ExecRUN();
	}
	/**
	 * Jewels are frozen while paused, and effects step only while running; the other pools step in
	 * every state.
	 */
	private void ExecEVT(){
        if(c_jewelEVT!=null){
        	if(C_GameData.g_GameState!=C_ResList.STATE_PAUSE){
                for(int i=0;i<72;i++){
                	c_jewelEVT[i].ExecEVT(c_lib.getGameCanvas());
                }        		
        	}
        	
        }
		if(c_jewelSelBoxEVT!=null){
			for(int i=0;i<3;i++){
				c_jewelSelBoxEVT[i].ExecEVT(c_lib.getGameCanvas());
			}
		}
        if(c_jewelEffectEVT!=null){
        	if(C_GameData.g_GameState==C_ResList.STATE_RUNNING){
                for(int i=0;i<10;i++){
                	c_jewelEffectEVT[i].ExecEVT(c_lib.getGameCanvas());
                }		
        	}
        
        }
        if(c_hintBTNEVT!=null){
        	for(int i=0;i<3;i++){
        		c_hintBTNEVT[i].ExecEVT(c_lib.getGameCanvas());
        	}
        }
        if(c_GameBTNEVT!=null){
           for(int i=0;i<6;i++){
        	   	c_GameBTNEVT[i].ExecEVT(c_lib.getGameCanvas());
           }   	
        } 
        if(c_promptEVT!=null){
           for(int i=0;i<1;i++){
        	   c_promptEVT[i].ExecEVT(c_lib.getGameCanvas());
           }   	
        }
        if(c_gameScoreEVT!=null){
           for(int i=0;i<16;i++){
     		  	c_gameScoreEVT[i].ExecEVT(c_lib.getGameCanvas());
           }   	
        }
        if(c_blinkEVT!=null){
           for(int i=0;i<15;i++){
        	   c_blinkEVT[i].ExecEVT(c_lib.getGameCanvas());
           }   	
        }	        
	}
	
	/**
	 * Jewels are stepped in map order, bottom row first: y = 0 gives row 8-0-1 = 7, and y = 7
	 * gives row 0. Cells flagged JEWELNULL are skipped, and each cell's pool slot comes from
	 * getJewelMapIdx.
	 */
	private void ExecRUN(){
     //Jewel 
        if(c_jewelEVT!=null){
        	
        	if(C_GameData.g_GameState!=C_ResList.STATE_PAUSE){
            	for(int y=0;y<8;y++){
                     for(int x=0;x<8;x++){
                    	   //bottom row first, skip flagged sites
                    	   if(!c_jewelMap.jewelMapIsFlag(8-y-1, x, C_JewelMap.JEWELNULL)){
                    		   int idx=c_jewelMap.getJewelMapIdx(8-y-1, x);		
	                     		c_jewelEVT[idx].ExecRUN(c_lib.getGameCanvas());
                    	   }
                     }
				}
            	
        	}
            
        }      
	     // Selection boxes, effects, hints, scores and blinks move only while running. Buttons and
	     // the prompt below step in every state, so pause and prompt screens still respond.
	     if(C_GameData.g_GameState==C_ResList.STATE_RUNNING){
				if(c_jewelSelBoxEVT!=null){
				   for(int i=0;i<3;i++){
					   	c_jewelSelBoxEVT[i].ExecRUN(c_lib.getGameCanvas());
				   }
				}         	
	        	
	            if(c_jewelEffectEVT!=null){
	               for(int i=0;i<10;i++){
	            	   c_jewelEffectEVT[i].ExecRUN(c_lib.getGameCanvas());
	               }   	
	            }
	            
	            if(c_hintBTNEVT!=null){
	               for(int i=0;i<3;i++){
	            	   c_hintBTNEVT[i].ExecRUN(c_lib.getGameCanvas());
	               }   	
	            } 
				if(c_gameScoreEVT!=null){
					for(int i=0;i<16;i++){
						c_gameScoreEVT[i].ExecRUN(c_lib.getGameCanvas());
					}			
				} 
				if(c_blinkEVT!=null){
				   for(int i=0;i<15;i++){
					   c_blinkEVT[i].ExecRUN(c_lib.getGameCanvas());
				   }   	
				}    	        	 
	        }		   		 
	        if(c_GameBTNEVT!=null){
	           for(int i=0;i<6;i++){
	        	   c_GameBTNEVT[i].ExecRUN(c_lib.getGameCanvas());
	           }   	
	        } 
	        if(c_promptEVT!=null){
		           for(int i=0;i<1;i++){
		        	   c_promptEVT[i].ExecRUN(c_lib.getGameCanvas());
		           }   	
		    }	        
	}

	/**
	 * Jewels are drawn in the running, no-clear, pass and fail states. Overlays are drawn only
	 * while running, and buttons and the prompt are drawn last so they sit on top.
	 */
	private void ShowEVENT(){
	     //Jewel 
        if(c_jewelEVT!=null){  
            if(C_GameData.g_GameState==C_ResList.STATE_RUNNING||C_GameData.g_GameState==C_ResList.STATE_NOCLR||C_GameData.g_GameState==C_ResList.STATE_PASS||C_GameData.g_GameState==C_ResList.STATE_FAIL){
            	for(int i=0;i<72;i++){
	            	c_jewelEVT[i].ShowEVENT(c_lib.getGameCanvas()); 
	            }           	
            } 
        }
        if(C_GameData.g_GameState==C_ResList.STATE_RUNNING){
			if(c_jewelSelBoxEVT!=null){
				for(int i=0;i<3;i++){
					c_jewelSelBoxEVT[i].ShowEVENT(c_lib.getGameCanvas());
				}
			}        	
            if(c_hintBTNEVT!=null){
               for(int i=0;i<3;i++){
            	   c_hintBTNEVT[i].ShowEVENT(c_lib.getGameCanvas());
               }   	
            }
			if(c_blinkEVT!=null){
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
        if(c_GameBTNEVT!=null){
           for(int i=0;i<6;i++){
               c_GameBTNEVT[i].ShowEVENT(c_lib.getGameCanvas());
           }   	
        } 
        if(c_promptEVT!=null){
           for(int i=0;i<1;i++){
               c_promptEVT[i].ShowEVENT(c_lib.getGameCanvas());
           }   	
        } 	        
	}
	
	/**
	 * Starting and ending events both just clear the pools.
	 */
	public void InitEVENT(){
		CLREVT();
	}
	public void ExitEVENT(){
		CLREVT();
	}
	public void CLREVT(){
		
		if(c_jewelEVT!=null){
			for(int i=0;i<72;i++){
				c_jewelEVT[i].EVTCLR();
			}
		}
		
		if(c_jewelSelBoxEVT!=null){
			for(int i=0;i<3;i++){
				c_jewelSelBoxEVT[i].EVTCLR();
			}
		}
		
		if(c_jewelEffectEVT!=null){
			for(int i=0;i<10;i++){
				c_jewelEffectEVT[i].EVTCLR();
			}
		}
		
		if(c_hintBTNEVT!=null){
			for(int i=0;i<3;i++){
				c_hintBTNEVT[i].EVTCLR();
			}
		}

		// Game buttons survive every clear except the one done at STATE_EXIT, so the InitEVENT in
		// STATE_INITAGAIN keeps the hint and pause buttons between stages.
		if(C_GameData.g_GameState==C_ResList.STATE_EXIT){
			if(c_GameBTNEVT!=null){
	    		for(int i=0;i<6;i++){
	    			c_GameBTNEVT[i].EVTCLR();
	    		}
			}			
		}
		
		if(c_promptEVT!=null){
			for(int i=0;i<1;i++){
				c_promptEVT[i].EVTCLR();
			}
		}
		
		if(c_gameScoreEVT!=null){
			for(int i=0;i<16;i++){
				c_gameScoreEVT[i].EVTCLR();
			}
		}
		
		if(c_blinkEVT!=null){
			for(int i=0;i<15;i++){
				c_blinkEVT[i].EVTCLR();
			}
		}				
	}
    
}
