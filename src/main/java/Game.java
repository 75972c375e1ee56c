/*
 * Runs and draws one motorbike race on a 640x360 canvas, and each landscape paint call both
 * advances the simulation one frame and renders it. run loads the images, choosing the roadside
 * sets by sublevel and recolouring the bike art to the palette picked by midlet.intro.imgid. paint
 * then chains the work each frame: speedcontrol and pathselection move the player along the
 * 23-segment course, the spawn and motion methods carry scenery and a block or nitro pickup toward
 * the viewer, and the opponents held by the midlet are updated and ranked before the HUD and the
 * end-of-race checks. Almost all state sits in fields shared by these methods, and the frame
 * counter gc paces many of them through parity or modulo tests. The key and pointer handlers only
 * set flags such as press, boost and pause, which the next paint reads; Reset restores per-race
 * state and End sends the player to the menu or the score table.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable, Const {
	XBike2_360_640_TS midlet;
	/**
	 * w and h are fixed at 640 and 360 in the constructor and drive all layout; W2 and H2 are read
	 * from the canvas every paint only to tell landscape from portrait. score adds up across races
	 * because Reset never clears it.
	 */
	int w, h,score=0, W2, H2;
	boolean portrait;
	Image sky, signal, signal_lights;
	Image distance_bar, speed_strip, dist_indicator, timer_pannel,pauseBtn;
	Image[] nitroanim = new Image[3];
	Image paused;
	Image goleft, goleftsel, goright, gorightsel, nos_btn, nos_btn_press;
	Image bass_box, nos_strip, position_box, speedo;
	Image[] PlayerRank = new Image[4];
	Image rankslash;
	/**
	 * frame is the road-stripe phase that speedcontrol counts down from 5 to 1; introcnt and
	 * signalY drive the start-light slide-in; chid indexes nitroanim; bgx..bgx3 and bgboostx are
	 * the parallax and shake offsets used by bgdraw.
	 */
	int signalY, signalX, chid, bgboostx, bgx1, bgx2, bgx3, frame, roadcnt, introcnt, roadytimer, roadwtimer;
	/**
	 * targetroady anchors the horizon bob in paint, which keeps roady between targetroady-1 and
	 * targetroady+51; shift is the x correction for countdown digits chosen in drawcheckpoint.
	 */
	int targetroady, targetroadw,shift=0;
	/**
	 * up gives the bob's current direction. Once objgenFlag is set, the scenery type held in
	 * Objgencnt stays fixed until one of the five scenery motion methods wraps its pass and clears
	 * the flag.
	 */
	boolean up, objgenFlag;
	/**
	 * blocknitromotion sets px1, py1, pw1 and ph1 at each stage; blocknitrocoldet uses pw1 and ph1
	 * as the block's hit-box size.
	 */
	int Objgencnt=0, px1, py1, pw1, ph1;
	Image bin, bin1;
	int binx, biny;
	boolean binvisible;
	/**
	 * Direction strings here and in the other *dir fields and press are compared with ==. That
	 * only matches because every assignment uses the same interned string literals, so any new
	 * value must be assigned as a literal too.
	 */
	String bindir="";
	/**
	 * bx1, by1, bw1 and bh1 choose the window of the bin image shown at each depth stage. ptimer
	 * counts frames in which a bin spawn was chosen but refused, and it must reach 20 before
	 * bingenerate may run.
	 */
	int dustbincnt, bx1, by1, bw1, bh1, ptimer;
	String bldgdir="";
	Image bldg, lbldg1, lbldg2, lbldg3, lbldg4, lbldg5, rbldg1, rbldg2, rbldg3, rbldg4, rbldg5;
	boolean bldgvisible;
	int bldgcnt,bldggen,bldgx, bldgy;
	int routecnt,routegen,routex, routey;
	String routedir="";
	boolean routevisible;
	Image route, route1, route2, route3, route4,route5,route6, rock, rock1, rock2, rock3, rock4;
	String rockdir="";
	boolean rockvisible;
	int rockcnt,rockgen,rockx, rocky,rocks,TreeH,Shift;
	/**
	 * Speed-line state for the boost effect: slx and sly hold each of nine lines' outward offset,
	 * and slvisible gates drawing, where only the value 1 draws.
	 */
	int slx[] = new int[9], sly[] = new int[9],slvisible[]=new int[9];
	Image motel, motel1, motel2, motel3, motel4,motel5,motel6;
	Image motel7, motel8, motel9, motel10;
	int motelcnt,motelgen,motelx, motely;
	boolean motelvisible;
	String moteldir ="";
	/**
	 * rnd flips between 1 and 2 each time a hoarding finishes its pass. It picks the
	 * motel1..motel5 frames or the motel6..motel10 frames for the next one.
	 */
	int rnd=1;
	/**
	 * These are static, so they keep the last palette across Game instances. run always maps from
	 * greenBike to the palette chosen by imgid.
	 */
	static int [] newcolor;
	static int [] currentcolor;
	/**
	 * Three seven-entry palettes; run passes one of them to ImageColorMap.registerMap as the
	 * target for the bike art.
	 */
	static int [] greenBike =  {4037392, 4831763, 5361685, 5825046, 6613541, 3044620, 7728188};
	static int [] blueBike =   {2625691, 3216314, 3610064, 3806946, 4728298, 1969269, 5979372};
	static int [] yellowBike = {10192144, 12230675, 13677333, 14860566, 15387429, 7693324, 15519804};
	/**
	 * level and sublevel each run 1 to 3. They select the scenery, the number of opponents (op1
	 * always, op2 from sublevel 2, op3 from sublevel 3) and the saved progress index
	 * sublevel+(level-1)*3. count drives the acceleration and brake ramps in speedcontrol, and
	 * limit bounds the secondary bend turnx in roaddraw.
	 */
	int gameend=0, level, sublevel, count,limit;
	/**
	 * path is the current segment's road type from track; 0 draws the road unshifted, and 1 and 2
	 * shift it by +roadx and -roadx. gc is the paint frame counter. no indexes track and turn.
	 * playercnt is the bike's lean, from -12 to 12. panx is the sideways road offset that steering
	 * changes. sign selects a block (1) or a nitro (2).
	 */
	int path, gc, roadx, roady, roadw, timer, no, playercnt, panx, bgx, leftcnt, rightcnt, random, sign;
	/**
	 * tempx walks out to turn[no] and back to 0 within each segment and is copied into roadx every
	 * frame. tuncnt steps the checkpoint gate animation and is clamped at 38. blockcnt is the
	 * pickup's depth step, where 0 means nothing is in flight. tyremovey scrolls the tyre mark.
	 */
	int tempx, turnx, pos, tuncnt, blockx, blocky, blockcnt, tyremovey, boosttimer;
	/**
	 * boostcnt measures spent nitro against boosttimer. countdown is the race time left, lowered
	 * every tenth driving frame. needlepos indexes the needle table. distance is the progress
	 * marker's x offset. rsg is the start-light step, counting down from 3.
	 */
	int boostcnt, countdown,blevel, needlex, needley, distance, rank,needlepos,rsg;
	/**
	 * gauge is the engine volume level from 0 to 100, passed to the intro every frame. bnsel is
	 * the modulus of the pickup roll. nitroscore, cpscore and levelscore make up each race's
	 * score.
	 */
	int kmph, gameovercnt,gauge,bnsel,nitroscore,cpscore,levelscore;
	/**
	 * The course read by pathselection: track[i] gives segment i's road type and turn[i] how far
	 * tempx runs before that segment turns back.
	 */
	int [] track,turn;
	/**
	 * Three prepared courses, each 23 entries long, pairing a road type with a turn length in the
	 * same form as track and turn.
	 */
	int[] track11 = {0, 1, 2, 0, 1, 0, 2, 1, 0, 0, 1, 0, 0, 2, 0, 2, 0, 1, 0, 2, 0, 0, 1};
	int[] turn11 =  {250, 25, 100, 75, 220, 100, 150, 125, 200, 150,125, 125, 100, 250,75, 175, 125, 150, 100, 75, 25, 125, 275};
	int[] track22 = {0, 2, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 2, 0, 2, 0, 2, 0, 2, 0, 2, 0, 1};
	int[] turn22 =  {250, 250, 75, 100, 220, 100, 125, 150, 200, 125,125, 150, 100, 25,75, 150, 175, 125, 100, 75, 25, 125, 275};
	int[] track33 = {0, 1, 2, 0, 0, 1, 0, 2, 0, 2, 1, 0, 2, 0, 1, 2, 0, 1, 0, 0, 0, 2, 1};
	int[] turn33 =  {250, 100, 25, 220,75, 150, 100, 200, 125, 125, 150, 100, 250,125, 175, 75, 150, 125, 75, 100, 125, 25, 275};
	/**
	 * startrace becomes true when the start lights finish, and startbike lets the bike drive.
	 * speedflag swaps the road stripe pattern, topspeedflag is set once the acceleration ramp
	 * ends, and brake runs the stopping ramp.
	 */
	boolean pause=false,sound=false, load, startrace, startbike, speedflag, topspeedflag, brake;
	/**
	 * cycle is true on the return half of a segment. offroad1 and offroad2 mark the bike lying
	 * wholly past the left or right road edge. tunnel true hides the checkpoint gate. blockhit
	 * lasts from a block collision until speedcontrol clears it. turnboard keeps the direction
	 * boards active, and boost means nitro is in use.
	 */
	boolean turn1, turn2, cycle, tyremark, offroad1, offroad2, tunnel, blockhit, turnboard, boost;
	/**
	 * nitrohit stays true from a pickup until that pickup's pass ends, and boostavail means nitro
	 * can be fired. sel means a block or nitro is in flight. checked keeps the gate's time bonus
	 * from being added twice.
	 */
	boolean nitrohit, boostavail,sel, bgc, bgl, bgr, checked,raceover,winner;
	/**
	 * press holds "left", "right" or "" and is read each frame by userbikemotion.
	 */
	String press="", blockdir ="";
	Image bg1, bgmount, bg2, bg3, bg4, player, p1, p2, p3, p4, p5, p6, p7; 
	Image p33, f_p2, f_p3, f_p4, f_p5, f_p6, f_p7, lookback, f_lookback;
	Image win,tun1, tun2, tun3, tun4, tun5, tun6, tun7, tun8;
	Image tun9, tun10, block,block1,block2,block3,block4, shadow1, shadow2, f_shadow2, nitro, nitro1, nitro2, nitro3, nitro4;
	Image unitroda,unitroa, boost1, cp,cp1, cp2, cp3, cp4, cp5, cp6, cp7, cp8, cp9,zero,one,two,three,four,five,six,seven,eight,nine;
	Image arrowturn, f_arrowturn,mph;
	Random ran = new Random();
	
	/**
	 * Sets the fixed layout and the start-of-race values. Reset repeats most of them, but level
	 * and sublevel are set only here, so later races keep the progression already reached.
	 */
	Game(XBike2_360_640_TS m) {
		midlet = m;
		w = 640; h =360;
		track = new int[23];
		turn = new int[23];
		count = 18; path = 0;
		boosttimer = 145;
		bgboostx=0;bgx=0;bgx1=0;bgx2=0;bgx3=0;
		frame = 1;chid=0;
		// The signal is drawn bottom-anchored, so with signalY 0 it starts just above the screen
		// and paint slides it down.
		signalX = w/2-39; signalY = 0;introcnt=0;
		roadx = 1; roady = 241; roadw = 90;
		// With roady 241 the bob target is 211, so the horizon swings between rows 210 and 262.
		targetroady =roady-30;
		for(int i=0;i<9;i++){
			slx[i] = 0; sly[i] = 0; slvisible[i] = 0;
		}
		panx = -30; countdown = 40;
		tunnel = true; rsg=3;
		level = 1;
		sublevel = 1;
		bnsel = 20;
	}
	/**
	 * Loads every image the race draws, so it must run after sublevel is set for the race because
	 * the lamp, hoarding and tree sets depend on it. The bike frames go through ImageColorMap so
	 * the green source art is recoloured to the palette the player picked.
	 */
	public void run() {
		try {
			signal = Image.createImage("/signal.png");
			signal_lights = Image.createImage("/signal_lights.png");
			distance_bar = Image.createImage("/distance_bar.png");
			dist_indicator = Image.createImage("/dist_indicator.png");
			timer_pannel = Image.createImage("/timer_pannel.png");
			paused = Image.createImage("/paused.png");
			
			goleft = Image.createImage("/goleft.png");
			goleftsel = Image.createImage("/goleftsel.png");
			goright = Image.createImage("/goright.png");
			gorightsel = Image.createImage("/gorightsel.png");
			bass_box = Image.createImage("/bass_box.png");
			nos_strip = Image.createImage("/nos_strip.png");
			position_box = Image.createImage("/position_box.png");
			speedo = Image.createImage("/speedo.png");
			pauseBtn= Image.createImage("/pause.png");
			nos_btn = Image.createImage("/nos_btn.png");
			nos_btn_press = Image.createImage("/nos_btn_press.png");
			speed_strip = Image.createImage("/speed_strip.png");
			rankslash = Image.createImage("/rankslash.png");
			for (int i=0;i<4;i++){
				PlayerRank[i]=Image.createImage("/rank"+(i+1)+".png");
			}
			
			// Sublevels 1 and 2 use one lamp set with Shift 0. Sublevel 3 uses street lights with
			// Shift 25, which bldgdraw uses to pull them 25 px toward the road on both sides; the
			// _f images fill the left-side fields.
			if(sublevel ==1 || sublevel ==2){
				lbldg1 = Image.createImage("/roadObjects/light1_f.png");
				lbldg2 = Image.createImage("/roadObjects/light2_f.png");
				lbldg3 = Image.createImage("/roadObjects/light3_f.png");
				lbldg4 = Image.createImage("/roadObjects/light4_f.png");
				lbldg5 = Image.createImage("/roadObjects/light5_f.png");
				rbldg1 = Image.createImage("/roadObjects/light1.png");
				rbldg2 = Image.createImage("/roadObjects/light2.png");
				rbldg3 = Image.createImage("/roadObjects/light3.png");
				rbldg4 = Image.createImage("/roadObjects/light4.png");
				rbldg5 = Image.createImage("/roadObjects/light5.png");
				Shift =0;
			}
			else if(sublevel ==3){
				lbldg1 = Image.createImage("/roadObjects/street_light5_f.png");
				lbldg2 = Image.createImage("/roadObjects/street_light4_f.png");
				lbldg3 = Image.createImage("/roadObjects/street_light3_f.png");
				lbldg4 = Image.createImage("/roadObjects/street_light2_f.png");
				lbldg5 = Image.createImage("/roadObjects/street_light1_f.png");
				rbldg1 = Image.createImage("/roadObjects/street_light5.png");
				rbldg2 = Image.createImage("/roadObjects/street_light4.png");
				rbldg3 = Image.createImage("/roadObjects/street_light3.png");
				rbldg4 = Image.createImage("/roadObjects/street_light2.png");
				rbldg5 = Image.createImage("/roadObjects/street_light1.png");
				Shift =25;
				
			}
			
			route1 = Image.createImage("/roadObjects/r1.png");
			route2 = Image.createImage("/roadObjects/r2.png");
			route3 = Image.createImage("/roadObjects/r3.png");
			route4 = Image.createImage("/roadObjects/r4.png");
			// Sublevel 2 loads the Hoarding1 frames into motel1..motel5 and the other sublevels
			// load Hoarding3. motel6..motel10 always hold Hoarding2, so the alternation on rnd
			// mixes a sublevel-specific sign with the shared one.
			if(sublevel ==2){
				motel1 = Image.createImage("/roadObjects/Hoarding1_4.png");
				motel2 = Image.createImage("/roadObjects/Hoarding1_3.png");
				motel3 = Image.createImage("/roadObjects/Hoarding1_2.png");
				motel4 = Image.createImage("/roadObjects/Hoarding1_1.png");
				motel5 = Image.createImage("/roadObjects/Hoarding1_0.png");
			}else{
				motel1 = Image.createImage("/roadObjects/Hoarding3_4.png");
				motel2 = Image.createImage("/roadObjects/Hoarding3_3.png");
				motel3 = Image.createImage("/roadObjects/Hoarding3_2.png");
				motel4 = Image.createImage("/roadObjects/Hoarding3_1.png");
				motel5 = Image.createImage("/roadObjects/Hoarding3_0.png");
			}
			
			motel6 = Image.createImage("/roadObjects/Hoarding2_4.png");
			motel7 = Image.createImage("/roadObjects/Hoarding2_3.png");
			motel8 = Image.createImage("/roadObjects/Hoarding2_2.png");
			motel9 = Image.createImage("/roadObjects/Hoarding2_1.png");
			motel10 = Image.createImage("/roadObjects/Hoarding2_0.png");
		
			
			// One tree set serves sublevels 1 and 3 and another serves sublevel 2; rockdraw lifts
			// them by the matching TreeH.
			if(sublevel ==1 || sublevel ==3 ){
				rock1 = Image.createImage("/roadObjects/tree_8.png");
				rock2 = Image.createImage("/roadObjects/tree_7.png");
				rock3 = Image.createImage("/roadObjects/tree_6.png");
				rock4 = Image.createImage("/roadObjects/tree_5.png");
			}
			else if (sublevel ==2 ){
				rock1 = Image.createImage("/roadObjects/1.png");
				rock2 = Image.createImage("/roadObjects/2.png");
				rock3 = Image.createImage("/roadObjects/3.png");
				rock4 = Image.createImage("/roadObjects/4.png");	
			}
		
			bin1 = Image.createImage("/roadObjects/tree_1.png");
			// Three frames, nitroanim0 to nitroanim2, played by blocknitrodraw after a nitro is
			// picked up.
			for (int i = 0; i < 3; i++) {
				nitroanim[i] = Image.createImage("/nitroanim" + i + ".png");
			}
			tun1 = Image.createImage("/tun1.png");
			tun2 = Image.createImage("/tun2.png");
			tun3 = Image.createImage("/tun3.png");
			tun4 = Image.createImage("/tun4.png");
			tun5 = Image.createImage("/tun5.png");
			tun6 = Image.createImage("/tun6.png");
			tun7 = Image.createImage("/tun7.png");
			tun8 = Image.createImage("/tun8.png");
			tun9 = Image.createImage("/tun9.png");
			tun10= Image.createImage("/tun10.png");
			// Any other imgid leaves newcolor at whatever the static field already holds.
			ImageColorMap map=new ImageColorMap();
			if (midlet.intro.imgid==0){
				newcolor =yellowBike;
			}else
				if (midlet. intro.imgid==1){
				newcolor =greenBike;
			}else if(midlet.intro.imgid==2){
				newcolor =blueBike;
			}
			
			// The source art is always treated as greenBike, so for imgid 1 the map sends the
			// palette to itself.
			currentcolor = greenBike;
			map.registerMap(currentcolor,newcolor,false);	
			p1 = map.loadImage("/bike1.png");	
			p2 = map.loadImage("/bike2.png");
			p3 = map.loadImage("/bike3.png");
			p4 = map.loadImage("/bike4.png");	
			p5 = map.loadImage("/bike5.png");
			p6 = map.loadImage("/bike6.png");	
			p7 = map.loadImage("/bike7.png");
			p33= map.loadImage("/bike_stand.png");				
			f_p2= map.loadImage("/f_bike2.png");
			f_p3= map.loadImage("/f_bike3.png");
			f_p4= map.loadImage("/f_bike4.png");
			f_p5= map.loadImage("/f_bike5.png");
			f_p6= map.loadImage("/f_bike6.png");
			f_p7= map.loadImage("/f_bike7.png");
			lookback = map.loadImage("/lookback.png");
			f_lookback = map.loadImage("/f_lookback.png");
			win = map.loadImage("/win.png");
		
			cp1 = Image.createImage("/check1.png");
			cp2 = Image.createImage("/check2.png");
			cp3 = Image.createImage("/check3.png");
			cp4 = Image.createImage("/check4.png");
			cp5 = Image.createImage("/check5.png");
			cp6 = Image.createImage("/check6.png");
			cp7 = Image.createImage("/check7.png");
			cp8 = Image.createImage("/check8.png");
			cp9 = Image.createImage("/check9.png");
			zero =Image.createImage("/0.png");
			one =Image.createImage("/1.png");
			two	=Image.createImage("/2.png");
			three =Image.createImage("/3.png");
			four =Image.createImage("/4.png");	
			five =Image.createImage("/5.png");
			six =Image.createImage("/6.png");
			seven =Image.createImage("/7.png");
			eight =Image.createImage("/8.png");
			nine =Image.createImage("/9.png");
			nitro1 = Image.createImage("/unitnitro4.png");
			nitro2 = Image.createImage("/unitnitro3.png");
			nitro3 = Image.createImage("/unitnitro2.png");
			nitro4 = Image.createImage("/unitnitro1.png");	
			block1=Image.createImage("/block1.png");
			block2=Image.createImage("/block2.png");
			block3=Image.createImage("/block2a.png");
			block4=Image.createImage("/block3.png");
			unitroda = Image.createImage("/unitnitrodeactive.png");
			unitroa = Image.createImage("/unitnitro.png");
			arrowturn = Image.createImage("/arrow.png");
			shadow1 = Image.createImage("/shado1.png");
			shadow2 = Image.createImage("/shado2.png");
			f_shadow2 = Image.createImage("/f_shado2.png");
			boost1 = Image.createImage("/nitro1.png");
			mph = Image.createImage("/mph.png");
			
			// Each current-frame field is pointed at the first frame of its set so paint can draw
			// before any spawn or motion method has chosen one.
			player = p1;
			block = block1;
			rock = rock1;
			bin = bin1;
			bldg= lbldg1;
			motel = motel1;
			nitro = nitro1;
			cp = cp1;
		} catch (Exception e) {
			System.out.println("Game Images Not Loaded " + e);
		}
		load = true;
	}
	public void showNotify() {}
	/**
	 * Advances the bin one step of a 12-step pass toward the viewer: two steps with boost, one
	 * normally, and on even frames only during a block hit. Every three steps pick a larger window
	 * of the bin sheet (bx1..bh1), a faster sideways drift of 4, 7, 9 or 9 px, and 6 px down. It
	 * counts even while no bin is shown, so dustbincnt works as a cycle timer, and bingenerate can
	 * only fire on the frame after it wraps back to 0.
	 */
	public void dustbinmotion() {
		if (dustbincnt >= 12) {
			dustbincnt = 0;
			binx = 0;
			biny = 0;
			binvisible = false;
			bin = bin1;
			objgenFlag = false;
		} else if (boost && !blockhit) {
			dustbincnt += 2;
		} else if (!blockhit || (blockhit && gc % 2 == 0)) {
			dustbincnt++;
		}
		// On the reset frame the count is 0 and case 0 still moves the hidden bin; bingenerate
		// zeroes the position before it is shown again. With boost the count can jump from 11 to
		// 13, which matches no case, so that frame leaves the bin still and the next call resets
		// it.
		switch (dustbincnt) {
		case 0:
		case 1:
		case 2:
			bin = bin1;
			if (bindir == "left") {
				binx -= 4;
				bx1 = 148;
				by1 = 58; 
				bw1 = 17; bh1 = 32;
			} else {
				binx += 4;
				bx1 = 148;
				by1 = 58; 
				bw1 = 17; bh1 = 32;
			}
			biny += 6;
			break;
		case 3:
		case 4:
		case 5:
			bin = bin1;
			if (bindir == "left") {
				binx -= 7;
				bx1 = 100;
				by1 = 46; 
				bw1 = 23; bh1 = 44;
			} else {
				binx += 7;
				bx1 = 100;
				by1 = 46; 
				bw1 = 23; bh1 = 44;
			}
			biny += 6;
			break;
		case 6:
		case 7:
		case 8:
			bin = bin1;
			if (bindir == "left") {
				binx -= 9;
				bx1 = 51;
				by1 = 31; 
				bw1 = 30; bh1 = 59;
			} else {
				binx += 9;
				bx1 = 51;
				by1 = 31; 
				bw1 = 30; bh1 = 59;
			}
			biny += 6;
			break;
		case 9:
		case 10:
		case 11:
			bin = bin1;
			if (bindir == "left") {
				binx -= 9;
				bx1 = 0;
				by1 = 0; 
				bw1 = 45; bh1 = 90;
			} else {
				binx += 9;
				bx1 = 0;
				by1 = 0; 
				bw1 = 45; bh1 = 90;
			}
			biny += 6;
			break;
		}
	}
	/**
	 * Starts a bin on a random side. The count becomes 1, so the next dustbinmotion continues from
	 * step 2 instead of seeing 0 again. ptimer returns to 0, so the next bin needs 20 more refused
	 * frames.
	 */
	public void bingenerate() {
		// nextInt() % 2 keeps the sign of nextInt(), so it is -1, 0 or 1, and Math.abs folds it to
		// 0 or 1.
		switch (Math.abs(ran.nextInt() % 2)) {
		case 0:
			bindir = "left";
			break;
		case 1:
			bindir = "right";
			break;
		}	
		binvisible = true;
		dustbincnt++;
		bin = bin1;
		binx = 0;
		biny = 0;
		ptimer =0;
	}
	/**
	 * Shows only the bw1 x bh1 window of the bin sheet: the clip is placed where the object
	 * belongs, and the whole sheet is drawn offset by -bx1,-by1 so that window falls inside the
	 * clip. On the left the object sits 2*bw1 outside the road edge at w/2-roadw/2 (275) and
	 * drifts by binx; on the right it starts at the edge (365) and drifts by 2*binx. Example:
	 * stage 9-11, left, binx -60, panx 0 gives a clip starting at 275-90-60 = 125, 45 px wide. The
	 * full clip is restored after each draw.
	 */
	public void bindraw(Graphics g) {
		if (bindir == "left") {
			if (path == 0) {
				g.setClip(w / 2 - roadw / 2 - 2*bw1 + binx + panx, roady - 25 + biny, bw1, bh1);
				g.drawImage(bin, w / 2 - roadw / 2 - 2*bw1 + binx + panx -bx1, roady - 25 + biny- by1, Graphics.LEFT | Graphics.TOP);
				g.setClip(0, 0, w, h);
			} else {
				g.setClip(w / 2 - roadw / 2 + roadx + turnx-2*bw1 + binx + panx,roady - 25 + biny, bw1, bh1);
				g.drawImage(bin, w / 2 - roadw / 2 + roadx + turnx-2*bw1 + binx+ panx -bx1, roady - 25 + biny- by1, Graphics.LEFT | Graphics.TOP);
				g.setClip(0, 0, w, h);
			}
		} else {
			if (path == 0) {
				g.setClip(w / 2 + roadw / 2 + 2*binx + panx, roady - 25 + biny,bw1, bh1);
				g.drawImage(bin, w / 2 + roadw / 2 + 2*binx + panx - bx1,	roady - 25 + biny-by1, Graphics.LEFT | Graphics.TOP);
				g.setClip(0, 0, w, h);
			} else {
				g.setClip(w / 2 + roadw / 2 + roadx + turnx + 2*binx + panx,roady - 25 + biny, bw1, bh1);
				g.drawImage(bin, w / 2 + roadw / 2 + roadx + turnx + 2*binx	+ panx -bx1, roady - 25 + biny-by1, Graphics.LEFT | Graphics.TOP);
				g.setClip(0, 0, w, h);
			}
		}
	}
	/**
	 * Chooses a side and that side's first lamp frame. bldgcnt becomes 1 so bldgmotion carries on
	 * from step 2.
	 */
	public void bldggenerate() {
		switch (Math.abs(ran.nextInt() % 2)) {
		case 0:
			bldgdir = "left";
			bldg= lbldg1;
			break;
		case 1:
			bldgdir = "right";
			bldg= rbldg1;
			break;
		}	
		bldgvisible = true;
		bldgcnt++;
		bldgx = 0;
		bldgy = 0;
		
	}
	/**
	 * Moves the lamp through a 16-step pass in five image stages. Sideways steps grow 2, 3, 5,
	 * then 11 left or 10 right, then 21 left or 11 right, and vertical steps grow 0, 1, 1, 2, 2.
	 * The wrap at 16 hides the lamp, sets bldggen to 3 and clears objgenFlag; the count keeps
	 * running while hidden, so a new lamp can only start on the frame after a wrap.
	 */
	public void bldgmotion() {
		if(bldgcnt >= 16){
			bldgcnt =0;
			bldgx = 0; bldgy=0;bldgvisible = false;
			bldg = lbldg1 ;bldggen =3;
			objgenFlag = false;
		}else if(boost && !blockhit){
			bldgcnt += 2;
		}else if(!blockhit || (blockhit && gc%2 == 0)){
			bldgcnt++;
		}
		switch(bldgcnt){
		case 0:
		case 1:
		case 2:	
			if(bldgdir == "left"){
				bldgx -= 2; bldg = lbldg1;
			}else {
				bldgx += 2; bldg = rbldg1;
			}
			break;
		case 3:
		case 4:
		case 5:
			if(bldgdir == "left"){
				bldgx -= 3;bldg = lbldg2;
			}else {
				bldgx += 3;bldg = rbldg2;
			}
			bldgy++;
			break;
		case 6:
		case 7:
		case 8:	
			if(bldgdir == "left"){
				bldgx -= 5; bldg = lbldg3;
			}else {
				bldgx += 5;bldg = rbldg3;
			}
			bldgy++;
			break;
		case 9:
		case 10:
		case 11:	
			if(bldgdir == "left"){
				bldgx -= 11;bldg = lbldg4;
			}else {
				bldgx += 10;bldg = rbldg4;
			}
			bldgy += 2;
			break;
		case 12:
		case 13:
		case 14:
		case 15:
			if(bldgdir == "left"){
				bldgx -= 21; bldg = lbldg5;
			}else {
				bldgx += 11;bldg =rbldg5;
			}
			bldgy += 2;
			break;
		}
	}
	/**
	 * The left lamp's left edge sits four image widths outside the left road edge and the right
	 * one three widths past the right edge, each moved Shift px toward the road. The width of the
	 * current stage image is used, so the gap grows with the image. Example: a 20 px wide stage-1
	 * lamp on the left with bldgx -2 and panx -30 is drawn at x 275-80-2-30 = 163.
	 */
	public void bldgdraw(Graphics g) {
		if (bldgdir == "left") {
			if (path == 0) {
				g.drawImage(bldg,w / 2 - roadw / 2 - bldg.getWidth() - bldg.getWidth()- 2*bldg.getWidth() + bldgx + panx + Shift,roady - 30 + bldgy,  Graphics.LEFT | Graphics.TOP);
			} else {
				g.drawImage(bldg,w / 2 - roadw / 2 + roadx + turnx - bldg.getWidth() - bldg.getWidth() - 2*bldg.getWidth()+ bldgx + panx + Shift,roady - 30 + bldgy,  Graphics.LEFT | Graphics.TOP);
			}
		} else {
			if (path == 0) {
				g.drawImage(bldg,w / 2 + roadw / 2 + bldg.getWidth() + 2*bldg.getWidth()+ bldgx + panx - Shift,roady - 30 + bldgy,  Graphics.LEFT | Graphics.TOP);
			} else {
				g.drawImage(bldg, w / 2 + roadw / 2 + roadx + turnx + bldg.getWidth() + 2*bldg.getWidth() + bldgx + panx - Shift,roady - 30 + bldgy, Graphics.LEFT | Graphics.TOP);}
		}
	}
	/**
	 * Chooses the side for a new tree and also rolls rocks to 0 or 1. The pass begins at count 1
	 * with the smallest image.
	 */
	public void rockgenerate() {
		int find = Math.abs(ran.nextInt() % 2);
		 rocks =Math.abs(ran.nextInt() % 2);
		switch(find) {
			case 0:
				rockdir = "left";
				break;
			case 1:
				rockdir = "right";
				break;
		}
		
		rockvisible =true;
		rockcnt++;
		rock = rock1;
		rockx =0;
		rocky=0;
	
	}
	/**
	 * Moves the tree through 12 steps in four image stages, drifting 2, 6, 7 or 10 px sideways and
	 * 3, 6, 8 or 10 px down per step. Example on the left without boost, from count 1: steps 2,
	 * 3-5, 6-8 and 9-11 take rockx to -2, -20, -41 and -71 and rocky to 3, 21, 45 and 75. At 12
	 * nothing moves, and the next call resets and clears objgenFlag.
	 */
	public void rockmotion() {
		if(rockcnt >= 12){
			rockcnt =0;
			rockx =0;rocky =0;rockvisible = false;rock = rock1 ;
			objgenFlag = false;
		}else if(boost && !blockhit){
			rockcnt += 2;
		}else if(!blockhit || (blockhit && gc%2 == 0)){
			rockcnt++;
		}
		switch(rockcnt){
		case 0:
		case 1:
		case 2:	
			rock = rock1;
			if(rockdir == "left"){
				rockx -= 2;
			}else {
				rockx += 2;
			}
			rocky += 3;
			break;
		case 3:
		case 4:
		case 5:	
			rock = rock2;
			if(rockdir == "left"){
				rockx -= 6;
			} else {
				rockx += 6;
			}
			rocky += 6;
			break;
			
		case 6:
		case 7:
		case 8:	
			rock = rock3;
			if(rockdir == "left"){
				rockx -= 7;
			} else {
				rockx += 7;
			}
			rocky += 8;
			break;
			
		case 9:
		case 10:
		case 11:	
			rock = rock4;
			if(rockdir == "left"){
				rockx -= 10;
				
			} else {
				rockx += 10;
			}
			rocky += 10;
			break;
		}
	}
	/**
	 * TreeH follows the roadside set: sublevels 1 and 3 share the trees, sublevel 2 has its own.
	 */
	public void rockdraw(Graphics g) {
		if(sublevel ==1 || sublevel ==3){
			TreeH=13;
			
		}
		else if(sublevel ==2 ){
			TreeH=24;
		}
		// A left tree sits three image widths outside the left road edge and a right tree two
		// widths past the right edge. Its y is roady lifted by TreeH and pushed down by rocky, and
		// on curves roadx+turnx follow the road.
		if (rockdir == "left") {
			if (path == 0) {
				g.drawImage(rock,w / 2 - roadw / 2 - rock.getWidth() - rock.getWidth() - rock.getWidth() + rockx + panx,roady - TreeH +rocky, Graphics.LEFT | Graphics.TOP);
			} else {
				g.drawImage(rock,w / 2 - roadw / 2 - rock.getWidth() + roadx + turnx - rock.getWidth()- rock.getWidth() + rockx + panx,roady - TreeH + rocky, Graphics.LEFT | Graphics.TOP);
			}
		} else {
			if (path == 0) {
				g.drawImage(rock,w / 2 + roadw / 2 + rock.getWidth() + rock.getWidth() + rockx + panx,roady - TreeH + rocky, Graphics.LEFT | Graphics.TOP);
			} else {
				g.drawImage(rock, w / 2 + roadw / 2 + roadx + turnx + rock.getWidth() + rock.getWidth()+ rockx + panx,roady - TreeH + rocky, Graphics.LEFT | Graphics.TOP);
	 }
	}
	}
	/**
	 * Chooses the side of a new route sign; its pass begins at count 1 with route1.
	 */
	public void routegenerate() {
		switch (Math.abs(ran.nextInt() % 2)) {
		case 0:
			routedir = "left";
			break;
		case 1:
			routedir = "right";
			break;
		}	
		routevisible = true;
		
		routecnt++;
		route = route1;
		routex =0;
		routey=0;	
	}
	/**
	 * Moves the route sign through 12 steps in four stages, the fastest scenery: 4, 10, 15 or 20
	 * px sideways and 5, 10, 15 or 18 px down per step. The wrap hides it, sets routegen to 3 and
	 * clears objgenFlag.
	 */
	public void routemotion() {
		if(routecnt >= 12){
			routecnt =0;
			routex = 0; routey=0;routevisible = false;route= route1;routegen =3;
			objgenFlag = false;
		}else if(boost && !blockhit){
			routecnt += 2;
		}else if(!blockhit || (blockhit && gc%2 == 0)){
			routecnt++;
		}
		switch(routecnt){
		case 0:
		case 1:
		case 2:	
			route = route1;
			if(routedir == "left"){
				routex -= 4; 
			}else {
				routex += 4;
			}
			routey += 5;
			break;
		case 3:
		case 4:
		case 5:	
			route = route2;
			if(routedir == "left"){
				routex -= 10; 
			}else {
				routex += 10;
			}
			routey += 10;
			break;
		case 6:
		case 7:
		case 8:	
			route = route3;
			if(routedir == "left"){
				routex -= 15; 
			}else {
				routex += 15;
			}
			routey += 15;
			break;
		case 9:
		case 10:
		case 11:	
			route = route4;
			if(routedir == "left"){
				routex -= 20; 
			}else {
				routex += 20;
			}
			routey += 18;
			break;		
		}
	}
	/**
	 * A left sign sits one and a half image widths outside the left road edge, using integer
	 * 3*width/2; a right sign starts half a width past the right edge. Example: a 30 px wide image
	 * on the left at panx 0 starts at x 275-45 = 230 plus routex.
	 */
	public void routedraw(Graphics g) {
		if (routedir == "left") {
			if (path == 0) {
				g.drawImage(route,w / 2 - roadw / 2 - 3*route.getWidth()/2 + routex + panx,roady - 23 + routey, Graphics.LEFT | Graphics.TOP);
			} else {
				g.drawImage(route,w / 2 - roadw / 2 - 3*route.getWidth()/2 + roadx + turnx +routex + panx, roady -23 +routey, Graphics.LEFT | Graphics.TOP);
			}
		} else {
			if (path == 0) {
				g.drawImage(route,w / 2 + roadw / 2 + route.getWidth()/2 + routex + panx,roady - 23 + routey, Graphics.LEFT | Graphics.TOP);
			} else {
				g.drawImage(route, w / 2 + roadw / 2 + roadx + turnx + route.getWidth()/2 + routex + panx, roady -23 +routey, Graphics.LEFT | Graphics.TOP);
	 }
	}
	}
	/**
	 * Starts a hoarding on a random side and prints rnd. The image set is chosen in motelmotion
	 * from rnd, not here.
	 */
	public void motelgenerate( ){
		switch (Math.abs(ran.nextInt() % 2)) {
		case 0:
			moteldir = "left";
			break;
		case 1:
			moteldir = "right";
			break;
		}
		System.out.println(rnd);
		motelvisible =true;
		motelcnt++;
		motelx=0;
		motely=0;	
	}
	/**
	 * Moves the hoarding through 15 steps in five stages of three, drifting 5, 5, 6, 9 or 10 px
	 * and dropping 6, 6, 8, 8 or 12 px per step. It uses motel1..motel5 when rnd is 1 and
	 * motel6..motel10 otherwise; each wrap flips rnd, so successive hoardings alternate sets.
	 */
	public void motelmotion() {
		if(motelcnt >= 15){
			motelcnt =0;
			motelx =0;
			motely=0;
			motelvisible = false;
			motel = motel1;
			motelgen =3;
			objgenFlag = false;
			if(rnd==1){
				rnd =2;
			}
			else if(rnd==2){
				rnd =1;
			}
				
		}else if(boost && !blockhit){
			motelcnt += 2;
		}else if(!blockhit || (blockhit && gc%2 == 0)){
			motelcnt++;
		}
		switch(motelcnt){
		case 0:
		case 1:
		case 2:	
				if (rnd ==1){
				motel = motel1;
				}
				else {
					motel =motel6;
				}
			if(moteldir == "left"){
				 motelx -=5; 
			}else {
				motelx += 5;
				
			}
			motely += 6;
			
			break;
		case 3:
		case 4:
		case 5:
			if (rnd ==1){
				motel = motel2;
				}
				else {
					motel =motel7;
				}
			if(moteldir == "left"){
				 motelx -= 5; 
			}else {
				motelx += 5;
				
			}
			
			motely += 6;
			break;
		case 6:
		case 7:
		case 8:	
			if (rnd ==1){
				motel = motel3;
				}
				else {
					motel =motel8;
				}
			if(moteldir == "left"){
				 motelx -= 6; 
			}else {
				motelx += 6;
				
			}
			
			motely += 8;
			break;
			
		case 9:
		case 10:
		case 11:
			if (rnd ==1){
				motel = motel4;
				}
				else {
					motel =motel9;
					}
			if(moteldir == "left"){
				 motelx -= 9; 
			}else {
				motelx += 9;
				
			}
			
			motely += 8;
			break;
		case 12:
		case 13:
		case 14:
			if (rnd ==1){
				motel = motel5;
				}
				else {
					motel =motel10;
					}
			if(moteldir == "left"){
				 motelx -= 10; 
			}else {
				motelx += 10;
				
			}
			
			motely += 12;
			break;			
		}
	}
	/**
	 * Hoardings are placed by a corner on the road edge instead of by width arithmetic. On the
	 * left the bottom-right corner sits at the left edge (275+motelx+panx); on the right the
	 * bottom-left corner sits at the right edge (365+motelx+panx). The bottom follows
	 * roady+motely, so images of any size line up with the road.
	 */
	public void moteldraw(Graphics g) {
		if (moteldir == "left") {
			if (path == 0) {
				g.drawImage(motel, w / 2 - roadw / 2 + motelx + panx, roady +motely, Graphics.RIGHT | Graphics.BOTTOM);
			} else {
				g.drawImage(motel, w / 2 - roadw / 2 + roadx + turnx + motelx + panx,roady + motely,  Graphics.RIGHT | Graphics.BOTTOM);
			}
		} else {
			if (path == 0) {
				g.drawImage(motel, w / 2 + roadw / 2 + motelx + panx,roady + motely,   Graphics.LEFT | Graphics.BOTTOM);
			} else {
				g.drawImage(motel, w / 2 + roadw / 2 + roadx + turnx + motelx + panx, roady + motely,  Graphics.LEFT | Graphics.BOTTOM);
	 }
	}
	}
	/**
	 * Runs one frame: reads the canvas size to reject portrait, then, unless paused, updates
	 * speed, course position, off-road state, pickups, scenery and opponents and draws them back
	 * to front before the HUD and end-of-race checks. Order matters: gc is raised after the
	 * background, roadx is rebuilt from tempx before roaddraw halves it row by row, and every
	 * scenery object is drawn after the road so it covers it.
	 */
	public void paint(Graphics g) {
		W2 = this.getWidth();
		H2 = this.getHeight();
		// When width equals height, portrait keeps its previous value.
		if(W2 < H2){
			portrait = true;
		}else if(W2 >H2){
			portrait = false;
		}
		if(portrait ==false){	
			if(!pause){
				soundcontrol();userbikemotion();
				roadcnt++;
				// While driving cleanly the horizon bobs. roady decreases by 1 each frame until it
				// is below targetroady (241 down to 210 takes 31 frames), then increases by 1 on
				// every ninth frame until it passes targetroady+50, about 52*9 = 468 frames.
				if(startbike && !raceover && !offroad1 && !offroad2 &&!blockhit){
					if(!up){
						if(roady < targetroady )
							up= true;
						else
							roady -= 1;
					}else {
						if(roady > targetroady +50)
							up= false;
						else if (roadcnt%9 == 0)
							roady += 1;
					}
				}
				// gc is raised here, after the background. Nearly everything below uses its parity
				// or gc % n to run at half or lower rates.
				bgdraw(g);gc++;
				if(startbike && !raceover)
					timer++;
				if(!raceover)
					pathselection();
				if(startbike)
					speedcontrol();
				// colRect is true when the span x1..x1+x3 covers x2..x2+x4. offroad1 asks whether
				// the bike's sprite span lies wholly inside 0..231+panx, left of the left boundary
				// w/2-44-roadw/2; offroad2 asks whether it lies inside 409+panx..640. For a sprite
				// 60 px wide (290..350) these start at panx 119 and -119. Each test is skipped
				// while the other is true and keeps its last value.
				if(!offroad2)
					offroad1 = colRect(g,0,w/2-player.getWidth()/2,w/2 - 44 - roadw/2 + panx,player.getWidth());
				if(!offroad1)
					offroad2 = colRect(g,w/2+44+roadw/2+ panx,w/2 - player.getWidth()/2,w - (w/2+44+roadw/2+ panx),player.getWidth());
				// Leaving the road at top speed restarts acceleration from count 16 and zeroes
				// shiftx and avoidx of every active opponent.
				if(topspeedflag && (offroad1 || offroad2)){
					topspeedflag = false;
					count = 16;
					midlet.op1.shiftx=0;
					midlet.op1.avoidx=0;
					if(sublevel >1){
						midlet.op2.shiftx=0;
						midlet.op2.avoidx=0;
					}
					if(sublevel >2){
						midlet.op3.shiftx=0;
						midlet.op3.avoidx=0;
					}
				}
				// Curve state starts over every frame: roadx restarts from tempx, and turnx, pos
				// and the turn flags are cleared before roaddraw rebuilds them.
				roadx = tempx;turnx=0;
				pos=0; turn1 = false; turn2 = false; tyremark = false;
				// The gate animation steps only while driving and not braking, every frame at top
				// speed and on even frames below it; a block hit holds it and boost doubles its
				// step. At 38 the gate is hidden again and checked cleared, ready for the next
				// checkpoint.
				if(startbike && (topspeedflag || (!topspeedflag && gc%2 == 0)) && !brake){
					if(tuncnt >= 38){
						tuncnt =38;
						tunnel = true;
						checked = false;
					}else if(blockhit){
						tuncnt =tuncnt;
					}else if(boost){
						tuncnt +=2;
					}else tuncnt++;
				}
			
				// An opponent's opcnt is above 0 when it is ahead, and ranking counts those.
				// Boosting at top speed pulls every opponent back, op2 only on even frames. Riding
				// below top speed, or losing after the finish, lets them pull ahead, op3 only on
				// even frames. Cruising at top speed without boost leaves them unchanged.
				if(startrace){
					if(boost && topspeedflag){
						midlet.op1.opcnt--;
							if(gc % 2 == 0 && sublevel >1)
								midlet.op2.opcnt--;
						if(sublevel >2)
						midlet.op3.opcnt--;
					}else if(!topspeedflag || (raceover && !winner)){
						midlet.op1.opcnt++;
							if(sublevel >1)
								midlet.op2.opcnt++;
							if(gc % 2 == 0 && sublevel >2)
								midlet.op3.opcnt++;					
					}
				}
				// An opponent far ahead (opcnt over 12) moves its own progress marker by one every
				// 24, 16 or 32 frames for op1, op2 and op3 while the player is below top speed.
				// One in view (opcnt 1 to 11) shares the player's distance, and at exactly 12
				// neither rule applies.
				if(midlet.op1.opcnt > 12 && !topspeedflag && gc % 24 == 0)
					midlet.op1.distance++;
				else if(midlet.op1.opcnt > 0 && midlet.op1.opcnt < 12)
					midlet.op1.distance = distance;
				if(sublevel >1){
					if(midlet.op2.opcnt > 12 && !topspeedflag && gc % 16 == 0)
						midlet.op2.distance++;
					else if(midlet.op2.opcnt > 0 && midlet.op2.opcnt < 12)
						midlet.op2.distance = distance;
				}
				if(sublevel >2){
					if(midlet.op3.opcnt > 12 && !topspeedflag && gc % 32 == 0)
						midlet.op3.distance++;
					else if(midlet.op3.opcnt > 0 && midlet.op3.opcnt < 12)
						midlet.op3.distance = distance;
				}
				roaddraw(g);
				if(midlet.op1.level ==1)
					midlet.op1.uopcoldet(g);
				if(midlet.op1.visible)
					midlet.op1.opblockcoldet(g);
				if(sublevel >1 ){
					if(midlet.op2.level ==1)
						midlet.op2.uopcoldet(g);
					if(midlet.op2.visible)
						midlet.op2.opblockcoldet(g);
				}
				if(sublevel >2 ){
						if(midlet.op3.level ==1)
							midlet.op3.uopcoldet(g);
						if(midlet.op3.visible)
							midlet.op3.opblockcoldet(g);
				}
				// Spawning, pickup and scenery motion and the pickup collision test all sit in
				// this block, so they freeze while blockhit is set. A new pickup can be rolled
				// only when none is in flight: sign is drawn from 0..bnsel-1 and only 1 or 2
				// spawn, a chance of 2 in 20 per frame on level 1 and 2 in 10 on levels 2 and 3.
				if(startbike && !blockhit){
					if(blockcnt == 0 && !sel){
						sign = Math.abs(ran.nextInt() %  bnsel);
						if(sign == 1 || sign == 2){
							blocknitrosel();
						}
					}
					// Objgencnt is rolled 0..4 only while objgenFlag is clear, and every branch
					// sets the flag, so the same type is retried each frame until some motion
					// method wraps. A spawn needs that type's counter at 0 with nothing visible,
					// which holds only on the frame after its own pass wraps. Routes and lamps
					// also need a coin flip of 1, and bins need ptimer at 20.
					if(!objgenFlag){
						Objgencnt = Math.abs(ran.nextInt() %  5);
					}
					if(Objgencnt==0){
						objgenFlag = true;
						if(rockcnt ==0 && !rockvisible){
												
							rockgenerate();
						}
					}else if(Objgencnt==1){
						objgenFlag = true;
						if(routecnt ==0 && !routevisible){
								routegen = Math.abs(ran.nextInt() % 2);
								if (routegen==1){
								routegenerate();
							}
							}
						}else if(Objgencnt==2){
							objgenFlag = true;
						if(dustbincnt ==0 && !binvisible &&ptimer >=20){			
									bingenerate();
								}else ptimer++;
					}else if(Objgencnt==3){
						objgenFlag = true;
						if(motelcnt ==0 && !motelvisible){
							motelgen = Math.abs(ran.nextInt() % 7);
														
								motelgenerate();
							}
					}else if(Objgencnt==4){
						objgenFlag = true;
						if(bldgcnt ==0 && !bldgvisible){
							bldggen = Math.abs(ran.nextInt() % 2);
							if (bldggen==1){
							bldggenerate();
							}
						}
					}
					// The pickup moves every frame at top speed, every other frame below it, and
					// never while braking; any sign other than 1 or 2 leaves it still.
					if(!brake && (sign == 1 || sign == 2) && (topspeedflag || (!topspeedflag && gc%2 == 0)) ){
							blocknitromotion();
						}	
					if(!raceover)
						blocknitrocoldet(g);
					// Lamps, trees, routes and bins move every frame at top speed and on even
					// frames below it. The test before motelmotion holds whichever way
					// topspeedflag is set, so hoardings move every frame while not braking.
					if(!brake && (topspeedflag || (!topspeedflag && gc%2 == 0))){
						bldgmotion();
					}
					if(!brake && (topspeedflag || (!topspeedflag && gc%2 == 0))){
						rockmotion();
					}
					if(!brake &&(topspeedflag || (!topspeedflag && gc%2 == 0))){
						routemotion();
					}
					if(!brake &&(topspeedflag || (!topspeedflag))){
						motelmotion();
					}
					if(!brake &&(topspeedflag || (!topspeedflag && gc%2 == 0))){
						dustbinmotion();
					}
				}
				// The block and nitro are drawn with a 200 px shift. blocknitrocoldet adds the
				// same shift: 86+50+150 and 142+200 versus 148+50+144 both land on 286 and 342.
				// Any change to this translate must be repeated there and in
				// Opponent.opblockcoldet.
				if(sel){
					g.translate(200, 0);
					blocknitrodraw(g);
					g.translate(-200, 0);
				}
				// Scenery is drawn after the road and the pickup and before the opponents and
				// player, in this fixed order, so later types cover earlier ones where they
				// overlap.
				if(routevisible){
					routedraw(g);
				}
				if(rockvisible){
					rockdraw(g);
				}
				if(binvisible){
					bindraw(g);
				}
				if(bldgvisible){
					bldgdraw(g);
				}
				
				if(motelvisible){
					moteldraw(g);
				}
				g.setClip(0,0,w,h);
				// With two or three opponents they are drawn in rank order; with one, op1 is drawn
				// only while its opcnt is 0..11.
				if(sublevel >2){
					opranksort(g,midlet.op1.opcnt,midlet.op2.opcnt,midlet.op3.opcnt);
				}else if(sublevel >1){
					opranksort(g,midlet.op1.opcnt,midlet.op2.opcnt);
				}else{
					if(midlet.op1.opcnt >=0 && midlet.op1.opcnt < 12)
						midlet.op1.opdraw(g);
				}	
				g.setClip(0, 0, w, h);
				// On a straight the checkpoint gate is drawn once here; on curves roaddraw draws
				// it row by row instead.
				if(path ==0)tunneldraw(g,0,0);
				// The four direction boards cascade: each after the first starts once the previous
				// board's arrowcnt reaches 6. Each keeps drawing after the segment turns straight
				// while its own arrowcnt is above 0.
				if(turnboard && tunnel){
					if(track[no]!= 0 || midlet.dir1.arrowcnt > 0){
						midlet.dir1.dirdraw(g);
					}
					if((track[no]!= 0 || midlet.dir2.arrowcnt > 0) && midlet.dir1.arrowcnt >=6){
						midlet.dir2.dirdraw(g);
					}
					if((track[no]!= 0 || midlet.dir3.arrowcnt > 0) && midlet.dir2.arrowcnt >=6){
						midlet.dir3.dirdraw(g);
					}
					if((track[no]!= 0 || midlet.dir4.arrowcnt > 0) && midlet.dir3.arrowcnt >=6){
						midlet.dir4.dirdraw(g);	
					}
				}
				// The player is drawn over all scenery. The booster is drawn with the origin moved
				// 112 px down and is undone right after so the HUD is unaffected.
				playermotion(g);
				g.translate(0,112);
				if(boost && !raceover)booster(g);
				g.translate(0,-112);
				g.setClip(0,0,w,h);
				g.drawImage(bass_box, 48,27, Graphics.LEFT|Graphics.TOP);
				g.drawImage(speedo, 0,23, Graphics.LEFT|Graphics.TOP);
				g.drawImage(position_box, 58,55, Graphics.LEFT|Graphics.TOP);
				// The nitro bar is 145-boostcnt px wide: full when nitro is collected, and
				// shrinking as booster raises boostcnt by 7 every fourth frame.
				if (boostavail || boost){
					g.setColor(146,242,9);
					g.fillRect(78,36,145-boostcnt,15);
					}
				g.drawImage(nos_strip, 76,33, Graphics.LEFT|Graphics.TOP);
				// While boosting the readout shows a fixed 180 instead of kmph. Level 2 draws the
				// text white and then black one pixel up-left for a shadow; other levels use plain
				// yellow.
				if(boost && !raceover){
					if(level ==2){
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						g.setColor(255,255,255);
						g.drawString("180"+"  km/hr", 9,109, Graphics.LEFT|Graphics.TOP);	
						g.setColor(0,0,0);
						g.drawString("180"+"  km/hr", 8,108, Graphics.LEFT|Graphics.TOP);
					}else{
						g.setColor(255,255,0);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						g.drawString("180"+"  km/hr", 8,108, Graphics.LEFT|Graphics.TOP);				
					}
				} else {
					if(level ==2){
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						g.setColor(255,255,255);
						g.drawString(""+kmph+"  "+"km/hr", 9,109, Graphics.LEFT|Graphics.TOP);
						g.setColor(0,0,0);
						g.drawString(""+kmph+"  "+"km/hr", 8,108, Graphics.LEFT|Graphics.TOP);
					}else{
						g.setColor(255,255,0);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));	
						g.drawString(""+kmph+"  "+"km/hr", 8,108, Graphics.LEFT|Graphics.TOP);
					}
				}
				g.setClip(0,0,w,h);
				// The needle runs from the speedo pivot at (42,63) to an end offset picked by
				// needlemotion.
				needlemotion();
				g.setColor(255,  0,  0);
				g.drawLine(42, 63, 24+needlex, 63+needley);
				 
				// Level 2 shows speed_strip in the bar slot. The marker sits at x 24+distance,
				// which grows by 4 at each half-segment and is set to 218 at the finish.
				if(level ==2)
					g.drawImage(speed_strip, 22,18, Graphics.LEFT|Graphics.TOP);
				else
					g.drawImage(distance_bar, 22,18, Graphics.LEFT|Graphics.TOP);
				g.drawImage(dist_indicator, 24+distance,8, Graphics.LEFT|Graphics.TOP);
				nitroanimation(g);
				// rank freezes once the race is over. The first image shows the place and the
				// second the field size: sublevel opponents plus the player make sublevel+1
				// riders, so index sublevel picks the right image, and PlayerRank holds four
				// images, enough for sublevel 3.
				if(!raceover)
					rank = ranking();
					
				g.setClip(0,0,w,h);
				g.drawImage(PlayerRank[rank-1], 71,72, Graphics.LEFT|Graphics.TOP);
				g.drawImage(rankslash, 81,72, Graphics.LEFT|Graphics.TOP);
				g.drawImage(PlayerRank[sublevel], 86,72, Graphics.LEFT|Graphics.TOP);
				g.setClip(0,0,w,h);
				g.drawImage(timer_pannel, 113,61, Graphics.LEFT|Graphics.TOP);
				// The race clock digits; checkpoint also lowers countdown every tenth driving
				// frame.
				checkpoint(g,countdown,1);				
				// Buttons show their pressed art while press or boost matches. The touch zones in
				// pointerPressed are larger than these images.
				if(press =="left")g.drawImage(goleftsel,30,250, Graphics.LEFT|Graphics.TOP);
				else g.drawImage(goleft,30,250, Graphics.LEFT|Graphics.TOP);
				if(press =="right")g.drawImage(gorightsel,558,250, Graphics.LEFT|Graphics.TOP);
				else g.drawImage(goright,558,250, Graphics.LEFT|Graphics.TOP);
				if(boost) g.drawImage(nos_btn_press,540,135, Graphics.LEFT|Graphics.TOP);
				else g.drawImage(nos_btn,540,135, Graphics.LEFT|Graphics.TOP);
				g.drawImage(pauseBtn,575,5, Graphics.LEFT|Graphics.TOP);
				// Time is up. The bike stops, the zero digit is drawn, and gameovercnt counts
				// frames; the inner test passes only when it equals 51, so the score is added and
				// the screen switched exactly once.
				if(countdown <= 0){
					g.drawImage(zero,147,70, Graphics.LEFT|Graphics.TOP);
					gameovercnt++;
					startbike =false;
					raceover=true;
					topspeedflag =false;
					brake= true;
					blockhit=false;
					if(gameovercnt >50 && gameovercnt <=51){
						
						levelscore = nitroscore+cpscore;
						score += levelscore;
						midlet.intro.Menupage = "gameover";
						midlet.display.setCurrent(midlet.intro);
					}
				}
				else if(winner){
					
					// A win also waits 51 frames, then moves to the next sublevel. After sublevel
					// 3 play moves to the next level at sublevel 1; beyond level 3 it stays at
					// level 3, sublevel 3 and shows the game-over page.
					gameovercnt++;
					if(gameovercnt >50 && gameovercnt <=51){
						
						sublevel++;
						if(sublevel > 3){
							level++;
							if(level>3){
									level =3;
									sublevel =3;
									midlet.intro.Menupage = "gameover";
									
								
							}else{
									sublevel =1;
									midlet.intro.Menupage = "levelchange";
								
							}		
						}else{
							
								midlet.intro.Menupage = "levelchange";
							
						}	
						// Progress is saved as the flattened index sublevel+(level-1)*3, for
						// example 4 for level 2, sublevel 1. Here it is only ever raised.
						if(RMS.varsublevel <= sublevel + (level-1)*3){
							RMS.varsublevel = sublevel + (level-1)*3;
						}
						if(RMS.varlevel <= level){
							RMS.varlevel = level;
						}
						RMS.savelevel();
						// The score uses the level and sublevel already advanced above. Example:
						// nitroscore 200, cpscore 1500 and countdown 25, moving on to level 1
						// sublevel 2, gives 200+1500+2500+200 = 4400.
						levelscore = nitroscore + cpscore + countdown*100 + (sublevel + (level-1)*3)*100;
						score += levelscore;
						midlet.display.setCurrent(midlet.intro);
					}
					blockhit=false;
				}
				else if(raceover){
					
					// Finishing but not first: count is raised to at least 8, one step before the
					// brake ramp in speedcontrol stops the bike once brake is set. The result
					// screen follows after 51 frames with the remaining countdown scored.
					gameovercnt++;
					blockhit=false;
					topspeedflag =false;
					if(count < 2){
						count = 8;
					}
					if(gameovercnt >50 && gameovercnt <=51){
						levelscore = nitroscore + cpscore + countdown*100;
						score += levelscore;
						midlet.intro.Menupage = "gameover";
						midlet.display.setCurrent(midlet.intro);
					}
				}
				// On the return half of a segment, if the next one curves, a 53x51 window of the
				// arrowturn strip is shown. The strip is shifted 106 px left for road type 1 and
				// 53 px for type 2, showing its third or second frame.
				if(cycle && no+1 <23){
					if(track[no+1]==1){
						g.setClip((w/2-27),50, 53,51);	
						g.drawImage(arrowturn,(w/2-27)-106,50, Graphics.LEFT|Graphics.TOP);
						g.setClip(0, 0, w, h);
					}else if(track[no+1]==2){
						g.setClip((w/2-27),50, 53,51);	
						g.drawImage(arrowturn,(w/2-27)-53,50, Graphics.LEFT|Graphics.TOP);		
						g.setClip(0, 0, w, h);
					}	
				}
				// Start sequence: the signal slides down 6 px a frame for 16 frames until introcnt
				// reaches 96, then shows one 18x18 lamp for rsg 3, 2 and 1, each by clipping a
				// different region of signal_lights.
				if(!startrace){
					
					g.drawImage(signal,signalX, signalY,Graphics.LEFT|Graphics.BOTTOM);
					
					if(introcnt>=96){
						if(rsg ==1){
							g.setClip(signalX+8+24+24, signalY-22, 18,18);
							g.drawImage(signal_lights,signalX+8+24+24-47, signalY-22, Graphics.LEFT|Graphics.TOP);
							g.setClip(0,0,w,h);
						}else if(rsg==2){
							g.setClip(signalX+8+24, signalY-22, 18,18);
							g.drawImage(signal_lights,signalX+8+24-24, signalY-22, Graphics.LEFT|Graphics.TOP);
							g.setClip(0,0,w,h);	
						}else if(rsg==3){
							g.setClip(signalX+8, signalY-22, 18,18);
							g.drawImage(signal_lights,signalX+8, signalY-22, Graphics.LEFT|Graphics.TOP);
							g.setClip(0,0,w,h);	
						}
						else
							signalY-=30;
						// rsg drops on every fifteenth frame, and when it falls below 1 the race
						// and the bike start in that same frame.
						if(gc%15==0)
						rsg--;
						if(rsg<1){
							startrace =true;
							startbike =true;
						}
					}else{
						introcnt+=6;signalY+=6;
					}
				}
			} else{
				// While paused nothing updates; the intro's player is stopped every frame with any
				// exception ignored, and only the pause overlay is drawn.
				try{midlet.intro.intros.stop();}catch(Exception e){}
				g.drawImage(midlet.intro.btn_sel,w/2, h/2, Graphics.TOP|Graphics.HCENTER);
				g.drawImage(paused,w/2, h/2+10, Graphics.TOP|Graphics.HCENTER);
				g.setClip(0,0,w,h);
					
			}
		}	
			else{
				// Portrait mode only blanks the screen and asks for landscape, using the live
				// canvas size.
				g.setColor(0,0,0);
				g.fillRect(0,0,W2,H2);
				g.setColor(255,255,255);
				g.drawString("Portrait view is not supported.",W2/2,H2/2-40,Graphics.TOP|Graphics.HCENTER);
				g.drawString("Please switch back to ",W2/2,H2/2,Graphics.TOP|Graphics.HCENTER);
				g.drawString(" Landscape view ",W2/2,H2/2+35,Graphics.TOP|Graphics.HCENTER);
			}
	}
	/**
	 * Ranks two opponents by opcnt, where the larger is further ahead and gets rank 1; a tie goes
	 * to op2. They are drawn in rank order, so the opponent behind is painted last, over the one
	 * ahead.
	 */
	public void opranksort(Graphics g, int opcnt1, int opcnt2) {
		if(opcnt1>opcnt2){
			midlet.op1.rank =1;
			midlet.op2.rank =2;
		}else{
			midlet.op1.rank =2;
			midlet.op2.rank =1;
		}
		for(int j=0;j<2;j++){
			g.setClip(0, 0, w, h);
			if(midlet.op1.rank ==j+1 && midlet.op1.opcnt >=0 && midlet.op1.opcnt < 12)
				midlet.op1.opdraw(g);
			g.setClip(0, 0, w, h);
			if(midlet.op2.rank ==j+1 && midlet.op2.opcnt >=0 && midlet.op2.opcnt < 12)
				midlet.op2.opdraw(g);
			g.setClip(0, 0, w, h);
		}
	}
	/**
	 * Sets ranks 1-3 by descending opcnt with nested comparisons. Ties go to the later-tested
	 * opponent: op1 and op3 equal and both ahead of op2 give op3 rank 1, op1 rank 2 and op2 rank
	 * 3.
	 */
	public void opranksort(Graphics g, int opcnt1, int opcnt2,int opcnt3) {
		
		if(opcnt1>opcnt2){
			if(opcnt1>opcnt3){
				midlet.op1.rank =1;
				if(opcnt2>opcnt3){
					midlet.op2.rank =2;
					midlet.op3.rank =3;
				}else{
					midlet.op2.rank =3;
					midlet.op3.rank =2;
				}
			}else{
				midlet.op3.rank =1;
				midlet.op1.rank =2;
				midlet.op2.rank =3;
			}
		}else{
			if(opcnt2>opcnt3){
				midlet.op2.rank =1;
				if(opcnt1>opcnt3){
					midlet.op1.rank =2;
					midlet.op3.rank =3;
				}else{
					midlet.op1.rank =3;
					midlet.op3.rank =2;
				}
			}else{
				midlet.op3.rank =1;
				midlet.op2.rank =2;
				midlet.op1.rank =3;
			}
		}
			// Drawing follows rank order, with each opponent shown only while its opcnt is 0..11
			// and the clip reset between draws.
			for(int j=0;j<3;j++){
				g.setClip(0, 0, w, h);
				if(midlet.op1.rank ==j+1 && midlet.op1.opcnt >=0 && midlet.op1.opcnt < 12)
					midlet.op1.opdraw(g);
				g.setClip(0, 0, w, h);
				if(midlet.op2.rank ==j+1 && midlet.op2.opcnt >=0 && midlet.op2.opcnt < 12)
					midlet.op2.opdraw(g);
				g.setClip(0, 0, w, h);
				if(midlet.op3.rank ==j+1 && midlet.op3.opcnt >=0 && midlet.op3.opcnt < 12)
					midlet.op3.opdraw(g);
				g.setClip(0, 0, w, h);
			}
	}
	/**
	 * Sets the speed-dependent state for each driving frame: speedflag, which stripe pattern
	 * roaddraw uses; how often frame steps; how far tyremovey scrolls; and how much timer gains,
	 * which sets how fast pathselection moves. Below top speed count falls one per call, so from
	 * 18 top speed arrives on the 18th call, from a block hit (32) on the 32nd, and from leaving
	 * the road (16) on the 16th.
	 */
	public void speedcontrol() {
		// At top speed timer gains 7, plus 1 in paint, so pathselection steps every second frame.
		// With boost speedflag alternates every frame and frame steps every fourth; without it
		// speedflag is false one frame in three and frame steps every sixth.
		if(topspeedflag && !brake){
			if(boost) {
				if(gc%2 == 0) 
					speedflag =false; 
				else 
					speedflag =true;
				if(gc%4 ==0 && !blockhit)
					frame--;
				tyremovey +=16;
			} else {
				if(gc%3 == 0) 
					speedflag =false; 
				else 
					speedflag =true;
				if(gc%6 ==0 && !blockhit)
					frame--;
				tyremovey +=8;
			}
			timer +=7;
			
		} else if(!topspeedflag && !brake){
			// Decrementing before the tests means the starting count of 18 spends two calls, at 17
			// and 16, in the final else branch.
			count--;
			// Counts 8 to 15 also end a block hit. Falling from 32, blockhit clears when count
			// reaches 15, so a hit freezes the world for 17 calls.
			if(count <16 && count >=8){
				blockhit = false;
				speedflag =false;
				timer +=2;
				if(boost)
					tyremovey +=4;
				else
					tyremovey +=2;
			} else if(count <8 && count >=4){
				speedflag =true;
				timer +=3;	
				if(!blockhit && gc%2 ==0)
					frame--;
				if(boost)
					tyremovey +=8;
				else
					tyremovey +=4;
			} else if(count <4 && count >=2){
				speedflag =false;
				timer +=4;
				if(boost) 
					tyremovey +=8;
				else 
					tyremovey +=4;
			} else if(count <2 && count >=1){
				speedflag =true;
				timer +=5;
				if(!blockhit && gc%2 ==0)
					frame--;
				if(boost)
					tyremovey +=12;
				else
					tyremovey +=6;
			} else if (count < 1){	
				// Reaching the end of the ramp sets topspeedflag, so from the next call the
				// top-speed branch runs instead.
				count =1;
				topspeedflag = true;	
				timer +=6;
				if(boost) 
					tyremovey +=12;
				else 
					tyremovey +=6;
			} else{
				speedflag =true;
				timer++;
				if(!blockhit && gc%2 ==0)
					frame--;
				if(boost)
					tyremovey +=4;
				else
					tyremovey +=2;
			}
		} else if(brake){
			// While braking, count rises on even frames and speedflag changes at counts 1, 2, 4
			// and 8, so the stripes slow. Past 8 startbike is cleared, and paint stops calling
			// speedcontrol.
			if(gc % 2 == 0)
				count++;
			if(count <=1) 
				speedflag =true;
			else if(count <=2)
				speedflag =false;
			else if(count <=4) 
				speedflag =true;
			else if(count <=8) 
				speedflag =false;
			else {
				speedflag =true;
				startbike =false;
			}
		}
		// frame cycles 5, 4, 3, 2, 1 and wraps back to 5; roaddraw picks stripe shades from it.
		if(frame<1) frame =5;
	}
	/**
	 * Moves needlepos one step per frame toward a band, 7-8 at top speed and 4-5 below it, then
	 * flickers between the band's two values; braking lowers it to 0. When not driving and not
	 * braking it stays where it is.
	 */
	public void needlemotion() {
		if(brake){
			if(needlepos >0)
				needlepos--;
		}else if(startbike){
			if(topspeedflag){
				if(needlepos < 7){
					needlepos++;
				}else if(needlepos > 8) {
					needlepos--;
				}else if(gc%2 ==0)
					needlepos =8;
				else
					needlepos =7;
			}else if(!topspeedflag){
				if(needlepos < 4){
					needlepos++;
				}else if(needlepos > 5) {
					needlepos--;
				}else if(gc%2 ==0)
					needlepos =5;
				else
					needlepos =4;
				
			}else if(boost){
				if(needlepos < 10){
					needlepos++;
				}else if(gc%2 ==0)
					needlepos =11;
				else
					needlepos =10;
			}
		}
		// Each position sets the needle end and moves kmph 2 toward that position's target (0, 20,
		// 40, 60, 80, 80, 100, 120, 120, 140, 160, 160), then alternates between target and
		// target+2. At position 8 kmph climbs to 120 and then reads 122, 120, 122 and so on.
		switch(needlepos){
		case 0:
			needlex =0;
			needley =0;
			if(kmph > 0){
				kmph-=2;
			}else
				kmph=0;
			break;
		case 1:
			needlex =3;
			needley =-3;
			if(kmph > 20){
				kmph-=2;
			}else 
				kmph+=2;
			break;
		case 2:
			needlex =6;
			needley =-6;
			if(kmph > 40){
				kmph-=2;
			}else 
				kmph+=2;
			break;
		case 3:
			needlex =9;
			needley =-9;
			if(kmph > 60){
				kmph-=2;
			}else
				kmph+=2;
			break;
		case 4:
			needlex =12;
			needley =-12;
			if(kmph > 80){
				kmph-=2;
			}else
				 kmph+=2;
			break;
		case 5:
			needlex =13;
			needley =-15;
			if(kmph > 80){
				kmph-=2;
			}else
				 kmph+=2;
			break;
		case 6:
			needlex =16;
			needley =-14;
			if(kmph > 100){
				kmph-=2;
			}else
				 kmph+=2;
			break;
		case 7:
			needlex =19;
			needley =-13;
			if(kmph > 120){
				kmph-=2;
			}else
				 kmph+=2;
			break;
		case 8:
			needlex =21;
			needley =-12;
			if(kmph > 120){
				kmph-=2;
			}else
				 kmph+=2;
			break;
		case 9:
			needlex =23;
			needley =-11;
			if(kmph > 140){
				kmph-=2;
			}else
				 kmph+=2;
			break;
		case 10:
			needlex =26;
			needley =-10;
			if(kmph > 160){
				kmph-=2;
			}else
				 kmph+=2;
			break;
		case 11:
			needlex =28;
			needley =-9;
			if(kmph > 160){
				kmph-=2;
			}else
				 kmph+=2;
			break;
		}
	}
	/**
	 * Place is 1 plus the number of active opponents with opcnt above 0, so an opponent at exactly
	 * 0 counts as behind. With sublevel 3 and op1 and op3 ahead, rank is 3.
	 */
	public int ranking() {	
		int rank =1;
		if(midlet.op1.opcnt > 0 )rank++;
		if(sublevel >1){
			if(midlet.op2.opcnt > 0 )rank++;
		}
		if(sublevel >2){
			if(midlet.op3.opcnt > 0 )rank++;
		}
		return rank;
	}
	/**
	 * Sets the engine volume gauge and hands it to the intro every frame. On the road a block hit
	 * lowers it by 4, boost raises it by 4 up to 100, and otherwise it drifts 1 per frame to 75
	 * and hovers at 74-75. Off road or after the race it drops by 1, and in both falling cases
	 * reaching 0 resets it to 10.
	 */
	public void soundcontrol() {
		if(!offroad1 && !offroad2 && !raceover){
			if(blockhit){
				gauge -=4;
				if(gauge <=0) gauge = 10;
			}else if(boost){
				gauge +=4;
				if(gauge >=100) gauge = 100;
			}else if(gauge < 75) gauge++;
			else gauge--;
		}else{
			gauge--;
			if(gauge <=0) gauge = 10;
		}
		midlet.intro.volumecontrol(gauge);
	}
	/**
	 * Turns press into lean (playercnt) and sideways travel (panx), and moves the background
	 * layers for parallax.
	 */
	public void userbikemotion() {
		// With no key held the lean eases back by 1 per frame, or 2 with boost. The tests on 1 and
		// -1 stop the 2-step from jumping past zero, so both go straight to 0.
		if(press==""){
			if(playercnt >0){
			if(boost && playercnt!= 1){
				playercnt -=2;
				}else playercnt--;
			}else if(playercnt <0 && playercnt!= -1){
				if(boost)playercnt +=2;
				else
				playercnt++;
			}else playercnt =0;		
		}else if(press=="left" && startbike){
			
			// The lean is capped at -12 on the left and 12 on the right, matching the last bike
			// frame in playermotion.
			if(boost)
			{leftcnt+=4;playercnt -=2;}
			else 
			{leftcnt++;playercnt--;}
			if(playercnt <=-12)
				playercnt = -12;
			// Past the left edge, pressing left only leans; the road and background stop moving
			// that way.
			if(!offroad1){
				// Steering ramps up. Without boost successive frames move panx by 1, 2, 4, 4, 6,
				// 8, 8 and then 10 px, with the counter pinned at 9. With boost the counter rises
				// by 4, so the moves are 4 and then 10. Releasing the key zeroes the counter.
				if(leftcnt <=1) panx+=1;
				else if(leftcnt <=2) panx+=2;
				else if(leftcnt <=4) panx+=4;
				else if(leftcnt <=5) panx+=6;
				else if(leftcnt <=7) panx+=8;
				else {panx +=10;leftcnt =9;}
				// The four layers shift every fourth frame, every second frame, every frame and by
				// 2 per frame, so nearer layers move faster; each is clamped at plus or minus 120.
				if(gc%4 ==0){
					bgx++;
					if(bgx>=120)bgx=120;
				} if(gc%2 ==0){
					bgx1++;
					if(bgx1 >=120)bgx1=120;
				}
				bgx2++;
				if(bgx2>=120)bgx2=120;
				bgx3+=2;
				if(bgx3>=120)bgx3=120;			
			}
		}else if(press=="right" && startbike){
			
			if(boost)
			{rightcnt+=4;playercnt +=2;}
			else 
			{rightcnt++;playercnt++;}
			if(playercnt>= 12)
				playercnt = 12;
			if(!offroad2){
				if(rightcnt <=1) panx-=1;
				else if(rightcnt <=2) panx-=2;
				else if(rightcnt <=4) panx-=4;
				else if(rightcnt <=5) panx-=6;
				else if(rightcnt <=7) panx-=8;
				else {panx -=10;rightcnt =9;}
				if(gc%4 ==0){
					bgx--;
					if(bgx<=-120)bgx=-120;
				} if(gc%2 ==0){
					bgx1--;
					if(bgx1 <=-120)bgx1=-120;
				}
				bgx2--;
				if(bgx2 <=-120)bgx2=-120;	
				bgx3-=2;
				if(bgx3 <=-120)bgx3=-120;
			}
		}
	}
	/**
	 * While driving with time left, picks the bike frame from playercnt in steps of 2: p2..p7 for
	 * a positive lean and f_p2..f_p7 for a negative one. Otherwise the standing frame p33 is used.
	 */
	public void playermotion(Graphics g) {
		if(countdown >0 && startbike){
			if(playercnt == 0)
				player = p1;
			else if(playercnt >0 && playercnt <=2)
				player = p2;
			else if(playercnt >2 && playercnt <=4)
				player = p3;
			else if(playercnt >4 && playercnt <=6)
				player = p4;
			else if(playercnt >6 && playercnt <=8)
				player = p5;
			else if(playercnt >8 && playercnt <=10)
				player = p6;
			else if(playercnt >10 && playercnt <=12)
				player = p7;	
			else if(playercnt >=-2 && playercnt <0)
				player = f_p2;
			else if(playercnt >=-4 && playercnt <-2)
				player = f_p3;
			else if(playercnt >=-6 && playercnt <-4)
				player = f_p4;
			else if(playercnt >=-8 && playercnt <-6)
				player = f_p5;
			else if(playercnt >=-10 && playercnt <-8)
				player = f_p6;
			else if(playercnt >=-12 && playercnt <-10)
				player = f_p7;
			// This clip trims the lean shadow; it is cleared before the bike is drawn, so it
			// affects only the shadow.
			if(playercnt >0 && playercnt<=10){
				g.setClip(w /2-playercnt, 0, w/2, h);
			}else if(playercnt <0 && playercnt >=-10){
				g.setClip( 0, 0, w/2-playercnt, h);
			}
		}else { player = p33;}
		// During a block hit the shadow and the bike are drawn only on even frames, so they blink.
		if(!blockhit || (blockhit && gc%2 == 0)){
		if(playercnt == 0)
			g.drawImage(shadow1,w/2, h-36,Graphics.TOP|Graphics.HCENTER);
		else if(playercnt > 0)
			g.drawImage(shadow2,w/2+playercnt/2, h-56,Graphics.TOP|Graphics.HCENTER);
		else if(playercnt < 0)
			g.drawImage(f_shadow2,w/2+playercnt/2, h-56,Graphics.TOP|Graphics.HCENTER);
		}
		g.setClip(0, 0, w, h);
		if(!blockhit || (blockhit && gc%2 == 0)){
			// While upright and not in last place, for tempx 26-74 and 126-174, the look-back
			// figure is drawn 1 px above the bike. The clip is then cut to the bike's height at
			// the bottom of the screen, so the bike drawn next loses its top 25 rows and the
			// figure's upper part shows; the full clip is restored afterwards.
			if((startbike && player==p1) && !(winner) && rank <sublevel+1){
				if((tempx >25 && tempx <75)){
					g.drawImage(lookback,w/2, h-player.getHeight()-24,Graphics.TOP|Graphics.HCENTER);
					g.setClip(0, h-player.getHeight(), w, player.getHeight());
			
				}else if((tempx >125 && tempx <175)){
					g.drawImage(f_lookback,w/2, h-player.getHeight()-24,Graphics.TOP|Graphics.HCENTER);
					g.setClip(0, h-player.getHeight(), w, player.getHeight());
				}
			}
			g.drawImage(player,w/2, h-player.getHeight()-25,Graphics.TOP|Graphics.HCENTER);
			if((startbike && player==p1) && ((tempx >25 && tempx <75) || (tempx >125 && tempx <175)) && !(winner) && rank <sublevel+1){
				g.setClip(0, 0, w, h);
			}
		}
		
		// The win overlay appears only while the upright frame p1 is current.
		if(winner&&player==p1){
			g.drawImage(win,w/2 -1, h-player.getHeight()-33,Graphics.TOP|Graphics.HCENTER);
		}
		// Tyre mark: a short line scrolled by tyremovey, straight down when upright (wrapping at
		// 20) or diagonally when leaning past 10 (wrapping at 14); speedcontrol advances
		// tyremovey.
		g.setColor(83,99,82);
		if(countdown >0){
			if(playercnt == 0){
				g.drawLine(w/2, h-53+tyremovey,w/2, h-55+tyremovey);
				if(tyremovey>=20)tyremovey =0;
			}
			else if(playercnt > 10){
				g.drawLine(w/2-player.getWidth()/2+10+tyremovey, h-28-tyremovey,w/2-player.getWidth()/2+12+tyremovey, h-30-tyremovey);
				if(tyremovey>=14)tyremovey =0;
			}
			else if(playercnt < -10){
				g.drawLine(w/2+player.getWidth()/2-10-tyremovey, h-28-tyremovey,w/2+player.getWidth()/2-12-tyremovey, h-30-tyremovey);
				if(tyremovey>=14)tyremovey =0;
			}
		}
	}
	/**
	 * Boosting at top speed adds bgboostx, which rises by 2 on even frames and falls by 2 on odd
	 * ones, so the whole background shakes by 2 px.
	 */
	public void bgdraw(Graphics g) {
		if(topspeedflag && boost && !raceover){
			if(gc%2 == 0){
				bgboostx+=2;
			} else{
				bgboostx-=2;
			}
		}
		// Each level stacks four layers centred at w/2 plus its parallax offset, at its own y
		// positions.
		switch(level){
		case 1:
			g.drawImage(sky, w/2+bgx+bgboostx,-22, Graphics.TOP|Graphics.HCENTER);
			g.drawImage(bg1, w/2+bgx1+bgboostx,60, Graphics.TOP|Graphics.HCENTER);
			g.drawImage(bg2, w/2+bgx2+bgboostx,108, Graphics.TOP|Graphics.HCENTER);
			g.drawImage(bg3, w/2+bgx3+bgboostx,205, Graphics.TOP|Graphics.HCENTER);
			break;
		case 2:
			g.drawImage(sky, w/2+bgx+bgboostx,0, Graphics.TOP|Graphics.HCENTER);
			g.drawImage(bg1, w/2+bgx1+bgboostx,45, Graphics.TOP|Graphics.HCENTER);
			g.drawImage(bg2, w/2+bgx2+bgboostx,85, Graphics.TOP|Graphics.HCENTER);
			g.drawImage(bg3, w/2+bgx3+bgboostx,220, Graphics.TOP|Graphics.HCENTER);
			break;
		case 3:
			g.drawImage(sky, w/2+bgx+bgboostx,-30, Graphics.TOP|Graphics.HCENTER);
			g.drawImage(bg1, w/2+bgx1+bgboostx,50, Graphics.TOP|Graphics.HCENTER);
			g.drawImage(bg2, w/2+bgx2+bgboostx,100, Graphics.TOP|Graphics.HCENTER);
			g.drawImage(bg3, w/2+bgx3+bgboostx,180, Graphics.TOP|Graphics.HCENTER);
			break;
		}
	}
	/**
	 * Moves along the course. When timer reaches 10 it is zeroed and tempx moves 10, or 20 with
	 * boost, out toward turn[no], or back toward 0 once cycle is set. Example at top speed without
	 * boost: timer gains 8 per frame, so tempx moves every second frame, and a turn of 250 takes
	 * 25 steps out and 25 back, about 100 frames.
	 */
	public void pathselection() {
		if(timer >= 10){
			timer=0;
			if(cycle){
				if(boost)tempx-=20;
				else tempx-=10;
			}else
				if(boost)tempx+=20;
				else tempx+=10;
			// Reaching turn[no] starts the return half. Each of the two turning points adds 4 to
			// distance and 1 to each active opponent's distance. A step can overshoot: a turn of
			// 25 turns back at 30.
			if(tempx >= turn[no]){
				cycle=true;
				distance+=4;
				midlet.op1.distance++;
				if(sublevel >1)
					midlet.op2.distance++;
				if(sublevel >2)
					midlet.op3.distance++;
				// A direction board that has finished (arrowcnt 13 or more) is reset and hidden
				// here. The first finishing board also switches turnboard on so the rest can
				// cascade.
				if(midlet.dir1.arrowcnt >= 13){
					midlet.dir1.arrowcnt = 0;
					midlet.dir1.arrowx = 0;midlet.dir1.arrowy = 0;
					midlet.dir1.arrow = Direction.arr1;
					midlet.dir1.visible = false;
					turnboard = true;
				}
				if(turnboard){
					if(midlet.dir2.arrowcnt >= 13){
						midlet.dir2.arrowcnt= 0;
						midlet.dir2.arrowx=0;midlet.dir2.arrowy=0;
						midlet.dir2.arrow = Direction.arr1;
						midlet.dir2.visible =false;
					}
					if(midlet.dir3.arrowcnt >= 13){
						midlet.dir3.arrowcnt= 0;
						midlet.dir3.arrowx=0;midlet.dir3.arrowy=0;
						midlet.dir3.arrow = Direction.arr1;
						midlet.dir3.visible =false;
					}
					if(midlet.dir4.arrowcnt >= 13){
						midlet.dir4.arrowcnt= 0;
						midlet.dir4.arrowx=0;midlet.dir4.arrowy=0;
						midlet.dir4.arrow = Direction.arr1;
						midlet.dir4.visible =false;
					}
				}
			}else if(tempx <=0){
				// Returning to 0 ends the segment. turnboard goes off only once all four boards
				// have finished, and then no advances to the next entry.
				cycle=false;
				distance+=4;
				midlet.op1.distance++;
				if(sublevel >1)
					midlet.op2.distance++;
				if(sublevel >2)
					midlet.op3.distance++;
				if(midlet.dir1.arrowcnt >= 13 && midlet.dir2.arrowcnt >= 13 && midlet.dir3.arrowcnt >= 13 && midlet.dir4.arrowcnt >= 13){
					turnboard = false;
				}
				tempx = 0;
				no++;
				// After the 23rd segment the race ends: the marker jumps to the end, and the gate
				// animation is restarted with checked already set, so it gives no time bonus. Only
				// first place wins.
				if(no >=23){
					no=0;
					distance = 218;
					tuncnt =0;
					tunnel =false;
					checked = true;
					raceover= true;
					if(rank ==1){
						winner =true;
					 }
				}
				// Checkpoints sit at segments 3, 9 and 17, or 4, 10 and 17 on level 3. Each
				// restarts the gate from tuncnt 0, clears checked so tunneldraw can add the time
				// bonus, and scores 500.
				if(level ==1 || level ==2){
					if(no==3 || no==9 || no==17){
						tuncnt =0;
						tunnel =false;
						checked = false;
						cpscore += 500;
					}
				}else if(level ==3){
					if(no==4 || no==10 || no==17){
						tuncnt =0;
						tunnel =false;
						checked = false;
						cpscore += 500;
					}
				}
				// The new segment's road type takes effect in the next roaddraw.
				path = track[no];
			}	
		}
	}
	/**
	 * Paints the road one screen row at a time from roady down. Rows fall into fixed bands and the
	 * gaps between them, and the two swap looks when speedflag changes. A full-width strip shade
	 * is picked from the row's group and frame, so as frame counts down the shades move from group
	 * to group and the surface seems to scroll. Verges and lane marks are laid over the strip, and
	 * every active opponent's opmotion gets each row index.
	 */
	public void roaddraw(Graphics g) {
		if (path == 0) {
			// On a straight every row i from 0 to h-24 is visited.
			for (int i = 0; i < h - 23; i++) {
				// rows inside these bands get the alternate shading
				if (!speedflag) {
					if( (i == 0) || (i >=2 && i <= 3) ||(i >=6 && i <= 8) ||(i >=12 && i <= 15) ||(i >=20 && i <= 24)
					||(i >=30 && i <= 35) ||(i >=42 && i <= 48) ||(i >=56 && i <= 63) ||(i >=72 && i <= 80) 
					||(i >=90 && i <= 99) ||(i >=110 && i <= 120) ||(i >=132 && i <= 143)||(i >=156 && i <= 168)|| (i >=181 && i <= 194)){
						if (i % 2 == 0) {
							// Each group of rows maps frame to a shade one step ahead of the
							// previous group, so the five shades rotate across groups. In the
							// first two groups frame 5 also draws shade 6, which sets no colour
							// and repaints the row in the colour left by the shade drawn just
							// before it.
							switch (i) {
							case 0:
							case 2:
							case 110:
							case 112:
							case 114:
							case 116:
							case 118:
							case 120:
								switch (frame) {
								case 1:
									roadstrip(g,1,i);
									break;
								case 2:
									roadstrip(g,2,i);
									break;
								case 3:
									roadstrip(g,3,i);
									break;
								case 4:
									roadstrip(g,4,i);
									break;
								case 5:
									roadstrip(g,5,i);
									roadstrip(g,6,i);
									break;
								case 6:
									roadstrip(g,6,i);
									break;
								}
								break;
							case 6:
							case 8:
							case 12:
							case 14:
							case 132:
							case 134:
							case 136:
							case 138:
							case 140:
							case 142:
								switch (frame) {
								case 1:
									roadstrip(g,2,i);
									break;
								case 2:
									roadstrip(g,3,i);
									break;
								case 3:
									roadstrip(g,4,i);
									break;
								case 4:
									roadstrip(g,5,i);
									break;
								case 5:
									roadstrip(g,1,i);
									roadstrip(g,6,i);
									break;
								case 6:
									roadstrip(g,6,i);
									break;
								}
								break;
							case 20:
							case 22:
							case 24:
							case 30:
							case 32:
							case 34:
							case 156:
							case 158:
							case 160:
							case 162:
							case 164:
							case 166:
							case 168:
								switch (frame) {
								case 1:
									roadstrip(g,3,i);
									break;
								case 2:
									roadstrip(g,4,i);
									break;
								case 3:
									roadstrip(g,5,i);
									break;
								case 4:
									roadstrip(g,1,i);
									break;
								case 5:
									roadstrip(g,2,i);
									break;
								}
								break;
							case 42:
							case 44:
							case 46:
							case 48:
							case 56:
							case 58:
							case 60:
							case 62:
							case 181:
							case 183:
							case 185:
							case 187:
							case 189:
							case 191:
							case 193:
								switch (frame) {
								case 1:
									roadstrip(g,4,i);
									break;
								case 2:
									roadstrip(g,5,i);
									break;
								case 3:
									roadstrip(g,1,i);
									break;
								case 4:
									roadstrip(g,2,i);
									break;
								case 5:
									roadstrip(g,3,i);
									break;
								}
								break;
							case 72:
							case 74:
							case 76:
							case 78:
							case 80:
							case 90:
							case 92:
							case 94:
							case 96:
							case 98:
								switch (frame) {
								case 1:
									roadstrip(g,5,i);
									break;
								case 2:
									roadstrip(g,1,i);
									break;
								case 3:
									roadstrip(g,2,i);
									break;
								case 4:
									roadstrip(g,3,i);
									break;
								case 5:
									roadstrip(g,4,i);
									break;
								}
								break;
							}
							// Band rows and gap rows use two verge colour pairs per sublevel, and
							// the pairs swap when speedflag flips.
							if(sublevel ==1)
								g.setColor(72, 41,44);
								else if(sublevel ==2)
								g.setColor(184,156,113);
								else if(sublevel ==3)
								g.setColor(97, 97,97);
							// The left verge fills x 0 up to about w/2-roadw/2+panx-1.05*i, and
							// the right verge starts at w/2+roadw/2+panx+i+1. At i 100 and panx 0
							// the road spans about 169 to 466. drawRect with height 1 covers two
							// pixel rows, so painting only even rows still fills the surface.
							g.drawRect(0, roady +i,(w/2-i-roadw/2+panx-(i/20))-1,1);
							g.drawRect((w/2+roadw/2+panx+i)+1, roady + i,(w/2-(9*i/10) - roadw/2 -panx)-1,1);
						}
						// Three lane marks run along the left edge, the centre and the right edge.
						// They widen by 1 px every 50 rows and lighten from grey 153 to 204 to 255
						// at rows 46 and 92.
						if(i <=46 ) g.setColor(153,153,153);
						else if(i>46 &&i<= 92) g.setColor(204,204,204);
						else g.setColor(255,255,255);
						g.drawRect((w/2-roadw/2+panx-(21*i/20))-1,roady+i, (i/50)+2,1);
						g.drawRect(((w+2*panx-(3*i/20))-1)/2,roady+i, (i/50)+1,1);
						g.drawRect(w/2+i+roadw/2+panx - (i/10),roady+i, (i/50)+2,1);
					}else{	
						// Gap rows get the strip and the other verge colour pair but no lane marks
						// in this mode.
						if (i % 2 == 0) {
							switch (i) {
							case 4:
							case 10:
							case 122:
							case 124:
							case 126:
							case 128:
							case 130:
								switch (frame) {
								case 1:
									roadstrip(g,2,i);
									break;
								case 2:
									roadstrip(g,3,i);
									break;
								case 3:
									roadstrip(g,4,i);
									break;
								case 4:
									roadstrip(g,5,i);
									break;
								case 5:
									roadstrip(g,1,i);
									break;
								}
								break;
							case 16:
							case 18:
							case 26:	
							case 28:
							case 144:
							case 146:
							case 148:
							case 150:
							case 152:
							case 154:
								switch (frame) {
								case 1:
									roadstrip(g,3,i);
									break;
								case 2:
									roadstrip(g,4,i);
									break;
								case 3:
									roadstrip(g,5,i);
									break;
								case 4:
									roadstrip(g,1,i);
									break;
								case 5:
									roadstrip(g,2,i);
									break;
								}
								break;
							case 36:
							case 38:
							case 40:
							case 50:
							case 52:
							case 54:
							case 170:
							case 172:
							case 174:
							case 176:
							case 178:
								switch (frame) {
								case 1:
									roadstrip(g,4,i);
									break;
								case 2:
									roadstrip(g,5,i);
									break;
								case 3:
									roadstrip(g,1,i);
									break;
								case 4:
									roadstrip(g,2,i);
									break;
								case 5:
									roadstrip(g,3,i);
									break;
								}
								break;
							case 64:
							case 66:
							case 68:
							case 70:
							case 82:
							case 84:
							case 86:
							case 88:
								switch (frame) {
								case 1:
									roadstrip(g,5,i);
									break;
								case 2:
									roadstrip(g,1,i);
									break;
								case 3:
									roadstrip(g,2,i);
									break;
								case 4:
									roadstrip(g,3,i);
									break;
								case 5:
									roadstrip(g,4,i);
									break;
								}
								break;
							case 100:
							case 102:
							case 104:
							case 106:
							case 108:
								switch (frame) {
								case 1:
									roadstrip(g,1,i);
									break;
								case 2:
									roadstrip(g,2,i);
									break;
								case 3:
									roadstrip(g,3,i);
									break;
								case 4:
									roadstrip(g,4,i);
									break;
								case 5:
									roadstrip(g,5,i);
									break;
								}
								break;
							}
							// The right verge here starts at an offset of 2-2i/25 instead of +1,
							// so its slope differs slightly from the band rows.
							if(sublevel ==1)
								g.setColor(91, 60,63);
								else if(sublevel ==2)
								g.setColor(220,196,160);
								else if(sublevel ==3)
								g.setColor(64,64,64);
							g.drawRect(0, roady +i,(w/2-i-roadw/2+panx-(i/20))-1,1);
							g.drawRect(w/2+i+roadw/2+panx + 2 - (2*i/25), roady + i,(w/2-(9*i/10) - roadw/2 -panx)-1,1);
						
						}
					}
				}else{
					// With speedflag set, band rows get only the strip and verges and gap rows get
					// the lane marks, the reverse of the branch above. Toggling speedflag
					// therefore makes the marks appear to run.
					if(speedflag ){
						if( (i == 0) || (i >=2 && i <= 3) ||(i >=6 && i <= 8) ||(i >=12 && i <= 15) ||(i >=20 && i <= 24)
						||(i >=30 && i <= 35) ||(i >=42 && i <= 48) ||(i >=56 && i <= 63) ||(i >=72 && i <= 80) 
						||(i >=90 && i <= 99) ||(i >=110 && i <= 120) ||(i >=132 && i <= 143)||(i >=156 && i <= 168)||(i >=181 && i <= 194)){
							if (i % 2 == 0) {
								switch (i) {
								case 0:
								case 2:
								case 110:
								case 112:
								case 114:
								case 116:
								case 118:
								case 120:
									switch (frame) {
									case 1:
										roadstrip(g,1,i);
										break;
									case 2:
										roadstrip(g,2,i);
										break;
									case 3:
										roadstrip(g,3,i);
										break;
									case 4:
										roadstrip(g,4,i);
										break;
									case 5:
										roadstrip(g,5,i);
										roadstrip(g,6,i);
										break;
									case 6:
										roadstrip(g,6,i);
										break;
									}
									break;
								case 6:
								case 8:
								case 12:
								case 14:
								case 132:
								case 134:
								case 136:
								case 138:
								case 140:
								case 142:
									switch (frame) {
									case 1:
										roadstrip(g,2,i);
										break;
									case 2:
										roadstrip(g,3,i);
										break;
									case 3:
										roadstrip(g,4,i);
										break;
									case 4:
										roadstrip(g,5,i);
										break;
									case 5:
										roadstrip(g,1,i);
										roadstrip(g,6,i);
										break;
									case 6:
										roadstrip(g,6,i);
										break;
									}
									break;
								case 20:
								case 22:
								case 24:
								case 30:
								case 32:
								case 34:
								case 156:
								case 158:
								case 160:
								case 162:
								case 164:
								case 166:
								case 168:
									switch (frame) {
									case 1:
										roadstrip(g,3,i);
										break;
									case 2:
										roadstrip(g,4,i);
										break;
									case 3:
										roadstrip(g,5,i);
										break;
									case 4:
										roadstrip(g,1,i);
										break;
									case 5:
										roadstrip(g,2,i);
										break;
									}
									break;
								case 42:
								case 44:
								case 46:
								case 48:
								case 56:
								case 58:
								case 60:
								case 62:
								case 181:
								case 183:
								case 185:
								case 187:
								case 189:
								case 191:
								case 193:
									switch (frame) {
									case 1:
										roadstrip(g,4,i);
										break;
									case 2:
										roadstrip(g,5,i);
										break;
									case 3:
										roadstrip(g,1,i);
										break;
									case 4:
										roadstrip(g,2,i);
										break;
									case 5:
										roadstrip(g,3,i);
										break;
									}
									break;
								case 72:
								case 74:
								case 76:
								case 78:
								case 80:
								case 90:
								case 92:
								case 94:
								case 96:
								case 98:
									switch (frame) {
									case 1:
										roadstrip(g,5,i);
										break;
									case 2:
										roadstrip(g,1,i);
										break;
									case 3:
										roadstrip(g,2,i);
										break;
									case 4:
										roadstrip(g,3,i);
										break;
									case 5:
										roadstrip(g,4,i);
										break;
									}
									break;
								}
								if(sublevel ==1)
									g.setColor(91, 60,63);
									else if(sublevel ==2)
									g.setColor(220,196,160);
									else if(sublevel ==3)
									g.setColor(64,64,64);
								g.drawRect(0, roady +i,(w/2-i-roadw/2+panx-(i/20))-1,1);
								g.drawRect((w/2+roadw/2+panx+i)+1, roady + i,(w/2-(9*i/10) - roadw/2 -panx)-1,1);
							}
						}else{
							// The lane marks are drawn only on even gap rows here, along with the
							// strip and verges.
							if (i % 2 == 0) {
								switch (i) {
								case 4:
								case 10:
								case 122:
								case 124:
								case 126:
								case 128:
								case 130:
									switch (frame) {
									case 1:
										roadstrip(g,2,i);
										break;
									case 2:
										roadstrip(g,3,i);
										break;
									case 3:
										roadstrip(g,4,i);
										break;
									case 4:
										roadstrip(g,5,i);
										break;
									case 5:
										roadstrip(g,1,i);
										break;
									}
									break;
								case 16:
								case 18:
								case 26:	
								case 28:
								case 144:
								case 146:
								case 148:
								case 150:
								case 152:
								case 154:
									switch (frame) {
									case 1:
										roadstrip(g,3,i);
										break;
									case 2:
										roadstrip(g,4,i);
										break;
									case 3:
										roadstrip(g,5,i);
										break;
									case 4:
										roadstrip(g,1,i);
										break;
									case 5:
										roadstrip(g,2,i);
										break;
									}
									break;
								case 36:
								case 38:
								case 40:
								case 50:
								case 52:
								case 54:
								case 170:
								case 172:
								case 174:
								case 176:
								case 178:
									switch (frame) {
									case 1:
										roadstrip(g,4,i);
										break;
									case 2:
										roadstrip(g,5,i);
										break;
									case 3:
										roadstrip(g,1,i);
										break;
									case 4:
										roadstrip(g,2,i);
										break;
									case 5:
										roadstrip(g,3,i);
										break;
									}
									break;
								case 64:
								case 66:
								case 68:
								case 70:
								case 82:
								case 84:
								case 86:
								case 88:
									switch (frame) {
									case 1:
										roadstrip(g,5,i);
										break;
									case 2:
										roadstrip(g,1,i);
										break;
									case 3:
										roadstrip(g,2,i);
										break;
									case 4:
										roadstrip(g,3,i);
										break;
									case 5:
										roadstrip(g,4,i);
										break;
									}
									break;
								case 100:
								case 102:
								case 104:
								case 106:
								case 108:
									switch (frame) {
									case 1:
										roadstrip(g,1,i);
										break;
									case 2:
										roadstrip(g,2,i);
										break;
									case 3:
										roadstrip(g,3,i);
										break;
									case 4:
										roadstrip(g,4,i);
										break;
									case 5:
										roadstrip(g,5,i);
										break;
									}
									break;
								}
								if(sublevel ==1)
									g.setColor(72, 41,44);
									else if(sublevel ==2)
									g.setColor(184,156,113);
									else if(sublevel ==3)
									g.setColor(97, 97,97);
								g.drawRect(0, roady +i,(w/2-i-roadw/2+panx-(i/20))-1,1);
								g.drawRect(w/2+i+roadw/2+panx + 2 - (2*i/25), roady + i,(w/2-(9*i/10) - roadw/2 -panx)-1,1);
									
								if(i <=46 ) g.setColor(153,153,153);
									else if(i>46 &&i<= 92) g.setColor(204,204,204);
									else g.setColor(255,255,255);
								g.drawRect((w/2-roadw/2+panx-(21*i/20))-1,roady+i, (i/50)+2,1);
								g.drawRect(((w+2*panx-(3*i/20))-1)/2,roady+i, (i/50)+1,1);
								g.drawRect(w/2+i+roadw/2+panx - (i/10),roady+i, (i/50)+2,1);
							
							}
						}
					}
				}
				
				// Every active opponent's opmotion is called with each row index.
				midlet.op1.opmotion(g, i);
				if(sublevel >1)
					midlet.op2.opmotion(g, i);
				if(sublevel >2)
					midlet.op3.opmotion(g, i);
			}
		} else {
			// On curves only even rows are visited. Every edge and mark is shifted by the curve
			// offset, and roadx is halved on the rows listed further down, so the top rows shift
			// most and the road straightens toward the bottom.
			for (int i = 0; i < h - 23; i+=2) {
				// Rows are drawn with the same band and frame scheme as on straights, but lane
				// marks appear only on the road types handled below.
				if (!speedflag) {
					if( (i == 0) || (i >=2 && i <= 3) ||(i >=6 && i <= 8) ||(i >=12 && i <= 15) ||(i >=20 && i <= 24)
					||(i >=30 && i <= 35) ||(i >=42 && i <= 48) ||(i >=56 && i <= 63) ||(i >=72 && i <= 80) 
					||(i >=90 && i <= 99) ||(i >=110 && i <= 120) ||(i >=132 && i <= 143)||(i >=156 && i <= 168)||(i >=181 && i <= 194)){
						
							switch (i) {
							case 0:
							case 2:
							case 110:
							case 112:
							case 114:
							case 116:
							case 118:
							case 120:
								switch (frame) {
								case 1:
									roadstrip(g,1,i);
									break;
								case 2:
									roadstrip(g,2,i);
									break;
								case 3:
									roadstrip(g,3,i);
									break;
								case 4:
									roadstrip(g,4,i);
									break;
								case 5:
									roadstrip(g,5,i);
									break;
								}
								break;
							case 6:
							case 8:
							case 12:
							case 14:
							case 132:
							case 134:
							case 136:
							case 138:
							case 140:
							case 142:
								switch (frame) {
								case 1:
									roadstrip(g,2,i);
									break;
								case 2:
									roadstrip(g,3,i);
									break;
								case 3:
									roadstrip(g,4,i);
									break;
								case 4:
									roadstrip(g,5,i);
									break;
								case 5:
									roadstrip(g,1,i);
									break;
								}
								break;
							case 20:
							case 22:
							case 24:
							case 30:
							case 32:
							case 34:
							case 156:
							case 158:
							case 160:
							case 162:
							case 164:
							case 166:
							case 168:
								switch (frame) {
								case 1:
									roadstrip(g,3,i);
									break;
								case 2:
									roadstrip(g,4,i);
									break;
								case 3:
									roadstrip(g,5,i);
									break;
								case 4:
									roadstrip(g,1,i);
									break;
								case 5:
									roadstrip(g,2,i);
									break;
								}
								break;
							case 42:
							case 44:
							case 46:
							case 48:
							case 56:
							case 58:
							case 60:
							case 62:
							case 181:
							case 183:
							case 185:
							case 187:
							case 189:
							case 191:
							case 193:
								switch (frame) {
								case 1:
									roadstrip(g,4,i);
									break;
								case 2:
									roadstrip(g,5,i);
									break;
								case 3:
									roadstrip(g,1,i);
									break;
								case 4:
									roadstrip(g,2,i);
									break;
								case 5:
									roadstrip(g,3,i);
									break;
								}
								break;
							case 72:
							case 74:
							case 76:
							case 78:
							case 80:
							case 90:
							case 92:
							case 94:
							case 96:
							case 98:
								switch (frame) {
								case 1:
									roadstrip(g,5,i);
									break;
								case 2:
									roadstrip(g,1,i);
									break;
								case 3:
									roadstrip(g,2,i);
									break;
								case 4:
									roadstrip(g,3,i);
									break;
								case 5:
									roadstrip(g,4,i);
									break;
								}
								break;
							}
							if(sublevel ==1)
								g.setColor(72, 41,44);
								else if(sublevel ==2)
								g.setColor(184,156,113);
								else if(sublevel ==3)
								g.setColor(97, 97,97);
							// Road type 1 adds roadx+turnx to every edge and mark; type 2
							// subtracts roadx but still adds turnx, so the two curve in opposite
							// directions while the secondary bend keeps its sign.
							if(path==1){
								g.drawRect(0, roady +i,(w/2-i-roadw/2+roadx+turnx+panx-(i/20))-1,1);
								g.drawRect(w/2+roadw/2+roadx+turnx+panx +97*i/100 + 2, roady + i,(w/2-(roadw/2) -roadx-turnx-panx-97*i/100)-2,1);
								
									if(i <=46 ) g.setColor(153,153,153);
										else if(i>46 &&i<= 92) g.setColor(204,204,204);
										else g.setColor(255,255,255);
								g.drawRect((w/2-i-roadw/2+roadx+turnx+panx-(i/20))-1,roady+i, (i/50)+2,1);
								g.drawRect(((w+2*roadx+2*turnx+2*panx-(3*i/20))-1)/2,roady+i, (i/50)+1,1);
								g.drawRect(w/2+i+roadw/2+roadx+turnx+panx - (i/10),roady+i, (i/50)+2,1);
							}else if(path==2){
								g.drawRect(0, roady +i,(w/2-i-roadw/2-roadx+turnx+panx-(i/20))-1,1);
								g.drawRect(w/2+roadw/2-roadx+turnx+panx +97*i/100 + 2, roady + i,(w/2-(roadw/2) +roadx-turnx-panx-97*i/100)-2,1);
							
									if(i <=46 ) g.setColor(153,153,153);
										else if(i>46 &&i<= 92) g.setColor(204,204,204);
										else g.setColor(255,255,255);
								g.drawRect((w/2-i-roadw/2-roadx+turnx+panx-(i/20))-1,roady+i, (i/50)+2,1);
								g.drawRect(((w-2*roadx+2*turnx+2*panx-(3*i/20))-1)/2,roady+i, (i/50)+1,1);
								g.drawRect(w/2+i+roadw/2-roadx+turnx+panx - (i/10),roady+i, (i/50)+2,1);
							}
					}else{	
						
							switch (i) {
							case 4:
							case 10:
							case 122:
							case 124:
							case 126:
							case 128:
							case 130:
								switch (frame) {
								case 1:
									roadstrip(g,2,i);
									break;
								case 2:
									roadstrip(g,3,i);
									break;
								case 3:
									roadstrip(g,4,i);
									break;
								case 4:
									roadstrip(g,5,i);
									break;
								case 5:
									roadstrip(g,1,i);
									break;
								}
								break;
							case 16:
							case 18:
							case 26:	
							case 28:
							case 144:
							case 146:
							case 148:
							case 150:
							case 152:
							case 154:
								switch (frame) {
								case 1:
									roadstrip(g,3,i);
									break;
								case 2:
									roadstrip(g,4,i);
									break;
								case 3:
									roadstrip(g,5,i);
									break;
								case 4:
									roadstrip(g,1,i);
									break;
								case 5:
									roadstrip(g,2,i);
									break;
								}
								break;
							case 36:
							case 38:
							case 40:
							case 50:
							case 52:
							case 54:
							case 170:
							case 172:
							case 174:
							case 176:
							case 178:
								switch (frame) {
								case 1:
									roadstrip(g,4,i);
									break;
								case 2:
									roadstrip(g,5,i);
									break;
								case 3:
									roadstrip(g,1,i);
									break;
								case 4:
									roadstrip(g,2,i);
									break;
								case 5:
									roadstrip(g,3,i);
									break;
								}
								break;
							case 64:
							case 66:
							case 68:
							case 70:
							case 82:
							case 84:
							case 86:
							case 88:
								switch (frame) {
								case 1:
									roadstrip(g,5,i);
									break;
								case 2:
									roadstrip(g,1,i);
									break;
								case 3:
									roadstrip(g,2,i);
									break;
								case 4:
									roadstrip(g,3,i);
									break;
								case 5:
									roadstrip(g,4,i);
									break;
								}
								break;
							case 100:
							case 102:
							case 104:
							case 106:
							case 108:
								switch (frame) {
								case 1:
									roadstrip(g,1,i);
									break;
								case 2:
									roadstrip(g,2,i);
									break;
								case 3:
									roadstrip(g,3,i);
									break;
								case 4:
									roadstrip(g,4,i);
									break;
								case 5:
									roadstrip(g,5,i);
									break;
								}
								break;
							}
							if(sublevel ==1)
								g.setColor(91, 60,63);
								else if(sublevel ==2)
								g.setColor(220,196,160);
								else if(sublevel ==3)
								g.setColor(64,64,64);
							if(path==1){
								g.drawRect(0, roady +i,(w/2-i-roadw/2+roadx+turnx+panx-(i/20))-1,1);
								g.drawRect(w/2+roadw/2+roadx+turnx+panx +97*i/100 + 2, roady + i,(w/2-(roadw/2) -roadx-turnx-panx-97*i/100)-2,1);
							}else if(path==2){							
								g.drawRect(0, roady +i,(w/2-i-roadw/2-roadx+turnx+panx-(i/20))-1,1);
								g.drawRect(w/2+roadw/2-roadx+turnx+panx +97*i/100 + 2, roady + i,(w/2-(roadw/2) +roadx-turnx-panx-97*i/100)-2,1);
							}
					}
				} else {
					// With speedflag set on curves the band list stops at row 143, so rows 156 to
					// 194 take the gap treatment.
					if( (i == 0) || (i >=2 && i <= 3) ||(i >=6 && i <= 8) ||(i >=12 && i <= 15) ||(i >=20 && i <= 24)
					||(i >=30 && i <= 35) ||(i >=42 && i <= 48) ||(i >=56 && i <= 63) ||(i >=72 && i <= 80) 
					||(i >=90 && i <= 99) ||(i >=110 && i <= 120) ||(i >=132 && i <= 143)){
						
							switch (i) {
							case 0:
							case 2:
							case 110:
							case 112:
							case 114:
							case 116:
							case 118:
							case 120:
								switch (frame) {
								case 1:
									roadstrip(g,1,i);
									break;
								case 2:
									roadstrip(g,2,i);
									break;
								case 3:
									roadstrip(g,3,i);
									break;
								case 4:
									roadstrip(g,4,i);
									break;
								case 5:
									roadstrip(g,5,i);
									break;
								}
								break;
							case 6:
							case 8:
							case 12:
							case 14:
							case 132:
							case 134:
							case 136:
							case 138:
							case 140:
							case 142:
								switch (frame) {
								case 1:
									roadstrip(g,2,i);
									break;
								case 2:
									roadstrip(g,3,i);
									break;
								case 3:
									roadstrip(g,4,i);
									break;
								case 4:
									roadstrip(g,5,i);
									break;
								case 5:
									roadstrip(g,1,i);
									break;
								}
								break;
							case 20:
							case 22:
							case 24:
							case 30:
							case 32:
							case 34:
							case 156:
							case 158:
							case 160:
							case 162:
							case 164:
							case 166:
							case 168:
								switch (frame) {
								case 1:
									roadstrip(g,3,i);
									break;
								case 2:
									roadstrip(g,4,i);
									break;
								case 3:
									roadstrip(g,5,i);
									break;
								case 4:
									roadstrip(g,1,i);
									break;
								case 5:
									roadstrip(g,2,i);
									break;
								}
								break;
							case 42:
							case 44:
							case 46:
							case 48:
							case 56:
							case 58:
							case 60:
							case 62:
							case 181:
							case 183:
							case 185:
							case 187:
							case 189:
							case 191:
							case 193:
								switch (frame) {
								case 1:
									roadstrip(g,4,i);
									break;
								case 2:
									roadstrip(g,5,i);
									break;
								case 3:
									roadstrip(g,1,i);
									break;
								case 4:
									roadstrip(g,2,i);
									break;
								case 5:
									roadstrip(g,3,i);
									break;
								}
								break;
							case 72:
							case 74:
							case 76:
							case 78:
							case 80:
							case 90:
							case 92:
							case 94:
							case 96:
							case 98:
								switch (frame) {
								case 1:
									roadstrip(g,5,i);
									break;
								case 2:
									roadstrip(g,1,i);
									break;
								case 3:
									roadstrip(g,2,i);
									break;
								case 4:
									roadstrip(g,3,i);
									break;
								case 5:
									roadstrip(g,4,i);
									break;
								}
								break;
							}
							if(sublevel ==1)
								g.setColor(91, 60,63);
								else if(sublevel ==2)
								g.setColor(220,196,160);
								else if(sublevel ==3)
								g.setColor(64,64,64);
							if(path==1){
								g.drawRect(0, roady +i,(w/2-i-roadw/2+roadx+turnx+panx-(i/20))-1,1);
								g.drawRect(w/2+roadw/2+roadx+turnx+panx +97*i/100 + 2, roady + i,(w/2-(roadw/2) -roadx-turnx-panx-97*i/100)-2,1);
							}else if(path==2){
								g.drawRect(0, roady +i,(w/2-i-roadw/2-roadx+turnx+panx-(i/20))-1,1);
								g.drawRect(w/2+roadw/2-roadx+turnx+panx +97*i/100 + 2, roady + i,(w/2-(roadw/2) +roadx-turnx-panx-97*i/100)-2,1);
							}
					}else{	
						
							switch (i) {
							case 4:
							case 10:
							case 122:
							case 124:
							case 126:
							case 128:
							case 130:
								switch (frame) {
								case 1:
									roadstrip(g,2,i);
									break;
								case 2:
									roadstrip(g,3,i);
									break;
								case 3:
									roadstrip(g,4,i);
									break;
								case 4:
									roadstrip(g,5,i);
									break;
								case 5:
									roadstrip(g,1,i);
									break;
								}
								break;
							case 16:
							case 18:
							case 26:	
							case 28:
							case 144:
							case 146:
							case 148:
							case 150:
							case 152:
							case 154:
								switch (frame) {
								case 1:
									roadstrip(g,3,i);
									break;
								case 2:
									roadstrip(g,4,i);
									break;
								case 3:
									roadstrip(g,5,i);
									break;
								case 4:
									roadstrip(g,1,i);
									break;
								case 5:
									roadstrip(g,2,i);
									break;
								}
								break;
							case 36:
							case 38:
							case 40:
							case 50:
							case 52:
							case 54:
							case 170:
							case 172:
							case 174:
							case 176:
							case 178:
								switch (frame) {
								case 1:
									roadstrip(g,4,i);
									break;
								case 2:
									roadstrip(g,5,i);
									break;
								case 3:
									roadstrip(g,1,i);
									break;
								case 4:
									roadstrip(g,2,i);
									break;
								case 5:
									roadstrip(g,3,i);
									break;
								}
								break;
							case 64:
							case 66:
							case 68:
							case 70:
							case 82:
							case 84:
							case 86:
							case 88:
								switch (frame) {
								case 1:
									roadstrip(g,5,i);
									break;
								case 2:
									roadstrip(g,1,i);
									break;
								case 3:
									roadstrip(g,2,i);
									break;
								case 4:
									roadstrip(g,3,i);
									break;
								case 5:
									roadstrip(g,4,i);
									break;
								}
								break;
							case 100:
							case 102:
							case 104:
							case 106:
							case 108:
								switch (frame) {
								case 1:
									roadstrip(g,1,i);
									break;
								case 2:
									roadstrip(g,2,i);
									break;
								case 3:
									roadstrip(g,3,i);
									break;
								case 4:
									roadstrip(g,4,i);
									break;
								case 5:
									roadstrip(g,5,i);
									break;
								}
								break;
							}
							if(sublevel ==1)
								g.setColor(72, 41,44);
								else if(sublevel ==2)
								g.setColor(184,156,113);
								else if(sublevel ==3)
								g.setColor(97, 97,97);
							if(path==1){
								g.drawRect(0, roady +i,(w/2-i-roadw/2+roadx+turnx+panx-(i/20))-1,1);
								g.drawRect(w/2+roadw/2+roadx+turnx+panx +97*i/100 + 2, roady + i,(w/2-(roadw/2) -roadx-turnx-panx-97*i/100)-2,1);
								
									if(i <=46 ) g.setColor(153,153,153);
										else if(i>46 &&i<= 92) g.setColor(204,204,204);
										else g.setColor(255,255,255);
								g.drawRect((w/2-i-roadw/2+roadx+turnx+panx-(i/20))-1,roady+i, (i/50)+2,1);
								g.drawRect(((w+2*roadx+2*turnx+2*panx-(3*i/20))-1)/2,roady+i, (i/50)+1,1);
								g.drawRect(w/2+i+roadw/2+roadx+turnx+panx - (i/10),roady+i, (i/50)+2,1);
							}else if(path==2){
								g.drawRect(0, roady +i,(w/2-i-roadw/2-roadx+turnx+panx-(i/20))-1,1);
								g.drawRect(w/2+roadw/2-roadx+turnx+panx +97*i/100 + 2, roady + i,(w/2-(roadw/2) +roadx-turnx-panx-97*i/100)-2,1);
							
									if(i <=46 ) g.setColor(153,153,153);
										else if(i>46 &&i<= 92) g.setColor(204,204,204);
										else g.setColor(255,255,255);
								g.drawRect((w/2-i-roadw/2-roadx+turnx+panx-(i/20))-1,roady+i, (i/50)+2,1);
								g.drawRect(((w-2*roadx+2*turnx+2*panx-(3*i/20))-1)/2,roady+i, (i/50)+1,1);
								g.drawRect(w/2+i+roadw/2-roadx+turnx+panx - (i/10),roady+i, (i/50)+2,1);
							}
					}
				}
				// The gate is drawn from inside the row loop, with the curve offset passed as
				// panx1 so it follows the road.
				if (path == 1) {
					tunneldraw(g,roadx,i);
				} else if (path == 2) {
					tunneldraw(g,-roadx,i);
				}
				// Opponents receive each even row index, as on straights.
				midlet.op1.opmotion(g, i);
				if(sublevel >1)
					midlet.op2.opmotion(g, i);
				if(sublevel >2)
					midlet.op3.opmotion(g, i);
				// On row 0 a curve pushes the player 7 px sideways each frame unless they are
				// already off road on that side or the race is over, so the rider must steer
				// against it.
				if (i == 0 && !raceover){
					if (path == 1 && !offroad1)
						panx+=7;
					else if (path == 2 && !offroad2)
						panx-=7;
				}
				// Curve shape: on each listed row roadx is halved until it is 0, pos records the
				// step, and limit = 17-pos. turnx then moves 1 px per listed row away from 0 until
				// it passes limit/2, and turns back. The row is drawn before the change. Example,
				// tempx 100: roadx becomes 50, 25, 12, 6, 3, 1, 0 on rows 0-22, giving pos 7 and
				// limit 10; turnx runs -1 to -6 on rows 28-78 and returns to -2 by row 136.
				if(i ==0 || i ==2 || i ==4 || i ==6 || i ==10 || i ==16 || i ==22 || 
				i ==28 || i ==36 || i ==46 || i ==56 || i ==66 || i ==78 || 
				i ==92 || i ==106 || i ==120 || i ==136){
					if (!turn1) {
						roadx /= 2;
						switch (i) {
						case 0:
							pos = 1;
							break;
						case 2:
							pos = 2;
							break;
						case 4:
							pos = 3;
							break;
						case 6:
							pos = 4;
							break;
						case 10:
							pos = 5;
							break;
						case 16:
							pos = 6;
							break;
						case 22:
							pos = 7;
							break;
						case 28:
							pos = 8;
							break;
						case 36:
							pos = 9;
							break;
						case 46:
							pos = 10;
							break;
						case 56:
							pos = 11;
							break;
						case 66:
							pos = 12;
							break;
						case 78:
							pos = 13;
							break;
						case 92:
							pos = 14;
							break;
						case 106:
							pos = 15;
							break;
						case 120:
							pos = 16;
							break;
						case 136:
							pos = 17;
							break;
						case 154:
							pos = 18;
							break;
						case 172:
							pos = 19;
							break;
						case 192:
							pos = 20;
							break;
						}
					}
					if (turn1) {
						if(Math.abs(turnx) <= (limit/2) && !turn2){
							turnx -= 1;
						} else {
							turnx += 1;
							turn2 = true;
						}
					} else {
						if (roadx == 0) {
							turn1 = true;
							
							limit = 17-pos;
						}
					}
				}
			}
		}
	}
	/**
	 * Fills a full-width two-row strip at roady+y. Shades 1 and 5 share a colour, as do 2 and 4,
	 * and 3 is the lightest, giving a symmetric ramp; all three levels use the same values. Shade
	 * 6 matches no case and keeps the current colour.
	 */
	public void roadstrip(Graphics g,int shade, int y) {
		switch (level) {
		case 1:
			switch (shade) {
			case 1:
			case 5:
				g.setColor(46,45,65);
				break;
			case 2:
			case 4:
				g.setColor(49,48,68);
				break;
			case 3:
				g.setColor(52,51,71);
				break;
			}
			break;
		case 2:
			switch (shade) {
			case 1:
			case 5:
				g.setColor(46,45,65);
				break;
			case 2:
			case 4:
				g.setColor(49,48,68);
				break;
			case 3:
				g.setColor(52,51,71);
				break;
			}
			break;
		case 3:
			switch (shade) {
			case 1:
			case 5:
				g.setColor(46,45,65);
				break;
			case 2:
			case 4:
				g.setColor(49,48,68);
				break;
			case 3:
				g.setColor(52,51,71);
				break;
			}
			break;
		}
		g.drawRect(0, roady + y, w, 1);
		
	}
	/**
	 * Draws the checkpoint gate and its numbered banner while tunnel is false. The gate grows
	 * through nine image pairs as tuncnt rises in twos. On a straight, called once from paint, the
	 * stage comes from tuncnt alone. On curves roaddraw calls it for every even row, and each
	 * stage is drawn only on its own row (2, 6, 12 ... 80). The gate carries the 200 px offset in
	 * precnt; the banner is centred on w/2.
	 */
	public void tunneldraw(Graphics g, int panx1, int i) {
		int precnt=200;
		// The path test here reads the field, not the row argument.
		if (tunnel == false) {
			if (path == 0) {
				if (tuncnt < 2) {
					g.drawImage(tun9, 66 + panx + panx1 + turnx + precnt,roady - 16, Graphics.LEFT | Graphics.TOP);
				} else if (tuncnt < 4) {
					g.drawImage(tun8, 59 + panx + panx1 + turnx + precnt,roady - 16, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp1,w/2+panx+panx1+turnx,roady-16, Graphics.TOP | Graphics.HCENTER);
				} else if (tuncnt < 6) {
					g.drawImage(tun7, 53 + panx + panx1 + turnx + precnt,roady - 16, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp2,w/2+panx+panx1+turnx,roady-16, Graphics.TOP | Graphics.HCENTER);
				} else if (tuncnt < 8) {
					g.drawImage(tun6, 44 + panx + panx1 + turnx + precnt,roady - 16, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp3,w/2+panx+panx1+turnx,roady-16, Graphics.TOP | Graphics.HCENTER);
				} else if (tuncnt < 10) {
					g.drawImage(tun5, 33 + panx + panx1 + turnx + precnt,roady - 25, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp4,w/2+panx+panx1+turnx,roady-25, Graphics.TOP | Graphics.HCENTER);
				} else if (tuncnt < 12) {
					g.drawImage(tun4, 21 + panx + panx1 + turnx + precnt,roady - 33, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp5,w/2+panx+panx1+turnx,roady-33, Graphics.TOP | Graphics.HCENTER);
				} else if (tuncnt < 14) {
					g.drawImage(tun3, 11 + panx + panx1 + turnx + precnt,roady - 40, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp6,w/2+panx+panx1+turnx,roady-40, Graphics.TOP | Graphics.HCENTER);
				} else if (tuncnt < 16) {
					g.drawImage(tun2, -15 + panx + panx1 + turnx + precnt,roady - 50, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp7,w/2+panx+panx1+turnx,roady-50, Graphics.TOP | Graphics.HCENTER);
				} else if(tuncnt < 18) {
					// The last two stages add 40 to countdown, once per checkpoint because checked
					// guards it. After the finish checked is already set, and a rider who is not
					// first is braked here instead; only this straight-road branch applies the
					// brake.
					if(!raceover && !checked){
						countdown +=40;
						checked = true;
					}
					if(raceover && !winner){
						
						brake =true;
					}	
					g.drawImage(tun1, -28 + panx + panx1 + turnx + precnt,roady - 65, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp8,w/2+panx+panx1+turnx,roady-65, Graphics.TOP | Graphics.HCENTER);
				} else if(tuncnt < 20) {
					if(!raceover && !checked){
						countdown +=40;
						checked = true;
					}
					if(raceover && !winner){
						
						brake =true;
						}	
					g.drawImage(tun10, -42 + panx + panx1 + turnx + precnt,roady - 80, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp9,w/2+panx+panx1+turnx,roady-80, Graphics.TOP | Graphics.HCENTER);
				}
			} else if (i == 2) {
				if (tuncnt <= 2) {
					g.drawImage(tun9, 66 + panx + panx1 + turnx + precnt,
							roady, Graphics.LEFT | Graphics.TOP);
				}
			} else if (i == 6) {
				if (tuncnt > 2 && tuncnt <= 4) {
					g.drawImage(tun8, 59 + panx + panx1 + turnx + precnt,
							roady - 5, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp1,w/2+panx+panx1+ turnx,roady-5, Graphics.TOP | Graphics.HCENTER);
				}
			} else if (i == 12) {
				if (tuncnt > 4 && tuncnt <= 6) {
					g.drawImage(tun7, 53 + panx + panx1 + turnx + precnt,
							roady - 10, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp2,w/2+panx+panx1+turnx,roady-10, Graphics.TOP | Graphics.HCENTER);
				}
			} else if (i == 18) {
				if (tuncnt > 6 && tuncnt <= 8) {
					g.drawImage(tun6, 44 + panx + panx1 + turnx + precnt,
							roady - 15, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp3,w/2+panx+panx1+turnx,roady-15, Graphics.TOP | Graphics.HCENTER);
				}
			} else if (i == 26) {
				if (tuncnt > 8 && tuncnt <= 10) {
					g.drawImage(tun5, 33 + panx + panx1 + turnx + precnt,
							roady - 25, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp4,w/2+panx+panx1 + turnx,roady-25, Graphics.TOP | Graphics.HCENTER);
				}
			} else if (i == 36) {
				if (tuncnt > 10 && tuncnt <= 12) {
					g.drawImage(tun4, 21 + panx + panx1 + turnx + precnt,
							roady - 33, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp5,w/2+panx+panx1+turnx,roady-33, Graphics.TOP | Graphics.HCENTER);
				}
			} else if (i == 50) {
				if (tuncnt > 12 && tuncnt <= 14) {
					g.drawImage(tun3, 11 + panx + panx1 + turnx + precnt,
							roady - 40, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp6,w/2+panx+panx1+turnx,roady-40, Graphics.TOP | Graphics.HCENTER);
				}
			} else if (i == 64) {
				if (tuncnt > 14 && tuncnt <= 16) {
					g.drawImage(tun2, -15 + panx + panx1 + turnx + precnt,
							roady - 50, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp7,w/2+panx+panx1+turnx,roady-50, Graphics.TOP | Graphics.HCENTER);
				}
			} else if (i == 72) {
				if (tuncnt > 16 && tuncnt <= 18) {
					if(!raceover && !checked){
						countdown +=40;
						checked = true;
					}
					g.drawImage(tun1, -28 + panx + panx1 + turnx + precnt,
							roady - 65, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp8,w/2+panx+panx1+turnx,roady-65, Graphics.TOP | Graphics.HCENTER);
				}
			} else if (i == 80) {
				if (tuncnt > 18 && tuncnt <= 20) {
					if(!raceover && !checked){
						countdown +=40;
						checked = true;
					}
					g.drawImage(tun10, -42 + panx + panx1 + turnx + precnt,
							roady - 80, Graphics.LEFT | Graphics.TOP);
					g.drawImage(cp9,w/2+panx+panx1+turnx,roady-80, Graphics.TOP | Graphics.HCENTER);
				}
			}
		}
	}
	/**
	 * Starts a block (sign 1) or a nitro (sign 2) on a random side. sel marks it in flight, and
	 * blockcnt 1 prevents a new roll until the pass ends.
	 */
	public void blocknitrosel() {
		random = Math.abs(ran.nextInt() % 2);
		if (random == 0) {
			blockdir = "left";
		} else {
			blockdir = "right";
		}
		sel = true;
		blockcnt++;
		if(sign ==1){
			block = block1;
			blevel =0;
		}
		else if(sign ==2)nitro = nitro1;
		blockx = 0;
		blocky = 0;
	}
	/**
	 * Runs a 16-step pass that moves 2 steps a frame with boost. At 16 or more, including the 25
	 * set by a block collision, everything resets and sign becomes 3, so nothing moves until a new
	 * roll succeeds.
	 */
	public void blocknitromotion() {
		if(blockcnt >= 16){
			blockcnt =0;
			blockx = 0;
			blocky = 0;
			chid=0;
			block = block1;
			nitro = nitro1;
			nitrohit = false;
			sel = false;
			sign = 3; blevel =0;
			
		}else if(boost && !blockhit){
			blockcnt += 2;
		}else if(!blockhit || (blockhit && gc%2 == 0)){
			blockcnt++;
		}
		// Counts below 4, 4-7, 8-9 and 10-15 pick the image, the block's hit-box size (15x11,
		// 20x13, 26x17, 30x21) and blevel 4 down to 1. They move the pickup 2, 4, 5 or 7 px
		// sideways and 4, 6, 7 or 9 px down per step.
		if(blockcnt<4){
			if(sign ==1){
				block = block1;px1=92;py1=5;pw1=15;ph1=11;
				blevel =4;
			}
			else if(sign ==2)nitro = nitro1;
			if (blockdir== "left")
				blockx -= 2;
			else 
				blockx += 2;
			blocky += 4;
		}else if(blockcnt<8){
			if(sign ==1){
				block = block2;px1=73;py1=4;pw1=20;ph1=13;
				blevel =3;
			}
			else if(sign ==2)nitro = nitro2;
			if (blockdir== "left")
				blockx -= 4;
			else  
				blockx += 4;
			blocky += 6;
		}else if(blockcnt<10){
			if(sign ==1){
				block = block3;px1=47;py1=3;pw1=26;ph1=17;
				blevel =2;
			}
			else if(sign ==2)nitro = nitro3;
			if (blockdir== "left") 
				blockx -= 5;
			else
				blockx += 5;
			blocky += 7;
		}else if(blockcnt<16){
			if(sign ==1){
				block = block4;px1=0;py1=0;pw1=30;ph1=21;
				blevel =1;
			}
			else if(sign ==2)nitro = nitro4;
			if (blockdir== "left")
				blockx -= 7;
			else
				blockx += 7;
			blocky += 9;
		}
	}
	/**
	 * Tests the player's sprite box against the pickup. chkrect is true when any corner or the
	 * centre of the pickup box lies strictly inside the player box, so a box that only touches an
	 * edge misses.
	 */
	public void blocknitrocoldet(Graphics g) {
		if(sign ==1){
			// A block only collides at steps 7 to 16. A hit sets count to 32, which freezes the
			// world for 17 calls in speedcontrol, drops top speed, and sets blockcnt to 25 so the
			// pass ends when motion resumes.
			if(blockcnt>6 &&blockcnt <17){
				if(!blockhit && blockdir=="left"){
					blockhit = chkrect(g,(w/2-player.getWidth()/2),h-player.getHeight()-25,player.getWidth(),player.getHeight(), 86+blockx+panx +50+150,roady+blocky+block.getHeight()+8-40,pw1,ph1);	
				}
				if(!blockhit && blockdir=="right"){
					blockhit = chkrect(g,(w/2-player.getWidth()/2),h-player.getHeight()-25,player.getWidth(),player.getHeight(), 148+blockx+panx+50 + 144,roady+blocky+block.getHeight()+8-40,pw1,ph1);	
				}
			}
			if(blockhit){
				count =32;topspeedflag = false;
				System.out.println("BLOCK COLLIDED");	
				blockcnt=25;
			}
		}
		else if(sign ==2){
			// A nitro can be collected at steps 3 to 17 and scores 100 once, since nitrohit then
			// stays set.
			if(blockcnt>=3 &&blockcnt <18){
				if(!nitrohit && blockdir=="left"){
					// The nitro box is 17x17 at x 86+202 or 142+201 plus blockx and panx, a pixel
					// or two right of the 200 px draw shift, and 3 px below the top of the drawn
					// image.
					nitrohit = chkrect(g,(w/2-player.getWidth()/2),h-player.getHeight()-25,player.getWidth(),player.getHeight(), 86+blockx+panx+40 +162,roady+blocky-20+4,17,17);
					if(nitrohit)
						nitroscore +=100;
				}
				if(!nitrohit && blockdir=="right"){
					nitrohit = chkrect(g,(w/2-player.getWidth()/2),h-player.getHeight()-25,player.getWidth(),player.getHeight(), 200+blockx+panx-10 +153,roady+blocky-20+4,17,17);
					if(nitrohit)
						nitroscore +=100;
				}
			}
			// While nitrohit stays set, until the pass ends, boostcnt is held at 0, so nitro fired
			// during that time does not drain the bar.
			if(nitrohit){
				System.out.println("NITRO COLLIDED");
				boostavail = true;
				boostcnt =0;
			}
		}
	}
	/**
	 * Draws the pickup at its unshifted base position; paint applies the 200 px translate around
	 * this call.
	 */
	public void blocknitrodraw(Graphics g) {
		if(sign ==1){
			// During a hit the block is drawn only on even frames. A collected nitro plays
			// nitroanim 20 px higher; chid rises before drawing, so frames 1 and then 2 show, held
			// until the pass ends and chid returns to 0.
			if(!blockhit || (blockhit && gc%2 == 0)){
			if(blockdir=="left") 
				g.drawImage(block,86+blockx+panx,roady-11+blocky,  Graphics.LEFT | Graphics.TOP);
			else
				g.drawImage(block,142+blockx+panx,roady-11+blocky,  Graphics.LEFT | Graphics.TOP);
			}
		}else if(sign ==2){
			if(blockdir=="left"){
				if(nitrohit){
					chid++;
					if(chid >2){
						chid =2;
					}
					g.drawImage(nitroanim[chid],86+blockx+panx,roady-19+blocky -20,  Graphics.LEFT | Graphics.TOP);	
				}else
					g.drawImage(nitro,86+blockx+panx,roady-19+blocky,  Graphics.LEFT | Graphics.TOP);
			}else{ 
				if(nitrohit){
					chid++;
					if(chid >2){
						chid =2;
					}
					g.drawImage(nitroanim[chid],142+blockx+panx,roady-19+blocky -20,  Graphics.LEFT | Graphics.TOP);
				}else
					g.drawImage(nitro,142+blockx+panx,roady-19+blocky,  Graphics.LEFT | Graphics.TOP);
			}
		}
	}
	/**
	 * The nitro icon is lit while boostavail is set.
	 */
	public void nitroanimation(Graphics g) {
			if(boostavail){
		g.drawImage(unitroa,231,35, Graphics.LEFT | Graphics.TOP);}
			else{g.drawImage(unitroda,231,35, Graphics.LEFT | Graphics.TOP);
		}
	}
	/**
	 * Draws the boost flames, uses up nitro and draws the speed lines. Flame positions exist only
	 * for the p1, p3, p5 and p7 frames, with the side taken from playercnt; other frames get none.
	 */
	public void booster(Graphics g) {
		int x1=0,x2=0, y1=0,y2=0;
		if(player == p1){
			x1=68;y1=146;x2=89;y2=146;
		}else if(player == p3){
			if(playercnt >0){
				x1=68;y1=146;x2=90;y2=152;
			}else{
				x1=68;y1=154;x2=91;y2=146;
			}
		}else if(player == p5){
			if(playercnt >0){
				x1=74;y1=149;x2=95;y2=157;
			}else{
				x1=74;y1=157;x2=92;y2=152;
			}
		}else if(player == p7){
			if(playercnt >0){
				x1=72;y1=153;x2=89;y2=159;
			}else{
				x1=68;y1=159;x2=86;y2=153;
			}
		}
		// The flames are drawn on even frames only, so they flicker, and their coordinates carry a
		// further (200, 45) shift.
		if(gc%2 == 0 && (player ==p1 ||player ==p3 ||player ==p5||player ==p7)){
			g.translate(200, 45);
			g.drawImage(boost1, x1+32,y1, Graphics.LEFT | Graphics.TOP);
			g.drawImage(boost1, x2+32,y2, Graphics.LEFT | Graphics.TOP);
			g.translate(-200, -45);
		}
		// boostcnt rises by 7 every fourth frame, so from 0 it passes 145 after 21 rises (147),
		// about 84 frames, which ends boost and boostavail.
		if(gc%4 == 0){
			boostcnt +=7;
		}
		if(boostcnt >boosttimer){
			boost = false;
			boostavail = false;
			boostcnt = 0;
		}
		// At top speed nine white lines fan out from the centre of a 200 px box raised 40 px.
		if(topspeedflag){
			g.setColor(255,255,255);
			int boxH = 200;g.translate(0, -40);
			if (slvisible[0]==1)g.drawLine(w / 2, (boxH / 2) - sly[0],w / 2, (boxH / 4)-sly[0]);
			if (slvisible[2]==1)g.drawLine((w / 2) - slx[2],(boxH / 2), (w / 4) - slx[2],(boxH / 2));
			if (slvisible[3]==1)g.drawLine((w / 2) + slx[3],(boxH / 2), (3*w / 4) + slx[3],(boxH / 2));
			if (slvisible[4]==1)g.drawLine((w / 2) - slx[4],(boxH / 2) - sly[4], (w / 4) - slx[4],(boxH / 4) - sly[4]);
			if (slvisible[5]==1)g.drawLine((w / 2) - slx[5],(boxH / 2) + sly[5], (w / 4) - slx[5],(3*boxH / 4) + sly[5]);
			if (slvisible[6]==1)g.drawLine((w / 2) + slx[6],(boxH / 2) + sly[6], (3*w / 4) + slx[6],(3*boxH / 4) + sly[6]);
			if (slvisible[7]==1)g.drawLine((w / 2) + slx[7],(boxH / 2) - sly[7], (3*w / 4) + slx[7],(boxH / 4) - sly[7]);
			if (slvisible[8]==1)g.drawLine((5*w  / 8) - slx[8],(5*boxH / 8) + sly[8], (3*w  / 8) - slx[8],(7*boxH / 8) + sly[8]);
			if (slvisible[1]==1)g.drawLine((w  / 2) + slx[1],(5*boxH / 8) + sly[1], (3*w / 4) + slx[1],(7*boxH / 8) + sly[1]);
			g.translate(0, 40);
			// Each frame every line moves 80 px out (w/8) and 45 down (h/8). Once past w, or while
			// hidden, it restarts at 160 and rerolls its visibility from 0 to 2, drawing only on
			// 1. From 160 a line takes six moves to reach 640.
			for(int k=0;k<9;k++){
				slx[k] +=(w/8);sly[k] +=(h/8);
				if(slx[k] >= w || slvisible[k] ==0){
					slx[k] =(w/4);sly[k] =(h/8);slvisible[k] = Math.abs(ran.nextInt() % 3);
				}
			}
		}
	}
	/**
	 * Draws countdown as digit images, right-aligned and least significant first: the digit count
	 * sets the first place (sum/2 in mode 1) and each further digit goes one place left. Example:
	 * 40 puts 0 at place 1 and 4 at place 0, which drawcheckpoint lands at x 151 and 138; a single
	 * 7 lands at 320-169 = 151.
	 */
	public void checkpoint(Graphics g,int cd,int cdpos) {
		int x=0,sum=0,cnt=cd;
		// Digits show while countdown >= 10, blink on even frames below 10, and mode 2 always shows
		// them.
		if((cdpos == 1 && ((countdown >=10 ||((countdown < 10 && countdown >0) && gc%2 == 0)))) || (cdpos == 2)){
			while(cnt >9){
				cnt/=10;
				sum++;
			}sum +=1;
			int half =(sum/2) +1;
			if(cdpos==1)sum = half-1;
			int digits = cd;
			if (cdpos==1)x = sum;
			while(digits >9){
				drawcheckpoint(g,digits%10,x,cdpos);
				digits/=10;
				if(cdpos==1)x--;
				else if(cdpos==2)x++;
			}
			drawcheckpoint(g,digits,x,cdpos);
		}
		// The race clock drops one unit every tenth frame while the bike is driving.
		if(cdpos==1 && gc%10==0 && startbike)countdown--;
	}
	/**
	 * Draws one digit at w/2 + place*13 - shift, where shift is 169 below 10 and 182 otherwise, so
	 * one- and two-digit counts both end at x 151. Only mode 1 is drawn.
	 */
	public void drawcheckpoint(Graphics g,int bd,int place,int mode) {
		int txtpanel=70 ;
		if(countdown<=9) shift =169;
		else shift =182;
		if(mode ==1){
			switch(bd){
				case 0:g.drawImage(zero,w/2+place*13-shift,txtpanel, Graphics.LEFT | Graphics.TOP);break;
				case 1:g.drawImage(one,w/2+place*13-shift,txtpanel, Graphics.LEFT | Graphics.TOP);break;
				case 2:g.drawImage(two,w/2+place*13-shift,txtpanel, Graphics.LEFT | Graphics.TOP);break;
				case 3:g.drawImage(three,w/2+place*13-shift,txtpanel, Graphics.LEFT | Graphics.TOP);break;
				case 4:g.drawImage(four,w/2+place*13-shift,txtpanel, Graphics.LEFT | Graphics.TOP);break;
				case 5:g.drawImage(five,w/2+place*13-shift,txtpanel, Graphics.LEFT | Graphics.TOP);break;
				case 6:g.drawImage(six,w/2+place*13-shift,txtpanel, Graphics.LEFT | Graphics.TOP);break;
				case 7:g.drawImage(seven,w/2+place*13-shift,txtpanel, Graphics.LEFT | Graphics.TOP);break;
				case 8:g.drawImage(eight,w/2+place*13-shift,txtpanel, Graphics.LEFT | Graphics.TOP);break;
				case 9:g.drawImage(nine,w/2+place*13-shift,txtpanel, Graphics.LEFT | Graphics.TOP);break;
	}
	}
	}
	/**
	 * Containment on one axis: true when the span x1..x1+x3 covers x2..x2+x4, ends included.
	 */
	public boolean colRect(Graphics g,int x1,int x2,int x3,int x4) {
		boolean flag = false;
		if((x1 <=x2) && ((x1+x3) >= (x2+x4)))
			flag = true;
		return flag;
	}
	/**
	 * Overlap on one axis: true when the start, the end or the rounded-down midpoint of px..px+pc
	 * falls within rx..rx+rc, ends included. Example: rx 10, rc 20, px 25, pc 20 is true through
	 * its start.
	 */
	public boolean chkRect(Graphics g, int rx,int rc, int px,int pc) {
		boolean flag = false; 
		if((rx <= px) && ((rx+rc >= px))){
			flag = true;
		}else if((rx <= px+pc) && ((rx+rc) >= (px+pc))){
			flag = true;
		}else if((rx <= px+pc/2) && ((rx+rc) >= ((px+pc/2)))){
			flag = true;
		}
		return flag; 
	}
	/**
	 * Hit test between box r (rx, ry, rc wide, rl high) and box p: true when any corner or the
	 * centre of p lies strictly inside r. A p larger than r on both axes, with all those points
	 * outside, gives false, so blocknitrocoldet passes the player as r and the smaller pickup as
	 * p.
	 */
	public boolean chkrect(Graphics g, int rx,int ry,int rc,int rl, int px,int py,int pc,int pl) {
		boolean flag = false;   
		if((px > rx && px < rx+rc) && (py > ry && py < ry+rl)){
			flag = true;
		}else if((px+pc > rx && px+pc < rx+rc) && (py > ry && py < ry+rl)){
			flag = true;   
		}else if((px+pc > rx && px+pc < rx+rc) && (py+pl > ry && py+pl < ry+rl)){
			flag = true;
		}else if((px > rx && px < rx+rc) && (py+pl > ry && py+pl < ry+rl)){
			flag = true;
		}else if((px+pc/2 > rx && px+pc/2 < rx+rc) && (py+pl/2 > ry && py+pl/2 < ry+rl)){
			flag = true;
		}else{ flag = false;
		}
		return flag; 
	}
	/**
	 * Restores every per-race field to its start value, such as panx -30, countdown 40 and count
	 * 18. level, sublevel and score are kept, so progress and the running score carry over. Images
	 * are loaded only in run, so scenery for a new sublevel needs run again.
	 */
	public void Reset() {
		count = 18;
		gc=0;rnd=1;
		signalY = 0;introcnt=0;
		bgboostx=0;bgx=0;bgx1=0;bgx2=0;bgx3=0;
		frame = 1;chid=0;
		roadx = 1;roady = 241;roadw = 90;
		targetroady =roady-30;
		objgenFlag = false;
		Objgencnt=0;
		for(int i=0;i<9;i++){
			slx[i] = 0; sly[i] = 0; slvisible[i] = 0;
		}
		bldgdir="";
		binx=0;biny=0;binvisible = false; bindir="";
		bx1 = 0; by1 = 0; dustbincnt=0;bw1 = 0; bh1 = 0; ptimer=0;
		bldgdir="";bldgvisible = false;bldgcnt=0;bldggen=0;bldgx=0; bldgy=0;
		rockdir="";rockvisible = false;rockcnt=0;rockgen=0;rockx=0; rocky=0;rocks=0;TreeH=0;
		motelcnt=0;motelgen=0;motelx=0; motely=0;motelvisible = false;moteldir="";
		routecnt=0;routegen=0;routex=0; routey=0;routedir="";routevisible = false;
		path = 0;timer=0;no=0;playercnt =0;panx=-30;bgx=0;
		leftcnt=0;rightcnt=0;random=0;sign=0;
		tempx=0;turnx=0;pos=0;tuncnt=0;
		blockx=0; blocky=0; blockcnt=0;tyremovey=0;boostcnt=0;
		blevel =0;needlex =0;needley =0;kmph=0;distance=0;rank=0;needlepos=0;countdown=40;gameovercnt= 0;
		boosttimer =145;rsg=3;gauge=0;
		nitroscore =0;cpscore=0;levelscore=0;
		// The pickup roll modulus gives a 2 in 20 chance per frame on level 1 and 2 in 10 on
		// levels 2 and 3.
		if(level==1 )bnsel=20;
		else if(level==2 || level ==3)bnsel=10;
		tunnel=true;
		startrace=false;
		startbike=false;speedflag=false; topspeedflag=false; brake=false; turn1 = false;
		turn2 = false; tyremark = false; cycle = false; offroad1 = false; offroad2 = false;
		blockhit = false; turnboard = false; boost = false;
		nitrohit = false; boostavail = false; sel = false; bgc = false;bgl=false;bgr=false;
		checked = false; raceover= false; winner =false; press ="";
		blockdir ="";
	}
	/**
	 * Marks the game ended and reads the stored table. A score that does not exceed at least one
	 * of the five stored scores returns to the menu; otherwise the top-score screen opens.
	 */
	public void End() {
		gameend =1;
		RMS.readscore(RMS.names,RMS.scores);
		if(score <=RMS.scores[0] && score <=RMS.scores[1] && score <=RMS.scores[2] && score <=RMS.scores[3] && score <=RMS.scores[4]){
			midlet.intro.Menupage = "menu";
			midlet.display.setCurrent(midlet.intro);
		}else{
		midlet.topscore = new TopScore(midlet);
		midlet.display.setCurrent(midlet.topscore);
		}
	}
	/**
	 * '2' starts the bike, '*' opens the menu, '#' toggles pause, '4' and '6' steer and '5' fires
	 * nitro.
	 */
	public void keyPressed(int keyCode) {
		// Each action accepts three codes: a negative one, a small positive one and the keypad
		// constant.
		switch (keyCode) {	
		 case -1:	case 1: case KEY_NUM2:
					if(startrace && !raceover)
						startbike=true;		
					break;
		 // Opening the menu is ignored while paused. Otherwise it sets the intro to its submenu
		 // and relabels the first entry for resuming.
		 case -6:	case 6:	case KEY_STAR:
					if(!pause){
						midlet.intro.mitem =0;midlet.intro.Menupage ="submenu";
						midlet.display.setCurrent(midlet.intro);midlet.intro.mmenu[0] ="Continue Racing";
					}
					break;				 
		 // Pause only flips the flag; paint stops updating and shows the overlay on its next call.
		 case -7:	case 7:	case KEY_POUND:
					if(pause)
						pause =false;
					else
						pause =true;
					break;
		 case -3:	case 3: case KEY_NUM4:
						if(!raceover && startbike)
								press ="left";
						else
								press ="";break;
		 case -4:	case 4 : case KEY_NUM6:
						if(!raceover && startbike)
								press ="right";
						else
								press ="";break;
		 
		 case -5:	case 5: case KEY_NUM5:
						if(!raceover && boostavail)
								boost =true;break;
		 default:break;				
			}
	}
	/**
	 * Touch zones on the 640x360 screen: the bottom strip from y 225 is split at w/2 into left and
	 * right steering, which is refused while boosting. From x 420 (w-220), y 70 to 225 fires
	 * nitro, and above y 70 it opens the menu. Touches elsewhere do nothing.
	 */
	public void pointerPressed(int x, int y) {
		if(x>=0 && x <=w/2 && y>=225 && y<=h){
				if(!raceover && startbike && !boost){
						press ="left";
				}else
						press ="";
		}else if(x>w/2 && x <=w && y>=225 && y<=h){
				if(!raceover && startbike && !boost){
						press ="right";
					}else
						press ="";
		}else if(x>=w-220 && x<=w && y>=70 && y<=225){
				if(!raceover && boostavail){
						boost =true;}
		}else if(x>=w-220 && x<=w && y>=0 && y<=69){
				if(!pause){
						midlet.intro.mitem =0;midlet.intro.Menupage ="submenu";
						midlet.display.setCurrent(midlet.intro);midlet.intro.mmenu[0] ="Continue Racing";
					}
		}
	}
	/**
	 * Lifting in a steering half clears press and that side's ramp counter. Lifting in the nitro
	 * zone ends boost early and resets the speed lines; boostavail stays set, so the rest of the
	 * nitro can be fired again. A release outside these zones leaves press unchanged.
	 */
	public void pointerReleased(int x, int y) {
		if(x>=0 && x <=w/2 && y>=225 && y<=h){
				press ="";leftcnt=0;
		}else if(x>w/2 && x <=w && y>=225 && y<=h){
				press ="";rightcnt=0;
		}else if(x>=w-220 && x<=w && y>=70 && y<=225){
				if(boost){
					boost =false;
					for(int k=0;k<9;k++){
						slx[k] =(w/4);sly[k] =(h/8);
					}
				}
		}
	}
	/**
	 * Matches pointerReleased for the steering and nitro keys: releasing a steer key clears press
	 * and its ramp counter, and releasing nitro ends boost but keeps boostavail.
	 */
	public void keyReleased(int keyCode) {
		switch (keyCode) {	
				 case -3:	case 3: case KEY_NUM4:
					press ="";leftcnt=0; break;
				 case -4:	case 4 : case KEY_NUM6:	
					press ="";rightcnt=0;break;
				 case -5:	case 5:	case KEY_NUM5:
					if(boost){
						boost =false;
						for(int k=0;k<9;k++){
							slx[k] =(w/4);sly[k] =(h/8);
						}
					}
					break;
				 default:
					break;
				}
	}
}
