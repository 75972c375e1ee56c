/*
 * Runs the game's front end on one 640x360 canvas as a screen state machine keyed by the string
 * Menupage: paint draws the current screen and advances its animation counters, while
 * pointerPressed and keyPressed change screens and selections. The constructor loads every menu
 * image and prepares a MIDI player, which paint then stops or ramps up depending on the screen.
 * The loading and levelload screens use count as a paint counter to spread work over many paints:
 * starting the game thread, building opponents and direction objects, loading level backgrounds,
 * and handing the display to the game once its load flag is set. The selection state (mitem,
 * imgid, selectionBtn, anim) is shared between paint and the input handlers, so a tap on a list
 * row usually highlights it first and a second tap on the same row activates it. In portrait
 * orientation paint draws only a notice.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Touch and key input arrive through the Canvas callbacks overridden below; run only raises the
 * load flag.
 */
public class Intro extends Canvas implements Runnable,Const
{
	/**
	 * Owning midlet, through which this canvas reaches the game canvas, the display, the logo
	 * image and the objects that levelload creates.
	 */
	XBike2_360_640_TS midlet;
	/**
	 * W and w, H and h all hold the fixed 640 by 360 layout size, and every coordinate is computed
	 * from them rather than from the real canvas size. mitem is the highlighted row on the current
	 * screen, count is the frame counter for both progress bars, introcnt opens the intro shutter,
	 * and press is set by up or down on the scrolling screens and cleared on release.
	 */
	int w,h,W,H,mitem = 0,count = 0,press=0,introcnt =0;
	/**
	 * stringy is the vertical scroll offset of the instruction and about text; gauge ramps the
	 * music volume from 0 to 100; volume keeps the level that the VolumeControl reports back.
	 */
	int stringy,gauge,volume;
	/**
	 * soundreq stays true until the player answers the sound question on the intro screen, and the
	 * shutter opens only after that. incr is cleared when leaving levelchange for levelload.
	 */
	boolean  incr,load,soundreq;
	/**
	 * Real canvas size, read again on every paint only to decide orientation.
	 */
	int W2,H2;
	/**
	 * Keeps its previous value when width equals height, so a square canvas keeps the last
	 * orientation.
	 */
	boolean portrait;
	/**
	 * gameentered becomes 1 once a race is launched, which swaps the first menu label to
	 * play_again. selectionBtn marks the highlighted corner button (1 back, 2 left OK, 3 right
	 * exit, 4 continue). btnAnimY is the y of the bottom corner buttons, sliding up from h.
	 */
	int gameentered = 0,selectionBtn,btnAnimY;
	Image splash_txt,splash_txt2,mask,btn,btn_sel;
	Image start_game,instructions,top_score,global_score,aboutLbl,play_again,btnSnd,snd,ext,selBtnsnd;
	Image backBtn,slash,okBtn,continueBtn;
	Image acceleration,speed,handling,weight;
	Image arrow_Lsel,arrow_Rsel,lev_sel_bg,level1,level2,level3,level_locked,menu;
	Image new_game,continueLbl,arrow_left,arrow_right;
	Image gradient_outline, gradient;
	/**
	 * Three bike pictures indexed by imgid, and three race labels indexed by row on the
	 * sublevelselection screen.
	 */
	Image[] bike = new Image[3],sublevel = new Image[3];
	/**
	 * BigLblcnt counts menu paints and picks the phase of the menu entrance animation. menuBtnX1
	 * to menuBtnX5 are the sliding x positions of the five menu buttons. right records the
	 * direction of the last bike slide or level change: 1 for right, 0 for left.
	 */
	int BigLblcnt,splash_txtY,splash_txt2Y,maskcnt,menuBtnY,menuBtnX1,menuBtnX2,menuBtnX3,menuBtnX4,menuBtnX5,menuBtnX6,right;
	/**
	 * Each row of clipping belongs to one bike, and columns 1 to 4 give the pixel widths of its
	 * four stat bars. btnW is the menu button width, so w/2-btnW/2 = 320-112 = 208 is the x where
	 * the buttons come to rest.
	 */
	int imgid, dispx, clipping[][] = {{0,100,80,50,60},{1,80,60,70,60},{2,90,40,60,70}},btnW;
	/**
	 * The arrow flags highlight the level arrows while a tap or key is held. anim is true while a
	 * bike slide is running, and every bike input is ignored until it ends.
	 */
	boolean LeftarrowSel, RightarrowSel,anim=false;
	Image intro,choosecity,mountfuji2,shanghai1,shanghai2,mumbai1,mumbai2,lock;
	/**
	 * Current screen name; every branch of paint and of both input handlers is chosen by it, and
	 * the canvas starts on the loading screen.
	 */
	String Menupage = "loading",name=" ";
	/**
	 * The length of mmenu sets how many rows up and down cycle through. Its first entry is also
	 * used as a flag: "Continue Racing" makes the first row resume the game and show the continue
	 * label.
	 */
	String mmenu[] = {"Start Race","Instructions","Top Score","Global Scorecard","About Velocity Studio"};
	/**
	 * Its length, three, bounds the up and down wrap on the submenu screen.
	 */
	String submenu[] = {"Continue Racing","New Race","Menu"};
	/**
	 * These text blocks are drawn one string per line, 30 pixels apart, with the current font and
	 * colour.
	 */
	String[] profiletext =  {"Get on your bike to race","on some of the toughest","tracks in the world, against","some real tough opponents.","Get in the top 3 in each race","to qualify for the","next race."};
	public String[] about = {"","","XBike 2 Mobile",""," www.velocitystudio.example","  (c) 2011 Velocity Studio","All Rights Reserved.","","Velocity Studio Presents","XBike 2","","In case of technical","problems, please","contact Velocity Studio at","support@velocitystudio.example"};
	public String[] globalscore = {"Retrieval of Global Scorecard","will depend upon","carrier networks","and","handset capability."};
	public String[] wannacompete = {"Submit your score to","compete with gamers","all round the globe.","(This feature will","depend on carrier ","networks and handset","compatibility.)"};
	public String[] instruction = {"","","Use Left & Right to control","your bike.","Your bike accelerates","automatically and","there are no brakes.","Collect nitro boosters","along the way and","Tap on Green button","for X-tra power.","You need to be first","to be eligible to race","at the next location.","The faster your timing","and final position,","the higher the points","you receive."};
	/**
	 * MIDI player for the menu music; it stays null if it cannot be created, and every use of it
	 * is wrapped in a catch.
	 */
	Player intros;

	/**
	 * Sets up the animation start positions, loads all images and prepares the music; no drawing
	 * happens here.
	 */
	Intro(XBike2_360_640_TS midlet)
	{
		this.midlet = midlet;

		W = 640;
		w = W;
		H = 360;
		h = H;

		btnW = 225;
		splash_txtY = 2;
		// The title bar and the mask start a full screen height above the top, and the menu
		// animation slides them down.
		splash_txt2Y = -H + 6;
		maskcnt = -H;
		menuBtnY = 75;
		// The buttons start off the right edge, each half a button width after the previous one:
		// 640, 752, 864, 976 and 1088. At 70 pixels per paint the last one needs 13 paints to
		// reach 208.
		menuBtnX1 = W;
		menuBtnX2 = W + 1 * (btnW / 2);
		menuBtnX3 = W + 2 * (btnW / 2);
		menuBtnX4 = W + 3 * (btnW / 2);
		menuBtnX5 = W + 4 * (btnW / 2);

		// The bottom corner buttons start just below the screen and slide up on the menu.
		btnAnimY = h;


		Fontclass.initFontclass();
		// All images share one try, so the first missing file stops the remaining loads and leaves
		// those fields null; the exception is printed.
		try
		{
			intro = Image.createImage("/intro/intro.png");
			splash_txt = Image.createImage("/intro/splash_txt.png");
			splash_txt2 = Image.createImage("/intro/splash_txt2.png");
			mask = Image.createImage("/intro/mask.png");
			btn = Image.createImage("/intro/btn.png");
			btn_sel = Image.createImage("/intro/btn_sel.png");
			start_game = Image.createImage("/intro/MenuText/start_game.png");
			instructions = Image.createImage("/intro/MenuText/instructions.png");
			top_score = Image.createImage("/intro/MenuText/top_score.png");
			aboutLbl = Image.createImage("/intro/MenuText/about.png");
			global_score = Image.createImage("/intro/MenuText/global_score.png");
			okBtn = Image.createImage("/intro/MenuText/ok.png");
			continueBtn = Image.createImage("/intro/MenuText/continue.png");
			backBtn = Image.createImage("/intro/MenuText/back.png");
			slash = Image.createImage("/intro/MenuText/slash.png");
			btnSnd = Image.createImage("/intro/MenuText/btn.png");
			selBtnsnd = Image.createImage("/intro/MenuText/snd_btn.png");
			snd = Image.createImage("/intro/MenuText/snd_on.png");
			ext = Image.createImage("/intro/MenuText/exit.png");
			//======Profiling setup========
			acceleration = Image.createImage("/intro/acceleration.png");
			speed = Image.createImage("/intro/speed.png");
			handling = Image.createImage("/intro/handling.png");
			weight = Image.createImage("/intro/weight.png");
			arrow_Lsel = Image.createImage("/intro/arrow_Lsel.png");
			arrow_Rsel = Image.createImage("/intro/arrow_Rsel.png");
			lev_sel_bg = Image.createImage("/intro/lev_sel_bg.png");
			level1 = Image.createImage("/intro/level1.png");
			level2 = Image.createImage("/intro/level2.png");
			level3 = Image.createImage("/intro/level3.png");
			level_locked = Image.createImage("/intro/level_locked.png");
			menu = Image.createImage("/intro/menu.png");
			new_game = Image.createImage("/intro/new_game.png");
			continueLbl = Image.createImage("/intro/continue.png");
			play_again = Image.createImage("/intro/play_again.png");
			arrow_left = Image.createImage("/intro/arrow_left.png");
			arrow_right = Image.createImage("/intro/arrow_right.png");

			// Loads bike0.png to bike2.png, matching imgid 0 to 2.
			for(int i = 0; i <= 2; i++)
				bike[i] = Image.createImage("/intro/bike"+i+".png");

			// Race labels use lvl1.png to lvl3.png, one-based, for rows 0 to 2.
			for(int i = 0; i <= 2; i++)
				sublevel[i] = Image.createImage("/intro/lvl"+(i + 1)+".png");

			gradient_outline = Image.createImage("/intro/gradient_outline.png");
			gradient = Image.createImage("/intro/gradient.png");
		}
		catch (Exception e) {System.out.println("Intro Images Not Loaded "+e);}

		// Prefetching acquires the resources so that start in volumecontrol plays without delay.
		// Any IOException or MediaException is dropped, leaving intros null or unprepared.
		try
		{
			intros = Manager.createPlayer(getClass().getResourceAsStream("/xbike.mid"),"audio/midi");
			intros.prefetch();
			intros.realize();
		}
		catch (IOException e){}
		catch (MediaException e){}

		// Makes the intro screen ask the sound question before anything else.
		soundreq = true;
	}

