/*
 * Copy-on-write view builder: with and withBlank copy the current model into a new Page, leaving
 * the original unchanged so a base page can be reused.
 */
package spark.xtra;

import java.util.HashMap;
import java.util.Map;

import spark.ModelAndView;

public class Page extends ModelAndView {

    Page(String view) {
        this(new HashMap<>(), view);
    }

    private Page(Map<String, Object> model, String view) {
        super(model, view);
    }

    public Page with(String key, Object value) {
        HashMap<String, Object> model = new HashMap<>((Map) getModel());
        model.put(key, value);
        return new Page(model, getViewName());
    }

    public Page withBlank(String... keys) {
        HashMap<String, Object> model = new HashMap<>((Map) getModel());
        for (String key : keys) {
            // Blank values give templates an empty string to print.
            model.put(key, "");
        }
        return new Page(model, getViewName());
    }
}
