/*
 * Draws the in-game stage and score readouts and the ten-row score tables, and moves pending prize
 * points into the shown score a step at a time. showGameInfo runs calGameScore before drawing the
 * score, so each call moves one step from C_GameData.g_PriseSocre into g_GameSocre; C_GameScore
 * fills g_PriseSocre through setGamePriseScore. Every number is drawn by ShowNum, which places one
 * sprite per decimal digit from a table indexed by digit value. ShowBankInfo shifts the whole
 * table by Reference_X and ends with the blinking current score.
 */
package com.solvivel.a28.ui;

import com.solvivel.a28.C_GameData;
import com.solvivel.a28.C_JewelMap;
import com.solvivel.a28.C_ResList;
import com.solvivel.a28.C_Save;
import com.solvivel.a28.R;

import oms.GameEngine.C_Lib;

public class C_GameInfo  {

	private C_Lib c_lib = null;

	private static final int BANKFRAM_Y = 113; 
	private static final int BANKNUM_X1 = 84;
	private static final int BANKNUM_X2 = 96; 
	private static final int BANKSCORE_X = 240;
	/**
	 * Rows start at y 171 and sit BANKSPACE_Y apart, so the tenth row is at 171 + 9*21 = 360; the
	 * caption sits 25 above BANKFRAM_Y, at 88.
	 */
	private static final int	BANKSCORE_Y = 113 + 58;
	private static final int BANKSPACE_Y = 21;
	private static final int BANKCAPTION_Y = BANKFRAM_Y - 25;
	
	/**
	 * @category  InitGameInfo
	 */
	public C_GameInfo(C_Lib clib) {
		
		c_lib = clib;
	}
	
	public void	InitGameInfoOBJ(C_JewelMap jewelMap)
	{
		
		return;
	}
	/**
	 * @category 显示游戏信息
	 */
	public void showGameInfo()
	{
		
		// Puzzle mode places the two-digit stage number at a different spot and shows no score at
		// all.
		if(C_GameData.g_GameMode == C_ResList.MODE_PUZZLE)
		{
			ShowNum(C_GameData.g_GameStage + 1,28,74,		18,2,ALIGN_RIGHT,C_ResList.StageNumTBL,2);
		}
		else
		{
			ShowNum(C_GameData.g_GameStage + 1,30,47,18,2,ALIGN_RIGHT,C_ResList.StageNumTBL,2);
		}
		if(C_GameData.g_GameMode != C_ResList.MODE_PUZZLE)
		{
			calGameScore();
			// The clamp keeps the score within the six digits the readout is sized for.
			if(C_GameData.g_GameSocre>999999)
			{
				C_GameData.g_GameSocre = 999999;
			}
			ShowNum(C_GameData.g_GameSocre,47,77,10,1,ALIGN_RIGHT,C_ResList.ScorceNumTBL,2);
		}
		return;
	}
	/**
	 * The step grows with the pending amount: above 5000 it is 500, above 1000 it is 100, above
	 * 100 it is 10, otherwise 5; e.g. 1200 pending moves 100 this call, leaving 1100, and once the
	 * pool is at or below 1000 the step falls to 10.
	 */
	public void calGameScore() 
	{
		int Add = 5;
		if(C_GameData.g_PriseSocre>50)
		{
			Add = 5;
		}
		if(C_GameData.g_PriseSocre>100)
		{
			Add = 10;
		}
		if(C_GameData.g_PriseSocre>1000)
		{
			Add = 100;
		}
		if(C_GameData.g_PriseSocre>5000)
		{
			Add = 500;
		}
		
		// Pending amounts smaller than the current step are not moved; e.g. 3 pending with a step
		// of 5 stays in the pool.
		if(C_GameData.g_PriseSocre == 0 || C_GameData.g_PriseSocre < Add) {
			return;
		}
		
		C_GameData.g_PriseSocre -= Add;
		C_GameData.g_GameSocre  += Add;
		
		
		
	}
	/**
	 * Only adds to the pending pool; the shown score grows later, as calGameScore drains it one
	 * step per call.
	 */
	public static void setGamePriseScore(int Score)
	{
		C_GameData.g_PriseSocre += Score;
	}

	
	/**
	 * Counts decimal digits by raising Model by tens until it exceeds number: 0 to 9 give 1, and
	 * 12345 gives 5.
	 */
	public int getScoreLength(int number)
	{
		int Length = 1;
		int Model = 10;
		while(number>=Model)
		{
			Model*=10;
			Length++;
		}
		
		return Length;
	}
	private final static int ALIGN_LEFT    =50;
	private final static int ALIGN_RIGHT   =51;
	private final static int ALIGN_CENTRE  =52;
	
