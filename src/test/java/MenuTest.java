/*
 * Each test starts a fresh MIDlet through Emulator and drives Intro's key and pointer handlers
 * from the test thread while the frame loop repaints, then checks Menupage and other fields. Taps
 * use the 640x360 layout: 60,300 is the left corner and 600,300 the right. RMS keeps its table and
 * progress in static fields, so tests set or read them directly.
 */
import static org.junit.Assert.*;


import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

/**
 * The menu screens, driven through Intro's own handlers while the MIDlet's frame loop runs.
 */
public class MenuTest
{
	@Test
	public void startShowsTheLoadingBarThenTheIntro() throws Exception
	{
		XBike2_360_640_TS m = Emulator.start();
		Emulator.shows(m, m.intro);
		assertEquals("loading", m.intro.Menupage);
		assertNotNull(m.logo);
		assertEquals(640, m.intro.getWidth());
		assertEquals(360, m.intro.getHeight());
		// Waiting for count to reach 20 makes sure the loading bar is already moving before the
		// pause.
		Emulator.waitFor(() -> m.intro.count >= 20);
		// Paused and started again, the MIDlet keeps its screens and runs one frame loop only.
		Intro intro = m.intro;
		m.pauseApp();
		m.startApp();
		assertSame(intro, m.intro);
		int count = m.intro.count;
		Thread.sleep(1000);
		// The message halves the rise, reading count as rising twice a frame. One loop then gives
		// about 20 a second and a second loop about 40, and 30 lies between them.
		assertTrue("frames in a second: " + (m.intro.count - count) / 2, m.intro.count - count <= 30);
		Emulator.waitFor(() -> m.intro.Menupage == "intro");
		assertTrue(m.game.load);
	}

	@Test
	public void soundChoiceThenTapToContinue() throws Exception
	{
		XBike2_360_640_TS m = Emulator.intro();
		// A tap at 300,100 on the intro page raises the sound prompt, and the left corner answers
		// it with sound on.
		m.intro.pointerPressed(300, 100);
		assertTrue(m.intro.soundreq);
		m.intro.pointerPressed(60, 300);
		assertFalse(m.intro.soundreq);
		assertTrue(m.game.sound);
		// A tap continues only after introcnt reaches 55, the same wait Emulator.menu uses.
		Emulator.waitFor(() -> m.intro.introcnt >= 55);
		m.intro.pointerPressed(320, 180);
		assertEquals("menu", m.intro.Menupage);
	}

	@Test
	public void musicPlaysOnTheIntroPageOnlyWithSoundOn() throws Exception
	{
		XBike2_360_640_TS m = Emulator.intro();
		m.intro.pointerPressed(60, 300);
		Emulator.waitFor(() -> m.intro.intros.getState() == Player.STARTED);
		Emulator.waitFor(() -> m.intro.introcnt >= 55);
		m.intro.pointerPressed(320, 180);
		Emulator.waitFor(() -> m.intro.intros.getState() != Player.STARTED);
		// This is a second fresh MIDlet, and key -7 answers the prompt with sound off.
		XBike2_360_640_TS off = Emulator.intro();
		off.intro.keyPressed(-7);
		// The wait ends either when the music starts or when the intro has run, so the check below
		// covers the whole intro.
		Emulator.waitFor(() -> off.intro.intros.getState() == Player.STARTED || off.intro.introcnt >= 55);
		assertNotEquals(Player.STARTED, off.intro.intros.getState());
	}

