/*
 * On a fresh store only level 1 and race 1 are open. Fire on level 2 or on race 2 must therefore
 * leave the page as it is, while fire on the first of each moves on.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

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
		in.keyPressed(Canvas.KEY_NUM5);
		in.keyPressed(Canvas.KEY_NUM5);
		in.keyPressed(Canvas.KEY_NUM5);
		// KEY_NUM6 steps to level 2, and later KEY_NUM8 steps down to race 2.
		in.keyPressed(Canvas.KEY_NUM6);
		in.keyPressed(Canvas.KEY_NUM5);
		assertEquals("levelselection", in.Menupage);
		in.keyPressed(Canvas.KEY_NUM4);
		in.keyPressed(Canvas.KEY_NUM5);
		assertEquals("LevelText", in.Menupage);
		in.keyPressed(Canvas.KEY_NUM5);
		in.keyPressed(Canvas.KEY_NUM8);
		in.keyPressed(Canvas.KEY_NUM5);
		assertEquals("sublevelselection", in.Menupage);
		in.keyPressed(Canvas.KEY_NUM2);
		in.keyPressed(Canvas.KEY_NUM5);
		assertEquals("levelload", in.Menupage);
	}
}