	/**
	 * Reference_X shifts the whole table sideways; beyond ±320 nothing is drawn, and the mode
	 * caption appears only for offsets 0 to 319, with no caption for classic mode.
	 */
	public void ShowBankInfo(int Reference_X,int  GameMode)
	{
		if(Reference_X<-320 || Reference_X>320)
			return ;
		if(Reference_X>=0 && Reference_X<320)
		{
			switch(GameMode)
			{
				case C_ResList.MODE_TASK:
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_gamebanka00,160,			BANKCAPTION_Y,2);
					break;
				case C_ResList.MODE_QUESTION:	
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_gamebanka01,160,			BANKCAPTION_Y,2);
					break;
				case C_ResList.MODE_SPECIAL:
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_gamebanka02,160,			BANKCAPTION_Y,2);
					break;	
				default:
					break;
			}
		}			
		
		// Rank labels 1 to 10 are drawn as two sprites, tens then units, so rank 3 reads as 0 and
		// 3 and rank 10 as 1 and 0.
		for(int i=0;i<10;i++)
		{
			int temp=i+1;
			c_lib.getGameCanvas().WriteSprite(C_ResList.BankNumTBL[(temp/10)%10], 	BANKNUM_X1+Reference_X,BANKSCORE_Y+i*BANKSPACE_Y,	6);
			c_lib.getGameCanvas().WriteSprite(C_ResList.BankNumTBL[temp%10], 	BANKNUM_X2+Reference_X,BANKSPACE_Y*i+BANKSCORE_Y,6);
			// Each mode reads its own saved ten-entry score array; any other mode draws only the
			// rank labels.
			switch(GameMode)
			{
				case C_ResList.MODE_CLASSIC:
					ShowNum(C_Save.g_ClassicScoreBank[i], BANKSCORE_X+Reference_X,BANKSCORE_Y+i*BANKSPACE_Y,		12,1,ALIGN_CENTRE,C_ResList.BankNumTBL,6);
					break;
				case C_ResList.MODE_TASK:
					ShowNum(C_Save.g_TaskScoreBank[i], BANKSCORE_X+Reference_X, BANKSCORE_Y+i*BANKSPACE_Y,	12,1,ALIGN_CENTRE,C_ResList.BankNumTBL,6);
					break;
				case C_ResList.MODE_QUESTION:
					ShowNum(C_Save.g_QuestionScoreBank[i], BANKSCORE_X+Reference_X,BANKSCORE_Y+i*BANKSPACE_Y,	12,1,ALIGN_CENTRE,C_ResList.BankNumTBL,6);
					break;
				case C_ResList.MODE_SPECIAL:
					ShowNum(C_Save.g_SpecialScoreBank[i], BANKSCORE_X+Reference_X, BANKSCORE_Y+i*BANKSPACE_Y,	12,1,ALIGN_CENTRE,C_ResList.BankNumTBL,6);
					break;
				default:
					break;
			}	
		}
		
		ShowBankCurSocre(Reference_X, C_GameData.g_GameSocre);
		ShowBankJewelEff(Reference_X);	
		return ;
	}
	private void ShowBankCurSocre(int Reference_X, int CurScore) {
		// When the previous mode was the menu, the current-score line and its frame are not drawn.
		if(C_GameData.g_PreGameMode == C_ResList.MODE_MENU) {
			return;
		}
		
		c_lib.getGameCanvas().WriteSprite(R.drawable.act_gamebanka04, 160 + Reference_X, 440, 0);
		// blink the current score
		if(c_lib.nVBLCount%8>4)
		{
			// nVBLCount % 8 is 5, 6 or 7 in three of every eight counts, so the score shows for
			// those and is hidden for the other five.
			ShowNum(CurScore, 160 + Reference_X - 9,440-2,12,1,ALIGN_RIGHT,C_ResList.BankNumTBL,6);
		}
	
		
	}
	private void ShowBankJewelEff(int xVal) {
		
	}

	
	/**
	 * Digits are taken least significant first and drawn right to left, S pixels apart, starting
	 * at x; at most 8 digits are drawn, and zeros are padded until numLenth digits exist. Left and
	 * centre alignment both put the last digit at x.
	 */
	public void ShowNum(int number,int x,int y,int S,int numLenth,int Align,int[] ACTPtr,int ACT_Spd)
	{
		int Length=1;
		int idx;
		switch(Align)
		{
			case ALIGN_LEFT:
			{
				for (idx=0;idx<8;idx++)
				{
					if ((number!=0) || (idx<numLenth))
					{
						int Num=number%10;
						number=number/10;
						c_lib.getGameCanvas().WriteSprite(ACTPtr[Num],x-idx*S,y,ACT_Spd);
					}	
				}
			}
				break;
			case ALIGN_CENTRE:
			{
				for (idx=0;idx<8;idx++)
				{
					if ((number!=0) || (idx<numLenth))
					{
						int Num=number%10;
						number=number/10;
						c_lib.getGameCanvas().WriteSprite(ACTPtr[Num],x-idx*S,y,ACT_Spd);
					}	
				}
			}
				break;
			case ALIGN_RIGHT:
			{
				
				Length=getScoreLength(number);
				if(Length<numLenth)
				{
					Length=numLenth;
				}
				// Right alignment shifts x right by half the width in whole digits; e.g. stage 7
				// with numLenth 2 and S 18: Length becomes 2, x grows by 18, 7 is drawn at x+18
				// and the padded 0 at the original x.
				x=x+((Length/2)*S);
			
				for (idx=0;idx<8;idx++)
				{
					if ((number!=0) || (idx<numLenth))
					{
						int Num=number%10;
						number=number/10;
						c_lib.getGameCanvas().WriteSprite(ACTPtr[Num],x-idx*S,y,ACT_Spd);
					}	
				}
			}
				break;
		}
	}
	
	
}
