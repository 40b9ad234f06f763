/*
 * Plays matches through Phone, one ball at a time with every roll rigged, and checks runs, extras,
 * overs, wickets, the innings end, sound, the in-match menu and pausing. Phone and game are
 * static, so every test shares one game and its settings, and each test relies on newMatch to
 * clear the score before it bowls.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MatchTest {
    /**
     * One emulator and one game serve every test in this class, in whatever order they run.
     */
    static final Phone phone = new Phone();
    static final WicketKeeping game = phone.game;

    @Test
    public void aMatchIsPickedBowledKeptAndScoredOnTheBoard() throws Exception {
        phone.newMatch(1);
        assertEquals(1, game.team);
        assertEquals(2, game.phase);
        // Five ticks with LEFT held at 2 pixels each, so the gloves go from 70 to 60.
        phone.gloves(-10);
        assertEquals(60, game.gx);
        // Line 2 brings stroke 2, and the batsman connects for 2 runs.
        phone.bowl(2, 1);
        assertEquals(2, game.runs);
        assertEquals(1, game.balls);
        // The board reads runs / wickets, then overs as completed overs and balls.
        assertTrue(phone.screen().contains("2 / 0|Overs: 0.1|"));
        // Line 0 with the gloves back at the start misses them: a bye.
        phone.bowl(0, 0);
        assertEquals(3, game.runs);
        assertEquals(1, game.extras);
        assertTrue(phone.screen().contains("3 / 0|Overs: 0.2|"));
    }

    @Test
    public void theOverEndsWithTheChartAndZeroGoesOn() throws Exception {
        phone.newMatch(0);
        phone.bowl(0, 2);
        // Jumps to the sixth ball, so the next delivery ends the over without bowling four more.
        game.balls = 5;
        phone.bowl(0, 0);
        assertEquals(6, game.phase);
        assertEquals(1, game.overs);
        assertEquals(0, game.balls);
        assertEquals(4, game.oruns[1]);
        assertTrue(phone.screen().contains("Press '0' To Continue|"));
        // FIRE is ignored on the over chart; only the 0 key leaves it and resets ocnt.
        phone.press(Canvas.FIRE);
        assertEquals(6, game.phase);
        phone.press(Canvas.KEY_NUM0);
        assertEquals(2, game.phase);
        assertEquals(0, game.ocnt);
    }

    @Test
    public void bowledTakesAWicketAndNoRuns() throws Exception {
        phone.newMatch(0);
        phone.bowl(4, 0);
        assertEquals(1, game.wkts);
        assertEquals(0, game.runs);
        assertEquals(0, game.extras);
    }

    @Test
    public void anEdgeTakenIsCaughtAndAnEdgeMissedGoesForByes() throws Exception {
        phone.newMatch(0);
        phone.gloves(6);
        phone.start(1, 2);
        // Stops as soon as caught is set, at most 100 ticks, so the screen is read while the catch
        // prompt shows.
        for (int i = 0; i < 100 && game.caught == 0; i++) {
            phone.tick();
        }
        assertTrue(phone.screen().contains("CATCH IT!|"));
        phone.finish();
        assertEquals(1, game.wkts);
        assertEquals(0, game.runs);
        // The same delivery again, with no glove move first, ends as 3 byes, all counted as
        // extras, and the wickets stay at 1.
        phone.bowl(1, 2);
        assertEquals(1, game.wkts);
        assertEquals(3, game.runs);
        assertEquals(3, game.extras);
    }

    @Test
    public void aStumpingCountsOnlyOnDeliveriesZeroThreeAndSix() throws Exception {
        phone.newMatch(0);
        // Each delivery line is paired with a glove offset; of the four balls, only the first
        // three end in a stumping, and none gives runs.
        int[] lines = {0, 3, 6, 7};
        int[] gloves = {-10, -14, -12, 0};
        for (int i = 0; i < lines.length; i++) {
            phone.gloves(gloves[i]);
            phone.start(lines[i], 0);
            for (int t = 0; t < 100 && game.caught == 0; t++) {
                phone.tick();
            }
            // FIRE once the ball has reached the gloves tries the stumping.
            phone.press(Canvas.FIRE);
            phone.finish();
        }
        assertEquals(3, game.wkts);
        assertEquals(0, game.runs);
    }

    @Test
    public void theInningsEndsAtTenWicketsAndAtTenOvers() throws Exception {
        phone.newMatch(0);
        // Nine down, so the next bowled ball is the tenth wicket: endz becomes 1 and All Out
        // shows.
        game.wkts = 9;
        phone.bowl(4, 0);
        assertEquals(1, game.endz);
        assertTrue(phone.screen().contains("All Out!|"));

        // The bye on the last ball of the tenth over ends the innings by overs: endz 2, and that
        // over's 1 run stored at index 10.
        phone.lastBall(0);
        assertEquals(2, game.endz);
        assertEquals(10, game.overs);
        assertEquals(1, game.oruns[10]);
        phone.press(Canvas.FIRE);
        assertEquals(13, game.state);
        // The total kept for the table is the 1 bye.
        assertEquals(1, game.tscore);
        assertSame(game.intro, game.display.getCurrent());
    }

    @Test
    public void soundOffSilencesTheMissAndOutSounds() throws Exception {
        Phone.Sounds miss = new Phone.Sounds();
        Phone.Sounds out = new Phone.Sounds();
        // Counting Players take the place of both sounds, so starts show which ones played.
        game.miss = miss.player();
        game.out = out.player();
        phone.menu();
        // Three RIGHTs from item 1 reach item 4, the sound item.
        for (int i = 0; i < 3; i++) {
            phone.press(Canvas.RIGHT);
            phone.ticks(2);
        }
        assertTrue(phone.screen().contains("Sound ON|"));
        phone.press(Canvas.FIRE);
        phone.tick();
        assertTrue(phone.screen().contains("Sound OFF|"));
        phone.newMatch(0);
        phone.bowl(4, 0);
        assertEquals(1, game.wkts);
        assertEquals(0, miss.starts + out.starts);

        phone.menu();
        // Item 4 again, selected directly, turns sound back on, so the shared game is not left
        // silent for later tests.
        game.selectno = 4;
        phone.press(Canvas.FIRE);
        phone.tick();
        assertEquals(0, game.sound);
        phone.newMatch(0);
        phone.bowl(4, 0);
        // With sound 0 a bowled ball starts the miss sound and the out sound once each.
        assertEquals(1, miss.starts);
        assertEquals(1, out.starts);
    }

    @Test
    public void theInMatchMenuContinuesStartsAfreshOrGoesToTheMainMenu() throws Exception {
        phone.newMatch(0);
        phone.bowl(0, 2);
        assertEquals(3, game.runs);
        // SOFT_LEFT mid-match opens the in-match menu as state 15 on the intro canvas, first item
        // Continue2play.
        phone.press(Phone.SOFT_LEFT);
        assertEquals(15, game.state);
        assertSame(game.intro, game.display.getCurrent());
        phone.tick();
        assertTrue(phone.screen().contains("Continue2play|"));
        // LEFT lands on item 4 and one RIGHT from there on item 1, so the selection wraps both
        // ways.
        phone.press(Canvas.LEFT);
        phone.ticks(3);
        assertEquals(4, game.selectno);
        phone.press(Canvas.RIGHT);
        phone.ticks(3);
        assertEquals(1, game.selectno);
        phone.press(Canvas.FIRE);
        phone.ticks(2);
        assertSame(game.gameCanvas, game.display.getCurrent());
        // Continue keeps the score the match had: 3 runs.
        assertEquals(3, game.runs);

        phone.press(Phone.SOFT_LEFT);
        phone.press(Canvas.RIGHT);
        phone.ticks(3);
        assertTrue(phone.screen().contains("New Game|"));
        phone.press(Canvas.FIRE);
        phone.ticks(2);
        assertSame(game.gameCanvas, game.display.getCurrent());
        // New Game clears runs, extras and ocnt and leaves phase 3, which needs the FIRE below
        // before a ball can be bowled.
        assertEquals(3, game.phase);
        assertEquals(0, game.runs);
        assertEquals(0, game.extras);
        assertEquals(0, game.ocnt);

        phone.press(Canvas.FIRE);
        phone.bowl(0, 2);
        phone.press(Phone.SOFT_LEFT);
        phone.press(Canvas.RIGHT);
        phone.ticks(3);
        phone.press(Canvas.RIGHT);
        phone.ticks(3);
        assertTrue(phone.screen().contains("Main Menu|"));
        // Main Menu leaves the match unfinished: the main menu's first item then reads
        // Continue2play and resumes it with runs still 3.
        phone.press(Canvas.FIRE);
        phone.ticks(3);
        assertEquals(2, game.state);
        assertTrue(phone.screen().contains("Continue2play|"));
        phone.press(Canvas.FIRE);
        phone.ticks(2);
        assertSame(game.gameCanvas, game.display.getCurrent());
        assertEquals(3, game.runs);
    }

    @Test
    public void pauseByTheRightSoftKeyAHiddenCanvasOrAResumeHoldsTheMatch() throws Exception {
        phone.newMatch(0);
        // FIRE and a tick set play going, so a frozen scnt below shows the pause at work.
        phone.press(Canvas.FIRE);
        phone.tick();
        phone.press(Phone.SOFT_RIGHT);
        assertTrue(game.checkPause);
        int scnt = game.scnt;
        phone.ticks(5);
        assertEquals(scnt, game.scnt);
        assertTrue(phone.screen().contains("Game Paused|Continue|Exit|"));
        // The pause menu has Continue at 1 and Exit at 2; FIRE on Continue unpauses and scnt moves
        // again.
        phone.press(Canvas.DOWN);
        assertEquals(2, game.pausecnt);
        phone.press(Canvas.UP);
        assertEquals(1, game.pausecnt);
        phone.press(Canvas.FIRE);
        assertFalse(game.checkPause);
        phone.ticks(2);
        assertTrue(game.scnt > scnt);

        phone.ticks(5);
        // Hiding the canvas behind a Form pauses the match on the next tick; FIRE on the canvas
        // again resumes.
        game.display.setCurrent(new Form("call"));
        phone.settle();
        phone.tick();
        assertTrue(game.checkPause);
        game.display.setCurrent(game.gameCanvas);
        phone.settle();
        phone.press(Canvas.FIRE);
        assertFalse(game.checkPause);

        WicketKeeping.FieldMover mover = game.mover;
        // startApp after pauseApp sets state 10 and keeps the FieldMover it had instead of
        // building another.
        MIDletBridge.getMIDletAccess(game).pauseApp();
        MIDletBridge.getMIDletAccess(game).startApp();
        assertEquals(10, game.state);
        assertSame(mover, game.mover);
    }

}
