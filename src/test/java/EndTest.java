/*
 * Plays whole games through Handset to test how they end. Each test boots a fresh MIDlet, drives
 * it with keys and by setting Game's score and timer directly, then waits on fields of Game,
 * Intro, TopScore and RMS. The helpers act after a game over: fiveOpensTheForm presses 5 and waits
 * for the Top Score form, and storedScores reads the six-entry table back from RMS. Two tests seed
 * that table with SCORES before play, so it is known in advance which final scores may enter it.
 */
import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** The run of levels, game over, End and the Top Score form. */
public class EndTest {

    /**
     * Highest first; SCORES[4], 100, is the fifth score, and the tests show that 100 does not open
     * the form while 101 does.
     */
    static final String[] NAMES = {"ANN", "BOB", "CID", "DAN", "EVE", "FAY"};
    static final int[] SCORES = {500, 400, 300, 200, 100, 50};

    /**
     * Reads the stored table into fresh six-long arrays and returns only the scores; the names
     * read are dropped.
     */
    static int[] storedScores() {
        String[] names = new String[6];
        int[] scores = new int[6];
        RMS.readscore(names, scores);
        return scores;
    }

    /**
     * 5 on the game-over screen, then a wait of up to Handset.waitFor's minute for the form to
     * become current.
     */
    static void fiveOpensTheForm(Handset h) throws Exception {
        h.press(KEY_NUM5);
        Handset.waitFor("the Top Score form", () -> h.midlet.display.getCurrent() == h.midlet.topscore);
    }

    /** Level 12's game over, which must not turn back into its level-over board, then 5. */
    static void gameOverStaysThenFiveOpensTheForm(Handset h) throws Exception {
        // Two seconds of frames at 12 a second, long enough for a flip back to the level-over
        // board to show before levelover is checked.
        Thread.sleep(24 * Handset.FRAME);
        assertFalse(h.game.levelover);
        fiveOpensTheForm(h);
    }

    @Test
    public void eachLevelLoadsItsOwnFieldTargetAndBackgroundsAndLevelTwelveEndsTheGame() throws Exception {
        Handset h = new Handset().toMenu().play();
        Game game = h.game;
        for (int level = 1; level <= 12; level++) {
            assertEquals(level, game.level);
            assertTrue(game.bg.length >= 4);
            for (int i = 0; i < game.bg.length; i++) {
                assertNotNull(game.bg[i]);
            }
            if (level == 12) {
                break;
            }
            // Kept so the next level can be compared against them: a higher target and a new place
            // array, not the same array refilled.
            int target = game.target;
            int[][] place = game.place;
            h.toShop();
            // Star on the shop goes to the next level; the wait ends when level is one higher and
            // initcnt is back at 1.
            h.press(KEY_STAR);
            int next = level + 1;
            Handset.waitFor("level " + next, () -> game.level == next && game.initcnt == 1);
            assertTrue(game.target > target);
            assertNotSame(place, game.place);
        }
        // On level 12 the score meets the target, yet the timer running out gives game over rather
        // than the level-over board of earlier levels.
        h.timeOut(game.target);
        assertTrue(game.gameover);
        gameOverStaysThenFiveOpensTheForm(h);
    }

    @Test
    public void clearingTheFieldOfLevelTwelveLeadsFromItsBoardToGameOver() throws Exception {
        // play(12) sets game.level between the two presses, so the game starts on level 12.
        Handset h = new Handset().toMenu().play(12);
        Game game = h.game;
        // Score already at the target and remain at 1, so the one catch hooked below clears the
        // field and brings up the board before the timer ends.
        game.score = game.target;
        game.remain = 1;
        h.hook();
        Handset.waitFor("the Level 12 Over board", () -> game.levelover);
        // Star on the level 12 board gives game over instead of the shop, and levelover must drop.
        h.press(KEY_STAR);
        Handset.waitFor("game over", () -> game.gameover && !game.levelover);
        gameOverStaysThenFiveOpensTheForm(h);
    }

    @Test
    public void gameOverBelowTheTargetAndFiveOpensTheFormOnlyForAScoreAboveOneOfTheFive() throws Exception {
        Handset h = new Handset().toMenu();
        // Saved after toMenu because each Handset starts a new in-memory store; the clones keep
        // the constants as they are whatever savescore does to its arrays.
        RMS.savescore(NAMES.clone(), SCORES.clone());
        h.play();
        Game game = h.game;
        // 100 only ties the fifth score, so 5 goes back to the main menu rather than to the form.
        h.timeOut(100);
        assertTrue(game.gameover);
        assertFalse(game.levelover);
        h.press(KEY_NUM5);
        Handset.waitFor("the menu", () -> h.midlet.display.getCurrent() == h.midlet.intro);
        assertEquals("menu", h.midlet.intro.Menupage);

        // Start from the menu, then 5 on the instructions, begins a new game on the same Game
        // object.
        h.press(KEY_NUM5, KEY_NUM5);
        Handset.waitFor("a new game", () -> game.initcnt == 1 && !game.gameover);
        // 101 beats the fifth score by one, so the same key now opens the form.
        h.timeOut(101);
        fiveOpensTheForm(h);
        // Cancel must return to the menu and leave the stored table unchanged.
        h.midlet.topscore.commandAction(h.midlet.topscore.cancel, h.midlet.topscore);
        Handset.waitFor("the menu", () -> h.midlet.display.getCurrent() == h.midlet.intro);
        assertArrayEquals(SCORES, storedScores());
    }

    @Test
    public void topScoreFormAlertsOnAnEmptyNameAndStoresANameSortedIntoTheTable() throws Exception {
        Handset h = new Handset().toMenu();
        RMS.savescore(NAMES.clone(), SCORES.clone());
        h.play();
        // 250 falls between 300 and 200, so it should be stored fourth.
        h.timeOut(250);
        fiveOpensTheForm(h);
        TopScore form = h.midlet.topscore;
        assertEquals(8, form.name.getMaxSize());

        // OK with the name still empty shows the alert, which gives way to the form again on its
        // own, and nothing is saved.
        form.commandAction(form.ok, form);
        Handset.waitFor("the alert", () -> h.midlet.display.getCurrent() == form.al);
        Handset.waitFor("the form again", () -> h.midlet.display.getCurrent() == form);
        assertArrayEquals(SCORES, storedScores());

        form.name.setString("ZED");
        form.commandAction(form.ok, form);
        Handset.waitFor("the menu", () -> h.midlet.display.getCurrent() == h.midlet.intro);
        assertEquals("menu", h.midlet.intro.Menupage);
        String[] names = new String[6];
        int[] scores = new int[6];
        RMS.readscore(names, scores);
        // ZED's 250 takes fourth place and FAY's 50, the lowest, falls off the six.
        assertArrayEquals(new int[] {500, 400, 300, 250, 200, 100}, scores);
        assertEquals("ZED", names[3]);
    }
}
