/*
 * A phone cricket game in which the player moves wicket-keeping gloves to take each delivery, with
 * a menu, a local top-score table and optional online score submission and download. One Timer
 * task ticks every 70 ms and, depending on the shared state number, calls scroll on the game
 * canvas, the score-download form, the score-submit form or the menu canvas. Each scroll updates
 * fields on the MIDlet and asks for a repaint, and the paint methods both draw and advance much of
 * the ball logic. Every screen reads and writes the MIDlet's fields directly, so state, phase and
 * the per-delivery counters reset by resetBall form the shared model. A match lasts at most ten
 * overs of six balls or ten wickets; its score is the runs conceded, kept in an ascending table
 * that startApp loads through restartGame and Entername writes back.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Owns every field the screens share; each nested screen keeps a reference to this instance and
 * reads or writes its fields directly rather than through methods.
 */
public class WicketKeeping extends MIDlet {
    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    FieldMover mover;
    SubmitPoints subPts; 
    ShowScore shwScr;
    /**
     * Answer to the submit prompt: true sends the score online after name entry, false only saves
     * it locally.
     */
    public boolean yes;
    /**
     * One Timer runs FieldMover at a 70 ms period; startApp schedules it once.
     */
    Timer timer = new Timer();
    int level;
    /**
     * Match step on the game canvas: 3 opponent choice, 2 waiting for FIRE to bowl, 1 run-up and
     * delivery, 6 end-of-over chart. FIRE steps 3 to 2 to 1; the end of each ball sets it back to
     * 2, or to 6 after a sixth ball.
     */
    int phase;
    /**
     * Final runs conceded, copied from runs when a finished match is closed; this is the value
     * that is ranked and submitted.
     */
    int tscore;
    int stumpx;
    int stumpy;
    /**
     * Opponent batting images: 0 uses abat, 1 uses pbat; UP and DOWN toggle it in phase 3.
     */
    int team;
    /**
     * Bowler frame, indexing sachin, sx and sy: 0 to 5 during the run-up, then 6 and 7 or 8 and 9
     * for the after-wicket animation.
     */
    int scnt;
    /**
     * Frame counter paired with scnt: in phase 1 scnt advances on even values, and after a wicket
     * it paces the bowler animation.
     */
    int inc;
    /**
     * Glove position, moved 2 px per tick by scroll; from the start at 70,185 it stays within x 46
     * to 104 and y 175 to 185.
     */
    int gx;
    int gy;
    /**
     * Held direction: 0 still, 1 left, 2 right, 3 up, 4 down; set on key press, cleared on
     * release, applied each tick.
     */
    int gdir;
    /**
     * 0 while the match runs, 1 after the tenth wicket, 2 after the sixtieth ball; non-zero blocks
     * movement and FIRE then closes the match.
     */
    int endz;
    int ballran;
    /**
     * Step along the chosen ball path: 0 to 12 are drawn, 20 means not yet released, 13 stopped
     * (passed or taken), 14 hit by the bat.
     */
    int bgo;
    int runs;
    int wkts;
    /**
     * Stroke 1 to 5 selects the batsman animation and the hit path sx1 to sx5; 20 means no stroke
     * yet.
     */
    int stroke;
    int strokecnt;
    /**
     * bimg picks the batsman image and baxis the index into batx and baty for where it is drawn.
     */
    int bimg;
    int baxis;
    /**
     * Result of dhit: 0 nothing rolled yet, 1 hit, 2 edge or miss.
     */
    int bhit;
    /**
     * Point along the hit path, 0 to 10; reaching 10 settles the ball.
     */
    int hitcnt;
    /**
     * 0 while the ball is live; set to 1 when the delivery is settled, then raised by one each
     * frame: a wicket is counted at 8 and runs are banked at 25.
     */
    int lastcnt;
    /**
     * Runs from this ball: bat runs rolled in dhit or byes rolled when the ball passes; set to 0
     * on a take or when bowled.
     */
    int gain;
    int bspeed;
    int bowled;
    int caught;
    /**
     * Position of the last drawn ball step; whitex is what the take test compares with the gloves.
     */
    int whitex;
    int whitey;
    /**
     * 1 when the ball was edged, so a take counts as a catch and a miss as a dropped chance.
     */
    int flick;
    int overs;
    int balls;
    /**
     * 0 no stumping, 1 FIRE pressed right after a take, 2 stumping confirmed on a stumping line,
     * which counts as a wicket.
     */
    int stumped;
    /**
     * Frames since a take; at 10 the ball is settled.
     */
    int stcnt;
    /**
     * Runs in the current over, byes included, stored into oruns when the over ends and cleared
     * when key 0 leaves the chart.
     */
    int ocnt;
    /**
     * Total byes, shown on the over chart.
     */
    int extras;
    /**
     * Rolled 0 to 7 each ball; 0 to 3 and 4 to 7 select the two bowler animations after a wicket.
     */
    int ranexp;
    /**
     * 1 hides the striker after a wicket until resetBall.
     */
    int bmandsp;
    /**
     * Frames since a take: stumping needs it below 4, and past 4 the striker returns to his
     * resting frame.
     */
    int scount;
    private Random sRandom;
    /**
     * Batsman positions indexed by baxis: 0 to 8 for the simple strokes, 9 to 13 for the five
     * steps of stroke 5, and 14 for image 9.
     */
    int batx[] = {60, 67, 69, 67, 74, 48, 66, 69, 60, 63, 59, 55, 51, 42, 62};
    int baty[] = {138, 141, 132, 141, 135, 139, 137, 118, 125, 133, 129, 120, 102, 109, 32};
    
    /**
     * Bowler position for each scnt frame.
     */
    int sx[] = {137, 135, 128, 124, 114, 123, 125, 125, 123, 123};
    int sy[] = {2, 10, 1, 9, 35, 31, 35, 34, 29, 29};
    /**
     * Pitch marker position for each delivery line.
     */
    int pitchx[] = {58, 89, 104, 55, 85, 99, 55, 85, 99};
    int pitchy[] = {146, 154, 154, 156, 164, 164, 167, 173, 173};

    /**
     * sx1/sy1 to sx5/sy5 are the ten-point paths of a hit ball for strokes 1 to 5, one point per
     * frame.
     */
    int sx1[] = { 85, 86, 86, 87, 87, 88, 89, 89, 90, 91 };
    int sy1[] = { 149, 133, 117, 101, 85, 69, 53, 37, 21, 5 };
    
    int sx2[] = { 121, 130, 139, 148, 157, 167, 176, 185, 194, 203 };
    int sy2[] = { 146, 138, 130, 122, 113, 105, 97, 89, 81, 73 };
    
    int sx3[] = { 53, 43, 33, 24, 14, 5, -5, -15, -24, -34 };
    int sy3[] = { 145, 140, 136, 131, 127, 122, 118, 113, 109, 104 };
    
    int sx4[] = { 76, 77, 79, 79, 80, 81, 81, 82, 83, 84 };
    int sy4[] = { 123, 109, 95, 81, 67, 53, 39, 25, 11, -4 };
    
    int sx5[] = { 57, 53, 49, 45, 40, 36, 32, 28, 24, 20 };
    int sy5[] = { 106, 94, 82, 70, 59, 47, 35, 23, 12, 0 };
    
   
    /**
     * Runs per over, indexed by the completed over 1 to 10; index 0 is not used. The phase 6 chart
     * draws them as bars.
     */
    public int oruns[] ={0,0,0,0,0,0,0,0,0,0,0};
   
    /**
     * ball[line][0] holds x and ball[line][1] y for 13 steps; the take test uses step 9, which has
     * just been drawn when bgo reaches 10.
     */
    int ball[][][] = {{{114, 106, 98, 90, 82, 74, 66, 58, 59, 60, 61, 62, 63}, {33, 49, 65, 81, 97, 114, 130, 146, 156, 167, 178, 189, 199}}, 
                                                
                    {{114, 110, 107, 104, 100, 97, 93, 90, 91, 91, 92, 93, 93}, {33, 50, 68, 85, 102, 120, 137, 154, 163, 173, 182, 191, 200}}, 
                      
                    {{114, 113, 111, 110, 109, 107, 106, 105, 105, 104, 104, 104, 104}, {33, 50, 68, 85, 102, 120, 137, 154, 163, 173, 182, 191, 200}}, 
                      
                    {{114, 106, 97, 89, 81, 72, 64, 56, 57, 57, 58, 59, 60}, {33, 50, 68, 86, 103, 121, 139, 156, 165, 174, 183, 191, 200}}, 
                      
                    {{114, 110, 106, 102, 98, 94, 89, 85, 84, 83, 82, 81, 80}, {33, 52, 70, 89, 108, 126, 145, 164, 170, 177, 183, 190, 196}}, 
                      
                    {{114, 112, 110, 108, 106, 104, 102, 100, 95, 91, 86, 82, 77}, {33, 52, 70, 89, 108, 126, 145, 164, 171, 178, 186, 193, 200}}, 
                      
                    {{114, 106, 97, 89, 81, 72, 64, 56, 57, 58, 60, 61, 62}, {33, 52, 71, 90, 109, 129, 148, 167, 174, 180, 187, 194, 200}}, 
                      
                    {{114, 110, 106, 102, 98, 94, 90, 86, 84, 82, 80, 78, 76}, {33, 53, 73, 93, 113, 133, 153, 173, 179, 184, 189, 195, 200}}, 
                      
                    {{114, 112, 110, 108, 106, 104, 102, 100, 97, 95, 93, 90, 88}, {33, 53, 73, 93, 113, 133, 153, 173, 179, 184, 189, 195, 200}}
                    };  
    public Image gamebg;
    public Image board;
	public Image abat[] = new Image[10];
	public Image pbat[] = new Image[10];
    public Image sachin[] = new Image[10];
	public Image stumps[] = new Image[3];
	public Image umpire[] = new Image[2];
	public Image gloves[] = new Image[2];
   
    /**
     * Screen number read by FieldMover and Intro: 0 loading, 1 title, 2 main menu, 3 game info, 4
     * help, 5 top scores, 6 hall-of-fame notice, 7 about, 8 exit, 10 game, 11 submitting, 12
     * downloading, 13 submit prompt, 15 in-game menu.
     */
    int state;
    int count;
    int introcnt;
    /**
     * up, down and fire are one-shot flags set by Intro.keyPressed and cleared by scroll; fire
     * starts at 5 so FIRE is ignored until the title sets it to 0. sound 0 means on.
     */
    int introReady,selectno,up,down,fire, sound = 0, gameend=0;
    /**
     * gamePaints counts game frames up to 5; next is 2 when the menu label shows; pausecnt 1 is
     * Continue and 2 is Exit; line1 and line2 are the sliding x positions of info text.
     */
    int width, height, gamePaints, fsc, game = 0, page, hpos = 193, cnt,next, pausecnt, line1, line2;
    public Image imgmenu;
    public Image imgintro;
    public Image imgjoy;
    public Image loading;
    public Image arrow;
	public Image arrowd;
    static final int SCORE_DIV = 10;
    Player introMusic;
	Player miss;
	Player out;
    String store, temp1, playerName;
    /**
     * Local score table in six slots, sorted ascending; the first five are shown and slot 5
     * receives each new score before sorting.
     */
    String str[]={"Ace","Blaze","Comet","Dash","Echo","Flint"};
    int  scr[]={156,180,204,223,248,276};
    /**
     * Scratch values for the swap and the swap count in Sorting.
     */
    public int temp,xch;

     
                    
