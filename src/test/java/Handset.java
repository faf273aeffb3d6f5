import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots the game headless in MicroEmulator, in this JVM, and plays it as a player does: keys go
 * through the emulator's event queue and frames come from the MIDlet's own loop.
 */
class Handset {

    static final int FRAME = 1000 / 12;

    GoldMiner_SE1 midlet;
    Game game;

    /** A new MIDlet with a new in-memory record store; an earlier one in this JVM is destroyed. */
    Handset() throws Exception {
        final Object before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GoldMiner_SE1"});
        waitFor("the MIDlet to start", () -> MIDletBridge.getCurrentMIDlet() != before
                && MIDletBridge.getCurrentMIDlet() instanceof GoldMiner_SE1);
        midlet = (GoldMiner_SE1) MIDletBridge.getCurrentMIDlet();
        game = midlet.game;
    }

    DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Frames painted so far by either canvas; neither counts while the game is paused. */
    int frames() {
        return midlet.intro.introcnt + game.gc;
    }

    /** Each key is held for two frames, so the frame that reads it sees it held. */
    void press(int... keys) throws Exception {
        for (int key : keys) {
            int frames = frames();
            display().keyPressed(key);
            Thread.sleep(2 * FRAME);
            for (int i = 0; i < 20 && frames() < frames + 2 && !game.pause; i++) {
                Thread.sleep(FRAME);
            }
            display().keyReleased(key);
            Thread.sleep(FRAME);
        }
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(5);
        }
    }

    /** From the start: through the splash and the intro to the main menu. */
    Handset toMenu() throws Exception {
        waitFor("the intro", () -> "intro".equals(midlet.intro.Menupage));
        press(Canvas.KEY_NUM5);
        return this;
    }

    /** From the main menu with no game yet: Start, then 5 on the instructions, into the level. */
    Handset play(int level) throws Exception {
        press(Canvas.KEY_NUM5);
        game.level = level;
        press(Canvas.KEY_NUM5);
        waitFor("level " + level + " to load", () -> game.initcnt == 1 && game.timer > 0);
        return this;
    }

    Handset play() throws Exception {
        return play(1);
    }

    /** Drops the claw until it hooks something, and returns with the catch held. */
    int hook() throws Exception {
        for (int i = 0; i < 20; i++) {
            waitFor("the claw to swing", () -> game.caught == 0 && !game.scoanim);
            press(Canvas.KEY_NUM5);
            waitFor("the claw to hit or miss", () -> game.caught != 1);
            int row = game.saveitem;
            if (row != -1) {
                return row;
            }
        }
        throw new AssertionError("the claw never hooked anything");
    }

    /** Runs the timer out with the given score. */
    void timeOut(int score) throws Exception {
        game.score = score;
        game.timer = 1;
        waitFor("the end of the level", () -> game.levelover || game.gameover);
    }

    /** From play: the target met, the level-over board, then * to the shop. */
    void toShop() throws Exception {
        timeOut(game.target);
        press(Canvas.KEY_STAR);
        waitFor("the shop", () -> game.shop && game.itemcnt == 1);
    }
}
