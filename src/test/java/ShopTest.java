/*
 * Tests the shop between levels through Handset: the three items offered in game.items, moving the
 * choice, buying at the prices in PRICE, and the casino item. Each item row holds an id in column
 * 0, the id bought in column 1 or -1, and the price in column 2; bought maps an id to the Game
 * flag it sets. A bought flag must still be set on the next level and be cleared by the shop after
 * it.
 */
import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

/** The shop between levels and the casino bought in it. */
public class ShopTest {

    /**
     * Price by item id 0 to 7, in the order of bought's flags; id 6, the casino, costs 20.
     */
    static final int[] PRICE = {200, 125, 155, 90, 50, 180, 20, 65};

    static boolean bought(Game g, int id) {
        return new boolean[] {g.hshoe, g.power, g.clock, g.rope, g.hammer, g.cleaner, g.casino, g.bomb}[id];
    }

    @Test
    public void shopOffersThreeItemsAndAPurchaseActsInTheNextLevelOnly() throws Exception {
        Handset h = new Handset().toMenu().play();
        Game game = h.game;
        h.toShop();
        int[][] items = game.items;
        assertNotEquals(items[0][0], items[1][0]);
        assertNotEquals(items[0][0], items[2][0]);
        assertNotEquals(items[1][0], items[2][0]);
        for (int[] item : items) {
            assertEquals(PRICE[item[0]], item[2]);
        }
        // 6 moves the choice to the second slot, 8 scrolls the text by 10 and 4 goes back to the
        // first slot.
        h.press(KEY_NUM6);
        assertEquals(1, game.sitem);
        h.press(KEY_NUM8);
        assertEquals(-10, game.tscrolly);
        h.press(KEY_NUM4);
        assertEquals(0, game.sitem);
        // The casino, id 6, opens its own screen when bought, so the other of the first two slots
        // is used; the three ids differ, so that slot is not the casino.
        int slot = items[0][0] == 6 ? 1 : 0;
        if (slot == 1) {
            h.press(KEY_NUM6);
        }
        int id = items[slot][0], score = game.score;
        // One short of the price: 5 buys nothing and takes nothing.
        game.score = PRICE[id] - 1;
        h.press(KEY_NUM5);
        assertEquals("an item above the money", -1, items[slot][1]);
        assertEquals(PRICE[id] - 1, game.score);
        game.score = score;
        h.press(KEY_NUM5);
        assertEquals(id, items[slot][1]);
        assertEquals(score - PRICE[id], game.score);
        assertTrue(bought(game, id));

        h.press(KEY_STAR);
        Handset.waitFor("level 2", () -> game.level == 2 && game.initcnt == 1);
        assertTrue(bought(game, id));
        h.toShop();
        assertFalse(bought(game, id));
    }

    @Test
    public void casinoTakesTheStakeOnTheBetAndPaysByTheBandWhereTheWheelStops() throws Exception {
        Handset h = new Handset().toMenu().play();
        Game game = h.game;
        h.timeOut(game.target);
        // This seed puts the casino (id 6) in the first slot of the shop.
        game.rnd = new Random(10);
        h.press(KEY_STAR);
        Handset.waitFor("the shop", () -> game.itemcnt == 1);
        assertEquals(6, game.items[0][0]);
        game.score = 1000;
        h.press(KEY_NUM5);
        Handset.waitFor("the casino", () -> game.cascnt == 1);
        // Buying the casino takes its price: 1000 less 20 is 980.
        assertEquals(980, game.score);

        // Bet entry 1 stakes 250: refused with 200 in hand, taken from 980 to leave 730.
        h.press(KEY_NUM8);
        assertEquals(1, game.casitem);
        game.score = 200;
        h.press(KEY_NUM5);
        assertFalse("a bet above the money", game.roll);
        assertEquals(200, game.score);
        game.score = 980;
        h.press(KEY_NUM5);
        assertTrue(game.roll);
        assertEquals(730, game.score);
        Handset.waitFor("the wheel to stop", () -> game.dontroll);
        int rot = game.rot;
        // Payout by where rot stops: below 135 nothing, 135 to 179 four times the stake, 180 to
        // 269 twice, 270 and up three times; rot 200 gives 730 + 2 × 250 = 1230.
        int times = rot < 135 ? 0 : rot < 180 ? 4 : rot < 270 ? 2 : 3;
        assertEquals(730 + times * 250, game.score);
        // 5 after the wheel stops pays nothing more.
        h.press(KEY_NUM5);
        assertEquals(730 + times * 250, game.score);

        h.press(KEY_STAR);
        assertFalse(game.casino);
        assertTrue(game.shop);
    }
}