    /**
     * Built with the MIDlet; each prompt later replaces it with a fresh form.
     */
    public Entername enterName = new Entername(this);
     
    /**
     * Text field of the most recently built Entername form.
     */
    public TextField name;
    /**
     * True while the pause dialog is up: game keys, movement and frame logic stop and only the
     * dialog is drawn.
     */
    public boolean checkPause;
    
    /**
     * Builds both canvases; images, sounds and the timer come later in startApp.
     */
    public WicketKeeping(){
        intro = new Intro(this);
        gameCanvas = new GameCanvas(this);
        display = Display.getDisplay(this);    
    }
    public void dhit(){
        bhit = Math.abs(sRandom.nextInt() % 3);
        if(bhit == 1){
            if(stroke == 1){
                gain = Math.abs(sRandom.nextInt() % 2);
                gain++;
            }
            else if(stroke == 2 || stroke == 3){
                gain = Math.abs(sRandom.nextInt() % 4);
                gain++;
            }
            else if(stroke == 4){
                gain = Math.abs(sRandom.nextInt() % 3);
                gain+=2;
            }
            else if(stroke == 5){
                gain = Math.abs(sRandom.nextInt() % 2);
                gain = 4 + (gain * 2);
            }
            bgo = 14;
        } else if(bhit == 2 && (ballran == 1 || ballran == 2 || ballran == 8)){
        	flick = 1;
        }
    }
    /**
     * Closes a finished match: marks it over so the menu offers Play Again, and shows the submit
     * prompt (state 13) on the menu canvas.
     */
    public void End(){
		gameend = 1;
		gamePaints = 0;
		game = 0;
		state = 13;
		display.setCurrent(intro);
	}
    /**
     * Bubble sort of scr ascending, moving str alongside so names stay paired; it returns after a
     * pass with no swap. Example: with 156, 180, 204, 223, 248 and a new 170 in slot 5, the 170
     * moves left one place per pass, reaches slot 1 after four passes, and the fifth pass finds no
     * swap.
     */
    public void Sorting()
	{
	   for (int i=0; i<scr.length; i++)  
	   { 
		   xch=0;
		   for (int j=0; j<scr.length-i-1; j++)
		   {
			   if (scr[j]>scr[j+1])
			   {
				 
				 temp = scr[j];
				 temp1 =str[j];
				 scr[j] = scr[j+1];
				 str[j] = str[j+1];
				 scr[j+1] = temp;
				 str[j+1] = temp1;
				 xch++;
			   }
		   }
		   if(xch==0)return;
	   }
	}
    /**
     * Resets the whole match to opponent choice (phase 3) and the first ball; the menu canvas
     * calls it when a finished match is restarted.
     */
    public void PlayAgain(){
		team = 0;
		runs = 0;
		wkts = 0;
		tscore = 0;
		selectno = 1;
		next = 2;
		phase = 3;
		level = 1;
		overs = 0;
		extras = 0;
		ocnt = 0;
		balls = 0;
		bmandsp = 0;
		resetBall();
	}
    /**
     * Returns every per-delivery field to its start value. The values ballran 10, bgo 20 and
     * stroke 20 mean line not chosen, ball not released and no stroke, and paint acts on them. It
     * leaves runs, wickets, balls, overs and phase to its callers.
     */
    public void resetBall(){
    	pausecnt = 1;
    	stumpx = 72;
    	stumpy = 178;
    	scnt = 0;
        inc = 0;
        gx = 70;
        gy = 185;
        gdir = 0;
        endz = 0;
        ballran = 10;
        bgo = 20;
        stroke = 20;
        strokecnt = 0;
        bimg = 0;
        baxis = 0;
        bhit = 0;
        hitcnt = 0;
        lastcnt = 0;
        gain = 0;
        bowled = 0;
        caught = 0;
        whitex = 0;
        whitey = 0;
        flick = 0;
        stumped = 0;
        stcnt = 0;
        bspeed = 0;
        bmandsp = 0;
        scount = 0;
        // A fresh Random for each ball; ranexp picks the bowler animation used if this ball takes
        // a wicket.
        sRandom = new Random();
        ranexp = Math.abs(sRandom.nextInt() % 8);  
    }
   
