/*
 * Drives races through Game's own key and pointer handlers while the frame loop runs, using
 * Emulator.waitFor and Emulator.frames to wait on Game fields instead of fixed delays. Most tests
 * call started(), then set positions, counters or the countdown to reach an event quickly. They
 * then assert on Game fields, on Intro's Menupage and on RMS's stored level. The last three tests
 * start from Emulator.menu and call ranking, opmotion, dirdraw and pathselection directly, with no
 * race running.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The race, driven through Game's own handlers while the MIDlet's frame loop runs. Some tests set
 * Game's state to reach a race's end instead of playing it through.
 */
public class RaceTest
{
	/**
	 * Blocks until Game sets startbike, which comes only after rsg has dropped below 3. Tests that
	 * plant state call this first, so the frame loop is already moving the bike when the state
	 * takes effect.
	 */
	static Game started(XBike2_360_640_TS m) throws Exception
	{
		Emulator.waitFor(() -> m.game.startbike);
		return m.game;
	}

	@Test
	public void lightsThenTheBikeRunsAndSteers() throws Exception
	{
		XBike2_360_640_TS m = Emulator.race(1, 1);
		Game g = m.game;
		assertFalse(g.startrace);
		assertNotNull(m.op1);
		assertNull(m.op2);
		assertNotNull(g.mph);
		// startbike must still be false here, so the bike does not move while the start sequence
		// runs.
		Emulator.waitFor(() -> g.rsg < 3);
		assertFalse(g.startbike);
		started(m);
		Emulator.waitFor(() -> g.topspeedflag);
		assertTrue(g.kmph > 0);
		int panx = g.panx;
		// Key 4 steers left, which shows as panx growing over the next three frames.
		g.keyPressed(Canvas.KEY_NUM4);
		assertEquals("left", g.press);
		Emulator.frames(3);
		assertTrue(g.panx > panx);
		g.keyReleased(Canvas.KEY_NUM4);
		// A press at x 500 on the 640-wide screen counts as right, and the release clears press to
		// the empty string.
		g.pointerPressed(500, 300);
		assertEquals("right", g.press);
		g.pointerReleased(500, 300);
		assertEquals("", g.press);
		// Forcing panx to 400 must set offroad1, and topspeedflag must then clear.
		g.panx = 400;
		Emulator.waitFor(() -> g.offroad1);
		Emulator.waitFor(() -> !g.topspeedflag);
	}

	@Test
	public void nitroPickupScoresAndBoosts() throws Exception
	{
		Game g = started(Emulator.race(1, 1));
		int nitroscore = g.nitroscore;
		// Places the block at 10 minus panx and 275 minus roady, with sign 2 for the pickup this
		// test treats as nitro. boostcnt at 100 must drop to 0 when the pickup hits.
		g.boostcnt = 100;
		g.blockx = 10 - g.panx;
		g.blocky = 275 - g.roady;
		g.blockdir = "left";
		g.blockcnt = 10;
		g.sign = 2;
		g.sel = true;
		Emulator.waitFor(() -> g.nitrohit);
		// The pickup adds exactly 100, and three more frames add nothing, so one pickup scores
		// once.
		assertEquals(nitroscore + 100, g.nitroscore);
		assertTrue(g.boostavail);
		assertEquals(0, g.boostcnt);
		Emulator.frames(3);
		assertEquals(nitroscore + 100, g.nitroscore);
		// A tap at 600,150 and key 5 both switch boost on, and releasing key 5 switches it off.
		g.pointerPressed(600, 150);
		assertTrue(g.boost);
		g.keyReleased(Canvas.KEY_NUM5);
		assertFalse(g.boost);
		g.keyPressed(Canvas.KEY_NUM5);
		assertTrue(g.boost);
	}

	@Test
	public void blockHitSlowsTheBikeForAWhile() throws Exception
	{
		Game g = started(Emulator.race(2, 1));
		assertSame(g.track22, g.track);
		assertNotNull(g.bg3);
		assertNotNull(g.mph);
		// sign 1 with block4 at its 30 by 21 size makes an obstacle. The hit clears topspeedflag,
		// and once blockhit ends, count is below 16.
		g.block = g.block4;
		g.pw1 = 30;
		g.ph1 = 21;
		g.blockx = 14 - g.panx;
		g.blocky = 281 - g.roady;
		g.blockdir = "left";
		g.blockcnt = 10;
		g.sign = 1;
		g.sel = true;
		Emulator.waitFor(() -> g.blockhit);
		assertFalse(g.topspeedflag);
		Emulator.waitFor(() -> !g.blockhit);
		assertTrue(g.count < 16);
	}

