package example;

import spark.xtra.Controller;
import spark.xtra.Page;
import spark.xtra.Routes;

/**
 * An example caller of the library: GET and POST /hello render views/hello.ftl with the name
 * parameter, on Spark's default port 4567.
 */
public class HelloController extends Controller {

    public static void main(String[] args) {
        Routes.get("/hello", HelloController.class, "hello");
        Routes.post("/hello", HelloController.class, "hello");
    }

    public Page hello() {
        return page("hello.ftl").with("name", request.queryParams("name"));
    }
}