    /**
     * Loads the saved table first, then sets the fixed 176x208 layout and match defaults, loads
     * images and sounds, and only then starts the timer and shows the menu canvas.
     */
    public void startApp() {     	
        // A resume after pauseApp calls startApp again: the game goes on with its one timer task.
        if(mover != null){
            return;
        }
        store=SaveGame.getGameData();  	               	
       restartGame(store);
       
        team = 0;
        tscore = 0;
        selectno = 1;
        state = 0;
        width = 176;
        height = 208;
        level = 1;
        fire = 5;
        next = 2;
        phase = 3;
        ocnt = 0;
        overs = 0;
        balls = 0;
        runs = 0;
        wkts = 0;
        extras = 0;
        bmandsp = 0;
        resetBall();
        // All images load in one try block, so the first failure leaves that image and every later
        // one null.
        try {   
            imgintro = Image.createImage("/intro.jpg");
            imgmenu = Image.createImage("/imgmenu.gif");
            imgjoy = Image.createImage("/imgjoy.png");
            loading = Image.createImage("/loading.gif");
            arrow = Image.createImage("/arrow.gif");
            arrowd = Image.createImage("/arrowd.png");
            gamebg = Image.createImage("/gamebg.gif");
            board = Image.createImage("/board.gif");
            for(int i=0;i<10;i++){
                abat[i] = Image.createImage("/abat" + i + ".gif");    
				pbat[i] = Image.createImage("/pbat" + i + ".gif");
                sachin[i] = Image.createImage("/sachin" + i + ".gif");
                if(i<3){
                    stumps[i] = Image.createImage("/stumps" + i + ".gif");
                }
                if(i<2){
					umpire[i] = Image.createImage("/umpire" + i + ".gif");
					gloves[i] = Image.createImage("/gloves" + i + ".gif");
                }
            }
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
       // Each MIDI clip is prefetched here so the game only has to stop and start it; a failure
       // leaves the later players null, and every use of them sits in a catch block.
       try {
			introMusic = Manager.createPlayer(getClass().getResourceAsStream("/intro.mid"),"audio/midi");
                    introMusic.prefetch();
			introMusic.realize();
			miss = Manager.createPlayer(getClass().getResourceAsStream("/miss.mid"),"audio/midi");
                    miss.prefetch();
			miss.realize();
			out = Manager.createPlayer(getClass().getResourceAsStream("/out.mid"),"audio/midi");
                    out.prefetch();
			out.realize();
		} catch (IOException ioe) {
			System.out.println("" + ioe);
		} catch (MediaException me) {
			System.out.println("" + me);
		}
        // First tick runs at once, then every 70 ms; mover is also the guard that makes a later
        // startApp return early.
        mover = new FieldMover(this);
        timer.schedule(mover, 0, 70);
        display.setCurrent(intro);
    }
    public void pauseApp() {
    }
    public void destroyApp(boolean unconditional) {
    }
    /**
     * Parses the saved table in the form
     * name@score/name*score~name^score(name)score!name#score%name&score; with the default arrays
     * that is Ace@156/Blaze*180~Comet^204(Dash)223!Echo#248%Flint&276. Any exception (null input,
     * a missing separator, a non-number) ends parsing silently, keeping the entries already parsed
     * and the defaults for the rest.
     */
    void restartGame(String save)
    {
        try
        {   
        /*Assign values of string to String array*/
                  str[0] = save.substring( 0 , save.indexOf('@'));
                  scr[0] = Integer.parseInt(save.substring(save.indexOf('@') + 1 ,save.indexOf('/')));
               
                  str[1] = save.substring( save.indexOf('/') + 1, save.indexOf('*'));
                  scr[1] = Integer.parseInt(save.substring( save.indexOf('*')+1,save.indexOf('~')));
                
                  str[2] = save.substring( save.indexOf('~')+1, save.indexOf('^'));
                  scr[2] = Integer.parseInt(save.substring( save.indexOf('^')+1,save.indexOf('(')));
                
                
                  str[3] = save.substring( save.indexOf('(') + 1, save.indexOf(')'));
                  scr[3] = Integer.parseInt(save.substring( save.indexOf(')')+1,save.indexOf('!')));
                            
                  str[4] = save.substring( save.indexOf('!')+1, save.indexOf('#'));
                  scr[4] = Integer.parseInt(save.substring( save.indexOf('#')+1,save.indexOf('%')));
                
                
                  str[5] = save.substring( save.indexOf('%') + 1, save.indexOf('&'));
                  scr[5] = Integer.parseInt(save.substring( save.indexOf('&')+1,save.length()));
        }
        catch(Exception e)
        {
          
        }
    }
    /**
     * Form that downloads the online top-ten table once and lists it; it runs on the timer thread
     * through scroll while state is 12, and returns to the menu canvas (state 2) on Back or on any
     * error.
     */
    static class ShowScore extends Form implements CommandListener {
        private String score[][];
        private String str;
        private Command cmBack;
        private Alert altErr;
		 private final WicketKeeping owner;
        int cnt;
        public static final int TOP = 10;
        public static final int ROW = 10;
        public static final int COL = 2;
        ShowScore(WicketKeeping owner) {
            super("Hall of fame");
            this.owner = owner;
            cmBack = new Command("Back", Command.BACK, 1);
            altErr =new Alert("Connection Error");
            altErr.setString("Couldn't retirve data from the server.");
            altErr.setType(AlertType.ERROR);
            altErr.setTimeout(3000);
            setCommandListener(this);
        }
        /**
         * The menu sets cnt to 1: the first tick shows the waiting text, cnt then climbs, and at
         * 10, nine ticks later (about 630 ms), getScore blocks this timer thread until the request
         * ends. formatScore sets cnt back to 0, which stops the counting.
         */
        public void scroll(){
            if(cnt == 10){
                getScore();
            }
            if(cnt == 1){
    		    	append("Please wait while retrieving online scores...");
            }
            if(cnt > 0){
				cnt++;
            }
        }
        /**
         * Reads the whole response into str, one char per byte, then hands it to formatScore. A
         * known Content-Length is read in full at once; otherwise bytes are read until end of
         * stream. On any failure the error alert shows over the menu canvas, state 2 stops the
         * timer calling this form, and its items are cleared; finally closes stream and connection
         * on every path.
         */
        public void getScore(){
			HttpConnection conn = null;
			InputStream is = null;
			try{
				score=null;
				score = new String[TOP + 1][COL];
				str ="";
				// The server base comes from the Score-Server application property; the query asks
				// for ten entries in ascending order, the same order as the local table.
				conn = (HttpConnection)Connector.open(owner.getAppProperty("Score-Server") + "/wapsite/ShowScore.asp?game=WicketKeeping_60&series=60&order=asc&top=10");
				is = conn.openInputStream();
				conn.getType();
				int length = (int) conn.getLength();
				conn.getResponseCode();
				if (length > 0) {
				    byte buff[] = new byte[length];
				    new DataInputStream(is).readFully(buff);
				    for(int i=0;i < buff.length; i++)
				       str+=(char)(buff[i]);  
				}else{
                   int ch;
                   while ((ch= is.read()) != -1) {
                      str+=(char)(ch);
				   }
				}
				formatScore();
			}   
	        catch (Exception exc){
	        	owner.state = 2;
	        	owner.display.setCurrent(altErr, owner.intro);
		    	while(size() > 0){
			        delete(size() - 1);
			    }
                exc.printStackTrace();
            }
	        finally{
	        	try { if (is != null) is.close(); } catch (Exception a) {}
	        	try { if (conn != null) conn.close(); } catch (Exception a) {}
	        }
        }
        // Entries are separated by "~~", alternating name and score
        private void formatScore(){
            try{
                // Removes the waiting message appended by scroll.
                delete(0);
                int r=0,c=0;
		   score[r][c]="";
                // Example: A~~12~~B~~15 fills score[0] with A and 12 and score[1] with B and 15.
                // Each ~~ moves to the score column, or after a score to the next row, and i++
                // skips its second tilde so it is not read as text.
                for(int i=0;i<str.length();i++){
                    if(str.charAt(i)=='~' && str.charAt(i+1)=='~'){
                        if(c==1){
                            r++;c=0;
                        }else{
                            c++;
                        }
                        score[r][c]="";i++;
                    }else{score[r][c]+=str.charAt(i);}
				}
				// Clears every item before the list is built.
				try{
	    			while(size() > 0){
					    delete(size() - 1);
					}		
	   			}catch(Exception e){}
                append("Top " + TOP + " scores\n");
				// Rows with an empty name are skipped; a row the response never reached is still
				// null, so reading it throws and the outer catch ends the listing there.
				for(int i=0;i<TOP;i++){
                        if(score[i][0].length()!=0 && score[i][0]!="null")
                            append("" + (i + 1) + ". " + score[i][0] + " - " + score[i][1] + "\n");
						// Setting cnt to 0 stops scroll from counting on.
						cnt=0;
						}
					}catch(Exception e){}
				// Back is added even if building the list threw.
				addCommand(cmBack);	
        }
	/**
	 * Back returns to the menu, clears the items and removes itself, leaving the form empty.
	 */
	public void commandAction(Command c, Displayable d) {
            if (c == cmBack) {
            	owner.state = 2;
                owner.display.setCurrent(owner.intro);
                while(size() > 0){
                    delete(size() - 1);
                }
                removeCommand(cmBack);
            }
		} 
    }
    /**
     * Form that sends the player's name and final score to the score server; the request runs from
     * scroll on the timer thread while state is 11, after OK is pressed, and Cancel or success
     * returns to the menu canvas.
     */
    static class SubmitPoints extends Form implements CommandListener
	{
	    private Command cmCancel;
	    private Command cmOK;
	    private Command cmTry;
	    private TextField txtName;
	    private String strName;
	    private int points;
	    private int checkSub;
	    private final WicketKeeping owner;
	    public int cnt;  
		HttpConnection conn;
	    SubmitPoints(WicketKeeping owner) {
	        super("Submit Points");
	        this.owner = owner;
	        cmOK = new Command("OK", Command.SCREEN, 1);
	        cmTry = new Command("Try Again", Command.SCREEN, 1);
	        cmCancel = new Command("Cancel", Command.CANCEL, 1);
	        addCommand(cmCancel);
	        setCommandListener(this);
	    }
	    /**
	     * OK or Try Again sets cnt to 1; the counter climbs each tick and at 10, nine ticks later
	     * (about 630 ms), subPoints runs and blocks the timer thread until the request ends. cnt
	     * keeps climbing past 10 afterwards, so no second send follows from the same press.
	     */
	    public void scroll(){
	        if(cnt > 0){
	            cnt++;
	        }
	        if(cnt == 10){
	            subPoints();
	        }
	    }
	    /**
	     * On success the form is emptied and the menu canvas shown; on failure OK is swapped for
	     * Try Again, checkSub is cleared so the next press counts, and the connection is closed.
	     */
	    public void subPoints(){
		    try{ 
		        	// Spaces in the name become underscores for the query string. getResponseCode
		        	// makes the connection send the request, and throws when it fails.
		        	conn = (HttpConnection)Connector.open(owner.getAppProperty("Score-Server") + "/wapsite/SubmitScore.asp" + "?game=WicketKeeping_60" + "&name=" + strName.replace(' ','_')+ "&score=" + points  + "&series=60");
					conn.getResponseCode();	
					try { conn.close(); } catch (Exception a) {}
					conn = null;
		        	while(size() > 0){
			           delete(size() - 1);
			        }
                    removeCommand(cmOK);
                    removeCommand(cmTry);
                    owner.state = 2;
                    owner.display.setCurrent(owner.intro);
	        	}catch(Exception e){
	                removeCommand(cmOK);
	                addCommand(cmTry);
			        while(size() >=1){
			             delete(size() - 1);
			        }
			        checkSub = 0;
			        append("Connection Failed\n");
				if (conn != null) {
			          try { conn.close(); } catch (Exception a) {}
			          conn = null; 
			     }
	   		}
        }
        /**
         * checkSub counts presses of OK and Try Again; only the press that makes it 1 starts a
         * send, so extra presses while waiting are ignored until a failure clears it. Cancel
         * closes any open connection, empties the form and returns to the menu.
         */
        public void commandAction(Command c, Displayable d) {
            if (c == cmCancel) {
			      if (conn != null) {
			          try { conn.close(); } catch (Exception a){}
			          conn = null;
			      }
	            while(size() > 0){
	                delete(size() - 1);
	            }
	            removeCommand(cmOK);
	            removeCommand(cmTry);
	            owner.state = 2;
              	owner.display.setCurrent(owner.intro);
	            checkSub = 0;
                }else if(c == cmOK){
		            checkSub++;
		            if(checkSub == 1){
			            cnt = 1;
			            append("Submiting your score please wait...");			                
		            }
			    }else if(c == cmTry){
		            checkSub++;
		            if(checkSub == 1){
			            cnt = 1;
			            // Keeps only the form's first item, then adds the waiting text.
			            while(size() > 1){
			                delete(size() - 1);
			            }
		                append("Submiting your score please wait...");
		            }
		    }
        }
        /**
         * Called once right after construction: stores the score and name, shows them and adds OK;
         * every new prompt builds a new SubmitPoints.
         */
        public void setData(int p, String name){
   	        points = p;
	        cnt = 0;
                checkSub = 0;
	        strName = name;
				append("Name " + name + "\nScore " + p + "\n");
			addCommand(cmOK);
        }
        public int getData(){
            return points;
        }
	}
    /**
     * Name form shown when a finished score is recorded: OK with a non-empty name stores the score
     * in the local table, saves it, then goes to online submission or to the menu according to
     * owner.yes.
     */
    static class Entername extends Form implements CommandListener
	{
	    private Command cmCancel;
	    private Command cmOK;
		 private final WicketKeeping owner;
	  
	    Entername(WicketKeeping owner) {
	        super("Enter Your Name");
	        this.owner = owner;
	        cmOK = new Command("OK", Command.SCREEN, 1);
			cmCancel = new Command("Cancel", Command.CANCEL, 1);
		  // At most 7 characters.
		  owner.name = new TextField("Your name:","", 7, TextField.ANY);
	      addCommand(cmOK);
			addCommand(cmCancel);
		  append(owner.name);
	      setCommandListener(this);
	    }
	    /**
	     * An empty name leaves the form open. Otherwise the score goes into scratch slot 5,
	     * Sorting places it, and the six slots are saved before the next screen is chosen.
	     */
	    public void commandAction(Command c, Displayable d) {
				if(c == cmOK){
				    if(owner.name.getString().length() == 0){
				    }
				    else{
					    owner.playerName = owner.name.getString();
					    owner.scr[5] = owner.tscore;
			            owner.str[5] = owner.playerName;
			            owner.gameend=1;
			            owner.game=0;
      					owner.Sorting();
				        // Must keep the separator order that restartGame parses back at start-up.
				        owner.store = owner.str[0]+"@"+owner.scr[0]+"/"+owner.str[1]+"*"+owner.scr[1]+"~"+owner.str[2]+"^"+owner.scr[2]+"("+owner.str[3]+")"+owner.scr[3]+"!"+owner.str[4]+"#"+owner.scr[4]+"%"+owner.str[5]+"&"+owner.scr[5];									
				        SaveGame.saveGame(owner.store);			
				        System.out.println("store "+owner.store);
				        owner.gamePaints = 0;
						owner.gameend	= 1;
						if (owner.yes)
						{
						   owner.gameend=1;
						   owner.game=0;
								owner.subPts = new SubmitPoints(owner);
								owner.subPts.setData(owner.tscore,owner.playerName);
			  			   // Set after subPts, which the timer thread scrolls in state 11.
			  			   owner.state = 11;
						   owner.display.setCurrent(owner.subPts);
						}
						else
						{ 
				    	   owner.state = 2;
						   owner.gameend	= 1;
						   owner.game=0;
						   owner.display.setCurrent(owner.intro);
						}
				    }
				}
				else if(c == cmCancel){
				    owner.state = 2;
				    owner.gameend	= 1;
				    owner.game=0;
				    owner.display.setCurrent(owner.intro);
				}
  		}
	}
    /**
     * Match screen: paint draws the field and also runs most of the delivery logic frame by frame,
     * scroll moves the gloves and handles auto-pause, and the key handlers set direction, phase
     * and pause flags that the next frame reads.
     */
    public static class GameCanvas extends FullCanvas {
		 private final WicketKeeping owner;

        public GameCanvas(WicketKeeping owner){ 
			this.owner = owner; 
 		}
        /**
         * One call is one frame; the ball, stroke, hit and result counters advance here, so game
         * speed follows how often repaint requests are served, at most one per 70 ms tick.
         */
        public void paint(Graphics g1) {
            // Marks a match as begun, so the menu offers Continue2play.
            owner.game =1;
            DirectUtils.getDirectGraphics(g1);
            if(!owner.checkPause){
                g1.drawImage(owner.gamebg,0,0,Graphics.TOP|Graphics.LEFT);
                	if(owner.phase == 3)    
                	{      
                    g1.setColor(255,204,0);
                    g1.fillRoundRect(owner.width / 2 - 75, owner.height / 2 - 35, 150, 70, 15, 15);
                    g1.setColor(0, 0, 0);
                    g1.drawRoundRect(owner.width / 2 - 75, owner.height / 2 - 35, 150, 70, 15, 15);	
					
                		g1.setColor(255,0,0);
                    	g1.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    	g1.drawString("Select Opponent", owner.width / 2, owner.height / 2 - 25, g1.HCENTER|g1.TOP);
                    	g1.setColor(0,0,0);
                		g1.drawString("Australia", 75, owner.height / 2 - 5, g1.TOP|g1.LEFT);
                		g1.drawString("Pakistan", 75, owner.height / 2 +15, g1.TOP|g1.LEFT);
                		g1.setColor(255,0,0);
                		// The dot sits beside the first name for team 0 and 20 px lower beside the
                		// second for team 1.
                		g1.fillArc(55,owner.height / 2 -3 +owner.team*20, 6, 6, 0, 360);
                	}
					else if(owner.phase == 6)
					{
						// End-of-over chart: overs 1 to 10 at 12 px apart along x, and 3 px per
						// run up y with labels every 6 runs, 18 px apart.
						g1.setColor(0,0,0);
						g1.fillRect(0,owner.height-15,owner.width,owner.height);
						g1.fillRect(0,0,owner.width,15);
						g1.setColor(255,255,255);
						g1.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
						g1.drawString("Press '0' To Continue", owner.width / 2, owner.height -13, g1.HCENTER|g1.TOP);
						g1.drawString("Sachin's Bowling Analysis",owner.width/2,2,g1.HCENTER|g1.TOP);
						g1.setColor(204, 204, 0);
			  		    g1.fillRect(5, 15, 166, owner.height-30);
			  		    g1.setColor(0,0,0);
				        g1.drawLine(25, 20, 25, 160);
				        g1.drawLine(25, 160, 160, 160);
						g1.drawString("OVERS", owner.width/2, owner.height-27, g1.HCENTER|g1.TOP);
						for(int i=1;i<11;i++)	
						{
							g1.setColor(0,0,0);
							g1.drawString("" + i, 20 + (i*12), 165, g1.TOP|g1.LEFT);
							if(i<7)
							g1.drawString("" + (i*6), 9, 155 - (i*18), g1.TOP|g1.LEFT);
							g1.setColor(255,0,0);
							if(i<=owner.overs)
							g1.fillRect(20 + (i*12), 160 - (owner.oruns[i]*3), 5, 3*owner.oruns[i]);
						}
						g1.drawString("" + owner.runs + " / " + owner.wkts,  30, 20, g1.TOP|g1.LEFT);
						g1.drawString("Overs : " + owner.overs + "." + owner.balls,  owner.width -17, 20, g1.RIGHT|g1.TOP);
						g1.drawString("Extras (Byes) : " + owner.extras,  owner.width -17, 35, g1.RIGHT|g1.TOP);
					}
                	else if(owner.phase < 3)    
                	{
                		// Umpire frame 1 only after a caught edge, the catch wicket.
                		if(owner.caught == 1 && owner.flick == 1){
                    		g1.drawImage(owner.umpire[1],105,1,g1.TOP|g1.LEFT);
                    	}
                    	else{
                    		g1.drawImage(owner.umpire[0],105,1,g1.TOP|g1.LEFT);
                    	}
                    	g1.drawImage(owner.stumps[1],109,55,g1.TOP|g1.LEFT);
                		// A new delivery line is chosen only on the first frame after resetBall.
                		if(owner.ballran == 10){
                			owner.sRandom = new Random();
                			owner.ballran = Math.abs(owner.sRandom.nextInt() % 9);
                		}
                		// Pitch marker shows only during the delivery (phase 1) and until the ball
                		// is settled.
                		if(owner.phase < 2 && owner.lastcnt == 0){
                			g1.setColor(255,255,255);
                			g1.drawRect(owner.pitchx[owner.ballran],owner.pitchy[owner.ballran],8,6);
                		}
	                	// After a hit the ball follows the ten-point path of the current stroke,
	                	// one point per frame; the tenth point settles the ball.
	                	if(owner.bhit == 1 && owner.hitcnt < 10){
							g1.setColor(255,255,255);
							if(owner.stroke == 1){
								g1.fillArc(owner.sx1[owner.hitcnt] , owner.sy1[owner.hitcnt], 4, 4, 0, 360);
							}else if(owner.stroke == 2){
								g1.fillArc(owner.sx2[owner.hitcnt] , owner.sy2[owner.hitcnt], 4, 4, 0, 360);
							}else if(owner.stroke == 3){
								g1.fillArc(owner.sx3[owner.hitcnt] , owner.sy3[owner.hitcnt], 4, 4, 0, 360);
							}else if(owner.stroke == 4){
								 g1.fillArc(owner.sx4[owner.hitcnt] , owner.sy4[owner.hitcnt], 4, 4, 0, 360);
							}else if(owner.stroke == 5){
								 g1.fillArc(owner.sx5[owner.hitcnt] , owner.sy5[owner.hitcnt], 4, 4, 0, 360);
							}
							owner.hitcnt++;
	                		if(owner.hitcnt == 10){
	                			owner.lastcnt = 1;
	                		}
	                	}
	                	// Image 9 at position 14 is drawn for both teams every frame; the striker
	                	// follows bimg and baxis and is hidden after a wicket or at ten wickets.
	                	if(owner.team == 0){
							g1.drawImage(owner.abat[9],owner.batx[14],owner.baty[14],g1.TOP|g1.LEFT);
							if(owner.wkts < 10 && owner.bmandsp == 0){
								g1.drawImage(owner.abat[owner.bimg],owner.batx[owner.baxis],owner.baty[owner.baxis],g1.TOP|g1.LEFT);
	                		}
	                	}
	                	else if(owner.team == 1){
							g1.drawImage(owner.pbat[9],owner.batx[14],owner.baty[14],g1.TOP|g1.LEFT);
							if(owner.wkts < 10 && owner.bmandsp == 0){
								g1.drawImage(owner.pbat[owner.bimg],owner.batx[owner.baxis],owner.baty[owner.baxis],g1.TOP|g1.LEFT);
	                		}
	                	}
						// Strokes 1, 2 and 4 step through two or three images from 1, 3 and 6 and
						// roll dhit on their first frame; stroke 3 holds image 5 and rolls dhit
						// every frame while bhit is 0; stroke 5 plays images 6, 1, 2, 7, 8 at
						// positions 9 to 13 and rolls on its third frame. The strokecnt limits
						// leave each animation on its last frame.
						if(owner.stroke == 1 && owner.strokecnt <2){
							owner.bimg = owner.strokecnt + 1;
				            owner.baxis = owner.bimg;
				            owner.strokecnt++;
				            if(owner.strokecnt == 1 && owner.bhit == 0){
				                owner.dhit();
				            }
						}
					    else if(owner.stroke == 2 && owner.strokecnt < 2){
							owner.bimg = owner.strokecnt + 3;
							owner.baxis = owner.bimg;
							owner.strokecnt++;
							if(owner.strokecnt == 1 && owner.bhit == 0){
					            owner.dhit();
					        }
				        }
					    else if(owner.stroke == 3 ){
							owner.bimg = 5;
							owner.baxis = owner.bimg;
					        if(owner.bhit == 0){
					            owner.dhit();
					        }
				        }
					    else if(owner.stroke == 4 && owner.strokecnt < 3){
							owner.bimg = owner.strokecnt + 6;
							owner.baxis = owner.bimg;
							owner.strokecnt++;
							if(owner.strokecnt == 1 && owner.bhit == 0){
					            owner.dhit();
					        }
				        }
						else if(owner.stroke == 5 && owner.strokecnt < 5){
						    if(owner.strokecnt == 0){
						        owner.bimg = 6;
						    }
							else if(owner.strokecnt == 1){
						        owner.bimg = 1;
						    }
							else if(owner.strokecnt == 2){
						        owner.bimg = 2;
						    }
							else if(owner.strokecnt == 3){
						        owner.bimg = 7;
						    }
							else if(owner.strokecnt == 4){
						        owner.bimg = 8;
						    }
						    owner.baxis = owner.strokecnt + 9;
						    owner.strokecnt++;   
						    if(owner.strokecnt == 3 && owner.bhit == 0){
					            owner.dhit();
					        }
						}
						g1.drawImage(owner.sachin[owner.scnt],owner.sx[owner.scnt],owner.sy[owner.scnt],g1.TOP|g1.LEFT);
		               	if(owner.phase == 2){
		                	g1.setColor(0, 0, 0);
		                	g1.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		                	g1.drawString("Press 'FIRE' To Bowl", owner.width / 2, owner.height / 2, g1.HCENTER|g1.TOP);
		                }
		               	else if(owner.phase == 1){
		               		// scnt steps on even inc values, one bowler frame every second frame;
		               		// at scnt 4 a waiting ball (bgo 20) is released at step 0. Example:
		               		// after FIRE sets inc to 0, scnt reaches 4 and the ball leaves on the
		               		// seventh frame.
		               		if(owner.scnt < 5 && (owner.inc % 2) == 0){
		               			 owner.scnt++;
		               		}
		               		owner.inc++;	              	
		               		if(owner.scnt == 4 && owner.bgo == 20){
		               			owner.bgo = 0;
		               		}
	                    }
		               	g1.drawImage(owner.board,0,0,g1.TOP|g1.LEFT);
	                	g1.setColor(0, 0, 0);
	                	g1.fillRect(0,22,66,15);
	                	g1.setColor(255,255,255);
	                	g1.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
						g1.drawString("" + owner.runs + " / " + owner.wkts,  12, 7, g1.TOP|g1.LEFT);
						g1.drawString("Overs: " + owner.overs + "." + owner.balls, 2, 24, g1.TOP|g1.LEFT);
                		// Standing stumps unless bowled or a stumping was tried; then the
                		// broken-stumps image at a fixed spot.
                		if(owner.bowled == 0 && owner.stumped == 0){
					        g1.drawImage(owner.stumps[0], owner.stumpx, owner.stumpy, g1.TOP|g1.LEFT);
					    }
						else if(owner.bowled == 1 || owner.stumped >= 1){
				           g1.drawImage(owner.stumps[2], 68 , 178, g1.TOP|g1.LEFT);
					    } 
                		if(owner.phase < 3){
	                	    // Open gloves until a take, closed gloves 3 px offset after it, and
	                	    // after a stumping attempt the closed gloves move to the stumps at
	                	    // 71,185.
	                	    if(owner.caught == 0 && owner.stumped == 0){
							    g1.drawImage(owner.gloves[0], owner.gx, owner.gy, g1.TOP|g1.LEFT);
						    } 
						    else if(owner.caught == 1 && owner.stumped == 0){
						        g1.drawImage(owner.gloves[1], owner.gx + 3, owner.gy + 3, g1.TOP|g1.LEFT);
						    }
						    else if(owner.stumped >= 1){
						    	 g1.drawImage(owner.gloves[1],71, 185, g1.TOP|g1.LEFT);
                            }
							// scount counts frames since the take; past 4 the striker returns to
							// rest, and from 4 on FIRE no longer stumps.
							if(owner.caught == 1){
								   owner.scount++;
							}
							if(owner.scount > 4){
								owner.bimg = 0;
								owner.baxis = 0; 
							}
                        }
                		// Draws step bgo of the chosen line, remembers its position, then
                		// advances; the checks below see the advanced value, so bgo 10 means step
                		// 9 was just drawn and 13 means the last step was drawn.
                		if(owner.bgo >= 0 && owner.bgo < 13){
							g1.setColor(255,255,255);
							g1.fillArc(owner.ball[owner.ballran][0][owner.bgo] , owner.ball[owner.ballran][1][owner.bgo], 4, 4, 0, 360);
                			owner.whitex = owner.ball[owner.ballran][0][owner.bgo];
                			owner.whitey = owner.ball[owner.ballran][1][owner.bgo];
                			owner.bgo++;
                			if(owner.bgo == 10 && owner.bhit != 1){
                			    if(owner.ballran == 4){
				                    owner.bowled = 1;
				                    owner.gain = 0;
							    } else if(owner.lastcnt == 0 && (owner.whitex >= owner.gx && owner.whitex + 4  <= owner.gx +owner.gloves[0].getWidth())){
							    	owner.caught = 1;
							    	// bgo 13 takes the ball out of this block from the next frame,
							    	// so the bye branch, reached only by advancing from 12, does
							    	// not run for a take.
							    	owner.bgo = 13;
							    	owner.gain = 0;
							    	owner.stcnt = 1;
                				} 
                			} else if(owner.bgo == 13){
					            if(owner.ballran != 4){
					                owner.gain = Math.abs(owner.sRandom.nextInt() % 4);
					                owner.gain++;
					                owner.extras += owner.gain;
					            }
					            owner.lastcnt = 1;
					            if(owner.sound == 0) {
									try { 
										owner.miss.stop(); 
										owner.miss.start(); 
									} catch (Exception e) { }
								}  
                            } else if(owner.bgo == 6){
				                if(owner.ballran == 2 || owner.ballran == 5 || owner.ballran == 8){
				                	owner.stroke = 2;
				                }else if(owner.ballran == 0 || owner.ballran == 3 || owner.ballran == 6){
				                	owner.stroke = 5;
				                }else if(owner.ballran == 1 || owner.ballran == 4 || owner.ballran == 7){	                
				                	owner.stroke = Math.abs(owner.sRandom.nextInt() % 3);
				                	owner.stroke = 1 + (owner.stroke * 2);
				                	if(owner.stroke == 5){
				                		owner.stroke--;
				                	}
				                }
				                owner.strokecnt = 0;
                            }
						}
						// After a take the ball settles on the tenth frame, nine frames later;
						// FIRE's stumping check also needs scount below 4, the tighter limit.
						if(owner.stcnt >= 1){
							owner.stcnt++;
							if(owner.stcnt == 10){
								owner.lastcnt = 1;
							}
						}
						// CATCH IT! shows for an edge until the result has been up for seven
						// frames.
						if(owner.flick == 1 && owner.lastcnt < 8){
							g1.setColor(255,0,0);
			                g1.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			                g1.drawString("CATCH IT!", owner.width / 2, owner.height / 2 + 30, g1.HCENTER|g1.TOP);
						}
						// Settled ball: the striker returns to rest and lastcnt counts frames; on
						// frame 8 a wicket is counted for bowled, a caught edge or a confirmed
						// stumping, the striker is hidden and the out sound plays.
						if(owner.lastcnt >= 1){
							owner.bimg = 0;
							owner.baxis = 0;
							owner.lastcnt ++;
							if(owner.lastcnt == 8 && ((owner.bowled == 1 || ( owner.flick == 1 && owner.caught == 1))|| owner.stumped == 2)){
									owner.wkts ++;
									owner.bmandsp = 1;
									if(owner.sound == 0) {
										try { 
											owner.out.stop(); 
				       					    owner.out.start(); 
										} catch (Exception e) { }
									}					              
				            }
							g1.setColor(255,204,0);
							g1.fillRect(0,owner.height / 2 -10,owner.width,30);
							g1.setColor(0, 0, 0);
							g1.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
							if(owner.bowled == 0){
					            if(owner.caught == 0){
					               g1.drawString(""+ owner.gain + " Run(s)", owner.width / 2, owner.height / 2 - 8, g1.HCENTER|g1.TOP);
					               // bgo 13 with no take means the ball went past: a bye, or with
					               // an edge a dropped chance; otherwise the ball was hit.
					               if(owner.bgo == 13 && owner.flick == 0){
					               		g1.drawString("BYE!!!", owner.width / 2, owner.height / 2 + 7, g1.HCENTER|g1.TOP);
					               }
						            else if(owner.bgo == 13 && owner.flick == 1){
					               		g1.drawString("Missed A Wicket!", owner.width / 2, owner.height / 2 + 7, g1.HCENTER|g1.TOP);
					               }
					               else{
					                	g1.drawString("C'mon Sachin!", owner.width / 2, owner.height / 2 + 7, g1.HCENTER|g1.TOP);
					               }
					            } else if(owner.caught == 1){
					            	if(owner.flick == 0){
						               	 if(owner.ballran == 0 || owner.ballran == 3 ||  owner.ballran == 6){
						               	 		if(owner.stumped == 0){
									            	g1.drawString("Missed a", owner.width / 2, owner.height / 2 - 8, g1.HCENTER|g1.TOP);
				        						    g1.drawString("Stumping Chance!", owner.width / 2, owner.height / 2 + 7, g1.HCENTER|g1.TOP);
										        }
									          else if(owner.stumped >= 1){
									            	g1.drawString("Stumped!!!", owner.width / 2, owner.height / 2 - 8, g1.HCENTER|g1.TOP);
				        						    g1.drawString("Great Goin!", owner.width / 2, owner.height / 2 + 7, g1.HCENTER|g1.TOP);
									          	 	owner.stumped = 2;
									        	// ranexp 0 to 3: the bowler frame advances every
									        	// fifth frame up to 7; otherwise inc cycles 0 to 4
									        	// and the bowler alternates frame 8 (inc 0 or 1) and
									        	// frame 9 (inc 2 to 4).
									        	if(owner.ranexp <= 3){
									        		owner.inc++;
									        		if((owner.inc % 5) == 0 && owner.scnt < 7){
									        			owner.scnt++;
									        		}
									        	}
									        	else{
									        		owner.inc++;
									        		if(owner.inc > 4){
									        			owner.inc = 0;
									        		}
									        		if(owner.inc >= 2){
									        			owner.scnt = 9;	
									        		} else{
									        			owner.scnt = 8;
									        		}
									        	}				
										     }
						               	}
						               else{
						            		g1.drawString("Good Keeping!", owner.width / 2, owner.height / 2 - 8, g1.HCENTER|g1.TOP);
					    		            g1.drawString("Saved Extra Runs!", owner.width / 2, owner.height / 2 + 7, g1.HCENTER|g1.TOP);
	        						}
					        		}
					        		else if(owner.flick == 1){
	            		            g1.drawString("Well Caught!", owner.width / 2, owner.height / 2 - 8, g1.HCENTER|g1.TOP);
				        		   	g1.drawString("Got A Wicket!", owner.width / 2, owner.height / 2 + 7, g1.HCENTER|g1.TOP);
				        			// Same bowler animation as for a stumping.
				        			owner.inc++;
						        	if(owner.ranexp <= 3){
						        		if((owner.inc % 5) == 0 && owner.scnt < 7){
						        			owner.scnt++;
						        		}
						        	}
						        	else{
						        		if(owner.inc > 4){
						        			owner.inc = 0;
						        		}
						        		if(owner.inc >= 2){
						        			owner.scnt = 9;
						        		}
						        		else{
						        			owner.scnt = 8;
						        		}
						        	}
	            		   		}
				            	}
				            } else if(owner.bowled == 1){
				                g1.drawString("Clean Bowled!", owner.width / 2, owner.height / 2 - 8, g1.HCENTER|g1.TOP);
				                g1.drawString("Well Done, Sachin!", owner.width / 2, owner.height / 2 + 7, g1.HCENTER|g1.TOP);
				          	  	// Same bowler animation as for a stumping.
				          	  	owner.inc++;
					        	if(owner.ranexp <= 3){
					        		if((owner.inc % 5) == 0 && owner.scnt < 7){
					        			owner.scnt++;
					        		}
					        	}
					        	else{
					        		if(owner.inc > 4){
					        			owner.inc = 0;
					        		}
					        		if(owner.inc >= 2){
					        			owner.scnt = 9;
					        		}
					        		else{
					        			owner.scnt = 8;
					        		}
					        	}
				            }
				            // Runs once per ball. resetBall puts lastcnt back to 0, and after the
				            // last ball it keeps counting past 25.
				            if(owner.lastcnt == 25){
						    	// ocnt takes every ball's gain for the over chart; runs take it
						    	// except on wicket balls, where gain is already 0 from the take or
						    	// the bowled check. Byes are counted in runs.
						    	owner.ocnt += owner.gain;
						    	if(owner.bowled == 1 || (owner.flick == 1 && owner.caught == 1) || owner.stumped == 2){                    		 
						        	System.out.println("gone");
						        } else{
						        	owner.runs += owner.gain;                    		 
						        }
				            	owner.gain=0;
				            	// The sixtieth ball (over 9, ball 5 before counting) ends the
				            	// match with endz 2; otherwise a tenth wicket ends it with endz 1
				            	// and no reset; any other ball prepares the next one.
				            	if(owner.overs == 9 && owner.balls == 5){
				              		 owner.endz=2;
				                }else if(owner.wkts < 10 && owner.phase != 6){
				                    owner.phase = 2;
				                    owner.resetBall();
				                }else if(owner.wkts == 10){
				                	owner.endz =1;
				                }
				                // Advanced after resetBall, which does not reset balls.
				                owner.balls++;
				                if(owner.balls == 6){
				                	owner.balls = 0;
				                	owner.overs++;
				                	// Stores the over just completed, 1 to 10; phase 6 shows the
				                	// chart only while the match goes on.
				                	owner.oruns[owner.overs] = owner.ocnt;
				                	if(owner.wkts < 10 && owner.endz == 0){
				                      	owner.phase = 6;
				              		}
						    	}
						    }
		               }
		               // Closing banners redraw the whole frame every time while endz is set,
		               // until FIRE or the -6 key closes the match.
		               if(owner.endz == 1)
							{
							    g1.drawImage(owner.gamebg,0,0,Graphics.TOP|Graphics.LEFT);
								g1.drawImage(owner.stumps[0], owner.stumpx, owner.stumpy, g1.TOP|g1.LEFT);
        					    g1.drawImage(owner.stumps[1],109,55,g1.TOP|g1.LEFT);
								g1.setColor(255,204,0);
								g1.fillRect(0,owner.height / 2 -10,owner.width,30);
							 	g1.setColor(0, 0, 0);
	          				  	g1.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
								   g1.drawString("All Out!", owner.width / 2, owner.height / 2 - 8, g1.HCENTER|g1.TOP);
							    g1.drawString("Well Played India!", owner.width / 2, owner.height / 2 + 7, g1.HCENTER|g1.TOP);
							}
							else if(owner.endz == 2)
							{
							    g1.drawImage(owner.gamebg,0,0,Graphics.TOP|Graphics.LEFT);
								g1.drawImage(owner.stumps[0], owner.stumpx, owner.stumpy, g1.TOP|g1.LEFT);
        					   	g1.drawImage(owner.stumps[1],109,55,g1.TOP|g1.LEFT);
								g1.setColor(255,204,0);
								g1.fillRect(0,owner.height / 2 -10,owner.width,30);
							 	g1.setColor(0, 0, 0);
	          				  	g1.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
							    g1.drawString("Sachin's Alotted Overs", owner.width / 2, owner.height / 2 - 8, g1.HCENTER|g1.TOP);
							    g1.drawString("Completed! Tough Luck!!", owner.width / 2, owner.height / 2 + 7, g1.HCENTER|g1.TOP);
							}
						}
            }
            else if (owner.checkPause)
                 {
                 	 // Pause dialog; the dot sits 15 px lower per pausecnt step, 1 beside Continue
                 	 // and 2 beside Exit.
                 	 g1.setColor(255,204,51);
                     g1.fillRoundRect(owner.width / 2 - 50, owner.height / 2 - 25, 100, 50, 15, 15);
                     g1.setColor(0, 0, 0);
                     g1.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                     g1.drawString("Game Paused", owner.width / 2, owner.height / 2 - 20, g1.HCENTER|g1.TOP);
                     g1.drawString("Continue", owner.width / 2 - 13, owner.height / 2 - 5, g1.TOP|g1.LEFT);
                     g1.drawString("Exit", owner.width / 2 - 13, owner.height / 2 +10, g1.TOP|g1.LEFT);
                     
        			 g1.setColor(255,255,255);
        			 g1.fillArc(owner.width / 2 - 25,owner.height / 2 -20 + owner.pausecnt *15, 8, 8, 0, 360);
                 }
                 
                 
            // gamePaints stops at 5; scroll auto-pauses only once it reaches 5, so the ticks
            // before the canvas is actually shown do not pause it.
            owner.gamePaints++;
            if (owner.gamePaints >= 5)
                 owner.gamePaints = 5;
        }
        public void scroll(){
            // Pause automatically once the canvas is no longer on screen
            if (!owner.gameCanvas.isShown() && owner.gamePaints == 5)
         {   owner.checkPause =true;
             repaint();
         }
         else if(!owner.checkPause)
		    {   
		
            // Moves the gloves 2 px per tick in the held direction, within x 46 to 104 and y 175
            // to 185.
            if(owner.gdir == 1 && owner.gx > 47){
                owner.gx -= 2;
            }
            else if(owner.gdir == 2 && owner.gx < 103){
                owner.gx += 2;
            }
            else if(owner.gdir == 3 && owner.gy > 175){
                owner.gy -= 2;
            }
            else if(owner.gdir == 4 && owner.gy < 185){
                owner.gy += 2;
        	}
        	repaint();
            
        }
        }
        /**
         * While paused, UP, DOWN and FIRE drive the dialog; otherwise directions only set gdir,
         * which scroll applies each tick, and a new move is refused once the ball is settled or
         * the match has ended.
         */
        public void keyPressed( int keyCode )
        {
        	
        	switch ( getGameAction(keyCode) )
            {
                case UP:
                	if(!owner.checkPause)
                	{
                		// In phase 3 UP and DOWN toggle the team between 0 and 1, wrapping at both
                		// ends.
                		if(owner.phase == 3){
			        owner.team--;
			       	if(owner.team < 0){
                    owner.team = 1;
			                }
			            }
			            else{
			                if(owner.phase <= 2){
			                    if(owner.endz == 0 && owner.lastcnt == 0){
			                       owner.gdir = 3; 
			                    }
			                }
			            }
                	}
                	else if(owner.checkPause)
                	{
                	owner.pausecnt--;
                	if (owner.pausecnt == 0)
							owner.pausecnt = 2;
                		repaint();
                	}
                    break;
                case DOWN:
                	if(owner.checkPause)
                	{
                	owner.pausecnt++;
                	if (owner.pausecnt == 3)
							owner.pausecnt = 1;
							repaint();
                	}
                	 if(!owner.checkPause)
                	{
                		if(owner.phase == 3){
                  owner.team++;
			            if(owner.team > 1){
                  owner.team = 0;
			            }
			            }
			            else{
			                if(owner.phase <= 2){
			                    if(owner.endz == 0 && owner.lastcnt == 0){
			                       owner.gdir = 4; 
			                    }
			                }
			            }
                 }
                    break;
                case LEFT:
                	if(!owner.checkPause)
			            if(owner.phase <= 2 && owner.endz == 0 && owner.caught == 0 && owner.lastcnt == 0){
			              owner.gdir = 1;
			            }
                    break;
                case RIGHT:
                	if(!owner.checkPause)
			            if(owner.phase <= 2 && owner.endz == 0 && owner.caught == 0 && owner.lastcnt == 0){
			               owner.gdir = 2; 
			            }
                    break;
                case FIRE:
                	if(!owner.checkPause)
                	{
						// FIRE steps phase 3 to 2 to 1 (phase 6 needs key 0) and restarts inc for
						// the run-up. The same press can try a stumping: it needs a take without
						// an edge, a ball not yet settled and scount below 4.
						if(owner.endz == 0){
							if(owner.phase > 1 && owner.phase != 6){
				            	owner.phase--;
				                owner.inc = 0;
				            }
				            if(owner.phase < 3  && owner.caught == 1 && owner.stumped == 0 && owner.lastcnt == 0 && owner.flick == 0 && owner.scount < 4){
								owner.stumped = 1;
							}
						}
						else
						{
							// After the match has ended FIRE records the runs as the final score
							// and opens the submit prompt.
							owner.tscore =owner.runs;
							
							owner.game = 0;
							owner.gameend	= 1;
							owner.End();
						}
					}
					else if(owner.checkPause)
					{    if (owner.pausecnt == 1)
						owner.checkPause =false;
					else if (owner.pausecnt == 2)
					{    owner.destroyApp(false);
						 owner.notifyDestroyed();
					}		
					}
							  
                    break;
                default:
                	// Key 0 leaves the over chart, clears the over's runs and prepares the next
                	// ball.
                	if(keyCode == KEY_NUM0 && !owner.checkPause)
                	{    if(owner.phase==6)
			             {    owner.ocnt=0;
				             owner.phase = 2;
				             owner.resetBall();
				             
			            }
					
			        }
				// The -7 key pauses the match.
				if(keyCode == -7 && !owner.checkPause)
	    		    {  owner.checkPause =true;
	                repaint();              
	            	}
                    // The -6 key opens the in-game menu (state 15) while the match runs, or closes
                    // the match once it has ended; next 2 shows the first label at once.
                    if(keyCode == -6 && !owner.checkPause)
                	{
				       if(owner.endz==0)
				       { 
					   owner.state = 15;
	                       owner.gamePaints = 0;
	                       owner.selectno = 1;
			               owner.next = 2;
	                       owner.display.setCurrent(owner.intro);
				       }
				       else
				       {
					   owner.tscore =owner.runs;
					   owner.game = 0;
					   owner.gameend	= 1;
					   owner.End();
				       }
                	
                	}
                	
		        	break;
            }
        }
        /**
         * LEFT falls through UP into DOWN's break, so releasing any direction stops the gloves in
         * phases 1 and 2.
         */
        public void keyReleased( int keyCode )
        {
           
            switch( getGameAction(keyCode))
            {
            case LEFT:
            	if(!owner.checkPause)
            	{
			        if(owner.phase <= 2){
					owner.gdir = 0;
			        }
            	}
            case UP:
            	if(!owner.checkPause)
            	{
			        if(owner.phase <= 2){
					owner.gdir = 0;		
			        }
            	}
            case DOWN:
            	if(!owner.checkPause)
            	{
			        if(owner.phase <= 2){
					owner.gdir = 0;     
			        }    
            	}
                break;
            case RIGHT:
            	if(!owner.checkPause)
            	{
			        if(owner.phase <= 2){
					owner.gdir = 0;           
			        }
            	}
                break;
            }
        }
    }
    /**
     * The single timer task: each 70 ms tick forwards to one scroll by state, and every state
     * without its own handler, including all menu states, goes to Intro.scroll. The blocking
     * network calls of states 11 and 12 delay every later tick while they run.
     */
    static class FieldMover extends TimerTask {
		private final WicketKeeping owner;
        FieldMover(WicketKeeping owner) {
			this.owner = owner;
        }
        public void run() {
        	if(owner.state == 10){
        		owner.gameCanvas.scroll();
        	}
        	else if(owner.state == 12){
			   owner.shwScr.scroll();     	
		    }
			else if(owner.state == 11){
			  owner.subPts.scroll();
			}
            else{
                owner.intro.scroll();
            } 
        }
    }
    /**
     * Draws every non-match screen chosen by state. Menu moves and FIRE set flags, and scroll
     * applies them on the next tick.
     */
    public static class Intro extends FullCanvas { 
		private final WicketKeeping owner;

        public Intro(WicketKeeping owner){ 
			this.owner = owner; 
 
        }
        /**
         * Draws the screen for the current state and makes some moves itself: the loading bar
         * leads to the title, state 10 switches to the game canvas, and state 8 exits.
         */
        public void paint( Graphics g){
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            owner.count++;
            if(owner.state == 0){
                g.drawImage(owner.loading,0,0,g.TOP|g.LEFT);
                g.setColor(255,0,0);//outer
                g.fillRect(39,194,105,8);
                g.setColor(0,0,0);
                // The bar grows 5 px a frame; at count 21 it is 105 px, filling the 105 px
                // outline, and the title follows.
                g.fillRect(39,194,owner.count * 5,8);
                if(owner.count > 20){
                    owner.state = 1;
                    owner.count = 0;
                    owner.introReady  = 0;
                	try { 
						owner.introMusic.stop(); 
                		owner.introMusic.start(); 
                    } catch (Exception e) { }
                } 
            }
            else if(owner.state == 1){
                g.drawImage(owner.imgintro,0,0,g.TOP|g.LEFT);
                // The joystick picture is hidden when introcnt is a multiple of 5; after the first
                // pass introcnt cycles 2 to 9, so it is hidden one frame in eight.
                if(owner.introcnt % 5 != 0){
                    g.drawImage(owner.imgjoy,39,194,g.TOP|g.LEFT);
                }
                owner.introcnt++;
            	if(owner.introcnt >=10){
            		owner.introcnt = 2;
           		}
      		    // Each title frame re-arms FIRE (fire starts at 5, so presses while loading are
      		    // ignored) and marks the title ready, so the next FIRE opens the menu.
      		    owner.introReady = 5;
      		    owner.fire = 0;
            }
            else if(owner.state == 2){
                // Reset on every menu frame so each info screen slides its text in from x -90 and
                // 266 to the centre.
                owner.page = 0;
				owner.line1 = -90;
				owner.line2 = 266;
                g.drawImage(owner.imgintro,0,0,g.TOP|g.LEFT);
                g.setColor(0);
                g.fillRect(0,owner.height -20,owner.width,owner.height);
                // cnt runs 0 to 12; for its last three values the arrows sit 2 px further in.
                if(owner.cnt < 10){
                    dg.drawImage(owner.arrow,30,owner.hpos + 1,g.TOP | g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                    g.drawImage(owner.arrow,139,owner.hpos + 1,g.TOP | g.LEFT);
                }
                else if(owner.cnt >= 10){
                    dg.drawImage(owner.arrow,32,owner.hpos + 1,g.TOP | g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                    g.drawImage(owner.arrow,137,owner.hpos + 1,g.TOP | g.LEFT);
                } 
                owner.cnt++;
                if(owner.cnt > 12){
                    owner.cnt = 0;
                }
                g.setColor(255,255,102);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                // The first label shows whether a match was begun (game) and whether one finished
                // (gameend).
                if(owner.selectno == 1 && owner.next == 2){
                	if(owner.game==1 && owner.gameend==1)
                	{
                	  g.drawString("Continue2play", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                	}
                	else if(owner.game!=1 && owner.gameend==1)
                	{
                	  g.drawString("Play Again", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                	}
                	else if(owner.game==1 && owner.gameend!=1)
                	{
                	  g.drawString("Continue2play", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                	}
                	else if(owner.game!=1 && owner.gameend!=1)
                	{
                	  g.drawString("Start2play", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                	}
                }   
                else if(owner.selectno == 2 && owner.next == 2){
                	g.drawString("Game2play", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                }
                else if(owner.selectno == 3 && owner.next == 2){
                	g.drawString("How2play", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                }
                else if(owner.selectno == 4 && owner.next == 2){
                	if(owner.sound == 0){
                		g.drawString("Sound ON", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                	}
                	else{
                		g.drawString("Sound OFF", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                	}
                }
		else if(owner.selectno == 5 && owner.next == 2){
		   g.drawString("Top Score", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP); 
		}       	
                else if(owner.selectno == 6 && owner.next == 2){
                	g.drawString("Hall of Fame", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                }       		                		
                else if(owner.selectno == 7 && owner.next == 2){
                	g.drawString("About", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                }
                else if(owner.selectno == 8 && owner.next == 2){
                	g.drawString("Exit", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                }
                else if(owner.next < 2){
                	owner.next++;
                	g.drawImage(owner.imgmenu,owner.width / 2 , owner.hpos,g.HCENTER | g.TOP);
                }
                
            }
            else if(owner.state == 3){
                g.setColor(0);
                g.fillRect(0,0,owner.width,owner.height);
                g.setColor(255,255,255);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                if(owner.page == 0){
                	g.drawString("Game2play", owner.line1 ,15,g.HCENTER | g.TOP);
                	g.drawString("We\u2019ve all seen the Little", owner.line2,40,g.HCENTER | g.TOP);
                	g.drawString("Master in batting action.", owner.line1,55,g.HCENTER | g.TOP);
                	g.drawString("Now it\u2019s time to see him", owner.line2,70,g.HCENTER | g.TOP);
                	g.drawString("bowling. You\u2019ve got to", owner.line1,85,g.HCENTER | g.TOP);
                	g.drawString("play the part of the wicket",owner.line2,100,g.HCENTER | g.TOP);
                	g.drawString("keeper and make sure you", owner.line1,115,g.HCENTER | g.TOP);
                	g.drawString("don\u2019t let Sachin down. Catch",owner.line2,130,g.HCENTER | g.TOP);
                	g.drawString("each ball that passes by the", owner.line1,145,g.HCENTER | g.TOP);
                	g.drawString("batsman or else the",owner.line1,160,g.HCENTER | g.TOP);
                	g.drawString("opposition might score runs", owner.line1,175,g.HCENTER | g.TOP);
					// line1 moves right and line2 left by 10 px a frame; from -90 and 266 both
					// pass the centre after 18 frames. The stripes show only while line1 still
					// moves, and once line2 reaches the centre both snap to it and the down arrow
					// shows, which is when DOWN may open page 1.
					if(owner.line1 < owner.width/2){
						owner.line1 += 10;
						g.setColor(204,204,204);
						for(int i = 1; i < 44; i++){
							if(i % 2 == 0){
								g.drawLine(10,6 * i,owner.width,6 * i);
							}
							else{
								g.drawLine(0,6 * i,owner.width - 10,6 * i);
							}
						}
					}
					if(owner.line2 > owner.width/2){
						owner.line2 -= 10;
					}
					else{
						g.drawImage(owner.arrowd, owner.width / 2 , 195,g.HCENTER | g.TOP);
						owner.line1 = owner.width/2;
						owner.line2 = owner.line1;
					}
				}
                else if(owner.page == 1){
					dg.drawImage(owner.arrowd, owner.width / 2 , 20,g.HCENTER | g.TOP,DirectGraphics.FLIP_VERTICAL);
					g.drawString("off byes. Always be on the", owner.line2 ,40,g.HCENTER | g.TOP);
                	g.drawString("lookout, if the batsman steps", owner.line1,55,g.HCENTER | g.TOP);
                	g.drawString("out of his crease, you could", owner.line2 ,70,g.HCENTER | g.TOP);
                	g.drawString("stump him!!", owner.line1,85,g.HCENTER | g.TOP);
					
				}
            }
            else if(owner.state == 4){
                g.setColor(0);
                g.fillRect(0,0,owner.width,owner.height);
                g.setColor(255,255,255);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("How2play", owner.line1 ,15,g.HCENTER | g.TOP);
                g.drawString("KEY LEFT: Move Left", owner.line2,40,g.HCENTER | g.TOP);
                g.drawString("KEY RIGHT: Move Right", owner.line1,55,g.HCENTER | g.TOP);
                g.drawString("KEY UP: Move Up", owner.line2,70,g.HCENTER | g.TOP);
                g.drawString("KEY DOWN: Move Down", owner.line1,85,g.HCENTER | g.TOP);
                g.drawString("KEY FIRE: Stump", owner.line2 ,100,g.HCENTER | g.TOP);
                g.drawString("Keep your opposition down", owner.line2,120,g.HCENTER | g.TOP);
                g.drawString("to the minimum score", owner.line2,135,g.HCENTER | g.TOP);
                g.drawString("possible to set a new", owner.line2,150,g.HCENTER | g.TOP);
                g.drawString("high score.", owner.line2,165,g.HCENTER | g.TOP);
                if(owner.line1 < owner.width/2){
                	owner.line1 += 10;
                	g.setColor(204,204,204);
					for(int i = 1; i < 44; i++){
						if(i % 2 == 0){
							g.drawLine(10,6 * i,owner.width,6 * i);
						}
						else{
							g.drawLine(0,6 * i,owner.width - 10,6 * i);
						}
					}
                }
                if(owner.line2 > owner.width/2){
                	owner.line2 -= 10;
                }
                else{
                    owner.line1 = owner.width/2;
                    owner.line2 = owner.line1;
                }
            }
		  	else if(owner.state == 5)
			{
				g.setColor(0);
                 g.fillRect(0,0,owner.width,owner.height);
                 g.setColor(255,255,255);
                 g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                 g.drawString("Top Scores",owner.width/2-10, 25,g.HCENTER | g.TOP);
				  g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				  // Lists the first five slots; after Sorting slot 5 holds the highest, and it is
				  // left out.
				  for(int i = 0; i < owner.scr.length-1; i++)
					{
				 	g.drawString(""+owner.str[i], 20, 50 + i * 15,g.TOP | g.LEFT);
				 	g.drawString(""+owner.scr[i], 90, 50 + i * 15,g.TOP | g.LEFT);
					}	
			}	
            else if(owner.state == 6){
                g.setColor(0,0,0);
                g.fillRect(0,0,owner.width,owner.height);
                g.setColor(255,255,255);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString("Hall of Fame", owner.width/2,2,g.HCENTER | g.TOP);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("List of top 10 players", 3, 20, g.TOP | g.LEFT);
   		        g.drawString("and their scores.",3,35,g.TOP | g.LEFT);
                g.drawString("Downloading data", 3, 50, g.TOP | g.LEFT);
				g.drawString("may take some time.",3,65,g.TOP | g.LEFT);
				g.drawString("(Note: This function", 3, 95, g.TOP | g.LEFT);
				g.drawString("works only with compatible", 3, 110,g.TOP | g.LEFT);
				g.drawString("handsets & mobile operators)", 3, 125,g.TOP | g.LEFT);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("Back", owner.width -4 , owner.height -12, g.RIGHT|g.TOP);
                g.drawString("Continue", 2, owner.height -12, g.TOP | g.LEFT);  
			}
		 	
            else if(owner.state == 7){
			    g.setColor(0);
                g.fillRect(0,0,owner.width,owner.height);
                g.setColor(255,255,255);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("About", owner.line1 ,8,g.HCENTER | g.TOP);
                g.drawString("Copyright \u00a9", owner.line2,28,g.HCENTER | g.TOP);
                g.drawString("Pixelfield Ltd. For", owner.line1,43,g.HCENTER | g.TOP);
                g.drawString("any enquiries, send", owner.line2,58,g.HCENTER | g.TOP);
                g.drawString("an email to", owner.line1,73,g.HCENTER | g.TOP);
                g.drawString("games@pixelfield.example", owner.line2,88,g.HCENTER | g.TOP);
                g.drawString("Visit us at", owner.line1,102,g.HCENTER | g.TOP);
                g.drawString("www.pixelfield.example", owner.line2,117,g.HCENTER | g.TOP);
                if(owner.line1 < owner.width/2){
                	owner.line1 += 10;
                	g.setColor(204,204,204);
					for(int i = 1; i < 44; i++){
						if(i % 2 == 0){
							g.drawLine(10,6 * i,owner.width,6 * i);
						}
						else{
							g.drawLine(0,6 * i,owner.width - 10,6 * i);
						}
					}
                }
                if(owner.line2 > owner.width/2){
                	owner.line2 -= 10;
                }
			}
			else if(owner.state == 8){
			    // Exit happens on the first paint after state 8 is set.
			    owner.destroyApp(false);
		        owner.notifyDestroyed();
			}
            else if(owner.state == 10){
				// Entering a match from the menu: a finished match (gameend 1) is reset first
				// through PlayAgain, otherwise the current one resumes; the pause flag and frame
				// count are cleared before the game canvas is shown.
				if(owner.gameend==1)
				{
				 owner.gameend=0;
			    	owner.PlayAgain();
				owner.resetBall();
				
				}
				owner.gamePaints = 0;
				owner.checkPause=false;
				owner.display.setCurrent(owner.gameCanvas);
			}
			
			 else if (owner.state == 13)
				{
					// Yes and No match the keys handled in keyPressed: FIRE or the -6 key for yes,
					// the -7 key for no.
					g.setColor(96,155,243);
					owner.gameend = 1;
					owner.game = 0;
					g.fillRect(0,0,owner.width,owner.height);
					
					g.setColor(255,255,255);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
   					g.drawString("Wanna compete with ",owner.width/2,5,g.HCENTER | g.TOP);
					g.drawString("other gamers?? Submit ",owner.width/2,20,g.HCENTER | g.TOP);
					g.drawString("your score now...",owner.width/2,35,g.HCENTER | g.TOP);
					g.drawString("(Note:- This function",owner.width/2,65,g.HCENTER | g.TOP);
					g.drawString("works only with compatible",owner.width/2,80,g.HCENTER | g.TOP);
					g.drawString("handsets & mobile operators)",owner.width/2,95,g.HCENTER | g.TOP);
					g.drawString("Yes",5,owner.height-10,g.TOP | g.LEFT);
					g.drawString("No",owner.width-15,owner.height-10,g.TOP | g.LEFT);
				}
			 else if(owner.state == 15){
                // In-game menu with the same arrow and label animation as state 2, over four
                // items.
                g.drawImage(owner.imgintro,0,0,g.TOP|g.LEFT);
                g.setColor(0);
                g.fillRect(0,owner.height -20,owner.width,owner.height);
                if(owner.cnt < 10){
                    dg.drawImage(owner.arrow,30,owner.hpos + 1,g.TOP | g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                    g.drawImage(owner.arrow,139,owner.hpos + 1,g.TOP | g.LEFT);
                }
                else if(owner.cnt >= 10){
                    dg.drawImage(owner.arrow,32,owner.hpos + 1,g.TOP | g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                    g.drawImage(owner.arrow,137,owner.hpos + 1,g.TOP | g.LEFT);
                } 
                owner.cnt++;
                if(owner.cnt > 12){
                    owner.cnt = 0;
                }
                g.setColor(255,255,102);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                if(owner.selectno == 1 && owner.next == 2){
                	g.drawString("Continue2play", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                }   
                else if(owner.selectno == 2 && owner.next == 2){
                	g.drawString("New Game", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                }
                else if(owner.selectno == 3 && owner.next == 2){
                	g.drawString("Main Menu", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                }
                else if(owner.selectno == 4 && owner.next == 2){
                	g.drawString("Exit", owner.width / 2 , owner.hpos, g.HCENTER | g.TOP);
                }
                else if(owner.next < 2){
                	owner.next++;
                	g.drawImage(owner.imgmenu,owner.width / 2 , owner.hpos,g.HCENTER | g.TOP);
                }
                
            }
		}
		/**
		 * Applies one queued menu move or FIRE per tick, then repaints. The main menu wraps 1 to 8
		 * and the in-game menu 1 to 4. FIRE pairs items with screens and back: 2 with 3, 3 with 4,
		 * 5 with 5, 6 with 6 (a second FIRE downloads in state 12), 7 with 7; item 1 plays and
		 * item 8 exits.
		 */
		public void scroll(){
			if(owner.up == 1 && owner.state == 2 && owner.selectno >1){
                owner.selectno--;
                owner.up = 0;
            }
			else if(owner.up == 1 && owner.state == 2 && owner.selectno ==1){
                owner.selectno = 8;
                owner.up = 0;
            }
			else if(owner.up == 1 && owner.state == 15 && owner.selectno >1){
                owner.selectno--;
                owner.up = 0;
            }
			else if(owner.up == 1 && owner.state == 15 && owner.selectno ==1){
                owner.selectno = 4;
                owner.up = 0;
            }
			if(owner.down == 1 && owner.state == 2 && owner.selectno < 8){
                owner.selectno++;
                owner.down = 0;
            }
			else if(owner.down == 1 && owner.state == 2 && owner.selectno ==8){
                owner.selectno = 1;
                owner.down = 0;
            }
			else if(owner.down == 1 && owner.state == 15 && owner.selectno < 4){
                owner.selectno++;
                owner.down = 0;
            }
			else if(owner.down == 1 && owner.state == 15 && owner.selectno ==4){
                owner.selectno = 1;
                owner.down = 0;
            }
			 			 		 
			// The first FIRE once the title is ready opens the main menu; it is tested first, so
			// that press does nothing else.
			if(owner.fire == 1 && owner.introReady == 5){
				owner.state = 2;
     			owner.introReady = 0;
       			owner.fire = 0 ; 				
			}	
			else if(owner.fire == 1 && (owner.state == 2 || owner.state == 15) && owner.selectno == 1){
				owner.state = 10;
				owner.fire = 0;
			}
			else if(owner.fire == 1 && owner.state == 15 && owner.selectno == 2){					
				// New Game clears the score, wickets, balls and over data and returns to opponent
				// choice.
				owner.level = 1;
				owner.balls = 0;
				owner.overs = 0;
				owner.runs = 0;
				owner.wkts = 0;
				owner.extras = 0;
				owner.ocnt = 0;
				owner.bmandsp = 0;
				owner.tscore = 0;
				owner.phase = 3;
				owner.resetBall();
				owner.state = 10;
				owner.fire = 0;
			}    
			else if(owner.fire == 1 && owner.state == 15 && owner.selectno == 4){
                		// fire stays 1 here; the state 8 paint ends the MIDlet.
                		owner.state = 8;
			}
			else if(owner.fire == 1 && owner.state == 15 && owner.selectno == 3){
				owner.selectno = 1;
				owner.fire = 0;
                		owner.state = 2;
			}
			else if(owner.fire == 1 && owner.state == 2 && owner.selectno == 2){
				owner.state = 3;
				owner.fire = 0;
			}
			else if(owner.fire == 1 && owner.state == 3 && owner.selectno == 2){
				owner.state = 2;
				owner.fire = 0;
			}
			else if(owner.fire == 1 && owner.state == 2 && owner.selectno == 3){
				owner.state = 4;
				owner.fire = 0;
			}
			else if(owner.fire == 1 && owner.state == 4 && owner.selectno == 3){
				owner.state = 2;
				owner.fire = 0;
			}
			else if(owner.fire == 1 && owner.state == 2 && owner.selectno == 4 && owner.sound == 0){
				owner.sound = 1;
				owner.fire = 0;
			}
			else if(owner.fire == 1 && owner.state == 2 && owner.selectno == 4 && owner.sound == 1){
				owner.sound = 0;
				owner.fire = 0;
			}
			else if(owner.fire == 1 && owner.state == 2 && owner.selectno == 5)
			{
				owner.state = 5;
				owner.fire = 0;
			}
			else if(owner.fire == 1 && owner.state == 5 && owner.selectno == 5)
			{
				owner.state = 2;
				owner.fire = 0;
			}
			else if(owner.fire == 1 && owner.state == 2 && owner.selectno == 6){
				owner.state = 6;
				owner.fire = 0;
			}
			else if(owner.fire == 1 && owner.state == 6 && owner.selectno == 6){
				// A new form each time; cnt 1 starts its countdown, and state 12 makes the timer
				// call its scroll.
				owner.shwScr = new ShowScore(owner);
				owner.state = 12;
				owner.shwScr.cnt = 1;
				owner.display.setCurrent(owner.shwScr);
				owner.fire = 0;
			}	
			else if(owner.fire == 1 && owner.state == 2 && owner.selectno == 7){
				owner.state = 7;
				owner.fire = 0;
			}
			else if(owner.fire == 1 && owner.state == 7 && owner.selectno == 7){
				owner.state = 2;
				owner.fire = 0;
			}
            else if(owner.fire == 1 && owner.state == 2 && owner.selectno == 8){
				owner.state = 8;
			}	
		repaint();			 		    	
		}
        /**
         * Only records intent: LEFT and RIGHT queue a menu move, FIRE and the -6 key queue a
         * selection, and scroll acts on them on the next tick. UP and DOWN page the game-info
         * text.
         */
        public void keyPressed(int keyCode) {
			switch(getGameAction(keyCode)){
				case UP:
					if(owner.state == 3 && owner.page > 0){
						owner.page--;
					}	
					break;
                case LEFT:
					// Accepted only when no move is waiting and the label is showing; next 0
					// starts the two-frame menu picture.
					if(owner.up == 0 && owner.next == 2){
						owner.up = 1;
						owner.next = 0;
					}
                    break;
                case RIGHT:
					if(owner.down == 0 && owner.next == 2){
						owner.down = 1;
						owner.next = 0;
					}
                    break;
                 case DOWN:
					if(owner.state == 3 && owner.line2 <= owner.width/2 && owner.page<1){
						owner.page++;
					}	
                    break;
                 case FIRE:
				 	if(owner.fire == 0)
					{	
						// Ignored until scroll has consumed the previous press. The submit prompt
						// handles FIRE itself.
						if(owner.fire == 0 && owner.state != 13)
						{
							owner.fire = 1;
						}
						// Screens above 2 except 15 and 13 reset next so the menu label shows on
						// return.
						if(owner.state > 2 && owner.state != 15 && owner.state != 13){
							owner.next = 2;
						}
						else if(owner.state == 13)
						{ 			     owner.game = 0;
									 owner.gameend	= 1;
							// A fresh Entername also replaces owner.name with its new text field.
							owner.enterName = new Entername(owner);
							owner.display.setCurrent(owner.enterName);
							owner.yes = true;
						}
					}
					break;
		        default:
		          // The -6 key does what FIRE does, but its prompt branch is not held back by the
		          // fire == 0 check.
		          if(keyCode == -6)
				  {
				        	if(owner.fire == 0 && owner.state != 13)
						{
							owner.fire = 1;
						}
						if(owner.state > 2 && owner.state != 15 && owner.state != 13){
							owner.next = 2;
						}
						else if(owner.state == 13)
						{ 			     owner.game = 0;
									 owner.gameend	= 1;
							owner.enterName = new Entername(owner);
							owner.display.setCurrent(owner.enterName);

					    owner.yes = true;
				        }
				
				  }
				  // The -7 key goes back from the hall-of-fame notice, or answers No on the submit
				  // prompt: the name form opens only if the score is lower than one of the five
				  // shown; a score at or above all five returns straight to the menu.
				  if(keyCode == -7  )
				  {
					if(owner.state == 6){
						owner.state = 2;
					}
					else if(owner.state == 13)
					{
						owner.yes = false;
						   owner.scr[5]=owner.tscore;
							if(owner.tscore >= owner.scr[0] && owner.tscore >= owner.scr[1] && owner.tscore >= owner.scr[2] && owner.tscore >= owner.scr[3] && owner.tscore >= owner.scr[4])
							{
							 owner.state = 2;
							}
							else
						{
							owner.enterName = new Entername(owner);
							owner.display.setCurrent(owner.enterName);
						}
					}
				}
					break;
		  }
		}
    }
}
