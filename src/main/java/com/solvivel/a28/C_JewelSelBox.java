/*
 * Manages a pool of three selection-box sprites that mark touched jewels. CreateJewelSelBox reads
 * the touched cell from C_GameData, takes a free box or, when all are busy, reuses the
 * highest-index box whose cell is not being swapped, and sets JEWELSEL on that map cell.
 * setTurnSelBoxIdx stores the first two active boxes in the map as the swap pair. Each frame a box
 * follows its jewel and hides for hidden jewels; it clears itself when the jewel enters CTRLEFFECT
 * or falls.
 */
package com.solvivel.a28;

import oms.GameEngine.GameEvent;

public class C_JewelSelBox extends GameEvent
{
	public final static int JEWELSELBOX_MAX = 3;

	private C_Jewel c_jewelEVT[] = null;
	private C_JewelSelBox c_jewelSelBoxEVT[] = null;
	private C_JewelMap c_jewelMap = null;
	public int m_col = 0;
	public int m_row = 0;
	public int m_JewelIdx = 0;

	/************************************************************************/
	/****************            挑圖設定欄位             ***************/
	/************************************************************************/
	
	private static final int JewelSelBoxSprite00[] = new int[]{
		R.drawable.act_jewelsel00,R.drawable.act_jewelsel00,
		R.drawable.act_jewelsel00
	};
	
	
	private static final int JewelSelBoxNull00[] = new int[]{
		0,0,0,
	};
	
	/**
	 * The sprite and null tables have the same shape, so EVTRUN can swap between them and show
	 * nothing for a hidden jewel while the box stays active.
	 */
	private static final int JewelSelBoxSprite[][] = new int[][]{
		JewelSelBoxSprite00,
		JewelSelBoxSprite00,
		JewelSelBoxSprite00,
	};
	
	private static final int JewelSelBoxNull[][] = new int[][]{
		JewelSelBoxNull00,
		JewelSelBoxNull00,
		JewelSelBoxNull00,
	};
	
	public static final int JewelSelBoxSpriteEVT[][] = new int[][]{
		{0,0,0,0,0,0,8,3,},
	};
	
	public C_JewelSelBox()
	{
		super();
		//初始化AnimationBUFF
		EVT.ACTPtr = JewelSelBoxSprite;
		EVT.EVTPtr = JewelSelBoxSpriteEVT;
	}
	
	public void InitJewelSelBoxOBJ(C_JewelMap jewelMap, C_Jewel jewelEVT[], C_JewelSelBox jewelSelBoxEVT[], C_JewelSelBox m_JewelSelBox)
	{
		c_jewelMap = jewelMap;
		c_jewelEVT = jewelEVT;
		c_jewelSelBoxEVT = jewelSelBoxEVT;
		for(int i = 0; i < JEWELSELBOX_MAX; i++)
		{
			c_jewelSelBoxEVT[i].c_jewelMap = jewelMap;
			c_jewelSelBoxEVT[i].c_jewelEVT = jewelEVT;
			c_jewelSelBoxEVT[i].c_jewelSelBoxEVT = jewelSelBoxEVT;
		}
	}
	
	@Override
	public void EVTRUN()
	{
		switch(EVT.Ctrl)
		{
		case 0:JewelSelBoxExe00();break;
		}
		// Position and sprite table are set after the clear check, so a box cleared this frame
		// still ends up at the jewel's last position.
		EVT.YVal = c_jewelEVT[m_JewelIdx].EVT.YVal;
		EVT.XVal = c_jewelEVT[m_JewelIdx].EVT.XVal;
		EVT.ACTPtr = JewelSelBoxSprite;
		if(c_jewelEVT[m_JewelIdx].m_type == C_Jewel.JEWELHIDDEN)
			EVT.ACTPtr = JewelSelBoxNull;
	}
	
	private void JewelSelBoxExe00()
	{
		if(c_jewelEVT[m_JewelIdx].EVT.Ctrl == C_Jewel.CTRLEFFECT)	EVTCLR();			//父物件Clear CTRL時 清除物件
		if(c_jewelEVT[m_JewelIdx].m_isFallFlag)		EVTCLR();			//父物件掉落清除物件	
	}
	
	
	/**
	 * Invalidates every box on the given cell, active or not, but leaves the map's JEWELSEL flag
	 * in place, whereas clrJewelSelBoxAll clears that flag.
	 */
	public void clrJewelSelBox(int row, int col)
	{
		for (int i = 0; i < JEWELSELBOX_MAX; i++)
		{
			if ((row == c_jewelSelBoxEVT[i].m_row) && (col == c_jewelSelBoxEVT[i].m_col))
				c_jewelSelBoxEVT[i].EVT.Valid = false;
		}
	}
	
	public void clrJewelSelBoxAll()
	{
		for (int i = 0; i < JEWELSELBOX_MAX; i++)
		{
			if(c_jewelSelBoxEVT[i].EVT.Valid)
			{
				int tar_row = c_jewelSelBoxEVT[i].m_row;
				int tar_col = c_jewelSelBoxEVT[i].m_col;
				// Boxes on cells flagged JEWELTURN_A or JEWELTURN_B are skipped, so a swap in
				// progress keeps its markers and their flags.
				if(!c_jewelMap.jewelMapIsFlag(tar_row, tar_col, C_JewelMap.JEWELTURN_A|C_JewelMap.JEWELTURN_B))
				{
					//清除旗標
					c_jewelMap.clrJewelMapFlag(tar_row, tar_col, C_JewelMap.JEWELSEL);
					c_jewelSelBoxEVT[i].EVT.Valid = false;
				}
			}
		}
	}
	
