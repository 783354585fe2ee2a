package oms.GameEngine;

/**
 * Base of every sprite object: a position in 16.16 fixed point that moves by its row of
 * EVTPtr, and an animation that steps through its row of ACTPtr.
 *
 * Status bits: 0x8000 row load pending; 0x80 hold the frame counters (and keep them on load);
 * 0x100 keep ACTIdx on load; 0x200 keep XAdc/YAdc; 0x400 keep XInc/YInc and do not move;
 * 0x800 DispX/DispY set by the caller; 0x2000 never cleared off screen.
 */
public class GameEvent {

	public static class C_EVT {
		public int[][] ACTPtr;		//[Ctrl][frame] 圖片
		public int[][] EVTPtr;		//[Ctrl] {XInc, YInc, ZInc, XAdc, YAdc, ZAdc, MaxCNT, MaxFRM}
		public int ACTIdx;
		public int Ctrl;
		public boolean Valid;
		public int Status;
		public int Flag;
		public int Attrib;			//圖層
		public int XVal, YVal;
		public int XInc, YInc;
		public int XAdc, YAdc;
		public int DispX, DispY;
		public int CurCNT, MaxCNT;
		public int CurFRM, MaxFRM;
	}

	public C_EVT EVT = new C_EVT();

	public boolean MakeEVENT(int x, int y, int z)
	{
		if (EVT.Valid) return false;
		EVT.Valid = true;
		EVT.Ctrl = 0;
		EVT.CurCNT = EVT.MaxCNT = EVT.CurFRM = EVT.MaxFRM = 0;
		EVT.XInc = EVT.YInc = EVT.XAdc = EVT.YAdc = 0;
		EVT.Flag = EVT.Attrib = EVT.ACTIdx = 0;
		// 16.16 fixed point: an XInc of 0x8000 moves half a pixel per frame.
		EVT.XVal = x << 16;
		EVT.YVal = y << 16;
		EVT.DispX = x;
		EVT.DispY = y;
		// The first ExecEVT loads row 0.
		EVT.Status = 0x8000;
		return true;
	}

	public void SetEVTCtrl(int ctrl, int mode)
	{
		EVT.Ctrl = ctrl;
		// Keep bits from an earlier call are dropped; mode chooses what the coming load keeps.
		EVT.Status &= ~(0x80 | 0x100 | 0x200 | 0x400);
		EVT.Status |= 0x8000 | mode;
	}

	public void ExecEVT(GameCanvas canvas)
	{
		if (!EVT.Valid) return;
		int s = EVT.Status;
		if ((s & 0x8000) != 0)
		{
			int[] row = EVT.EVTPtr[EVT.Ctrl];
			if ((s & 0x200) == 0) { EVT.XAdc = row[3]; EVT.YAdc = row[4]; }
			if ((s & 0x400) == 0) { EVT.XInc = row[0]; EVT.YInc = row[1]; }
			if ((s & 0x80) == 0) EVT.CurCNT = EVT.CurFRM = 0;
			EVT.MaxCNT = row[6];
			EVT.MaxFRM = row[7];
			if ((s & 0x100) == 0) EVT.ACTIdx = EVT.ACTPtr[EVT.Ctrl][EVT.CurFRM];
			// Keep bits apply to one load only.
			EVT.Status &= ~(0x8000 | 0x400 | 0x200 | 0x100 | 0x80);
		}
		// Acceleration is added before the move, so velocity changes take effect the same frame.
		if ((EVT.Status & 0x200) == 0) { EVT.XInc += EVT.XAdc; EVT.YInc += EVT.YAdc; }
		if ((EVT.Status & 0x400) == 0) { EVT.XVal += EVT.XInc; EVT.YVal += EVT.YInc; }
	}

	public void ExecRUN(GameCanvas canvas)
	{
		// Skipped while a row load is pending, and again if EVTRUN changed the row or cleared the
		// object.
		if (!EVT.Valid || (EVT.Status & 0x8000) != 0) return;
		EVTRUN();
		if (!EVT.Valid || (EVT.Status & 0x8000) != 0) return;
		EVT.ACTIdx = EVT.ACTPtr[EVT.Ctrl][EVT.CurFRM];
		// MaxCNT 4 with MaxFRM 3 changes picture every 4 frames and repeats every 12; MaxCNT 0 or
		// 1 changes every frame.
		if ((EVT.Status & 0x80) == 0 && ++EVT.CurCNT >= EVT.MaxCNT)
		{
			EVT.CurCNT = 0;
			if (++EVT.CurFRM >= EVT.MaxFRM) EVT.CurFRM = 0;
		}
		if ((EVT.Status & 0x2000) == 0)
		{
			int x = (EVT.Status & 0x800) != 0 ? EVT.DispX : EVT.XVal >> 16;
			int y = (EVT.Status & 0x800) != 0 ? EVT.DispY : EVT.YVal >> 16;
			// Margins of 120 px sideways and 90 px vertically beyond the 320 x 480 screen.
			if (x < -120 || x > 320 + 120 || y < -90 || y > 480 + 90) EVTCLR();
		}
	}

	/** 子類別的動作 */
	public void EVTRUN()
	{
	}

	public void ShowEVENT(GameCanvas canvas)
	{
		if (!EVT.Valid) return;
		if ((EVT.Status & 0x800) == 0)
		{
			EVT.DispX = EVT.XVal >> 16;
			EVT.DispY = EVT.YVal >> 16;
		}
		// ACTIdx 0 or below draws nothing.
		if (EVT.ACTIdx > 0) canvas.WriteSprite(EVT.ACTIdx, EVT.DispX, EVT.DispY, EVT.Attrib);
	}

	public boolean CHKEVTACTEnd()
	{
		return EVT.CurCNT + 1 == EVT.MaxCNT && EVT.CurFRM + 1 == EVT.MaxFRM;
	}

	public void EVTCLR()
	{
		EVT.Valid = false;
	}
}
