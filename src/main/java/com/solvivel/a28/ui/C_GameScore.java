/*
 * Floating score popups drawn from a fixed pool of GAMESCORE_MAX events that the game's event loop
 * runs. CreateGameScore claims the first idle slot, computes points from score type, stage and
 * combo, stores them for display and passes them, doubled for a classic-mode lucky jewel, to
 * C_GameInfo's pending prize pool. Each EVTRUN draws the stored number digit by digit, raises it
 * one pixel and frees the slot when its animation ends. InitGameScoreOBJ must supply the pool
 * array before CreateGameScore is used.
 */
package com.solvivel.a28.ui;

import com.solvivel.a28.C_GameData;
import com.solvivel.a28.C_ResList;
import com.solvivel.a28.R;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

public class C_GameScore extends GameEvent{
	

	private C_Lib c_lib = null;
	/**
	 * Shared pool array; CreateGameScore writes the fields of other slots through it.
	 */
	private C_GameScore [] c_gameScoreEVT = null;
	private int m_Length;
	private int m_gameScore;
	private Boolean m_IsMultiple;
	
	public static final int GAMESCORE_MAX = 16;
	private static final int GAMESCORE_S  = 12;
	public static final int GAMESCORE = 0;
	
	
	public static final int SCORETYPE_3 =1;
	public static final int SCORETYPE_4 =2;
	public static final int SCORETYPE_5 =3;
	public static final int SCORETYPE_SPEA =4;
	public static final int SCORETYPE_SPEB =5;
	public static final int SCORETYPE_BLITZ=6;
	
	
	
	private static	final	int[]		GameScore00ACT		= new int[]

	{
		0,0,0,0,
		0,0,0,0,
		0,0,0,0
	};
	
	private static	final	int[][]	GameScoreACT	= new int [][]
	{
		GameScore00ACT
	};

	public static final int[][]	GameScoreEVT	= new int [][]

	{
		//SpriteEVT
		new int[]{
				0,0,0,0,0,0,6,5,
				
		},

	};
	/**
	 * Five glyph sets of eleven sprites each; a digit value indexes 0 to 9 directly and EVT.CurFRM
	 * chooses the set, so CurFRM must stay below 5.
	 */
	private final static int [][] GameScoreNumACT={
				{
			R.drawable.act_num1e, R.drawable.act_num1f,
			R.drawable.act_num20,R.drawable.act_num21,
			R.drawable.act_num22, R.drawable.act_num23,
			R.drawable.act_num24,R.drawable.act_num25,
			R.drawable.act_num26, R.drawable.act_num27,
			R.drawable.act_num28
		},
				{
			R.drawable.act_num29, R.drawable.act_num2a,
			R.drawable.act_num2b,R.drawable.act_num2c,
			R.drawable.act_num2d, R.drawable.act_num2e,
			R.drawable.act_num2f,R.drawable.act_num30,
			R.drawable.act_num31, R.drawable.act_num32,
			R.drawable.act_num33
		},
				{
			R.drawable.act_num34, R.drawable.act_num35,
			R.drawable.act_num36,R.drawable.act_num37,
			R.drawable.act_num38, R.drawable.act_num39,
			R.drawable.act_num3a,R.drawable.act_num3b,
			R.drawable.act_num3c, R.drawable.act_num3d,
			R.drawable.act_num3e
		},
				{
			R.drawable.act_num3f, R.drawable.act_num40,
			R.drawable.act_num41,R.drawable.act_num42,
			R.drawable.act_num43, R.drawable.act_num44,
			R.drawable.act_num45,R.drawable.act_num46,
			R.drawable.act_num47, R.drawable.act_num48,
			R.drawable.act_num49
		},
				{
			R.drawable.act_num4a, R.drawable.act_num4b,
			R.drawable.act_num4c,R.drawable.act_num4d,
			R.drawable.act_num4e, R.drawable.act_num4f,
			R.drawable.act_num50,R.drawable.act_num51,
			R.drawable.act_num52, R.drawable.act_num53,
			R.drawable.act_num54
		}
	};
	
	public C_GameScore(C_Lib clib) 
	{
		
		c_lib = clib;
		
		EVT.ACTPtr = GameScoreACT;
		EVT.EVTPtr  = GameScoreEVT;
		
	}
	
	public void	InitGameScoreOBJ(C_GameScore[] GameScoreEVT)
	{
		c_gameScoreEVT = GameScoreEVT;
		return;
	}	
	
	public void EVTRUN()
	{
		switch(EVT.Ctrl)
		{
			case GAMESCORE:
				GameScoreExe00();
						break;
	
			default :
					 break;
		}
		return;
	}
	