	private boolean jewelSelBoxIsUpdatePos(int Idx)
	{
		int tar_row = c_jewelSelBoxEVT[Idx].m_row;
		int tar_col = c_jewelSelBoxEVT[Idx].m_col;
		if(c_jewelMap.jewelMapIsFlag(tar_row, tar_col, C_JewelMap.JEWELTURN_A|C_JewelMap.JEWELTURN_B)) return false;
		return true;
	}
	
	public int getJewelSelBoxNum()
	{
		int Count = 0;
		for(int i = 0; i < JEWELSELBOX_MAX; i++)
		{
			if(c_jewelSelBoxEVT[i].EVT.Valid)
				Count++;
		}
		return Count;
	}
	
	/**
	 * With box 0 inactive and boxes 1 and 2 active, the indices become 1 and 2 and the result is
	 * true; with fewer than two active boxes the result is false.
	 */
	public boolean setTurnSelBoxIdx()
	{
		c_jewelMap.m_TurnSelBoxIdx1 = -1;
		c_jewelMap.m_TurnSelBoxIdx2 = -1;
		for(int i = 0; i < JEWELSELBOX_MAX; i++)
		{
			if(c_jewelSelBoxEVT[i].EVT.Valid)
			{
				c_jewelMap.m_TurnSelBoxIdx1 = i;
				break;
			}
		}
		// If no box was found the start index is 0, and the loop finds nothing because every box
		// is inactive.
		for(int i = c_jewelMap.m_TurnSelBoxIdx1 + 1; i < JEWELSELBOX_MAX; i++)
		{
			if(c_jewelSelBoxEVT[i].EVT.Valid)
			{
				c_jewelMap.m_TurnSelBoxIdx2 = i;
				break;
			}
		}
		
		if(c_jewelMap.m_TurnSelBoxIdx1 != -1 && c_jewelMap.m_TurnSelBoxIdx2 != -1) return true;
		
		return false;
	}
	
	public boolean chkJewelSelBoxIsExist(int row, int col)
	{
		for(int i = 0; i < JEWELSELBOX_MAX; i++)
		{
			if(c_jewelSelBoxEVT[i].EVT.Valid)
				if(c_jewelSelBoxEVT[i].m_row == row && c_jewelSelBoxEVT[i].m_col == col)
					return true;
		}
		return false;
	}
	
	public int CreateJewelSelBox() 
	{
		int col = C_GameData.g_Touch_C;
		int row = C_GameData.g_Touch_R;
		// JewelMapPos is indexed directly by the touched row and column, so they must already be
		// within the board.
		int XVal = C_JewelMap.JewelMapPos[row][col][0];
		int YVal= C_JewelMap.JewelMapPos[row][col][1];	
		int JewelIdx = c_jewelMap.getJewelMapIdx(row, col);
		int i = MakeJewelSelBox();
		if(i == -1)
		{
			//創建Idx
			for(i = JEWELSELBOX_MAX; i --> 0; )
			{
				if(jewelSelBoxIsUpdatePos(i))
				{
					//清除旗標
					int tar_row = c_jewelSelBoxEVT[i].m_row;
					int tar_col = c_jewelSelBoxEVT[i].m_col;
					c_jewelMap.clrJewelMapFlag(tar_row, tar_col, C_JewelMap.JEWELSEL);
					// A reused box is already live, so it is not remade with MakeEVENT; its
					// position is written directly in the shifted form, while MakeEVENT takes
					// pixels.
					c_jewelSelBoxEVT[i].EVT.XVal = XVal << 16;
					c_jewelSelBoxEVT[i].EVT.YVal = YVal << 16;
					c_jewelSelBoxEVT[i].m_row = row;
					c_jewelSelBoxEVT[i].m_col = col;
					c_jewelSelBoxEVT[i].m_JewelIdx = JewelIdx;
					c_jewelMap.setJewelMapAttr(row, col, C_JewelMap.JEWELSEL);
					return i;
				}
			}
			return i;
		}
		
		c_jewelSelBoxEVT[i].MakeEVENT(XVal, YVal, 0);
		c_jewelSelBoxEVT[i].EVT.Attrib = 3;
		c_jewelSelBoxEVT[i].m_row = row;
		c_jewelSelBoxEVT[i].m_col = col;
		c_jewelSelBoxEVT[i].m_JewelIdx = JewelIdx;
		c_jewelMap.setJewelMapAttr(row, col, C_JewelMap.JEWELSEL);
		return i;
	}
	
	
	/**
	 * Returns the lowest index of an inactive box, or -1 when all three are active.
	 */
	private int MakeJewelSelBox()
	{
		int i;
		for(i = 0; i < JEWELSELBOX_MAX; i++)
		{
			if(!c_jewelSelBoxEVT[i].EVT.Valid)
				return i;
		}
		
		return -1;
	}
}