	@Test
	public void checkpointAddsTimeOnceAndPoints() throws Exception
	{
		Game g = started(Emulator.race(1, 1));
		// With no at 2, tempx at 0 and cycle set, the loop advances no to 3, which awards 500 to
		// cpscore.
		g.no = 2;
		g.tempx = 0;
		g.cycle = true;
		Emulator.waitFor(() -> g.no == 3);
		assertEquals(500, g.cpscore);
		assertFalse(g.tunnel);
		// With tuncnt at 15 the tunnel follows shortly. countdown must have gained at least 39 by
		// checked and at most 40 by the tunnel, so the time bonus is added once.
		g.tuncnt = 15;
		int countdown = g.countdown;
		Emulator.waitFor(() -> g.checked);
		assertTrue(g.countdown >= countdown + 39);
		Emulator.waitFor(() -> g.tunnel);
		assertTrue(g.countdown <= countdown + 40);
	}

	@Test
	public void timeUpEndsTheRace() throws Exception
	{
		XBike2_360_640_TS m = Emulator.race(3, 1);
		Game g = started(m);
		assertSame(g.track33, g.track);
		assertNotNull(g.bg3);
		// score is nitroscore plus cpscore, so the planted 200 keeps it at 200 or more.
		g.nitroscore = 200;
		g.countdown = 1;
		Emulator.waitFor(() -> m.intro.Menupage == "gameover");
		Emulator.shows(m, m.intro);
		assertEquals(g.nitroscore + g.cpscore, g.score);
		assertTrue(g.score >= 200);
		// The tap counts once gameovercnt passes 60, and it then sets gameend to 1.
		Emulator.waitFor(() -> g.gameovercnt > 60);
		m.intro.pointerPressed(320, 200);
		assertEquals(1, g.gameend);
	}

	@Test
	public void opponentsAreSeenPassedAndRanked() throws Exception
	{
		XBike2_360_640_TS m = Emulator.race(1, 3);
		Game g = started(m);
		assertNotNull(m.op3);
		assertNotNull(g.mph);
		// op3 at 6 comes into view before the others at 30. Rank 4 means all three are counted
		// ahead.
		m.op1.opcnt = 30;
		m.op2.opcnt = 30;
		m.op3.opcnt = 6;
		Emulator.waitFor(() -> m.op3.visible);
		Emulator.waitFor(() -> g.rank == 4);
		// Boosting at top speed passes them.
		g.topspeedflag = true;
		// With count at 1 and boostavail set, key 5 starts a boost. op3, with the smallest lead,
		// is passed first, and its opcnt going negative drops rank to 3.
		g.count = 1;
		g.boostavail = true;
		g.keyPressed(Canvas.KEY_NUM5);
		Emulator.waitFor(() -> m.op3.opcnt < 0);
		Emulator.waitFor(() -> !m.op3.visible && g.rank == 3);
	}

	@Test
	public void pauseFreezesTheRace() throws Exception
	{
		Game g = started(Emulator.race(1, 1));
		// KEY_POUND toggles pause. After one frame, gc must stay unchanged over three frames, and
		// a second press lets it advance again.
		g.keyPressed(Canvas.KEY_POUND);
		Emulator.frames(1);
		int gc = g.gc;
		Emulator.frames(3);
		assertEquals(gc, g.gc);
		g.keyPressed(Canvas.KEY_POUND);
		Emulator.frames(2);
		assertTrue(g.gc > gc);
	}

