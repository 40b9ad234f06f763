/*
 * Follows a fresh launch from the loading bar through the title screen to the main menu, counting
 * intro music starts.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest {

    @Test
    public void theLoadingBarFillsTheTitleShowsWithMusicAndFireOpensTheMenu() {
        Phone phone = new Phone();
        WicketKeeping game = phone.game;
        Phone.Sounds music = new Phone.Sounds();
        game.introMusic = music.player();
        assertEquals(0, game.state);
        phone.press(Canvas.FIRE);
        int ticks = 0;
        // Up to 30 ticks for the bar to fill and state to reach 1, the title, where the music
        // starts exactly once.
        while (game.state == 0 && ticks++ < 30) {
            phone.tick();
        }
        assertEquals(1, game.state);
        assertEquals(1, music.starts);
        phone.tick();
        phone.press(Canvas.FIRE);
        phone.tick();
        assertEquals(2, game.state);
        assertTrue(phone.screen().contains("Start2play|"));
    }
}
