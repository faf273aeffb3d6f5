/*
 * Tests RMS's record stores directly, each after a new Handset so the in-memory store starts
 * empty. Scores go to the store named rms as a single record and come back sorted; the level is
 * saved and read through RMS.varlevel.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The record stores of RMS. */
public class StoreTest {

    @Test
    public void levelStoreKeepsVarlevelWhichStaysOneUntilOneIsSaved() throws Exception {
        new Handset();
        // An empty store gives level 1; savelevel then getLevel must bring back 7 over the 1 set
        // in between.
        assertEquals(1, RMS.varlevel);
        RMS.varlevel = 7;
        RMS.savelevel();
        RMS.varlevel = 1;
        RMS.getLevel();
        assertEquals(7, RMS.varlevel);
    }

    @Test
    public void savescoreSortsByScoreWithTheNamesAndOverwritesItsOneRecord() throws Exception {
        new Handset();
        RMS.savescore(new String[] {"A", "B", "C", "D", "E", "F"}, new int[] {1, 2, 3, 4, 5, 6});
        // The second save replaces the first in the one record; the two 90s keep their given
        // order, V before Y.
        RMS.savescore(new String[] {"U", "V", "W", "X", "Y", "Z"}, new int[] {30, 90, 10, 60, 90, 0});
        RecordStore store = RecordStore.openRecordStore("rms", false);
        assertEquals(1, store.getNumRecords());
        store.closeRecordStore();
        String[] names = new String[6];
        int[] scores = new int[6];
        RMS.readscore(names, scores);
        assertArrayEquals(new int[] {90, 90, 60, 30, 10, 0}, scores);
        assertArrayEquals(new String[] {"V", "Y", "X", "U", "W", "Z"}, names);
    }

    @Test
    public void readscoreLeavesTheArraysAloneOnAnEmptyStore() throws Exception {
        new Handset();
        String[] names = {"P", "Q", "R", "S", "T", "U"};
        int[] scores = {6, 5, 4, 3, 2, 1};
        // With nothing saved, both arrays come back as passed in.
        RMS.readscore(names, scores);
        assertArrayEquals(new String[] {"P", "Q", "R", "S", "T", "U"}, names);
        assertArrayEquals(new int[] {6, 5, 4, 3, 2, 1}, scores);
    }
}
