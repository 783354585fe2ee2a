/*
 * Runs a shared pool of seven menu buttons that slide in from the right, wait for a touch, blink
 * and slide back out, each pool member driven once per tick through EVTRUN by its Ctrl state.
 * InitMenuBTNOBJ must run first so every member holds the same pool array, and CreateMenuBTN can
 * then be called on any member to claim the first free slot and give it a type-specific animation.
 * A touch in the wait state plays a sound and posts MSG_BTNSEL with the button type. The end of
 * the blink animation posts MSG_BTNMOVE with the slot index, leaving the next state change to the
 * receiver.
 */
package com.solvivel.a28.ui;

import com.solvivel.a28.C_GameData;
import com.solvivel.a28.C_Media;
import com.solvivel.a28.C_ResList;
import com.solvivel.a28.R;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

public class C_MenuBTN extends GameEvent
{	
	/**
	 * Pool size: InitMenuBTNOBJ and CreateMenuBTN both walk this many slots, so the array handed
	 * to InitMenuBTNOBJ needs at least seven elements.
	 */
	public static final int MENUBTN_MAX = 7;
	/**
	 * Positions are 16.16 fixed point (shifted right by 16 to get pixels), so this is 16 pixels
	 * per tick; sliding in from 640 px to 200 px takes (640-200)/16 = 27.5, i.e. 28 ticks.
	 */
	public static final int MENUMOVESPEED = 65536*8*2;
	/**
	 * Values of EVT.Ctrl dispatched by EVTRUN.
	 */
	public  static final int CTRL_MOVEIN		= 0;
	public  static final int CTRL_WAIT			= 1;	
	public  static final int CTRL_BLINK			= 2;		
	public  static final int CTRL_MOVEOUT		= 3;	
	
	/**
	 * Frame list for the exit/default button repeats one image; the other lists alternate two
	 * images over four frames.
	 */
	private static final int MenuBNT_A00[] = 
    {
			R.drawable.act_menubnt00,		
			R.drawable.act_menubnt00,	
			R.drawable.act_menubnt00,	
			R.drawable.act_menubnt00,	
    };
    private static final int MenuBNT_B00[] = 
    {
			R.drawable.act_menubnt09,	
			R.drawable.act_menubnt0a,	
			R.drawable.act_menubnt09,	
			R.drawable.act_menubnt0a,	
    };
    private static final int MenuBNT_C00[] = 
    {
			R.drawable.act_menubnt0b,	
			R.drawable.act_menubnt0c,	
			R.drawable.act_menubnt0b,	
			R.drawable.act_menubnt0c,	
    };
    private static final int MenuBNT_D00[] = 
    {
			R.drawable.act_menubnt11,	
			R.drawable.act_menubnt12,	
			R.drawable.act_menubnt11,	
			R.drawable.act_menubnt12,			
    };
    private static final int MenuBNT_E00[] = 
    {
			R.drawable.act_menubnt0d,	
			R.drawable.act_menubnt0e,	
			R.drawable.act_menubnt0d,	
			R.drawable.act_menubnt0e,				
    };
    private static final int MenuBNT_F00[] = 
    {
			R.drawable.act_menubnt0f,		
			R.drawable.act_menubnt10,	
			R.drawable.act_menubnt0f,	
			R.drawable.act_menubnt10,	
    };  
    
    private static final int MenuNew00[] = 
    {
			R.drawable.act_menubnt13,	
			R.drawable.act_menubnt14,	
			R.drawable.act_menubnt13,	
			R.drawable.act_menubnt14,	
    };
    
    private static final int MenuContinue00[] = 
    {
			R.drawable.act_menubnt15,	
			R.drawable.act_menubnt16,	
			R.drawable.act_menubnt15,	
			R.drawable.act_menubnt16,	
    };
    
    private static final int MenuBack00[] = 
    {
			R.drawable.act_menubnt17,	
			R.drawable.act_menubnt18,	
			R.drawable.act_menubnt17,	
			R.drawable.act_menubnt18
    };
    
