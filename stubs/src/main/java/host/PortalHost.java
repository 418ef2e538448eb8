// Stand-in for the portal host: an embedded Tomcat that serves the portal application in dist/ and
// each component of dist/PORTAL-INF/portalapp.xml at /prtroot/<component name>. The user is the
// query parameter user (a stand-in for the portal's logon), Guest when it is missing or empty.
// The port is the system property portal.port, 8080 by default.
package host;

import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.runtime.PortalRuntime;
import com.sapportals.portal.prt.session.IUserContext;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.catalina.Context;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.DirResourceSet;
import org.apache.catalina.webresources.StandardRoot;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PortalHost extends HttpServlet {
    //the portal's client function, which opens a target in the named window or in this one
    private static final String EPCM = "var EPCM={doNavigate:function(target,showType,features,windowName)"
        + "{if(windowName)window.open(target,windowName,features);else location.href=target;}};";

    private final Hashtable classNames = new Hashtable();

    //reads the component names and their ClassName properties from the deployment descriptor
    public PortalHost(File descriptor) throws Exception {
        NodeList components = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(descriptor)
            .getElementsByTagName("component");
        for (int i = 0; i < components.getLength(); i++) {
            Element component = (Element) components.item(i);
            NodeList properties = component.getElementsByTagName("property");
            for (int j = 0; j < properties.getLength(); j++) {
                Element property = (Element) properties.item(j);
                if (property.getAttribute("name").equals("ClassName"))
                    classNames.put(component.getAttribute("name"), property.getAttribute("value"));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("portal.port", 8080).intValue()).getServer().await();
    }

    public static Tomcat start(int port) throws Exception {
        PortalRuntime.getRuntimeResources().registerService("com.sap.portal.navigation.service.navigation",
            new FileNavigationService());
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
        tomcat.setPort(port);
        tomcat.getConnector();
        Context context = tomcat.addWebapp("", new File("dist").getAbsolutePath());
        context.setParentClassLoader(PortalHost.class.getClassLoader());
        WebResourceRoot resources = new StandardRoot(context);
        resources.addPreResources(new DirResourceSet(resources, "/WEB-INF", new File("stubs/WEB-INF").getAbsolutePath(), "/"));
        context.setResources(resources);
        Tomcat.addServlet(context, "prtroot", new PortalHost(new File("dist/PORTAL-INF/portalapp.xml")));
        context.addServletMappingDecoded("/prtroot/*", "prtroot");
        tomcat.start();
        return tomcat;
    }

    protected void service(final HttpServletRequest req, final HttpServletResponse resp) throws IOException {
        String className = (String) classNames.get(String.valueOf(req.getPathInfo()).substring(1));
        if (className == null) {
            resp.sendError(404);
            return;
        }
        String name = req.getParameter("user");
        final String user = name == null || name.equals("") ? "Guest" : name;
        final IUserContext userContext = new IUserContext() {
            public String getUniqueName() {
                return user;
            }
        };
        resp.setContentType("text/html;charset=UTF-8");
        final PrintWriter out = resp.getWriter();
        try {
            // A new component instance is made for every request here, whereas the portal runtime
            // keeps one shared instance per component, so a component's fields never carry over
            // between requests in this stub.
            AbstractPortalComponent component = (AbstractPortalComponent) Class.forName(className).newInstance();
            // The EPCM written here ignores its showType argument and picks the window only from
            // windowName, unlike the portal's, where the navigation mode chooses between the
            // current window and a new one.
            out.write("<html><head><script>" + EPCM + "</script></head><body>");
            component.doContent(new IPortalComponentRequest() {
                public HttpServletRequest getServletRequest() {
                    return req;
                }
                public IUserContext getUser() {
                    return userContext;
                }
                public Locale getLocale() {
                    return req.getLocale();
                }
            }, new IPortalComponentResponse() {
                public void write(String text) {
                    out.write(text);
                }
                public HttpServletResponse getServletResponse() {
                    return resp;
                }
            });
            out.write("</body></html>");
        } catch (Exception e) {
            e.printStackTrace();
            resp.sendError(500, e.toString());
        }
    }
}
