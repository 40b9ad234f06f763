/*
 * Checks that choosing Exit, one LEFT from item 1, makes the emulator drop the game as its current
 * MIDlet.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitOnTheMainMenuEndsTheGame() throws Exception {
        Phone phone = new Phone();
        phone.menu();
        phone.press(Canvas.LEFT);
        phone.ticks(2);
        assertTrue(phone.screen().contains("Exit|"));
        phone.press(Canvas.FIRE);
        // Run directly, without a settle; the current MIDlet is then polled every 100 ms, for up
        // to five seconds.
        phone.game.mover.run();
        for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == phone.game; i++) {
            Thread.sleep(100);
        }
        assertNotSame(phone.game, MIDletBridge.getCurrentMIDlet());
    }
}
