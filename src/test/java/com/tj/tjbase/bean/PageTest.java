/*
 * Checks Page's numbering: it starts at page 1 with size 10, nextPage and rollBackPage move by
 * one, and rolling back never goes below 1.
 */
package com.tj.tjbase.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PageTest {

    @Test
    public void pagingStartsAtOneAndRollBackNeverPassesTheFirstPage() {
        Page page = new Page();
        assertTrue(page.isFirstPage());
        assertEquals(10, page.getPageSize());
        page.nextPage();
        page.nextPage();
        // Two nextPage calls from page 1 give page 3.
        assertEquals(3, page.getPageNo().intValue());
        assertFalse(page.isFirstPage());
        page.rollBackPage();
        assertEquals(2, page.getPageNo().intValue());
        // setFirstPage returns to 1; the following rollBackPage stays at 1.
        page.setFirstPage();
        page.rollBackPage();
        assertEquals(1, page.getPageNo().intValue());
        // The constructor argument sets the page size.
        assertEquals(20, new Page(20).getPageSize());
    }
}
