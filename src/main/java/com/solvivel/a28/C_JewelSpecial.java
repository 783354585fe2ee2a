/*
 * Tracks the special-stone counter shown during a stage and reacts to stones reaching the bottom
 * row of the board. InitSpecial loads the per-stage tables into m_Special_Sum and the shared
 * C_GameData limits, and InitJewelSpecialOBJ must supply the map before jewelSpecailMain runs.
 * jewelSpecailMain is called once per frame: it first flags landed stones, then draws the counter
 * sprites, with the blink fields carrying the animation from one frame to the next.
 */
package com.solvivel.a28;

import com.solvivel.a28.ui.C_Blink;

import oms.GameEngine.C_Lib;

public class C_JewelSpecial{

	
	private C_Lib c_lib = null;
	private C_JewelMap	c_jewelMap	= null;

	public int			m_Special_Sum		= 0;

	public int			m_Blink_Delay		= 0;

	public int			m_Blink_FRM			= 0;

	public int			m_Blink_CNT			= 0;

	
	/**
	 * Indexed by C_GameData.g_GameStage; the -15 at the end is the marker GetFallMaxStage searches
	 * for, so valid stages run 0 to 19.
	 */
	public static int[] Special_NumTBL ={
	    5,  5,  5,  5,
	    5,  5,  5,  5,
	    5,  5,  5,  5,
	    5,  5,  5,  5,
	    5,  5,  5,  5,
	   -15,
	};

	public static int[] Special_MaxNumTBL={
	    3,  3,  3,  4,
	    4,  4,  5,  5,
	    5,  6,  6,  6,
	    7,  7,  7,  8,
	    8,  8,  9,  10,
	   -15,
	};

	public static final int[] SpecialStoneTBL ={
	    R.drawable.act_jewel44,R.drawable.act_jewel44,R.drawable.act_jewel44,
	    R.drawable.act_jewel45,R.drawable.act_jewel46,R.drawable.act_jewel47,
	    R.drawable.act_jewel48,R.drawable.act_jewel49,R.drawable.act_jewel4a,
	    R.drawable.act_jewel4b,R.drawable.act_jewel4c,R.drawable.act_jewel4d,
	    R.drawable.act_jewel4e,R.drawable.act_jewel4f,R.drawable.act_jewel50,
	    R.drawable.act_jewel51,R.drawable.act_jewel52,R.drawable.act_jewel53,
	};

	public static final int	SPECIAL_CX			= 279;

	public static final int	SPECIAL_CY			= 74;

	
	public void InitJewelSpecialOBJ(C_JewelMap _jewelMap,C_Blink clBlink){
		
		c_jewelMap = _jewelMap;
		
	}
	
	public C_JewelSpecial(C_Lib clib){
		
		c_lib = clib;
		
	}

	/**
	 * 初始化特殊宝石
	 */
	public void InitSpecial(){
		C_GameData.g_SpecStone_CurNum = 0;
		m_Special_Sum = Special_NumTBL[C_GameData.g_GameStage];
		m_Blink_Delay = 0;
		m_Blink_FRM = 0;
		m_Blink_CNT = 0;
	
		C_GameData.g_SpecStone_MAXNum = Special_MaxNumTBL[C_GameData.g_GameStage];
	}
	
	public void jewelSpecailMain(){
		  JewelStoneFalled();
		  ShowStoneSpecialNum();
	}

	public void setSpecailBlinkDelay(){
		m_Blink_Delay = 2;
	}
	

	/**
	 * Scans only row 7, across all 8 columns. A stone that is placed, not turning and not yet
	 * flagged gets JEWELEFFECT set, so the sound plays once per cell rather than on every later
	 * frame.
	 */
	private void JewelStoneFalled(){
	    int row = 7;
	    for (int col=0; col<8; col++){
	        if ((c_jewelMap.getJewelMapType(row,col) == C_Jewel.JEWEL_STONE) &&
	            (!c_jewelMap.jewelMapIsFlag(row,col,C_JewelMap.JEWELEFFECT)) && 
	            (c_jewelMap.jewelMapIsFlag(row,col,C_JewelMap.JEWELPUT)) && 
	            (!c_jewelMap.jewelMapIsFlag(row,col,C_JewelMap.JEWELTURN_A)) &&
	            (!c_jewelMap.jewelMapIsFlag(row,col,C_JewelMap.JEWELTURN_B))){
	        	C_Media.PlaySound(C_Media.FIX_PRISE);
	            c_jewelMap.setJewelMapAttr(row,col,C_JewelMap.JEWELEFFECT);
	        }
	    }
	}
	
	private void ShowStoneSpecialNum(){

	    if(m_Special_Sum != 0){
			c_lib.getGameCanvas().WriteSprite(C_ResList.MultipleTBL[m_Special_Sum-1],236,44,2);
	    }
	    // The frame limit grows as the count drops: a count of 5 stops the stone at frame 2, and a
	    // count of 0 stops it at frame 17, the last entry of SpecialStoneTBL. The frame advances
	    // once every 7 calls, because the counter must climb past 6.
	    int SumFRM = (5-m_Special_Sum)*3+2;
	    if(m_Blink_FRM < SumFRM){
	        if((++m_Blink_CNT) > 6){
	            m_Blink_CNT = 0;
	            m_Blink_FRM ++;
	        }
	    }  
	    // setSpecailBlinkDelay stores 2, so the stone sprite is skipped for the next two calls,
	    // giving a short flicker.
	    if(m_Blink_Delay != 0)
	        m_Blink_Delay--;
	    else
	        c_lib.getGameCanvas().WriteSprite(SpecialStoneTBL[m_Blink_FRM],SPECIAL_CX,SPECIAL_CY,2);
	}

	public static int GetFallMaxStage(){
		int Stage;

		// With the marker at index 20, the loop stops at 19, the last playable stage.
		for(Stage = 0; Special_NumTBL[Stage+1] != -15; Stage++){}

		return Stage;
	}

}
