/*
 * Manages a pool of up to six on-screen buttons that each cycle through two control states: state
 * 0 tests the current touch against the button's sprite, and state 1 plays the button's action to
 * its end, then posts MSG_BTNEXEC carrying the button type and returns to state 0. InitGameBTNOBJ
 * must link the shared pool before CreateGameBTN claims a free slot and picks the button's frame
 * tables by type. Sound and music buttons re-read the media manager every frame, swapping their
 * image and storing the status in C_GameData.
 */
package com.solvivel.a28.ui;

import com.solvivel.a28.C_GameData;
import com.solvivel.a28.C_Media;
import com.solvivel.a28.C_ResList;
import com.solvivel.a28.R;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

public class C_GameBTN extends GameEvent 
{		
	/**
	 * CreateGameBTN and InitGameBTNOBJ index the pool from 0 to 5, so the array handed in needs at
	 * least six elements.
	 */
	public static final int					GAMEBTN_MAX 					= 6;
	/** 引用Lib物件 */
	private C_Lib 							c_lib		 					= null;
	/** 引用GameBTN物件 */
	private C_GameBTN[]						c_GameBTNEVT					= null;
	
	/** 按鈕類型 */
	public int								m_BTNType						= 0;
	
	
	//===================================================
	//	ACTUI
	//===================================================
	private static final int[] GameBNT_SoundON00 =
	{
		R.drawable.act_gamebntb08,
		R.drawable.act_gamebntb0d,
		R.drawable.act_gamebntb08,
		R.drawable.act_gamebntb0d
	};	
	
	/**
	 * Every frame list has four entries alternating the button image with a second image; the ON
	 * and OFF variants of sound and music differ only in their first drawable.
	 */
	private static final int[] GameBNT_SoundOFF00 =
	{
		R.drawable.act_gamebntb09,
		R.drawable.act_gamebntb0d,
		R.drawable.act_gamebntb09,
		R.drawable.act_gamebntb0d
	};
	
	private static final int[] GameBNT_MusicON00 =
	{
		R.drawable.act_gamebntb0a,
		R.drawable.act_gamebntb0d,
		R.drawable.act_gamebntb0a,
		R.drawable.act_gamebntb0d
	};
	
	private static final int[] GameBNT_MusicOFF00 =
	{
		R.drawable.act_gamebntb0b,
		R.drawable.act_gamebntb0d,
		R.drawable.act_gamebntb0b,
		R.drawable.act_gamebntb0d
	};
	
	//more
	private static final int[] GameBNT_More00 =
	{
		R.drawable.act_menubnt1a,
		R.drawable.act_menubnt1b,
		R.drawable.act_menubnt1a,
		R.drawable.act_menubnt1b
	};
	//share
	private static final int[] GameBNT_Share00 =
	{
		R.drawable.act_menubnt19,
		R.drawable.act_menubnt1b,
		R.drawable.act_menubnt19,
		R.drawable.act_menubnt1b
	};
	//bank
	private static final int[] GameBNT_Bank00 =
	{
		R.drawable.act_gamebntb0c,
		R.drawable.act_gamebntb0d,
		R.drawable.act_gamebntb0c,
		R.drawable.act_gamebntb0d
	};
	
	//reset A
	private static final int[] GameBNT_ResetA00 =
	{
		R.drawable.act_gamebntb04,
		R.drawable.act_gamebntb05,
		R.drawable.act_gamebntb04,
		R.drawable.act_gamebntb05
	};
	
	//pause
	private static final int[] GameBNT_Pause00 =
	{
		R.drawable.act_gamebntb00,
		R.drawable.act_gamebntb01,
		R.drawable.act_gamebntb00,
		R.drawable.act_gamebntb01
	};
	
	//hint
	private static final int[] GameBNT_Hint00 =
	{
		R.drawable.act_gamebntb04,
		R.drawable.act_gamebntb05,
		R.drawable.act_gamebntb04,
		R.drawable.act_gamebntb05
	};
	