    /**
     * Each ACT table repeats the same frame list four times; SetMenuBTNType installs one table per
     * button type.
     */
    private static final int[][] MenuBNT_AACT = 
    {
    	MenuBNT_A00,MenuBNT_A00,MenuBNT_A00,MenuBNT_A00,
	};
    private static final int[][] MenuBNT_BACT = 
    {
    	MenuBNT_B00,MenuBNT_B00,MenuBNT_B00,MenuBNT_B00,
	};    
    private static final int[][] MenuBNT_CACT = 
    {
    	MenuBNT_C00,MenuBNT_C00,MenuBNT_C00,MenuBNT_C00,
	};
    private static final int[][] MenuBNT_DACT = 
    {
    	MenuBNT_D00,MenuBNT_D00,MenuBNT_D00,MenuBNT_D00,
	};
    private static final int[][] MenuBNT_EACT = 
    {
    	MenuBNT_E00,MenuBNT_E00,MenuBNT_E00,MenuBNT_E00,
	}; 
    private static final int[][] MenuBNT_FACT = 
    {
    	MenuBNT_F00,MenuBNT_F00,MenuBNT_F00,MenuBNT_F00,
	};
    
    private static final int[][] MenuNewACT = 
    {
    	MenuNew00,MenuNew00,MenuNew00,MenuNew00,
	};
       
    private static final int[][] MenuContinueACT = 
    {
    	MenuContinue00,MenuContinue00,MenuContinue00,MenuContinue00,
	};
    
    private static final int[][] MenuBackACT = 
    {
    	MenuBack00,MenuBack00,MenuBack00,MenuBack00,
	};
       
	
	
	public static final int[][] MenuBTNSpriteEVT = 
	{	   
	    {0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000004, 0x00000001},
	    {0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000004, 0x00000001},
	    {0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000004, 0x00000004},
	    {0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000004, 0x00000001},
	};
	
	/**
	 * Pool shared by every member after InitMenuBTNOBJ, so any member can create buttons in any
	 * slot.
	 */
	private C_MenuBTN[] c_menuBTNEVT = null;
	
	
	private C_Lib c_lib = null;
	
	/**
	 * Slot index, reported with MSG_BTNMOVE.
	 */
	private int	  m_EVTIdx		= 0;
	/**
	 * Button type given to CreateMenuBTN, reported with MSG_BTNSEL.
	 */
	private int	  m_EVTType		= 0;
	/**
	 * Set by a touch hit; while it stays false the blink state sets status bit 0x80 on every tick.
	 */
	public  boolean	m_isBTNSeled 	= false;
	/**
	 * Copied from CreateMenuBTN's Flag; touches are checked only while this is true.
	 */
	public  boolean	m_isBTNInvalid = false;
	
	
	public C_MenuBTN(C_Lib clib)
	{
		c_lib = clib;
		
		// Default animation, the same one MENU_EXIT selects.
		EVT.ACTPtr 					= MenuBNT_AACT;
		EVT.EVTPtr					= MenuBTNSpriteEVT;
		EVT.Status		           |= 0x80;		 				
	}
	


	/**
	 * Must run before CreateMenuBTN, or the pool reference is still null.
	 */
	public void InitMenuBTNOBJ(C_MenuBTN EVTPtr[])
	{
		
		c_menuBTNEVT  = EVTPtr;
		
		int Idx;
		for(Idx=0;Idx<MENUBTN_MAX;Idx++)c_menuBTNEVT[Idx].c_menuBTNEVT = EVTPtr;					
	}
	
	
	@Override
	public void EVTRUN()
	{
		switch(EVT.Ctrl)
		{
			case CTRL_MOVEIN   : MenuBTNExe00();
     		break; 
     		
			case CTRL_WAIT     : MenuBTNExe01();
     		break; 
     		
			case CTRL_BLINK    : MenuBTNExe02();
     		break;		
     		
			case CTRL_MOVEOUT  : MenuBTNExe03();
     		break;				
		}						
	}

	/**
	 * Slides left and clamps at exactly 200 px before switching to the wait state, so the resting
	 * position never depends on the step size.
	 */
	private void MenuBTNExe00()
	{
		EVT.XVal -= MENUMOVESPEED;
		
		if(EVT.XVal <= (200*0x10000))
		{
			EVT.XVal  = (200*0x10000);
			SetEVTCtrl(CTRL_WAIT,0);
		}		
	}
	
