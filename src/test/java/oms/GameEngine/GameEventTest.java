/*
 * Drives GameEvent through a two-row table: ACTPtr holds each row's picture indices, EVTPtr its
 * motion values and its ticks and frame count, and positions are 16.16 fixed point. SetEVTCtrl
 * requests a row, ExecEVT loads it and moves the event, and ExecRUN steps the animation and drops
 * events that have left the screen. Status bits decide what a row load keeps and what is frozen or
 * held. The last test checks that MessageManager keeps messages in order.
 */
package oms.GameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameEventTest {
	/** Two rows: still, 2 ticks x 3 frames; moving with acceleration, 1 tick x 2 frames. */
	private static GameEvent event()
	{
		GameEvent e = new GameEvent();
		e.EVT.ACTPtr = new int[][] { { 11, 12, 13 }, { 21, 22 } };
		e.EVT.EVTPtr = new int[][] { { 0, 0, 0, 0, 0, 0, 2, 3 }, { 0x10000, -0x20000, 0, 0x8000, 0, 0, 1, 2 } };
		e.MakeEVENT(100, 200, 0);
		return e;
	}

	@Test
	public void rowLoadHonoursTheKeepBits()
	{
		GameEvent e = event();
		// A second MakeEVENT returns false, and the status still holds 0x8000 until ExecEVT loads
		// the row.
		assertFalse(e.MakeEVENT(0, 0, 0));
		assertEquals(0x8000, e.EVT.Status);
		e.ExecEVT(null);
		assertEquals(11, e.EVT.ACTIdx);
		assertEquals(3, e.EVT.MaxFRM);
		e.EVT.CurFRM = 1;
		e.EVT.CurCNT = 1;
		e.EVT.XInc = 5;
		e.EVT.ACTIdx = 99;
		e.EVT.Status |= 0x2000;
		// 0x80 keeps the frame counters, 0x100 keeps the picture and 0x400 keeps the increments.
		e.SetEVTCtrl(1, 0x80 | 0x100 | 0x400);
		assertEquals(0x8000 | 0x2000 | 0x80 | 0x100 | 0x400, e.EVT.Status);
		e.ExecEVT(null);
		assertEquals(1, e.EVT.CurFRM);			// counters kept
		assertEquals(1, e.EVT.CurCNT);
		assertEquals(99, e.EVT.ACTIdx);			// picture kept
		// The row's acceleration, 0x8000, is still added to the kept increment 5.
		assertEquals(5 + 0x8000, e.EVT.XInc);	// increments kept, acceleration loaded
		assertEquals(0x2000, e.EVT.Status);		// load and keep bits cleared, others stay
		e.SetEVTCtrl(1, 0);
		e.ExecEVT(null);
		// Without keep bits the row loads fresh: XInc is 0x10000 plus 0x8000, on frame 0 with
		// picture 21.
		assertEquals(0x10000 + 0x8000, e.EVT.XInc);
		assertEquals(0, e.EVT.CurFRM);
		assertEquals(21, e.EVT.ACTIdx);
	}

	@Test
	public void motionWithAcceleration()
	{
		GameEvent e = event();
		e.SetEVTCtrl(1, 0);
		e.ExecEVT(null);
		e.ExecEVT(null);
		// x: +1.5, then +2.0; y: -2, -2
		assertEquals((100 << 16) + 0x18000 + 0x20000, e.EVT.XVal);
		assertEquals((200 << 16) - 0x40000, e.EVT.YVal);
		// With 0x400 set, X stays at its value after two steps, 0x38000 past the start.
		e.EVT.Status |= 0x400;					// frozen
		e.ExecEVT(null);
		assertEquals((100 << 16) + 0x38000, e.EVT.XVal);
	}

	@Test
	public void animationStepsAndReportsItsEnd()
	{
		GameEvent e = event();
		// While a load is pending ExecRUN does nothing, so CurCNT stays 0.
		e.ExecRUN(null);							// row load pending: nothing steps
		assertEquals(0, e.EVT.CurCNT);
		e.ExecEVT(null);
		int[] seen = new int[6];
		boolean[] end = new boolean[6];
		for (int i = 0; i < 6; i++)
		{
			e.ExecRUN(null);
			seen[i] = e.EVT.ACTIdx;
			end[i] = e.CHKEVTACTEnd();
		}
		// With 2 ticks per frame each picture shows twice; the end is reported at the fifth step,
		// and the sixth step clears it again.
		assertEquals("[11, 11, 12, 12, 13, 13]", java.util.Arrays.toString(seen));
		assertEquals("[false, false, false, false, true, false]", java.util.Arrays.toString(end));
		// With 0x80 set, two more ExecRUN steps leave the event on frame 0 with picture 11.
		e.EVT.Status |= 0x80;					// hold the frame
		e.ExecRUN(null);
		e.ExecRUN(null);
		assertEquals(11, e.EVT.ACTIdx);
		assertEquals(0, e.EVT.CurFRM);
	}

	@Test
	public void offScreenEventsAreClearedUnlessKept()
	{
		GameEvent e = event();
		e.ExecEVT(null);
		// An X of -121 clears Valid, while a Y of 570 is still kept; with 0x2000 set even a Y of
		// 2000 stays valid.
		e.EVT.XVal = -121 << 16;
		e.ExecRUN(null);
		assertFalse(e.EVT.Valid);
		e = event();
		e.ExecEVT(null);
		e.EVT.YVal = (480 + 90) << 16;
		e.ExecRUN(null);
		assertTrue(e.EVT.Valid);
		e.EVT.Status |= 0x2000;
		e.EVT.YVal = 2000 << 16;
		e.ExecRUN(null);
		assertTrue(e.EVT.Valid);
	}

	@Test
	public void messagesQueueInOrderUntilCleared()
	{
		MessageManager m = new MessageManager();
		// The three-argument send leaves time and cursor at 0; the six-argument send keeps them,
		// with 0x30005 read back as 196613.
		m.SendMessage(1, 20, 3);
		m.SendMessage(6, 32, 14, 0x30005L, 4, 7);
		assertEquals(2, m.GetMessageQueueLength());
		C_MSG a = m.GetMessageQueue(0), b = m.GetMessageQueue(1);
		assertEquals("1 20 3 0 0 0", a.GetMsgHWnd() + " " + a.GetMsgMessage() + " " + a.GetwParam() + " " + a.GetMsgTime() + " " + a.GetCursorX() + " " + a.GetCursorY());
		assertEquals("6 32 14 196613 4 7", b.GetMsgHWnd() + " " + b.GetMsgMessage() + " " + b.GetwParam() + " " + b.GetMsgTime() + " " + b.GetCursorX() + " " + b.GetCursorY());
		m.RemoveAllMsgQueue();
		assertEquals(0, m.GetMessageQueueLength());
	}
}
