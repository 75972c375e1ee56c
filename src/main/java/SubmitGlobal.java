import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Sends the new top score, intro.name and game.score, to the score server and shows its answer.
 */
public class SubmitGlobal extends Form implements CommandListener, Runnable
{
	XBike2_360_640_TS midlet;
	Command back = new Command("Back", Command.BACK, 1);

	SubmitGlobal(XBike2_360_640_TS midlet)
	{
		super("Submit Score");
		this.midlet = midlet;
		append("Sending...");
		addCommand(back);
		setCommandListener(this);
		new Thread(this).start();
	}

	public void run()
	{
		String text;
		try
		{
			text = GetGlobal.request(midlet, midlet.intro.name+"\n"+midlet.game.score);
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
