/*
 * Runs a claw-mining game on a 128 by 128 area: each unpaused paint call advances the game one
 * frame and then draws it, and the key handlers only set flags that the next paint consumes. paint
 * moves between play, the level-over board, game over, and the shop with its casino, keyed by the
 * levelover, gameover, shop and casino flags. A level is the table place, rows of x, y, type,
 * state, bomb flag and blast frame, which initLevel builds and which the movement, catch, scoring
 * and drawing passes read and change. Reset clears per-level state, reset_r clears the whole run,
 * and End leaves for the score screen or the menu.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas {

    /**
     * Owning MIDlet: End and the soft-key handler switch its display, and the shop borrows its
     * intro screen's arrow images.
     */
    GoldMiner_SE1 midlet;
    /**
     * Logical width and height of the play area, both set to 128 in the constructor whatever the
     * real canvas size; the end of paint blanks the rows below H.
     */
    int W;
    int H;
    /**
     * While true, paint skips all game logic and gc stops, so the level timer, spawn cadences and
     * casino checks freeze; the right soft key set toggles it.
     */
    boolean pause = false;
    boolean sound = true;
    /**
     * Player money: payouts add to it, the HUD and boards show it, and shop purchases and casino
     * bets are taken out of it.
     */
    int score = 0;
    int gameentered = 0;
    /**
     * Set to 1 by End when the run finishes.
     */
    int gameend = 0;

    /**
     * Shared random source for bag payouts, power-ups, shop items, sparkles and the casino stop;
     * each use takes Math.abs of nextInt modulo n, which gives 0 to n - 1.
     */
    Random rnd;

    /**
     * Frame counter, raised once per unpaused paint; every periodic event (timer ticks, animal
     * walks, bug hops, sparkle picks, casino stop checks) is a modulo test on it.
     */
    int gc;
    /**
     * Current level, 1 to 12; it picks the layout in initLevel, the background set, which sprites
     * load and the bag power-up pool.
     */
    int level;
    //images
    Image miner;
    /**
     * Sprite sheet for all field objects; each elements_pos row gives one frame's x, y, width and
     * height on it. Loaded in showNotify and dropped in hideNotify.
     */
    Image element;
    Image claw;
    Image shop_man;
    Image shop_item;
    Image claw_bg;
    Image overboard;
    Image gmover;
    Image blast;
    Image box;
    Image pig;
    Image donkey;
    Image pig_f;
    Image donkey_f;
    /**
     * HUD icon sheet, drawn through clip windows so only one icon shows at a time.
     */
    Image hud;
    /**
     * Digit sheets for drawDigit: imgno 0 uses digit_spr, imgno 1 to 3 use digit_spr1 to
     * digit_spr3.
     */
    Image digit_spr;
    Image digit_spr1;
    Image digit_spr2;
    Image digit_spr3;
    Image cas_arr;
    Image uhv;
    Image arrleft;
    Image arrright;
    /**
     * Background pieces of the current level, four or five depending on the level group; replaced
     * each time a level is set up.
     */
    Image[] bg;
    /**
     * Eight sparkle frames drawn over gold and jewel rows.
     */
    Image[] star = new Image[8];
    /**
     * Three game over background pieces, loaded on the first game over frame and freed by End.
     */
    Image[] gameoverbg = new Image[3];

    //level related
    int escore;
    /**
     * Miner's left edge; all miner, rope and claw drawing is placed relative to mx and my.
     */
    int mx;
    int my;
    /**
     * Vertical offset added to the miner body and its shadow when drawn; keyReleased zeroes it.
     */
    int myfact;
    int mycnt;
    /**
     * Draw origin of the claw's upper piece for the current claw frame, set by the switch on
     * cimgno.
     */
    int cx;
    int cy;
    /**
     * Draw origin of the claw's lower piece, which is drawn before the carried object so the
     * object appears between the two pieces.
     */
    int cx1;
    int cy1;
    /**
     * Offset from the claw origin plus the rope tip to the 5 by 5 box used for hit tests.
     */
    int cfx;
    int cfy;
    /**
     * Becomes 1 when the type 90 row is reeled in; Reset clears it for the next level.
     */
    int minercaught;
    /**
     * 0 until the current level's images, rows and counters are set up; the setup block in paint
     * runs only while it is 0.
     */
    int initcnt;
    /**
     * 0 until the level timer has been set; Reset clears it so each level sets its timer once.
     */
    int gcnt;
    /**
     * Claw state: 0 swinging, 1 extending, 2 reeling in.
     */
    int caught;
    int startx;
    int starty;
    int destx;
    int desty;
    /**
     * Screen positions of the two 1 by 1 wing pixels at the miner's back, recomputed from wrot
     * while he walks.
     */
    int wx;
    int wx1;
    int wy;
    /**
     * Wing sway angle in degrees, stepped 15 per walking frame and wrapped within 0 to 360.
     */
    int wrot;
    int wrot1;
    int ccnt;
    /**
     * Claw frame: 0 to 6 plain, 7 to 13 the rock cutter frames for the same angles, 14 the power
     * plug; 0 to 13 index claw_dpos and claw_upos.
     */
    int cimgno;
    /**
     * Rope angle in degrees, swinging between 195 (left) and 345 (right), with 270 pointing
     * straight down.
     */
    int angle;
    /**
     * Rope tip offset from the anchor at mx + 33, my, recomputed from rad and angle each frame.
     */
    int linex;
    int liney;
    /**
     * Rope length in pixels; 11 is the rest length and reeling stops at or below it.
     */
    int rad;
    /**
     * End offset of the laser ray from the rope tip, 120 pixels along the rope angle.
     */
    int laserx;
    int lasery;
    /**
     * Bomb offset from the rope anchor while it slides down the rope.
     */
    int bmx;
    int bmy;
    /**
     * Bomb distance along the rope, grown 10 a frame until it passes rad.
     */
    int bmrad;
    /**
     * Rope length change per frame: 5 while extending, chosen by the catch's type while reeling.
     */
    int speed;
    /**
     * Remaining level time in ticks of 12 frames; the HUD shows it and 0 triggers the level end
     * tests.
     */
    int timer;
    /**
     * Step counter of the level-over board: 0 frees play sprites and loads the board images, then
     * it becomes 1, and 2 after the shop images are freed on the way out.
     */
    int ocnt;
    int gocnt;
    int shcnt;
    /**
     * Row index in place of the object on the claw, or -1 when the claw is empty.
     */
    int saveitem;
    int saveblastitem;
    int bcnt;
    /**
     * Top-left origin of the blast drawing, fixed on the blast's first frame under the claw tip.
     */
    int sposx;
    int sposy;
    /**
     * Box animation tick, shared by every box row and cycling 0 to 39.
     */
    int bxcnt;
    /**
     * Box frame shown, derived from bxcnt; it also decides the box payout.
     */
    int boxno;
    /**
     * Box frame at the moment the box was hooked, used to draw it on the claw.
     */
    int saveno;
    /**
     * First pig (type 100): animation tick, frame 0 to 2 and heading, 0 walking right and 1
     * walking left; the next three fields do the same for the second pig, type 101.
     */
    int pigcnt;
    int pigno;
    int pdir;
    int pigcnt1;
    int pigno1;
    int pdir1;
    /**
     * Donkey animation tick, frame and heading, with 0 and 1 meaning the same as for the pigs.
     */
    int doncnt;
    int dno;
    int ddir;
    /**
     * Donkey position, copied from its row on each moving frame for the pickup test.
     */
    int donkx;
    int donky;
    /**
     * Number of bug rows (types 16 to 21) in the level, counted at setup.
     */
    int bugcnt;
    /**
     * Row index of the object the donkey carries; meaningful while ddetect is true.
     */
    int dsaveitem;
    /**
     * Money needed when the timer runs out to go on to the next level; set by initLevel.
     */
    int target;
    /**
     * 1 after a bomb is used on the current catch: the catch reels in at 5 and pays nothing.
     * Cleared once the claw swings again.
     */
    int noscore;
    //shop related 
    int sitem;
    /**
     * 0 until this shop visit's images and items are set up; Reset clears it so each visit rolls
     * new items.
     */
    int itemcnt;
    int savesitem;
    /**
     * Three shop slots of {item id 0 to 7, bought id or -1, price}; a slot is sold once column 1
     * equals column 0.
     */
    int[][] items = new int[3][3];
    /**
     * Casino wheel angle, stepped 8 a frame while spinning, 0 to 360.
     */
    int rot;
    int cascnt;
    /**
     * Selected bet, an index into cas_btns.
     */
    int casitem;
    int casrnd;
    /**
     * Full wheel turns of the current spin; stopping is allowed only from the third.
     */
    int rotcnt;
    /**
     * The bet while the wheel spins, then the amount the spin paid.
     */
    int cscore;
    /**
     * Bombs held; starts at 3, Reset leaves it alone so it carries from level to level, and a
     * bought bomb adds one.
     */
    int nobomb;
    /**
     * Sparkle picks still to come before sparkles are drawn; starts at 6 each level.
     */
    int rndcnt;
    /**
     * Position of the flying score popup.
     */
    int scx;
    int scy;
    /**
     * 0 for exactly one frame when a popup has arrived, which credits escore; any other value
     * means nothing is pending.
     */
    int scocnt;
    /**
     * Bag state for levels 3 and up: 0 until the level's first bag is opened, then 1, which makes
     * later bags alternate.
     */
    int moneygen;
    /**
     * What the last bag held: 0 money, 1 a power-up.
     */
    int bagno;
    /**
     * Power-up from the last bag: 0 laser, 1 rock cutter, 2 extra time, 3 power plug, -1 once the
     * popup has paid out.
     */
    int powerno;
    int pigspeed;
    int donkspeed;
    int bugspeed;
    /**
     * Frame of the current coin flight in the shop, 0 to 17.
     */
    int fcnt;
    /**
     * Purchases this shop visit, up to 3; each adds a coin to the pile by the shopkeeper.
     */
    int firecnt;
    int fx;
    int fy;
    //casino
    int[] casx = new int[8];
    int[] casy = new int[8];
    int[] rottxt = new int[8];
    /**
     * Description scroll offset in steps of -10; 0 shows the title line.
     */
    int tscrolly;
    /**
     * Pending scroll key in the shop: 1 up, 2 down, 0 none; paint consumes it.
     */
    int tpress;
    /**
     * Gold and jewel rows (types 0 to 3, 9 to 12 and 15) still on the field; it caps how many
     * sparkle slots stay in use.
     */
    int goldcnt;
    /**
     * Rows whose popup has not yet finished; setup counts every row, animals and bugs included,
     * and 0 ends the level.
     */
    int remain;
    /**
     * Which digit sheet the popup uses, 2 or 3, chosen per type in the payout switch.
     */
    int saveitemfont;
    /**
     * Sparkle points, one per slot; -50 keeps a slot off screen.
     */
    int[] starx = new int[5];
    int[] stary = new int[5];
    /**
     * Sparkle frame per slot; a value v from 1 to 8 draws star[v - 1].
     */
    int[] star_arr = new int[5];
    /**
     * Row index each sparkle slot sits on; -1 once that row was hooked, 500 when the slot is
     * retired because fewer gold rows remain.
     */
    int[] star_rnd = new int[5];
    /**
     * One row per bug: {hop tick, heading (0 right, 1 left), start x, start y, awake flag}; the
     * move and draw passes index it by place row.
     */
    int[][] bug_anim;

    //booleans
    boolean gameover, levelover, next;
    /**
     * Key flags, set by keyPressed and cleared by keyReleased or when paint consumes them; pgen,
     * pgen1 and dgen let the pigs and donkey walk; bck marks the swing heading back toward 195.
     */
    boolean down, up, fire, right, left, chkcol, shop, bck, pgen, pgen1,
            dgen, bgen, dchkcol, ddetect, starup;
    /**
     * Claw power-ups from bags (rcutter, pplug, laser) and shop purchases (hshoe, power, clock,
     * rope, hammer, cleaner, casino, bomb); fireflag runs the coin flight, scoanim the popup, roll
     * and dontroll the casino wheel.
     */
    boolean rcutter, pplug, laser, fireflag, scoanim, hshoe, power, clock, rope, hammer, cleaner, casino, bomb, roll, dontroll;

    /**
     * Shop descriptions indexed by item id; row 0 is the title, drawn in its own font, and the box
     * shows one row at a time.
     */
    String item_txt[][] = {
        {"Horseshoe", "Buy this lucky", "charm to increase", "your chances of", "getting something", "really good out", "of the bags."},
        {"Power Snacks", "This energy snack", "will help you", "pull objects", "faster."},
        {"Timer Clock", "This will give", "you 15 extra", "seconds of mining."},
        {"Steel Rope", "You will be", "able to pull", "heavier chunks", "with the help", "of this steel", "rope."},
        {"Rock Hammer", "Buy rock hammer", "to earn more", "out of rocks."},
        {"Jewel polish", "Jewel polish will", "give you more", "money from jewels", "that you will", "collect."},
        {"Casino", "Place your bets", "and try your", "luck to increase", "your earnings."},
        {"Bomb", "You can use", "these explosives", "to destroy an", "unwanted catch."},
    };
    //miner parameters
    //int x;y;w;h
    int miner_pos[][] = {
        //0.main img
        {0, 0, 42, 20},
        //1.for pposy of black head
        {27, 20, 13, 15},
        //2.for draw black head
        {40, 24, 13, 15},
        //3.rot head 
        {13, 20, 14, 15},
        //4.for pposy of rot head
        {0, 20, 13, 15},
        //5.legs
        {42, 0, 12, 12},
        //6.gloves for normal arm
        {0, 0, 0, 0},
        //7.normal arm ( upper)
        {0, 35, 8, 7},
        //8.big mitten ( for add to normal arm to make big
        {8, 35, 8, 7},
        //9.for score over miner (hand for writing)
        {16, 35, 11, 8},
        //10.for action before catch
        {27, 35, 1, 1},

    };

    //element parameters
    //x;y;w;h;id
    int elements_pos[][] = {
        {0, 0, 42, 37, 0,},
        {0, 0, 28, 27, 1,},
        {56, 0, 20, 19, 2,},
        {42, 28, 14, 13, 3,},
        {42, 0, 62, 38, 4,},
        {0, 37, 42, 33, 5,},
        {28, 0, 28, 28, 6,},
        {0, 27, 22, 19, 7,},
        {56, 19, 14, 15, 8,},
        {22, 28, 20, 19, 9,},
        {68, 42, 9, 7, 10,},
        {68, 35, 9, 7, 11,},
        {42, 41, 9, 7, 12,},
        {56, 34, 12, 14, 13,},
        {70, 19, 8, 8, 14,},
        {70, 27, 8, 8, 15,},
        {0, 46, 7, 4, 16,},
        {21, 47, 7, 4, 17,},
        {35, 47, 7, 4, 18,},
        {28, 47, 7, 4, 19,},
        {14, 46, 7, 4, 20,},
        {7, 46, 7, 4, 21,},
        {22, 28, 20, 19, 22,},
        {76, 0, 14, 13, 23,},
        {78, 26, 8, 8, 24,},
        {78, 13, 8, 13, 25,},

    };
    //claw parameters
    int claw_dpos[][] = {
        //int x;int y;int w;int h
        {19, 25, 13, 9,},
        {40, 34, 10, 12,},
        {22, 0, 7, 15,},
        {0, 45, 6, 15,},
        {6, 25, 13, 9,},
        {51, 41, 10, 12,},
        {54, 0, 7, 15,},
        {32, 25, 13, 9,},
        {18, 34, 10, 12,},
        {38, 0, 7, 15,},
        {0, 15, 6, 15,},
        {45, 25, 13, 9,},
        {62, 15, 10, 12,},
        {6, 0, 7, 15,},
    };
    /**
     * Upper claw piece frames, one per cimgno 0 to 13 like claw_dpos, each {x, y, width, height}
     * on the claw sheet; drawn at cx, cy after the lower piece and any carried object.
     */
    int claw_upos[][] = {
        //up claw    int x;int y;int w;int h
        {6, 53, 15, 7,},
        {20, 15, 14, 10,},
        {29, 0, 9, 15,},
        {0, 30, 6, 15,},
        {36, 46, 15, 7,},
        {48, 15, 14, 10,},
        {61, 0, 9, 15,},
        {6, 46, 15, 7,},
        {6, 15, 14, 10,},
        {45, 0, 9, 15,},
        {0, 0, 6, 15,},
        {21, 46, 15, 7,},
        {34, 15, 14, 10,},
        {13, 0, 9, 15,},
    };

    //shop items parameters
    int shop_item_pos[][] = {
        //x;y;w;h;
        //0.horseshoe
        {0, 0, 53, 53,},
        //1.power snacks
        {53, 0, 32, 53,},
        //2.clock
        {85, 0, 33, 39,},
        //3.stronger rope
        {85, 39, 35, 25,},
        //4.rock hammer item
        {0, 53, 33, 32,},
        //5.jewel polish item
        {33, 53, 28, 34,},
        //6.casino item
        {80, 64, 43, 42,},
        //7.bomb
        {61, 53, 19, 28,},
        //8.tag
        {0,87,53,19},
    };

    //blast parameters
    int blast_pos[][] = {
        //x;y;w;h; 0
        {0, 43, 41, 33},
        //1.blast1
        {1, 0, 43, 43},
        //2.blast2
        {44, 0, 42, 44},

    };

    //box pos
    int box_pos[][] = {
        //x;y;w;h
        {28, 16, 10, 13},
        {18, 15, 10, 14},
        {31, 0, 10, 16},
        {0, 0, 15, 17},
        {15, 0, 16, 15},
        {0, 17, 18, 9},};

    /**
     * Pig walk frames; the 24 px width of frame 0 is also how far a pig walks past an edge before
     * turning.
     */
    int pig_pos[][] = {
        //x;y;w;h
        {0, 0, 24, 15},
        {24, 0, 24, 15},
        {48, 0, 24, 15},};
    /**
     * Donkey walk frames; the 43 px width of frame 0 is its off-screen margin and, less 15, where
     * a carried object hangs when heading right.
     */
    int donkey_pos[][] = {
        //x;y;w;h
        {0, 0, 43, 26},
        {43, 0, 43, 26},
        {86, 0, 43, 27},};

    //casino bets
    int[] cas_btns = {100, 250, 500, 1000};

    //sin,cos
    public static final int[] sinValue = {
        0, 175, 349, 523, 698, 872, 1045, 1219, 1392, 1564, 1736, 1908, 2079, 2250, 2419, 2588, 2756, 2924, 3090,
        3256, 3420, 3584, 3746, 3907, 4067, 4226, 4384, 4540, 4695, 4848, 5000, 5150, 5299, 5446, 5592, 5736, 5878,
        6018, 6157, 6293, 6428, 6561, 6691, 6820, 6947, 7071, 7193, 7314, 7431, 7547, 7660, 7771, 7880, 7986, 8090,
        8192, 8290, 8387, 8480, 8572, 8660, 8746, 8829, 8910, 8988, 9063, 9135, 9205, 9272, 9336, 9397, 9455, 9511,
        9563, 9613, 9659, 9703, 9744, 9781, 9816, 9848, 9877, 9903, 9925, 9945, 9962, 9976, 9986, 9994, 9998, 10000
    };
    //placing data
    int[][] place;

    /**
     * Sets the same starting values as Reset plus the run-wide ones: level 1, three bombs and no
     * purchases. No images load here; showNotify and paint load them when first needed.
     */
    Game(GoldMiner_SE1 midle) {
        Fontclass.initFontclass();
        rnd = new Random();
        midlet = midle;
        // Fixed 128 by 128 play area; the end of paint blanks everything below row H.
        W = 128;
        H = 128;

        level = 1;

        escore = 0;
        mx = 43;
        my = 27;
        myfact = 0;
        mycnt = 0;
        cx = 0;
        cy = 0;
        cx1 = 0;
        cy1 = 0;
        cfx = 0;
        cfy = 0;
        minercaught = 0;
        initcnt = 0;
        gcnt = 0;
        caught = 0;
        startx = 135;
        starty = my;
        wx = mx + 9;
        wx1 = mx + 22;
        wy = my + 18;
        wrot = 0;
        wrot1 = 0;
        ccnt = 0;
        cimgno = 3;
        // The swing starts at its left end, pointing left and slightly down.
        angle = 195;
        linex = 0;
        liney = 0;
        // Rest rope length: reeling ends once rad is back to 11 or less.
        rad = 11;
        bmrad = 0;
        speed = 0;
        ocnt = 0;
        gocnt = 0;
        shcnt = 0;
        saveitem = -1;
        saveblastitem = 0;
        bcnt = 0;
        sposx = 0;
        sposy = 0;
        bxcnt = 0;
        boxno = 0;
        saveno = 0;
        dsaveitem = 0;
        target = 0;
        noscore = 0;
        sitem = 0;
        itemcnt = 0;
        rot = 0;
        cascnt = 0;
        casitem = 0;
        casrnd = 0;
        rotcnt = 0;
        cscore = 0;
        // Three bombs for the whole run; Reset does not touch this.
        nobomb = 3;
        rndcnt = 6;
        scx = 0;
        scy = 0;
        // Nonzero so no payout is credited before the first catch; the level end test also needs
        // scocnt above 0.
        scocnt = 100;
        moneygen = 0;
        bagno = 0;
        powerno = 0;
        pigspeed = 2;
        donkspeed = 2;
        bugspeed = 2;
        fy = 0;
        fx = 0;
        firecnt = 0;
        fcnt = 0;
        tpress = 0;
        tscrolly = 0;
        goldcnt = 0;
        remain = 0;
        saveitemfont = 0;
        for (int i = 0; i < casx.length; i++) {
            casx[i] = 0;
            casy[i] = 0;
        }
        rottxt[0] = 115;
        rottxt[1] = 208;
        rottxt[2] = 300;
        rottxt[3] = 0;
        rottxt[4] = 140;
        rottxt[5] = 225;
        rottxt[6] = 300;
        rottxt[7] = 20;

        pigcnt = 0;
        pigno = 0;
        pdir = 0;
        pigcnt1 = 0;
        pigno1 = 0;
        // Second pig's default heading is left; level setup overwrites it when the row starts
        // exactly at an edge.
        pdir1 = 1;
        doncnt = 0;
        dno = 0;
        ddir = 0;
        donkx = 0;
        donky = 0;
        bugcnt = 0;

        // All sparkle slots start off screen and unused.
        for (int i = 0; i < starx.length; i++) {
            starx[i] = -50;
            stary[i] = -50;
            star_arr[i] = 0;
            star_rnd[i] = 0;
        }
        levelover = false;
        gameover = false;
        next = false;
        down = false;
        up = false;
        fire = false;
        right = false;
        left = false;
        chkcol = false;
        shop = false;
        bck = false;
        pgen = false;
        pgen1 = false;
        dgen = false;
        bgen = false;
        dchkcol = false;
        ddetect = false;
        starup = false;
        rcutter = false;
        pplug = false;
        laser = false;
        fireflag = false;
        scoanim = false;
        bomb = false;
        casino = false;
        cleaner = false;
        hammer = false;
        rope = false;
        clock = false;
        power = false;
        hshoe = false;
        roll = false;
        dontroll = false;
    }

    /**
     * Loads the sheets every screen uses (objects, HUD, the four digit sheets) when the canvas is
     * shown; each loads only if null, so repeated show events reuse what is there. A failed load
     * is printed and leaves that field null.
     */
    public void showNotify() {
        try {
            if (element == null) {
                element = Image.createImage("/elements_spr.png");
            }
            if (hud == null) {
                hud = Image.createImage("/hud_spr.png");
            }
            if (digit_spr == null) {
                digit_spr = Image.createImage("/digit_spr.png");
            }
            if (digit_spr1 == null) {
                digit_spr1 = Image.createImage("/digit_spr1.png");
            }
            if (digit_spr2 == null) {
                digit_spr2 = Image.createImage("/digit_spr2.png");
            }
            if (digit_spr3 == null) {
                digit_spr3 = Image.createImage("/digit_spr3.png");
            }


        } catch (Exception e) {
            System.out.println("Exception caught " + e);
        }
    }

    /**
     * Drops the shared sheets while the canvas is hidden so they can be collected; showNotify
     * loads them again.
     */
    public void hideNotify() {
        if (element != null) {
            element = null;
        }
        if (hud != null) {
            hud = null;
        }
        if (digit_spr != null) {
            digit_spr = null;
        }

        if (digit_spr1 != null) {
            digit_spr1 = null;
        }
        if (digit_spr2 != null) {
            digit_spr2 = null;
        }
        if (digit_spr3 != null) {
            digit_spr3 = null;
        }
    }

    /**
     * One frame: updates the current screen's state, then draws it. In the play branch the order
     * is input and claw motion, payout, moving objects, donkey pickup, claw hit tests, then
     * drawing back to front, so each frame draws the state just computed.
     */
    public void paint(Graphics g) {
        if (!pause) {
            // gc moves only here, so every gc-timed event stops while paused.
            gc++;
            // The shop and casino are handled in the else branch; levelover stays true the whole
            // time the shop is open.
            if (!shop) {


                // Runs once per level because Reset zeroes gcnt: 60 ticks of time, 75 with the
                // clock (the 15 extra its text names), and one more bomb if the bomb was bought.
                if (gcnt == 0) {

                    if (clock) {
                        timer = 75;
                    } else {
                        timer = 60;
                    }

                    // The bomb purchase is paid out here as one extra bomb at the start of the
                    // following level.
                    if (bomb) {
                        nobomb++;
                    }

                    gcnt++;
                }

                // The timer loses 1 every 12 frames, so a 60-tick level lasts 720 frames.
                if (gc % 12 == 0) {
                    if (timer > 0) {
                        timer--;
                    }
                    // && binds tighter than ||, so this reads (timer out and target met and no
                    // payout pending and level below 12) or (remain == 0 once the level's rows are
                    // counted, initcnt 1). Clearing every counted row therefore ends the level at
                    // once, whatever the timer or the target.
                    if (timer == 0 && score >= target && !scoanim && scocnt > 0 && level < 12 || remain == 0 && initcnt > 0) {
                        levelover = true;
                        ocnt = 0;
                    } else if (timer == 0 && (score < target || level == 12) && !scoanim && scocnt > 0) {
                        // gameover: below the target, or at level 12, which has no next level
                        gameover = true;
                        gocnt = 0;
                    }
                }

                //levelover
                if (levelover) {
                    // First level-over frame: drops the play sprites, requests collection, then
                    // loads the board images; ocnt then becomes 1.
                    if (ocnt == 0) {
                        try {
                            if (miner != null) {
                                miner = null;
                            }
                            if (claw != null) {
                                claw = null;
                            }
                            if (claw_bg != null) {
                                claw_bg = null;
                            }
                            if (blast != null) {
                                blast = null;
                            }
                            if (box != null) {
                                box = null;
                            }
                            if (pig != null) {
                                pig = null;
                            }
                            if (donkey != null) {
                                donkey = null;
                            }
                            for (int i = 0; i < star.length; i++) {
                                if (star[i] != null) {
                                    star[i] = null;
                                }
                            }

                            // Collection is requested after the references are dropped and before
                            // the board images load.
                            System.gc();
                            if (overboard == null) {
                                overboard = Image.createImage("/overboard.png");
                            }
                            if (uhv == null) {
                                uhv = Image.createImage("/uhv.png");
                            }
                        } catch (Exception e) {
                            System.out.println("ex in creating levelover img.." + e);
                        }
                        ocnt++;
                    }

                    // next is set when the player leaves the shop, or the level-12 board. Level 12
                    // is the last, and going on from it ends the game instead.
                    if (next) {
                        if (level < 12) {
                            level++;
                        } else if (level == 12) {
                            gameover = true;
                        }
                        // On the way out of the shop the shop images are dropped once, moving ocnt
                        // to 2.
                        if (ocnt == 1) {
                            if (shop_man != null) {
                                shop_man = null;
                            }
                            if (shop_item != null) {
                                shop_item = null;
                            }
                            if (arrleft != null) {
                                arrleft = null;
                            }
                            if (arrright != null) {
                                arrright = null;
                            }
                            System.gc();
                            ocnt++;
                        }
                        // Reset keeps level, score, bombs and purchases but zeroes initcnt, so the
                        // next play frame builds the new level's layout.
                        Reset();
                        levelover = false;
                        next = false;
                    } else {
                        // Level-over board: sky band, ground, the board with its caption image,
                        // the level text, the score, and a SHOP label over the left soft key.
                        g.setColor(0, 204, 255);
                        g.fillRect(0, 0, W, H);
                        g.setColor(232, 196, 115);
                        g.fillRect(0, 20, W, H - 20);
                        //over board                                            
                        if (overboard != null) {
                            // Anchor 20 is Graphics.TOP | Graphics.LEFT, the anchor used for most
                            // images in this class.
                            g.drawImage(overboard, 30, H - overboard.getHeight() - 20, 20);
                        }
                        if (uhv != null) {
                            g.drawImage(uhv, 42, H - overboard.getHeight() - 11, 20);
                        }
                        //level info
                        Fontclass.drawMenuString(g, "Level " + level + " Over", W / 2, 5, 20, 0, Fontclass.MenuFont1);
                        g.setClip(0, 0, W, H);
                        // checkDigit spreads digits on both sides of x 72, so the score sits
                        // roughly centred there on the board.
                        checkDigit(g, score, 0, 72, H - overboard.getHeight() + 15, 1);
                        g.setColor(60, 139, 237);
                        g.fillRect(1, H - 11, 30, 9);
                        Fontclass.drawMenuString(g, "SHOP", 2, H - 10, 0, 0, Fontclass.MenuFont1);
                        g.setClip(0, 0, W, H);
                    }
                    //game over
                } else if (gameover) {
                    // First game over frame: drops the play sprites and loads the three background
                    // pieces, the board and its caption.
                    if (gocnt == 0) {
                        try {
                            if (miner != null) {
                                miner = null;
                            }
                            if (claw != null) {
                                claw = null;
                            }
                            if (claw_bg != null) {
                                claw_bg = null;
                            }
                            if (blast != null) {
                                blast = null;
                            }
                            if (box != null) {
                                box = null;
                            }
                            if (pig != null) {
                                pig = null;
                            }
                            if (donkey != null) {
                                donkey = null;
                            }
                            for (int i = 0; i < star.length; i++) {
                                if (star[i] != null) {
                                    star[i] = null;
                                }
                            }

                            System.gc();
                            for (int i = 0; i < gameoverbg.length; i++) {
                                if (gameoverbg[i] == null) {
                                    gameoverbg[i] = Image.createImage("/gameoverbg" + i + ".png");
                                }
                            }
                            if (overboard == null) {
                                overboard = Image.createImage("/overboard.png");
                            }
                            if (gmover == null) {
                                gmover = Image.createImage("/gmover.png");
                            }
                        } catch (Exception e) {
                            System.out.println("ex in creating gameover img.." + e);
                        }
                        gocnt++;
                    }
                    // FIRE on the game over screen runs End, which switches the display away from
                    // this canvas.
                    if (fire) {
                        End();
                        fire = false;
                    } else {
                        g.setColor(0, 0, 0);
                        g.fillRect(0, 0, W, H);

                        g.setColor(255, 0, 0);
                        g.fillRect(0, 19, W, H - 19);
                        //gameoverbg 3 imgs
                        g.drawImage(gameoverbg[0], 0, 6, 20);
                        g.drawImage(gameoverbg[1], 0, 36, 20);
                        g.drawImage(gameoverbg[2], 54, 65, 20);
                        g.drawImage(gameoverbg[2], 5, 104, 20);
                        g.drawImage(gameoverbg[2], 106, 105, 20);
                        g.drawImage(gameoverbg[2], 77, 76, 20);
                        g.drawImage(gameoverbg[2], 95, 76, 20);
                        g.drawImage(gameoverbg[2], 114, 59, 20);
                        g.drawImage(gameoverbg[2], -5, 68, 20);
                        g.drawImage(gameoverbg[2], 8, 66, 20);
                        g.drawImage(gameoverbg[2], 17, 69, 20);
                        g.drawImage(gameoverbg[2], 24, 76, 20);
                        //over board                                            
                        g.drawImage(overboard, 30, H - overboard.getHeight() - 20, 20);
                        g.drawImage(gmover, 45, H - overboard.getHeight() - 13, 20);
                        checkDigit(g, score, 0, 72, H - overboard.getHeight() + 15, 1);
                    }

                } else if (!levelover && !gameover) {
                    // Walk cadence: the first pig starts on multiples of 20 frames, the second on
                    // 40, the donkey on 35; each flag clears once its animal has crossed, so it
                    // waits for the next multiple.
                    if (gc % 20 == 0 && !pgen) {
                        pgen = true;
                    }
                    if (gc % 40 == 0 && !pgen1) {
                        pgen1 = true;
                    }
                    if (gc % 35 == 0 && !dgen) {
                        dgen = true;
                    }
                    if (bug_anim != null) {

                        for (int j = 0; j < bug_anim.length; j++) {
                            // With exactly three bugs the wake periods are fixed at 15, 30 and 50
                            // frames; otherwise bug j wakes every 15 * (j + 1) frames, e.g. 15 and
                            // 30 for two bugs. Only the wake flag is set here; a bug clears it
                            // itself at the far edge.
                            if (bug_anim.length == 3) {
                                if (gc % 15 == 0) {
                                    bug_anim[0][4] = 1;
                                }
                                if (gc % 30 == 0) {
                                    bug_anim[1][4] = 1;
                                }
                                if (gc % 50 == 0) {
                                    bug_anim[2][4] = 1;
                                }
                            } else {
                                if (gc % (15 * (j + 1)) == 0) {
                                    bug_anim[j][4] = 1;
                                }
                            }
                        }
                    }
                    // Level setup, run once after each Reset: load the level's background and
                    // sprites, build place, then derive the counters from its rows.
                    if (initcnt == 0) {

                        // The level-over board image is not used in play, so it is released before
                        // the level's images load.
                        if (overboard != null) {
                            overboard = null;

                        }
                        System.gc();
                        try {
                            // Background sets by level group: j for 1, 6 and 12; s for 2 and 8; d
                            // for 3, 7 and 11; sn for 4 and 10; g for 5 and 9. The drawing code
                            // below uses the same grouping and the same indexes.
                            if (level == 1 || level == 6 || level == 12) {
                                bg = new Image[5];

                                for (int i = 0; i < bg.length; i++) {
                                    bg[i] = Image.createImage("/bg/j" + (i + 1) + ".png");
                                }

                            } else if (level == 2 || level == 8) {
                                bg = new Image[4];
                                for (int i = 0; i < bg.length; i++) {
                                    bg[i] = Image.createImage("/bg/s" + (i + 1) + ".png");
                                }

                            } else if (level == 3 || level == 7 || level == 11) {
                                bg = new Image[5];
                                for (int i = 0; i < bg.length; i++) {
                                    bg[i] = Image.createImage("/bg/d" + (i + 1) + ".png");
                                }

                            } else if (level == 4 || level == 10) {
                                bg = new Image[4];
                                for (int i = 0; i < bg.length; i++) {
                                    bg[i] = Image.createImage("/bg/sn" + (i + 1) + ".png");
                                }
                            }
                            else if (level == 5 || level == 9) {
                                bg = new Image[4];
                                for (int i = 0; i < bg.length; i++) {
                                    bg[i] = Image.createImage("/bg/g" + (i + 1) + ".png");
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("ex in creating bg img if level " + level + " " + e);
                        }


                        // Miner and claw sheets are freed on every level-over or game over, so
                        // they load again here.
                        try {
                            if (miner == null) {
                                miner = Image.createImage("/miner_spr.png");
                            }
                            if (claw == null) {
                                claw = Image.createImage("/claw_spr.png");
                            }
                            if (claw_bg == null) {
                                claw_bg = Image.createImage("/claw_bg.png");
                            }

                            // Box sheet for levels 4 to 12, pig sheets for 6 to 8 and donkey
                            // sheets for 10 and 11, matching the rows initLevel gives those
                            // levels.
                            if (level >= 4 && level <= 12 && box == null) {

                                box = Image.createImage("/box_spr.png");
                            }
                            if (level >= 6 && level <= 8) {

                                if (pig == null) {
                                    pig = Image.createImage("/pig_spr.png");
                                }
                                if (pig_f == null) {
                                    pig_f = Image.createImage("/pig_spr_f.png");

                                }
                            }
                            if (level == 10 || level == 11) {
                                if (donkey == null) {
                                    donkey = Image.createImage("/donkey_spr.png");
                                }
                                if (donkey_f == null) {
                                    donkey_f = Image.createImage("/donkey_spr_f.png");

                                }
                            }
                            // Sparkle frames are freed with the play sprites and load again here.
                            for (int i = 0; i < star.length; i++) {
                                if (star[i] == null) {
                                    star[i] = Image.createImage("/star" + i + ".png");
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("ex in creating gm imgs.. " + e);
                        }

                        //initlevel
                        initLevel();
                        // An animal row starting exactly one width left of the screen walks right
                        // (heading 0) and one starting at W walks left (1); any other start keeps
                        // the Reset default, e.g. level 7's second pig at W + 24 keeps pdir1 at 1.
                        for (int i = 0; i < place.length; i++) {
                            if (place[i][2] == 100) {
                                if (place[i][0] == -pig_pos[0][2]) {
                                    pdir = 0;
                                } else if (place[i][0] == W) {
                                    pdir = 1;
                                }
                            } else if (place[i][2] == 101) {
                                if (place[i][0] == W) {
                                    pdir1 = 1;
                                } else if (place[i][0] == -pig_pos[0][2]) {
                                    pdir1 = 0;
                                }
                            } else if (place[i][2] == 200) {
                                if (place[i][0] == -donkey_pos[0][2]) {
                                    ddir = 0;
                                } else if (place[i][0] == W) {
                                    ddir = 1;
                                }
                                // The donkey's starting position seeds the pickup box before its
                                // first move.
                                donkx = place[i][0];
                                donky = place[i][1];
                            } else if (place[i][2] >= 16 && place[i][2] <= 21) {
                                bugcnt++;
                            }
                            // remain counts all rows and goldcnt the gold and jewel types, e.g. 8
                            // of level 1's 19 rows.
                            remain++;
                            if (place[i][2] >= 0 && place[i][2] <= 3 || place[i][2] == 15 || place[i][2] >= 9 && place[i][2] <= 12) {
                                goldcnt++;
                            }
                        }
                        // bug_anim row j is filled from place[j], while the move and draw passes
                        // index bug_anim by place row, so the bug rows must come first in place,
                        // as every layout lists them.
                        if (bugcnt > 0) {
                            bug_anim = new int[bugcnt][5];
                            for (int j = 0; j < bug_anim.length; j++) {
                                bug_anim[j][0] = 0;
                                // A bug starting one sprite width left of the screen heads right;
                                // one starting at W heads left.
                                if (place[j][0] == -elements_pos[place[j][2]][2]) {
                                    bug_anim[j][1] = 0;
                                } else if (place[j][0] == W) {
                                    bug_anim[j][1] = 1;
                                }
                                bug_anim[j][2] = place[j][0];
                                bug_anim[j][3] = place[j][1];
                                bug_anim[j][4] = 0;

                            }
                        }
                        // Setup is done for this level; the block will not run again until Reset.
                        initcnt++;
                    }
                    //star
                    if (gc % 20 == 0) {
                        // Every 20 frames the sparkles move: with five or more gold rows left, all
                        // five slots pick fresh rows through genStarRnd.
                        if (goldcnt >= 5) {
                            for (int i = 0; i < star_rnd.length; i++) {
                                star_rnd[i] = genStarRnd(i);
                                // Each slot restarts at a random frame from 0 to 7 so the five do
                                // not flash in step.
                                star_arr[i] = Math.abs(rnd.nextInt() % 8);
                                // rndcnt starts at 6, so with five slots it reaches 1 after the
                                // first round and -4 after the second, when drawing begins.
                                rndcnt--;
                            }
                        } else if (goldcnt > 0) {

                            // With fewer than five gold and jewel rows left, the slots from index
                            // goldcnt upward are marked 500 and skipped from then on, leaving the
                            // lower slots for the rows that remain, even when goldcnt fell by more
                            // than one since the last pick.
                            for (int i = goldcnt; i < star_rnd.length; i++) {
                                star_rnd[i] = 500;
                            }
                            for (int i = 0; i < star_rnd.length; i++) {
                                if (star_rnd[i] != 500) {
                                    star_rnd[i] = genStarRnd(i);
                                    star_arr[i] = Math.abs(rnd.nextInt() % 8);                                    
                                    rndcnt--;
                                }
                            }
                        }
                    }

                    // Walking works only while the claw swings. mx moves 5 a frame, from 43 down
                    // to -22 at most on the left (13 steps) or up to 88 on the right, where mx +
                    // 42 would pass W.
                    if (left) {
                        if (caught == 0) {
                            if (mx > -(miner_pos[0][2] / 2)) {
                                mx -= 5;
                            }
                            // Left raises wrot by 15 and right lowers it, wrapping within 0 to
                            // 360, so the wings sway in opposite senses.
                            if (wrot < 360) {
                                wrot += 15;

                            } else {
                                wrot = 0;
                            }
                        }

                    } else if (right) {
                        if (caught == 0) {
                            if (mx + miner_pos[0][2] < W) {
                                mx += 5;
                            }
                            if (wrot > 0) {
                                wrot -= 15;
                            } else {
                                wrot = 360;
                            }
                        }

                    } else if (fire) {
                        // FIRE starts a cast only from the swing; the flag is consumed either way
                        // so a press never waits for a later frame.
                        if (caught == 0) {
                            caught = 1;
                        }
                        fire = false;
                    }

                    //wings of back claw
                    if ((left || right) && caught == 0) {
                        // Wings sit 13 and 26 px into the body and move up to 4 px on a circle:
                        // wrot 0 gives wx = mx + 17, wy = my + 18; wrot 90 gives wx = mx + 13, wy
                        // = my + 14.
                        wx = mx + 13 + 4 * cos(wrot) / 10000;
                        wx1 = mx + 26 + 4 * cos(wrot) / 10000;
                        wy = my + 18 + 4 * sin(-wrot) / 10000;
                    }

                    //main logic of the game
                    if (caught == 0) {

                        // The laser ray is recomputed only while the laser power-up is held.
                        if (laser) {
                            laserx = 120 * cos(angle) / 10000;
                            lasery = 120 * sin(-angle) / 10000;
                        }
                        // Tip offset from the 10000-scaled table, using sin of -angle so y grows
                        // downward: rad 11 at angle 195 gives linex = 11 * -9659 / 10000 = -10
                        // (truncated toward zero) and liney = 11 * 2588 / 10000 = 2.
                        linex = rad * cos(angle) / 10000;
                        liney = rad * sin(-angle) / 10000;

                        // Swing: steps of +5 up to 345, where bck turns on and steps go -5 down to
                        // 195, where bck turns off; each sweep takes 30 frames.
                        if (angle < 345 && !bck) {
                            angle += 5;
                            bck = false;
                        } else if (angle >= 195) {
                            angle -= 5;
                            if (angle == 195) {
                                bck = false;
                            } else {
                                bck = true;
                            }
                        }
                        //claw img nos.
                        if (angle >= 195 && angle <= 220) {
                            // Claw frame by swing band: 195-220 gives 4, to 245 gives 5, to 269
                            // gives 6, 270 gives 3, then 2, 1 and 0 toward 345; the rock cutter
                            // adds 7 (4 becomes 11) and the plug always uses 14. Angle 345 lies in
                            // no band, so that frame keeps the previous one.
                            if (rcutter) {
                                cimgno = 11;
                            } else if (pplug) {
                                cimgno = 14;
                            } else {
                                cimgno = 4;
                            }

                        } else if (angle > 220 && angle <= 245) {
                            if (rcutter) {
                                cimgno = 12;
                            } else if (pplug) {
                                cimgno = 14;
                            } else {
                                cimgno = 5;
                            }

                        } else if (angle > 245 && angle <= 269) {
                            if (rcutter) {
                                cimgno = 13;
                            } else if (pplug) {
                                cimgno = 14;
                            } else {
                                cimgno = 6;
                            }
                        } else if (angle == 270) {
                            if (rcutter) {
                                cimgno = 10;
                            } else if (pplug) {
                                cimgno = 14;
                            } else {
                                cimgno = 3;
                            }
                        } else if (angle >= 271 && angle <= 295) {
                            if (rcutter) {
                                cimgno = 9;
                            } else if (pplug) {
                                cimgno = 14;
                            } else {
                                cimgno = 2;
                            }
                        } else if (angle >= 296 && angle <= 320) {
                            if (rcutter) {
                                cimgno = 8;
                            } else if (pplug) {
                                cimgno = 14;
                            } else {
                                cimgno = 1;
                            }
                        } else if (angle > 320 && angle < 345) {
                            if (rcutter) {
                                cimgno = 7;
                            } else if (pplug) {
                                cimgno = 14;
                            } else {
                                cimgno = 0;
                            }
                        }
                        //claw area
                        switch (cimgno) {

                            // Each case serves a plain frame and its cutter twin, placing the two
                            // claw pieces around the rope top and setting the grab offset; e.g.
                            // frame 2 puts cx at mx + 25 + 7 = mx + 32.
                            case 0:
                            case 7:
                                cx = cx1 = mx + 32;
                                cy = my - 4;
                                cy1 = my;
                                cfx = 8;
                                cfy = 6;
                                break;
                            case 1:
                            case 8:
                                cx = cx1 = mx + 32;
                                cy = my - 3;
                                cy1 = my - 1;
                                cfx = 5;
                                cfy = 8;
                                break;
                            case 2:
                            case 9:
                                cx = mx + 25 + claw_dpos[cimgno][2];
                                cy = cy1 = my - 1;
                                cx1 = mx + 28;
                                cfx = 1;
                                cfy = 10;
                                break;
                            case 3:
                            case 10:
                                cx = mx + 27 + claw_dpos[cimgno][2];
                                cy = cy1 = my - 2;
                                cx1 = mx + 27;
                                cfx = -3;
                                cfy = 8;
                                break;
                            case 4:
                            case 11:
                                cx = mx + 32 - claw_dpos[cimgno][2];
                                cy = my - 4;
                                cx1 = mx + 21;
                                cy1 = my;
                                cfy = 5;
                                cfx = 5;
                                break;
                            case 5:
                            case 12:
                                cx = mx + 30 - claw_dpos[cimgno][2];
                                cy = my - 4;
                                cx1 = mx + 24;
                                cy1 = my - 2;
                                cfx = 4;
                                cfy = 8;
                                break;
                            case 6:
                            case 13:
                                cx = mx + 31 - claw_dpos[cimgno][2];                        
                                cy = cy1 = my - 2;
                                cx1 = mx + 31;
                                cfx = 4;
                                cfy = 10;
                                break;
                            // The plug claw is one centred image, so only cx and cy are set; the
                            // grab offset still follows the swing band.
                            case 14:
                                cx = mx + 29;
                                cy = my;
                                if (angle >= 195 && angle <= 220) {
                                    cfx = 1;
                                    cfy = 6;
                                } else if (angle > 220 && angle <= 245) {
                                    cfx = 2;
                                    cfy = 7;
                                } else if (angle > 245 && angle <= 269) {
                                    cfx = 4;
                                    cfy = 7;
                                } else if (angle == 270) {
                                    cfx = 4;
                                    cfy = 7;
                                } else if (angle >= 271 && angle <= 295) {
                                    cfx = 5;
                                    cfy = 7;
                                } else if (angle >= 296 && angle <= 320) {
                                    cfx = 6;
                                    cfy = 7;
                                } else if (angle > 320 && angle < 345) {
                                    cfx = 6;
                                    cfy = 6;
                                }
                                break;
                        }
                        //restore normal speed
                        if (noscore == 1) {
                            // A bombed catch's flag is dropped once the claw is back to swinging.
                            noscore = 0;
                        }
                    } else if (caught == 1) {

                        // Extends 5 px a frame while the rope tip stays inside the screen sideways
                        // and above the bottom; the first frame found outside turns the claw to
                        // reeling.
                        speed = 5;
                        if ((mx + 33 + linex < W && mx + 33 + linex > 0)
                                && (my + liney < H)) {
                            rad += speed;
                        } else {
                            caught = 2;
                        }

                        // Tip recomputed after the length change, so this frame's hit test uses
                        // the new tip.
                        linex = rad * cos(angle) / 10000;
                        liney = rad * sin(-angle) / 10000;
                    } else if (caught == 2) {
                        // Reeling in; with nothing on the claw, speed keeps the 5 set while
                        // extending.
                        if (saveitem != -1) {
                            // A bombed catch comes back at 5 whatever its type.
                            if (noscore == 1) {
                                speed = 5;
                            } else {
                                //pull speed by weight of the catch
                                switch (place[saveitem][2]) {
                                    // Pull speed by type: types without their own case move 3, 5
                                    // with power snacks, 8 with the power plug.
                                    default:
                                        if (pplug) {
                                            speed = 8;
                                        } else {
                                            if (power) {
                                                speed = 5;
                                            } else {
                                                speed = 3;
                                            }
                                        }
                                        break;
                                    // Types 0 and 5 get the lowest plug speed of these cases, 4.
                                    case 0:
                                    case 5:
                                        if (pplug) {
                                            speed = 4;
                                        } else {
                                            if (power) {
                                                speed = 1;
                                            } else {
                                                speed = -1;
                                            }
                                        }
                                        break;
                                    // Animals, type 1 gold, type 6 rock and type 9 share one speed
                                    // set: 6 with the plug, 3 with power snacks, else 1.
                                    case 100:
                                    case 101:
                                    case 200:
                                    case 1:
                                    case 6:
                                    case 9:
                                        if (pplug) {
                                            speed = 6;
                                        } else {
                                            if (power) {
                                                speed = 3;
                                            } else {
                                                speed = 1;
                                            }
                                        }
                                        break;
                                    case 4:
                                        if (pplug) {
                                            speed = 2;
                                        } else {
                                            if (power) {
                                                speed = -1;
                                            } else {
                                                speed = -3;
                                            }
                                        }
                                        break;
                                }
                            }
                        }
                        // Shortens rad by speed, or by -speed when speed is negative, so speed 3
                        // and speed -3 both take 3 px off per frame.
                        if (rad > 11) {
                            if (speed < 0) {
                                rad += speed;
                            } else {
                                rad -= speed;
                            }
                        } else {
                            // Back at the hub.
                            if (saveitem != -1) {
                                // A bombed catch keeps place[4] set until its blast ends, so it
                                // waits here with caught still 2 until the blast clears the flag.
                                if (place[saveitem][4] == 0) {
                                    // Hooked becomes gone; a row already gone after its blast
                                    // keeps 2.
                                    if (place[saveitem][3] == 1) {
                                        place[saveitem][3] = 2;
                                    }

                                    if (noscore == 0) {
                                        // minercaught becomes 1 once the type 90 row, the
                                        // miner, is brought up. From then on the type 9 row can be
                                        // hooked and the miner uses the other head frames.
                                        if (place[saveitem][2] == 90 && place[saveitem][3] == 2) {
                                            minercaught = 1;
                                        }                                    
                                    // Starts the popup at the claw; it flies toward x 100 near the
                                    // top, and escore is credited only on arrival.
                                    scoanim = true;                                    
                                    scx = cx;
                                    scy = cy;
                                    switch (place[saveitem][2]) {
                                        // boxno stops changing once the level's box leaves the
                                        // field, so a box pays 50 if it showed frame 0 when
                                        // hooked, else 200; frame 0 covers ticks 0-1 and 28-39, 14
                                        // of every 40.
                                        case -1:
                                            if (boxno == 0) {
                                                escore = 50;
                                            } else {
                                                escore = 200;
                                            }
                                            saveitemfont = 3;
                                            break;
                                        case 0:
                                            escore = 200;
                                            saveitemfont = 3;
                                            break;
                                        case 1:
                                            escore = 150;
                                            saveitemfont = 3;
                                            break;
                                        case 2:
                                            escore = 100;
                                            saveitemfont = 3;
                                            break;
                                        case 3:
                                            escore = 50;
                                            saveitemfont = 3;
                                            break;
                                        // Rocks pay from 25 down to 5 by type, 20 more with the
                                        // rock hammer; with the rock cutter these cases leave
                                        // escore and the popup sheet as they were.
                                        case 4:
                                            if (!rcutter) {
                                                if (hammer) {
                                                    escore = 45;
                                                } else {
                                                    escore = 25;
                                                }
                                                saveitemfont = 2;
                                            }
                                            break;
                                        case 5:
                                            if (!rcutter) {
                                                if (hammer) {
                                                    escore = 40;
                                                } else {
                                                    escore = 20;
                                                }
                                                saveitemfont = 2;
                                            }
                                            break;
                                        case 6:
                                            if (!rcutter) {
                                                if (hammer) {
                                                    escore = 35;
                                                } else {
                                                    escore = 15;
                                                }
                                                saveitemfont = 2;
                                            }
                                            break;
                                        case 7:
                                            if (!rcutter) {
                                                if (hammer) {
                                                    escore = 30;
                                                } else {
                                                    escore = 10;
                                                }
                                                saveitemfont = 2;
                                            }
                                            break;
                                        case 8:
                                            if (!rcutter) {
                                                if (hammer) {
                                                    escore = 25;
                                                } else {
                                                    escore = 5;
                                                }
                                                saveitemfont = 2;
                                            }
                                            break;
                                        case 9:
                                            escore = 1000;
                                            saveitemfont = 3;
                                            break;
                                        // Jewel types 10 to 12 pay 500, 400 and 300, each 150 more
                                        // with jewel polish.
                                        case 10:
                                            if (cleaner) {
                                                escore = 650;
                                            } else {
                                                escore = 500;
                                            }
                                            saveitemfont = 3;
                                            break;
                                        case 11:
                                            if (cleaner) {
                                                escore = 550;
                                            } else {
                                                escore = 400;
                                            }
                                            saveitemfont = 3;
                                            break;
                                        case 12:
                                            if (cleaner) {
                                                escore = 450;
                                            } else {
                                                escore = 300;
                                            }
                                            saveitemfont = 3;
                                            break;
                                        case 13:
                                            // On levels 1 and 2 bags always hold money: 50 to 249,
                                            // or 100 to 299 with the horseshoe, since abs of
                                            // nextInt modulo 200 spans 0 to 199.
                                            if (level == 1 || level == 2) {
                                                if (hshoe) {
                                                    escore = 100 + Math.abs(rnd.nextInt() % 200);
                                                } else {
                                                    escore = 50 + Math.abs(rnd.nextInt() % 200);
                                                }
                                            } else if (level >= 3) {
                                                //bag holds either money or a power-up
                                                if (moneygen == 0) {
                                                    // First bag of the level: money or power-up at
                                                    // random, a power-up for sure with the horseshoe.
                                                    if (hshoe) {
                                                        bagno = 1;
                                                    } else {
                                                        bagno = Math.abs(rnd.nextInt() % 2);
                                                    }
                                                    moneygen = 1;
                                                } else if (moneygen == 1) {
                                                    // Later bags alternate: after money a power-up,
                                                    // after a power-up money again unless the horseshoe
                                                    // keeps it a power-up.
                                                    if (bagno == 0) {
                                                        bagno = 1;
                                                    } else if (bagno == 1) {
                                                        if (hshoe) {
                                                            bagno = 1;
                                                        } else {
                                                            bagno = 0;
                                                        }
                                                    }
                                                }
                                                if (bagno == 0) {
                                                    if (hshoe) {
                                                        escore = 100 + Math.abs(rnd.nextInt() % 200);
                                                    } else {
                                                        escore = 50 + Math.abs(rnd.nextInt() % 200);
                                                    }
                                                } else if (bagno == 1) {
                                                    // Power-up pool by level: laser or rock cutter up to
                                                    // level 5, plus extra time up to level 8, rock
                                                    // cutter only on level 9, any of the four from level
                                                    // 10.
                                                    escore = 0;
                                                    if (level <= 5) {
                                                        powerno = Math.abs(rnd.nextInt() % 2);
                                                    } else if (level <= 8) {
                                                        powerno = Math.abs(rnd.nextInt() % 3);
                                                    } else if (level == 9) {
                                                        powerno = 1;
                                                    } else {
                                                        powerno = Math.abs(rnd.nextInt() % 4);
                                                    }
                                                    // Laser, rock cutter and power plug exclude each
                                                    // other; the newest replaces the others and lasts
                                                    // until Reset.
                                                    if (powerno == 0) {
                                                        laser = true;
                                                        if (rcutter) {
                                                            rcutter = false;
                                                        }
                                                        if (pplug) {
                                                            pplug = false;
                                                        }
                                                    } else if (powerno == 1) {
                                                        rcutter = true;
                                                        if (laser) {
                                                            laser = false;
                                                        }
                                                        if (pplug) {
                                                            pplug = false;
                                                        }
                                                    } else if (powerno == 2) {
                                                        // Extra time adds 14 ticks, matching the 14 secs
                                                        // text the popup shows.
                                                        timer = timer + 14;
                                                    } else if (powerno == 3) {
                                                        pplug = true;
                                                        if (laser) {
                                                            laser = false;
                                                        }
                                                        if (rcutter) {
                                                            rcutter = false;
                                                        }
                                                    }
                                                }
                                            }
                                            saveitemfont = 2;
                                            break;
                                        case 14:
                                            escore = 3;
                                            saveitemfont = 2;
                                            break;
                                        case 15:
                                            escore = 25;
                                            saveitemfont = 3;
                                            break;
                                        case 16:
                                        case 17:
                                            escore = 600;
                                            saveitemfont = 2;
                                            break;
                                        case 18:
                                        case 19:
                                            escore = 400;
                                            saveitemfont = 2;
                                            break;
                                        case 20:
                                        case 21:
                                            escore = 200;
                                            saveitemfont = 2;
                                            break;
                                        case 100:
                                        case 101:
                                            escore = 25;
                                            saveitemfont = 2;
                                            break;
                                        case 200:
                                            escore = 10;
                                            saveitemfont = 2;
                                            break;
                                        // Types without a case, such as the type 90 row, pay
                                        // nothing.
                                        default:
                                            escore = 0;
                                            saveitemfont = 2;
                                            break;
                                    }
                                    }

                                    // The claw is free again; the popup started above keeps flying
                                    // on its own.
                                    caught = 0;
                                    saveitem = -1;
                                }
                            } else if (rad <= 11) {
                                caught = 0;
                            }
                        }
                        // Tip recomputed after reeling so the drawing matches the new length.
                        linex = rad * cos(angle) / 10000;
                        liney = rad * sin(-angle) / 10000;
                    }

                    if(scoanim){
                    // Popup flight: x steps 10 toward 100 and clamps there, y drops 2 a frame to 1
                    // or 0; from (70, 40) x arrives in 3 frames and y in 20, which ends the
                    // flight.
                    if (scx < 100) {
                        scx = scx + 10;
                        if (scx > 100) {
                            scx = 100;
                        }
                    } else if (scx > 100) {
                        scx = scx - 10;
                        if (scx < 100) {
                            scx = 100;
                        }
                    }
                    if (scy > 1) {
                        scy = scy - 2;
                    }              
                    if (scx == 100 && scy <= 1) {
                        scoanim = false;
                        scocnt = 0;
                        // Each finished popup takes one off remain, and remain reaching 0 ends the
                        // level.
                        if (remain > 0) {
                            remain--;
                        }
                    }
                    }
                    // Credits the payout on the frame after the flight ends; scocnt 1 keeps it
                    // from repeating and powerno -1 hides the power-up text.
                    if (!scoanim && scocnt == 0) {
                        score = score + escore;
                        scocnt++;
                        powerno = -1;
                        escore = 0;
                    }
                    // moving objects                       
                    for (int i = 0; i < place.length; i++) {
                        // Box animation: frames rise 0 to 5 over ticks 1-9, hold 5 for 10-19, fall
                        // back to 0 by 28, stay 0 to 39, and the tick wraps at 40.
                        if (place[i][2] == -1 && place[i][3] == 0) {
                            bxcnt++;
                            if (bxcnt < 2) {
                                boxno = 0;
                            } else if (bxcnt < 4) {
                                boxno = 1;
                            } else if (bxcnt < 6) {
                                boxno = 2;
                            } else if (bxcnt < 8) {
                                boxno = 3;
                            } else if (bxcnt < 10) {
                                boxno = 4;
                            } else if (bxcnt < 20) {
                                boxno = 5;
                            } else if (bxcnt < 22) {
                                boxno = 4;
                            } else if (bxcnt < 24) {
                                boxno = 3;
                            } else if (bxcnt < 26) {
                                boxno = 2;
                            } else if (bxcnt < 28) {
                                boxno = 1;
                            } else if (bxcnt < 30) {
                                boxno = 0;
                            }
                            if (bxcnt == 40) {
                                bxcnt = 0;
                                boxno = 0;
                            }
                        } else if (pgen && place[i][2] == 100 && place[i][3] == 0) {
                            // Pig frames 0, 1 and 2 each last about 5 ticks of a 15-tick cycle
                            // while it walks at pigspeed.
                            pigcnt++;
                            if (pigcnt < 5) {
                                pigno = 0;
                            } else if (pigcnt < 10) {
                                pigno = 1;
                            } else if (pigcnt < 15) {
                                pigno = 2;
                            }
                            if (pigcnt == 15) {
                                pigcnt = 0;
                                pigno = 0;
                            }
                            // Heading right it walks until 24 px past the right edge, then parks
                            // at W heading left and stops until pgen is set again; heading left it
                            // mirrors this, parking at -24 heading right.
                            if (pdir == 0) {
                                if (place[i][0] < W + pig_pos[0][2]) {
                                    place[i][0] = place[i][0] + pigspeed;
                                } else {
                                    place[i][0] = W;
                                    pdir = 1;
                                    pgen = false;
                                }
                            } else if (place[i][0] > -pig_pos[0][2]) {
                                place[i][0] = place[i][0] - pigspeed;
                            } else {
                                place[i][0] = -pig_pos[0][2];
                                pdir = 0;
                                pgen = false;
                            }
                        } else if (pgen1 && place[i][2] == 101 && place[i][3] == 0) {
                            // Second pig: the same walk with its own counters, heading and pgen1.
                            pigcnt1++;
                            if (pigcnt1 < 5) {
                                pigno1 = 0;
                            } else if (pigcnt1 < 10) {
                                pigno1 = 1;
                            } else if (pigcnt1 < 15) {
                                pigno1 = 2;
                            }
                            if (pigcnt1 == 15) {
                                pigcnt1 = 0;
                                pigno1 = 0;
                            }
                            if (pdir1 == 0) {
                                if (place[i][0] < W + pig_pos[0][2]) {
                                    place[i][0] = place[i][0] + pigspeed;
                                } else {
                                    place[i][0] = W;
                                    pdir1 = 1;
                                    pgen1 = false;
                                }
                            } else if (place[i][0] > -pig_pos[0][2]) {
                                place[i][0] = place[i][0] - pigspeed;
                            } else {
                                place[i][0] = -pig_pos[0][2];
                                pdir1 = 0;
                                pgen1 = false;
                            }

                        } else if (dgen && place[i][2] == 200 && place[i][3] == 0) {
                            // Donkey frames run 0, 1, 2, 1 over a 20-tick cycle while it walks at
                            // donkspeed.
                            doncnt++;
                            if (doncnt < 5) {
                                dno = 0;
                            } else if (doncnt < 10) {
                                dno = 1;
                            } else if (doncnt < 15) {
                                dno = 2;
                            } else if (doncnt < 20) {
                                dno = 1;
                            }
                            if (doncnt == 20) {
                                doncnt = 0;
                                dno = 0;
                            }
                            if (ddir == 0) {
                                if (place[i][0] < W + donkey_pos[0][2]) {
                                    place[i][0] = place[i][0] + donkspeed;
                                } else {
                                    // Past the right edge it parks at W heading left, stops, and
                                    // stops carrying; the way back mirrors this at -43.
                                    place[i][0] = W;
                                    ddir = 1;
                                    dgen = false;
                                    ddetect = false;
                                }
                                donkx = place[i][0];
                                // A carried object moves with the donkey until it is its own width
                                // past the edge, then it is gone (state 2), so it can no longer be
                                // hooked or drawn.
                                if (ddetect) {
                                    if (place[dsaveitem][2] == -1) {
                                        if (place[dsaveitem][0] < W + box_pos[boxno][2]) {
                                            place[dsaveitem][0] = place[dsaveitem][0] + donkspeed;
                                        } else {
                                            place[dsaveitem][3] = 2;
                                        }
                                    } else if (place[dsaveitem][2] == 90) {
                                        if (place[dsaveitem][0] < W + miner_pos[3][2]) {
                                            place[dsaveitem][0] = place[dsaveitem][0] + donkspeed;
                                        } else {
                                            place[dsaveitem][3] = 2;
                                        }
                                    } else {
                                        if (place[dsaveitem][0] < W + elements_pos[place[dsaveitem][2]][2]) {
                                            place[dsaveitem][0] = place[dsaveitem][0] + donkspeed;
                                        } else {
                                            place[dsaveitem][3] = 2;
                                        }
                                    }
                                }
                            } else {
                                if (place[i][0] > -donkey_pos[0][2]) {
                                    place[i][0] = place[i][0] - donkspeed;
                                } else {
                                    place[i][0] = -donkey_pos[0][2];
                                    ddir = 0;
                                    dgen = false;
                                    ddetect = false;
                                }
                                donkx = place[i][0];
                                if (ddetect) {
                                    if (place[dsaveitem][2] == -1) {
                                        if (place[dsaveitem][0] > -box_pos[boxno][2]) {
                                            place[dsaveitem][0] = place[dsaveitem][0] - donkspeed;
                                        } else {
                                            place[dsaveitem][3] = 2;
                                        }
                                    } else if (place[dsaveitem][2] == 90) {
                                        if (place[dsaveitem][0] > -miner_pos[3][2]) {
                                            place[dsaveitem][0] = place[dsaveitem][0] - donkspeed;
                                        } else {
                                            place[dsaveitem][3] = 2;
                                        }
                                    } else {
                                        if (place[dsaveitem][0] > -elements_pos[place[dsaveitem][2]][2]) {
                                            place[dsaveitem][0] = place[dsaveitem][0] - donkspeed;
                                        } else {
                                            place[dsaveitem][3] = 2;
                                        }
                                    }
                                }
                            }
                        } else if (bug_anim != null && (place[i][2] >= 16 && place[i][2] <= 21 )&& place[i][3] == 0 && bug_anim[i][4] == 1) {
                            // Awake bug hop: moves bugspeed sideways, y up 2 a tick for ticks 1-10
                            // and down 2 for 11-20, ending where it started; tick 21 wraps the
                            // counter to 0.
                            bug_anim[i][0]++;
                            if (bug_anim[i][1] == 0) {
                                if (place[i][0] < W + elements_pos[place[i][2]][2]) {
                                    place[i][0] = place[i][0] + bugspeed;
                                    if (bug_anim[i][0] <= 10) {
                                        place[i][1] = place[i][1] - 2;
                                    } else if (bug_anim[i][0] <= 20) {
                                        place[i][1] = place[i][1] + 2;
                                    }
                                    if (bug_anim[i][0] == 21) {
                                        bug_anim[i][0] = 0;
                                    }
                                } else {
                                    // At the far edge the bug parks just off screen, turns, goes
                                    // back to sleep and returns to its start y, since it may stop
                                    // mid-hop.
                                    place[i][0] = W;
                                    bug_anim[i][1] = 1;
                                    bug_anim[i][4] = 0;
                                    bug_anim[i][0] = 0;
                                    place[i][1] = bug_anim[i][3];
                                }
                            } else {
                                if (place[i][0] > -elements_pos[place[i][2]][2]) {
                                    place[i][0] = place[i][0] - bugspeed;
                                    if (bug_anim[i][0] <= 10) {
                                        place[i][1] = place[i][1] - 2;
                                    } else if (bug_anim[i][0] <= 20) {
                                        place[i][1] = place[i][1] + 2;
                                    }
                                    if (bug_anim[i][0] == 21) {
                                        bug_anim[i][0] = 0;
                                    }
                                } else {
                                   
                                    place[i][0] = -elements_pos[place[i][2]][2];
                                    bug_anim[i][1] = 0;
                                    bug_anim[i][4] = 0;
                                    bug_anim[i][0] = 0;
                                    place[i][1] = bug_anim[i][3];
                                    
                                }
                            }
                        }
                    }
                    //donkey picks up an object
                    if (dgen && !ddetect) {
                        // Pickup test while the donkey walks without a load: every on-field row
                        // except animals and bugs, against an 8 by 8 box 7 px below the donkey's
                        // top, at donkx + 35 heading right or donkx heading left.
                        for (int i = 0; i < place.length; i++) {
                            if (place[i][3] == 0 && place[i][2] != 200 && place[i][2] != 100 && place[i][2] != 101 && (place[i][2] < 16 || place[i][2] > 21)) {
                                if (dchkcol == false) {
                                    if (ddir == 0) {
                                        if (place[i][2] == -1) {
                                            // The box rectangle is bottom-aligned to frame 3's
                                            // height, the same offset used when it is drawn.
                                            dchkcol = chkrect(g, place[i][0], place[i][1] + (box_pos[3][3] - box_pos[boxno][3]), box_pos[boxno][2], box_pos[boxno][3], donkx + 35, donky + 7, 8, 8);
                                        } else if (place[i][2] == 90) {
                                            dchkcol = chkrect(g, place[i][0], place[i][1], miner_pos[3][2], miner_pos[3][3], donkx + 35, donky + 7, 8, 8);
                                        }
                                        else {
                                            dchkcol = chkrect(g, place[i][0], place[i][1], elements_pos[place[i][2]][2], elements_pos[place[i][2]][3], donkx + 35, donky + 7, 8, 8);
                                        }
                                    } else {
                                        if (place[i][2] == -1) {
                                            dchkcol = chkrect(g, place[i][0], place[i][1] + (box_pos[3][3] - box_pos[boxno][3]), box_pos[boxno][2], box_pos[boxno][3], donkx, donky + 7, 8, 8);
                                        } else if (place[i][2] == 90) {
                                            dchkcol = chkrect(g, place[i][0], place[i][1], miner_pos[3][2], miner_pos[3][3], donkx, donky + 7, 8, 8);
                                        }
                                        else {
                                            dchkcol = chkrect(g, place[i][0], place[i][1], elements_pos[place[i][2]][2], elements_pos[place[i][2]][3], donkx, donky + 7, 8, 8);
                                        }
                                    }
                                }
                                // First hit only; that row is carried from now until the donkey
                                // leaves the screen.
                                if (dchkcol) {
                                    dchkcol = false;
                                    ddetect = true;
                                    dsaveitem = i;
                                    // A gold or jewel row carried off leaves goldcnt, as a catch
                                    // does.
                                    if ((place[i][2] >= 0 && place[i][2] <= 3) || (place[i][2] >= 9 && place[i][2] <= 12) || place[i][2] == 15) {
                                        if (goldcnt > 0) {
                                            goldcnt--;
                                        }
                                    }
                                    // The carried object jumps to the donkey's head, donkx + 28
                                    // heading right or donkx - 10 heading left, and 5 px up.
                                    if (ddir == 0) {
                                        place[dsaveitem][0] = donkx + donkey_pos[0][2] - 15;
                                    } else {
                                        place[dsaveitem][0] = donkx - 10;
                                    }
                                    place[dsaveitem][1] = place[dsaveitem][1] - 5;
                                    // One pickup per walk: ddetect now blocks this test until the
                                    // donkey parks.
                                    break;
                                }

                            }
                        }
                    }

                    //claw catches an object
                    if (caught == 1) {
                        // Hit test while extending: the first on-field row whose rectangle holds a
                        // corner or the centre of the 5 by 5 box at the grab point.
                        for (int i = 0; i < place.length; i++) {
                            if (place[i][3] == 0) {
                                if (chkcol == false) {

                                    if (place[i][2] == -1) {
                                        // Box rectangle bottom-aligned as when drawn.
                                        chkcol = chkrect(g, place[i][0], place[i][1] + (box_pos[3][3] - box_pos[boxno][3]), box_pos[boxno][2], box_pos[boxno][3], cx + linex + cfx, cy + liney + cfy, 5, 5);
                                    } else if (place[i][2] == 100) {
                                        chkcol = chkrect(g, place[i][0], place[i][1], pig_pos[pigno][2], pig_pos[pigno][3], cx + linex + cfx, cy + liney + cfy, 5, 5);
                                    } else if (place[i][2] == 101) {
                                        chkcol = chkrect(g, place[i][0], place[i][1], pig_pos[pigno1][2], pig_pos[pigno1][3], cx + linex + cfx, cy + liney + cfy, 5, 5);
                                    } else if (place[i][2] == 200) {
                                        chkcol = chkrect(g, place[i][0], place[i][1], donkey_pos[dno][2], donkey_pos[dno][3], cx + linex + cfx, cy + liney + cfy, 5, 5);
                                    } else if (place[i][2] == 90) {
                                        chkcol = chkrect(g, place[i][0], place[i][1], miner_pos[3][2], miner_pos[3][3], cx + linex + cfx, cy + liney + cfy, 5, 5);
                                    } else if (place[i][2] == 9 && minercaught == 1) {
                                        chkcol = chkrect(g, place[i][0], place[i][1], elements_pos[place[i][2]][2], elements_pos[place[i][2]][3], cx + linex + cfx, cy + liney + cfy, 5, 5);
                                    } else if (place[i][2] != 9) {
                                        chkcol = chkrect(g, place[i][0], place[i][1], elements_pos[place[i][2]][2], elements_pos[place[i][2]][3], cx + linex + cfx, cy + liney + cfy, 5, 5);
                                    }
                                }

                                if (chkcol) {
                                    // Hooked: state 1, remembered in saveitem for reeling, drawing
                                    // and scoring.
                                    place[i][3] = 1;
                                    saveitem = i;
                                    // Any sparkle on this row is taken off and its slot marked -1.
                                    for (int x = 0; x < star_rnd.length; x++) {
                                        if (star_rnd[x] == saveitem) {
                                            starx[x] = -50;
                                            stary[x] = -50;
                                            star_rnd[x] = -1;
                                            break;
                                        }
                                    }
                                    // Rock cutter on types 4 to 8 or 14: the blast flag and first
                                    // blast frame are set now and caught stays 1, so the rope
                                    // keeps extending while the rock blows up; any other catch
                                    // starts reeling.
                                    if (rcutter && (place[i][2] >= 4 && place[i][2] <= 8 || place[i][2] == 14)) {
                                        place[saveitem][4] = 1;
                                        place[saveitem][5] = 1;
                                    } else {
                                        caught = 2;
                                        // The box frame is kept for drawing it on the claw.
                                        if (place[i][2] == -1) {
                                            saveno = boxno;
                                        }
                                    }
                                    // A hooked gold or jewel row leaves goldcnt, which shrinks the
                                    // sparkle set.
                                    if ((place[saveitem][2] >= 0 && place[saveitem][2] <= 3) || (place[saveitem][2] >= 9 && place[saveitem][2] <= 12) || place[saveitem][2] == 15) {
                                        if (goldcnt > 0) {
                                            goldcnt--;
                                        }
                                    }
                                    // chkcol is reset so the next frame tests afresh.
                                    chkcol = false;
                                    break;
                                }
                            }
                        }
                    }

                    //background                   
                    if (level != 1 && level != 6 && level != 12) {
                        // Background by level group, same grouping as the loader: innermost 5 and
                        // 9, then 4 and 10, 3, 7 and 11, 2 and 8, and the outer else 1, 6 and 12.
                        // Each 16-step loop tiles its piece across the top.
                        if (level != 2 && level != 8) {
                            if (level != 3 && level != 7 && level != 11) {
                                if (level != 4 && level != 10) {
                                    if (level == 5 || level == 9) {

                                        for (int i = 0; i < 16; i++) {
                                            g.drawImage(bg[1], 0 + i * bg[1].getWidth(), 0, 20);
                                        }

                                        g.setColor(89, 89, 89);
                                        g.fillRect(0, 19, W, H / 2 + 8);
                                        g.setColor(78, 78, 78);
                                        g.fillRect(0, H / 2 + 24, W, H / 2 - 24);

                                        g.drawImage(bg[3], 20, 1, 20);
                                        g.drawImage(bg[3], 85, 1, 20);
                                        g.drawImage(bg[2], 0, 1, 20);
                                        
                                        g.drawImage(bg[0], 0, 72, 20);
                                    }
                                } else {
                                    g.setColor(233, 233, 233);
                                    g.fillRect(0, 0, W, H);
                                    for (int i = 0; i < 16; i++) {
                                        g.drawImage(bg[0], 0 + i * bg[0].getWidth(), 0, 20);
                                    }
                                    g.drawImage(bg[2], 0, 1, 20);
                                    g.drawImage(bg[1], 8, 0, 20);
                                    g.drawImage(bg[1], 103, 0, 20);

                                    g.drawImage(bg[3], 0, 59, 20);
                                }
                            } else {
                                g.setColor(123, 72, 22);
                                g.fillRect(0, 0, W, H);
                                for (int i = 0; i < 16; i++) {
                                    g.drawImage(bg[0], 0 + i * bg[0].getWidth(), 0, 20);
                                }

                                g.drawImage(bg[1], 19, 0, 20);
                                g.drawImage(bg[1], 109, -1, 20);

                                g.drawImage(bg[2], 0, 4, 20);

                                for (int i = 0; i < 16; i++) {
                                    g.drawImage(bg[3], 0 + i * bg[3].getWidth(), 18, 20);
                                }
                                g.drawImage(bg[4], 0, 34, 20);

                            }
                        } else {
                            g.setColor(245, 227, 160);
                            g.fillRect(0, 0, W, H);
                            for (int i = 0; i < 16; i++) {
                                g.drawImage(bg[0], 0 + i * bg[0].getWidth(), 0, 20);
                            }

                            g.drawImage(bg[2], 11, 1, 20);
                            g.drawImage(bg[2], 42, 1, 20);
                            g.drawImage(bg[2], 109, 1, 20);

                            g.drawImage(bg[3], 0, 11, 20);

                            g.drawImage(bg[1], -47, 59, 20);
                            g.drawImage(bg[1], 0, 60, 20);
                            g.drawImage(bg[1], 0, 113, 20);


                        }

                    } else {
                        g.setColor(0, 212, 34);
                        g.fillRect(0, 0, W, H);
                        for (int i = 0; i < 16; i++) {
                            g.drawImage(bg[0], 0 + i * bg[0].getWidth(), 0, 20);
                        }

                        g.drawImage(bg[2], 22, -6, 20);
                        g.drawImage(bg[2], 94, -5, 20);
                        g.drawImage(bg[1], 0, 4, 20);
                        g.drawImage(bg[3], 0, 16, 20);
                        g.drawImage(bg[2], 37, 0, 20);
                        g.drawImage(bg[4], 1, 45, 20);

                        g.drawImage(bg[4], 0, 105, 20);

                    }
                    g.setClip(0, 0, W, H);

                    //miner shadow
                    if (level != 1 && level != 6 && level != 12) {
                        // Shadow colour per level group, chosen by the same tests as the
                        // background.
                        if (level != 2 && level != 8) {
                            if (level != 3 && level != 7 && level != 11) {
                                if (level != 4 && level != 10) {
                                    if (level == 5 || level == 9) {
                                        g.setColor(48, 48, 48);
                                    }
                                } else {
                                    g.setColor(215, 215, 215);
                                }
                            } else {
                                g.setColor(67, 50, 33);
                            }
                        } else {
                            g.setColor(231, 200, 137);
                        }
                    } else {
                        g.setColor(0, 145, 21);
                    }
                    // Ellipse under the miner, moving with myfact.
                    g.fillArc(mx + 4, my + miner_pos[0][3] - 3 + myfact, 30, 10, 0, 360);
                    //main miner body 
                    g.setClip(0, 0, W, H);
                    // The head frames switch once minercaught is 1.
                    if (minercaught == 1) {
                        // Sprite-sheet blit: clip to the frame's screen rectangle, draw the sheet
                        // shifted by the frame's sheet x and y, then restore the full clip so
                        // later drawing is not cut off.
                        g.setClip(mx + 12, my - 2, miner_pos[1][2], miner_pos[1][3]);
                        g.drawImage(miner, mx + 12 - miner_pos[1][0], my - 2 - miner_pos[1][1], 20);
                        g.setClip(0, 0, W, H);
                        g.setClip(mx + 12, my - 15, miner_pos[3][2], miner_pos[3][3]);
                        g.drawImage(miner, mx + 12 - miner_pos[3][0], my - 15 - miner_pos[3][1], 20);
                        g.setClip(0, 0, W, H);
                    } else {
                        g.setClip(mx + 12, my - 2, miner_pos[4][2], miner_pos[4][3]);
                        g.drawImage(miner, mx + 12 - miner_pos[4][0], my - 2 - miner_pos[4][1], 20);
                        g.setClip(0, 0, W, H);
                        g.setClip(mx + 12, my - 15, miner_pos[2][2], miner_pos[2][3]);
                        g.drawImage(miner, mx + 12 - miner_pos[2][0], my - 15 - miner_pos[2][1], 20);
                        g.setClip(0, 0, W, H);
                    }

                    // Arm, then the mitten placed after the arm and head widths.
                    g.setClip(mx + 5, my - 1, miner_pos[7][2], miner_pos[7][3]);
                    g.drawImage(miner, mx + 5 - miner_pos[7][0], my - 1 - miner_pos[7][1], 20);
                    g.setClip(0, 0, W, H);
                    g.setClip(mx + 3 + miner_pos[7][2] + miner_pos[4][2], my - 1, miner_pos[8][2], miner_pos[8][3]);
                    g.drawImage(miner, mx + 3 + miner_pos[7][2] + miner_pos[4][2] - miner_pos[8][0], my - 1 - miner_pos[8][1], 20);
                    g.setClip(0, 0, W, H);

                    g.setClip(mx + 14, my - 2, miner_pos[6][2], miner_pos[6][3]);
                    g.drawImage(miner, mx + 14 - miner_pos[6][0], my - 2 - miner_pos[6][1], 20);
                    g.setClip(0, 0, W, H);

                    // Body frame 0 sits at the sheet's top-left, so the sheet is drawn unshifted
                    // inside the clip.
                    g.setClip(mx, my + myfact, miner_pos[0][2], miner_pos[0][3]);
                    g.drawImage(miner, mx, my + myfact, 20);
                    g.setClip(0, 0, W, H);

                    // Two leg frames under the body.
                    g.setClip(mx + 7, my + 13, miner_pos[5][2], miner_pos[5][3]);
                    g.drawImage(miner, mx + 7 - miner_pos[5][0], my + 13 - miner_pos[5][1], 20);
                    g.setClip(0, 0, W, H);
                    g.setClip(mx + 20, my + 13, miner_pos[5][2], miner_pos[5][3]);
                    g.drawImage(miner, mx + 20 - miner_pos[5][0], my + 13 - miner_pos[5][1], 20);
                    g.setClip(0, 0, W, H);

                    //wing 1 
                    g.setClip(wx, wy, miner_pos[10][2], miner_pos[10][3]);
                    // Wing pixels use miner_pos row 10, a 1 by 1 frame.
                    g.drawImage(miner, wx - miner_pos[10][0], wy - miner_pos[10][1], 20);
                    g.setClip(0, 0, W, H);
                    //wing 2
                    g.setClip(wx1, wy, miner_pos[10][2], miner_pos[10][3]);
                    g.drawImage(miner, wx1 - miner_pos[10][0], wy - miner_pos[10][1], 20);
                    g.setClip(0, 0, W, H);
                    //top side of claw       
                    g.drawImage(claw_bg, mx + 17, my + 1, 20);

                    //element shadows
                    for (int i = 0; i < place.length; i++) {
                        // Shadows are drawn first for every on-field row, so the sprites drawn
                        // next cover them.
                        if (place[i][3] == 0) {
                            if (level != 1 && level != 6 && level != 12) {
                                if (level != 2 && level != 8) {
                                    if (level != 3 && level != 7 && level != 11) {
                                        if (level != 4 && level != 10) {
                                            if (level == 5 || level == 9) {
                                                g.setColor(48, 48, 48);
                                            }
                                        } else {
                                            g.setColor(215, 215, 215);
                                        }
                                    } else {
                                        g.setColor(67, 50, 33);
                                    }
                                } else {
                                    g.setColor(231, 200, 137);
                                }
                            } else {
                                g.setColor(0, 145, 21);
                            }
                            // Ellipse size and offset per type, sized to each sprite's base.
                            if (place[i][2] == 0) {
                                g.fillArc(place[i][0] - 7, place[i][1] + 20, 55, 19, 0, 360);
                            } else if (place[i][2] == 1) {
                                g.fillArc(place[i][0] - 2, place[i][1] + 17, 30, 14, 0, 360);
                            } else if (place[i][2] == 2) {
                                g.fillArc(place[i][0] - 2, place[i][1] + 10, 24, 11, 0, 360);
                            } else if (place[i][2] == 3) {
                                g.fillArc(place[i][0] - 1, place[i][1] + 5, 16, 10, 0, 360);
                            } else if (place[i][2] == 4) {
                                g.fillArc(place[i][0] - 5, place[i][1] + 20, 75, 20, 0, 360);
                            } else if (place[i][2] == 5) {
                                g.fillArc(place[i][0] - 3, place[i][1] + 20, 48, 15, 0, 360);
                            } else if (place[i][2] == 6) {
                                g.fillArc(place[i][0] - 3, place[i][1] + 20, 30, 10, 0, 360);
                            } else if (place[i][2] == 7) {
                                g.fillArc(place[i][0] - 3, place[i][1] + 11, 30, 10, 0, 360);
                            } else if (place[i][2] == 8) {
                                g.fillArc(place[i][0] - 2, place[i][1] + 9, 18, 8, 0, 360);
                            } else if (place[i][2] == 9) {
                                g.fillArc(place[i][0] + 1, place[i][1] + 16, 20, 5, 0, 360);
                            } else if (place[i][2] == 10 || place[i][2] == 11 || place[i][2] == 12) {
                                g.fillArc(place[i][0] + 1, place[i][1] + 4, 7, 5, 0, 360);
                            } else if (place[i][2] == 13) {
                                g.fillArc(place[i][0] - 2, place[i][1] + 10, 15, 6, 0, 360);
                            } else if (place[i][2] == 14 || place[i][2] == 15) {
                                g.fillArc(place[i][0] - 2, place[i][1] + 5, 12, 4, 0, 360);
                            } else if (place[i][2] == -1) {
                                g.fillArc(place[i][0] - 2, place[i][1] + 15, 14, 4, 0, 360);
                            } else if (pgen && place[i][2] == 100) {
                                // Pigs and the donkey cast a shadow only while walking, the same
                                // test their sprites use.
                                if (pdir == 0) {
                                    g.fillArc(place[i][0] + 1, place[i][1] + 10, 20, 8, 0, 360);
                                } else {
                                    g.fillArc(place[i][0] + 3, place[i][1] + 10, 20, 8, 0, 360);
                                }
                            } else if (pgen1 && place[i][2] == 101) {
                                if (pdir1 == 0) {
                                    g.fillArc(place[i][0] + 1, place[i][1] + 10, 20, 8, 0, 360);
                                } else {
                                    g.fillArc(place[i][0] + 3, place[i][1] + 10, 20, 8, 0, 360);
                                }
                            } else if (dgen && place[i][2] == 200) {
                                if (ddir == 0) {
                                    g.fillArc(place[i][0] + 8, place[i][1]+ 22, 22, 7, 0, 360);
                                } else {
                                    g.fillArc(place[i][0] + 12, place[i][1] + 22, 22, 7, 0, 360);
                                }
                            } else if (place[i][2] == 90) {

                                g.fillArc(place[i][0], place[i][1] + 12, 15, 5, 0, 360);
                            } else if (place[i][2] >= 16 && place[i][2] <= 21) {
                                if (bug_anim != null) {
                                    if (bug_anim[i][1] == 0) {
                                        g.fillArc(place[i][0] - 1, place[i][1] - 1, 10, 7, 0, 360);
                                    } else {
                                        g.fillArc(place[i][0] - 1, place[i][1] - 1, 9, 7, 0, 360);
                                    }
                                }
                            }
                        }
                    }
                    //objs anim.
                    for (int i = 0; i < place.length; i++) {
                        // Sprites of on-field rows, one branch per kind of row.
                        if (place[i][3] == 0) {
                            if (place[i][2] == -1) {
                                // A box draws element frame 10 first, then the current box frame
                                // over it, bottom-aligned.
                                g.setClip(place[i][0] + 1, place[i][1] + 5, elements_pos[10][2], elements_pos[10][3]);
                                g.drawImage(element, place[i][0] + 1 - elements_pos[10][0], place[i][1] + 5 - elements_pos[10][1], 20);
                                g.setClip(0, 0, W, H);
                                g.setClip(place[i][0], place[i][1] + (box_pos[3][3] - box_pos[boxno][3]), box_pos[boxno][2], box_pos[boxno][3]);
                                g.drawImage(box, place[i][0] - box_pos[boxno][0], place[i][1] + (box_pos[3][3] - box_pos[boxno][3]) - box_pos[boxno][1], 20);
                            } else if (pgen && place[i][2] == 100) {
                                // Walking frame 1 sits 1 px lower; pig_f is drawn while heading
                                // right (pdir 0), pig while heading left.
                                if (pigno == 1) {
                                    g.setClip(place[i][0], place[i][1] + 1, pig_pos[pigno][2], pig_pos[pigno][3]);
                                } else {
                                    g.setClip(place[i][0], place[i][1], pig_pos[pigno][2], pig_pos[pigno][3]);
                                }
                                if (pdir == 0) {
                                    if (pigno == 1) {
                                        g.drawImage(pig_f, place[i][0] - pig_pos[pigno][0], place[i][1] + 1 - pig_pos[pigno][1], 20);
                                    } else {
                                        g.drawImage(pig_f, place[i][0] - pig_pos[pigno][0], place[i][1] - pig_pos[pigno][1], 20);
                                    }
                                } else {
                                    if (pigno == 1) {
                                        g.drawImage(pig, place[i][0] - pig_pos[pigno][0], place[i][1] + 1 - pig_pos[pigno][1], 20);
                                    } else {
                                        g.drawImage(pig, place[i][0] - pig_pos[pigno][0], place[i][1] - pig_pos[pigno][1], 20);
                                    }
                                }
                                g.setClip(0, 0, W, H);
                            } else if (pgen1 && place[i][2] == 101) {
                                if (pigno1 == 1) {
                                    g.setClip(place[i][0], place[i][1] + 1, pig_pos[pigno1][2], pig_pos[pigno1][3]);
                                } else {
                                    g.setClip(place[i][0], place[i][1], pig_pos[pigno1][2], pig_pos[pigno1][3]);
                                }
                                if (pdir1 == 0) {
                                    if (pigno1 == 1) {
                                        g.drawImage(pig_f, place[i][0] - pig_pos[pigno1][0], place[i][1] + 1 - pig_pos[pigno1][1], 20);
                                    } else {
                                        g.drawImage(pig_f, place[i][0] - pig_pos[pigno1][0], place[i][1] - pig_pos[pigno1][1], 20);
                                    }
                                } else {
                                    if (pigno1 == 1) {
                                        g.drawImage(pig, place[i][0] - pig_pos[pigno1][0], place[i][1] + 1 - pig_pos[pigno1][1], 20);
                                    } else {
                                        g.drawImage(pig, place[i][0] - pig_pos[pigno1][0], place[i][1] - pig_pos[pigno1][1], 20);
                                    }
                                }
                                g.setClip(0, 0, W, H);
                            } else if (dgen && place[i][2] == 200) {

                                // The donkey uses donkey while heading right and donkey_f while
                                // heading left.
                                g.setClip(place[i][0], place[i][1], donkey_pos[dno][2], donkey_pos[dno][3]);
                                if (ddir == 0) {
                                    g.drawImage(donkey, place[i][0] - donkey_pos[dno][0], place[i][1] - donkey_pos[dno][1], 20);
                                } else {
                                    g.drawImage(donkey_f, place[i][0] - donkey_pos[dno][0], place[i][1] - donkey_pos[dno][1], 20);
                                }

                                g.setClip(0, 0, W, H);
                            } else if (place[i][2] == 90) {

                                // The type 90 row is drawn with frame 3 of the miner sheet.
                                g.setClip(place[i][0], place[i][1], miner_pos[3][2], miner_pos[3][3]);
                                g.drawImage(miner, place[i][0] - miner_pos[3][0], place[i][1] - miner_pos[3][1], 20);
                            } else if (bug_anim != null && place[i][2] >= 16 && place[i][2] <= 21) {
                                if (bug_anim[i][4] == 1) {
                                    // Awake bugs only; heading right uses the next elements_pos
                                    // entry (type + 1), heading left the type's own entry.
                                    if (bug_anim[i][1] == 0) {
                                        g.setClip(place[i][0], place[i][1], elements_pos[place[i][2] + 1][2], elements_pos[place[i][2] + 1][3]);
                                        g.drawImage(element, place[i][0] - elements_pos[place[i][2] + 1][0], place[i][1] - elements_pos[place[i][2] + 1][1], 20);
                                    } else {
                                        g.setClip(place[i][0], place[i][1], elements_pos[place[i][2]][2], elements_pos[place[i][2]][3]);
                                        g.drawImage(element, place[i][0] - elements_pos[place[i][2]][0], place[i][1] - elements_pos[place[i][2]][1], 20);
                                    }
                                }
                            } else if (place[i][2] != 100 && place[i][2] != 101 && place[i][2] != 200 && place[i][2] != 90) {

                                // Any other type uses its own elements_pos frame.
                                g.setClip(place[i][0], place[i][1], elements_pos[place[i][2]][2], elements_pos[place[i][2]][3]);
                                g.drawImage(element, place[i][0] - elements_pos[place[i][2]][0], place[i][1] - elements_pos[place[i][2]][1], 20);
                            }

                            g.setClip(0, 0, W, H);
                        }
                    }

                    //rope
                    if (rope) {
                        // Steel rope draws the line grey.
                        g.setColor(153, 153, 153);
                    } else {
                        g.setColor(28, 36, 33);
                    }
                    // Rope from the anchor on the miner to the tip.
                    g.drawLine(mx + 33, my, mx + 33 + linex, my + liney);
                    //claw

                    if (caught == 0) {
                        // While swinging with the laser, a 2 px red ray replaces the claw, with
                        // the hub disc at the tip.
                        if (laser) {
                            g.setColor(255, 0, 0);
                            g.drawLine(mx + 33 + linex, my + liney, mx + 33 + linex + laserx, my + liney + lasery);
                            g.drawLine(mx + 33 + 1 + linex, my + liney, mx + 33 + 1 + linex + laserx, my + liney + lasery);
                            g.setColor(95, 29, 0);
                            g.fillArc(mx + 33 + linex - 4, my + liney - 4, 8, 8, 0, 360);
                        } else {
                            // Plug claw: one 14 by 14 window, the sheet drawn with anchor 3
                            // (HCENTER | VCENTER).
                            if (cimgno == 14) {
                                g.setClip(cx + linex, cy + liney, 14, 14);
                                g.drawImage(claw, cx + linex - 22, cy + liney + 3, 3);
                                g.setClip(0, 0, W, H);
                            } else {
                                // Plain or cutter claw: lower piece, upper piece, then the hub
                                // disc over the rope tip.
                                g.setClip(cx1 + linex, cy1 + liney + 2, claw_dpos[cimgno][2], claw_dpos[cimgno][3]);
                                g.drawImage(claw, cx1 + linex - claw_dpos[cimgno][0], cy1 + liney + 2 - claw_dpos[cimgno][1], 20);
                                g.setClip(0, 0, W, H);

                                g.setClip(cx + linex, cy + liney + 2, claw_upos[cimgno][2], claw_upos[cimgno][3]);
                                g.drawImage(claw, cx + linex - claw_upos[cimgno][0], cy + liney + 2 - claw_upos[cimgno][1], 20);
                                g.setClip(0, 0, W, H);
                                //claw bg
                                g.setColor(95, 29, 0);
                                g.fillArc(mx + 33 + linex - 4, my + liney - 4, 8, 8, 0, 360);
                            }
                        }
                    }
                    else {
                        // Extending or reeling: lower piece here, then the carried object and any
                        // blast, and the upper piece last so the object looks gripped.
                        if (cimgno == 14) {
                            g.setClip(cx + linex, cy + liney, 14, 14);
                            g.drawImage(claw, cx + linex - 22, cy + liney + 3, 3);
                            g.setClip(0, 0, W, H);
                        } else {
                            g.setClip(cx1 + linex, cy1 + liney + 2, claw_dpos[cimgno][2], claw_dpos[cimgno][3]);
                            g.drawImage(claw, cx1 + linex - claw_dpos[cimgno][0], cy1 + liney + 2 - claw_dpos[cimgno][1], 20);
                            g.setClip(0, 0, W, H);
                        }
                        //bomb anim

                        for (int i = 0; i < place.length; i++) {
                            // Hooked rows only: a blasting row plays its blast, any other is drawn
                            // on the claw.
                            if (place[i][3] == 1) {

                                // Blast in progress: place[5] counts frames 1 to 9.
                                if (place[i][4] == 1 && place[i][5] > 0) {
                                    // First blast frame: load the blast sheet and fix the blast
                                    // origin half the object's width left of the tip and 7 px
                                    // below it; later frames reuse it even as the claw moves.
                                    if (place[i][5] == 1) {
                                        try {
                                            if (blast == null) {
                                                blast = Image.createImage("/blast_spr.png");
                                            }
                                        } catch (Exception e) {
                                            System.out.println("ex in creating blast img.. " + e);
                                        }
                                        if (place[i][2] == 90) {
                                            sposx = cx + linex - miner_pos[3][2] / 2;
                                            sposy = cy + liney + 7;

                                        } else if (place[i][2] == 100 || place[i][2] == 101) {                                            
                                            sposx = cx + linex - pig_pos[0][2] / 2;
                                            sposy = cy + liney + 7;

                                        } else if (place[i][2] == 200) {
                                            // The donkey's origin is moved 15 px right of its half
                                            // width.
                                            sposx = cx + linex - donkey_pos[0][2] / 2 + 15;
                                            sposy = cy + liney + 7;
                                        } else if (place[i][2] == -1) {
                                            sposx = cx + linex - box_pos[saveno][2] / 2;
                                            sposy = cy + liney + 7;
                                        } else {
                                            sposx = cx + linex - elements_pos[place[i][2]][2] / 2;
                                            sposy = cy + liney + 7;
                                        }
                                    }
                                    // Stages by frame: 1 a small flash, 2-5 a larger one with
                                    // three debris pieces, 6-9 the largest with debris further
                                    // out. Debris frame by type: 8 for types 4 to 7, 14 for type
                                    // 8, 15 for gold and types 14 and 15, 24 for type 9; other
                                    // types get fire only.
                                    if (place[i][2] == 4 || place[i][2] == 5 || place[i][2] == 6) {
                                        if (place[i][5] < 2) {
                                            draw_fire(g, 0, 8, -1);
                                            // A type 4 row also draws element frames 5 and 6
                                            // beside the flash on its first stage.
                                            if (place[i][2] == 4) {
                                                g.setClip(sposx - 5, sposy + 2, elements_pos[5][2], elements_pos[5][3]);
                                                g.drawImage(element, sposx - 5 - elements_pos[5][0], sposy + 2 - elements_pos[5][1], 20);
                                                g.setClip(0, 0, W, H);
                                                g.setClip(sposx + 44, sposy + 5, elements_pos[6][2], elements_pos[6][3]);
                                                g.drawImage(element, sposx + 44 - elements_pos[6][0], sposy + 5 - elements_pos[6][1], 20);
                                                g.setClip(0, 0, W, H);
                                            }
                                        } else if (place[i][5] < 6) {
                                            draw_fire(g, 1, 10, -13);
                                            rocks_3(g, 8, -13, 2, 24, 11, 62, 15);                                            
                                            
                                        } else if (place[i][5] < 10) {
                                            if (bcnt < 8) {
                                                draw_fire(g, 2, 12, -15);                                                
                                            }
                                            rocks_3(g, 14, -2, 18, 24, 30, 64, 22);
                                            
                                        }
                                    } else if (place[i][2] == 7) {
                                        if (place[i][5] < 2) {
                                            draw_fire(g, 0, -10, -12);
                                        } else if (place[i][5] < 6) {
                                            draw_fire(g, 1, -8, -24);
                                            rocks_3(g, 8, -27, 0, 8, 12, 38, -1);
                                            
                                        } else if (place[i][5] < 10) {
                                            if (bcnt < 8) {
                                                draw_fire(g, 2, -6, -30);
                                            }
                                            rocks_3(g, 8, -20, 7, 6, 19, 46, 11);
                                            

                                        }
                                    } else if (place[i][2] == 8) {
                                        if (place[i][5] < 2) {
                                            draw_fire(g, 0, -16, -16);
                                        } else if (place[i][5] < 6) {
                                            draw_fire(g, 1, -14, -28);
                                            rocks_3(g, 14, -25, -7, 7, 8, 31, -7);
                                            
                                        } else if (place[i][5] < 10) {
                                            if (bcnt < 8) {
                                                draw_fire(g, 2, -12, -34);
                                            }
                                            rocks_3(g, 14, -15, 1, 15, 12, 36, -1);
                                          
                                        }
                                    } else if (place[i][2] == 14 || (place[i][2] >= 0 && place[i][2] <= 3) || place[i][2] == 15) {
                                        if (place[i][5] < 2) {
                                            draw_fire(g, 0, -16, -16);
                                        } else if (place[i][5] < 6) {
                                            draw_fire(g, 1, -14, -28);
                                            rocks_3(g, 15, -25, -7, 7, 8, 31, -7);
                                            
                                        } else if (place[i][5] < 10) {
                                            if (bcnt < 8) {
                                                draw_fire(g, 2, -12, -34);
                                            }
                                            rocks_3(g, 15, -15, 1, 15, 12, 36, -1);
                                            
                                        }
                                    } else if (place[i][2] == 9) {
                                        if (place[i][5] < 2) {
                                            draw_fire(g, 0, -10, -12);
                                            g.setClip(sposx - 5, sposy + 2, elements_pos[22][2], elements_pos[22][3]);
                                            g.drawImage(element, sposx - 5 - elements_pos[22][0], sposy + 2 - elements_pos[22][1], 20);
                                            g.setClip(0, 0, W, H);
                                            g.setClip(sposx + 44, sposy + 5, elements_pos[22][2], elements_pos[22][3]);
                                            g.drawImage(element, sposx + 44 - elements_pos[22][0], sposy + 5 - elements_pos[22][1], 20);
                                            g.setClip(0, 0, W, H);
                                        } else if (place[i][5] < 6) {
                                            draw_fire(g, 1, -8, -24);
                                            rocks_3(g, 24, -27, 0, 8, 12, 38, -1);
                                           
                                        } else if (place[i][5] < 10) {
                                            if (place[i][5] < 8) {
                                                draw_fire(g, 2, -6, -30);
                                            }
                                            rocks_3(g, 24, -20, 7, 6, 19, 46, 11);
                                            
                                        }
                                    } else if ((place[i][2] >= 10 && place[i][2] <= 13) || place[i][2] == 90 || place[i][2] == 100 || place[i][2] == 101 || place[i][2] == 200 || (place[i][2] >= 16 && place[i][2] <= 21)) {
                                        if (place[i][5] < 2) {
                                            draw_fire(g, 0, -16, -16);
                                        } else if (place[i][5] < 6) {
                                            draw_fire(g, 1, -14, -28);                                            
                                        } else if (place[i][5] < 10) {
                                            draw_fire(g, 2, -12, -34);

                                        }
                                    }
                                    // Frame 10 ends the blast: the row is gone, both flags
                                    // cleared, the bomb distance reset and the blast sheet
                                    // released; for a bomb the reel-in then ends without payout
                                    // since noscore is 1.
                                    if (place[i][5] == 10) {
                                        place[i][5] = 0;
                                        place[i][3] = 2;
                                        place[i][4] = 0;
                                        bmrad = 0;
                                        if (blast != null) {
                                            blast = null;
                                        }
                                    }
                                    // Advances the blast frame; 0 means no blast has started.
                                    if (place[i][5] != 0) {
                                        place[i][5]++;
                                    }
                                } else if ((place[i][4] == 1 && place[i][5] == 0) || place[i][4] == 0) {

                                    // Bomb sliding down the rope toward the catch.
                                    if (place[i][4] == 1 && place[i][5] == 0) {

                                        //bomb travelling down the rope
                                        if (bmrad <= rad) {
                                            // 10 px a frame until it passes the rope length.
                                            bmrad += 10;
                                            
                                        }
                                        // Bomb offset from the anchor, computed like the rope tip.
                                        bmx = bmrad * cos(angle) / 10000;
                                        bmy = bmrad * sin(-angle) / 10000;
                                        // Drawn while still above the tip: on the right half of
                                        // the swing that means bmx <= linex, on the left bmx >=
                                        // linex, and bmy <= liney for both.
                                        if (((angle >= 270 && angle <= 345) &&
                                                (bmx <= linex && bmy <= liney)) ||
                                                ((angle >= 195 && angle <= 270) &&
                                                (bmx >= linex && bmy <= liney))) {

                                            // The bomb sprite, element frame 25, is centred on the
                                            // rope and 10 px above the point.
                                            g.setClip(mx + 33 + bmx - elements_pos[25][2] / 2, my - 10 + bmy, elements_pos[25][2], elements_pos[25][3]);
                                            g.drawImage(element, mx + 33 + bmx - elements_pos[25][2] / 2 - elements_pos[25][0], my - 10 + bmy - elements_pos[25][1], 20);
                                            g.setClip(0, 0, W, H);
                                        }
                                        // Once past the tip the blast starts at frame 1 on the
                                        // next pass.
                                        if ((((angle >= 270 && angle <= 345) &&
                                                (bmx >= linex && bmy > liney)) || ((angle >= 195 && angle <= 270) &&
                                                (bmx <= linex && bmy > liney))) &&
                                                place[i][5] == 0) {
                                            place[i][5]++;
                                        }
                                    }
                                    // Carried object under the claw, centred on the tip by its
                                    // width and 7 px down; the offsets differ by type and claw
                                    // frame.
                                    if (saveitem != -1) {
                                        if (place[saveitem][2] == -1) {//box                                         
                                            // A box draws element frame 10 at a height set by the
                                            // current box frame, then the box frame stored at hook
                                            // time.
                                            if (boxno == 2) {
                                                g.setClip(cx + linex - box_pos[saveno][2] / 2 + 1, cy + liney + 11, elements_pos[10][2], elements_pos[10][3]);
                                                g.drawImage(element, cx + linex - box_pos[saveno][2] / 2 + 1 - elements_pos[10][0], cy + liney + 11 - elements_pos[10][1], 20);
                                            } else if (boxno == 3) {
                                                g.setClip(cx + linex - box_pos[saveno][2] / 2 + 1, cy + liney + 12, elements_pos[10][2], elements_pos[10][3]);
                                                g.drawImage(element, cx + linex - box_pos[saveno][2] / 2 + 1 - elements_pos[10][0], cy + liney + 12 - elements_pos[10][1], 20);
                                            } else if (boxno == 5) {
                                                g.setClip(cx + linex - box_pos[saveno][2] / 2 + 1, cy + liney + 4, elements_pos[10][2], elements_pos[10][3]);
                                                g.drawImage(element, cx + linex - box_pos[saveno][2] / 2 + 1 - elements_pos[10][0], cy + liney + 4 - elements_pos[10][1], 20);
                                            } else {
                                                g.setClip(cx + linex - box_pos[saveno][2] / 2 + 1, cy + liney + 10, elements_pos[10][2], elements_pos[10][3]);
                                                g.drawImage(element, cx + linex - box_pos[saveno][2] / 2 + 1 - elements_pos[10][0], cy + liney + 10 - elements_pos[10][1], 20);
                                            }
                                            g.setClip(0, 0, W, H);
                                            g.setClip(cx + linex - box_pos[saveno][2] / 2, cy + liney + 7, box_pos[saveno][2], box_pos[saveno][3]);
                                            g.drawImage(box, cx + linex - box_pos[saveno][2] / 2 - box_pos[saveno][0], cy + liney + 7 - box_pos[saveno][1], 20);
                                            //pig
                                        } else if (place[saveitem][2] == 100) {
                                            // A carried pig keeps animating, with the same image
                                            // choice by heading as on the field.
                                            g.setClip(cx + linex - pig_pos[pigno][2] / 2, cy + liney + 7, pig_pos[pigno][2], pig_pos[pigno][3]);
                                            if (pdir == 0) {
                                                g.drawImage(pig_f, cx + linex - pig_pos[pigno][2] / 2 - pig_pos[pigno][0], cy + liney + 7 - pig_pos[pigno][1], 20);
                                            } else {
                                                g.drawImage(pig, cx + linex - pig_pos[pigno][2] / 2 - pig_pos[pigno][0], cy + liney + 7 - pig_pos[pigno][1], 20);
                                            }
                                           
                                            //pig
                                        } else if (place[saveitem][2] == 101) {
                                            g.setClip(cx + linex - pig_pos[pigno1][2] / 2, cy + liney + 7, pig_pos[pigno1][2], pig_pos[pigno1][3]);
                                            if (pdir1 == 0) {
                                                g.drawImage(pig_f, cx + linex - pig_pos[pigno1][2] / 2 - pig_pos[pigno1][0], cy + liney + 7 - pig_pos[pigno1][1], 20);
                                            } else {
                                                g.drawImage(pig, cx + linex - pig_pos[pigno1][2] / 2 - pig_pos[pigno1][0], cy + liney + 7 - pig_pos[pigno1][1], 20);
                                            }
                                            //donkey
                                        } else if (place[saveitem][2] == 200) {
                                            // A carried donkey hangs from the tip itself, without
                                            // the 7 px drop.
                                            g.setClip(cx + linex - donkey_pos[dno][2] / 2, cy + liney, donkey_pos[dno][2], donkey_pos[dno][3]);
                                            if (ddir == 0) {
                                                g.drawImage(donkey, cx + linex - donkey_pos[dno][2] / 2 - donkey_pos[dno][0], cy + liney - donkey_pos[dno][1], 20);
                                            } else {
                                                g.drawImage(donkey_f, cx + linex - donkey_pos[dno][2] / 2 - donkey_pos[dno][0], cy + liney - donkey_pos[dno][1], 20);
                                            }
                                            //miner
                                        } else if (place[saveitem][2] == 90) {
                                            // The type 90 row uses miner frame 3, as on the field.
                                            g.setClip(cx + linex - miner_pos[3][2] / 2, cy + liney + 7, miner_pos[3][2], miner_pos[3][3]);
                                            g.drawImage(miner, cx + linex - miner_pos[3][2] / 2 - miner_pos[3][0], cy + liney + 7 - miner_pos[3][1], 20);
                                            //bug                                            
                                        } else if (place[saveitem][2] >= 16 && place[saveitem][2] <= 21) {
                                            // A carried bug uses the type + 1 frame while its
                                            // heading is right.
                                            if (bug_anim[saveitem][1] == 0) {
                                                g.setClip(cx + linex - elements_pos[place[saveitem][2]][2] / 2 + 3, cy + liney + 7, elements_pos[place[saveitem][2]][2], elements_pos[place[saveitem][2]][3]);
                                                g.drawImage(element, cx + linex - elements_pos[place[saveitem][2]][2] / 2 + 3 - elements_pos[place[saveitem][2] + 1][0], cy + liney + 7 - elements_pos[place[saveitem][2] + 1][1], 20);
                                            } else {
                                                g.setClip(cx + linex - elements_pos[place[saveitem][2]][2] / 2 + 3, cy + liney + 7, elements_pos[place[saveitem][2]][2], elements_pos[place[saveitem][2]][3]);
                                                g.drawImage(element, cx + linex - elements_pos[place[saveitem][2]][2] / 2 + 3 - elements_pos[place[saveitem][2]][0], cy + liney + 7 - elements_pos[place[saveitem][2]][1], 20);
                                            }
                                        }
                                        else if ((cimgno >= 0 && cimgno <= 1) || (cimgno >= 7 && cimgno <= 8)) {
                                            // Other objects shift right by 10, 7 or 3 px depending
                                            // on the claw frame, to line up with the jaws.
                                            g.setClip(cx + linex - elements_pos[place[saveitem][2]][2] / 2 + 10, cy + liney + 7, elements_pos[place[saveitem][2]][2], elements_pos[place[saveitem][2]][3]);
                                            g.drawImage(element, cx + linex - elements_pos[place[saveitem][2]][2] / 2 + 10 - elements_pos[place[saveitem][2]][0], cy + liney + 7 - elements_pos[place[saveitem][2]][1], 20);

                                        } else if (cimgno == 2 || cimgno == 9) {
                                            g.setClip(cx + linex - elements_pos[place[saveitem][2]][2] / 2 + 7, cy + liney + 7, elements_pos[place[saveitem][2]][2], elements_pos[place[saveitem][2]][3]);
                                            g.drawImage(element, cx + linex - elements_pos[place[saveitem][2]][2] / 2 + 7 - elements_pos[place[saveitem][2]][0], cy + liney + 7 - elements_pos[place[saveitem][2]][1], 20);

                                        }
                                        else if ((cimgno >= 4 && cimgno <= 6) || (cimgno >= 11 && cimgno <= 13)) {
                                            g.setClip(cx + linex - elements_pos[place[saveitem][2]][2] / 2 + 3, cy + liney + 7, elements_pos[place[saveitem][2]][2], elements_pos[place[saveitem][2]][3]);
                                            g.drawImage(element, cx + linex - elements_pos[place[saveitem][2]][2] / 2 + 3 - elements_pos[place[saveitem][2]][0], cy + liney + 7 - elements_pos[place[saveitem][2]][1], 20);

                                        }
                                        else if (cimgno == 14) {
                                            // With the plug the object hangs a quarter width left
                                            // and 14 px down.
                                            g.setClip(cx + linex - elements_pos[place[saveitem][2]][2] / 4, cy + liney + 14, elements_pos[place[saveitem][2]][2], elements_pos[place[saveitem][2]][3]);
                                            g.drawImage(element, cx + linex - elements_pos[place[saveitem][2]][2] / 4 - elements_pos[place[saveitem][2]][0], cy + liney + 14 - elements_pos[place[saveitem][2]][1], 20);
                                        }
                                        else {
                                            g.setClip(cx + linex - elements_pos[place[saveitem][2]][2] / 2, cy + liney + 7, elements_pos[place[saveitem][2]][2], elements_pos[place[saveitem][2]][3]);
                                            g.drawImage(element, cx + linex - elements_pos[place[saveitem][2]][2] / 2 - elements_pos[place[saveitem][2]][0], cy + liney + 7 - elements_pos[place[saveitem][2]][1], 20);
                                        }
                                    }
                                    g.setClip(0, 0, W, H);
                                }
                            }
                        }
                        // Upper piece last, over the carried object.
                        if (cimgno != 14) {
                            g.setClip(cx + linex, cy + liney + 2, claw_upos[cimgno][2], claw_upos[cimgno][3]);
                            g.drawImage(claw, cx + linex - claw_upos[cimgno][0], cy + liney + 2 - claw_upos[cimgno][1], 20);
                            g.setClip(0, 0, W, H);
                            //claw bg
                            g.setColor(95, 29, 0);
                            g.fillArc(mx + 33 + linex - 4, my + liney - 4, 8, 8, 0, 360);
                        }
                    }
                    //miner hand drawn over the rope
                    g.setClip(0, 0, W, H);
                    // Miner's hand frame over the rope; the bomb count is written just right of
                    // it.
                    g.setClip(mx + 28, my + 1 - miner_pos[9][3], miner_pos[9][2], miner_pos[9][3]);
                    g.drawImage(miner, mx + 28 - miner_pos[9][0], my + 1 - miner_pos[9][3] - miner_pos[9][1], 20);
                    g.setClip(0, 0, W, H);
                    //bomb count
                    Fontclass.drawMenuString(g, "" + nobomb, mx + 31, my + 1 - miner_pos[9][3], 0, 0, Fontclass.MenuFont3);
                    g.setClip(0, 0, W, H);

                    // hud
                    g.setClip(0, 0, W, H);
                    // HUD: an 11 px band with icons for target, time and score.
                    g.setColor(153, 102, 0);
                    g.fillRect(0, 0, W, 11);
                    //draw tag img
                    g.setClip(1, 0, 7, 11);
                    // Each icon is a clip window onto the hud sheet.
                    g.drawImage(hud, -20, 0, 20);
                    g.setClip(0, 0, W, H);

                    g.setClip(49, 2, 14, 7);
                    g.drawImage(hud, 42, 2, 20);
                    g.setClip(0, 0, W, H);

                    g.setClip(82, 0, 7, 11);
                    g.drawImage(hud, 82, 0, 20);
                    g.setClip(0, 0, W, H);

                    //stats
                    checkDigit(g, target, 0, 23, 2, 0);
                    // Target, timer and score; checkDigit centres each around its x.
                    checkDigit(g, timer, 0, W / 2, 2, 0);
                    checkDigit(g, score, 1, W - 24, 2, 0);

                    //sparkles on gold and jewels
                    if (rndcnt <= 0) {
                        // Slots at frame 0 move to frame 1 before drawing.
                        for (int i = 0; i < star_rnd.length; i++) {
                            if (star_arr[i] == 0) {
                                star_arr[i]++;
                            }
                        }
                        for (int i = 0; i < star_rnd.length; i++) {
                            // Draws only slots on a live gold row; a slot shows star[frame - 1]
                            // with its top-left 10 px up and left of the point, then advances, and
                            // on reaching 8 jumps to a random frame 0 to 7.
                            if (star_rnd[i] != -1 && star_rnd[i] != 500 && place[star_rnd[i]][3] == 0&& star_arr[i] > 0&&star_arr[i] < 9) {
                                g.drawImage(star[star_arr[i]-1], starx[i] - 10, stary[i] - 10, Graphics.TOP | Graphics.LEFT);
                                star_arr[i]++;                                
                                if (star_arr[i] == 8) {
                                    star_arr[i] = Math.abs(rnd.nextInt() % 8);
                                }
                            }
                        }
                    }                                               
                    // Popup: the power-up's name for a power-up bag, otherwise a marker and the
                    // amount.
                    if (scoanim) {
                        if (bagno == 1 && powerno != -1) {
                            if (powerno == 0) {
                                Fontclass.drawMenuString(g, "Laser Claw", scx, scy, 0, 0, Fontclass.MenuFont2);
                            } else if (powerno == 1) {
                                Fontclass.drawMenuString(g, "Rock Cutter", scx, scy, 0, 0, Fontclass.MenuFont2);
                            } else if (powerno == 2) {
                                Fontclass.drawMenuString(g, "14 secs", scx, scy, 0, 0, Fontclass.MenuFont2);
                            } else if (powerno == 3) {
                                Fontclass.drawMenuString(g, "Power Plug", scx, scy, 0, 0, Fontclass.MenuFont2);
                            }
                        } else {
                            // Draws the 7 by 9 cell at x 90 of the popup's digit sheet before the
                            // amount.
                            g.setClip(scx, scy, 7, 9);
                            if(saveitemfont==2){
                            g.drawImage(digit_spr2,scx-90,scy,20);
                            }else if(saveitemfont==3){
                                g.drawImage(digit_spr3,scx-90,scy,20);
                            }                            
                            g.setClip(0, 0, W, H);
                            // Amounts of 100 or more start 5 px further right.
                            if (escore >= 10 && escore >= 100) {
                                if (escore < 1000 || escore < 10000) {
                                    checkDigit(g, escore, 0,scx+15, scy,saveitemfont);
                                }                                
                            } else {
                                checkDigit(g, escore, 0, scx+10, scy,saveitemfont);
                            }
                        }
                        g.setClip(0, 0, W, H);
                    }
                }
            } else {
                // Casino screen, opened by buying the casino item; it waits until the coin flight
                // has finished.
                if (casino && !fireflag) {
                    // First casino frame: load the arrow image and clear the amount shown.
                    if (cascnt == 0) {
                        try {
                            cas_arr = Image.createImage("/cas_arr.png");
                        } catch (Exception e) {
                            System.out.println("ex n shop imgs.." + e);
                        }

                        cscore = 0;
                        cascnt++;
                    }
                    // Up and down cycle through the four bets, wrapping at both ends; both are
                    // locked while spinning and after a result.
                    if (up && (!roll && !dontroll)) {
                        if (casitem > 0) {
                            casitem--;
                        } else {
                            casitem = 3;
                        }

                        up = false;
                    } else if (down && (!roll && !dontroll)) {
                        if (casitem < 3) {
                            casitem++;
                        } else {
                            casitem = 0;
                        }

                        down = false;
                    } else if (fire && (!roll && !dontroll) && score >= cas_btns[casitem]) {
                        //place bet, if the money covers it
                        cscore = cas_btns[casitem];
                        // The bet leaves score as it is placed, and the wheel starts.
                        if (!roll) {
                            score = score - cscore;
                        }
                        roll = true;
                        fire = false;

                    }
                    //roller logic
                    if (gc % 35 == 0 && (roll && rotcnt >= 3) && (rot != 0 && (rot < 133 || rot > 137) && (rot < 178 || rot > 182) && (rot < 268 || rot > 272) && (rot < 358 || rot > 360))) {
                        // Every 35 frames, from the third full turn, with rot clear of 0, 135,
                        // 180, 270 and 360 by at least 3, the wheel stops with chance 9 in 20 (11
                        // to 19 of 0 to 19).
                        casrnd = Math.abs(rnd.nextInt() % 20);
                        if (casrnd > 10) {
                            roll = false;
                            rotcnt = 0;
                            // dontroll keeps the casino to one spin per level, since only Reset
                            // clears it.
                            dontroll = true;
                            // Payout by stop angle: under 135 nothing, 135-180 four times the bet,
                            // 180-270 twice, 270-360 three times; e.g. a 250 bet stopping at 200
                            // pays 500, a gain of 250.
                            if (rot > 0 && rot < 135) {
                                cscore = 0 * cas_btns[casitem];
                            } else if (rot > 135 && rot < 180) {
                                cscore = 4 * cas_btns[casitem];
                            } else if (rot > 180 && rot < 270) {
                                cscore = 2 * cas_btns[casitem];
                            }
                            else if (rot > 270 && rot < 360) {
                                cscore = 3 * cas_btns[casitem];
                            }
                            
                            score = score + cscore;
                        }                                            

                    }

                    if (roll && !dontroll) {
                        // 8 degrees a frame; at 360 the next frame wraps to 0 and counts a turn,
                        // so a turn takes 46 frames.
                        if (rot < 360) {
                            rot += 8;
                        } else {
                            rot = 0;
                            rotcnt++;
                        }
                    }

                    // Casino screen: money, the bet or payout, four bet buttons, the wheel with
                    // its arrow, the payout legend and an Exit label for the left soft key.
                    g.setColor(164, 4, 4);
                    g.fillRect(0, 0, W, H);
                    Fontclass.drawMenuString(g, "Your Money : ", 5, 5, 0, 0, Fontclass.MenuFont3);
                    g.setClip(0, 0, W, H);
                    checkDigit(g, score, 0, 100, 6, 0);
                    Fontclass.drawMenuString(g, "Money in", W - 60, 22, 0, 0, Fontclass.MenuFont1);
                    Fontclass.drawMenuString(g, "casino", W - 50, 32, 0, 0, Fontclass.MenuFont1);
                    g.setClip(0, 0, W, H);
                    g.setColor(255, 255, 0);
                    g.drawRect(W - 50, 45, 40, 10);
                    g.setColor(136, 102, 37);
                    g.fillRect(W - 49, 46, 39, 9);
                    checkDigit(g, cscore, 0, W - 35, 47, 0);
                    g.setClip(0, 0, W, H);                    
                    //bet buttons
                    int btny = 60;
                    // Buttons sit 16 px apart from y 60; the selected one is filled magenta.
                    int ygap = 16;
                    for (int i = 0; i < cas_btns.length; i++) {
                        g.setColor(228, 173, 7);
                        g.fillRect(W - 44, btny + i * ygap - 1, 34, 14);
                        if (i == casitem) {
                            g.setColor(255, 10, 255);
                            g.fillRect(W - 42, btny + i * ygap, 30, 12);
                        } else {
                            g.setColor(60, 139, 237);
                            g.fillRect(W - 42, btny + i * ygap, 30, 12);
                        }                        
                        // The four-digit bet spreads one column further right, so it starts 4 px
                        // further left.
                        if (i < 3) {
                            checkDigit(g, cas_btns[i], 0, W - 32, btny + i * ygap + 2, 1);
                        } else {
                            checkDigit(g, cas_btns[i], 0, W - 36, btny + i * ygap + 2, 1);
                        }
                        g.setClip(0, 0, W, H);
                    }

                    //wheel
                    g.setColor(0, 0, 0);
                    // Four sectors turned by rot: red spans 135 degrees, green 45, blue and yellow
                    // 90 each.
                    g.drawArc(5, 28, 50, 50, 0 + rot, 360);
                    g.setColor(255, 0, 0);
                    g.fillArc(5, 28, 50, 50, 315 + rot, 135);
                    g.setColor(0, 255, 0);
                    g.fillArc(5, 28, 50, 50, 270 + rot, 45);
                    g.setColor(0x66FF);
                    g.fillArc(5, 28, 50, 50, 90 + rot, 90);
                    g.setColor(255, 255, 0);
                    g.fillArc(5, 28, 50, 50, 180 + rot, 90);

                    if (cas_arr != null) {
                        g.drawImage(cas_arr, 24, 20, 20);
                    }

                    //payout legend
                    g.setColor(0, 0, 0);
                    // Legend: red, green, blue and yellow swatches with 0, 4, 3 and 2, and the
                    // multiply cell between swatch and number.
                    g.drawRect(1, H - 45, 15, 10);
                    g.drawRect(41, H - 45, 15, 10);
                    g.drawRect(1, H - 32, 15, 10);
                    g.drawRect(41, H - 32, 15, 10);
                    g.setColor(255, 0, 0);
                    g.fillRect(2, H - 44, 14, 9);
                    g.setColor(0, 255, 0);
                    g.fillRect(42, H - 44, 14, 9);
                    g.setColor(0x66FF);
                    g.fillRect(2, H - 31, 14, 9);
                    g.setColor(255, 255, 0);
                    g.fillRect(42, H - 31, 14, 9);
                    checkDigit(g, 0, 0, 18, H - 44, 1);
                    //multiply
                    g.setClip(27, H - 44, 9, 9);
                    g.drawImage(digit_spr1, -72, H - 44, 20);
                    g.setClip(0, 0, W, H);
                    checkDigit(g, 4, 0, 58, H - 44, 1);
                    //multiply
                    g.setClip(67, H - 44, 9, 9);
                    g.drawImage(digit_spr1, -32, H - 44, 20);
                    g.setClip(0, 0, W, H);
                    checkDigit(g, 3, 0, 18, H - 31, 1);
                    //multiply
                    g.setClip(27, H - 31, 9, 9);
                    g.drawImage(digit_spr1, -72, H - 31, 20);
                    g.setClip(0, 0, W, H);
                    checkDigit(g, 2, 0, 58, H - 31, 1);
                    //multiply
                    g.setClip(67, H - 31, 9, 9);
                    g.drawImage(digit_spr1, -32, H - 31, 20);
                    g.setClip(0, 0, W, H);


                    g.setClip(0, 0, W, H);
                    g.setColor(60, 139, 237);
                    g.fillRect(1, H - 11, 30, 9);
                    Fontclass.drawMenuString(g, "Exit", 3, H - 10, 0, 0, Fontclass.MenuFont1);
                    g.setClip(0, 0, W, H);


                } else {
                    // First shop frame of the visit: swap images, roll three distinct items with
                    // prices, and clear last visit's purchase flags.
                    if (itemcnt == 0) {

                        // Board and casino images are released before the shop images load.
                        try {
                            if (overboard != null) {
                                overboard = null;

                            }
                            if (cas_arr != null) {
                                cas_arr = null;
                            }
                            System.gc();
                            if (shop_man == null) {
                                shop_man = Image.createImage("/shop_man.png");
                            }
                            if (shop_item == null) {
                                shop_item = Image.createImage("/shop_items_spr.png");
                            }
                            if (arrleft == null) {
                                arrleft = Image.createImage("/arrleft.png");
                            }
                            if (arrright == null) {
                                arrright = Image.createImage("/arrright.png");
                            }
                        } catch (Exception e) {
                            System.out.println("ex n shop imgs.." + e);
                        }

                        //gen. item
                        for (int i = 0; i < items.length; i++) {
                            // The three slots get distinct ids, and -1 marks each as unsold.
                            items[i][0] = genitem(i);
                            items[i][1] = -1;
                            // Prices by id: horseshoe 200, snacks 125, clock 155, rope 90, hammer
                            // 50, polish 180, casino 20, bomb 65.
                            if (items[i][0] == 0) {
                                items[i][2] = 200;
                            } else if (items[i][0] == 1) {
                                items[i][2] = 125;
                            } else if (items[i][0] == 2) {
                                items[i][2] = 155;
                            } else if (items[i][0] == 3) {
                                items[i][2] = 90;
                            } else if (items[i][0] == 4) {
                                items[i][2] = 50;
                            } else if (items[i][0] == 5) {
                                items[i][2] = 180;
                            } else if (items[i][0] == 6) {
                                items[i][2] = 20;
                            } else if (items[i][0] == 7) {
                                items[i][2] = 65;
                            }

                        }
                        // Last visit's purchases are dropped on entering the shop, so each item
                        // acts for one level. casino is not touched here.
                        if (hshoe) {
                            hshoe = false;
                        }
                        if (power) {
                            power = false;
                        }
                        if (clock) {
                            clock = false;
                        }
                        if (rope) {
                            rope = false;
                        }
                        if (hammer) {
                            hammer = false;
                        }
                        if (cleaner) {
                            cleaner = false;
                        }
                        if (bomb) {
                            bomb = false;
                        }

                        itemcnt++;
                    }

                    if (left) {
                        // Left steps to the previous unsold slot, or from slot 2 over a sold slot
                        // 1 to slot 0.
                        if (sitem > 0 && (items[sitem - 1][0] != items[sitem - 1][1])) {
                            sitem--;
                        } else if (sitem == 2 && (items[1][0] == items[1][1]) && (items[0][0] != items[0][1])) {
                            sitem = 0;
                        }
                        // Changing the selection resets the description to its title line.
                        tscrolly = 0;
                        left = false;
                    } else if (right) {
                        // Right mirrors left, stepping from slot 0 over a sold slot 1 to slot 2.
                        if (sitem < 2 && (items[sitem + 1][0] != items[sitem + 1][1])) {
                            sitem++;
                        } else if (sitem == 0 && (items[1][0] == items[1][1]) && (items[2][0] != items[2][1])) {
                            sitem = 2;
                        }
                        tscrolly = 0;
                        right = false;
                    } else if (fire && !fireflag && (items[sitem][0] != items[sitem][1]) && score >= items[sitem][2]) {
                        //buy the selected item, if the money covers its price
                        items[sitem][1] = items[sitem][0];
                        // Each of up to three purchases starts a coin flight from its own point;
                        // each flight ends on a pile position drawn below.
                        if (firecnt < 3) {
                            firecnt++;
                            fireflag = true;
                            if (firecnt == 1) {
                                fx = W - 60;
                                fy = H / 2 - 12;
                            } else if (firecnt == 2) {
                                fx = W - 65;
                                fy = H / 2 - 7;
                            } else if (firecnt == 3) {
                                fx = W - 55;
                                fy = H / 2 - 7;
                            }
                        }
                        // The bought id turns on its effect flag for the coming level.
                        if (items[sitem][0] == 0) {
                            hshoe = true;
                        } else if (items[sitem][0] == 1) {
                            power = true;
                        } else if (items[sitem][0] == 2) {
                            clock = true;
                        } else if (items[sitem][0] == 3) {
                            rope = true;
                        } else if (items[sitem][0] == 4) {
                            hammer = true;
                        } else if (items[sitem][0] == 5) {
                            cleaner = true;
                        } else if (items[sitem][0] == 6) {
                            casino = true;
                            // Buying the casino resets its setup counter, so its screen opens with
                            // a fresh amount once the coin lands.
                            cascnt = 0;
                        } else if (items[sitem][0] == 7) {
                            bomb = true;
                        }
                        // The price comes off score.
                        score = score - items[sitem][2];
                        // Selection moves to another unsold slot, rightward first; when none is
                        // left it stays and the item panel draws nothing.
                        if (sitem < 2 && (items[sitem + 1][0] != items[sitem + 1][1])) {
                            sitem++;
                        } else if (sitem == 2 && (items[0][0] != items[0][1]) || (sitem == 1 && (items[sitem + 1][0] == items[sitem + 1][1])) && items[sitem - 1][0] != items[sitem - 1][1]) {
                            sitem = 0;
                        } else if (sitem == 2 && (items[1][0] != items[1][1])) {
                            sitem = 1;
                        } else if (sitem == 0 && (items[sitem + 1][0] == items[sitem + 1][1]) && (items[sitem + 2][0] != items[sitem + 2][1])) {
                            sitem = 2;
                        }
                        fire = false;
                    }

                    //coin animation
                    if (fireflag) {
                        // Coin flight: 5 frames up-right (y -3, x +2), 5 down-right (+3, +2), 7
                        // down (+3, +1), 27 right and 21 down in all; the first coin goes from
                        // (68, 52) to (95, 73), where later frames draw it still.
                        fcnt++;
                        if (fcnt <= 5) {
                            fy = fy - 3;
                            fx = fx + 2;
                        } else if (fcnt <= 10) {
                            fy = fy + 3;
                            fx = fx + 2;
                        } else if (fcnt <= 17) {
                            fy = fy + 3;
                            fx = fx + 1;
                        }
                        // After 18 frames the flight ends, which allows the next purchase and the
                        // casino screen.
                        if (fcnt == 18) {
                            fcnt = 0;
                            fireflag = false;
                        }
                    }
                    //main shop scr
                    g.setColor(198, 163, 121);
                    // Shop screen: money, shopkeeper, counter bands, START over the left soft key,
                    // the selected item with its price tag, arrows, description and coins.
                    g.fillRect(0, 0, W, H);
                    Fontclass.drawMenuString(g, "Your Money : " + score, 5, 5, 0, 0, Fontclass.MenuFont3);
                    g.setClip(0, 0, W, H);
                    // Shopkeeper at the right edge, standing on the counter bands 45 px above the
                    // bottom.
                    g.drawImage(shop_man, W - shop_man.getWidth(), H - shop_man.getHeight() - 45, 20);

                    //bg of item
                    g.setColor(146, 99, 56);
                    g.fillRect(0, H - 30, W, 30);
                    //shade 
                    g.setColor(115, 47, 0);
                    g.fillRect(0, H - 36, W, 6);
                    g.setColor(212, 138, 75);
                    g.fillRect(0, H - 45, W, 9);

                    //start btn
                    g.setColor(60, 139, 237);
                    g.fillRect(1, H - 11, 34, 9);
                    Fontclass.drawMenuString(g, "START", 2, H - 10, 0, 0, Fontclass.MenuFont1);
                    g.setClip(0, 0, W, H);

                    // Item picture and tag appear only for an unsold slot.
                    if (items[sitem][0] != items[sitem][1]) {
                        g.setClip(W / 2 - shop_item_pos[items[sitem][0]][2] / 2 - 10, (H - 45) - shop_item_pos[items[sitem][0]][3] - 5, shop_item_pos[items[sitem][0]][2], shop_item_pos[items[sitem][0]][3]);
                        g.drawImage(shop_item, W / 2 - shop_item_pos[items[sitem][0]][2] / 2 - 10 - shop_item_pos[items[sitem][0]][0], (H - 45) - shop_item_pos[items[sitem][0]][3] - 5 - shop_item_pos[items[sitem][0]][1], 20);
                    }

                    g.setClip(0, 0, W, H);
                    //tag
                    if (items[sitem][0] != items[sitem][1]) {
                        g.setClip(W / 2 - shop_item_pos[8][2] / 2 - 10, (H - 30) - shop_item_pos[8][3] - 9, shop_item_pos[8][2], shop_item_pos[8][3]);
                        g.drawImage(shop_item, W / 2 - shop_item_pos[8][2] / 2 - 10 - shop_item_pos[8][0], (H - 30) - shop_item_pos[8][3] - 9 - shop_item_pos[8][1], 20);                       
                        g.setClip(0, 0, W, H);
                        // Price tag: the 7 by 9 cell at x 90 of digit_spr1, then the price.
                        g.setClip(W/2-shop_item_pos[8][2]/2,(H - 30) - shop_item_pos[8][3]-4,7,9);
                        g.drawImage(digit_spr1,W/2-shop_item_pos[8][2]/2 - 90,(H - 30) - shop_item_pos[8][3]-4,20);
                        g.setClip(0,0,W,H);
                        checkDigit(g, items[sitem][2], 0, W / 2 -shop_item_pos[8][2]/2 + 15 - shop_item_pos[8][0],(H - 30) - shop_item_pos[8][3]-4, 1);
                        g.setClip(0,0,W,H);
                    }

                    // Arrows show when an unsold slot lies that way, also across a sold middle
                    // slot.
                    if ((sitem > 0 && (items[sitem - 1][0] != items[sitem - 1][1])) || (sitem == 2 && (items[sitem - 2][0] != items[sitem - 2][1]))) {
                        g.drawImage(arrleft, W / 2 - shop_item_pos[8][2] / 2 - 15, H / 2 - 15, 20);
                    }
                    if ((sitem < 2 && (items[sitem + 1][0] != items[sitem + 1][1])) || (sitem == 0 && (items[sitem + 2][0] != items[sitem + 2][1]))) {
                        g.drawImage(arrright, W - 84+40, H / 2 - 15, 20);
                    }
                    g.setColor(204, 204, 204);
                    g.fillRect(1, H - 24, W - 2, 12);
                    //item description
                    if (items[sitem][0] != items[sitem][1]) {
                        // The description box shows one line: the line whose y, ty + i * 10 +
                        // tscrolly, lies in (ty - 10, ty], i.e. line -tscrolly / 10.
                        int ty = H -22 ;
                        int tygap = 10 ;
                        for (int i = 0; i < item_txt[items[sitem][0]].length; i++) {                        
                            if (ty + i * tygap + tscrolly <= ty && ty + i * tygap + tscrolly > ty - 10  ){
                                if (i == 0) {
                                    Fontclass.drawMenuString(g, "" + item_txt[items[sitem][0]][i], W / 2, ty + i * tygap + tscrolly, 20, 0, Fontclass.MenuFont2);
                                } else {
                                    Fontclass.drawMenuString(g, "" + item_txt[items[sitem][0]][i], W / 2, ty + i * tygap + tscrolly, 20, 0, Fontclass.MenuFont);
                                }
                                g.setClip(0, 0, W, H);
                            }
                        }
                        // Scrolling applies only to texts of more than one line: up stops at 0,
                        // down at the last line, e.g. four lines allow tscrolly 0 down to -30.
                        if (ty +  item_txt[items[sitem][0]].length*tygap > ty+10 ) {                          
                            // Each scroll key moves one line and is consumed at once.
                            if (tpress == 1) {                               
                                if(tscrolly < 0){
                                tscrolly += 10;
                            }
                                tpress = 0;
                            } else if (tpress == 2) {   
                                if(ty +  item_txt[items[sitem][0]].length*tygap+tscrolly > ty+10){
                                tscrolly -= 10;
                                }                                    
                                tpress = 0;
                            }
                        }
                        // Up arrow while scrolled away from the title, down arrow while lines
                        // remain below.
                        if (ty + item_txt[items[sitem][0]].length*tygap > ty+10) {                                
                            if (tscrolly < 0) {
                                g.drawImage(midlet.intro.arrup, W / 2, ty - 8, Graphics.TOP | Graphics.HCENTER);                                
                            }
                            if (ty + item_txt[items[sitem][0]].length*tygap + tscrolly > ty+10) {
                                g.drawImage(midlet.intro.arrdown, W / 2, H - 6, Graphics.BOTTOM | Graphics.HCENTER);
                            }
                        }
                    }


                    // Coins: the moving one at fx, fy plus the pile of earlier ones at their
                    // landing points.
                    if (firecnt == 1) {
                        g.setClip(fx, fy, elements_pos[3][2], elements_pos[3][3]);
                        g.drawImage(element, fx - elements_pos[3][0], fy - elements_pos[3][1], 20);
                        g.setClip(0, 0, W, H);
                    } else if (firecnt == 2) {
                        g.setClip(W - 33, H / 2 + 9, elements_pos[3][2], elements_pos[3][3]);
                        g.drawImage(element, W - 33 - elements_pos[3][0], H / 2 + 9 - elements_pos[3][1], 20);
                        g.setClip(0, 0, W, H);
                        g.setClip(fx, fy, elements_pos[3][2], elements_pos[3][3]);
                        g.drawImage(element, fx - elements_pos[3][0], fy - elements_pos[3][1], 20);
                        g.setClip(0, 0, W, H);
                    } else if (firecnt == 3) {
                        g.setClip(W - 33, H / 2 + 9, elements_pos[3][2], elements_pos[3][3]);
                        g.drawImage(element, W - 33 - elements_pos[3][0], H / 2 + 9 - elements_pos[3][1], 20);
                        g.setClip(0, 0, W, H);
                        g.setClip(W - 38, H / 2 + 14, elements_pos[3][2], elements_pos[3][3]);
                        g.drawImage(element, W - 38 - elements_pos[3][0], H / 2 + 14 - elements_pos[3][1], 20);
                        g.setClip(0, 0, W, H);
                        g.setClip(fx, fy, elements_pos[3][2], elements_pos[3][3]);
                        g.drawImage(element, fx - elements_pos[3][0], fy - elements_pos[3][1], 20);
                        g.setClip(0, 0, W, H);
                    }

                    g.setClip(0, 0, W, H);
                }
                g.setClip(0, 0, W, H);
            }
        } else if (pause) {
            //pause
            if (level != 3 && level != 5 && level != 7 && level != 9 && level != 11) {
                // The pause text is drawn over whatever the canvas holds, with nothing cleared
                // first; odd levels 3 to 11 use the other font.
                Fontclass.drawMenuString(g, "PAUSED", W - 23, H - 10, 20, 0, Fontclass.MenuFont);
            } else {
                Fontclass.drawMenuString(g, "PAUSED", W - 23, H - 10, 20, 0, Fontclass.MenuFont1);
            }
            g.setClip(0, 0, W, H);

        }
        // Clip widened to 170 rows to draw a red line at row H and a 34-row black band below the
        // play area.
        g.setClip(0, 0, W,170);
        g.setColor(255, 0, 0);
        g.fillRect(0, H, W, 1);
        g.setColor(0, 0, 0);
        g.fillRect(0, H + 1, W, 34);

        // Full play-area clip restored for the next frame.
        g.setClip(0, 0, W, H);
    }

    /**
     * Draws a non-negative number with digits 7 px apart around dx: its digit count halved gives
     * the rightmost column, and digits go right to left from there. E.g. 1250 has 4 digits, start
     * column 2, so 0, 5, 2 and 1 land at x = dx + 14, dx + 7, dx and dx - 7.
     */
    public void checkDigit(Graphics g, int number, int colorid, int dx, int dy, int imgno) {

        int temp2 = 0;
        int digit = 0;
        int temp = number;
        // Counts the digits less one: 1250 gives 3.
        while (temp > 9) {
            temp = temp / 10;
            digit++;
        }
        digit++;
        // The start column is half the digit count: 1 digit gives 0, 2 or 3 digits give 1, 4 or 5
        // digits give 2.
        digit = digit / 2;
        // Second pass peels units off the same number, one column left each time.
        temp = number;
        temp2 = digit;
        while (temp > 9) {
            int unit = temp % 10;
            drawDigit(g, unit, temp2, colorid, dx, dy, imgno);
            temp = temp / 10;
            temp2--;
        }
        // The leading digit goes last, often at a negative column.
        drawDigit(g, temp, temp2, colorid, dx, dy, imgno);

    }

    /**
     * Draws digit no1 in column digits by clipping a 7-wide cell at dx + 7 * digits and shifting
     * the sheet so that digit's cell falls inside; imgno picks the sheet.
     */
    public void drawDigit(Graphics g, int no1, int digits, int colorid, int dx, int dy, int imgno) {
        int dw, dh, ypos;
        switch (imgno) {
            case 0:
                dw = 7;
                dh = 7;
                // digit_spr holds two colour rows 7 px apart; colorid 0 picks the top one.
                if (colorid == 0) {
                    ypos = 0;
                } else {
                    ypos = 7;
                }
                // The cell for 1 is narrower, so its clip is 5 px wide here and 4 px on the other
                // sheets.
                if (no1 == 1) {
                    g.setClip(dx + digits * dw, dy, dw - 2, dh);
                } else {
                    g.setClip(dx + digits * dw, dy, dw, dh);
                }
                // Cells on digit_spr start at 0, 7 and 12, then 7n - 2 for n from 3, e.g. 5 at 33.
                switch (no1) {
                    case 0:
                        g.drawImage(digit_spr, dx + digits * dw - 0, dy - ypos, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 1:
                        g.drawImage(digit_spr, dx + digits * dw - 7, dy - ypos, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 2:
                        g.drawImage(digit_spr, dx + digits * dw - 12, dy - ypos, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        g.drawImage(digit_spr, dx + digits * dw - (no1 * 7 - 2), dy - ypos, Graphics.TOP | Graphics.LEFT);
                        break;
                }
                break;
            case 1:
                dw = 7; //where to crop for display
                dh = 9; //where to crop for display
                ypos = 0; //which position of image to start displaying
                if (no1 == 1) {
                    g.setClip(dx + digits * dw, dy, dw - 3, dh);
                } else {
                    g.setClip(dx + digits * dw, dy, dw, dh);
                }
                // The other sheets use even 9 px cells, digit n at 9n, e.g. 4 at 36.
                g.drawImage(digit_spr1, dx + digits * dw - no1 * 9, dy - ypos, Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                 dw = 7; //where to crop for display
                 dh = 9; //where to crop for display
                 ypos = 0; //which position of image to start displaying
                 if (no1 == 1) {
                     g.setClip(dx + digits * dw, dy, dw - 3, dh);
                 } else {
                     g.setClip(dx + digits * dw, dy, dw, dh);
                 }
                 g.drawImage(digit_spr2, dx + digits * dw - no1 * 9, dy - ypos, Graphics.TOP | Graphics.LEFT);
                 break;
                case 3:
                  dw = 7; //where to crop for display
                  dh = 9; //where to crop for display
                  ypos = 0; //which position of image to start displaying
                  if (no1 == 1) {
                      g.setClip(dx + digits * dw, dy, dw - 3, dh);
                  } else {
                      g.setClip(dx + digits * dw, dy, dw, dh);
                  }
                  g.drawImage(digit_spr3, dx + digits * dw - no1 * 9, dy - ypos, Graphics.TOP | Graphics.LEFT);
                  break;
        }
        
        g.setClip(0, 0, W, H);
    }

    //shop func
    public int genitem(int num) {
        // Random item id 0 to 7 for slot num, rolled again while it equals an earlier slot's id,
        // so the three slots get three distinct ids.
        int rndno = Math.abs(rnd.nextInt() % 8);
        if (num == 1) {
            if (items[0][0] == rndno) {
                return genitem(num);
            }
        } else if (num == 2) {
            if (items[0][0] == rndno || items[1][0] == rndno) {
                return genitem(num);
            }
        }
        return rndno;
    }

    /**
     * Picks a row for sparkle slot count and sets the slot's point; it rolls again, recursively,
     * until the row differs from the lower slots' rows, is on the field, is a gold or jewel type
     * and is not on the claw.
     */
    public int genStarRnd(int count) {
        // Random row index 0 to place.length - 1.
        int rndno = Math.abs(rnd.nextInt() % place.length);
        for (int i = 0; i < count; i++) {
            // Checked once per lower slot; for slot 0 the loop is skipped and only the test below
            // applies.
            if (rndno == star_rnd[i] || place[rndno][3] != 0 || ((place[rndno][2] >= 0 && place[rndno][2] <= 3) == false && (place[rndno][2] >= 9 && place[rndno][2] <= 12) == false && place[rndno][2] != 15)) {
                return genStarRnd(count);
            }
        }
        if (rndno != saveitem && place[rndno][3] == 0 && ((place[rndno][2] >= 0 && place[rndno][2] <= 3) || (place[rndno][2] >= 9 && place[rndno][2] <= 12) || place[rndno][2] == 15)) {
            // Point at least 5 px in from the left and up to 5 px short of the bottom: for a 14 by
            // 13 sprite, x + 5 to x + 13 and y to y + 7.
            starx[count] = place[rndno][0] + 5 + (Math.abs(rnd.nextInt() % (elements_pos[place[rndno][2]][2] - 5)));
            stary[count] = place[rndno][1] + Math.abs(rnd.nextInt() % (elements_pos[place[rndno][2]][3] - 5));
            return rndno;
        }
        // Row on the claw or otherwise unsuitable: roll again.
        return genStarRnd(count);
    }

    //sin, cos from a table scaled by 10000
    public static int sin(int degree) {
        // Folds any whole degree into 0 to 359, then into the 91-entry quarter table by symmetry;
        // results are sin times 10000. E.g. -200 folds to 160, giving sinValue[20] = 3420.
        int rangle = (360 + degree % 360) % 360; // to make range 0-359
        if (rangle >= 0 && rangle <= 90) {
            return sinValue[rangle];
        } else if (rangle > 90 && rangle <= 180) {
            // Second quadrant mirrors about 90; the third and fourth are negated mirrors of the
            // first.
            return sinValue[180 - rangle];
        } else if (rangle > 180 && rangle <= 270) {
            return -1 * sinValue[rangle - 180];
        } else {
            return -1 * sinValue[360 - rangle];
        }
    }

    public static int cos(int degree) {
        // cos as -sin(d - 90): cos(195) = -sin(105) = -sinValue[75] = -9659, and cos(0) =
        // -sin(-90) = 10000.
        return -sin((degree % 360) - 90);
    }

    /**
     * Sets place and target for the current level. Each row is {x, y, type, state, bomb flag,
     * blast frame}, starting on the field with no bomb; the array initialisers build new arrays on
     * every call, so each setup starts from the listed layout rather than the moved rows.
     */
    public void initLevel() {
        if (level == 1) {
            int d_place[][]
                    = {
                        {9, 55, 15, 0, 0, 0},
                        {0, 80, 3, 0, 0, 0},
                        {48, 78, 15, 0, 0, 0},
                        {98, 63, 15, 0, 0, 0},
                        {60, 87, 3, 0, 0, 0},
                        {108, 87, 3, 0, 0, 0},
                        {72, 108, 3, 0, 0, 0},
                        {16, 108, 2, 0, 0, 0},
                        {11, 64, 8, 0, 0, 0},
                        {40, 58, 8, 0, 0, 0},
                        {88, 60, 14, 0, 0, 0},
                        {107, 57, 14, 0, 0, 0},
                        {100, 80, 14, 0, 0, 0},
                        {87, 93, 8, 0, 0, 0},
                        {66, 68, 7, 0, 0, 0},
                        {31, 92, 7, 0, 0, 0},
                        {10, 93, 8, 0, 0, 0},
                        {24, 74, 13, 0, 0, 0},
                        {109, 68, 13, 0, 0, 0},};
            place = d_place;
            // Targets rise from 300 on level 1 to 21254 on level 12.
            target = 300;
        } else if (level == 2) {
            int d_place[][]
                    = {
                        {28, 64, 13, 0, 0, 0},
                        {110, 75, 13, 0, 0, 0},
                        {5, 62, 15, 0, 0, 0},
                        {86, 69, 3, 0, 0, 0},
                        {3, 92, 3, 0, 0, 0},
                        {32, 98, 1, 0, 0, 0},
                        {70, 114, 3, 0, 0, 0},
                        {2, 75, 8, 0, 0, 0},
                        {55, 75, 8, 0, 0, 0},
                        {71, 63, 14, 0, 0, 0},
                        {22, 80, 7, 0, 0, 0},
                        {82, 85, 7, 0, 0, 0},
                        {111, 101, 14, 0, 0, 0},
                        {11, 111, 12, 0, 0, 0},
                        {82, 107, 12, 0, 0, 0},
                        {115, 116, 12, 0, 0, 0},};
            place = d_place;
            target = 1250;
        } else if (level == 3) {
            int d_place[][]
                    = {
                        {52, 84, 13, 0, 0, 0},
                        {112, 74, 13, 0, 0, 0},
                        {5, 68, 15, 0, 0, 0},
                        {65, 72, 15, 0, 0, 0},
                        {101, 64, 15, 0, 0, 0},
                        {63, 116, 15, 0, 0, 0},
                        {90, 93, 1, 0, 0, 0},
                        {40, 106, 3, 0, 0, 0},
                        {9, 100, 3, 0, 0, 0},
                        {43, 67, 14, 0, 0, 0},
                        {114, 63, 14, 0, 0, 0},
                        {87, 72, 8, 0, 0, 0},
                        {21, 69, 8, 0, 0, 0},
                        {6, 83, 8, 0, 0, 0},
                        {33, 87, 8, 0, 0, 0},
                        {69, 86, 7, 0, 0, 0},
                        {7, 115, 12, 0, 0, 0},
                        {27, 113, 10, 0, 0, 0},};
            place = d_place;
            target = 2305;
        } else if (level == 4) {
            int d_place[][]
                    = {
                        {20, 77, 13, 0, 0, 0},
                        {88, 67, 13, 0, 0, 0},
                        {11, 72, 15, 0, 0, 0},
                        {37, 64, 15, 0, 0, 0},
                        {1, 101, 15, 0, 0, 0},
                        {89, 83, 15, 0, 0, 0},
                        {61, 84, 3, 0, 0, 0},
                        {108, 108, 3, 0, 0, 0},
                        {23, 108, 2, 0, 0, 0},
                        {1, 64, 14, 0, 0, 0},
                        {0, 80, 14, 0, 0, 0},
                        {54, 73, 14, 0, 0, 0},
                        {12, 95, 14, 0, 0, 0},
                        {39, 101, 14, 0, 0, 0},
                        {72, 96, 14, 0, 0, 0},
                        {95, 84, 14, 0, 0, 0},
                        {109, 96, 14, 0, 0, 0},
                        {36, 79, 7, 0, 0, 0},
                        {102, 66, 7, 0, 0, 0},
                        {81, 105, 7, 0, 0, 0},
                        {6, 114, 12, 0, 0, 0},
                        {72, 113, 12, 0, 0, 0},
                        {58, 109, -1, 0, 0, 0},//box                                                                                                                   
                    };
            // Levels 4 and up each list one box row, type -1.
            place = d_place;
            target = 3156;
        } else if (level == 5) {
            int d_place[][]
                    = {
                        {37, 69, 13, 0, 0, 0},
                        {102, 69, 13, 0, 0, 0},
                        {5, 65, 15, 0, 0, 0},
                        {117, 70, 15, 0, 0, 0},
                        {18, 84, 15, 0, 0, 0},
                        {57, 104, 15, 0, 0, 0},
                        {82, 102, 3, 0, 0, 0},
                        {109, 109, 3, 0, 0, 0},
                        {43, 111, 3, 0, 0, 0},
                        {16, 72, 14, 0, 0, 0},
                        {92, 70, 14, 0, 0, 0},
                        {28, 82, 14, 0, 0, 0},
                        {64, 89, 14, 0, 0, 0},
                        {101, 86, 14, 0, 0, 0},
                        {100, 109, 14, 0, 0, 0},
                        {76, 113, 14, 0, 0, 0},
                        {58, 72, 8, 0, 0, 0},
                        {39, 85, 8, 0, 0, 0},
                        {78, 83, 7, 0, 0, 0},
                        {4, 90, 7, 0, 0, 0},
                        {28, 116, 12, 0, 0, 0},
                        {63, 113, 12, 0, 0, 0},
                        {113, 95, 12, 0, 0, 0},
                        {27, 97, 10, 0, 0, 0},
                        {6, 108, -1, 0, 0, 0},//box                                               
                    };
            place = d_place;
            target = 4689;
        }
        else if (level == 6) {
            int d_place[][]
                    = {
                        {17, 56, 13, 0, 0, 0},
                        {99, 95, 13, 0, 0, 0},
                        {3, 64, 15, 0, 0, 0},
                        {34, 70, 15, 0, 0, 0},
                        {99, 74, 15, 0, 0, 0},
                        {58, 82, 3, 0, 0, 0},
                        {1, 88, 3, 0, 0, 0},
                        {26, 111, 3, 0, 0, 0},
                        {63, 109, 3, 0, 0, 0},
                        {111, 109, 3, 0, 0, 0},
                        {65, 69, 14, 0, 0, 0},
                        {116, 68, 14, 0, 0, 0},
                        {45, 79, 14, 0, 0, 0},
                        {110, 84, 14, 0, 0, 0},
                        {14, 73, 7, 0, 0, 0},
                        {78, 70, 8, 0, 0, 0},
                        {14, 97, 8, 0, 0, 0},
                        {81, 99, 8, 0, 0, 0},
                        {7, 116, 12, 0, 0, 0},
                        {82, 118, 12, 0, 0, 0},
                        {43, 95, -1, 0, 0, 0},//box
                        {-pig_pos[0][2], 95, 100, 0, 0, 0},//pig
                    };

            // The pig row starts at -24, so setup heads it right.
            place = d_place;
            target = 5758;
        } else if (level == 7) {
            // Bug rows come first, as bug_anim needs; this bug starts at -7, one sprite width left
            // of the screen, and heads right.
            int d_place[][]
                    = {
                        {-elements_pos[20][2], 85, 20, 0, 0, 0},
                        {1, 63, 13, 0, 0, 0},
                        {115, 80, 13, 0, 0, 0},
                        {57, 70, 15, 0, 0, 0},
                        {115, 63, 15, 0, 0, 0},
                        {7, 79, 3, 0, 0, 0},
                        {51, 81, 3, 0, 0, 0},
                        {84, 102, 3, 0, 0, 0},
                        {110, 100, 3, 0, 0, 0},
                        {17, 60, 8, 0, 0, 0},
                        {67, 62, 8, 0, 0, 0},
                        {97, 87, 8, 0, 0, 0},
                        {24, 85, 8, 0, 0, 0},
                        {29, 65, 7, 0, 0, 0},
                        {92, 63, 7, 0, 0, 0},
                        {30, 96, 6, 0, 0, 0},
                        {67, 97, 12, 0, 0, 0},
                        {14, 116, 10, 0, 0, 0},
                        {96, 116, 10, 0, 0, 0},
                        {7, 96, -1, 0, 0, 0},//box
                        {62, 108, 90, 0, 0, 0},//miner
                        {72, 78, 9, 0, 0, 0},
                        {W + pig_pos[0][2], 100, 101, 0, 0, 0},//pig
                    };
            place = d_place;
            target = 7528;
        } else if (level == 8) {
            // This level's bug starts at W and heads left.
            int d_place[][]
                    = {{W, 115, 20, 0, 0, 0},
                    {7, 71, 13, 0, 0, 0},
                    {108, 61, 13, 0, 0, 0},
                    {4, 58, 15, 0, 0, 0},
                    {92, 76, 15, 0, 0, 0},
                    {6, 92, 3, 0, 0, 0},
                    {8, 110, 3, 0, 0, 0},
                    {41, 103, 3, 0, 0, 0},
                    {63, 113, 3, 0, 0, 0},
                    {108, 79, 3, 0, 0, 0},
                    {90, 66, 14, 0, 0, 0},
                    {76, 82, 14, 0, 0, 0},
                    {57, 89, 14, 0, 0, 0},
                    {57, 108, 14, 0, 0, 0},
                    {108, 97, 14, 0, 0, 0},
                    {118, 116, 14, 0, 0, 0},
                    {23, 62, 8, 0, 0, 0},
                    {26, 81, 7, 0, 0, 0},
                    {27, 108, 12, 0, 0, 0},
                    {73, 101, 12, 0, 0, 0},
                    {91, 112, 10, 0, 0, 0},
                    {84, 87, 8, 0, 0, 0},
                    {103, 108, -1, 0, 0, 0},//box
                    {0 - pig_pos[0][2], 85, 100, 0, 0, 0},//pig
                };
            place = d_place;
            target = 9000;
        } else if (level == 9) {
            int d_place[][]
                    = {{W, 115, 18, 0, 0, 0},
                    {3, 72, 13, 0, 0, 0},
                    {113, 80, 13, 0, 0, 0},
                    {18, 84, 15, 0, 0, 0},
                    {61, 89, 15, 0, 0, 0},
                    {109, 72, 15, 0, 0, 0},
                    {16, 72, 14, 0, 0, 0},
                    {101, 80, 14, 0, 0, 0},
                    {73, 108, 14, 0, 0, 0},
                    {49, 117, 14, 0, 0, 0},
                    {93, 112, 14, 0, 0, 0},
                    {0, 89, 7, 0, 0, 0},
                    {99, 93, 7, 0, 0, 0},
                    {59, 99, 8, 0, 0, 0},
                    {81, 94, 8, 0, 0, 0},
                    {29, 86, 6, 0, 0, 0},
                    {22, 120, 12, 0, 0, 0},
                    {64, 114, 10, 0, 0, 0},
                    {109, 117, 10, 0, 0, 0},
                    {36, 117, 11, 0, 0, 0},
                    {81, 118, 11, 0, 0, 0},
                    {7, 108, -1, 0, 0, 0},//box
                };
            place = d_place;
            target = 11002;
        }
        else if (level == 10) {
            // The bug comes first; the donkey starts at -43 and walks right.
            int d_place[][]
                    = {{-elements_pos[20][2], 116, 18, 0, 0, 0},
                    {1, 88, 13, 0, 0, 0},
                    {104, 83, 13, 0, 0, 0},
                    {1, 70, 14, 0, 0, 0},
                    {54, 73, 14, 0, 0, 0},
                    {48, 89, 14, 0, 0, 0},
                    {72, 96, 14, 0, 0, 0},
                    {93, 87, 14, 0, 0, 0},
                    {118, 84, 14, 0, 0, 0},
                    {37, 109, 14, 0, 0, 0},
                    {11, 101, 14, 0, 0, 0},
                    {11, 82, 7, 0, 0, 0},
                    {66, 72, 7, 0, 0, 0},
                    {99, 101, 7, 0, 0, 0},
                    {109, 71, 12, 0, 0, 0},
                    {91, 101, 12, 0, 0, 0},
                    {116, 97, 12, 0, 0, 0},
                    {21, 107, 12, 0, 0, 0},
                    {5, 118, 12, 0, 0, 0},
                    {53, 118, 12, 0, 0, 0},
                    {27, 117, 11, 0, 0, 0},
                    {72, 109, 11, 0, 0, 0},
                    {53, 99, -1, 0, 0, 0},//box
                    {84, 111, 90, 0, 0, 0},//miner
                    {29, 67, 9, 0, 0, 0},
                    {0 - donkey_pos[0][2], 80, 200, 0, 0, 0},//donkey

                };
            place = d_place;
            target = 14215;
        } else if (level == 11) {
            int d_place[][]
                    = {{-elements_pos[20][2], 115, 16, 0, 0, 0},
                    {4, 77, 13, 0, 0, 0},
                    {114, 76, 13, 0, 0, 0},
                    {106, 70, 15, 0, 0, 0},
                    {71, 91, 15, 0, 0, 0},
                    {83, 95, 3, 0, 0, 0},
                    {111, 95, 3, 0, 0, 0},
                    {17, 71, 8, 0, 0, 0},
                    {98, 80, 8, 0, 0, 0},
                    {34, 63, 7, 0, 0, 0},
                    {73, 73, 7, 0, 0, 0},
                    {39, 83, 6, 0, 0, 0},
                    {8, 116, 12, 0, 0, 0},
                    {37, 117, 12, 0, 0, 0},
                    {89, 117, 12, 0, 0, 0},
                    {29, 84, 10, 0, 0, 0},
                    {24, 101, 10, 0, 0, 0},
                    {54, 115, 10, 0, 0, 0},
                    {99, 108, 10, 0, 0, 0},
                    {66, 108, 11, 0, 0, 0},
                    {111, 116, 11, 0, 0, 0},
                    {4, 95, -1, 0, 0, 0},//box
                    {0 - donkey_pos[0][2], 70, 200, 0, 0, 0},//donkey
                };
            place = d_place;
            target = 17500;
        } else if (level == 12) {
            // Two bugs come first, one from each side, so bug_anim has two rows that wake every 15
            // and 30 frames.
            int d_place[][]
                    = {{W, 90, 16, 0, 0, 0},
                    {-elements_pos[20][2], 115, 16, 0, 0, 0},
                    {1, 78, 13, 0, 0, 0},
                    {68, 72, 13, 0, 0, 0},
                    {3, 66, 15, 0, 0, 0},
                    {30, 69, 15, 0, 0, 0},
                    {101, 68, 15, 0, 0, 0},
                    {55, 89, 3, 0, 0, 0},
                    {108, 100, 3, 0, 0, 0},
                    {40, 76, 14, 0, 0, 0},
                    {56, 78, 14, 0, 0, 0},
                    {112, 72, 14, 0, 0, 0},
                    {118, 82, 14, 0, 0, 0},
                    {75, 93, 14, 0, 0, 0},
                    {9, 93, 14, 0, 0, 0},
                    {19, 106, 14, 0, 0, 0},
                    {79, 109, 14, 0, 0, 0},
                    {21, 80, 8, 0, 0, 0},
                    {82, 79, 8, 0, 0, 0},
                    {33, 98, 8, 0, 0, 0},
                    {2, 106, 10, 0, 0, 0},
                    {44, 115, 10, 0, 0, 0},
                    {108, 117, 10, 0, 0, 0},
                    {38, 87, 12, 0, 0, 0},
                    {87, 102, 12, 0, 0, 0},
                    {56, 108, 12, 0, 0, 0},
                    {7, 116, 12, 0, 0, 0},
                    {28, 119, 12, 0, 0, 0},
                    {66, 116, 12, 0, 0, 0},
                    {84, 119, 12, 0, 0, 0},
                    {92, 112, 12, 0, 0, 0},
                    {100, 84, -1, 0, 0, 0},//box

                };
            place = d_place;
            target = 21254;
        }
    }

    /**
     * True when a corner or the centre of rectangle 2 lies strictly inside rectangle 1; touching
     * edges do not count. E.g. rectangle 1 at (10, 10, 20, 20) and a 5 by 5 box at (28, 28): the
     * corner (28, 28) is inside, so true. Only those five points are tested.
     */
    public boolean chkrect(Graphics g, int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        boolean chk = false;
        if ((x2 > x1 && x2 < x1 + w1) && (y2 > y1 && y2 < y1 + h1)) {
            chk = true;
        } else if ((x2 + w2 > x1 && x2 + w2 < x1 + w1) && (y2 > y1 && y2 < y1 + h1)) {
            chk = true;
        } else if ((x2 + w2 > x1 && x2 + w2 < x1 + w1) && (y2 + h2 > y1 && y2 + h2 < y1 + h1)) {
            chk = true;
        } else if ((x2 > x1 && x2 < x1 + w1) && (y2 + h2 > y1 && y2 + h2 < y1 + h1)) {
            chk = true;
        } else if (((x2 + w2 / 2 > x1 && x2 + w2 / 2 < x1 + w1) && (y2 + h2 / 2 > y1 && y2 + h2 / 2 < y1 + h1))) {
            chk = true;
        } else {
            chk = false;
        }
        return chk;
    }

    /**
     * Draws blast frame imgno at the blast origin plus the offsets; nothing is drawn until the
     * blast sheet has loaded.
     */
    public void draw_fire(Graphics g, int imgno, int xfact, int yfact) {
        g.setClip(sposx + xfact, sposy + yfact, blast_pos[imgno][2], blast_pos[imgno][3]);
        if (blast != null) {
            g.drawImage(blast, sposx + xfact - blast_pos[imgno][0], sposy + yfact - blast_pos[imgno][1], 20);
        }
        g.setClip(0, 0, W, H);
    }

    /**
     * Draws element frame imgno three times, at three offsets from the blast origin.
     */
    public void rocks_3(Graphics g, int imgno, int xfact, int yfact, int xfact2, int yfact2, int xfact3, int yfact3) {
        g.setClip(sposx + xfact, sposy + yfact, elements_pos[imgno][2], elements_pos[imgno][3]);
        g.drawImage(element, sposx + xfact - elements_pos[imgno][0], sposy + yfact - elements_pos[imgno][1], 20);
        g.setClip(0, 0, W, H);
        g.setClip(sposx + xfact2, sposy + yfact2, elements_pos[imgno][2], elements_pos[imgno][3]);
        g.drawImage(element, sposx + xfact2 - elements_pos[imgno][0], sposy + yfact2 - elements_pos[imgno][1], 20);
        g.setClip(0, 0, W, H);
        g.setClip(sposx + xfact3, sposy + yfact3, elements_pos[imgno][2], elements_pos[imgno][3]);
        g.drawImage(element, sposx + xfact3 - elements_pos[imgno][0], sposy + yfact3 - elements_pos[imgno][1], 20);
        g.setClip(0, 0, W, H);
    }

    /**
     * Resets the run: level 1, score 0, three bombs, bag state, every purchase flag and the screen
     * and key flags. Per-level state is left to Reset.
     */
    public void reset_r() {
        level = 1;
        score = 0;
        speed = 0;
        nobomb = 3;
        bagno = 0;
        powerno = 0;
        levelover = false;
        gameover = false;
        next = false;
        down = false;
        up = false;
        fire = false;
        right = false;
        left = false;
        bomb = false;
        casino = false;
        cleaner = false;
        hammer = false;
        rope = false;
        clock = false;
        power = false;
        hshoe = false;
    }

    /**
     * Clears everything tied to one level: miner and claw, counters, animals, bugs, sparkles, shop
     * and casino state, bag power-ups. Level, score, bombs, purchase flags, casino and the screen
     * flags levelover, gameover and next are kept, and paint handles those.
     */
    public void Reset() {

        escore = 0;
        mx = 43;
        my = 27;
        myfact = 0;
        mycnt = 0;
        cx = 0;
        cy = 0;
        cx1 = 0;
        cy1 = 0;
        cfx = 0;
        cfy = 0;
        minercaught = 0;
        // initcnt and gcnt at 0 make the next play frame set up the level and its timer.
        initcnt = 0;
        gcnt = 0;
        caught = 0;
        startx = 135;
        starty = my;
        wx = mx + 9;
        wx1 = mx + 22;
        wy = my + 18;
        wrot = 0;
        wrot1 = 0;
        ccnt = 0;
        cimgno = 3;
        angle = 195;
        linex = 0;
        liney = 0;
        rad = 11;
        bmrad = 0;
        ocnt = 0;
        gocnt = 0;
        shcnt = 0;
        saveitem = -1;
        saveblastitem = 0;
        bcnt = 0;
        sposx = 0;
        sposy = 0;
        bxcnt = 0;
        boxno = 0;
        saveno = 0;
        dsaveitem = 0;
        // target is refilled by initLevel during setup.
        target = 0;
        noscore = 0;
        sitem = 0;
        itemcnt = 0;
        rot = 0;
        cascnt = 0;
        casitem = 0;
        casrnd = 0;
        rotcnt = 0;
        cscore = 0;
        rndcnt = 6;
        scx = 0;
        scy = 0;
        // Same 100 as at start: no payout pending.
        scocnt = 100;
        moneygen = 0;
        pigspeed = 2;
        donkspeed = 2;
        bugspeed = 2;
        fy = 0;
        fx = 0;
        firecnt = 0;
        fcnt = 0;
        tpress = 0;
        tscrolly = 0;
        goldcnt = 0;
        remain = 0;
        saveitemfont = 0;
        for (int i = 0; i < casx.length; i++) {
            casx[i] = 0;
            casy[i] = 0;
        }
        rottxt[0] = 115;
        rottxt[1] = 208;
        rottxt[2] = 300;
        rottxt[3] = 0;
        rottxt[4] = 140;
        rottxt[5] = 225;
        rottxt[6] = 300;
        rottxt[7] = 20;
        pigcnt = 0;
        pigno = 0;
        pdir = 0;
        pigcnt1 = 0;
        pigno1 = 0;
        pdir1 = 1;
        doncnt = 0;
        dno = 0;
        ddir = 0;
        bugcnt = 0;
        // No bug table until setup builds one for a level with bugs.
        bug_anim = null;
        for (int i = 0; i < starx.length; i++) {
            starx[i] = -50;
            stary[i] = -50;
            star_arr[i] = 0;
            star_rnd[i] = 0;
        }
        //booleans
        chkcol = false;
        // Leaves the shop screen.
        shop = false;
        bck = false;
        pgen = false;
        pgen1 = false;
        dgen = false;
        bgen = false;
        dchkcol = false;
        ddetect = false;
        starup = false;
        laser = false;
        pplug = false;
        rcutter = false;
        fireflag = false;
        scoanim = false;
        roll = false;
        dontroll = false;
    }

    /**
     * Finishes the run: frees the game over images, reads the stored high scores, then shows the
     * score-entry screen if score beats any of the five, else the main menu.
     */
    public void End() {
        for (int i = 0; i < gameoverbg.length; i++) {
            if (gameoverbg[i] != null) {
                gameoverbg[i] = null;
            }
        }
        if (overboard != null) {
            overboard = null;
        }
        if (gmover != null) {
            gmover = null;
        }
        System.gc();
        gameend = 1;
        midlet.intro.scrolly = 0;
        RMS.readscore(RMS.names, RMS.scores);
        // Beating any one of the five stored scores is enough.
        if (score > RMS.scores[0] || score > RMS.scores[1] || score > RMS.scores[2] || score > RMS.scores[3] || score > RMS.scores[4]) {
            midlet.topscore = new TopScore(midlet);
            midlet.display.setCurrent(midlet.topscore);
        } else {
            midlet.intro.scrolly = 0;
            midlet.intro.Menupage = "menu";
            midlet.display.setCurrent(midlet.intro);
        }
    }

    /**
     * Any key release stops all held movement and drops a FIRE press that paint has not yet
     * consumed; it also zeroes the body offset.
     */
    public void keyReleased(int keyCode) {
        left = false;
        right = false;
        fire = false;
        up = false;
        down = false;
        mycnt = 0;
        myfact = 0;
    }

    /**
     * Maps game actions and number keys 2, 4, 5, 6 and 8 to the same flags, soft keys by raw
     * codes, and 0 to the bomb; paint acts on the flags on its next frame.
     */
    public void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            case UP:
                // Up and down pick the bet in the casino and scroll the description in the shop;
                // elsewhere they do nothing.
                if (casino) {
                    up = true;
                } else {
                    if (shop) {
                        tpress = 1;
                    }
                }
                break;
            case DOWN:
                if (casino) {
                    down = true;
                } else {
                    if (shop) {
                        tpress = 2;
                    }
                }
                break;
            case LEFT:
                // Left and right count during play or in the shop, not on the level-over board or
                // game over.
                if ((levelover && shop || !levelover) && !gameover) {
                    left = true;
                }
                break;
            case RIGHT:
                if ((levelover && shop || !levelover) && !gameover) {
                    right = true;
                }
                break;
            case FIRE:
                // FIRE casts in play, buys in the shop, bets in the casino and ends the game over
                // screen.
                fire = true;
                break;
            default:

                // Left soft key set, matched by raw code. It leaves the casino for the shop,
                // leaves the shop for the next level, opens the shop from level over, or opens the
                // menu during play.
                if (keyCode == -6 || keyCode == Canvas.KEY_STAR || keyCode == -21 || keyCode == 21) {
                    if (shop && casino) {
                        // From the casino back to the shop; dontroll keeps the spin locked until
                        // the next level.
                        shop = true;
                        casino = false;
                    } else if (shop) {
                        // Below level 12 this is the only place next is set, so every level after
                        // the first is reached through the shop. The purchase flags cleared on shop
                        // entry therefore apply to exactly the one level that follows.
                        next = true;
                        levelover = true;
                        shop = false;
                    } else if (levelover) {
                        // No shop after the last level: there the key goes on at once, and the
                        // level-12 branch of next ends the game.
                        if (level < 12) {
                            // From the level-over board to the shop.
                            shop = true;
                        } else {
                            next = true;
                        }
                    } else {
                        // During play the left soft key opens the in-game menu, unless paused.
                        if (!pause) {
                            midlet.intro.mitem = 0;
                            midlet.intro.Menupage = "submenu";
                            midlet.display.setCurrent(midlet.intro);
                        }
                    }
                } else if (keyCode == -7 || keyCode == Canvas.KEY_POUND || keyCode == -22 || keyCode == 22) {
                    // The right soft key set toggles pause.
                    if (pause) {
                        pause = false;
                    } else if (pause == false) {
                        pause = true;
                    }
                } else if (keyCode == Canvas.KEY_NUM2) {
                    // Key 2 mirrors UP.
                    if (casino) {
                        up = true;
                    } else {
                        if (shop) {
                            tpress = 1;
                        }
                    }
                } else if (keyCode == Canvas.KEY_NUM4) {
                    // Key 4 mirrors LEFT, with the same screen test.
                    if ((levelover && shop || !levelover) && !gameover) {
                        left = true;
                    }
                } else if (keyCode == Canvas.KEY_NUM5) {
                    fire = true;
                } else if (keyCode == Canvas.KEY_NUM6) {
                    if ((levelover && shop || !levelover) && !gameover) {
                        right = true;
                    }
                } else if (keyCode == Canvas.KEY_NUM8) {
                    if (casino) {
                        down = true;
                    } else {
                        if (shop) {
                            tpress = 2;
                        }
                    }
                } else if (keyCode == Canvas.KEY_NUM0) {
                    //use a bomb on the current catch
                    if(saveitem == -1 && caught == 1 && rad <=5){
                    caught = 2;
                }
                    // A bomb works only on a catch still on the claw (state 1) and only while
                    // bombs remain; the bomb starts sliding down the rope on the next frame.
                    if (saveitem != -1 && place[saveitem][3] == 1 &&nobomb>0) {
                        place[saveitem][4] = 1;
                        noscore = 1;
                        nobomb--;
                    }
                }
                break;
        }
    }
}
