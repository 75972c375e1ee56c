import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A rival rider. opcnt is its depth: 0 is level with the player and 11 near the horizon, above 12
 * it is out of sight ahead and below 0 behind. Game moves opcnt with the player's speed, and
 * roaddraw hands every road row to opmotion, which places the rider on the row of its depth.
 */
public class Opponent
{
	XBike2_360_640_TS midlet;
	/**
	 * The road row for each depth 0..11, nearer rows farther apart. All are even, so the curved
	 * road, which draws every second row, meets them as well.
	 */
	static final int[] ROW = {94, 74, 58, 46, 36, 28, 22, 16, 12, 8, 4, 2};
	/**
	 * One sprite per size band, sprite[0] the nearest.
	 */
	Image[] sprite = new Image[4];
	/**
	 * line is the rider's own offset from the road centre on the nearest row. It and shiftx and
	 * avoidx narrow with the road toward the horizon.
	 */
	int line, opcnt, shiftx, avoidx, rank, distance, level, opx, opy;
	boolean visible;

	/**
	 * number (1-3) picks the rider's sprites, x is its place on the starting grid and opcnt its
	 * starting depth.
	 */
	Opponent(XBike2_360_640_TS midlet, int number, int x, int opcnt)
	{
		this.midlet = midlet;
		this.opcnt = opcnt;
		line = x - midlet.game.w / 2;
		try
		{
			for(int i = 0; i < sprite.length; i++)
				sprite[i] = Image.createImage("/opponent"+number+"_"+(i + 1)+".png");
		}
		catch (IOException e) {System.out.println("Opponent Images Not Loaded "+e);}
	}

	/**
	 * Called for each road row i before that row's bend is applied. Row 0 starts a new frame.
	 * On the row of its depth the rider takes its place on the road there: the row's centre,
	 * moved by panx and on bends by roadx and turnx as the row uses them, plus its own offsets.
	 */
	public void opmotion(Graphics g, int i)
	{
		Game game = midlet.game;
		if(i == 0)
		{
			visible = false;
			level = 0;
		}
		if(opcnt >= 0 && opcnt < ROW.length && i == ROW[opcnt])
		{
			int centre = game.w / 2 + game.panx;
			if(game.path == 1)
				centre += game.roadx + game.turnx;
			else if(game.path == 2)
				centre += -game.roadx + game.turnx;
			opx = centre + (line + shiftx + avoidx) * (game.roadw / 2 + i) / (game.roadw / 2 + ROW[0]);
			opy = game.roady + i;
			level = opcnt / 3 + 1;
			visible = true;
		}
	}

	public void opdraw(Graphics g)
	{
		if(visible)
			g.drawImage(sprite[level - 1], opx, opy, Graphics.BOTTOM | Graphics.HCENTER);
	}

	/**
	 * On contact with the player the rider moves aside, away from the player.
	 */
	public void uopcoldet(Graphics g)
	{
		Game game = midlet.game;
		Image s = sprite[level - 1];
		if(game.chkrect(g, game.w / 2 - game.player.getWidth() / 2, game.h - game.player.getHeight() - 25, game.player.getWidth(), game.player.getHeight(),
				opx - s.getWidth() / 2, opy - s.getHeight(), s.getWidth(), s.getHeight()))
		{
			if(opx < game.w / 2)
				shiftx -= 10;
			else
				shiftx += 10;
		}
	}

	/**
	 * Steers around the block or nitro on the road, placed as Game draws it: 200 px to the right.
	 */
	public void opblockcoldet(Graphics g)
	{
		Game game = midlet.game;
		if(!game.sel || (game.sign != 1 && game.sign != 2))
			return;
		Image b = game.sign == 1 ? game.block : game.nitro;
		int bx = (game.blockdir == "left" ? 86 : 142) + game.blockx + game.panx + 200;
		int by = game.roady + (game.sign == 1 ? -11 : -19) + game.blocky;
		Image s = sprite[level - 1];
		if(game.chkrect(g, opx - s.getWidth() / 2, opy - s.getHeight(), s.getWidth(), s.getHeight(), bx, by, b.getWidth(), b.getHeight()))
		{
			if(opx < bx + b.getWidth() / 2)
				avoidx -= 10;
			else
				avoidx += 10;
		}
	}
}
