/*
 * Runs the main menu scene as a blocking frame loop. GameMain drives a state machine over
 * C_GameData.g_GameState, and each frame it reads input, advances two pools of buttons (seven menu
 * buttons, six game buttons), steps the current state, drains the message queue and draws. A
 * MSG_BTNSEL message records the pick in m_Menu_First or m_Menu_Secound. Once no menu button's
 * EVT.Valid is true, the scene either opens the new/continue submenu or fades out. After the loop,
 * sendReturnMSG posts one message naming the choice so the caller can move on.
 */
package com.solvivel.a28;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.solvivel.a28.ui.C_GameBTN;
import com.solvivel.a28.ui.C_MenuBTN;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;

public class C_SceneMenu 
{
	
	public static final int[] GameMenuTBL = {7,9,10,6};
	
	/**
	 * Nine animation frames for ShowMenuStar, whose modulus 9 must match this length.
	 */
	private static final int[] StarIcon = { 	
		R.drawable.act_menubnt00,
		R.drawable.act_menubnt01,
		R.drawable.act_menubnt02,
		R.drawable.act_menubnt03,
		R.drawable.act_menubnt04,
		R.drawable.act_menubnt05,
		R.drawable.act_menubnt06,
		R.drawable.act_menubnt07,
		R.drawable.act_menubnt08,
    };
	
	private C_Lib c_lib = null;
	private C_MenuBTN c_MenuBTN = null;
	private C_GameBTN c_GameBTN = null;

	/**
	 * Seven slots that MenuInit fills. Every loop here hard-codes 7, so the array size and those
	 * loops must change together. The array stays null until the first STATE_INIT, which is why
	 * the per-frame methods check for null.
	 */
	private C_MenuBTN[] c_MenuBTNEVT = null;
	private C_GameBTN[] c_GameBTNEVT = null;
	/**
	 * Top-level choice. MENU_EXIT is set by the back key and BTN_BANK by the bank button.
	 * sendReturnMSG and the music check after the loop both read it.
	 */
	private int m_Menu_First = 0;
	/**
	 * Choice made in the new/continue submenu, read by CHKContinueSeled.
	 */
	private int m_Menu_Secound = 0;
	/**
	 * Cleared only in STATE_EXIT, which ends GameMain's loop.
	 */
	private boolean m_isRun = false;
	public C_SceneMenu( C_Lib lib )
	{	
		c_lib = lib ;
		
	}
	/**
	 * Builds fresh button pools on every call and resets the top-level choice. It runs from
	 * STATE_INIT.
	 */
	private void MenuInit()
	{
		m_Menu_First = 0 ;
		c_MenuBTN = new C_MenuBTN( c_lib );				
		c_MenuBTNEVT = new C_MenuBTN[ 7 ] ;
		for ( int i = 0 ; i < 7;i++ ) {
			c_MenuBTNEVT[ i ] = new C_MenuBTN( c_lib ) ;
		}
		
		c_GameBTN = new C_GameBTN( c_lib );
		c_GameBTNEVT = new C_GameBTN[ 6 ] ;
		for ( int i = 0 ; i < 6 ;i++ ) {
			c_GameBTNEVT[ i ] = new C_GameBTN( c_lib ) ;
		}
		
	
		c_MenuBTN.InitMenuBTNOBJ( c_MenuBTNEVT );	
		c_GameBTN.InitGameBTNOBJ( c_GameBTNEVT );
	}
		
