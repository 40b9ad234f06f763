/*
 * Checks the score table: a qualifying total is named, put in order, saved through SaveGame and
 * read back by a second startApp, while a total off the table or a cancelled name leaves it as it
 * was.
 */
import static org.junit.Assert.*;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScoreTableTest {
    static final Phone phone = new Phone();
    static final WicketKeeping game = phone.game;

    @Test
    public void aScoreThatMakesTheTableIsNamedSortedSavedAndReadBackAtTheNextStart() throws Exception {
        // 199 runs plus the closing bye make 200, between Blaze's 180 and Comet's 204.
        phone.lastBall(199);
        phone.press(Canvas.FIRE);
        assertEquals(13, game.state);
        phone.tick();
        phone.press(Phone.SOFT_RIGHT);
        assertSame(game.enterName, game.display.getCurrent());
        // OK before a name is typed keeps the name screen up.
        phone.command("OK");
        assertSame(game.enterName, game.display.getCurrent());
        game.name.setString("Zed");
        phone.command("OK");
        assertEquals(2, game.state);
        assertSame(game.intro, game.display.getCurrent());
        // Names and scores are saved in table order, joined with varied separator characters, in
        // one record.
        assertEquals("Ace@156/Blaze*180~Zed^200(Comet)204!Dash#223%Echo&248", SaveGame.getGameData());

        // Blank names, no mover and a fresh Timer make startApp load as on a restart; its timer is
        // cancelled at once so ticks stay manual.
        game.str = new String[] {"", "", "", "", "", ""};
        game.mover = null;
        game.timer = new Timer();
        game.startApp();
        game.timer.cancel();
        assertEquals("Ace,Blaze,Zed,Comet,Dash,Echo", String.join(",", game.str));
        assertEquals(200, game.scr[2]);
        assertEquals(248, game.scr[5]);
    }

    @Test
    public void aScoreOffTheTableOrCancelOnTheNameLeavesTheTable() throws Exception {
        String table = String.join(",", game.str);
        // 301 is above every entry, so SOFT_RIGHT goes straight back to the menu without asking a
        // name.
        phone.lastBall(300);
        phone.press(Phone.SOFT_LEFT);
        assertEquals(13, game.state);
        phone.tick();
        phone.press(Phone.SOFT_RIGHT);
        assertEquals(2, game.state);
        assertSame(game.intro, game.display.getCurrent());

        phone.lastBall(9);
        phone.press(Phone.SOFT_LEFT);
        phone.tick();
        phone.press(Phone.SOFT_RIGHT);
        // 10 would make the table, but Cancel on the name screen leaves it unchanged.
        phone.command("Cancel");
        assertEquals(2, game.state);
        assertEquals(table, String.join(",", game.str));
    }
}
