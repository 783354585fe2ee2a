/*
 * Shows one on-screen prompt at a time (level number, no-clear, pass, game over or victory), run
 * per tick through EVTRUN by its Ctrl state. InitPromptBTNOBJ shares the one-slot pool, and
 * CreatePrompt fills that slot, resets its step counters and lets SetPromptType choose the state,
 * start position and sound for the message type. The level, game-over and victory handlers step
 * through m_Process stages: slide or rise into place, hold for a tick count, then finish. The
 * other prompts finish when their animation ends. Every finish goes through PromptCLR, which posts
 * MSG_STATE with the prompt type before freeing the slot.
 */
package com.solvivel.a28.ui;

import com.solvivel.a28.C_GameData;
import com.solvivel.a28.C_Media;
import com.solvivel.a28.C_PUB;
import com.solvivel.a28.C_ResList;
import com.solvivel.a28.R;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

public class C_Prompt extends GameEvent
{	
	/**
	 * Only one slot, so CreatePrompt drops any new prompt while one is still active.
	 */
	public static final int PROMPT_MAX 			= 1;
	/**
	 * In pixels; the level case multiplies it by 0x10000. MAKEPROMPT_Y is already fixed point,
	 * 0x10e = 270 px.
	 */
	public static final int MAKEPROMPT_X		= -80;					
	public static final int MAKEPROMPT_Y		= (0x10e*0x10000);
	/**
	 * 32 pixels per tick in 16.16 fixed point.
	 */
	private static final int PROMPTSPEED		= 65536*8*4;
	
	
	/**
	 * Listed in the same order as the frame lists in Prompt_PROMPTACT.
	 */
	private static final int CTRL_LEVEL	 = 0;
	private static final int CTRL_NOCLR	 = 1;	
	private static final int CTRL_PASS	 = 2;
	private static final int CTRL_GAMEOVER	= 3;	
	private static final int CTRL_VICTORY	= 4;
	
	
	private static final int[] Prompt_level00 = 
	{
		R.drawable.act_prompt00,
	};	
	private static final int[] Prompt_noclr00 = 
	{
			R.drawable.act_prompt0b,
			R.drawable.act_prompt0c,	
			R.drawable.act_prompt0d,	
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,
			R.drawable.act_prompt0e,			
			R.drawable.act_prompt0f,
			R.drawable.act_prompt10,	
	};


	  private static final int[] Prompt_pass00 = 
	  {
			  R.drawable.act_prompt11,	
			  R.drawable.act_prompt12,
			  R.drawable.act_prompt13,	
			  R.drawable.act_prompt14,	
			  R.drawable.act_prompt15,
			  R.drawable.act_prompt16,
			  R.drawable.act_prompt17,
			  R.drawable.act_prompt17,
			  R.drawable.act_prompt17,
			  R.drawable.act_prompt17,
			  R.drawable.act_prompt17,
			  R.drawable.act_prompt17,
			  R.drawable.act_prompt17,
			  R.drawable.act_prompt17,	
			  R.drawable.act_prompt17,
			  R.drawable.act_prompt16,			  			  			  
			  R.drawable.act_prompt18,
			  R.drawable.act_prompt19,		  
	  };	  
	  
	  private static final int[] Prompt_GameOver00 = 
	 {
		  R.drawable.act_prompt1a,
		  R.drawable.act_prompt1a,
		  R.drawable.act_prompt1a,
		  R.drawable.act_prompt1a,
		  R.drawable.act_prompt1a,
		  R.drawable.act_prompt1a,
		  R.drawable.act_prompt1a,
		  R.drawable.act_prompt1a,	 
		  R.drawable.act_prompt1a,
		  R.drawable.act_prompt1a,
		  R.drawable.act_prompt1a,
		  R.drawable.act_prompt1a,		
		  R.drawable.act_prompt1a,
		  R.drawable.act_prompt1a,
		  R.drawable.act_prompt1a,
		  R.drawable.act_prompt1b,
		  R.drawable.act_prompt1c,		
		  
		  R.drawable.act_prompt1e,
		  R.drawable.act_prompt1e,
		  R.drawable.act_prompt1f,					  
		  R.drawable.act_prompt20,	
		  R.drawable.act_prompt21,
	 };		  

	 private static final int[] Prompt_Victory00 = 
	 {
		  R.drawable.act_prompt22,	
		  R.drawable.act_prompt22,	
		  R.drawable.act_prompt22,	
		  R.drawable.act_prompt22,	
		  R.drawable.act_prompt22,	
		  R.drawable.act_prompt22,	
		  R.drawable.act_prompt22,	
		  R.drawable.act_prompt22,	
	 };			 
	