	private void GameScoreExe00() {
		
		int Length=m_Length;
		// Positions are 16.16 fixed point; shifting right by 16 gives whole pixels.
		int XVal=EVT.XVal>>16;
		int YVal=EVT.YVal>>16;
		
		int Model=1;
		// Moves x right by half the number's width so it is centred on the event; for 3 digits x
		// grows by 12, and the digits land at x+12, x and x-12.
		XVal=XVal+(Length-1)*GAMESCORE_S/2;
	
		// The two extra glyphs take the right-hand slots, so the digits shift one place left to
		// make room.
		if(m_IsMultiple) {
			XVal = XVal - GAMESCORE_S;
			c_lib.getGameCanvas().WriteSprite(GameScoreNumACT[EVT.CurFRM][10],XVal+GAMESCORE_S,YVal,EVT.Attrib);
			c_lib.getGameCanvas().WriteSprite(GameScoreNumACT[EVT.CurFRM][2],XVal+GAMESCORE_S*2,YVal,EVT.Attrib);
		}
		
		// The do-while draws exactly m_Length digits, padding leading zeros: 5 with length 2 shows
		// 0 and 5.
		do 
		{
			Length--;
			int Value=(m_gameScore/Model)%10;
			c_lib.getGameCanvas().WriteSprite(GameScoreNumACT[EVT.CurFRM][Value],XVal,YVal,EVT.Attrib);
			XVal=XVal-GAMESCORE_S;
			Model=Model*10;
		}
		while(Length!=0); 
		
		// The popup rises one pixel per run, as 0x10000 is one pixel in 16.16.
		EVT.YVal = EVT.YVal - 0x10000;
		
		if(CHKEVTACTEnd())
		{
			EVTCLR();
		}
	}
	/**
	 * Returns the digit count, but never less than 2: 5 gives 2, 99 gives 2 and 100 gives 3.
	 */
	private int getGameScoreLength(int GameScore)
	{
		int total=10;
		int count=1;
		while(true)
		{
			total=total*10;
			count++;
			if(total>GameScore)
			{
				break;
			}
		}
		
		return (count);
	}
	/**
	 * The base for each type grows with the stage and is multiplied by combo; e.g. SCORETYPE_4 at
	 * g_GameStage 2 with combo 3 gives (20+20)*3 = 120. SCORETYPE_SPEB and unknown types use the
	 * three-jewel formula.
	 */
	private int getStageScore(int ScoreType, int jewelNumber, int combo) {
		
		int level = 0;
	
		switch(ScoreType) {
			case SCORETYPE_3:
				level		= 10 + (C_GameData.g_GameStage * 5);
				break;
			case SCORETYPE_4:
				level		= 20 + (C_GameData.g_GameStage * 10);
				break;
			case SCORETYPE_5:
				level		= 30 + (C_GameData.g_GameStage * 15);
				break;
			case SCORETYPE_SPEA:
				level		= 30 + (C_GameData.g_GameStage * 15);
				break;
			case SCORETYPE_BLITZ:
				level		= 60 + (C_GameData.g_GameStage * 30);
				break;
			default:
				level = 10 + (C_GameData.g_GameStage * 5);
				break;
		};
		
		return level * combo;
	}
	
	public void CreateGameScore(int ScoreType, int jewelType, int jewelNumber, int combo,int XVal,int YVal)
	{
		// If all 16 slots are busy, no popup is made and no points are added.
		for (int i=0;i<GAMESCORE_MAX;i++)
		{
			if (c_gameScoreEVT[i].EVT.Valid)
			{
				continue;
			}
			else
			{
				c_gameScoreEVT[i].MakeEVENT(XVal,YVal+6,GAMESCORE);
				c_gameScoreEVT[i].EVT.Flag=0;
				c_gameScoreEVT[i].EVT.Attrib=7;
				c_gameScoreEVT[i].m_IsMultiple = false;
				c_gameScoreEVT[i].m_Length=getGameScoreLength(c_gameScoreEVT[i].m_gameScore);
				
				int score = getStageScore(ScoreType, jewelNumber, combo);
				c_gameScoreEVT[i].m_gameScore = score;
				c_gameScoreEVT[i].m_Length=getGameScoreLength(score);
				
				// lucky jewel in classic mode doubles the prize
				if(C_GameData.g_GameMode == C_ResList.MODE_CLASSIC && jewelType == C_GameData.g_LuckJewel) {
					c_gameScoreEVT[i].m_IsMultiple = true;
					// The popup keeps the base score plus its extra glyphs; only the pending pool
					// receives the doubled amount.
					score = score * 2;
				}
				
				C_GameInfo.setGamePriseScore(score);
				
				break;
			}
		}
	}
	
}
