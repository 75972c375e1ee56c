/*
 * Checks how a finished race's score meets the six-entry stored table. endRace writes NAMES and
 * SCORES, then taps the game-over page. A score of 350 opens the name form, whose ok stores the
 * name in order and drops the last entry, while 100 goes straight to the menu. addscore inserts
 * directly.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * A finished race's score against the stored table: the name entry, the stored order, and what
 * follows.
 */
public class TopScoreTest
{
	/**
	 * The scores run best first and end at 0.
	 */
	static final String[] NAMES = {"A", "B", "C", "D", "E", "F"};
	static final int[] SCORES = {500, 400, 300, 200, 100, 0};

	/**
	 * The game-over page of a race that scored score, tapped once its wait is over.
	 */
	static void endRace(XBike2_360_640_TS m, int score)
	{
		RMS.writescore(NAMES, SCORES);
		m.game.score = score;
		// 61 is past the 60 that RaceTest waits for before it taps.
		m.game.gameovercnt = 61;
		m.intro.Menupage = "gameover";
		m.intro.pointerPressed(320, 200);
	}

	@Test
	public void newTopScoreIsStoredUnderTheName() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		// 350 falls between B's 400 and C's 300, so ACE lands third and F drops off.
		endRace(m, 350);
		Emulator.shows(m, m.topscore);
		m.topscore.setString("ACE");
		m.topscore.commandAction(m.topscore.ok, m.topscore);
		assertTrue(TopScore.topscore);
		assertEquals("ACE", m.intro.name);
		assertEquals("wannacompete", m.intro.Menupage);
		Emulator.shows(m, m.intro);
		m.intro.pointerPressed(600, 300);
		assertEquals("menu", m.intro.Menupage);
		Emulator.restart();
		RMS.readscore(RMS.names, RMS.scores);
		assertArrayEquals(new String[] {"A", "B", "ACE", "C", "D", "E"}, RMS.names);
		assertArrayEquals(new int[] {500, 400, 350, 300, 200, 100}, RMS.scores);
	}

	@Test
	public void scoreThatBeatsNothingGoesToTheMenu() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		// 100 beats only the 0 at the bottom, and it still leads to the menu without the form.
		endRace(m, 100);
		assertEquals("menu", m.intro.Menupage);
		assertNull(m.topscore);
	}

	@Test
	public void newScoreTakesItsPlaceFirstOrLast() throws Exception
	{
		Emulator.start();
		RMS.writescore(NAMES, SCORES);
		// 900 goes first and 250 fifth, and each insert pushes the last entry off, so six remain.
		TopScore.addscore("TOP", 900);
		assertArrayEquals(new String[] {"TOP", "A", "B", "C", "D", "E"}, RMS.names);
		TopScore.addscore("LOW", 250);
		RMS.readscore(RMS.names, RMS.scores);
		assertArrayEquals(new String[] {"TOP", "A", "B", "C", "LOW", "D"}, RMS.names);
		assertArrayEquals(new int[] {900, 500, 400, 300, 250, 200}, RMS.scores);
	}
}
