/*
 * Walks the main menu on the shared Phone: its eight items and their wrap, the info screens and
 * their paging, the score table, and Play Again after a finished match. Every test begins from
 * item 1, set by menu before each one, and FIRE on an info screen returns to state 2.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
    static final Phone phone = new Phone();
    static final WicketKeeping game = phone.game;

    /**
     * Runs before each test, so none depends on where the previous one left the menu.
     */
    @Before
    public void onTheMenu() {
        phone.menu();
    }

    /** Moves the menu one item with LEFT or RIGHT and gives the label it then shows. */
    private String move(int key) {
        phone.press(key);
        phone.ticks(2);
        return phone.screen();
    }

    /** Opens the selected item with FIRE. */
    private void fire() {
        phone.press(Canvas.FIRE);
        phone.tick();
    }

    @Test
    public void theMenuWalksItsEightItemsAndWraps() {
        // LEFT from item 1 wraps to the last item, Exit, and eight RIGHTs then go once round back
        // to it.
        assertEquals("Exit|", move(Canvas.LEFT));
        String labels = "";
        for (int i = 0; i < 8; i++) {
            labels += move(Canvas.RIGHT);
        }
        assertEquals("Start2play|Game2play|How2play|Sound ON|Top Score|Hall of Fame|About|Exit|", labels);
    }

    @Test
    public void theInfoScreensShowTheirTextAndFireGoesBack() {
        move(Canvas.RIGHT);
        fire();
        assertEquals(3, game.state);
        // Right after opening, DOWN leaves page 0; after 20 ticks it pages to the text ending in
        // 'stump him!!', and UP returns to the first page.
        phone.press(Canvas.DOWN);
        assertEquals(0, game.page);
        phone.ticks(20);
        phone.press(Canvas.DOWN);
        assertTrue(phone.screen().contains("stump him!!|"));
        phone.press(Canvas.UP);
        assertTrue(phone.screen().startsWith("Game2play|"));
        fire();
        assertEquals(2, game.state);

        move(Canvas.RIGHT);
        fire();
        assertTrue(phone.screen().contains("KEY FIRE: Stump|"));
        fire();
        assertEquals(2, game.state);

        // Four more RIGHTs from How2play, item 3, reach About, item 7.
        for (int i = 0; i < 4; i++) {
            move(Canvas.RIGHT);
        }
        fire();
        assertTrue(phone.screen().startsWith("About|"));
        fire();
        assertEquals(2, game.state);
    }

    @Test
    public void topScoreShowsTheFiveLowestScores() {
        // Four LEFTs from item 1 go Exit, About, Hall of Fame, Top Score.
        for (int i = 0; i < 3; i++) {
            move(Canvas.LEFT);
        }
        assertEquals("Top Score|", move(Canvas.LEFT));
        fire();
        // Five entries, lowest score first.
        assertEquals("Top Scores|Ace|156|Blaze|180|Comet|204|Dash|223|Echo|248|", phone.screen());
        fire();
        assertEquals(2, game.state);
    }

    @Test
    public void playAgainAfterAFinishedMatchStartsAFreshOne() throws Exception {
        // A total of 31, below every entry, makes the table, so SOFT_RIGHT opens the name entry
        // and Cancel skips it.
        phone.lastBall(30);
        phone.press(Canvas.FIRE);
        phone.tick();
        phone.press(Phone.SOFT_RIGHT);
        phone.command("Cancel");
        assertEquals(2, game.state);
        // After a finished match the menu offers Play Again, which starts a match with runs, overs
        // and endz back at 0.
        assertEquals("Play Again|", phone.screen());
        fire();
        phone.tick();
        assertSame(game.gameCanvas, game.display.getCurrent());
        assertEquals(3, game.phase);
        assertEquals(0, game.runs);
        assertEquals(0, game.overs);
        assertEquals(0, game.endz);
    }
}
