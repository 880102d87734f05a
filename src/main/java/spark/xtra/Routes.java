/*
 * Binds URLs to public no-argument controller methods that return a ModelAndView, rendered by
 * Engine. The method lookup and return-type check run when the route is registered, so a bad name
 * fails at startup. On each request a new controller is created, given the request and response,
 * and the method is invoked.
 */
package spark.xtra;

import java.lang.reflect.Method;

import spark.ModelAndView;
import spark.Spark;
import spark.TemplateViewRoute;

public class Routes {

    public static void get(String url, Class<? extends Controller> clazz, String methodName) {
        Spark.get(url, createRoute(clazz, methodName), new Engine());
    }

    public static void post(String url, Class<? extends Controller> clazz, String methodName) {
        Spark.post(url, createRoute(clazz, methodName), new Engine());
    }

    private static TemplateViewRoute createRoute(Class<? extends Controller> clazz, String methodName) {
        try {
            Method method = clazz.getMethod(methodName);
            // Subtypes such as Page pass this check.
            if (!ModelAndView.class.isAssignableFrom(method.getReturnType())) {
                throw new IllegalArgumentException("Method '" + methodName + "' has incorrect return type");
            }
            return createRoute(clazz, method);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Method '" + clazz.getName() + "." + methodName + "()' not found or not public");
        }
    }

    private static TemplateViewRoute createRoute(Class<? extends Controller> clazz, Method method) {
        return (request, response) -> {
            // A fresh controller per request keeps request state out of other requests;
            // newInstance needs an accessible no-argument constructor.
            Controller controller = clazz.newInstance();
            controller.setRequest(request);
            controller.setResponse(response);
            return (ModelAndView) method.invoke(controller);
        };
    }
}