	/**
	 * When run on a thread this only raises load; menu actions clear it again.
	 */
	public void run()
	{
		load = true;
	}

	public void showNotify()
	{
	}

	public void hideNotify()
	{
	}

	/**
	 * Draws the screen named by Menupage and advances that screen's counters, so most animation
	 * moves one step per paint.
	 */
	public void paint(Graphics graphic)
	{
		// Only a strict comparison changes portrait; a square canvas keeps whatever it had before.
		W2=getWidth();
		H2=getHeight();
		if (W2 < H2)
		{
			portrait = true;
		}
		else if (W2 > H2)
		{
			portrait = false;
		}
		if (!portrait)
		{
			// Clears the fixed 640x360 area to white, which shows where a screen draws no full
			// background.
			graphic.setColor(255, 255, 255);
			graphic.fillRect(0,0,w,h);

			// Music plays only on intro and levelchange. There gauge rises by one per paint up to
			// 100 and volumecontrol applies it, so the volume fades in over 100 paints. Every
			// other screen stops the player, and any exception from a null player is swallowed.
			if(Menupage != "intro" && Menupage != "levelchange")
			{
				try
				{
					intros.stop();
				}
				catch (Exception e) {}
			}
			else
			{
				gauge++;
				if (gauge >= 100)
					gauge = 100;
				volumecontrol(gauge);
			}


			// Black screen with the logo and a 200 pixel progress bar whose fill width is count.
			if(Menupage.equals("loading"))
			{
				graphic.setColor(0,0,0);
				graphic.fillRect(0,0,w,h);
				graphic.drawImage(midlet.logo,w/2,h/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.setColor(255,255,255);
				graphic.drawRect(w/2-101,h-31,201,7);
				graphic.setColor(0,0,255);
				graphic.fillRect(w/2-100,h-30,count,5);
				// count is 0 only on the first paint of this screen, so the game thread is started
				// once.
				if(count==0)
				{
					new Thread(midlet.game).start();
				}
				// At 2 per paint the bar fills in 100 paints, then holds at 200 until the game
				// reports load, and only then moves on to intro with count reset.
				count+=2;
				if(count>=200 && midlet.game.load)
				{
					Menupage = "intro";
					count=0;
				}
				else if(count>=200)
				count = 200;
			}
			else if(Menupage.equals("intro"))
			{
				// The logo is no longer drawn once intro shows, so its reference is released.
				midlet.logo = null;
				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(splash_txt,w/2,splash_txtY,Graphics.TOP|Graphics.HCENTER);
				if(!soundreq)
				{
					graphic.setColor(255,0,0);
					graphic.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					graphic.drawString("Tap to continue",W/2,H-30,Graphics.TOP|Graphics.HCENTER);
				}
				// Two black bars hide the picture and part as introcnt grows. The top bar is
				// h/2-introcnt tall and the bottom bar starts at h/2+introcnt; at introcnt 30 the
				// gap runs from y 150 to 210.
				graphic.setColor(0,0,0);
				graphic.fillRect(0, 0, w, h/2-introcnt);
				graphic.fillRect(0, h/2+introcnt, w, h-introcnt);
				// The shutter opens 30 pixels per paint only after the sound answer, so it is
				// fully open after 12 paints (360). Input accepts a tap once introcnt reaches 55,
				// after two steps.
				if(!soundreq && introcnt<h)
				{
						introcnt+=30;
				}
				// Sound question with the OK button bottom-left and the exit button bottom-right,
				// at the same spots the tap regions test.
				if(soundreq)
				{
					graphic.setColor(255,255,255);
					graphic.drawString("Enable Sound?",w/2,h/2,Graphics.TOP|Graphics.HCENTER);
					if(selectionBtn==2)
					graphic.drawImage(selBtnsnd,36,284,Graphics.TOP|Graphics.LEFT);
					else
					graphic.drawImage(btnSnd,36,284,Graphics.TOP|Graphics.LEFT);
					graphic.drawImage(okBtn,48,300,Graphics.TOP|Graphics.LEFT);
					if(selectionBtn==3)
					graphic.drawImage(selBtnsnd,539,284,Graphics.TOP|Graphics.LEFT);
					else
					graphic.drawImage(btnSnd,539,284,Graphics.TOP|Graphics.LEFT);
					graphic.drawImage(ext,560,300,Graphics.TOP|Graphics.LEFT);
					graphic.setClip(0,0,w,h);
				}
			}
			else if(Menupage == "profile")
			{
				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
				for(int i = 0; i< profiletext.length;i++)
					graphic.drawString(profiletext[i],w/2,100 + (i*30),Graphics.TOP|Graphics.HCENTER);
			}
			else if(Menupage.equals("submenu"))
			{
				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
				// Rows sit at menuBtnY+(i+1)*51, giving y 126, 177 and 228, which the three
				// submenu tap bands cover.
				for(int i=0;i< submenu.length;i++)
				{
					if(i==mitem)
						graphic.drawImage(btn_sel,w/2-btnW/2,menuBtnY+(i+1)*51,Graphics.TOP|Graphics.LEFT);
					else
						graphic.drawImage(btn,w/2-btnW/2,menuBtnY+(i+1)*51,Graphics.TOP|Graphics.LEFT);
				}

				graphic.drawImage(continueLbl,W/2,menuBtnY+51+10,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(new_game,W/2,menuBtnY+102+10,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(menu,W/2,menuBtnY+153+10,Graphics.TOP|Graphics.HCENTER);

				// The exit button is highlighted when mitem is 5, the value a tap on it sets.
				if(mitem==5)
					graphic.drawImage(selBtnsnd,539,btnAnimY,Graphics.TOP|Graphics.LEFT);
				else
					graphic.drawImage(btnSnd,539,btnAnimY,Graphics.TOP|Graphics.LEFT);
				graphic.drawImage(ext,560,btnAnimY+16,Graphics.TOP|Graphics.LEFT);

			}
			else if(Menupage.equals("menu"))
			{
				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(splash_txt,W/2,splash_txtY,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);

				// Entrance sequence by BigLblcnt: on the first four paints the title moves down by
				// 30, 30, 10 and 5 (from 2 to 77), then it moves up 80 on each of the next six
				// paints, off the screen. After that the mask rises 60 per paint from -360 to 0 in
				// six steps, and only then do the buttons slide.
				if(BigLblcnt <=1)
				splash_txtY+=30;
				else if(BigLblcnt <=2)
				splash_txtY+=10;
				else if(BigLblcnt <=3)
				splash_txtY+=5;
				else if(BigLblcnt <=9)
				splash_txtY-=80;
				else if(maskcnt <=-20)
				{
					// The title bar moves with the mask; -354 plus six steps of 60 brings it to 6.
					maskcnt+=60;
					splash_txt2Y += 60;
				}
				else if(maskcnt >=0)
				{
					// Once the last button has stopped, all five rows are drawn in their final
					// column with the highlight, and the corner buttons start rising.
					if(menuBtnX5 <= w/2-btnW/2)
					{
						for(int i=0;i< mmenu.length;i++)
						{
							if(i==mitem)
								graphic.drawImage(btn_sel,w/2-btnW/2,menuBtnY+i*51,Graphics.TOP|Graphics.LEFT);
							else
								graphic.drawImage(btn,w/2-btnW/2,menuBtnY+i*51,Graphics.TOP|Graphics.LEFT);
						}
						// The corner buttons move up 20 per paint (340, 320, 300, 280) and then
						// settle at 284.
						if(btnAnimY<=284)
							btnAnimY = 284;
						else
							btnAnimY -= 20;
						//Sound Button
						if(mitem==6)
							graphic.drawImage(selBtnsnd,36,btnAnimY,Graphics.TOP|Graphics.LEFT);
						else
							graphic.drawImage(btnSnd,36,btnAnimY,Graphics.TOP|Graphics.LEFT);
						// A slash is drawn over the sound icon while sound is off.
						if(!midlet.game.sound)
						graphic.drawImage(slash,52,btnAnimY+16,Graphics.TOP|Graphics.LEFT);
						graphic.drawImage(snd,50,btnAnimY+18,Graphics.TOP|Graphics.LEFT);
						//Exit Button
						if(mitem==5)
							graphic.drawImage(selBtnsnd,539,btnAnimY,Graphics.TOP|Graphics.LEFT);
						else
							graphic.drawImage(btnSnd,539,btnAnimY,Graphics.TOP|Graphics.LEFT);
						graphic.drawImage(ext,560,btnAnimY+16,Graphics.TOP|Graphics.LEFT);
					}
					else
					{
						// While sliding, the rows are drawn plain, each at its own x.
						graphic.drawImage(btn,menuBtnX1,menuBtnY,Graphics.TOP|Graphics.LEFT);
						graphic.drawImage(btn,menuBtnX2,menuBtnY+51,Graphics.TOP|Graphics.LEFT);
						graphic.drawImage(btn,menuBtnX3,menuBtnY+102,Graphics.TOP|Graphics.LEFT);
						graphic.drawImage(btn,menuBtnX4,menuBtnY+153,Graphics.TOP|Graphics.LEFT);
						graphic.drawImage(btn,menuBtnX5,menuBtnY+204,Graphics.TOP|Graphics.LEFT);
					}
					// Picks the first label: resume after leaving a race through the submenu, play
					// again once any race has started, otherwise the sliding start label.
					if(mmenu[0] == "Continue Racing")
						graphic.drawImage(continueLbl,W/2,menuBtnY+10,Graphics.TOP|Graphics.HCENTER);
					else if(gameentered == 1)
						graphic.drawImage(play_again,W/2,menuBtnY+10,Graphics.TOP|Graphics.HCENTER);
					else
						graphic.drawImage(start_game,menuBtnX1+btnW/2,menuBtnY+10,Graphics.TOP|Graphics.HCENTER);

					graphic.drawImage(instructions,menuBtnX2+btnW/2,menuBtnY+51+10,Graphics.TOP|Graphics.HCENTER);
					graphic.drawImage(top_score,menuBtnX3+btnW/2,menuBtnY+102+10,Graphics.TOP|Graphics.HCENTER);
					graphic.drawImage(global_score,menuBtnX4+btnW/2,menuBtnY+153+10,Graphics.TOP|Graphics.HCENTER);
					graphic.drawImage(aboutLbl,menuBtnX5+btnW/2,menuBtnY+204+10,Graphics.TOP|Graphics.HCENTER);

					// Each button moves 70 pixels left per paint and is clamped at 208, so buttons
					// that start later in the row keep arriving later.
					if(menuBtnX1 <= w/2-btnW/2)
						menuBtnX1 = w/2-btnW/2;
					else
						menuBtnX1-=70;
					if(menuBtnX2 <= w/2-btnW/2)
						menuBtnX2 = w/2-btnW/2;
					else
						menuBtnX2-=70;
					if(menuBtnX3 <= w/2-btnW/2)
						menuBtnX3 = w/2-btnW/2;
					else
						menuBtnX3-=70;
					if(menuBtnX4 <= w/2-btnW/2)
						menuBtnX4 = w/2-btnW/2;
					else
						menuBtnX4-=70;
					if(menuBtnX5 <= w/2-btnW/2)
						menuBtnX5 = w/2-btnW/2;
					else
						menuBtnX5-=70;
				}
				// The counter stops at 35, so coming back to the menu later does not replay the
				// entrance.
				if(BigLblcnt>30)
					BigLblcnt = 35;
				else
					BigLblcnt++;
			}
			else if(Menupage.equals("bikeSelection"))
			{
				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);

				// Arrows show only where there is a neighbour: right only on the first bike, left
				// only on the last, both on the middle one.
				if(imgid==0)
					graphic.drawImage(arrow_Rsel,467,155,Graphics.TOP|Graphics.LEFT);
				else if(imgid==1)
				{
					graphic.drawImage(arrow_Lsel,148,155,Graphics.TOP|Graphics.LEFT);
					graphic.drawImage(arrow_Rsel,467,155,Graphics.TOP|Graphics.LEFT);
				}
				else if(imgid==2)
					graphic.drawImage(arrow_Lsel,148,155,Graphics.TOP|Graphics.LEFT);

				// A right slide moves 100 pixels per paint until 210+dispx reaches 790, so six
				// steps (dispx 600). A left slide moves 50 per paint until 34+dispx drops to -150
				// or below, so four steps (dispx -200). anim clears on the paint after the last
				// step.
				if(right == 1 && anim)
				{
					if(210+dispx < W+150)
						dispx += 100;
					else
						anim = false;
				}
				else if(right == 0 && anim)
				{
					if(34+dispx > -150)
						dispx -= 50;
					else
						anim = false;
				}

				// anim with right set only happens after imgid was raised, so imgid-1 is valid.
				// The old bike leaves to the right while the new one enters from -510, and both
				// are clipped to the display window.
				if(anim && right == 1)
				{
					graphic.setClip(138,79,365,160);
					graphic.drawImage(bike[imgid-1],210+dispx,103,Graphics.TOP|Graphics.LEFT);
					graphic.drawImage(bike[imgid], -510+dispx,103,Graphics.TOP|Graphics.LEFT);
				}
				else if(anim  && right == 0)
				{
					graphic.setClip(138,79,365,160);
					graphic.drawImage(bike[imgid+1],210+dispx,103,Graphics.TOP|Graphics.LEFT);
					graphic.drawImage(bike[imgid], 720+dispx,103,Graphics.TOP|Graphics.LEFT);
				}
				else
					graphic.drawImage(bike[imgid],w/2,103,Graphics.TOP|Graphics.HCENTER);

				//clipping[y][0] = ID, [1] = ACCELERATION, [2] = SPEED, [3] = HANDLING, [4] = WEIGHT
				graphic.translate(15, 0);

				// Each bar is a gradient clipped to the bike's width for that stat, then the clip
				// is reset so the outline is drawn in full one pixel higher. For bike 0 the widths
				// are 100, 80, 50 and 60. The clip and the drawing both use the coordinates
				// shifted 15 to the right.
				graphic.setClip(282, H-100, clipping[imgid][1], 6);
				graphic.drawImage(gradient, 282, H-100,Graphics.TOP|Graphics.LEFT);
				graphic.setClip(0,0, W, H);
				graphic.drawImage(gradient_outline, 282, H-101,Graphics.TOP|Graphics.LEFT);

				graphic.setClip(282, H-100+15, clipping[imgid][2], 6);
				graphic.drawImage(gradient, 282, H-100+15,Graphics.TOP|Graphics.LEFT);
				graphic.setClip(0,0, W, H);
				graphic.drawImage(gradient_outline, 282, H-101+15,Graphics.TOP|Graphics.LEFT);

				graphic.setClip(282, H-100+30, clipping[imgid][3], 6);
				graphic.drawImage(gradient, 282, H-100+30,Graphics.TOP|Graphics.LEFT);
				graphic.setClip(0,0, W, H);
				graphic.drawImage(gradient_outline, 282, H-101+30,Graphics.TOP|Graphics.LEFT);

				graphic.setClip(282,H-100+45, clipping[imgid][4], 6);
				graphic.drawImage(gradient, 282, H-100+45,Graphics.TOP|Graphics.LEFT);
				graphic.setClip(0,0, W, H);
				graphic.drawImage(gradient_outline, 282, H-101+45,Graphics.TOP|Graphics.LEFT);

				graphic.drawImage(acceleration,274,H-100-2,Graphics.TOP|Graphics.RIGHT);
				graphic.drawImage(speed,274,H-100+15-2,Graphics.TOP|Graphics.RIGHT);
				graphic.drawImage(handling,274,H-100+30-2,Graphics.TOP|Graphics.RIGHT);
				graphic.drawImage(weight,274,H-100+45-2,Graphics.TOP|Graphics.RIGHT);
				graphic.translate(-15, 0);

				// The back button in the bottom-right corner, at the spot the bikeSelection tap
				// region for back tests.
				if(selectionBtn==1)
				graphic.drawImage(selBtnsnd,539,284,Graphics.TOP|Graphics.LEFT);
				else
				graphic.drawImage(btnSnd,539,284,Graphics.TOP|Graphics.LEFT);
				graphic.drawImage(backBtn,552,296,Graphics.TOP|Graphics.LEFT);
				graphic.setClip(0,0,w,h);
			}
			else if(Menupage == "levelselection")
			{
				graphic.drawImage(lev_sel_bg,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);

				// One level card at a time, by mitem. A lock image covers it when RMS.varlevel is
				// below the level number, and the arrows are highlighted while their flag is held.
				if(mitem==0)
				{
					graphic.drawImage(level1,W/2,109,Graphics.TOP|Graphics.HCENTER);
					if(RightarrowSel)
						graphic.drawImage(arrow_Rsel,467,175,Graphics.TOP|Graphics.LEFT);
					else
						graphic.drawImage(arrow_right,467,175,Graphics.TOP|Graphics.LEFT);
				}
				else if(mitem==1)
				{
					graphic.drawImage(level2,W/2,109,Graphics.TOP|Graphics.HCENTER);

					if(RMS.varlevel < 2)
						graphic.drawImage(level_locked,W/2,109,Graphics.TOP|Graphics.HCENTER);

					if(LeftarrowSel)
						graphic.drawImage(arrow_Lsel,148,175,Graphics.TOP|Graphics.LEFT);
					else
						graphic.drawImage(arrow_left,148,175,Graphics.TOP|Graphics.LEFT);

					if(RightarrowSel)
						graphic.drawImage(arrow_Rsel,467,175,Graphics.TOP|Graphics.LEFT);
					else
						graphic.drawImage(arrow_right,467,175,Graphics.TOP|Graphics.LEFT);
				}
				else if(mitem==2)
				{
					graphic.drawImage(level3,W/2,109,Graphics.TOP|Graphics.HCENTER);

					if(RMS.varlevel < 3)
						graphic.drawImage(level_locked,W/2,109,Graphics.TOP|Graphics.HCENTER);

					if(LeftarrowSel)
						graphic.drawImage(arrow_Lsel,148,175,Graphics.TOP|Graphics.LEFT);
					else
						graphic.drawImage(arrow_left,148,175,Graphics.TOP|Graphics.LEFT);
				}
				graphic.setClip(0,0,w,h);
				if(selectionBtn==1)
				graphic.drawImage(selBtnsnd,539,284,Graphics.TOP|Graphics.LEFT);
				else
				graphic.drawImage(btnSnd,539,284,Graphics.TOP|Graphics.LEFT);
				graphic.drawImage(backBtn,552,296,Graphics.TOP|Graphics.LEFT);

				graphic.setClip(0,0,w,h);
			}
			else if(Menupage == "sublevelselection")
			{
				// Rows are 52 pixels apart starting at 110 (110, 162, 214), the same bands the tap
				// handler tests.
				int spacing = 52;
				int top = 110;

				try
				{
					// The lock image is loaded again on every paint of this screen; if that fails,
					// lock keeps its earlier value.
					lock = Image.createImage("/lock.png");
				}
				catch(Exception e){}

				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);

				for(int i=0;i< sublevel.length;i++)
				{
					if(i==mitem)
						graphic.drawImage(btn_sel,w/2,top+(i*spacing),Graphics.TOP|Graphics.HCENTER);
					else
						graphic.drawImage(btn,w/2,top+(i*spacing),Graphics.TOP|Graphics.HCENTER);

					graphic.drawImage(sublevel[i],w/2,top+10+(i * spacing),Graphics.TOP|Graphics.HCENTER);
					graphic.setClip(0,0,w,h);

					// Races are numbered across levels as row+1 plus three per earlier level, so
					// row 0 of level 2 is race 4 and is locked while RMS.varsublevel is below 4.
					if(RMS.varsublevel < (i+1) + ((midlet.game.level - 1) * 3))
						graphic.drawImage(lock,240,top+ 7 + (i*spacing),Graphics.TOP|Graphics.LEFT);
				}
				if(mitem==4)
				graphic.drawImage(selBtnsnd,539,284,Graphics.TOP|Graphics.LEFT);
				else
				graphic.drawImage(btnSnd,539,284,Graphics.TOP|Graphics.LEFT);
				graphic.drawImage(backBtn,552,296,Graphics.TOP|Graphics.LEFT);

				graphic.setClip(0,0,w,h);
			}
			else if(Menupage == "LevelText")
			{
				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
				// Text for levels 1 to 3; any other level value shows only the background.
				if(midlet.game.level == 1)
				{
					String sentence[] = {"Strap on your racing gear.","This is your first race","and the early you reach the","finish point more will be","your score.","",
						" So get ready to zoom!"};
					int start = 120,spacing = 30;
					graphic.setColor(255,255,255);
					graphic.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					graphic.drawString("Level : "+midlet.game.level,W/2,70,Graphics.TOP|Graphics.HCENTER);

					for(int i = 0; i <sentence.length; i++)
					graphic.drawString(sentence[i],W/2,start+spacing*i,Graphics.TOP|Graphics.HCENTER);
				}
				else if (midlet.game.level == 2)
				{
					String sentence[] = {"That was great but it's time","for a more tougher and","curvy track.","","Get ready to perform better!"};
					int start = 130,spacing = 30;
					graphic.setColor(255,255,255);
					graphic.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					graphic.drawString("Level : "+midlet.game.level,W/2,80,Graphics.TOP|Graphics.HCENTER);

					for(int i = 0; i <sentence.length; i++)
					graphic.drawString(sentence[i],W/2,start+spacing*i,Graphics.TOP|Graphics.HCENTER);
				}
				else if(midlet.game.level == 3)
				{
					String sentence[] = {"Stupendous!","","But now is the final round.","It's now or never, gear on!","","All the best!"};
					int start = 130,spacing = 30;
					graphic.setColor(255,255,255);
					graphic.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					graphic.drawString("Level : "+midlet.game.level,W/2,80,Graphics.TOP|Graphics.HCENTER);

					for(int i = 0; i <sentence.length; i++)
					graphic.drawString(sentence[i],W/2,start+spacing*i,Graphics.TOP|Graphics.HCENTER);
				}
			}
			else if(Menupage == "levelchange")
			{
				int p1x = 190,p2x = 405;

				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt-10,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);

				// Shifts the whole score table up 10 pixels; it is shifted back afterwards so that
				// later drawing is not offset.
				graphic.translate(0,-10);
				graphic.drawString("Race Over",w/2,h-90,Graphics.TOP|Graphics.HCENTER);
				graphic.drawString("Win The Race",w/2,h-60,Graphics.TOP|Graphics.HCENTER);
				graphic.drawString("Nitro Bonus",p1x,85,Graphics.TOP|Graphics.LEFT);
				graphic.drawString(""+midlet.game.nitroscore,p2x,85,Graphics.TOP|Graphics.LEFT);
				graphic.drawString("Checkpoint Bonus",p1x,115,Graphics.TOP|Graphics.LEFT);
				graphic.drawString(""+midlet.game.cpscore,p2x,115,Graphics.TOP|Graphics.LEFT);
				graphic.drawString("Time Bonus",p1x,145,Graphics.TOP|Graphics.LEFT);
				// The time bonus shows the countdown left times 100.
				graphic.drawString(""+midlet.game.countdown*100,p2x,145,Graphics.TOP|Graphics.LEFT);
				graphic.drawString("Level Bonus",p1x,175,Graphics.TOP|Graphics.LEFT);
				// The level bonus is the cross-level race number times 100: level 2, race 3 gives
				// (3+3)*100 = 600.
				graphic.drawString(""+((midlet.game.sublevel + ((midlet.game.level - 1) * 3))* 100),p2x,175,Graphics.TOP|Graphics.LEFT);
				graphic.drawString("Level Score",p1x,205,Graphics.TOP|Graphics.LEFT);
				graphic.drawString(""+midlet.game.levelscore,p2x,205,Graphics.TOP|Graphics.LEFT);
				graphic.drawString("Total Score",p1x,235,Graphics.TOP|Graphics.LEFT);
				graphic.drawString(""+midlet.game.score,p2x,235,Graphics.TOP|Graphics.LEFT);
				graphic.setClip(0,0,w,h);
				graphic.translate(0,10);
				// Counts paints on this screen; input ignores taps to continue until it passes 60.
				midlet.game.gameovercnt += 1;

				graphic.setColor(255,0,0);
				graphic.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				graphic.drawString("Tap to continue",W/2,H-29,Graphics.TOP|Graphics.HCENTER);
			}
			else if(Menupage == "levelload")
			{
				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);

				// Loading steps run at fixed counts, and since count rises by 5 from 0 each step
				// runs once. The step at 5 starts the game thread, 10 to 30 build one opponent
				// plus one more for each race number above 1, 40 to 70 build four Direction
				// objects, and 80 loads the level art and resets the game. The full-count test
				// comes first, so the screen waits at 100 until the game reports load.
				if(count>=100 && midlet.game.load)
				{
					midlet.display.setCurrent(midlet.game);
					count=0;
				}
				else if(count>=100)
				count=100;
				else if(count==5)
				{
					new Thread(midlet.game).start();
				}
				else if(count==10)
				midlet.op1 = new Opponent(midlet,1,235,0);
				else if(count==20)
				{
					if(midlet.game.sublevel>1)
					midlet.op2 = new Opponent(midlet,2,200,2);
				}
				else if(count==30)
				{
					if(midlet.game.sublevel>2)
					midlet.op3 = new Opponent(midlet,3,262,2);
				}
				else if(count==40)
					midlet.dir1 = new Direction(midlet);
				else if(count==50)
					midlet.dir2 = new Direction(midlet);
				else if(count==60)
					midlet.dir3 = new Direction(midlet);
				else if(count==70)
					midlet.dir4 = new Direction(midlet);
				else if(count==80)
				{
					// Sets the art and the track and turn data for the level, then resets the
					// game. If any image fails, the message is printed and Reset is skipped; a
					// level outside 1 to 3 only resets.
					try
					{
						if(midlet.game.level == 1)
						{
							midlet.game.sky=Image.createImage("/level1/sky.png");
							midlet.game.bg1=Image.createImage("/level1/bg1.png");
							midlet.game.bg2=Image.createImage("/level1/bg2.png");
							midlet.game.bg3=Image.createImage("/level1/bg3.png");
							midlet.game.track = midlet.game.track11;
							midlet.game.turn = midlet.game.turn11;
						}
						else if(midlet.game.level == 2)
						{
							midlet.game.sky=Image.createImage("/level2/highway_sky.png");
							midlet.game.bg1=Image.createImage("/level2/bg_1.png");
							midlet.game.bg2=Image.createImage("/level2/bg_2.png");
							midlet.game.bg3=Image.createImage("/level2/bg_3.png");
							midlet.game.track = midlet.game.track22;
							midlet.game.turn = midlet.game.turn22;
						}
						else if(midlet.game.level == 3)
						{
							midlet.game.sky=Image.createImage("/level3/sky.png");
							midlet.game.bg1=Image.createImage("/level3/bg1.png");
							midlet.game.bg2=Image.createImage("/level3/bg2.png");
							midlet.game.bg3=Image.createImage("/level3/bg3.png");
							midlet.game.track = midlet.game.track33;
							midlet.game.turn = midlet.game.turn33;
						}
						midlet.game.Reset();
					}catch(Exception e){System.out.println("SUBLEVEL IMAGES NOT LOADED");}
				}


				// The bar is 100 pixels wide and its fill is count, which the clamp keeps at 100
				// while the screen waits.
				graphic.setColor(255, 0, 0);
				graphic.fillRect(w/2-50, h-60, count, 6);
				graphic.setColor(255, 255, 255);
				graphic.drawRect(w/2-50, h-60, 100, 6);
				count+=5;
			}
			else if(Menupage == "gameover")
			{
				int p1x = 190,p2x = 405;

				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt-10,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);

				graphic.translate(0,-10);
				// A countdown at zero or below means time ran out, so the time bonus shows as 0.
				// Otherwise the rank and time bonus show only if raceover is set.
				if(midlet.game.countdown <= 0)
				{
				graphic.drawString("Time's Up",w/2,h-60,Graphics.TOP|Graphics.HCENTER);
				graphic.drawString("Time Bonus",p1x,145,Graphics.TOP|Graphics.LEFT);
				graphic.drawString("0",p2x,145,Graphics.TOP|Graphics.LEFT);
				}
				else if(midlet.game.raceover)
				{
				graphic.drawString("Your Position : "+midlet.game.rank,w/2,h-60,Graphics.TOP|Graphics.HCENTER);
				graphic.drawString("Time Bonus",p1x,145,Graphics.TOP|Graphics.LEFT);
				graphic.drawString(""+midlet.game.countdown*100,p2x,145,Graphics.TOP|Graphics.LEFT);
				}
				graphic.drawString("Race Over",w/2,h-90,Graphics.TOP|Graphics.HCENTER);
				graphic.drawString("Nitro Bonus",p1x,85,Graphics.TOP|Graphics.LEFT);
				graphic.drawString(""+midlet.game.nitroscore,p2x,85,Graphics.TOP|Graphics.LEFT);
				graphic.drawString("Checkpoint Bonus",p1x,115,Graphics.TOP|Graphics.LEFT);
				graphic.drawString(""+midlet.game.cpscore,p2x,115,Graphics.TOP|Graphics.LEFT);
				graphic.drawString("Level Bonus",p1x,175,Graphics.TOP|Graphics.LEFT);
				graphic.drawString("0",p2x,175,Graphics.TOP|Graphics.LEFT);
				graphic.drawString("Level Score",p1x,205,Graphics.TOP|Graphics.LEFT);
				graphic.drawString(""+midlet.game.levelscore,p2x,205,Graphics.TOP|Graphics.LEFT);
				graphic.drawString("Total Score",p1x,235,Graphics.TOP|Graphics.LEFT);
				graphic.drawString(""+midlet.game.score,p2x,235,Graphics.TOP|Graphics.LEFT);
				graphic.translate(0,10);
				graphic.setClip(0,0,w,h);
				midlet.game.gameovercnt += 1;

				graphic.setColor(255,0,0);
				graphic.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				graphic.drawString("Tap to continue",W/2,H-29,Graphics.TOP|Graphics.HCENTER);
			}
			else if(Menupage.equals("instruction"))
			{
				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
				graphic.setColor(255,255,255);
				graphic.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				graphic.drawString("Instructions",W/2,70,Graphics.TOP|Graphics.HCENTER);

				graphic.translate(0,30);
				// Lines move up by stringy and are drawn only while their y is in [100,250), which
				// is 130 to 279 on screen after the 30 pixel shift.
				for(int i=0;i< instruction.length;i++)
				if(150+stringy+i*30 >=100 && 150+stringy+i*30 <250)
				graphic.drawString(instruction[i], w/2, 150+i*30+stringy,Graphics.TOP|Graphics.HCENTER);
				stringy-=2;
				// Scrolls 2 pixels per paint and restarts once the block is 50 pixels past the
				// top. Instruction has 18 lines (540 px), so it wraps when stringy goes below
				// -590, after 296 paints.
				if((stringy+(instruction.length*30)) < -50)
				stringy = 0;
				graphic.translate(0,-30);

				if(selectionBtn==1)
				graphic.drawImage(selBtnsnd,539,284,Graphics.TOP|Graphics.LEFT);
				else
				graphic.drawImage(btnSnd,539,284,Graphics.TOP|Graphics.LEFT);
				graphic.drawImage(backBtn,552,296,Graphics.TOP|Graphics.LEFT);
				graphic.setClip(0,0,w,h);
			}
			else if(Menupage.equals("topscore"))
			{
				int spacing = 30,top = 130;

				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
				graphic.setColor(255,255,255);
				graphic.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				graphic.drawString("Top Score",W/2,70,Graphics.TOP|Graphics.HCENTER);

				// Scores are read again on every paint of this screen. The last entry of the
				// arrays is not drawn.
				RMS.readscore(RMS.names, RMS.scores);
				for(int i=0;i< RMS.scores.length-1;i++)
				{
					graphic.drawString(""+RMS.names[i],240,i*spacing+top,Graphics.TOP|Graphics.HCENTER);
					graphic.drawString(""+RMS.scores[i],390,i*spacing+top,Graphics.TOP|Graphics.HCENTER);
				}
				graphic.setClip(0,0,w,h);
				if(selectionBtn==1)
				graphic.drawImage(selBtnsnd,539,284,Graphics.TOP|Graphics.LEFT);
				else
				graphic.drawImage(btnSnd,539,284,Graphics.TOP|Graphics.LEFT);
				graphic.drawImage(backBtn,552,296,Graphics.TOP|Graphics.LEFT);
				graphic.setClip(0,0,w,h);
			}
			else if(Menupage.equals("about"))
			{
				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
				graphic.setColor(255,255,255);
				graphic.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				graphic.drawString("About",W/2,70,Graphics.TOP|Graphics.HCENTER);

				graphic.translate(0,30);
				for(int i=0;i< about.length;i++)
				if(150+stringy+i*30 >=100 && 150+stringy+i*30 <250)
				graphic.drawString(about[i], w/2, 150+i*30+stringy,Graphics.TOP|Graphics.HCENTER);
				stringy-=2;
				// About has 15 lines (450 px), so it restarts when stringy goes below -500, after
				// 251 paints.
				if((stringy+(about.length*30)) < -50)
				stringy = 0;
				graphic.translate(0,-30);
				if(selectionBtn==1)
				graphic.drawImage(selBtnsnd,539,284,Graphics.TOP|Graphics.LEFT);
				else
				graphic.drawImage(btnSnd,539,284,Graphics.TOP|Graphics.LEFT);
				graphic.drawImage(backBtn,552,296,Graphics.TOP|Graphics.LEFT);
				graphic.setClip(0,0,w,h);
			}
			else if(Menupage.equals("exit"))
			{
				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
				graphic.setColor(255,255,255);
				graphic.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				graphic.drawString("Exit",W/2,70,Graphics.TOP|Graphics.HCENTER);
				graphic.drawString("Do you wish to exit ?",W/2,H/2,Graphics.TOP|Graphics.HCENTER);
				if(selectionBtn==2)
				graphic.drawImage(selBtnsnd,36,284,Graphics.TOP|Graphics.LEFT);
				else
				graphic.drawImage(btnSnd,36,284,Graphics.TOP|Graphics.LEFT);
				graphic.drawImage(okBtn,48,300,Graphics.TOP|Graphics.LEFT);
				if(selectionBtn==3)
				graphic.drawImage(selBtnsnd,539,284,Graphics.TOP|Graphics.LEFT);
				else
				graphic.drawImage(btnSnd,539,284,Graphics.TOP|Graphics.LEFT);
				graphic.drawImage(ext,560,300,Graphics.TOP|Graphics.LEFT);
			}
			else if(Menupage.equals("HOF"))
			{
				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
				graphic.setColor(255,255,255);
				graphic.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				graphic.drawString("Global Scorecard",w/2,70,Graphics.TOP|Graphics.HCENTER);

				for(int i=0;i< globalscore.length;i++)
					graphic.drawString(globalscore[i],w/2,120+(i*30),Graphics.TOP|Graphics.HCENTER);
				if(selectionBtn==4)
				graphic.drawImage(selBtnsnd,36,284,Graphics.TOP|Graphics.LEFT);
				else
				graphic.drawImage(btnSnd,36,284,Graphics.TOP|Graphics.LEFT);
				graphic.drawImage(continueBtn,55,308,Graphics.TOP|Graphics.LEFT);
				graphic.setClip(0,0,w,h);
				if(selectionBtn==1)
				graphic.drawImage(selBtnsnd,539,284,Graphics.TOP|Graphics.LEFT);
				else
				graphic.drawImage(btnSnd,539,284,Graphics.TOP|Graphics.LEFT);
				graphic.drawImage(backBtn,552,296,Graphics.TOP|Graphics.LEFT);
			}
			else if(Menupage.equals("wannacompete"))
			{
				graphic.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
				graphic.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
				graphic.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);

