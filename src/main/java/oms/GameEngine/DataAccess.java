package oms.GameEngine;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import android.content.Context;

/**
 * Reads and writes one of the app's private files.
 */
public class DataAccess {
	/** 最後一次 read 讀到的位元組數 */
	public int inputFileLen = 0;

	private FileInputStream m_In = null;
	private FileOutputStream m_Out = null;

	public boolean OpenInputFile(Context context, String name)
	{
		try {
			m_In = context.openFileInput(name);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Fills buff as far as the file goes; inputFileLen tells how far that was. */
	public void read(byte[] buff)
	{
		inputFileLen = 0;
		try {
			int n;
			// A single read may return less than asked; the loop stops when buff is full or read
			// returns 0 or -1 at end of file. OpenInputFile must have succeeded first, else m_In
			// is null.
			while (inputFileLen < buff.length
					&& (n = m_In.read(buff, inputFileLen, buff.length - inputFileLen)) > 0)
				inputFileLen += n;
		} catch (IOException e) {
			// what was read so far stays
		}
	}

	public void CloseInputFile()
	{
		try {
			m_In.close();
		} catch (IOException e) {
		}
		m_In = null;
	}

	public boolean OpenOutFile(Context context, String name)
	{
		try {
			// MODE_PRIVATE replaces any existing contents of the file.
			m_Out = context.openFileOutput(name, Context.MODE_PRIVATE);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void write(byte[] buff)
	{
		try {
			m_Out.write(buff);
		} catch (IOException e) {
		}
	}

	public void CloseOutputFile()
	{
		try {
			m_Out.close();
		} catch (IOException e) {
		}
		m_Out = null;
	}
}
