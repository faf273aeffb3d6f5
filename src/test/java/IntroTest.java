/*
 * Drives Intro through Handset and checks the page after each key by the string in Menupage, such
 * as loading, intro, menu, introtxt, topscore, about and the in-game submenu. From these tests the
 * main menu holds Start, the high score page, About and Exit as items 0 to 3, with 8 moving down,
 * 2 moving up, 5 picking and pound going back from a page. Where a key must stay down for many
 * frames, as for scrolling, keyPressed and keyReleased are sent straight to the emulator instead
 * of through Handset.press.
 */
import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The splash, the menus and the pages of Intro. */
public class IntroTest {

    @Test
    public void startFillsTheLoadingBarThenShowsTheIntroAndFiveOpensTheMenu() throws Exception {
        Handset h = new Handset();
        Intro intro = h.midlet.intro;
        Handset.waitFor("the intro canvas", () -> h.midlet.display.getCurrent() == intro);
        // The bar is caught mid-load: count above zero while Menupage still reads loading.
        Handset.waitFor("the bar to grow", () -> intro.count > 0 && "loading".equals(intro.Menupage));
        Handset.waitFor("the intro", () -> "intro".equals(intro.Menupage));
        Handset.waitFor("the intro image", () -> intro.introimg != null);
        // press returns only after the key is released and the frames that read it have run, so
        // Menupage is already updated here.
        h.press(KEY_NUM5);
        assertEquals("menu", intro.Menupage);
    }

    @Test
    public void menuHighlightMovesAndWrapsBothWaysAndFivePicks() throws Exception {
        Handset h = new Handset().toMenu();
        Intro intro = h.midlet.intro;
        h.press(KEY_NUM8);
        assertEquals(1, intro.mitem);
        // Two 2s from item 1 wrap past 0 to item 3, and the 8 after them wraps from 3 back to 0.
        h.press(KEY_NUM2, KEY_NUM2);
        assertEquals(3, intro.mitem);
        h.press(KEY_NUM8);
        assertEquals(0, intro.mitem);
        // Two 8s reach item 2, the about page.
        h.press(KEY_NUM8, KEY_NUM8, KEY_NUM5);
        assertEquals("about", intro.Menupage);
    }

    @Test
    public void instructionsScrollWhileEightIsHeldThenFiveStartsLevelOne() throws Exception {
        Handset h = new Handset().toMenu();
        Intro intro = h.midlet.intro;
        h.press(KEY_NUM5);
        assertEquals("introtxt", intro.Menupage);
        // Held rather than pressed, so scrolly keeps falling; reaching -20 shows it moved over
        // several frames.
        h.display().keyPressed(KEY_NUM8);
        Handset.waitFor("the text to scroll", () -> intro.scrolly <= -20);
        h.display().keyReleased(KEY_NUM8);
        // Two frames for the last held frame to pass, then four more in which scrolly must not
        // change.
        Thread.sleep(2 * Handset.FRAME);
        int stopped = intro.scrolly;
        Thread.sleep(4 * Handset.FRAME);
        assertEquals(stopped, intro.scrolly);

        h.press(KEY_NUM5);
        Handset.waitFor("level 1", () -> h.midlet.display.getCurrent() == h.game && h.game.initcnt == 1);
        assertEquals(1, h.game.level);
        assertEquals(1, h.game.gameentered);
    }

    @Test
    public void highScoreListsTheStoredTableAndPoundGoesBack() throws Exception {
        Handset h = new Handset().toMenu();
        // Saved out of order after toMenu; the page must show them sorted by score with each name
        // kept beside its score.
        RMS.savescore(new String[] {"ANN", "BOB", "CID", "DAN", "EVE", "FAY"}, new int[] {10, 60, 30, 50, 20, 40});
        h.press(KEY_NUM8, KEY_NUM5);
        assertEquals("topscore", h.midlet.intro.Menupage);
        // The page reads the store on a later frame, so the test waits until RMS.names holds the
        // top name.
        Handset.waitFor("the table to be read", () -> "BOB".equals(RMS.names[0]));
        assertArrayEquals(new String[] {"BOB", "DAN", "FAY", "CID", "EVE", "ANN"}, RMS.names);
        assertArrayEquals(new int[] {60, 50, 40, 30, 20, 10}, RMS.scores);
        h.press(KEY_POUND);
        assertEquals("menu", h.midlet.intro.Menupage);
    }

    @Test
    public void aboutScrollsAndPoundGoesBack() throws Exception {
        Handset h = new Handset().toMenu();
        Intro intro = h.midlet.intro;
        h.press(KEY_NUM8, KEY_NUM8, KEY_NUM5);
        assertEquals("about", intro.Menupage);
        h.display().keyPressed(KEY_NUM8);
        Handset.waitFor("the text to scroll", () -> intro.scrolly < 0);
        h.display().keyReleased(KEY_NUM8);
        h.press(KEY_POUND);
        assertEquals("menu", intro.Menupage);
    }

    @Test
    public void exitFromTheMainMenuAndFromTheInGameMenuEndsTheMidlet() throws Exception {
        Handset h = new Handset().toMenu();
        // 2 from Start wraps to Exit; 5 is only pressed, since the MIDlet ends on it.
        h.press(KEY_NUM2);
        h.display().keyPressed(KEY_NUM5);
        Handset.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != h.midlet);
        // running false means the frame loop of GoldMiner_SE1 has been told to stop, as destroyApp
        // does.
        assertFalse(h.midlet.running);

        // A second Handset in the same JVM: star opens the in-game menu, and 2 wraps from its
        // first entry up to its last, which exits too.
        Handset g = new Handset().toMenu().play();
        g.press(KEY_STAR, KEY_NUM2);
        g.display().keyPressed(KEY_NUM5);
        Handset.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != g.midlet);
        assertFalse(g.midlet.running);
    }

    @Test
    public void startResetsAGameUnderWayAndAfterGameOverNewGameGoesThroughTheInstructions() throws Exception {
        Handset h = new Handset().toMenu().play();
        Game game = h.game;
        game.score = 120;
        // 6 moves the miner off its start x of 43, so the reset below can be seen.
        h.press(KEY_NUM6);
        assertNotEquals(43, game.mx);
        // Star, then two 8s to the in-game menu's third entry, which returns to the main menu.
        h.press(KEY_STAR, KEY_NUM8, KEY_NUM8, KEY_NUM5);
        assertEquals("menu", h.midlet.intro.Menupage);
        Handset.waitFor("the Start entry", () -> "Start".equals(h.midlet.intro.mmenu[0]));
        h.press(KEY_NUM5);
        Handset.waitFor("the game", () -> h.midlet.display.getCurrent() == game && game.initcnt == 1);
        assertEquals(0, game.score);
        assertEquals(43, game.mx);

        // Game over with score 0 in an empty table; 5 leaves it, and the first main-menu entry
        // reads New Game, which unlike Start above goes through the instructions first.
        h.timeOut(0);
        h.press(KEY_NUM5);
        Handset.waitFor("the New Game entry", () -> "New Game".equals(h.midlet.intro.mmenu[0]));
        h.press(KEY_NUM5);
        assertEquals("introtxt", h.midlet.intro.Menupage);
        h.press(KEY_NUM5);
        Handset.waitFor("a new game", () -> h.midlet.display.getCurrent() == game && game.initcnt == 1 && !game.gameover);
        assertEquals(0, game.gameend);
    }
}