				for(int i=0;i< wannacompete.length;i++)
					graphic.drawString(wannacompete[i],w/2,90+(i*30),Graphics.TOP|Graphics.HCENTER);
				if(selectionBtn==2)
				graphic.drawImage(selBtnsnd,36,284,Graphics.TOP|Graphics.LEFT);
				else
				graphic.drawImage(btnSnd,36,284,Graphics.TOP|Graphics.LEFT);
				graphic.drawImage(okBtn,48,300,Graphics.TOP|Graphics.LEFT);
				if(selectionBtn==3)
				graphic.drawImage(selBtnsnd,539,284,Graphics.TOP|Graphics.LEFT);
				else
				graphic.drawImage(btnSnd,539,284,Graphics.TOP|Graphics.LEFT);
				graphic.drawImage(ext,560,300,Graphics.TOP|Graphics.LEFT);
				graphic.setClip(0,0,w,h);
			}
		}
		else
		{
			// Uses the real canvas size, since the fixed layout does not fit the portrait shape.
			graphic.setColor(0, 0, 0);
			graphic.fillRect(0, 0, W2, H2);
			graphic.setColor(255, 255, 255);
			graphic.drawString("Portrait view is not supported.", W2/2, H2/2-40,Graphics.TOP|Graphics.HCENTER);
			graphic.drawString("Please switch back to ", W2/2, H2/2,Graphics.TOP|Graphics.HCENTER);
			graphic.drawString(" Landscape view ", W2/2, H2/2+35,Graphics.TOP|Graphics.HCENTER);
		}
	}

	/**
	 * Sets the player volume to level (0 to 100) and starts it, but only while game sound is on.
	 * Calling start again on a playing player has no effect, so this can run on every paint. Any
	 * exception, including from a null player, is ignored.
	 */
	public void volumecontrol(int level)
	{
		if(midlet.game.sound)
		{
			try
			{
				volume= ((VolumeControl) intros.getControl("VolumeControl")).setLevel(level);
				intros.start();
			}
			catch (Exception a){}
		}
	}


	/**
	 * Maps a tap to an action for the current screen. The bottom-left corner (x 0 to 125, lower
	 * half) is OK, sound or continue, and the bottom-right corner (x 515 to w, lower half) is exit
	 * or back.
	 */
	public void pointerPressed(int x,int y)
	{
		// A tap moves on only after the shutter is at least 55 pixels open, which requires the
		// sound question to have been answered first.
		if(Menupage.equals("intro") && introcnt>=55)
			Menupage = "menu";
		else if(Menupage == "intro")//Sound Setting buttons
		{
			// OK turns sound on and exit turns it off; the answer is taken only once, while
			// soundreq is still true.
			if(x >= 0 && x <= 125 && y >= h/2 && y <= h)
			{
				selectionBtn = 2;
				if(soundreq)
				{
					soundreq = false;
					midlet.game.sound = true;
				}
			}
			else if(x >= 515 && x <= w && y >= h/2 && y <= h)
			{
				selectionBtn = 3;
				if(soundreq)
				{
				soundreq = false;
				midlet.game.sound = false;
				}
			}
		}
		else if(Menupage.equals("menu"))
		{
			// Clears any corner highlight carried over from another screen.
			selectionBtn=0;
			// Each row band is x 130 to 510 and about 38 pixels high, aligned with the buttons at
			// y 75+i*51. A tap on a row that is not highlighted only selects it, and a second tap
			// activates it.
			if(x >= 130 && x <= 510 && y >= 65 && y <= 103)
			{
				if(mitem==0)
				{
					if(mmenu[0] == "Continue Racing")
						midlet.display.setCurrent(midlet.game);
					else
					{
						// The profile opens only after the entrance animation. load, count, mitem,
						// imgid and a bike slide left by Back are reset even when it does not open.
						if(BigLblcnt > 30 && menuBtnX6 <= w / 2 - btnW / 2)
							Menupage = "profile";
						load=false;
						count=0;
						mitem=0;
						imgid = 0;
						anim = false;
					}
				}
				else
					mitem=0;
			}
			else if(x >= 130 && x <= 510 && y >= 116 && y <= 154)
			{
				if(mitem==1)
				{
					// Restarts the scroll at the top.
					stringy = 0;
					Menupage = "instruction";
				}
				else
					mitem=1;
			}
			else if(x >= 130 && x <= 510 && y >= 169 && y <= 207)
			{
				if(mitem==2)
				{
					Menupage = "topscore";
				}
				else
					mitem=2;
			}
			else if(x >= 130 && x <= 510 && y >= 222 && y <= 260)
			{
				if(mitem==3)
				{
					Menupage = "HOF";
				}
				else
					mitem=3;
			}
			else if(x >= 130 && x <= 510 && y >= 275 && y <= 313)
			{
				if(mitem==4)
				{
					stringy = 0;
					Menupage = "about";
				}
				else
					mitem=4;
			}
			else if(x >= 515 && x <= w && y >= h/2 && y <= h)
			{
				// The exit corner opens the confirm screen at once, without selecting first.
				mitem=5;
				Menupage = "exit";
			}
			else if(x >= 0 && x <= 125 && y >= h/2 && y <= h)
			{
				mitem=6;
				// Toggles game sound; the slash drawn on the menu follows this flag.
				if(midlet.game.sound)
				{
					midlet.game.sound = false;
				}
				else if(!midlet.game.sound)
				{
					midlet.game.sound = true;
				}
			}
		}
		else if(Menupage.equals("profile"))
			Menupage = "bikeSelection";
		else if(Menupage.equals("instruction") || Menupage.equals("topscore") || Menupage.equals("about"))
		{
			// Only the back corner responds on these screens.
			if(x >= 515 && x <= w && y >= h/2 && y <= h)//Back Button
			{
				selectionBtn=1;
				Menupage = "menu";
			}
		}
		else if(Menupage.equals("HOF"))
		{
			if(x >= 0 && x <= 125 && y >= h/2 && y <= h)//Continue Button
			{
				selectionBtn=4;
				// A new score screen object is created on each continue and shown in place of this
				// canvas.
				midlet.getglobal = new GetGlobal(midlet);
				midlet.display.setCurrent(midlet.getglobal);
			}
			else if(x >= 515 && x <= w && y >= h/2 && y <= h)//Back Button
			{
				selectionBtn=1;
				Menupage = "menu";
			}
		}
		else if(Menupage.equals("wannacompete"))
		{
			if(x >= 0 && x <= 125 && y >= h/2 && y <= h)//OK button
			{
				midlet.submitglobal = new SubmitGlobal(midlet);
				midlet.display.setCurrent(midlet.submitglobal);
			}
			else if(x >= 515 && x <= w && y >= h/2 && y <= h)//Back Button
			{
				Menupage = "menu";
				mitem = 0;
			}
		}
		else if(Menupage.equals("exit"))
		{
			if(x >= 0 && x <= 125 && y >= h/2 && y <= h)//Yes button
			{
				selectionBtn=2;
				// Yes quits the application through destroy.
				destroy();
			}
			else if(x >= 515 && x <= w && y >= h/2 && y <= h)//No Button
			{
				selectionBtn=3;
				Menupage = "menu";
			}
		}
		else if(Menupage.equals("bikeSelection"))
		{
			// The screen is split into columns: the left 170 pixels go back a bike, the right 170
			// go forward, and the middle confirms; the bottom-right corner below y 265 is back.
			// Bike changes are ignored while a slide runs.
			if(x >= w-170 && x <= w && y >= 265 && y <= h)//Back Button
			{
				selectionBtn=1;
				Menupage = "menu";
			}
			else if(x >= 0 && x <= 170 && y >= 0 && y < 265)//LEFT
			{
				selectionBtn=0;
				if(!anim)
				{
					dispx = 0;
					right = 0;
					// At the first bike the direction is still reset but no slide starts.
					if(imgid>0)
					{
						imgid--;
						anim = true;
					}
				}
			}
			else if(x >= w-170 && x <= w && y >= 0 && y < 265)//RIGHT
			{
				selectionBtn=0;
				if(!anim)
				{
					dispx = 0;
					right = 1;
					if(imgid<2)
					{
						imgid++;
						anim = true;
					}
				}
			}
			else if(x > 170 && x < w-170 && y >= 0 && y < h)//ENTER
			{
				selectionBtn=0;
				if(!anim)
				{
					Menupage = "levelselection";
					right = 0;
				}
			}
		}
		else if(Menupage.equals("levelselection"))
		{
			// Going back also resets imgid and mitem, so bike selection restarts on the first
			// bike.
			if(x >= w-170 && x <= w && y >= 265 && y <= h)//Back Button
			{
				selectionBtn=1;
				Menupage = "bikeSelection";
				imgid=0;
				mitem=0;
			}
			else if(x >= 0 && x <= 170 && y >= 0 && y < 265)//LEFT
			{
				selectionBtn=0;
				right = 0;
				// Moving the level selection also sets game.level to the matching one-based level.
				if(mitem>0)
				{
					mitem--;
					midlet.game.level = mitem+1;
					LeftarrowSel = true;
				}
			}
			else if(x >= w-170 && x <= w && y >= 0 && y < 265)//RIGHT
			{
				selectionBtn=0;
				right = 1;
				if(mitem<2)
				{
					mitem++;
					midlet.game.level = mitem+1;
					RightarrowSel = true;
				}
			}
			else if(x > 170 && x < w-170 && y >= 0 && y < h)//ENTER
			{
				selectionBtn=0;
				// A locked level does nothing, on tap as on fire. RMS.varlevel must be at least
				// the level number.
				if(RMS.varlevel >= mitem + 1)
				{
					Menupage = "LevelText";
					midlet.game.level = mitem + 1;
					mitem=0;
				}
			}
		}
		else if(Menupage == "LevelText")
			Menupage = "sublevelselection";
		else if(Menupage.equals("sublevelselection"))
		{
			if(x >= w-170 && x <= w && y >= 265 && y <= h)//Back Button
			{
				mitem = 4;
				Menupage = "levelselection";
				imgid=0;
				mitem=0;
			}
					//From TOP
			else if(x >= 138 && x <= 501 && y >= 110 && y <= 148)//FIRST
			{
				if(mitem==0)
				{
					midlet.game.sublevel = mitem+1;
					// For level 1 row 0 the test needs RMS.varsublevel of at least 1.
					if(RMS.varsublevel >= (mitem+1) + ((midlet.game.level - 1) * 3))
					{
						// count 0 restarts the levelload step sequence, and clearing game.load
						// makes that screen wait for the new load. The score starts again from 0.
						Menupage = "levelload";
						gameentered = 1;
						midlet.game.sublevel = mitem+1;
						count=0;
						mitem=0;
						midlet.game.load=false;
						midlet.game.score = 0;
					}
				}
				else
					mitem=0;
			}
			else if(x >= 138 && x <= 501 && y >= 162 && y <= 200)//SECOND
			{
				if(mitem==1)
				{
					midlet.game.sublevel = mitem+1;
					if(RMS.varsublevel >= (mitem+1) + ((midlet.game.level - 1) * 3))
					{
						Menupage = "levelload";
						gameentered = 1;
						midlet.game.sublevel = mitem+1;
						count=0;
						mitem=0;
						midlet.game.load=false;
						midlet.game.score = 0;
					}
				}
				else
					mitem=1;
			}
			else if(x >= 138 && x <= 501 && y >= 214 && y <= 252)//THIRD
			{
				if(mitem==2)
				{
					midlet.game.sublevel = mitem+1;
					if(RMS.varsublevel >= (mitem+1) + ((midlet.game.level - 1) * 3))
					{
						Menupage = "levelload";
						gameentered = 1;
						midlet.game.sublevel = mitem+1;
						count=0;
						mitem=0;
						midlet.game.load=false;
						midlet.game.score = 0;
					}
				}
				else
					mitem=2;
			}
		}
		else if(Menupage.equals("submenu"))
		{
			// Bands match the rows drawn at 126, 177 and 228 on the submenu screen.
			if(x >= 138 && x <= 503 && y >= 124 && y <= 166)//FIRST
			{
				if(mitem==0)
					midlet.display.setCurrent(midlet.game);
				else
					mitem=0;
			}
			else if(x >= 138 && x <= 503 && y >= 175 && y <= 217)//SECOND
			{
				if(mitem==1)
				{
					// New race: the game is reset and play goes back to level choice.
					midlet.game.Reset();
					midlet.game.gameend = 0;
					Menupage = "levelselection";
					mitem=0;
					load=false;
					count=0;
				}
				else
					mitem=1;
			}
			else if(x >= 138 && x <= 503 && y >= 226 && y <= 268)//THIRD
			{
				if(mitem==2)
				{
					Menupage = "menu";
					mitem = 0;
					// This makes the main menu's first row resume the running game.
					mmenu[0] = "Continue Racing";
				}
				else
					mitem=2;
			}
			else if(x >= 515 && x <= w && y >= h/2 && y <= h)//Exit button
			{
				mitem=5;
				Menupage = "exit";
			}
		}
		else if(Menupage == "levelchange")
		{
			// After a first race the next level's intro text shows at once. Otherwise a tap is
			// taken only after 60 paints of the score table, and then the next race loads.
			if(midlet.game.sublevel == 1)
				Menupage = "LevelText";
			else if(midlet.game.gameovercnt > 60)
			{
				Menupage = "levelload";
				incr = false;
				count=0;
			}
		}
		else if(Menupage == "gameover")
		{
			if(midlet.game.gameovercnt > 60)
			{
				// Setting "Race Again" stops the first row from resuming; End is then left to the
				// game.
				mitem = 0;
				mmenu[0] = "Race Again";
				midlet.game.End();
			}
		}
		else if(Menupage == "topscore")
		{
			// Both branches return to the menu; the TopScore flag is cleared when set.
			if(TopScore.topscore)
			{
				Menupage = "menu";
				TopScore.topscore = false;
			}
			else
				Menupage = "menu";
		}
	}

	/**
	 * The number keys 5, 4, 6, 2 and 8 are fire, left, right, up and down. The small positive and
	 * negative codes are handset-specific codes that the code treats the same way.
	 */
	public void keyPressed(int keyCode)
	{
		// The fire branch repeats the tap actions using the current mitem, so here a single press
		// activates the selected item.
		switch (keyCode)
		{
			case -5:case 5:case KEY_NUM5:
			{
				if(Menupage.equals("intro") && introcnt>=55)
				Menupage = "menu";
				else if(Menupage.equals("menu"))
				{
					if(mitem==0)
					{
						if(mmenu[0] == "Continue Racing")
							midlet.display.setCurrent(midlet.game);
						else
						{
							// Same gate as the tap path: the profile opens only after the entrance
							// animation, and the reset lines run either way.
							if(BigLblcnt > 30 && menuBtnX6 <= w / 2 - btnW / 2)
								Menupage = "profile";
							load=false;
							count=0;
							mitem=0;
							imgid = 0;
							anim = false;
						}
					}
					else if(mitem==1)
					{
						stringy = 0;
						Menupage = "instruction";
					}
					else if(mitem==2)
					{
						Menupage = "topscore";
					}
					else if(mitem==3)
					{
						Menupage = "HOF";
					}
					else if(mitem==4)
					{
						stringy = 0;
						Menupage = "about";
					}
				}
				else if(Menupage.equals("profile"))
					Menupage = "bikeSelection";
				else if(Menupage.equals("bikeSelection"))//OK BUTTON
				{
					if(!anim)
					{
						Menupage = "levelselection";
						right = 0;
					}
				}
				else if(Menupage == "levelselection")
				{
					// As with a tap, a locked level does nothing.
					if(RMS.varlevel >= mitem + 1)
					{
						Menupage = "LevelText";
						midlet.game.level = mitem+1;
						mitem=0;
					}
				}
				else if(Menupage == "LevelText")
					Menupage = "sublevelselection";
				else if(Menupage.equals("sublevelselection"))
				{
					// This uses mitem as set by the up and down keys, which also keep
					// midlet.game.sublevel in step. As with a tap, a locked race does nothing.
					if(RMS.varsublevel >= (mitem+1) + ((midlet.game.level - 1) * 3))
					{
						Menupage = "levelload";
						gameentered = 1;
						midlet.game.sublevel = mitem+1;
						count=0;
						mitem=0;
						midlet.game.load=false;
						midlet.game.score = 0;
					}
				}
				else if(Menupage.equals("submenu"))
				{
					if(mitem==0)
						midlet.display.setCurrent(midlet.game);
					else if(mitem==1)
					{
						midlet.game.Reset();
						midlet.game.gameend = 0;
						Menupage = "levelselection";
						mitem=0;
						load=false;
						count=0;
					}
					else if(mitem==2)
					{
						Menupage = "menu";
						mitem = 0;
						mmenu[0] = "Continue Racing";
					}
					else if(mitem==3)
					{
						// mitem 3 leads to the exit screen.
						Menupage = "exit";
					}
				}
				else if(Menupage == "levelchange")
				{
					if(midlet.game.gameovercnt > 60)
					{
						Menupage = "levelload";
						incr = false;
						count=0;
					}
				}
				else if(Menupage == "gameover")
				{
					if(midlet.game.gameovercnt > 60)
					{
						mitem = 0;
						mmenu[0] = "Race Again";
						midlet.game.End();
					}
				}
				else if(Menupage == "topscore")
				{
					if(TopScore.topscore)
					{
						Menupage = "menu";
						TopScore.topscore = false;
					}
					else
						Menupage = "menu";
				}
				else if(Menupage.equals("instruction") || Menupage.equals("about"))
				{
					Menupage = "menu";
				}
			}
			break;
			// Right key: in bike selection it starts a slide to the next bike, and in level
			// selection it moves to the next level. RightarrowSel stays set until keyReleased.
			case -4: case 4: case KEY_NUM6:
			{
				if(Menupage.equals("bikeSelection"))
				{
					if(!anim)
					{
						dispx = 0;
						right = 1;
						if(imgid<2)
						{
							imgid++;
							anim = true;
							RightarrowSel = true;
						}
					}
					// Prints the current imgid to the console.
					System.out.println("IMGID="+imgid);
				}
				else if(Menupage.equals("levelselection"))
				{
					right = 1;
					if(mitem<2)
					{
						mitem++;
						midlet.game.level = mitem+1;
						RightarrowSel = true;
					}
				}
			}
			break;//right
			// Left key: mirror of the right key, lowering imgid or the level.
			case -3: case 3: case KEY_NUM4:
			{
				if(Menupage.equals("bikeSelection"))
				{
					if(!anim)
					{
						dispx = 0;
						right = 0;
						if(imgid>0)
						{
							imgid--;
							anim = true;
							LeftarrowSel = true;
						}
					}
					System.out.println("IMGID="+imgid);
				}
				else if(Menupage.equals("levelselection"))
				{
					right = 0;
					if(mitem>0)
					{
						mitem--;
						midlet.game.level = mitem+1;
						LeftarrowSel = true;
					}
				}
			}
			break;//left
			// Down moves the highlight and wraps to the top. In race selection it also keeps
			// game.sublevel at mitem+1, which fire relies on.
			case -2: case 2: case KEY_NUM8:
			{
				if(Menupage.equals("menu"))
				{
					mitem++;
					if(mitem>mmenu.length-1)
						mitem=0;
				}
				else if(Menupage.equals("submenu"))
				{
					mitem++;
					if(mitem>submenu.length-1)
						mitem=0;
				}
				else if(Menupage == "sublevelselection")
				{
					mitem++;
					if(mitem>2)
					mitem=0;
					midlet.game.sublevel = mitem+1;
				}
				else if(Menupage.equals("instruction") || Menupage.equals("about"))
					press=2;
			}
			break;
			// Up moves the highlight and wraps to the bottom, with the same sublevel sync.
			case -1: case 1: case KEY_NUM2:
			{
				if(Menupage.equals("menu"))
				{
					mitem--;
					if(mitem<0)
					mitem=mmenu.length-1;
				}
				else if(Menupage.equals("submenu"))
				{
					mitem--;
					if(mitem<0)
					mitem=submenu.length-1;
				}
				else if(Menupage == "sublevelselection")
				{
					mitem--;
					if(mitem<0)
					mitem=2;
					midlet.game.sublevel = mitem+1;
				}
				else if(Menupage.equals("instruction") || Menupage.equals("about"))
					press=1;
			}
			break;
			default:
				// The star and pound keys are handled here as the left and right soft keys.
				if(keyCode==6 || keyCode==KEY_STAR || keyCode==-6)//Left soft key
				{
					if(Menupage == "intro")
					{
						if(soundreq)
						{
							soundreq = false;
							// Answers the sound question as on and also replaces the third menu
							// string.
							mmenu[2] = "Sound On";
							midlet.game.sound = true;
						}
					}
					else if(Menupage.equals("HOF"))
					{
						midlet.getglobal = new GetGlobal(midlet);
						midlet.display.setCurrent(midlet.getglobal);
					}
					else if(Menupage.equals("wannacompete"))
					{
						midlet.submitglobal = new SubmitGlobal(midlet);
						midlet.display.setCurrent(midlet.submitglobal);
					}
					else if(Menupage.equals("exit"))
						destroy();
				}
				else if(keyCode==7 || keyCode==KEY_POUND || keyCode==-7)//Right soft key
				{
					if(Menupage == "intro")
					{
						if(soundreq)
						{
							soundreq = false;
							// Answers the sound question as off and also replaces the third menu
							// string.
							mmenu[2] = "Sound Off";
							midlet.game.sound = false;
						}
					}
					else if(Menupage == "topscore")
					{
						if(TopScore.topscore)
						{
							Menupage = "menu";
							TopScore.topscore = false;
						}
						else
							Menupage = "menu";
					}
					else if(Menupage == "levelselection")
					{
						Menupage = "bikeSelection";
						imgid=0;
						mitem=0;
					}
					else if(Menupage == "sublevelselection")
					{
						Menupage = "levelselection";
						mitem=0;
					}
					else if(Menupage.equals("exit"))//NO BUTTON
					{
						Menupage = "menu";
						mitem=0;
					}
					else if(Menupage != "loading" && Menupage != "intro" && Menupage != "levelload" && Menupage != "levelchange" && Menupage != "submenu" && Menupage != "LevelText")
					Menupage = "menu";
				}
		}
	}

	/**
	 * Lifting the finger clears the arrow highlights set by a tap.
	 */
	public void pointerReleased(int x,int y)
	{
		LeftarrowSel = false;
		RightarrowSel = false;
	}

	/**
	 * Clears the arrow highlight of the released key, and press for up or down on the scrolling
	 * screens.
	 */
	public void keyReleased(int keyCode)
	{
		switch (keyCode)
		{
			case -4: case 4: case KEY_NUM6:{RightarrowSel = false;} break;
			case -3: case 3: case KEY_NUM4:{LeftarrowSel = false;} break;
			case -2: case 2: case KEY_NUM8:
			{
				if(Menupage.equals("instruction") || Menupage.equals("about"))
				press=0;
			}
			break;
			case -1: case 1: case KEY_NUM2:
			{
				if(Menupage.equals("instruction") || Menupage.equals("about"))
				press=0;
			}
			break;
		}
	}

	/**
	 * Runs the midlet's own cleanup first, then tells the application manager the midlet is
	 * destroyed. After notifyDestroyed the manager does not call destroyApp itself, so cleanup
	 * must come first.
	 */
	void destroy()
	{
		midlet.destroyApp(false);
		midlet.notifyDestroyed();
	}
}
