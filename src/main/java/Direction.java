import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An arrow board along a bend. Game.pathselection restarts a finished board (arrowcnt 13 or more)
 * at a bend's apex, and dirdraw then runs it past the player like the roadside objects.
 */
public class Direction
{
	XBike2_360_640_TS midlet;
	/**
	 * The board's images, arr1 the smallest. They are loaded once for all boards.
	 */
	static Image arr1, arr2, arr3, arr4;
	Image arrow;
	/**
	 * A new board starts finished, so the first apex starts it.
	 */
	int arrowcnt = 13, arrowx, arrowy;
	boolean visible;

	Direction(XBike2_360_640_TS midlet)
	{
		this.midlet = midlet;
		try
		{
			if(arr1 == null)
			{
				arr1 = Image.createImage("/board1.png");
				arr2 = Image.createImage("/board2.png");
				arr3 = Image.createImage("/board3.png");
				arr4 = Image.createImage("/board4.png");
			}
		}
		catch (IOException e) {System.out.println("Board Images Not Loaded "+e);}
		arrow = arr1;
	}

	/**
	 * One step a call, two in boost and only on even frames during a hit, as the roadside objects
	 * move. The board stands on the outside of the bend that track[no] names: left of the road on
	 * a bend of type 1, right of it on type 2. At 13 it stops and draws nothing.
	 */
	public void dirdraw(Graphics g)
	{
		Game game = midlet.game;
		if(arrowcnt < 13)
		{
			if(game.boost && !game.blockhit)
				arrowcnt += 2;
			else if(!game.blockhit || game.gc % 2 == 0)
				arrowcnt++;
		}
		visible = arrowcnt < 13;
		if(!visible)
			return;
		if(arrowcnt < 3)
		{
			arrow = arr1;
			arrowx += 4;
			arrowy += 5;
		}
		else if(arrowcnt < 6)
		{
			arrow = arr2;
			arrowx += 10;
			arrowy += 10;
		}
		else if(arrowcnt < 9)
		{
			arrow = arr3;
			arrowx += 15;
			arrowy += 15;
		}
		else
		{
			arrow = arr4;
			arrowx += 20;
			arrowy += 18;
		}
		int x = game.w / 2 + game.panx;
		if(game.path != 0)
			x += game.roadx + game.turnx;
		if(game.track[game.no] == 1)
			g.drawImage(arrow, x - game.roadw / 2 - arrowx, game.roady + arrowy, Graphics.RIGHT | Graphics.BOTTOM);
		else
			g.drawImage(arrow, x + game.roadw / 2 + arrowx, game.roady + arrowy, Graphics.LEFT | Graphics.BOTTOM);
	}
}
