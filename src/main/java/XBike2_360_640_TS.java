import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game and drives it. Nothing else repaints the canvases, and each paint advances one
 * frame, so run repaints whichever canvas is current once every FRAME ms. The countdown falls
 * every 10 frames, about once a second.
 */
public class XBike2_360_640_TS extends MIDlet implements Runnable
{
	static final int FRAME = 100;
	Display display;
	Intro intro;
	Game game;
	Image logo;
	Opponent op1,op2,op3;
	Direction dir1,dir2,dir3,dir4;
	TopScore topscore;
	GetGlobal getglobal;
	SubmitGlobal submitglobal;
	Thread loop;

	public void startApp()
	{
		// A start after pauseApp keeps the screens it has and only resumes the frame loop.
		if(display == null)
		{
			display = Display.getDisplay(this);
			game = new Game(this);
			intro = new Intro(this);
			// Both canvases lay out 640x360 and read the real size only to detect portrait.
			game.setFullScreenMode(true);
			intro.setFullScreenMode(true);
			try
			{
				logo = Image.createImage("/logo.png");
			}
			catch (IOException e) {System.out.println("Logo Not Loaded "+e);}
			RMS.readlevel();
			RMS.readscore(RMS.names, RMS.scores);
			display.setCurrent(intro);
		}
		if(loop == null)
		{
			loop = new Thread(this);
			loop.start();
		}
	}

	public void pauseApp()
	{
		loop = null;
	}

	/**
	 * Ends the frame loop and stops the music. It may be called more than once.
	 */
	public void destroyApp(boolean unconditional)
	{
		loop = null;
		try
		{
			intro.intros.stop();
		}
		catch (Exception e) {}
	}

	/**
	 * The frame loop. It ends once loop no longer names this thread.
	 */
	public void run()
	{
		while(loop == Thread.currentThread())
		{
			long start = System.currentTimeMillis();
			Displayable current = display.getCurrent();
			if(current instanceof Canvas)
			{
				((Canvas) current).repaint();
				((Canvas) current).serviceRepaints();
			}
			long wait = FRAME - (System.currentTimeMillis() - start);
			try
			{
				Thread.sleep(wait > 0 ? wait : 1);
			}
			catch (InterruptedException e) {}
		}
	}
}
