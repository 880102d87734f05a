/*
 * Renders Spark views through a single FreeMarker configuration held in a static field, which
 * loads templates from the classpath under /views by default. The static setters change that
 * shared configuration, so each change applies to every Engine instance, including those Routes
 * creates for each route.
 */
package spark.xtra;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModelException;

import java.io.IOException;
import java.io.StringWriter;

import spark.ModelAndView;
import spark.TemplateEngine;

public class Engine extends TemplateEngine {

    private static Configuration configuration = createDefaultConfiguration();

    @Override
    public String render(ModelAndView modelAndView) {

        // A null view renders as an empty body instead of failing.
        if (modelAndView == null) {
            return "";
        }

        try {
            StringWriter stringWriter = new StringWriter();
            Template template = configuration.getTemplate(modelAndView.getViewName());
            template.process(modelAndView.getModel(), stringWriter);
            return stringWriter.toString();
        } catch (IOException | TemplateException ex) {
            // Missing templates and template errors both surface as IllegalArgumentException, with
            // the original exception as its cause.
            throw new IllegalArgumentException(ex);
        }
    }

    private static Configuration createDefaultConfiguration() {
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_23);
        configuration.setClassForTemplateLoading(Engine.class, "/views");
        return configuration;
    }

    public static void addAutoImport(String namespace, String targetPath) {
        configuration.addAutoImport(namespace, targetPath);
    }

    public static void addAutoInclude(String targetPath) {
        configuration.addAutoInclude(targetPath);
    }

    public static void setBaseDirectory(String baseDirectory) {
        // Class-relative loading expects an absolute classpath path, so "views" becomes "/views".
        if (!baseDirectory.startsWith("/")) {
            baseDirectory = "/" + baseDirectory;
        }
        configuration.setClassForTemplateLoading(Engine.class, baseDirectory);
    }

    public static void setStaticMethodClass(Class<?> clazz) {
        try {
            // Exposes the class's static methods to every template under its simple name, so a
            // class a.b.Fmt is reachable in templates as Fmt.
            configuration.setSharedVariable(clazz.getSimpleName(),
                    new DefaultObjectWrapper(Configuration.VERSION_2_3_23)
                            .getStaticModels()
                            .get(clazz.getName()));
        } catch (TemplateModelException e) {
            throw new RuntimeException("Could not set static method class " + clazz, e);
        }
    }
}