	private static final int[][] Prompt_PROMPTACT = 
    {
		Prompt_level00,
		Prompt_noclr00,	
		Prompt_pass00,	
		Prompt_GameOver00,	
		Prompt_Victory00,		
	};    
    
 
	 
	public static final int[][] PromptSpriteEVT = 
	{	   
	    {0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000040, 0x00000001},
	    {0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000003, 0x00000017},
	    {0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000004, 0x00000012},
	    {0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000003, 0x00000016},
	    {0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000004, 0x00000008},
	};
	
	/**
	 * Eight frames, picked by (nVBLCount/6)%8, so each one shows for six counts.
	 */
	public static final int[] LUCKYEFFTBL = 
	{
		R.drawable.act_lucky00,
		R.drawable.act_lucky01,
		R.drawable.act_lucky02,
		R.drawable.act_lucky03,
		R.drawable.act_lucky04,
		R.drawable.act_lucky05,
		R.drawable.act_lucky06,
		R.drawable.act_lucky07,
	};
	
	/**
	 * Row is chosen by g_LuckJewel-1, so g_LuckJewel must be 1..7; m_CurFRM stops at 4, the last
	 * column.
	 */
	public static final int[][] LuckJewelACTTBL = 
	{
		{R.drawable.act_jewel03,R.drawable.act_jewel02,R.drawable.act_jewel01,R.drawable.act_jewel00,R.drawable.act_jewel01},
		{R.drawable.act_jewel07,R.drawable.act_jewel06,R.drawable.act_jewel05,R.drawable.act_jewel04,R.drawable.act_jewel05},
		{R.drawable.act_jewel0b,R.drawable.act_jewel0a,R.drawable.act_jewel09,R.drawable.act_jewel08,R.drawable.act_jewel09},
		{R.drawable.act_jewel0f,R.drawable.act_jewel0e,R.drawable.act_jewel0d,R.drawable.act_jewel0c,R.drawable.act_jewel0d},
		{R.drawable.act_jewel13,R.drawable.act_jewel12,R.drawable.act_jewel11,R.drawable.act_jewel10,R.drawable.act_jewel11},
		{R.drawable.act_jewel17,R.drawable.act_jewel16,R.drawable.act_jewel15,R.drawable.act_jewel14,R.drawable.act_jewel15},
		{R.drawable.act_jewel1b,R.drawable.act_jewel1a,R.drawable.act_jewel19,R.drawable.act_jewel18,R.drawable.act_jewel19},
	};
	
	/**
	 * Indexed by EVT.CurFRM in the victory state.
	 */
	public static final int[] VICTORYEFFTBL = 
	{
		R.drawable.act_prompt23,
		R.drawable.act_prompt24,
		R.drawable.act_prompt25,
		R.drawable.act_prompt26,
		R.drawable.act_prompt27,
		R.drawable.act_prompt28,
		R.drawable.act_prompt29,
		R.drawable.act_prompt2a,
	};
	
	
	private C_Lib c_lib = null;
	private C_Prompt[] 			c_PromptEVT = null;	
	

	
	private	int m_EVTType = 0;
	/**
	 * Stage within the current state's handler; CreatePrompt resets it to 0.
	 */
	private int m_Process = 0;
	/**
	 * Tick counter for the hold stages.
	 */
	private int m_DlyTime = 0;
	/**
	 * Jewel frame column, 0..4.
	 */
	private int m_CurFRM  = 0;
	/**
	 * Pixel position of the victory burst, moved at random each time the animation ends.
	 */
	private int m_CurX	  = 0;
	private int m_CurY	  = 0;
	
	public C_Prompt(C_Lib clib)
	{
		c_lib  = clib;
	
		EVT.ACTPtr 					= Prompt_PROMPTACT;
		EVT.EVTPtr					= PromptSpriteEVT;
		EVT.Status		           |= 0x80;		
	}
	
	
	public void InitPromptBTNOBJ(C_Prompt EVTPtr[])
	{
		
		c_PromptEVT  = EVTPtr;
		
		int Idx;
		for(Idx=0;Idx<PROMPT_MAX;Idx++)
		{
			c_PromptEVT[Idx].c_PromptEVT = EVTPtr;
		}	
		
	}

	@Override
	public void EVTRUN()
	{
		switch(EVT.Ctrl)
		{
			case CTRL_LEVEL	   : PromptExe00();
     		break;  
     		
			case CTRL_NOCLR	   : PromptExe01();
     		break;     		
     		
			case CTRL_PASS	   : PromptExe02();
     		break;
     		
			case CTRL_GAMEOVER : PromptExe03();
     		break;
     		
			case CTRL_VICTORY  : PromptExe04();
     		break;     		
     		
		}						
	}	
	
