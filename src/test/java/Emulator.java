import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Starts the game in MicroEmulator as a phone would, once per test JVM, and restarts the MIDlet
 * for each test. The JAD is game.jad with the score server moved to a free localhost port.
 */
class Emulator
{
	static int port;

	interface Condition
	{
		boolean holds();
	}

	/**
	 * A new MIDlet on an empty record store, still on its loading screen.
	 */
	static XBike2_360_640_TS start() throws Exception
	{
		if(MIDletBridge.getMicroEmulator() != null)
			((MemoryRecordStoreManager) MIDletBridge.getRecordStoreManager()).deleteStores();
		return restart();
	}

	/**
	 * A new MIDlet on the record store the last one left, as a phone starts the game again.
	 */
	static XBike2_360_640_TS restart() throws Exception
	{
		if(MIDletBridge.getMicroEmulator() == null)
		{
			try (ServerSocket s = new ServerSocket(0))
			{
				port = s.getLocalPort();
			}
			File jad = File.createTempFile("game", ".jad");
			jad.deleteOnExit();
			try (FileWriter out = new FileWriter(jad))
			{
				out.write(new String(Files.readAllBytes(new File("game.jad").toPath()), "UTF-8").replace("localhost:8765", "localhost:" + port));
			}
			Headless.main(new String[] {"--device", "org/microemu/device/resizable/device.xml", "--resizableDevice", "640", "360",
					"--appclassloader", "system", "--rms", "memory", "--propertiesjad", jad.getPath(), "XBike2_360_640_TS"});
		}
		else
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return (XBike2_360_640_TS) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * Started, with the loading bar run out: the intro's sound prompt.
	 */
	static XBike2_360_640_TS intro() throws Exception
	{
		final XBike2_360_640_TS midlet = start();
		waitFor(() -> midlet.game.load);
		midlet.intro.count = 200;
		waitFor(() -> midlet.intro.Menupage == "intro");
		return midlet;
	}

	/**
	 * Sound off, and the main menu with all its buttons in place.
	 */
	static XBike2_360_640_TS menu() throws Exception
	{
		final XBike2_360_640_TS midlet = intro();
		midlet.intro.keyPressed(-7);
		waitFor(() -> midlet.intro.introcnt >= 55);
		midlet.intro.keyPressed(Canvas.KEY_NUM5);
		waitFor(() -> midlet.intro.BigLblcnt > 30 && midlet.intro.btnAnimY == 284);
		return midlet;
	}

	/**
	 * From the menu to the given level and race, opened first, loaded and showing the race.
	 */
	static XBike2_360_640_TS race(int level, int race) throws Exception
	{
		final XBike2_360_640_TS midlet = menu();
		RMS.varlevel = level;
		RMS.varsublevel = (level - 1) * 3 + race;
		Intro intro = midlet.intro;
		intro.keyPressed(Canvas.KEY_NUM5);
		intro.keyPressed(Canvas.KEY_NUM5);
		intro.keyPressed(Canvas.KEY_NUM5);
		for(int i = 1; i < level; i++)
			intro.keyPressed(Canvas.KEY_NUM6);
		intro.keyPressed(Canvas.KEY_NUM5);
		intro.keyPressed(Canvas.KEY_NUM5);
		for(int i = 1; i < race; i++)
			intro.keyPressed(Canvas.KEY_NUM8);
		intro.keyPressed(Canvas.KEY_NUM5);
		shows(midlet, midlet.game);
		return midlet;
	}

	/**
	 * Waits for the display to show d: setCurrent takes effect on the display's own thread.
	 */
	static void shows(XBike2_360_640_TS midlet, javax.microedition.lcdui.Displayable d) throws InterruptedException
	{
		waitFor(() -> midlet.display.getCurrent() == d);
	}

	/**
	 * Polls until the condition holds, for 30 s at most.
	 */
	static void waitFor(Condition c) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 30000;
		while(!c.holds())
		{
			if(System.currentTimeMillis() > end)
				throw new AssertionError("condition not reached in 30 s");
			Thread.sleep(20);
		}
	}

	static void frames(int n) throws InterruptedException
	{
		Thread.sleep(n * XBike2_360_640_TS.FRAME + 50);
	}
}
