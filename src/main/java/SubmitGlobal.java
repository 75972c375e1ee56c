import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * Sends the new top score, intro.name and game.score, to the score server and shows its answer.
 */
public class SubmitGlobal extends GetGlobal
{
	SubmitGlobal(XBike2_360_640_TS midlet)
	{
		super(midlet, "Submit Score", "Sending...");
	}

	public void run()
	{
		String text;
		try
		{
			text = request(midlet, midlet.intro.name+"\n"+midlet.game.score);
		}
		catch (Exception e)
		{
			text = "The score could not be sent.";
			System.out.println("Score Not Submitted "+e);
		}
		deleteAll();
		append(text);
	}

	/**
	 * Back shows the Top Score page. TopScore.topscore is still set, so leaving that page clears
	 * it.
	 */
	public void commandAction(Command c, Displayable d)
	{
		midlet.intro.Menupage = "topscore";
		midlet.display.setCurrent(midlet.intro);
	}
}
