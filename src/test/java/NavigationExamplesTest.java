/*
 * Writes a one-user navigation file into a fresh temporary folder and points portal.navigation at
 * it, then starts the host once for the whole class and stops it after the last test. Each test
 * fetches a component page over HTTP and checks the HTML it produced. get returns the status and
 * the full text of a response. body then cuts out what the component wrote between the host's body
 * tags.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import host.PortalHost;

/**
 * Both components through the stand-in host, over a navigation that the test writes for the user
 * tester: a node with every field, a child and grandchild without the optional ones, and a second
 * top-level node.
 */
public class NavigationExamplesTest {
    /**
     * Expected tail of the onclick for a node whose line leaves off WinFeatures, window name,
     * height and width. The component is expected to write -1 sizes, a fixed feature list and the
     * window name DefaultExternal.
     */
    private static final String STANDARD = "'height= -1,width=-1,toolbar,location,status,scrollbars,"
        + "directories,menubar,resizable','DefaultExternal')\" >";
    private static Tomcat tomcat;

    @BeforeClass
    public static void start() throws Exception {
        File folder = Files.createTempDirectory("navigation").toFile();
        FileOutputStream out = new FileOutputStream(new File(folder, "tester.txt"));
        // Node a'b has a quote, to check JavaScript escaping, and title T<1>, to check HTML
        // escaping. It also has show type 3, features f1, window w1, height 10 and width 20. c,
        // indented two spaces, is a child of a'b, and d, indented four, is a child of c. e is back
        // at the top level, with only show type 1.
        out.write("a'b|T<1>|3|f1|w1|10|20\n  c|Child\n    d|Grand\ne|Second|1\n".getBytes("UTF-8"));
        out.close();
        // FileNavigationService reads this property on each request, so it only has to be set
        // before the first request.
        System.setProperty("portal.navigation", folder.getPath());
        // Port 0 lets Tomcat pick a free port; get reads the real one from the connector.
        tomcat = PortalHost.start(0);
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
    }

    @Test
    public void simpleNavigationWritesOneRowPerNodeInPreOrder() throws IOException {
        // Expected rows come in pre-order: top-level rows in br, strong, b and i, the child in b
        // with one indent of three &nbsp, and the grandchild with two and no b. In the onclick,
        // a'b becomes a\'b, and height 10, width 20 and f1 are joined into one features string.
        assertEquals("<table>"
            + "<tr><td id='T&lt;1&gt;' onclick=\"EPCM.doNavigate('a\\'b',3,'height= 10,width=20,f1','w1')\" >"
            + "<br><br><strong><b><i><a href=\"#T&lt;1&gt;\">T&lt;1&gt;</a></strong></b></i></td></tr>"
            + "<tr><td id='Child' onclick=\"EPCM.doNavigate('c',0," + STANDARD
            + "<b>&nbsp &nbsp &nbsp<a href=\"#Child\">Child</a></b></td></tr>"
            + "<tr><td id='Grand' onclick=\"EPCM.doNavigate('d',0," + STANDARD
            + "&nbsp &nbsp &nbsp&nbsp &nbsp &nbsp<a href=\"#Grand\">Grand</a></td></tr>"
            + "<tr><td id='Second' onclick=\"EPCM.doNavigate('e',1," + STANDARD
            + "<br><br><strong><b><i><a href=\"#Second\">Second</a></strong></b></i></td></tr>"
            + "</table>", body(get("/prtroot/SimpleNavigationExample?user=tester")));
    }

    @Test
    public void simpleNavigationWritesAnEmptyTableForAUserWithoutNavigation() throws IOException {
        // Without a user parameter the host uses Guest, who has no file in the folder, yet an
        // empty table is expected rather than an error.
        assertEquals("<table></table>", body(get("/prtroot/SimpleNavigationExample")));
    }

    @Test
    public void navigationTreeLinksEveryNodeInPreOrder() throws IOException {
        String page = get("/prtroot/NavigationExample?user=tester")[1];
        assertTrue(page.contains("<h3>Navigation Component Example</h3>"));
        assertTrue(page.contains("<summary id=\"rootNode\" title=\"Click the tree node to expand/collapse it.\">"
            + "Navigation Tree</summary>"));
        ArrayList links = new ArrayList();
        // Captures the id, onclick and text of each link, in page order.
        Matcher m = Pattern.compile("<a id=\"([^\"]*)\" href=\"#\" onclick=\"([^\"]*)\">([^<]*)</a>").matcher(page);
        while (m.find()) links.add(m.group(1) + " " + m.group(2) + " " + m.group(3));
        // Link ids are numbered from 1 in pre-order, and every onclick is expected to carry show
        // type 2 whatever the node's own type. TreeTag's escape leaves the quote in a'b as it is
        // but turns T<1> into entities.
        assertEquals(Arrays.asList("LINK_1 EPCM.doNavigate('a'b',2) T&lt;1&gt;", "LINK_2 EPCM.doNavigate('c',2) Child",
            "LINK_3 EPCM.doNavigate('d',2) Grand", "LINK_4 EPCM.doNavigate('e',2) Second"), links);
    }

    @Test
    public void navigationTreeFailsForAUserWithoutNavigation() throws IOException {
        // The service throws for a user without a file, the page wrapper rethrows, and the host
        // answers 500 with an error page, so no tree is written.
        String[] response = get("/prtroot/NavigationExample?user=nobody");
        assertEquals("500", response[0]);
        assertFalse(response[1].contains("<summary"));
    }

    //the status and the text of a page of the host
    private static String[] get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:"
            + tomcat.getConnector().getLocalPort() + path).openConnection();
        // For statuses of 400 and up getInputStream throws, so the error stream is read to keep
        // the failure page.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        // The \A delimiter makes the whole stream one token; an empty body would make next throw
        // NoSuchElementException.
        return new String[] {"" + c.getResponseCode(), new Scanner(in, "UTF-8").useDelimiter("\\A").next()};
    }

    //what the component wrote inside the host's page
    private static String body(String[] response) {
        String page = response[1];
        // Adding 6 skips the length of <body>. A page lacking either tag makes substring throw.
        return page.substring(page.indexOf("<body>") + 6, page.indexOf("</body>"));
    }
}