	//resume
	private static final int[] GameBNT_Resume00 =
	{
		R.drawable.act_gamebntb06,
		R.drawable.act_gamebntb07,
		R.drawable.act_gamebntb06,
		R.drawable.act_gamebntb07
	};
	
	//quit
	private static final int[] GameBNT_Quit00 =
	{
		R.drawable.act_gamebntb02,
		R.drawable.act_gamebntb03,
		R.drawable.act_gamebntb02,
		R.drawable.act_gamebntb03
	};
	
	//arrow left
	private static final int[] GameBNT_Arrow_L00 =
	{
		R.drawable.act_gamebanka05,
		R.drawable.act_gamebanka07,
		R.drawable.act_gamebanka05,
		R.drawable.act_gamebanka07
	};
	
	//arrow right
	private static final int[] GameBNT_Arrow_R00 =
	{
		R.drawable.act_gamebanka06,
		R.drawable.act_gamebanka07,
		R.drawable.act_gamebanka06,
		R.drawable.act_gamebanka07
	};
	
	//paid
	private static final int[] GameBNT_Paid00 =
	{
		R.drawable.act_isbuy01,
		R.drawable.act_isbuy02,
		R.drawable.act_isbuy01,
		R.drawable.act_isbuy02
	};
	
	/**
	 * Each button gets two identical action rows, matching the two rows of GameBTNSpriteEVT, so
	 * the same frames show whichever action index is active.
	 */
	private static final int[][] GameBNT_SoundONACT =
	{
		GameBNT_SoundON00,
		GameBNT_SoundON00,
	};
	
	private static final int[][] GameBNT_SoundOFFACT =
	{
		GameBNT_SoundOFF00,
		GameBNT_SoundOFF00,
	};
	
	private static final int[][] GameBNT_MusicONACT =
	{
		GameBNT_MusicON00,
		GameBNT_MusicON00,
	};
	
	private static final int[][] GameBNT_MusicOFFACT =
	{
		GameBNT_MusicOFF00,
		GameBNT_MusicOFF00,
	};
	
	private static final int[][] GameBNT_MoreACT =
	{
		GameBNT_More00,
		GameBNT_More00,
	};
	
	private static final int[][] GameBNT_ShareACT =
	{
		GameBNT_Share00,
		GameBNT_Share00,
	};
	
	private static final int[][] GameBNT_BankACT =
	{
		GameBNT_Bank00,
		GameBNT_Bank00,
	};
	

	private static final int[][] GameBNT_ResetAACT =
	{
		GameBNT_ResetA00,
		GameBNT_ResetA00,
	};
	
	private static final int[][] GameBNT_PauseACT =
	{
		GameBNT_Pause00,
		GameBNT_Pause00,
	};
		
	/**
	 * Hint reuses the reset-A drawables, so the two buttons look the same on screen.
	 */
	private static final int[][] GameBNT_HintACT =
	{
		GameBNT_Hint00,
		GameBNT_Hint00,
	};
	
	private static final int[][] GameBNT_ResumeACT =
	{
		GameBNT_Resume00,
		GameBNT_Resume00,
	};
	
	private static final int[][] GameBNT_QuitACT =
	{
		GameBNT_Quit00,
		GameBNT_Quit00,
	};
	
	private static final int[][] GameBNT_ARROW_LACT =
	{
		GameBNT_Arrow_L00,
		GameBNT_Arrow_L00,
	};
	
	private static final int[][] GameBNT_ARROW_RACT =
	{
		GameBNT_Arrow_R00,
		GameBNT_Arrow_R00,
	};
	
	private static final int[][] GameBNT_PaidACT =
	{
		GameBNT_Paid00,
		GameBNT_Paid00	
	};
	
	//===================================================
	//	EVTUI
	//===================================================
	public static final int[][] GameBTNSpriteEVT = 
	{
		{0, 0, 0, 0, 0, 0, 4, 1},
		{0, 0, 0, 0, 0, 0, 2, 4},
	};
	