	/**
	 * Level prompt: slides in from the left, holds, slides back out, and draws the level number on
	 * every tick.
	 */
	private void PromptExe00()
	{
		
		// Outside classic mode Y is pinned to 270 px on every tick.
		if(C_GameData.g_GameMode != C_ResList.MODE_CLASSIC)
		{
		    EVT.YVal = MAKEPROMPT_Y;	
		}
		
		
		// Read before the switch, so the digits and lucky sprites use the position from before
		// this tick's move.
		int XVal	= EVT.XVal >> 16;
		int YVal	= EVT.YVal >> 16;   
			
		
		switch(m_Process)
		{
			case 0 :
				// From -80 px at 32 px per tick, X passes 160 on the eighth tick and is clamped
				// there.
				EVT.XVal += PROMPTSPEED;
				if(EVT.XVal >= (160*0x10000))
				{
					EVT.XVal  = (160*0x10000);
					m_Process++;
					m_DlyTime = 0;
				}					
			break;
			
			case 1 :
				if(C_GameData.g_GameMode == C_ResList.MODE_CLASSIC)
				{				
					//image idx
					int FRM = (c_lib.nVBLCount/6)%8;
					c_lib.getGameCanvas().WriteSprite(LUCKYEFFTBL[FRM], 160,YVal+50,7);
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_lucky08, 160,YVal+85,7);
					
					// Advances one jewel frame every six counts and then stays on frame 4.
					if((c_lib.nVBLCount%6)==0 && m_CurFRM < 4)m_CurFRM++;
					c_lib.getGameCanvas().WriteSprite(LuckJewelACTTBL[C_GameData.g_LuckJewel-1][m_CurFRM], 160 - 2,YVal+50,7);
				}				
				
				// Pre-increment means the hold ends on the 61st tick.
				if((++m_DlyTime) > 60)
				{
					m_Process++;
				}
			break;	
			
			case 2 :
				EVT.XVal -= PROMPTSPEED;
				// Finishes once X is below -32 px, fully past the left edge.
				if(EVT.XVal < -PROMPTSPEED)
				{
					PromptCLR();
				}					
			break;		
			
			
		}
		
