/*
 * Tests play in Game through Handset: each test starts a level, steers the miner and claw with
 * keys, and sets Game's fields directly where waiting would be slow, such as score, timer, bombs
 * or an object's position. Rows of Game.place are read as x, y and type in columns 0 to 2 plus
 * state columns 3 and 4; in these tests column 3 at 2 marks an object gone, by a blast or carried
 * off. Timing checks count frames through Game.gc, which rises 12 times a second while the game
 * isn't paused.
 */
import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Play in Game: the miner and claw, catches and their payouts, bombs, the timer and the menus. */
public class PlayTest {

    @Test
    public void minerWalksAndACatchPaysItsValueToTheScoreWhenTheFlyInEnds() throws Exception {
        Handset h = new Handset().toMenu().play();
        Game game = h.game;
        // The miner starts at x 43; one 4 moves it left and two 6s take it past the start.
        h.press(KEY_NUM4);
        assertTrue(game.mx < 43);
        h.press(KEY_NUM6, KEY_NUM6);
        assertTrue(game.mx > 43);

        // hook returns with a catch held; scoanim then marks the payout flying in, carrying its
        // value in escore.
        h.hook();
        Handset.waitFor("the catch to come up", () -> game.scoanim);
        int escore = game.escore;
        int score = game.score;
        assertTrue(escore > 0);
        // score was read while the payout still flew if scoanim is still set after it
        if (game.scoanim) {
            assertEquals("score while the payout flies", 0, score);
        }
        // The score moves only when the payout lands, and by exactly the catch's value.
        Handset.waitFor("the payout to land", () -> game.score > 0);
        assertEquals(escore, game.score);
        assertFalse(game.scoanim);
    }

    @Test
    public void pigsDonkeyAndBugsWalk() throws Exception {
        // Levels 7 and 10 hold the walking types; each row of type 100, 101, 200 or 16 to 21 must
        // change its x.
        for (int level : new int[] {7, 10}) {
            Handset h = new Handset().toMenu().play(level);
            int[][] place = h.game.place;
            for (int i = 0; i < place.length; i++) {
                int type = place[i][2];
                if (type == 100 || type == 101 || type == 200 || type >= 16 && type <= 21) {
                    int row = i, x = place[i][0];
                    Handset.waitFor("type " + type + " to walk on level " + level, () -> place[row][0] != x);
                }
            }
        }
    }

    @Test
    public void aGoldRowTheDonkeyCarriesOffLeavesTheGoldCount() throws Exception {
        Handset h = new Handset().toMenu().play(10);
        Game game = h.game;
        int[][] place = game.place;
        int gold = 0;
        // Finds the first gold row by isGold's type ranges.
        while (!isGold(place[gold][2])) {
            gold++;
        }
        // The gold row swaps places with row 1, the first object in the donkey's way.
        int[] at = {place[gold][0], place[gold][1]};
        place[gold][0] = place[1][0];
        place[gold][1] = place[1][1];
        place[1][0] = at[0];
        place[1][1] = at[1];
        int row = gold;
        Handset.waitFor("the donkey to carry the gold off", () -> place[row][3] == 2);
        // Counts gold rows still in play, column 3 at 0, and checks goldcnt against it, so the
        // carried-off row must no longer be counted.
        int left = 0;
        for (int[] p : place) {
            if (isGold(p[2]) && p[3] == 0) {
                left++;
            }
        }
        assertEquals(left, game.goldcnt);
    }

    /**
     * Types 0 to 3, 9 to 12 and 15 count as gold in these tests.
     */
    static boolean isGold(int type) {
        return type >= 0 && type <= 3 || type >= 9 && type <= 12 || type == 15;
    }

    @Test
    public void bombBlowsUpTheCatchOnTheRopeAndPaysNothing() throws Exception {
        Handset h = new Handset().toMenu().play();
        Game game = h.game;
        int row = h.hook();
        h.press(KEY_NUM0);
        // A bomb on the held catch is used at once: three become two.
        assertEquals(2, game.nobomb);
        Handset.waitFor("the blast to end", () -> game.place[row][3] == 2 && game.caught == 0);
        // Twenty frames more with the score still 0 show nothing was paid for the destroyed catch.
        Thread.sleep(20 * Handset.FRAME);
        assertEquals(0, game.score);
    }