	/**
	 * A fresh element defaults to the share frames; SetGameBTNType replaces them when the slot is
	 * created.
	 */
	public C_GameBTN(C_Lib clib)
	{
		c_lib = clib;
		EVT.ACTPtr = GameBNT_ShareACT;
		EVT.EVTPtr = GameBTNSpriteEVT;
		EVT.Status |= 0x80;	
		
	}
	
	/**
	 * Gives every element the same pool reference so any of them can later create buttons; this
	 * must run before CreateGameBTN.
	 */
	public void InitGameBTNOBJ(C_GameBTN pGameBTNEVT[])
	{	
		c_GameBTNEVT = pGameBTNEVT;
		for(int i = 0; i < GAMEBTN_MAX; i++)
		{
			c_GameBTNEVT[i].c_GameBTNEVT = pGameBTNEVT;
		}	
	}
	
	@Override
	public void EVTRUN() 
	{  		
		// Whichever state ran, setSoundBNTACT runs afterwards, so a sound or music button's image
		// tracks the actual media status even while the button is pressed.
		switch(EVT.Ctrl)
		{
		case 0:
			// sound button
			if(m_BTNType == C_ResList.BTN_SOUND)
			{
				EVT.Status |= 0x80;	
			}
			GameBTNExe00();
			break;
		case 1:
			GameBTNExe01();
			break;
		}
		setSoundBNTACT();
	}
	
	private void GameBTNExe00()
	{
		// The hit test uses the current action index and the pixel position, taken from the
		// fixed-point event coordinates by shifting right 16.
		int ACTName = EVT.ACTIdx;
		int XVal = EVT.XVal >> 16;
		int YVal = EVT.YVal >> 16;	
			
		// reset, pause and hint only react in game state 10
		if(C_GameData.g_GameState != C_ResList.STATE_RUNNING)
		{
			switch(m_BTNType)
			{
			case C_ResList.BTN_RESETA:	
				return;		
			case C_ResList.BTN_PAUSE:		
			case C_ResList.BTN_HINT:
				return;
			}
		}
		
		// Bit 4 of g_TouchFlag gates the hit test; without it the button stays in state 0 whatever
		// the touch coordinates.
		if((C_GameData.g_TouchFlag & 4) == 4)
		{
			int Touch_X = C_GameData.g_Touch_X;
			int Touch_Y = C_GameData.g_Touch_Y;		
			
			// A hit switches to state 1, where touches are no longer tested until GameBTNExe01
			// sets the button back to state 0.
			if(c_lib.getGameCanvas().CHKACTTouch(Touch_X, Touch_Y, 2, 2, 2, 2,
					ACTName, XVal, YVal) == true)
			{
				this.SetEVTCtrl(1, 0);	
				
				// sound and music buttons play no click sound
				if((m_BTNType != C_ResList.BTN_SOUND) && 
				   (m_BTNType != C_ResList.BTN_MUSIC) )
				{
					C_Media.PlaySound(C_Media.FIX_BTNSEL);
				}
			}
		}		
	}
	
