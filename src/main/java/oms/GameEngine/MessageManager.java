package oms.GameEngine;

import java.util.ArrayList;

/**
 * Message queue of the game thread, read in send order and emptied by its reader.
 */
public class MessageManager {
	private final ArrayList<C_MSG> m_Queue = new ArrayList<C_MSG>();

	public void SendMessage(int hWnd, int msg, int wParam)
	{
		SendMessage(hWnd, msg, wParam, 0, 0, 0);
	}

	public void SendMessage(int hWnd, int msg, int wParam, long time, int x, int y)
	{
		// Unsynchronized; sending and reading stay on the game thread.
		m_Queue.add(new C_MSG(hWnd, msg, wParam, time, x, y));
	}

	public int GetMessageQueueLength()
	{
		return m_Queue.size();
	}

	public C_MSG GetMessageQueue(int idx)
	{
		// idx runs 0..GetMessageQueueLength()-1.
		return m_Queue.get(idx);
	}

	public void RemoveAllMsgQueue()
	{
		m_Queue.clear();
	}
}