	@Test
	public void menuItemsOpenWithTwoTapsOrKeys() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		Intro in = m.intro;
		// Item rows lie at 85 + item * 53, so y 240 falls on item 3. The first tap only selects
		// the item, and the second opens it.
		in.pointerPressed(320, 240);
		assertEquals("menu", in.Menupage);
		assertEquals(3, in.mitem);
		in.pointerPressed(320, 240);
		assertEquals("HOF", in.Menupage);
		in.pointerPressed(600, 300);
		assertEquals("menu", in.Menupage);
		in.keyPressed(Canvas.KEY_NUM2);
		in.keyPressed(Canvas.KEY_NUM2);
		assertEquals(1, in.mitem);
		in.keyPressed(Canvas.KEY_NUM5);
		assertEquals("instruction", in.Menupage);
		in.keyPressed(-7);
		assertEquals("menu", in.Menupage);
		// Up past the first item wraps to the last.
		in.mitem = 0;
		in.keyPressed(Canvas.KEY_NUM2);
		assertEquals(4, in.mitem);
		boolean sound = m.game.sound;
		in.pointerPressed(60, 300);
		assertEquals(!sound, m.game.sound);
		in.pointerPressed(600, 300);
		assertEquals("exit", in.Menupage);
	}

	@Test
	public void instructionsAndAboutScrollAndGoBack() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		Intro in = m.intro;
		for(int item = 1; item <= 4; item += 3)
		{
			// The loop runs item 1 (y 138), then item 4 (y 297).
			int y = 85 + item * 53;
			in.pointerPressed(320, y);
			in.pointerPressed(320, y);
			assertEquals(item == 1 ? "instruction" : "about", in.Menupage);
			Emulator.frames(5);
			// After five frames, stringy has fallen below -4, which shows that the text has
			// scrolled up.
			assertTrue(in.stringy < -4);
			in.pointerPressed(600, 300);
			assertEquals("menu", in.Menupage);
		}
	}

	@Test
	public void topScoreShowsTheStoredTable() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		String[] names = {"ANA", "BO", "CY", "DI", "ED", "FAY"};
		int[] scores = {900, 700, 500, 300, 100, 50};
		// The table goes straight into the store, and the page must read it back into RMS.names
		// and RMS.scores.
		RMS.writescore(names, scores);
		m.intro.keyPressed(Canvas.KEY_NUM8);
		m.intro.keyPressed(Canvas.KEY_NUM8);
		m.intro.keyPressed(Canvas.KEY_NUM5);
		assertEquals("topscore", m.intro.Menupage);
		Emulator.frames(2);
		assertArrayEquals(names, RMS.names);
		assertArrayEquals(scores, RMS.scores);
		m.intro.pointerPressed(600, 300);
		assertEquals("menu", m.intro.Menupage);
	}

	@Test
	public void exitNoReturnsAndYesEndsTheMIDlet() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		// The first right-corner tap opens the exit page and the second returns to the menu. The
		// left corner on the exit page then ends the MIDlet.
		m.intro.pointerPressed(600, 300);
		m.intro.pointerPressed(600, 300);
		assertEquals("menu", m.intro.Menupage);
		m.intro.pointerPressed(600, 300);
		m.intro.pointerPressed(60, 300);
		assertNull(m.loop);
		assertNotSame(m, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void bikeChoiceSlidesAndColoursTheRaceBike() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		Intro in = m.intro;
		in.keyPressed(Canvas.KEY_NUM5);
		in.pointerPressed(320, 100);
		assertEquals("bikeSelection", in.Menupage);
		// The right side moves to bike 1 and starts the slide.
		in.pointerPressed(600, 100);
		assertEquals(1, in.imgid);
		assertTrue(in.anim);
		// Back in mid-slide; a new start shows the first bike at rest.
		in.pointerPressed(600, 300);
		assertEquals("menu", in.Menupage);
		// Starting again shows bike 0 with no slide running.
		in.keyPressed(Canvas.KEY_NUM5);
		in.keyPressed(Canvas.KEY_NUM5);
		assertEquals(0, in.imgid);
		assertFalse(in.anim);
		in.keyPressed(Canvas.KEY_NUM6);
		assertEquals(1, in.imgid);
		// Each slide is left to finish before the next key.
		Emulator.waitFor(() -> !in.anim);
		in.keyPressed(Canvas.KEY_NUM6);
		assertEquals(2, in.imgid);
		Emulator.waitFor(() -> !in.anim);
		for(int i = 0; i < 5; i++)
			in.keyPressed(Canvas.KEY_NUM5);
		Emulator.shows(m, m.game);
		// With bike 2 chosen, the centres of the race bike's images carry the blueBike colours.
		// They are compared as opaque pixels.
		assertEquals(0xFF000000 | Game.blueBike[0], pixel(m.game.p1));
		assertEquals(0xFF000000 | Game.blueBike[6], pixel(m.game.p7));
	}

	@Test
	public void levelsAndRacesStayLockedUntilWon() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		Intro in = m.intro;
		in.keyPressed(Canvas.KEY_NUM5);
		in.keyPressed(Canvas.KEY_NUM5);
		in.keyPressed(Canvas.KEY_NUM5);
		assertEquals("levelselection", in.Menupage);
		// Level 2 can be selected, but a centre tap does not open it while it is locked.
		in.pointerPressed(600, 100);
		assertEquals(1, in.mitem);
		in.pointerPressed(320, 100);
		assertEquals("levelselection", in.Menupage);
		in.pointerPressed(20, 100);
		in.pointerPressed(320, 100);
		assertEquals("LevelText", in.Menupage);
		in.pointerPressed(320, 100);
		assertEquals("sublevelselection", in.Menupage);
		in.pointerPressed(320, 180);
		in.pointerPressed(320, 180);
		assertEquals("sublevelselection", in.Menupage);
		// Opening race 2 in the store lets the same tap load it as sublevel 2.
		RMS.varsublevel = 2;
		in.pointerPressed(320, 180);
		assertEquals("levelload", in.Menupage);
		assertEquals(2, m.game.sublevel);
	}

	@Test
	public void portraitIsRefused() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		DeviceDisplayImpl display = (DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay();
		try
		{
			// The display turns to 360x640, and sizeChanged tells the current canvas. The finally
			// block restores 640x360 because every later test in this JVM shares the emulator.
			display.setDisplayRectangle(new Rectangle(0, 0, 360, 640));
			MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
			Emulator.frames(2);
			assertTrue(m.intro.portrait);
			m.display.setCurrent(m.game);
			MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
			Emulator.frames(2);
			assertTrue(m.game.portrait);
		}
		finally
		{
			display.setDisplayRectangle(new Rectangle(0, 0, 640, 360));
		}
	}

	@Test
	public void recolouringSwapsMappedColoursOnly() throws Exception
	{
		// Image needs the emulator running, even though this test drives no screen.
		Emulator.start();
		ImageColorMap map = new ImageColorMap();
		// With replaceAlpha false, a mapped centre pixel turns to the yellow colour, while an
		// image with no mapped colour at its centre keeps that pixel.
		map.registerMap(Game.greenBike, Game.yellowBike, false);
		assertEquals(0xFF000000 | Game.yellowBike[2], pixel(map.loadImage("/bike3.png")));
		int block = pixel(javax.microedition.lcdui.Image.createImage("/block1.png"));
		assertEquals(block, pixel(map.loadImage("/block1.png")));
		// Mapping colours to themselves leaves the image's colours as they were.
		map.registerMap(Game.greenBike, Game.greenBike, false);
		assertEquals(0xFF000000 | Game.greenBike[2], pixel(map.loadImage("/bike3.png")));
	}

	@Test
	public void storedProgressIsReadBackOnRestart() throws Exception
	{
		Emulator.start();
		assertEquals(1, RMS.varlevel);
		assertEquals(1, RMS.varsublevel);
		RMS.varlevel = 2;
		RMS.varsublevel = 5;
		RMS.savelevel();
		// Zeroing the fields means the values checked below can only come from the store, read
		// again when the MIDlet restarts.
		RMS.varlevel = RMS.varsublevel = 0;
		Emulator.restart();
		assertEquals(2, RMS.varlevel);
		assertEquals(5, RMS.varsublevel);
	}

	/**
	 * Returns the ARGB value of the single pixel at the image's centre.
	 */
	static int pixel(javax.microedition.lcdui.Image image)
	{
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, image.getWidth() / 2, image.getHeight() / 2, 1, 1);
		return rgb[0];
	}
}
