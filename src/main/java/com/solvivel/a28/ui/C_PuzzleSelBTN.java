/*
 * Keeps a fixed pool of PUZZLESEL_MAX puzzle-selection button events that all share one array and
 * one touch-scroll reference. InitPuzzleSelBTNOBJ must run before CreatePuzzleSelBTN, because it
 * hands every element the shared array. CreatePuzzleSelBTN then activates the first element whose
 * EVT is not Valid.
 */
package com.solvivel.a28.ui;

import com.solvivel.a28.C_TouchScroll;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

public class C_PuzzleSelBTN extends GameEvent{
	public static final int PUZZLESEL_MAX = 69;
	
	private C_Lib c_lib = null;
	private C_TouchScroll c_touchScrolll = null;
	private C_PuzzleSelBTN[] c_PuzzleSelEVT = null;
	public boolean m_isTouch = false;
	public boolean m_isPuzzle = false;
	public int m_EVTIdx = 0;
	
	public C_PuzzleSelBTN(C_Lib clib)
	{
		c_lib = clib;
		m_isTouch = false;
		
		EVT.Status |= 0x80;
	}
	public void InitPuzzleSelBTNOBJ(C_PuzzleSelBTN[] PuzzleSelEVT, C_TouchScroll touchScrolll)
	{
		c_touchScrolll = touchScrolll;
		c_PuzzleSelEVT = PuzzleSelEVT;
		// The passed array must hold at least PUZZLESEL_MAX non-null elements, or this loop
		// throws.
		for (int i =0; i < PUZZLESEL_MAX;i++)
		{
			c_PuzzleSelEVT[i].c_PuzzleSelEVT = PuzzleSelEVT;
			c_PuzzleSelEVT[i].c_touchScrolll = touchScrolll;
		}
	}
	public void CreatePuzzleSelBTN(int BTNType, int XVal, int YVal)
	{
		// If every slot is already Valid, the loop ends without creating a button.
		for(int i =0; i < PUZZLESEL_MAX; i++)
		{
			if(!c_PuzzleSelEVT[i].EVT.Valid)
			{
				c_PuzzleSelEVT[i].MakeEVENT(XVal, YVal, 0);
				c_PuzzleSelEVT[i].EVT.Flag = 7;
				c_PuzzleSelEVT[i].EVT.Attrib = 6;
				c_PuzzleSelEVT[i].EVT.Status |= 0x2000;
				c_PuzzleSelEVT[i].m_EVTIdx = i;
				break;
			}
		}
	}
}
