/*
 * Checks that with and withBlank return new pages: with adds one entry, withBlank maps each given
 * key to an empty string and keeps the view name.
 */
package spark.xtra;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PageTest {

    @Test
    public void withAndWithBlankLeaveTheStartingPageUnchanged() {
        Page base = new Page("view.ftl");
        Page with = base.with("a", 1);
        Page blank = base.withBlank("b", "c");

        Map<String, Object> blanks = new HashMap<>();
        blanks.put("b", "");
        blanks.put("c", "");
        assertEquals(Collections.singletonMap("a", 1), with.getModel());
        assertEquals(blanks, blank.getModel());
        assertEquals("view.ftl", blank.getViewName());
        // Base stays empty, so neither call changed it.
        assertEquals(Collections.emptyMap(), base.getModel());
    }
}
