/*
 * Holds the current stage's target pattern: a 5x5 grid of jewel types from SceneQuestionStageTBL,
 * whose sixth row gives the count and the offsets. It draws the pattern with the number of matches
 * still needed, and checks whether the board around a given cell matches it. InitQuestionOBJ must
 * supply the map and blink helpers, and InitQuestion must run for the current g_GameStage, before
 * JewelQuestionIsSame is used. On a match the count drops, a sound plays, and every matched cell
 * blinks and is flagged so it cannot count again.
 */
package com.solvivel.a28;

import com.solvivel.a28.ui.C_Blink;

import oms.GameEngine.C_Lib;

public class C_JewelQuestion 
{
	////////////////////////////////////////////////////////////////////////
	////////////////   欄位宣告區
	////////////////////////////////////////////////////////////////////////
	
	/*工具類別實體*/
	private C_Lib c_lib = null;
	private C_JewelMap c_jewelMap = null;
	private C_Blink c_blink = null;

	
	/*寶石步驟資料*/
	public int m_Question_Sum = 0;
	public int m_Question_Sum_Delay = 0;
	
	private int m_Point_R = 0;
	private int m_Point_C = 0;
	
	private int m_Question_Off_R = 0;
	private int m_Question_Off_C = 0;
	private int m_Question_Off_X = 0;
	private int m_Question_Off_Y = 0;

	private int m_Question_Delay = 0;
	
	public static final int QUES_X = 256;
	public static final int QUES_Y = 49;
	public static final int QUES_W = 12;
	public static final int QUES_H = 12;
	public static final int QUES_CX = 278;
	public static final int QUES_CY = 70;
		
	public static final int JEWELQUESPOS[][][] = new int[][][]{
		{
			{QUES_X,QUES_Y},
			{QUES_X+QUES_W,QUES_Y},
			{QUES_X+QUES_W*2,QUES_Y},
			{QUES_X+QUES_W*3,QUES_Y},
			{QUES_X+QUES_W*4,QUES_Y}
		},
		{
			{QUES_X,QUES_Y+QUES_H},
			{QUES_X+QUES_W,QUES_Y+QUES_H},
			{QUES_X+QUES_W*2,QUES_Y+QUES_H},
			{QUES_X+QUES_W*3,QUES_Y+QUES_H},
			{QUES_X+QUES_W*4,QUES_Y+QUES_H}
		},
		{
			{QUES_X,QUES_Y+QUES_H*2},
			{QUES_X+QUES_W,QUES_Y+QUES_H*2},
			{QUES_X+QUES_W*2,QUES_Y+QUES_H*2},
			{QUES_X+QUES_W*3,QUES_Y+QUES_H*2},
			{QUES_X+QUES_W*4,QUES_Y+QUES_H*2}
		},
		{
			{QUES_X,QUES_Y+QUES_H*3},
			{QUES_X+QUES_W,QUES_Y+QUES_H*3},
			{QUES_X+QUES_W*2,QUES_Y+QUES_H*3},
			{QUES_X+QUES_W*3,QUES_Y+QUES_H*3},
			{QUES_X+QUES_W*4,QUES_Y+QUES_H*3}
		},
		{
			{QUES_X,QUES_Y+QUES_H*4},
			{QUES_X+QUES_W,QUES_Y+QUES_H*4},
			{QUES_X+QUES_W*2,QUES_Y+QUES_H*4},
			{QUES_X+QUES_W*3,QUES_Y+QUES_H*4},
			{QUES_X+QUES_W*4,QUES_Y+QUES_H*4}
		}	
	};
	
	/*顯示項目*/
	public final static int jewelQuestionACTTBL[][] = new int[][]{
		{0,
			R.drawable.act_jewel20,R.drawable.act_jewel21,R.drawable.act_jewel22,
			R.drawable.act_jewel23,R.drawable.act_jewel24,R.drawable.act_jewel25,
			R.drawable.act_jewel26
		},{0,
			R.drawable.act_jewel2e,R.drawable.act_jewel2f,R.drawable.act_jewel30,
			R.drawable.act_jewel31,R.drawable.act_jewel32,R.drawable.act_jewel33,
			R.drawable.act_jewel34
		}
	};
	