    @Test
    public void bombBlowsUpAHookedBox() throws Exception {
        Handset h = new Handset().toMenu().play(4);
        Game game = h.game;
        // On level 4 the last place row is the box, type -1.
        int box = game.place.length - 1;
        assertEquals(-1, game.place[box][2]);
        // The box is set just under the claw's pivot, so a straight drop hooks it.
        game.place[box][0] = game.mx + 33 - 8;
        game.place[box][1] = game.my + 30;
        // The drop waits for angle 270, straight down, so the claw reaches the box.
        Handset.waitFor("the claw to point down", () -> game.angle == 270);
        h.press(KEY_NUM5);
        Handset.waitFor("the box on the claw", () -> game.saveitem == box);
        h.press(KEY_NUM0);
        Handset.waitFor("the blast to end", () -> game.place[box][3] == 2 && game.caught == 0);
    }

    @Test
    public void keyZeroDoesNothingWithoutAHeldCatchOrWithNoBombsLeft() throws Exception {
        Handset h = new Handset().toMenu().play();
        Game game = h.game;
        h.press(KEY_NUM0);
        // With nothing held, 0 leaves all three bombs.
        assertEquals(3, game.nobomb);

        game.nobomb = 0;
        int row = h.hook();
        // With no bombs left, 0 on a held catch leaves column 4 at 0 and the catch is paid as
        // usual.
        h.press(KEY_NUM0);
        assertEquals(0, game.place[row][4]);
        assertEquals(0, game.nobomb);
        Handset.waitFor("the payout", () -> game.score > 0);
    }

    @Test
    public void timerLosesOneUnitEveryTwelveFrames() throws Exception {
        Game game = new Handset().toMenu().play().game;
        // Starting at gc 6 past a multiple of 12, the next 24 frames cross exactly two multiples
        // of 12 and end on neither, so the timer drops by exactly 2.
        Handset.waitFor("mid-second", () -> game.gc % 12 == 6);
        int gc = game.gc, timer = game.timer;
        Handset.waitFor("two seconds of frames", () -> game.gc == gc + 24);
        assertEquals(timer - 2, game.timer);
    }

    @Test
    public void poundPausesTheFramesAndTheTimerAndResumes() throws Exception {
        Handset h = new Handset().toMenu().play();
        Game game = h.game;
        h.press(KEY_POUND);
        assertTrue(game.pause);
        int gc = game.gc, timer = game.timer;
        // Thirty frames' time while paused, with neither gc nor timer moving.
        Thread.sleep(30 * Handset.FRAME);
        assertEquals(gc, game.gc);
        assertEquals(timer, game.timer);
        h.press(KEY_POUND);
        assertFalse(game.pause);
        Handset.waitFor("frames again", () -> game.gc > gc + 12);
        // After 12 frames or more the timer is about one lower; the delta of 1 allows for where
        // the tick falls.
        assertEquals(timer - 1, game.timer, 1);
    }

    @Test
    public void starOpensTheInGameMenuWithContinueNewGameAndMenu() throws Exception {
        Handset h = new Handset().toMenu().play();
        Game game = h.game;
        Intro intro = h.midlet.intro;
        h.press(KEY_STAR);
        // Star switches the display to Intro's submenu page; 5 on its first entry returns to the
        // same game.
        Handset.waitFor("the in-game menu", () -> h.midlet.display.getCurrent() == intro);
        assertEquals("submenu", intro.Menupage);
        h.press(KEY_NUM5);
        Handset.waitFor("the game again", () -> h.midlet.display.getCurrent() == game);

        game.score = 250;
        // 8 then 5 picks the second entry, which passes through the instructions and resets score
        // and level.
        h.press(KEY_STAR, KEY_NUM8, KEY_NUM5);
        assertEquals("introtxt", intro.Menupage);
        h.press(KEY_NUM5);
        Handset.waitFor("a new game", () -> h.midlet.display.getCurrent() == game && game.initcnt == 1);
        assertEquals(0, game.score);
        assertEquals(1, game.level);

        // Two 2s wrap from the first entry to the third, which leads to the main menu.
        h.press(KEY_STAR, KEY_NUM2, KEY_NUM2, KEY_NUM5);
        assertEquals("menu", intro.Menupage);
    }

    @Test
    public void timerOutWithTheTargetMetShowsTheLevelOverBoardAndStarOpensTheShop() throws Exception {
        Handset h = new Handset().toMenu().play();
        Game game = h.game;
        h.timeOut(game.target);
        assertTrue(game.levelover);
        assertFalse(game.gameover);
        h.press(KEY_STAR);
        assertTrue(game.shop);
    }

    @Test
    public void aLevelStartOnATimerTickIsPlayedNotEndedAtOnce() throws Exception {
        Handset h = new Handset().toMenu();
        h.press(KEY_NUM5);
        // gc 11 set on the instructions page puts the level's first frames on a timer tick; the
        // level must still be running past frame 12.
        h.game.gc = 11;
        h.press(KEY_NUM5);
        Handset.waitFor("level 1", () -> h.game.initcnt == 1 && h.game.gc > 12);
        assertFalse(h.game.levelover);
    }
}
