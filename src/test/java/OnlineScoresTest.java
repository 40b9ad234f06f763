/*
 * Runs the game's online scores against a ScoreServer on a local free port: sending a finished
 * match's name and score, retrying after a failed connection, and listing the Hall of Fame. A
 * copied descriptor points Score-Server at that port; each test starts the server only partway
 * through, so the failure paths are seen first, and stopServer frees the port for the next test.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class OnlineScoresTest {
    static int port;
    static Phone phone;
    static WicketKeeping game;
    HttpServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port, closed again at once so ScoreServer can bind it
        // later.
        ServerSocket free = new ServerSocket(0);
        port = free.getLocalPort();
        free.close();
        File jad = File.createTempFile("WicketKeeping", ".jad");
        jad.deleteOnExit();
        String descriptor = new String(Files.readAllBytes(new File("WicketKeeping.jad").toPath()), "UTF-8");
        // Only the Score-Server entry changes, so the game sends its requests to that port on
        // localhost.
        Files.write(jad.toPath(), descriptor.replaceAll("Score-Server: .*", "Score-Server: http://localhost:" + port).getBytes("UTF-8"));
        phone = new Phone(jad.getPath());
        game = phone.game;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Reads the whole body in one go: the \A delimiter makes next return all of it, and an empty
     * body gives an empty string.
     */
    private static String get(String path) throws Exception {
        InputStream in = new URL("http://localhost:" + port + "/wapsite/" + path).openStream();
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String body = s.hasNext() ? s.next() : "";
        in.close();
        return body;
    }

    @Test
    public void okOnSubmitPointsSendsTheNameAndScoreOrOffersTryAgain() throws Exception {
        // 41 runs plus the closing bye make 42.
        phone.lastBall(41);
        phone.press(Canvas.FIRE);
        phone.tick();
        phone.press(Canvas.FIRE);
        game.name.setString("Zed Ray");
        phone.command("OK");
        assertSame(game.subPts, game.display.getCurrent());
        // The form shows the name as typed; the game sends it as Zed_Ray, as the listing below
        // shows.
        assertEquals("Name Zed Ray\nScore 42\n|", phone.form());
        phone.command("OK");
        // No server listens yet, so after ten ticks the form reports the failure and offers Try
        // Again.
        phone.ticks(10);
        assertEquals("Connection Failed\n|", phone.form());

        server = ScoreServer.start(port);
        phone.command("Try Again");
        phone.ticks(10);
        assertEquals(2, game.state);
        assertSame(game.intro, game.display.getCurrent());
        // Read straight from the server under the game's id WicketKeeping_60, lowest first.
        assertEquals("Zed_Ray~~42", get("ShowScore.asp?game=WicketKeeping_60&series=60&order=asc&top=10"));
    }

    @Test
    public void hallOfFameListsTheSubmittedScoresBestFirstOrReturnsToTheMenu() throws Exception {
        phone.menu();
        // Item 6 is Hall of Fame; SOFT_RIGHT on it returns to the menu without a fetch.
        game.selectno = 6;
        phone.press(Canvas.FIRE);
        phone.tick();
        assertEquals(6, game.state);
        phone.press(Phone.SOFT_RIGHT);
        assertEquals(2, game.state);

        phone.press(Canvas.FIRE);
        phone.tick();
        phone.press(Phone.SOFT_LEFT);
        // With no server the fetch fails: an Alert shows over the menu, and the intro comes back
        // on its own, polled every 100 ms for up to five seconds.
        phone.ticks(11);
        assertEquals(2, game.state);
        assertTrue(game.display.getCurrent() instanceof Alert);
        for (int i = 0; i < 50 && game.display.getCurrent() != game.intro; i++) {
            Thread.sleep(100);
        }
        assertSame(game.intro, game.display.getCurrent());

        // Seeds two entries for this game and one for another game, which the listing must leave
        // out.
        server = ScoreServer.start(port);
        get("SubmitScore.asp?game=WicketKeeping_60&name=Ace&score=120&series=60");
        get("SubmitScore.asp?game=WicketKeeping_60&name=Bo&score=98&series=60");
        get("SubmitScore.asp?game=OtherGame&name=Cy&score=5&series=60");
        phone.press(Canvas.FIRE);
        phone.tick();
        phone.press(Phone.SOFT_LEFT);
        phone.ticks(11);
        // Bo's 98 ranks above Ace's 120: lower scores come first.
        assertEquals("Top 10 scores\n|1. Bo - 98\n|2. Ace - 120\n|", phone.form());
        phone.command("Back");
        assertEquals(2, game.state);
        assertSame(game.intro, game.display.getCurrent());
    }
}
