/*
 * Tests how C_Save reads and writes Test0.ini: a missing file makes it write the defaults, a
 * written file loads back, and a short file reads as zeros past its end. Each test builds a fresh
 * C_Lib with an initialised media manager and a fresh C_Save. The tests set C_Save's static fields
 * to other values before loading, so each assert shows that loading replaced them.
 */
package com.solvivel.a28;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oms.GameEngine.C_Lib;

/** C_Save keeps progress and settings in the app's private file Test0.ini. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private C_Lib lib;
	private C_Save save;

	@Before
	public void lib()
	{
		lib = new C_Lib(context, 3, 2048, 256);
		// The media manager must be initialised because loading applies the sound and music
		// switches to it, as aSavedFileLoadsBack checks.
		lib.getMediaManager().Init(30, 2);
		save = new C_Save(lib);
	}

	@Test
	public void withoutAFileTheDefaultsAreWritten() throws IOException
	{
		// Non-default values are set first so the asserts prove that LoadData overwrote them.
		C_Save.g_TaskStage = 4;
		C_Save.g_SoundStatus = false;
		save.LoadData();
		assertEquals(0, C_Save.g_TaskStage);
		assertTrue(C_Save.g_SoundStatus && C_Save.g_MusicStatus);
		assertArrayEquals(C_ResList.ClassicScoreBankTBL, C_Save.g_ClassicScoreBank);
		byte[] file = Files.readAllBytes(new File(context.getFilesDir(), "Test0.ini").toPath());
		assertEquals(C_Save.USER_SIZE, file.length);
		// The first three bytes, read low byte first, give 90000; the whole file is USER_SIZE
		// bytes.
		assertEquals(90000, (file[0] & 0xff) | (file[1] & 0xff) << 8 | (file[2] & 0xff) << 16);
		assertEquals(1, file[196]);
		assertEquals(1, file[197]);
	}

	@Test
	public void aSavedFileLoadsBack()
	{
		save.LoadData();
		// After the reload the recorded 65000 is found at index 2 of the bank.
		C_Save.RecordClassicScoreBank(65000);
		C_Save.RecordTaskStage(3, 1234);
		C_Save.RecordPuzzleStage(12);
		C_Save.RecordSoundStatus(false);
		C_Save.RecordMusicStatus(true);
		save.UpdataData();
		int[] bank = C_Save.g_ClassicScoreBank.clone();
		// The bank and the stages are cleared before the reload, so the asserts below can only
		// pass from the file.
		C_Save.g_ClassicScoreBank = new int[C_Save.CLASSICSCORENUM];
		C_Save.g_TaskStage = C_Save.g_TaskScore = C_Save.g_PuzzleStage = 0;
		C_Save.g_SoundStatus = true;

		save.LoadData();
		// Only the first ten bank entries are compared.
		assertEquals(Arrays.toString(Arrays.copyOf(bank, 10)), Arrays.toString(Arrays.copyOf(C_Save.g_ClassicScoreBank, 10)));
		assertEquals(65000, C_Save.g_ClassicScoreBank[2]);
		assertEquals("3 1234 12", C_Save.g_TaskStage + " " + C_Save.g_TaskScore + " " + C_Save.g_PuzzleStage);
		assertFalse(C_Save.g_SoundStatus);
		assertFalse(lib.getMediaManager().GetSoundStatus());
		assertTrue(lib.getMediaManager().GetMediaStatus());
	}

	@Test
	public void aShortFileLoadsWithZeros() throws IOException
	{
		try (FileOutputStream out = context.openFileOutput("Test0.ini", Context.MODE_PRIVATE)) {
			// Entries are four bytes, low byte first: 0x10, 0x27, 0, 0 make 10000 for entry 0 and
			// the lone 7 makes entry 1; everything past the fifth byte reads as zero, so both
			// switches come out off and puzzle stage 5 becomes 0.
			out.write(new byte[] { 0x10, 0x27, 0, 0, 7 });
		}
		C_Save.g_PuzzleStage = 5;
		save.LoadData();
		assertEquals(10000, C_Save.g_ClassicScoreBank[0]);
		assertEquals(7, C_Save.g_ClassicScoreBank[1]);
		assertEquals(0, C_Save.g_ClassicScoreBank[2]);
		assertEquals(0, C_Save.g_PuzzleStage);
		assertFalse(C_Save.g_SoundStatus || C_Save.g_MusicStatus);
	}
}
