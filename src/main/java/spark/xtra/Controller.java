package spark.xtra;

import spark.Request;
import spark.Response;

public abstract class Controller {

    protected Request request;
    protected Response response;

    void setRequest(Request request) {
        this.request = request;
    }

    void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Page's constructor is package-private, so controllers outside this package start their pages
     * here.
     */
    protected Page page(String view) {
        return new Page(view);
    }
}