	private void GameBTNExe01()
	{
		// The message goes out only after the action finishes, so the press frames show in full
		// before the handler sees the button type; returning to state 0 re-arms the button.
		if(CHKEVTACTEnd() == true)
		{
			c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_BTNEXEC, 
											  m_BTNType); 
			this.SetEVTCtrl(0, 0);	
		}
	}
	
	
	private void setSoundBNTACT()
	{
		if(m_BTNType == C_ResList.BTN_SOUND)
		{
			// The status is also written to the global, so other code reading g_SoundStatus sees
			// the value from this button's latest frame; music does the same with g_MusicStatus
			// below.
			C_GameData.g_SoundStatus = c_lib.getMediaManager().GetSoundStatus(); 
			if(C_GameData.g_SoundStatus ==  true)
			{
		 		EVT.ACTPtr = GameBNT_SoundONACT;
		 		
		 	}
		 	else
		 	{
		 		EVT.ACTPtr = GameBNT_SoundOFFACT;
		 		
		 	}	
		}
		if(m_BTNType == C_ResList.BTN_MUSIC)
		{
			C_GameData.g_MusicStatus = c_lib.getMediaManager().GetMediaStatus(); 
			if(C_GameData.g_MusicStatus ==  true)
			{
		 		EVT.ACTPtr = GameBNT_MusicONACT;
		 		
		 	}
		 	else
		 	{
		 		EVT.ACTPtr = GameBNT_MusicOFFACT;
		 	}	
		}
	}
	
	/**
	 * Sound and music start on their ON tables and setSoundBNTACT corrects them on the button's
	 * first run. A type not listed leaves ACTPtr as the slot last had it, which may be the
	 * constructor's share frames.
	 */
	private void SetGameBTNType(int Idx,int type)
	{
		switch(type)
		{
		case C_ResList.BTN_SOUND:
			c_GameBTNEVT[Idx].EVT.ACTPtr = GameBNT_SoundONACT;
			break;	
		case C_ResList.BTN_MUSIC:
			c_GameBTNEVT[Idx].EVT.ACTPtr = GameBNT_MusicONACT;
			break;
		case C_ResList.BTN_MORE:		
			c_GameBTNEVT[Idx].EVT.ACTPtr = GameBNT_MoreACT;
			break;	
		case C_ResList.BTN_SHARE:		
			c_GameBTNEVT[Idx].EVT.ACTPtr = GameBNT_ShareACT;
			break;
		case C_ResList.BTN_BANK:		
			c_GameBTNEVT[Idx].EVT.ACTPtr = GameBNT_BankACT;
			break;
		case C_ResList.BTN_RESETA:		
			c_GameBTNEVT[Idx].EVT.ACTPtr = GameBNT_ResetAACT;
			break;
		case C_ResList.BTN_PAUSE:			
			c_GameBTNEVT[Idx].EVT.ACTPtr = GameBNT_PauseACT;
			break;
		case C_ResList.BTN_HINT:			
			c_GameBTNEVT[Idx].EVT.ACTPtr = GameBNT_HintACT;
			break;
		case C_ResList.BTN_RESUME:		
			c_GameBTNEVT[Idx].EVT.ACTPtr = GameBNT_ResumeACT;
			break;
		case C_ResList.BTN_QUIT:			
			c_GameBTNEVT[Idx].EVT.ACTPtr = GameBNT_QuitACT;
			break;
		case C_ResList.BTN_ARROW_L:		
			c_GameBTNEVT[Idx].EVT.ACTPtr = GameBNT_ARROW_LACT;
			break;
		case C_ResList.BTN_ARROW_R:		
			c_GameBTNEVT[Idx].EVT.ACTPtr = GameBNT_ARROW_RACT;
			break;
		case C_ResList.BTN_PAID:		
			c_GameBTNEVT[Idx].EVT.ACTPtr = GameBNT_PaidACT;
			break;
		}	
	}
	
	public void CreateGameBTN(int BTNType,int XVal,int YVal)
	{		
		// Takes the first invalid slot; with all six in use the request is dropped without notice.
		for(int i = 0; i < GAMEBTN_MAX; i++)
		{
			if(c_GameBTNEVT[i].EVT.Valid) continue;
			c_GameBTNEVT[i].MakeEVENT(XVal, YVal, 0); 
			
			c_GameBTNEVT[i].EVT.Flag = 2;
			c_GameBTNEVT[i].EVT.Attrib = 7;
			c_GameBTNEVT[i].EVT.Status |= 0x2000;	
			c_GameBTNEVT[i].m_BTNType = BTNType;
			
			SetGameBTNType(i,BTNType);			

			break;
		}
	}
}