	/**
	 * Blocks until STATE_EXIT. If g_isLoadRes is not true, the path is VIEW (load backdrop),
	 * FADEIN, INIT, INITAGAIN, RUNNING. Otherwise it starts at INIT and skips the backdrop load
	 * and fade.
	 */
	public void GameMain()
	{						
		this.m_isRun = true;
		
		if ( C_GameData.g_isLoadRes != true )
		{	
			C_PUB.setGameState( C_ResList.STATE_VIEW );
		}
		else
		{
			C_PUB.setGameState( C_ResList.STATE_INIT );
		}
				
		// Messages are handled after the state step, so a pick recorded in one frame is acted on
		// by CHKMenuSeled in a later frame.
		while( this.m_isRun )
		{
			this.ClearACT();
			// Read Or Move Touch 
			this.ReadTouch();
			// Run , Move , Draw 			
			this.ExecEVENT(); 
			// Change View 
			switch( C_GameData.g_GameState )
			{
			case C_ResList.STATE_INIT:				
				MenuInit();	  
	            // Music starts only if the channel is idle. On a return from the bank scene, where
	            // the music was never stopped, it is not restarted.
	            if ( c_lib.getMediaManager().CH_MediaIsPlaying( C_Media.BGM_MUSICCHANNEL ) == false )
	            {
	            	c_lib.getMediaManager().CH_MediaPlay( C_Media.BGM_MUSICCHANNEL , R.raw.bgm_music , true );
	            }
	            C_PUB.setGameState( C_ResList.STATE_INITAGAIN );
	            c_GameBTN.CreateGameBTN( C_ResList.BTN_SOUND , 140 , 360 );
	            c_GameBTN.CreateGameBTN( C_ResList.BTN_MUSIC , 200 , 360 );
	            c_GameBTN.CreateGameBTN( C_ResList.BTN_BANK , 260 , 360 );
	            c_GameBTN.CreateGameBTN( C_ResList.BTN_MORE , 268 , 430 );
	            c_GameBTN.CreateGameBTN( C_ResList.BTN_SHARE , 52 , 430 );
	            
				break;
			case C_ResList.STATE_VIEW:
				this.MenuView();			
				break;
				
			case C_ResList.STATE_INITAGAIN:			
				// Both choices are reset so an earlier pick cannot carry over. The back key and
				// MENU_BACK in the submenu both return here.
				m_Menu_First = 0 ;
				m_Menu_Secound = 0;
				// Five mode buttons at x 400, with y stepping by 35 from 168 to 308.
				this.c_MenuBTN.CreateMenuBTN( C_ResList.MENU_TIME , 400 , 168 , true ); //CLASSIC
				this.c_MenuBTN.CreateMenuBTN( C_ResList.MENU_TASK , 400 , 203 , true ); //TASK
				this.c_MenuBTN.CreateMenuBTN( C_ResList.MENU_QUESTION , 400 , 238 , true ); //QUESTION				
				this.c_MenuBTN.CreateMenuBTN( C_ResList.MENU_SPECIAL , 400 , 273 , true ); //SPECIAL				
				this.c_MenuBTN.CreateMenuBTN( C_ResList.MENU_PUZZLESEL , 400 , 308 , true ); //PUZZLE					
				
				C_PUB.setGameState( C_ResList.STATE_RUNNING );
				break;
			
			case C_ResList.STATE_RUNNING:				
				// Cleared every running frame.
				C_GameData.g_isLoadRes = false;
				this.CHKMenuSeled();
				break;
			// The loop stops only after the rest of this iteration (star, messages, draw, wait)
			// has run.
			case C_ResList.STATE_EXIT:		
				this.m_isRun = false;
				this.ExitEVENT();
				break;
			
			case C_ResList.STATE_FADEIN:
				this.MenuFadeIn();
				break;
			case C_ResList.STATE_FADEOUT:
				this.MenuFadeOut();
				break;
			case C_ResList.STATE_CONTINUE_A:
				// Shows the chosen mode again at the top by passing m_Menu_First as a button id,
				// so menu ids and button ids must share values.
				this.c_MenuBTN.CreateMenuBTN( m_Menu_First , 400 , 180 , false );								
				this.c_MenuBTN.CreateMenuBTN( C_ResList.MENU_NEW , 400 , 225 , true );
				this.c_MenuBTN.CreateMenuBTN( C_ResList.MENU_CONTINUE , 400 , 260 , true );
				this.c_MenuBTN.CreateMenuBTN( C_ResList.MENU_BACK , 400 , 295 , true );
				C_PUB.setGameState( C_ResList.STATE_CONTINUE_B );
				break;
			case C_ResList.STATE_CONTINUE_B:
				this.CHKContinueSeled();
				break;
			}
			this.ShowMenuStar();
			this.MsgLoop();	
			this.ShowEVENT();
						
			// Last One 
			c_lib.WaitBLK();  
		}	
		this.sendReturnMSG();
		// The bank choice leaves the music playing, which is what the idle check in STATE_INIT
		// relies on.
		if ( this.m_Menu_First != C_ResList.BTN_BANK )
			c_lib.getMediaManager().CH_MediaStop( C_Media.BGM_MUSICCHANNEL );
	}	
	/**
	 * Takes the queue length once, handles that many entries, then empties the whole queue. Any
	 * message left unhandled is dropped.
	 */
	private void MsgLoop()
	{
		int MSGCount = c_lib.getMessageMgr().GetMessageQueueLength();
		for ( int i = 0;i < MSGCount ; i++ ) {
			C_MSG Msg = c_lib.getMessageMgr().GetMessageQueue( i );
			int Param = Msg.GetwParam();
			switch( Msg.GetMsgMessage() ) {
			case C_ResList.MSG_BTNSEL:
				// In STATE_RUNNING a pick is top-level. In any other state, such as the submenu,
				// it counts as the second choice.
				if( C_GameData.g_GameState == C_ResList.STATE_RUNNING ) {
					m_Menu_First  = Param ;                   					 
				}
				else
				{
					m_Menu_Secound  = Param ;
				}
					// Every menu button is told to blink, not only the picked one.
					for ( int j = 0 ; j <7 ; j++ ) {
						c_MenuBTNEVT[ j ].SetEVTCtrl( C_MenuBTN.CTRL_BLINK , 0 );
					}
				break;
			case C_ResList.MSG_BTNMOVE:
				for ( int j = 0 ; j <7 ; j++ ) {
					c_MenuBTNEVT[ j ].SetEVTCtrl( C_MenuBTN.CTRL_MOVEOUT , 0 );
				}
				break;
				
			case C_ResList.MSG_BTNEXEC:
				int m_StateExec = Msg.GetwParam();
				switch( m_StateExec )
				{
				case C_ResList.BTN_SOUND:
					C_PUB.setSoundStatus( this.c_lib );
					break;
				case C_ResList.BTN_MUSIC:
					C_PUB.setMusicStatus( this.c_lib );
					break;
				case C_ResList.BTN_MORE:
			        // Opens a store search in a new task.
			        Uri uri = Uri.parse("market://search?q=example.games");
			        Intent it = new Intent(Intent.ACTION_VIEW, uri);
			        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
					c_lib.GetActivity().startActivity( it );
					break;
				case C_ResList.BTN_SHARE:
					 // The message/rfc822 type narrows the chooser to mail apps. The recipient and
					 // cc lists are passed as empty addresses.
					 final Intent emailIntent2 = new Intent(android.content.Intent.ACTION_SEND);
				        final String[] recipients2 = new String[]{""};
				        final String[] ccipients2 = new String[]{""};
				        emailIntent2.putExtra(Intent.EXTRA_EMAIL, recipients2);
				        emailIntent2.putExtra(Intent.EXTRA_CC, ccipients2);
				        emailIntent2.putExtra(Intent.EXTRA_TEXT, "In the Android Market found a great game, recommend you download this game. \n \n" +
				        		"Can search for \"SampleSoft\" find \"MagicGem\".  \n \n" +
				        		"Sent from my Android Phone.  \n \n " );
				        emailIntent2.putExtra(Intent.EXTRA_SUBJECT, "\"MagicGem\" for Android Phone");
				        emailIntent2.setType("message/rfc822");
						c_lib.GetActivity().startActivity( Intent.createChooser(emailIntent2, "Choose Email Client") );
					break;
				case C_ResList.BTN_BANK:					
					// Recorded so that sendReturnMSG sends MSG_BANK and the music is not stopped.
					this.m_Menu_First = C_ResList.BTN_BANK;
					C_PUB.setGameState( C_ResList.STATE_FADEOUT );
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
		
		C_PUB.ReadTouchDown( c_lib );					
		// In the submenu, the back key clears the menu buttons and rebuilds the top menu. Anywhere
		// else it records MENU_EXIT and fades out.
		if ( c_lib.getInput().CHKUpKey( KeyEvent.KEYCODE_BACK ) == true )
		{
    		C_Media.PlaySound( C_Media.FIX_BTNSEL );
			if ( C_GameData.g_GameState == C_ResList.STATE_CONTINUE_B )
			{
				this.ExitEVENT( C_ResList.EVT_MENUBTN );				
				C_PUB.setGameState( C_ResList.STATE_INITAGAIN );	
			}
			else
			{
				this.m_Menu_First = C_ResList.MENU_EXIT ;				
				C_PUB.setGameState( C_ResList.STATE_FADEOUT );
			}
		}
		
		
	}	
	/**
	 * Maps the final choice to one message for the caller. Any value outside these seven cases,
	 * such as 0, sends nothing.
	 */
	private void sendReturnMSG()
	{
		switch( this.m_Menu_First ) {
		case C_ResList.MENU_TIME:
			this.c_lib.getMessageMgr().SendMessage( 0, C_ResList.MSG_CLASSIC,  0  );
			break;
		case C_ResList.MENU_TASK:
			this.c_lib.getMessageMgr().SendMessage( 0, C_ResList.MSG_TASK,  0  );
			break;
		case C_ResList.MENU_QUESTION:
			this.c_lib.getMessageMgr().SendMessage( 0, C_ResList.MSG_QUESTION,  0  );
			break;
		case C_ResList.MENU_SPECIAL:
			this.c_lib.getMessageMgr().SendMessage( 0, C_ResList.MSG_SPECAIL,  0  );
			break;
		case C_ResList.MENU_PUZZLESEL:
			this.c_lib.getMessageMgr().SendMessage( 0, C_ResList.MSG_PUZZLE,  0  );
			break;
		case C_ResList.MENU_EXIT:
			this.c_lib.getMessageMgr().SendMessage( 0, C_ResList.MSG_EXIT,  0  );
			break;
		case C_ResList.BTN_BANK:
			this.c_lib.getMessageMgr().SendMessage( 0, C_ResList.MSG_BANK,  0  );
			break;
		}
	}
	
	private void ShowMenuStar()
	{
		// Each frame is held for 8 counts. For example, nVBLCount 100 gives 100/8 = 12 and 12 % 9
		// = 3, so frame 3.
		int FRM = ( c_lib.nVBLCount / 8 ) % 9;
		c_lib.getGameCanvas().WriteSprite( StarIcon[ FRM ], 190 , 118 , 7 );
	}
	
	/**
	 * Returns while any menu button is still valid. Otherwise it defaults to fade-out and switches
	 * to the submenu when the chosen mode has a saved stage. For example, MENU_TASK with
	 * g_TaskStage 3 goes to CONTINUE_A, while g_TaskStage 0 fades out and sendReturnMSG later
	 * sends MSG_TASK.
	 */
	private void CHKMenuSeled()
	{
		
		for ( int i = 0 ; i < 7;i++ ) {
			if ( c_MenuBTNEVT[ i ].EVT.Valid == true )
				return;
		}
		C_PUB.setGameState( C_ResList.STATE_FADEOUT );
		switch( m_Menu_First ) 
		{			
	    case C_ResList.MENU_TIME:
	    	if( C_Save.g_ClassicStage != 0 )
	    	{	    		
	    		C_PUB.setGameState( C_ResList.STATE_CONTINUE_A );
	    	}	    	
			break;
		case C_ResList.MENU_TASK:
			if( C_Save.g_TaskStage != 0 )
				C_PUB.setGameState( C_ResList.STATE_CONTINUE_A );		
			break;
		case C_ResList.MENU_QUESTION:		
			if( C_Save.g_QuestionStage != 0 )
				C_PUB.setGameState( C_ResList.STATE_CONTINUE_A );					
			break;
		case C_ResList.MENU_SPECIAL:						
			if( C_Save.g_SpecialStage != 0 )
				C_PUB.setGameState( C_ResList.STATE_CONTINUE_A );				
			break;
		case C_ResList.MENU_PUZZLESEL:
			if( C_Save.g_PuzzleStage != 0 )
				C_PUB.setGameState( C_ResList.STATE_CONTINUE_A );				
			break;
	}
	}
	/**
	 * Also waits for every menu button to become invalid. NEW and CONTINUE set g_isContinue and
	 * fade out, and BACK rebuilds the top menu. Any other value leaves the state as it is, so the
	 * check runs again next frame.
	 */
	private void CHKContinueSeled()
	{
		for ( int i = 0 ; i < 7;i++ ) {
			if ( c_MenuBTNEVT[ i ].EVT.Valid == true )
				return;
		}
		
		switch( m_Menu_Secound )
		{
		case C_ResList.MENU_NEW:
			C_GameData.g_isContinue = false;
			C_PUB.setGameState( C_ResList.STATE_FADEOUT );
			break;
		case C_ResList.MENU_CONTINUE:
			C_GameData.g_isContinue = true;
			C_PUB.setGameState( C_ResList.STATE_FADEOUT );
			break;
		case C_ResList.MENU_BACK:
			C_PUB.setGameState( C_ResList.STATE_INITAGAIN );
			break;
		}
		
	}
	public void ClearACT()
	{
		c_lib.getGameCanvas().ClearACT();		
	}	
	
	private void MenuView()
	{
		int x = 0;
		int y = 0;
			
		//Menu Src			
		c_lib.getGameCanvas().LoadText( R.drawable.scr_scene00 , x , y );				
				
		C_PUB.setGameState( C_ResList.STATE_FADEIN );
	}
	private void MenuFadeIn()
	{
		// Fades the view open and then builds the buttons through STATE_INIT.
		c_lib.ViewOpen( 32 );
		C_PUB.setGameState( C_ResList.STATE_INIT );
	}
	private void MenuFadeOut()
	{
		// Darkens the view, then STATE_EXIT stops the loop on the next frame.
		c_lib.ViewDark( 32 );
		C_PUB.setGameState( C_ResList.STATE_EXIT );
	}
	
	public void ExecEVENT()
	{		
		// The event step runs before the run step for both pools, and drawing happens later in
		// ShowEVENT.
		this.ExecEVT();
		this.EVTTouch();
		this.ExecRUN();
	}
	public void EVTTouch()
	{		
	}
	public void ExecEVT()
	{		
		// Null during the VIEW and FADEIN frames, before MenuInit has run.
		if ( this.c_MenuBTNEVT != null )
		{
			for ( int i = 0 ; i < 7; i++ )
				this.c_MenuBTNEVT[ i ].ExecEVT( this.c_lib.getGameCanvas() );
		}
		if ( this.c_GameBTNEVT != null )
		{
			for ( int i = 0 ; i < 6; i++ )
				this.c_GameBTNEVT[ i ].ExecEVT( this.c_lib.getGameCanvas() );
		}
	}
	public void ExecRUN()
	{			
		if ( this.c_MenuBTNEVT != null )
		{
			for ( int i = 0 ; i < 7; i++ )
				this.c_MenuBTNEVT[ i ].ExecRUN( this.c_lib.getGameCanvas() );		
		}
		if ( this.c_GameBTNEVT != null )
		{
			for ( int i = 0 ; i < 6; i++ )
				this.c_GameBTNEVT[ i ].ExecRUN( this.c_lib.getGameCanvas() );
		}
	}
	public void ShowEVENT()
	{			
		if ( this.c_MenuBTNEVT != null )
		{
			for ( int i = 0 ; i < 7; i++ )
				this.c_MenuBTNEVT[ i ].ShowEVENT( this.c_lib.getGameCanvas() );
		}
		if ( this.c_GameBTNEVT != null )
		{
			for ( int i = 0 ; i < 6; i++ )
				this.c_GameBTNEVT[ i ].ShowEVENT( this.c_lib.getGameCanvas() );
		}
	}	
	/**
	 * Clears every slot in both pools. It runs in STATE_EXIT.
	 */
	public void ExitEVENT()
	{			
		if ( this.c_MenuBTNEVT != null )
		{
			for ( int i = 0 ; i < 7; i++ )
				this.c_MenuBTNEVT[ i ].EVTCLR();
		}
		if ( this.c_GameBTNEVT != null )
		{
			for ( int i = 0 ; i < 6; i++ )
				this.c_GameBTNEVT[ i ].EVTCLR();
		}
	}	
	/**
	 * Clears only the pool named by EVTType, and ignores any other value.
	 */
	public void ExitEVENT( int EVTType )
	{
		switch( EVTType )
		{
		case C_ResList.EVT_MENUBTN:
			if ( this.c_MenuBTNEVT != null )
			{
				for ( int i = 0 ; i < 7; i++ )
					this.c_MenuBTNEVT[ i ].EVTCLR();
			}
			break;
		case C_ResList.EVT_GAMEBTN:
			if ( this.c_GameBTNEVT != null )
			{
				for ( int i = 0 ; i < 6; i++ )
					this.c_GameBTNEVT[ i ].EVTCLR();
			}
			break;
		}
	}	
}