	@Test
	public void inRaceMenu() throws Exception
	{
		XBike2_360_640_TS m = Emulator.race(1, 1);
		Game g = started(m);
		Intro in = m.intro;
		g.keyPressed(Canvas.KEY_STAR);
		Emulator.shows(m, in);
		assertEquals("submenu", in.Menupage);
		// Taps pick entries by height: 140 returns to the race, 240 twice reaches the main menu,
		// 85 resumes, 190 twice reaches level selection, and 600,300 from the submenu opens the
		// exit page. A tap at 600,30 in the race reopens the submenu.
		in.pointerPressed(320, 140);
		Emulator.shows(m, g);
		g.pointerPressed(600, 30);
		assertEquals("submenu", in.Menupage);
		in.pointerPressed(320, 240);
		in.pointerPressed(320, 240);
		assertEquals("menu", in.Menupage);
		in.pointerPressed(320, 85);
		Emulator.shows(m, g);
		g.pointerPressed(600, 30);
		in.pointerPressed(320, 190);
		in.pointerPressed(320, 190);
		assertEquals("levelselection", in.Menupage);
		g.keyPressed(Canvas.KEY_STAR);
		in.pointerPressed(600, 300);
		assertEquals("exit", in.Menupage);
	}

	@Test
	public void wonRaceOpensAndStoresTheNextOne() throws Exception
	{
		XBike2_360_640_TS m = Emulator.race(1, 1);
		Game g = started(m);
		// op1 at -20 is behind, so finishing with no at 22 wins. levelscore adds 100 for each unit
		// of countdown plus 200, so with 0 nitro, 500 checkpoint and countdown 30 it is 3700.
		m.op1.opcnt = -20;
		g.no = 22;
		g.tempx = 0;
		g.cycle = true;
		Emulator.waitFor(() -> g.raceover);
		assertTrue(g.winner);
		Emulator.waitFor(() -> m.intro.Menupage == "levelchange");
		Emulator.shows(m, m.intro);
		assertEquals(2, g.sublevel);
		assertEquals(2, RMS.varsublevel);
		assertEquals(1, RMS.varlevel);
		assertEquals(g.nitroscore + g.cpscore + g.countdown * 100 + 200, g.levelscore);
		Emulator.waitFor(() -> g.gameovercnt > 60);
		m.intro.pointerPressed(320, 200);
		assertEquals("levelload", m.intro.Menupage);
		Emulator.shows(m, g);
		assertNotNull(m.op2);
		// varsublevel still reading 2 after the restart shows that the unlock was written to
		// storage.
		Emulator.restart();
		assertEquals(2, RMS.varsublevel);
	}

	@Test
	public void lostRaceLeavesTheStoredProgress() throws Exception
	{
		XBike2_360_640_TS m = Emulator.race(1, 1);
		Game g = started(m);
		// op1 at 20 stays ahead, so the race is lost, and the stored varsublevel reread by
		// readlevel stays 1.
		m.op1.opcnt = 20;
		g.no = 22;
		g.tempx = 0;
		g.cycle = true;
		Emulator.waitFor(() -> g.raceover);
		assertFalse(g.winner);
		Emulator.waitFor(() -> m.intro.Menupage == "gameover");
		RMS.readlevel();
		assertEquals(1, RMS.varsublevel);
	}

	@Test
	public void lastRaceOfALevelOpensTheNextLevelAfterItsText() throws Exception
	{
		XBike2_360_640_TS m = Emulator.race(1, 3);
		Game g = m.game;
		// Winning the third race of a level stores level+1 and level*3+1, so level 2 gives 3 and
		// 7. Level 3 goes to gameover instead.
		for(int level = 1; level <= 3; level++)
		{
			g.level = level;
			g.sublevel = 3;
			g.gameovercnt = 50;
			g.winner = true;
			Emulator.shows(m, m.intro);
			if(level < 3)
			{
				assertEquals("levelchange", m.intro.Menupage);
				assertEquals(level + 1, RMS.varlevel);
				assertEquals(level * 3 + 1, RMS.varsublevel);
				m.intro.pointerPressed(320, 200);
				assertEquals("LevelText", m.intro.Menupage);
				// After the LevelText page the test makes Game current itself.
				m.display.setCurrent(g);
				Emulator.shows(m, g);
			}
			else
				assertEquals("gameover", m.intro.Menupage);
		}
	}