	public final static int Error = -1;

	////////////////////////////////////////////////////////////////////////
	////////////////   方法定義區
	////////////////////////////////////////////////////////////////////////
	
	public C_JewelQuestion(C_Lib clib)
	{
		c_lib = clib;
	}
	
	public void InitQuestionOBJ(C_JewelMap jewelMap, C_Blink blink)
	{
		c_jewelMap = jewelMap;
		c_blink = blink;
	}
	
	public void InitQuestion()
	{
		//紀錄數量與偏移量
		m_Question_Sum	= C_ResList.SceneQuestionStageTBL[C_GameData.g_GameStage][5][0];
		// Row 5 of the stage entry holds the match count in [0], the board row and column offsets
		// in [1] and [2], and the pixel offsets for drawing the pattern in [3] and [4].
		m_Question_Off_R = C_ResList.SceneQuestionStageTBL[C_GameData.g_GameStage][5][1];
		m_Question_Off_C = C_ResList.SceneQuestionStageTBL[C_GameData.g_GameStage][5][2];
		m_Question_Off_X = C_ResList.SceneQuestionStageTBL[C_GameData.g_GameStage][5][3];
		m_Question_Off_Y = C_ResList.SceneQuestionStageTBL[C_GameData.g_GameStage][5][4];
		
		for(int i = 0; i < 5; i++)
		{
			for(int j = 0; j < 5; j++)
			{
				//紀錄列與欄
				if(C_ResList.SceneQuestionStageTBL[C_GameData.g_GameStage][i][j] != 10)
				{
					// The anchor is the first cell in row-major order whose entry is not 10;
					// JewelQuestionIsSame measures placements from it. With the anchor at [1][2],
					// a check at row 4, column 5 puts the pattern's top-left at 3, 3.
					m_Point_R = i;
					m_Point_C = j;
					return;
				}
			}
		}
	}
	
	public void JewelQuestionMain(int GameState)
	{
		//寶石顯示
		JewelQuestionShow();
	}
	
	private void JewelQuestionShow()
	{
		int Num = 0;
		// For 60 frames after a match the number shown is the count plus one, i.e. the value
		// before the decrement; a count going from 3 to 2 still shows 3 until the delay ends.
		if(m_Question_Sum_Delay != 0)
		{
			Num = m_Question_Sum + 1;
			m_Question_Sum_Delay--;
		}
		else
			Num = m_Question_Sum;
		
		// MultipleTBL is indexed from zero, so a count of N uses entry N-1, and a count of 0 draws
		// no number.
		if(Num != 0)
			c_lib.getGameCanvas().WriteSprite(C_ResList.MultipleTBL[Num - 1], 237, 43, 2);
		
		if(C_GameData.g_GameState == C_ResList.STATE_RUNNING)
			for(int i = 0; i < 5; i++)
				for(int j = 0; j < 5; j++)
				{
					int Tar_Type = C_ResList.SceneQuestionStageTBL[C_GameData.g_GameStage][i][j];
					if(Tar_Type != C_Jewel.JEWEL_EMPTY)
					{
						// For the two frames after setQuestionBlinkDelay the second sprite row is
						// drawn instead of the first; each row's entry 0 is a placeholder so a
						// type indexes it directly.
						if(m_Question_Delay != 0)
							c_lib.getGameCanvas().WriteSprite(jewelQuestionACTTBL[1][Tar_Type], JEWELQUESPOS[i][j][0] + m_Question_Off_X, JEWELQUESPOS[i][j][1] + m_Question_Off_Y, 2);
						else
							c_lib.getGameCanvas().WriteSprite(jewelQuestionACTTBL[0][Tar_Type], JEWELQUESPOS[i][j][0] + m_Question_Off_X, JEWELQUESPOS[i][j][1] + m_Question_Off_Y, 2);
					}
				}
	
		if(m_Question_Delay != 0)
			m_Question_Delay--;
	}
	
