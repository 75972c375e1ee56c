import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Takes the player's name for a score that beats the stored table. On OK the name and score take
 * their place in the table, best first, the table is stored, and the intro offers to submit the
 * score to the global scorecard.
 */
public class TopScore extends TextBox implements CommandListener
{
	/**
	 * Set when a new top score has been stored. Intro clears it when the Top Score page is left.
	 */
	static boolean topscore;
	XBike2_360_640_TS midlet;
	Command ok = new Command("OK", Command.OK, 1);

	TopScore(XBike2_360_640_TS midlet)
	{
		super("New Top Score! Enter your name", "", 12, TextField.ANY);
		this.midlet = midlet;
		addCommand(ok);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d)
	{
		addscore(getString(), midlet.game.score);
		midlet.intro.name = getString();
		topscore = true;
		midlet.intro.Menupage = "wannacompete";
		midlet.display.setCurrent(midlet.intro);
	}

	/**
	 * The new entry goes in the sixth, unseen place and moves up past every lower score, so the
	 * old fifth falls out of view. The table is then written back.
	 */
	static void addscore(String name, int score)
	{
		RMS.readscore(RMS.names, RMS.scores);
		int i = RMS.scores.length - 1;
		RMS.names[i] = name;
		RMS.scores[i] = score;
		for(; i > 0 && RMS.scores[i] > RMS.scores[i - 1]; i--)
		{
			String n = RMS.names[i - 1];
			int s = RMS.scores[i - 1];
			RMS.names[i - 1] = RMS.names[i];
			RMS.scores[i - 1] = RMS.scores[i];
			RMS.names[i] = n;
			RMS.scores[i] = s;
		}
		RMS.writescore(RMS.names, RMS.scores);
	}
}