	@Test
	public void rankingCountsTheOpponentsAhead() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		Game g = m.game;
		m.op1 = new Opponent(m, 1, 235, 5);
		m.op2 = new Opponent(m, 2, 200, -3);
		m.op3 = new Opponent(m, 3, 262, 0);
		// ranking is one plus the opponents with opcnt above 0: op1's 5 counts, op2's -3 and op3's
		// 0 do not, giving 2 for each sublevel. At 40, op3 counts too, giving 3.
		int[][] cases = {{1, 2}, {2, 2}, {3, 2}};
		for(int[] c : cases)
		{
			g.sublevel = c[0];
			assertEquals(c[1], g.ranking());
		}
		m.op3.opcnt = 40;
		assertEquals(3, g.ranking());
	}

	@Test
	public void opponentTakesTheRoadRowOfItsDepth() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		Game g = m.game;
		Graphics gr = Image.createImage(640, 360).getGraphics();
		Opponent op = new Opponent(m, 1, 235, 0);
		g.path = 0;
		g.panx = 0;
		g.roady = 241;
		// At opcnt 0 the opponent sits at level 1, 94 below roady. At 11 it is at level 4, 2 below
		// roady, with x between 235 and 320.
		road(op, gr);
		assertTrue(op.visible);
		assertEquals(1, op.level);
		assertEquals(241 + 94, op.opy);
		assertEquals(235, op.opx);
		op.opcnt = 11;
		road(op, gr);
		assertEquals(4, op.level);
		assertEquals(241 + 2, op.opy);
		assertTrue(op.opx > 235 && op.opx < 320);
		int straight = op.opx;
		// On path 1, roadx 50 shifts x by exactly 50. opcnt 12 or -1 leaves it hidden.
		g.path = 1;
		g.roadx = 50;
		g.turnx = 0;
		road(op, gr);
		assertEquals(straight + 50, op.opx);
		op.opcnt = 12;
		road(op, gr);
		assertFalse(op.visible);
		op.opcnt = -1;
		road(op, gr);
		assertFalse(op.visible);
	}

	/**
	 * Runs opmotion for indexes 0 to 336, so the opponent reaches its row at whatever depth opcnt
	 * sets.
	 */
	static void road(Opponent op, Graphics gr)
	{
		for(int i = 0; i < 337; i++)
			op.opmotion(gr, i);
	}

	@Test
	public void arrowBoardRunsFromTheApexThenStops() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		Game g = m.game;
		Graphics gr = Image.createImage(640, 360).getGraphics();
		for(int i = 1; i <= 4; i++)
			new Direction(m);
		m.dir1 = new Direction(m);
		m.dir2 = new Direction(m);
		m.dir3 = new Direction(m);
		m.dir4 = new Direction(m);
		m.op1 = new Opponent(m, 1, 235, 0);
		Direction d = m.dir1;
		// With no apex reached yet, dirdraw leaves arrowcnt at 13 and the board hidden.
		d.dirdraw(gr);
		assertEquals(13, d.arrowcnt);
		assertFalse(d.visible);
		g.track = g.track11;
		g.turn = g.turn11;
		g.no = 1;
		// tempx 10 short of turn[1] with timer 10 makes pathselection set turnboard and restart
		// the board at 0 with arr1.
		g.tempx = g.turn[1] - 10;
		g.timer = 10;
		g.pathselection();
		assertTrue(g.turnboard);
		assertEquals(0, d.arrowcnt);
		assertSame(Direction.arr1, d.arrow);
		d.dirdraw(gr);
		assertEquals(1, d.arrowcnt);
		assertTrue(d.visible);
		// Boost advances the count by 2 per draw instead of 1, and a blockhit with gc at 1 holds
		// it. Past 12 the board shows arr4 and then hides.
		g.boost = true;
		d.dirdraw(gr);
		assertEquals(3, d.arrowcnt);
		assertSame(Direction.arr2, d.arrow);
		g.boost = false;
		g.blockhit = true;
		g.gc = 1;
		d.dirdraw(gr);
		assertEquals(3, d.arrowcnt);
		g.blockhit = false;
		while(d.arrowcnt < 12)
			d.dirdraw(gr);
		assertSame(Direction.arr4, d.arrow);
		d.dirdraw(gr);
		assertFalse(d.visible);
		// A running board is not restarted at the next apex.
		d.arrowcnt = 5;
		// With cycle false, pathselection leaves a board already at 5 alone.
		g.cycle = false;
		g.tempx = g.turn[1] - 10;
		g.timer = 10;
		g.pathselection();
		assertEquals(5, d.arrowcnt);
	}
}
