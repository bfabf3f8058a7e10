/*
 * Robolectric tests of the debug log. With DebugLogging off, only exception lines are written,
 * each stamped with date and time. A log past its DebugLogSizeKb limit is deleted and restarted
 * with a note. The log screen reached through the drawer shows and deletes the file. Each test
 * waits with WaitFor for the expected text before asserting.
 */
package com.selrania.gpstrackerlite;

import static com.selrania.gpstrackerlite.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.selrania.gpstrackerlite.utilities.Applogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

	@Test
	public void debugLoggingOffKeepsOnlyExceptions() throws Exception {
		Prefs().edit().putBoolean("DebugLogging", false).commit();
		Applogger.Write("Test", "plain line", App(), false);
		Applogger.Write("Test", "exception line", App(), true);
		WaitFor(() -> Log().contains("Test exception line"));
		assertFalse(Log().contains("plain line"));
		// The whole file must be exactly one stamped line, so the plain line left no trace.
		assertTrue(Log().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d Test exception line\n"));
	}

	@Test
	public void logPastItsSizeStartsAfresh() throws Exception {
		Prefs().edit().putString("DebugLogSizeKb", "1").commit();
		LogFile().getParentFile().mkdirs();
		// 3000 x characters make the file about 3 KB, past the 1 KB limit set above.
		Files.write(LogFile().toPath(), new String(new char[3000]).replace('\0', 'x').getBytes());
		Applogger.Write("Test", "new line", App(), false);
		// Both the new line and the deletion note must appear, and the assertion below checks that
		// no run of the old x text remains.
		WaitFor(() -> Log().contains("Test new line") && Log().contains("Log deleted size > 1 kb"));
		assertFalse(Log().contains("xxx"));
	}

	@Test
	public void screenReadsAndDeletesTheLog() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		((ListView) activity.findViewById(R.id.drawer)).performItemClick(null, 3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		Applogger.Write("Test", "shown line", App(), false);
		WaitFor(() -> Log().contains("shown line"));

		activity.findViewById(R.id.btnReadLog).performClick();
		EditText text = (EditText) activity.findViewById(R.id.etCommand);
		assertTrue(text.getText().toString().contains("Test shown line"));
		activity.findViewById(R.id.btnDelLog).performClick();
		// Deleting removes the file itself, not just its contents.
		assertFalse(LogFile().exists());
		assertEquals("", text.getText().toString());
	}
}