		// Shows only the last two digits: stage 11 gives level 12, so tens 1 and units 2.
		int nLevel = C_GameData.g_GameStage + 1;
		// Mirrors around 320 so the digits move against the prompt; at X=160 they sit at 210 and
		// 235 px.
		XVal = 320 - XVal;
	    c_lib.getGameCanvas().WriteSprite(C_ResList.LevelNumTBL[(nLevel/10)%10], 50 + XVal,YVal,7);
	    c_lib.getGameCanvas().WriteSprite(C_ResList.LevelNumTBL[(nLevel%10)], 50 + 25 + XVal,YVal,7);		
		
	
	}
	
	/**
	 * No-clear prompt: ends as soon as its animation finishes.
	 */
	private void PromptExe01()
	{
		
	    if(CHKEVTACTEnd())
	    {
	    	PromptCLR();
	    }
	}	
	

	
	/**
	 * Pass prompt: same rule as the no-clear prompt.
	 */
	private void PromptExe02()
	{
	    if(CHKEVTACTEnd())
	    {
	    	PromptCLR();
	    }
	}
	
	/**
	 * Game over: rises from 480 px to 270 px in 7 ticks (210/32 rounded up), holds for 61 ticks,
	 * then waits for the animation end.
	 */
	private void PromptExe03()
	{
		switch(m_Process)
		{
			case 0 :
				EVT.Status |= 0x80;
				EVT.YVal  -= PROMPTSPEED;
				if(EVT.YVal <= MAKEPROMPT_Y)
				{
					EVT.YVal  = MAKEPROMPT_Y;
					m_Process++;
					m_DlyTime = 0;
				}					
			break;
			
			case 1 :
				EVT.Status |= 0x80;
				
			    if((++m_DlyTime) > 60)
			    {
			    	m_Process++;
			    }
			break;		
			
			case 2:
				// Bit 0x80 is set during the rise and hold stages and cleared only here, before
				// waiting for the animation end.
				EVT.Status &= ~0x80;
				
				if(CHKEVTACTEnd())
				{
			    	PromptCLR();
				}
				
		
			break;

		}		
	}
	
	/**
	 * Victory: rises like game over, then draws bursts until 181 ticks of hold have passed.
	 */
	private void PromptExe04()
	{
		switch(m_Process)
		{
			case 0 :
				EVT.Status |= 0x80;
				EVT.YVal  -= PROMPTSPEED;
				if(EVT.YVal <= MAKEPROMPT_Y)
				{
					EVT.YVal  = MAKEPROMPT_Y;
					m_Process++;
					m_DlyTime = 0;
				}					
			break;
			
			case 1 :
				EVT.Status &= ~0x80;
			    if((++m_DlyTime) > 180)
			    {
			    	PromptCLR();
			    }
			    
			    
				
			    // EVT.CurFRM must stay below 8; the victory frame list also has eight entries.
			    c_lib.getGameCanvas().WriteSprite(VICTORYEFFTBL[EVT.CurFRM], m_CurX, m_CurY,7);
				
			    break;		
		}	
		
		// Checked after the switch, even on the tick where PromptCLR ran.
		if(CHKEVTACTEnd())
		{
			C_Media.PlaySound(C_Media.FIX_EXPLODEA);
			// New burst position, offset 16 px in X and 144 px in Y from whatever C_PUB.Random
			// returns.
			m_CurX  = C_PUB.Random(288) + 16;
			m_CurY  = C_PUB.Random(288) + 144;
				
		}
		
	}
	
	
	/**
	 * Posts the prompt type before EVTCLR so the receiver learns which prompt ended.
	 */
	private void PromptCLR()
	{
		c_lib.getMessageMgr().SendMessage(0,C_ResList.MSG_STATE,m_EVTType); 
		
		EVTCLR();
	}	
	
	
	
	
	/**
	 * Overrides the position passed to CreatePrompt for every listed type; an unlisted type gets
	 * no state, position or sound.
	 */
	private void SetPromptType(int Idx,int PromptType)
    {
    	switch(PromptType)
    	{
    		case C_ResList.MSG_PASS			: 
    			
		
					c_PromptEVT[Idx].SetEVTCtrl(CTRL_PASS,0);	
			
					c_PromptEVT[Idx].EVT.XVal   = 160*0x10000;
					c_PromptEVT[Idx].EVT.YVal   = MAKEPROMPT_Y;
					
					C_Media.PlaySound(C_Media.FIX_WIN);  
							
					
    		break;    		
    		
    		case C_ResList.MSG_GAMEOVER		:     	     		

				c_PromptEVT[Idx].SetEVTCtrl(CTRL_GAMEOVER,0);	
				
				c_PromptEVT[Idx].EVT.XVal  = (162*0x10000);
				c_PromptEVT[Idx].EVT.YVal  = (480*0x10000);
				
				C_Media.PlaySound(C_Media.FIX_LOSE); 
    			
    		break;	 
    		
    		case C_ResList.MSG_LEVEL		:   			
	   			 		c_PromptEVT[Idx].SetEVTCtrl(CTRL_LEVEL,0);	
					
					c_PromptEVT[Idx].EVT.XVal   = MAKEPROMPT_X*0x10000;
					c_PromptEVT[Idx].EVT.YVal   = (240*0x10000);	
					
					C_Media.PlaySound(C_Media.FIX_LEVEL);				
    		break;			
    		
    		case C_ResList.MSG_NOCLR			: 
    			c_PromptEVT[Idx].SetEVTCtrl(CTRL_NOCLR,0);	
						
				c_PromptEVT[Idx].EVT.XVal = (160*0x10000);
				c_PromptEVT[Idx].EVT.YVal = MAKEPROMPT_Y;	
				
				C_Media.PlaySound(C_Media.FIX_NOCLR);   			
    		break;  
    		
    		case C_ResList.MSG_VICTORY  :     	
                c_PromptEVT[Idx].SetEVTCtrl(CTRL_VICTORY,0);	
				
				c_PromptEVT[Idx].EVT.XVal  = ( 160*0x10000 );
				c_PromptEVT[Idx].EVT.YVal  = ( 480*0x10000 );

				C_Media.PlaySound(C_Media.FIX_WIN);  
    			
    		break;   	
    	}
    }  	
	
	
	/**
	 * Fills the single slot only when it is free and resets the per-prompt counters before
	 * SetPromptType, because the slot is reused.
	 */
	public void CreatePrompt(int PromptType,int XVal,int YVal)
	{
		int Idx;
		for(Idx=0;Idx<PROMPT_MAX;Idx++)
		{
			if(c_PromptEVT[Idx].EVT.Valid == false)
			{
				c_PromptEVT[Idx].MakeEVENT(XVal,YVal,0);
				
				c_PromptEVT[Idx].EVT.Flag  = 6;
				c_PromptEVT[Idx].EVT.Attrib  = 7;
				c_PromptEVT[Idx].EVT.Status |= 0x2000;
				
				c_PromptEVT[Idx].m_EVTType = PromptType;	
				c_PromptEVT[Idx].m_Process = 0; 
				c_PromptEVT[Idx].m_DlyTime = 0;	
				c_PromptEVT[Idx].m_CurFRM  = 0;	
				
				SetPromptType(Idx,PromptType);
				break;
			}
		}
	}	
}
