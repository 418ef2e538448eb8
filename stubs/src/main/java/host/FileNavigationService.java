// Stand-in for the portal's navigation service: serves each user the navigation kept in
// <folder>/<user>.txt, read on every call. The folder is the system property portal.navigation.
// One node a line, children indented two spaces under their parent, fields split by |:
// name | title | show type | WinFeatures | window name | height | width; trailing fields may be left off.
package host;

import com.sapportals.portal.navigation.INavigationNode;
import com.sapportals.portal.navigation.INavigationService;
import com.sapportals.portal.navigation.NavigationNodes;
import com.sapportals.portal.prt.session.IUserContext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import javax.naming.NamingException;
import javax.naming.directory.NoSuchAttributeException;

public class FileNavigationService implements INavigationService {
    public NavigationNodes getInitialNodes(Hashtable environment) throws NamingException {
        IUserContext user = (IUserContext) environment.get("NavigationPrincipal");
        if (user == null) throw new NamingException("no NavigationPrincipal");
        File file = new File(System.getProperty("portal.navigation", "stubs/navigation"), user.getUniqueName() + ".txt");
        ArrayList levels = new ArrayList();
        levels.add(new NavigationNodes());
        try {
            for (Iterator it = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8).iterator(); it.hasNext(); ) {
                String line = (String) it.next();
                if (line.trim().length() == 0) continue;
                int level = (line.length() - line.replaceFirst("^ +", "").length()) / 2;
                levels.subList(level + 1, levels.size()).clear();
                Node node = new Node(line.trim().split("\\|"));
                ((NavigationNodes) levels.get(level)).add(node);
                levels.add(node.children);
            }
        } catch (IOException e) {
            throw new NamingException("no navigation for " + user.getUniqueName() + ": " + e);
        }
        return (NavigationNodes) levels.get(0);
    }

    static class Node implements INavigationNode {
        private final String[] fields;
        final NavigationNodes children = new NavigationNodes();

        Node(String[] fields) {
            this.fields = fields;
        }
        //a field left off or empty is null
        private String field(int i) {
            return i < fields.length && fields[i].trim().length() > 0 ? fields[i].trim() : null;
        }
        private String required(int i) {
            if (field(i) == null) throw new UnsupportedOperationException("node " + field(0) + " has no field " + i);
            return field(i);
        }

        public String getName() {
            return field(0);
        }
        /**
         * The locale is ignored here, while the portal's own node returns the title for the given
         * locale.
         */
        public String getTitle(Locale locale) {
            return field(1);
        }
        public NavigationNodes getChildren() {
            return children;
        }
        public int getShowType() {
            return field(2) == null ? 0 : Integer.parseInt(field(2));
        }
        public Object getAttributeValue(String name) throws NoSuchAttributeException {
            if (!name.equals("com.sapportals.portal.navigation.WinFeatures") || field(3) == null)
                throw new NoSuchAttributeException(name);
            return field(3);
        }
        public String getWindowName() {
            return required(4);
        }
        public int getExtWindowHeight() {
            return Integer.parseInt(required(5));
        }
        public int getExtWindowWidth() {
            return Integer.parseInt(required(6));
        }
    }
}
