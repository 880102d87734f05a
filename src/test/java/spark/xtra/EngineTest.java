package spark.xtra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EngineTest {

    private static String render(Page page) {
        return new Engine().render(page);
    }

    @Test
    public void rendersTheModelAndNullAsEmpty() {
        assertEquals("Hello, Ann!\n", render(new Page("hello.ftl").with("name", "Ann")));
        assertEquals("", render(null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void missingTemplateThrows() {
        render(new Page("missing.ftl"));
    }

    /**
     * Ordered in one test: auto-includes resolve against the base directory, so they are added
     * only after it is set back to views.
     */
    @Test
    public void sharedConfigurationReachesTemplates() {
        Engine.setBaseDirectory("views/other");
        try {
            assertEquals("other", render(new Page("page.ftl")));
        } finally {
            Engine.setBaseDirectory("views");
        }
        Engine.addAutoInclude("include.ftl");
        Engine.addAutoImport("lib", "lib.ftl");
        Engine.setStaticMethodClass(Integer.class);
        assertEquals("Hi ANN ff", render(new Page("configured.ftl")));
    }
}
