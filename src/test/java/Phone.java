import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;
import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the game in MicroEmulator's Headless and drives it one timer tick at a time: the game's
 * own timer is stopped and its FieldMover is run by hand, each tick followed by the paint it asks
 * for.
 */
class Phone {
    static final int SOFT_LEFT = -6;
    static final int SOFT_RIGHT = -7;

    final WicketKeeping game;

    Phone(String jad) {
        Headless.main(new String[] {"--appclassloader", "system", "WicketKeeping", "--propertiesjad", jad});
        game = (WicketKeeping) MIDletBridge.getCurrentMIDlet();
        game.timer.cancel();
        settle();
    }

    Phone() {
        this("WicketKeeping.jad");
    }

    /** Waits until the display has handled what is queued, then for the current canvas's paint. */
    void settle() {
        flush();
        Displayable d = game.display.getCurrent();
        if (d instanceof Canvas) {
            ((Canvas) d).serviceRepaints();
        }
        flush();
    }

    private void flush() {
        final CountDownLatch done = new CountDownLatch(1);
        game.display.callSerially(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        try {
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    void tick() {
        game.mover.run();
        settle();
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) {
            tick();
        }
    }

    /** A key, given as a game action or a raw key code, pressed and released on the current canvas. */
    void press(int key) {
        int code = code(key);
        display().keyPressed(code);
        display().keyReleased(code);
        settle();
    }

    void hold(int key) {
        display().keyPressed(code(key));
        settle();
    }

    void release(int key) {
        display().keyReleased(code(key));
        settle();
    }

    private int code(int key) {
        return key > 0 && key <= Canvas.GAME_D ? ((Canvas) game.display.getCurrent()).getKeyCode(key) : key;
    }

    /** Chooses the command with this label on the current screen, as its soft key would. */
    void command(String label) {
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if (c.getLabel().equals(label)) {
                display().commandAction(c, game.display.getCurrent());
                settle();
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + game.display.getCurrent());
    }

    private DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
    }

    /** Everything the current canvas draws as text in one paint, each string followed by '|'. */
    String screen() {
        final StringBuffer text = new StringBuffer();
        Graphics g = new J2SEDisplayGraphics(new BufferedImage(176, 220, BufferedImage.TYPE_INT_RGB).createGraphics(),
                new J2SEMutableImage(176, 220)) {
            public void drawString(String s, int x, int y, int anchor) {
                text.append(s).append('|');
            }
        };
        if (game.display.getCurrent() == game.intro) {
            game.intro.paint(g);
        } else {
            game.gameCanvas.paint(g);
        }
        return text.toString();
    }

    /** The texts of the current form's string items, each followed by '|'. */
    String form() {
        Form f = (Form) game.display.getCurrent();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < f.size(); i++) {
            if (f.get(i) instanceof StringItem) {
                text.append(((StringItem) f.get(i)).getText()).append('|');
            }
        }
        return text.toString();
    }

    /** Back on the main menu with item 1 selected, as the title's FIRE leaves it. */
    void menu() {
        game.state = 2;
        game.selectno = 1;
        game.next = 2;
        game.fire = 0;
        game.introReady = 0;
        game.display.setCurrent(game.intro);
        settle();
    }

    /** A fresh match from the main menu against team 0 (Australia) or 1 (Pakistan), ready to bowl. */
    void newMatch(int team) {
        menu();
        game.gameend = 1;
        press(Canvas.FIRE);
        ticks(3);
        if (team == 1) {
            press(Canvas.DOWN);
        }
        press(Canvas.FIRE);
        tick();
    }

    /** Moves the gloves by dx pixels, 2 a tick, with the arrow held. */
    void gloves(int dx) {
        int key = dx < 0 ? Canvas.LEFT : Canvas.RIGHT;
        hold(key);
        ticks(Math.abs(dx) / 2);
        release(key);
    }

    /** Bowls the given delivery line with every roll rigged to value; returns once the ball is scored. */
    void bowl(int line, int value) throws Exception {
        start(line, value);
        finish();
    }

    /** FIRE bowls the given delivery line with every roll rigged to value. */
    void start(int line, int value) throws Exception {
        press(Canvas.FIRE);
        game.ballran = line;
        rig(value);
    }

    /** Plays on until the ball is scored or the innings has ended. */
    void finish() {
        for (int i = 0; i < 100 && game.phase == 1 && game.endz == 0; i++) {
            tick();
        }
    }

    /** Plays the last ball of the tenth over, a bye of 1, with runs scored before it. */
    void lastBall(int runs) throws Exception {
        newMatch(0);
        game.runs = runs;
        game.overs = 9;
        game.balls = 5;
        bowl(0, 0);
    }

    /** Makes every roll of the game's Random give value, until the next ball replaces it. */
    void rig(final int value) throws Exception {
        Field f = WicketKeeping.class.getDeclaredField("sRandom");
        f.setAccessible(true);
        f.set(game, new Random() {
            public int nextInt() {
                return value;
            }
        });
    }

    /** Counts the starts of a Player that stands in for one of the game's sounds. */
    static class Sounds implements InvocationHandler {
        int starts;

        Player player() {
            return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] {Player.class}, this);
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getName().equals("start")) {
                starts++;
            }
            return null;
        }
    }
}
