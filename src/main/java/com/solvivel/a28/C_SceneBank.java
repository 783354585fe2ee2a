/*
 * Runs the score-bank screen, which draws four bank pages (classic, task, question, special) side
 * by side and lets the player scroll between them. GameMain loops one frame at a time: read input,
 * run the buttons, step the INIT/FADEIN/RUNNING/FADEOUT/EXIT state machine, draw the pages, handle
 * button messages, draw the buttons and wait. Arrow presses collect a pull in MsgLoop that
 * BankMoveCtrl applies on the next running frame, wrapping pages around a 1280-pixel strip. When
 * the fade-out ends, the loop exits, clears the buttons and sends MSG_MENU.
 */
package com.solvivel.a28;

import android.view.KeyEvent;
import com.solvivel.a28.ui.C_GameBTN;
import com.solvivel.a28.ui.C_GameInfo;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;

public class C_SceneBank {
	/**
	 * Four pages of 320 pixels; adding or subtracting this wraps a page from one end of the strip
	 * to the other.
	 */
	private static final int ScrollLength=320*4;
	private static final int MOVESPEED=40;
	private C_Lib c_lib=null;
	private C_GameInfo c_GameInfo=null;
	
	private int m_BTNSelType=0;
	private C_GameBTN c_GameBTN=null;
	private C_GameBTN[] c_GameBTNEVT=null;

	private boolean m_isRun;
	/**
	 * Sum of arrow shifts waiting to be applied; a left arrow makes it -320, which moves every
	 * page 320 to the right.
	 */
	private int m_Pull_x;
	private int m_Tar_x;
	/**
	 * Screen x of each page; the page at 0 is the one shown.
	 */
	private int m_XVal_A;
	private int m_XVal_B;
	private int m_XVal_C;
	private int m_XVal_D;

	public C_SceneBank(C_Lib clib) {
		c_lib=clib;
		C_PUB.setGameState(C_ResList.STATE_INIT);
	}
	
    private void GameInit()
    {
    	m_Pull_x=0;
    	m_Tar_x=0;
    	// place the four bank pages relative to the mode we came from
    	switch(C_GameData.g_PreGameMode)
    	{
    	case C_ResList.MODE_MENU:
    	case C_ResList.MODE_CLASSIC:
    		m_XVal_A=0;
    		m_XVal_B=320;
    		m_XVal_C=640;
    		m_XVal_D=960;
    		break;
    	case C_ResList.MODE_TASK:
    		m_XVal_A=-320;
    		m_XVal_B=0;
    		m_XVal_C=320;
    		m_XVal_D=640;
    		break;
    	case C_ResList.MODE_QUESTION:
    		m_XVal_A=-640;
    		m_XVal_B=-320;
    		m_XVal_C=0;
    		m_XVal_D=320;
    		break;
    	case C_ResList.MODE_SPECIAL:
      		m_XVal_A=-960;
    		m_XVal_B=-640;
    		m_XVal_C=-320;
    		m_XVal_D=0;
    		break;
    	}
        
    	c_GameInfo=new C_GameInfo(c_lib);

        c_GameBTN=new C_GameBTN(c_lib);
        c_GameBTNEVT=new C_GameBTN[6];
        for(int i=0;i<6;i++)
        {
        	c_GameBTNEVT[i]=new C_GameBTN(c_lib);
        }
        c_GameBTN.InitGameBTNOBJ(c_GameBTNEVT);
        
        // Scroll arrows are created only when entering from the menu, matching BankMoveCtrl, which
        // also runs only in that case.
        if(C_GameData.g_PreGameMode==C_ResList.MODE_MENU)
        {
        	// left / right scroll buttons
        	c_GameBTN.CreateGameBTN(C_ResList.BTN_ARROW_L,100,420);
            c_GameBTN.CreateGameBTN(C_ResList.BTN_ARROW_R,220,420);
        }

        // home button
        c_GameBTN.CreateGameBTN(C_ResList.BTN_QUIT,C_ResList.BTN_QUIT_X,C_ResList.BTN_QUIT_Y);
        C_PUB.setGameState(C_ResList.STATE_INIT);
    }