	public void setQuestionBlinkDelay()
	{
		m_Question_Delay = 2;
	}
	
	/**
	 * Row and Col place the pattern's top-left relative to the anchor; every non-empty pattern
	 * cell must pass JewelchkType, and one failure returns with no effect.
	 */
	public void JewelQuestionIsSame(int Type ,int row,int col)
	{
		int Tar_Type = 0;
		int Row = row - m_Point_R;
		int Col = col - m_Point_C;
		//確認題目
    	for(int i = 0; i < 5; i++)
    	{
    		for(int j = 0; j < 5; j++)
    		{
    			Tar_Type = C_ResList.SceneQuestionStageTBL[C_GameData.g_GameStage][i][j];
    			if(Tar_Type != C_Jewel.JEWEL_EMPTY)
    			{
    				if(!JewelchkType(Tar_Type, Row + i, Col + j))
    					return;
    			}
    		}
    	}
		// The guard keeps the count from going below zero, but the sound and cell marking still
		// happen when it is already zero.
		if(m_Question_Sum != 0)
		{
			m_Question_Sum--;					//題目數量扣除
			m_Question_Sum_Delay = 60;			//顯示數字時效
		}
		C_Media.PlaySound(C_Media.FIX_PRISE);	//播放音效
		// JewelchkType adds the offsets itself, so they are added here only for the marking pass.
		Row += m_Question_Off_R;		//最終位置
		Col += m_Question_Off_C;		//最終位置
		for(int i = 0; i < 5; i++)
		{
			for(int j = 0; j < 5; j++)
			{
				Tar_Type = C_ResList.SceneQuestionStageTBL[C_GameData.g_GameStage][i][j];
				if(Tar_Type != C_Jewel.JEWEL_EMPTY)
				{				
					int tar_col = Col + j;		//最終位置
					int tar_row = Row + i;		//最終位置
					int XVal = c_jewelMap.getJewelMapPos_X(tar_col);
					int YVal = c_jewelMap.getJewelMapPos_Y(tar_row);
					int Idx	= c_jewelMap.getJewelMapIdx(tar_row, tar_col);
					c_blink.CreateBlink_b(Tar_Type, XVal, YVal, Idx);
					//寫入旗標
		    		if(!c_jewelMap.jewelMapIsFlag(tar_row, tar_col, C_JewelMap.JEWELEFFECT))
						c_jewelMap.setJewelMapAttr(tar_row, tar_col, C_JewelMap.JEWELEFFECT);
					// The JEWELQUESTION flag makes JewelchkType reject these cells later, so the
					// same jewels cannot complete a second match.
					c_jewelMap.setJewelMapAttr(tar_row, tar_col, C_JewelMap.JEWELQUESTION);
				}
			}
		}
	}
	
	/**
	 * Returns true only if the offset cell is on the board, holds the given type, is not already
	 * used by a match, and is not in the CTRLEFFECT control state.
	 */
	public boolean JewelchkType(int Type, int row, int col)
	{
		row += m_Question_Off_R;
		col += m_Question_Off_C;
		
		if(!c_jewelMap.chkJewelValid_row_Col(row, col)) return false;	//不合法列欄
		if(c_jewelMap.getJewelMapType(row, col) != Type) return false;	//類型不符
		if(c_jewelMap.jewelMapIsFlag(row, col, C_JewelMap.JEWELQUESTION)) return false;	//以檢查不重複檢查
		if(c_jewelMap.getJewelCtrl(row, col) == C_Jewel.CTRLEFFECT) return false;
		
		return true;
	}
	
	/**
	 * Advances while the next stage's count entry is not -15 and returns the last stage before it;
	 * if stage 3 holds -15 the result is 2. The table must contain that marker.
	 */
	public static int GetQuestionMaxStage()
	{
		int Stage = 0;
		while(true)
		{
			if(C_ResList.SceneQuestionStageTBL[Stage + 1][5][0] == -15)
				break;
			Stage++;
		}
		return Stage;
	}
}
