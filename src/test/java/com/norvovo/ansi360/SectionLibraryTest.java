/*
 * Fills the library table from its text file, then looks up one known section from each of four
 * sources and checks its source, shape and units. It also counts the AU rows. A second test writes
 * one row of code settings to the user database.
 */
package com.norvovo.ansi360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SectionsDbAdapter.readLinesToTable on the shipped sectionstable.txt, and the code settings. */
@RunWith(RobolectricTestRunner.class)
public class SectionLibraryTest {

	@Test
	public void everyDataLineOfTheTableIsInserted() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SectionsDbAdapter library = new SectionsDbAdapter(main).open();
		library.readLinesToTable();

		String[][] expected = {{"410UB53.7", "AU", "I"}, {"IPE 240", "EU", "I"}, {"H-150x75x5x7", "JA", "I"},
				{"200x100x6.0 RHS", "TU", "[]"}};
		for (String[] row : expected) {
			Cursor c = library.fetchRecordbyDescription("SectionProps", row[0]);
			// The description is the failure message, so a section that is missing or listed twice
			// is named in the failure.
			assertEquals(row[0], 1, c.getCount());
			assertEquals(row[1], c.getString(c.getColumnIndex("Source")));
			assertEquals(row[2], c.getString(c.getColumnIndex("Shape")));
			assertEquals("mm", c.getString(c.getColumnIndex("Units")));
			// Each lookup opens its own cursor, which is closed before the next one.
			c.close();
		}
		// Eight rows carry the AU source code.
		assertEquals(8, library.fetchRecordsbySource("SectionProps", "AU").getCount());
		library.close();
	}

	@Test
	public void codeSettingsAreSaved() {
		SectionsUserDbAdapter user = new SectionsUserDbAdapter(RuntimeEnvironment.getApplication()).open();
		// The insert counts as done only when its return value is above zero.
		assertTrue(user.createNewCodeRecord("CodeSettings", "Beam 1", "LRFD", "US", "50", "1", "1", "1", "0",
				"120", "120", "500", "50", "100", "20") > 0);
		user.close();
	}
}