	public void GameMain(){
		m_isRun=true;
		GameInit();
		// Starts the looping background music only if it is not already playing, so coming from
		// another screen does not restart it.
		if(!c_lib.getMediaManager().CH_MediaIsPlaying(C_Media.BGM_MUSICCHANNEL))
			c_lib.getMediaManager().CH_MediaPlay(C_Media.BGM_MUSICCHANNEL,R.raw.bgm_music,true);
		while(m_isRun){
			c_lib.getGameCanvas().ClearACT();
			ReadTouch();
			ExecEVENT();
			
			switch(C_GameData.g_GameState)
			{
			case C_ResList.STATE_INIT:
				c_lib.getGameCanvas().LoadText(R.drawable.scr_scenebank, 0, 0);
				C_PUB.setGameState(C_ResList.STATE_FADEIN);
				break;
			case C_ResList.STATE_RUNNING:
				// Page movement is applied only in RUNNING and only from the menu; arrow presses
				// during fades stay in m_Pull_x until then.
				if(C_GameData.g_PreGameMode==C_ResList.MODE_MENU)
				{
					BankMoveCtrl();
				}
				break;
			case C_ResList.STATE_EXIT:
				m_isRun=false;
				break;
			case C_ResList.STATE_FADEIN:
				c_lib.ViewOpen(32);
				C_PUB.setGameState(C_ResList.STATE_RUNNING);
				break;
			case C_ResList.STATE_FADEOUT:
				// Stays in FADEOUT until ViewDark(32) returns true, then moves to EXIT so the loop
				// ends on the next check.
				if(c_lib.getGameCanvas().ViewDark(32))
					C_PUB.setGameState(C_ResList.STATE_EXIT);
				break;
			}
			
			// Pages are drawn every frame, in every state, at their current offsets.
			c_GameInfo.ShowBankInfo(m_XVal_A,C_ResList.MODE_CLASSIC);
			c_GameInfo.ShowBankInfo(m_XVal_B,C_ResList.MODE_TASK);
			c_GameInfo.ShowBankInfo(m_XVal_C,C_ResList.MODE_QUESTION);
			c_GameInfo.ShowBankInfo(m_XVal_D,C_ResList.MODE_SPECIAL);
			MsgLoop();
			
			ShowEVENT();
			c_lib.WaitBLK();
		}
		ExitEVENT();
		// Tells the rest of the game to go back to the menu after the loop stops.
		c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_MENU, 0);
	}
	
    private void MsgLoop() {
        // The queue length is read once; everything is then cleared by RemoveAllMsgQueue, so
        // messages this loop ignores are dropped.
        for (int i = 0, MSGCount = c_lib.getMessageMgr().GetMessageQueueLength(); i < MSGCount; i++) {
            C_MSG Msg = c_lib.getMessageMgr().GetMessageQueue(i);

            switch (Msg.GetMsgMessage()) {
                case C_ResList.MSG_BTNEXEC:
                    m_BTNSelType=Msg.GetwParam();
                    switch(m_BTNSelType)
                    {
                    case C_ResList.BTN_RETURN:
                    	// Return and quit both start the fade-out.
                    	C_PUB.setGameState(C_ResList.STATE_FADEOUT);
                    	break;
                    case C_ResList.BTN_QUIT:
                    	C_PUB.setGameState(C_ResList.STATE_FADEOUT);
                    	break;
                    case C_ResList.BTN_ARROW_L:
                    	m_Pull_x-=320;
                    	break;
                    case C_ResList.BTN_ARROW_R:
                    	m_Pull_x+=320;
                    	break;
                    }
                    break;
            }
        }
        c_lib.getMessageMgr().RemoveAllMsgQueue();
    }
	
	private void ReadTouch()
	{
		c_lib.getInput().ReadTouch();
		c_lib.getInput().ReadKeyBoard();
		C_PUB.ReadTouchDown(c_lib);
		// back key
		if (c_lib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)) {
			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BTNEXEC, C_ResList.BTN_RETURN);
			C_Media.PlaySound(C_Media.FIX_BTNSEL);
        }
	}
	
	/**
	 * Shifts every page by the pending pull, wraps each one, then clears the pull so it is applied
	 * once; for example, from 0/320/640/960 a left arrow gives 320/-640/-320/0.
	 */
	private void BankMoveCtrl()
	{
		m_XVal_A-=m_Pull_x;
		m_XVal_B-=m_Pull_x;
		m_XVal_C-=m_Pull_x;
		m_XVal_D-=m_Pull_x;
		m_XVal_A=chkTextScrollSide(m_XVal_A);
		m_XVal_B=chkTextScrollSide(m_XVal_B);
		m_XVal_C=chkTextScrollSide(m_XVal_C);
		m_XVal_D=chkTextScrollSide(m_XVal_D);
		m_Pull_x=0;
	}
	
	private int chkTextScrollSide(int XVal)
	{
		// The low check comes before the high check, and each runs at most once, so a value at 640
		// becomes -640 and stays there on later frames.
		if(XVal<-320)
		{
		 XVal+=ScrollLength;
		}
 
		if(XVal>320)
		{
			XVal-=ScrollLength;
		}
		
		return XVal;
	}
	
	/**
	 * Button logic runs ExecEVT before ExecRUN each frame; EVTTouch does nothing.
	 */
	public void ExecEVENT() {
        ExecEVT();
        EVTTouch();
        ExecRUN();
    }

    public void EVTTouch() {

    }

    public void ExecEVT() {
        // The null check covers calls made before GameInit has built the six button slots.
        if (c_GameBTNEVT != null) {
            for (int i = 0; i < 6; i++)
                c_GameBTNEVT[i].ExecEVT(c_lib.getGameCanvas());
        }
    }

    public void ExecRUN() {
        if (c_GameBTNEVT != null) {
            for (int i = 0; i < 6; i++)
                c_GameBTNEVT[i].ExecRUN(c_lib.getGameCanvas());
        }
    }

    public void ShowEVENT() {
        if (c_GameBTNEVT != null) {
            for (int i = 0; i < 6; i++)
                c_GameBTNEVT[i].ShowEVENT(c_lib.getGameCanvas());
        }
    }
    
    public void ExitEVENT() {
        if (c_GameBTNEVT != null) {
            for (int i = 0; i < 6; i++)
                c_GameBTNEVT[i].EVTCLR();
        }
    }
}
