import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The fire key honours the locks on the level and race choice, as a tap does.
 */
public class LockKeysTest
{
	@Test
	public void fireOpensOnlyOpenLevelsAndRaces() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		Intro in = m.intro;
		in.keyPressed(53);
		in.keyPressed(53);
		in.keyPressed(53);
		in.keyPressed(54);
		in.keyPressed(53);
		assertEquals("levelselection", in.Menupage);
		in.keyPressed(52);
		in.keyPressed(53);
		assertEquals("LevelText", in.Menupage);
		in.keyPressed(53);
		in.keyPressed(56);
		in.keyPressed(53);
		assertEquals("sublevelselection", in.Menupage);
		in.keyPressed(50);
		in.keyPressed(53);
		assertEquals("levelload", in.Menupage);
	}
}
