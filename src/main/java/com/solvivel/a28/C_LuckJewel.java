/*
 * Picks and draws the luck jewel held in C_GameData.g_LuckJewel, where 0 means none and 1 to 5
 * select an icon.
 */
package com.solvivel.a28;

import java.util.Random;

import oms.GameEngine.C_Lib;

public class C_LuckJewel {
	
	private C_Lib c_lib = null;
	
	public    static final Random m_random = new Random();
	
	public static final int LuckJewelACTTBL[] = {
		R.drawable.act_jewel00,  //a
		R.drawable.act_jewel04,  //b
		R.drawable.act_jewel08,  //c
		R.drawable.act_jewel0c,  //d
		R.drawable.act_jewel10,  //e
		R.drawable.act_jewel14,  //f
		R.drawable.act_jewel18,  //g
	};
	
	
	public C_LuckJewel(C_Lib clib)
	{
		c_lib = clib;
		
	}
	
	public void LuckJewelMain()
	{
		LuckJewelShow();
	}
	
	private void LuckJewelShow(){
		
		// No icon is drawn during init, reinit or fade-in.
		switch(C_GameData.g_GameState){
		case C_ResList.STATE_INIT:
		case C_ResList.STATE_INITAGAIN:
		case C_ResList.STATE_FADEIN:
			break;
		default:
			if(C_GameData.g_LuckJewel != 0){
				c_lib.getGameCanvas().WriteSprite(LuckJewelACTTBL[C_GameData.g_LuckJewel-1],267,74,2);	
			}
		break;
		}
	}
	
	public void makeLuckJewel(){
		// nextInt(7) gives 0 to 6, and modulo 5 folds 5 and 6 onto 0 and 1. Values 1 and 2
		// therefore each come up 2 times in 7, and values 3 to 5 once in 7.
		C_GameData.g_LuckJewel = (m_random.nextInt(7))%5+1;
	}

}