	/**
	 * Tests for a touch only; it never changes Ctrl itself.
	 */
	private void MenuBTNExe01()
	{
		  //Menu Touch
		if(m_isBTNInvalid)
		{
			int ACTName = EVT.ACTIdx;
			int XVal	= EVT.XVal >> 16;
			int YVal	= EVT.YVal >> 16;   	

  		
			// Bit 0x2 of the global touch flag must be set before the hit test runs.
			if((C_GameData.g_TouchFlag & 0x2) == 0x2)
			{	
			
				int Touch_X	= C_GameData.g_Touch_X;
				int Touch_Y	= C_GameData.g_Touch_Y;
				
				// Hit test uses the current animation frame and the pixel position derived above.
				if(c_lib.getGameCanvas().CHKACTTouch(Touch_X,Touch_Y,2,2,2,2,ACTName,XVal,YVal))	
				{
					m_isBTNSeled = true;
					C_Media.PlaySound(C_Media.FIX_BTNSEL);
					// Notifies with the button type, not the slot index.
					c_lib.getMessageMgr().SendMessage(0,C_ResList.MSG_BTNSEL,m_EVTType);		 
				
				}
			}
		}		
	}	
	
	/**
	 * Waits for the current animation to finish, then hands control to whoever handles
	 * MSG_BTNMOVE.
	 */
	private void MenuBTNExe02()
	{
		if(m_isBTNSeled==false)
		{
			EVT.Status |= 0x80;     
		}
		
		// Reports the slot index so the receiver knows which button finished.
		if(CHKEVTACTEnd())
		{
			c_lib.getMessageMgr().SendMessage(0,C_ResList.MSG_BTNMOVE,m_EVTIdx);
		}		
	}	
	
	/**
	 * Slides right and frees the slot once X reaches 640 px, making it available to CreateMenuBTN
	 * again.
	 */
	private void MenuBTNExe03()
	{
		EVT.XVal += MENUMOVESPEED;
		
		if(EVT.XVal >= (640*0x10000))
		{
			EVTCLR();
		}		
	}
	

	/**
	 * Types not listed here leave ACTPtr as it was.
	 */
	private void SetMenuBTNType(int Idx,int Type)
    {
    	switch(Type)
    	{
    		case C_ResList.MENU_TIME: c_menuBTNEVT[Idx].EVT.ACTPtr = MenuBNT_BACT;
    		break;
    		
    		case C_ResList.MENU_TASK: c_menuBTNEVT[Idx].EVT.ACTPtr = MenuBNT_CACT;
    		break;    		
    		
    		case C_ResList.MENU_QUESTION: c_menuBTNEVT[Idx].EVT.ACTPtr = MenuBNT_EACT;
    		break;    	
    		
    		case C_ResList.MENU_SPECIAL: c_menuBTNEVT[Idx].EVT.ACTPtr = MenuBNT_FACT;
    		break;
    		
    		case C_ResList.MENU_PUZZLESEL: c_menuBTNEVT[Idx].EVT.ACTPtr = MenuBNT_DACT;
    		break;
    		
    		case C_ResList.MENU_NEW: c_menuBTNEVT[Idx].EVT.ACTPtr = MenuNewACT;
    		break;
    		
    		case C_ResList.MENU_CONTINUE: c_menuBTNEVT[Idx].EVT.ACTPtr = MenuContinueACT;
    		break; 
    		
    		case C_ResList.MENU_BACK: c_menuBTNEVT[Idx].EVT.ACTPtr = MenuBackACT;
    		break;     		
    		
    		case C_ResList.MENU_EXIT: c_menuBTNEVT[Idx].EVT.ACTPtr = MenuBNT_AACT;
    		break;    		   		
    			
    	}
    }	
	
	
	/**
	 * Claims the first slot whose Valid is false; if all seven are in use the request is dropped
	 * without notice.
	 */
	public void CreateMenuBTN(int Type,int XVal,int YVal,boolean Flag)
	{
		int Idx;
		for(Idx=0;Idx<MENUBTN_MAX;Idx++)
		{
			if(c_menuBTNEVT[Idx].EVT.Valid == false)
			{
					c_menuBTNEVT[Idx].MakeEVENT(XVal,YVal,0);
					
					c_menuBTNEVT[Idx].EVT.Flag 	  = 1;
					c_menuBTNEVT[Idx].EVT.Attrib  = 4;
					c_menuBTNEVT[Idx].EVT.Status |= 0x80 | 0x2000;
					
					// Per-slot state is reset here because slots are reused after EVTCLR.
					c_menuBTNEVT[Idx].m_isBTNSeled 	   = false;	
					c_menuBTNEVT[Idx].m_EVTIdx			= Idx;
					c_menuBTNEVT[Idx].m_EVTType	   = Type;
					c_menuBTNEVT[Idx].m_isBTNInvalid  = Flag;
					
			
					
					SetMenuBTNType(Idx,Type);
					// Stops after one slot so each call creates at most one button.
					break;
			}
		}
	}
}
