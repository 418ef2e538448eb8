/*
 * Renders the user's portal navigation hierarchy as an HTML table whose rows call EPCM.doNavigate
 * when clicked. doContent gets the initial nodes from the navigation service, passing an
 * environment built from the request's user. renderNavNodes then walks the nodes depth first. It
 * writes one row per node and recurses into the node's children with the level raised by one.
 * Titles are HTML-escaped and node names JS-escaped before they are written into attributes.
 */
import com.sapportals.portal.navigation.INavigationNode;
import com.sapportals.portal.navigation.INavigationService;
import com.sapportals.portal.navigation.NavigationNodes;
import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.runtime.PortalRuntime;
import com.sapportals.portal.prt.session.IUserContext;
import com.sapportals.portal.prt.util.StringUtils;

import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.NamingException;
import javax.naming.directory.NoSuchAttributeException;

public class SimpleNavigationExample extends AbstractPortalComponent{
    public SimpleNavigationExample(){
        super();
    }

    public void doContent(IPortalComponentRequest request, IPortalComponentResponse response){
        // getNavNodes returns null when the service throws NamingException, and renderNavNodes
        // then renders nothing, so only an empty table is written.
        NavigationNodes initialNodes = getNavNodes(request);
        response.write("<table>");
        renderNavNodes(request, response, initialNodes, 0);
        response.write("</table>");
    }

    private NavigationNodes getNavNodes(IPortalComponentRequest request) {
        INavigationService ns = (INavigationService) PortalRuntime.getRuntimeResources().getService("com.sap.portal.navigation.service.navigation");
        NavigationNodes initialNodes = null;
        try {
            initialNodes = ns.getInitialNodes(getEnvironment(request));
        } catch (NamingException ne) {
            ne.printStackTrace();
        }
        return initialNodes;
    }



    private void renderNavNodes(IPortalComponentRequest request, IPortalComponentResponse response,NavigationNodes navigationNodes, int level){
        // A null collection ends this branch; it happens at the top when the initial nodes could
        // not be fetched.
        if(navigationNodes==null) return;
        Iterator it = navigationNodes.iterator();
        while ( it.hasNext() ){
            response.write("<tr>");
            INavigationNode navigationNode = (INavigationNode) it.next();
            String title = navigationNode.getTitle(request.getLocale());
            // The escaped title is used as the cell id, as the href fragment and as the link text,
            // so quotes must be escaped as well as markup characters.
            String htmlTitle = escapeHtml(title);
            String name = StringUtils.escapeToJS(navigationNode.getName());
            int showType = navigationNode.getShowType();
            // Each window setting falls back to a default when the node lacks it: the standard
            // feature list, the window name "DefaultExternal", and -1 for height and width.
            int wheight;
            int wwidth;

            String winfeatures;
            String wname;
            try {
                winfeatures =
                    (String) navigationNode.getAttributeValue(
                        "com.sapportals.portal.navigation.WinFeatures");
            } catch (NoSuchAttributeException e) {
                winfeatures =
                    "toolbar,location,status,scrollbars," + "directories,menubar,resizable";
            }
            try {
                wname = navigationNode.getWindowName();
            } catch (UnsupportedOperationException e) {
                wname = "DefaultExternal";
            }
            try {
                wheight = navigationNode.getExtWindowHeight();
            } catch (UnsupportedOperationException e) {
                wheight = -1;
            }
            try {
                wwidth = navigationNode.getExtWindowWidth();
            } catch (UnsupportedOperationException e) {
                wwidth = -1;
            }
            response.write("<td id='"+htmlTitle+"' ");
            // With all defaults, the third argument becomes 'height=
            // -1,width=-1,toolbar,location,status,scrollbars,directories,menubar,resizable' and
            // the fourth 'DefaultExternal'.
            response.write("onclick=\"EPCM.doNavigate('"+name+"',"+showType+",'height= " + wheight + ","
                + "width=" + wwidth + "," + winfeatures + "','" + wname + "')\" >");
            // Top-level rows get two line breaks plus bold italic, and second-level rows get bold.
            // Deeper levels are written plain.
            if(level==0)
                response.write("<br><br><strong><b><i>");
            if(level==1)
                response.write("<b>");
            // Indentation grows with depth; for example, level 2 writes the spacer twice.
            for (int i=0; i< level; i++)
                response.write("&nbsp &nbsp &nbsp");
            response.write("<a href=\"#"+htmlTitle+"\">");
            response.write(htmlTitle);
            response.write("</a>");
            if(level==0)
                response.write("</strong></b></i>");
            if(level==1)
                response.write("</b>");
            response.write("</td></tr>");
            // If getChildren fails, the exception is printed and only this node's subtree is
            // skipped. The loop then continues with the next sibling.
            try{
                NavigationNodes childNodes = navigationNode.getChildren();
                renderNavNodes(request,response,childNodes,level+1);
            }
            catch(NamingException ne){
                ne.printStackTrace();
            }

        }
    }

    //escape text for use in HTML content and quoted attribute values
    private static String escapeHtml(String text){
        // Null passes through unchanged. Each of the five special characters becomes an entity, so
        // a<"b' becomes a&lt;&quot;b&#39;.
        if (text == null) return null;
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++){
            char c = text.charAt(i);
            switch (c){
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * The map gets NavigationPrincipal and User only when a user context exists. A null or empty
     * unique name leaves User out, so a request with no user yields an empty map.
     */
    public Hashtable getEnvironment(IPortalComponentRequest request){
        Hashtable environment = new Hashtable();
        //retrieve the default principal for this request
        IUserContext userContext = request.getUser();

        //add the user context and user name to the navigation environment
        if ( userContext != null ){
            environment.put("NavigationPrincipal",userContext);
            String user=userContext.getUniqueName();
            if (user!=null && !user.equals("")) environment.put("User",user);
        }
        return environment;
}

}
