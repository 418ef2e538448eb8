import bean.NavigationTree;

import com.sapportals.htmlb.Link;
import com.sapportals.htmlb.TreeNode;
import com.sapportals.htmlb.page.DynPage;
import com.sapportals.htmlb.page.PageException;
import com.sapportals.portal.htmlb.page.JSPDynPage;
import com.sapportals.portal.htmlb.page.PageProcessorComponent;
import com.sapportals.portal.navigation.INavigationNode;
import com.sapportals.portal.navigation.INavigationService;
import com.sapportals.portal.navigation.NavigationNodes;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.runtime.PortalRuntime;
import com.sapportals.portal.prt.session.IUserContext;

import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.NamingException;

/**
 * This component shows how the Navigation Service can be used from within your
 * components. The navigation tree is beeing built as htmlb treeview.
 * Selecting a leaf naviagtes to an object inside the portal or external web content.
 */
public class NavigationExample extends PageProcessorComponent {
    public NavigationExample() {
        super();
    }
    public DynPage getPage(){
        return new NavigationDynPage(this);
    }

    /**
     * Built fresh by each getPage call; the tree is rebuilt on every output pass and handed to the
     * JSP through a request attribute.
     */
    public static class NavigationDynPage extends JSPDynPage{
        private NavigationTree treeBean;

        private final NavigationExample navigationExample;

        public NavigationDynPage(NavigationExample navigationExample){
            this.navigationExample = navigationExample;
        }

        public void doInitialization() throws PageException{}
        public void doProcessAfterInput() throws PageException{}
        /**
         * A NamingException from the navigation service is rethrown as a PageException, so no
         * partial tree is published.
         */
        public void doProcessBeforeOutput() throws PageException{
            try{
                IPortalComponentRequest request = (IPortalComponentRequest) getRequest();

                //create the treeview bean
                treeBean = new NavigationTree();
                //create the htmlb treeview from the navigation tree
                TreeNode navigation = createNavigationTree(request);
                //set output and tree
                treeBean.setOutput("Navigation Component Example");
                // The tree and caption are set before the bean goes into the request, so the JSP
                // never sees a bean without a tree.
                treeBean.setTree(navigation);
                //map the bean to the requests context
                request.getServletRequest().setAttribute("navigationTreeBean", treeBean);
                //set the name of the JSP page which renders the navigation tree
                setJspName("navigationtree.jsp");
            }
            catch (NamingException e){
                throw new PageException(e);
            }
        }


        /**
         * The returned root is a synthetic container labelled "Navigation Tree"; the user's
         * top-level navigation nodes become its children.
         */
        private TreeNode createNavigationTree(IPortalComponentRequest request) throws NamingException{
            //create the parent treenode under which the navigation nodes will be added
            TreeNode rootNode = new TreeNode("rootNode", "Navigation Tree");
            rootNode.setTooltip("Click the tree node to expand/collapse it.");

            //get the navigation service
            INavigationService ns = (INavigationService) PortalRuntime.getRuntimeResources().getService("com.sap.portal.navigation.service.navigation");
            //prepare the user information in the hashtable for the navigation call
            Hashtable environment = getEnvironment(request);
            //get the top level navigation node for the user and pass in the user information
            NavigationNodes initialNodes = ns.getInitialNodes(environment);
            //invoke the iterater for the top level nodes
            Iterator initialIterator = initialNodes.iterator();
            //recurse through the navigation tree starting at rootNode
            recursivelyAddChildrenToParentNode(initialIterator, request, rootNode, 0);
            //return the parent node
            return rootNode;
        }


        /**
         * request.getUser() must not be null here, because Hashtable rejects null values. Only the
         * principal is passed to the service.
         */
        private Hashtable getEnvironment(IPortalComponentRequest request){
            Hashtable environment = new Hashtable();
            //retrieve the default principal for this request
            IUserContext userContext = request.getUser();

            //add the user context to the navigation environment
            environment.put("NavigationPrincipal",userContext);
            return environment;
        }


        //recursively build the np tree; returns the updated node counter
        private int recursivelyAddChildrenToParentNode(Iterator navigationNodeIterator, IPortalComponentRequest request, TreeNode parentTreeNode, int nodeCount) throws NamingException{
            //for each child
            while (navigationNodeIterator.hasNext()){
                //get the child from the iterator
                INavigationNode initialNode = (INavigationNode) navigationNodeIterator.next();
                //create an intermediate level treenode and store it in the parent node
                TreeNode childTree = new TreeNode(Integer.toString(nodeCount++));
                //by default, the tree nodes will not be opened. Use the following statement to do so:
                childTree.setOpen(true);
                //create an entry for the node
                createTreeEntry(request, childTree, initialNode,nodeCount);
                //add the child to the parent
                parentTreeNode.addChildNode(childTree);
                //recursion
                NavigationNodes childNodes = initialNode.getChildren();
                // The counter is incremented before createTreeEntry runs, so tree node "0" carries
                // link "LINK_1". Ids are still unique across the whole tree.
                Iterator childIterator = childNodes.iterator();
                // The counter is passed down and returned so numbering continues through each
                // subtree in pre-order. If the first top node has two children, they are "1" and
                // "2" and the next top node is "3".
                nodeCount = recursivelyAddChildrenToParentNode(childIterator, request, childTree,nodeCount);
            }
            // The caller passes this on to the next sibling; with no nodes, the input count comes
            // back unchanged.
            return nodeCount;
        }

        //create an entry for the node
        private void createTreeEntry(IPortalComponentRequest request, TreeNode treeNode, INavigationNode node, int nodeCount){
            //fetch the localized node title
            String title = node.getTitle(request.getLocale());

            //render a link that navigates via the "doNavigate" .js method
            Link link = new Link("LINK_"+nodeCount, title);
            // Navigation happens on the client by node name with a fixed show type of 2, unlike
            // SimpleNavigationExample, which passes each node's own getShowType().
            String navigationAction = "EPCM.doNavigate('" + node.getName() + "',2)";
            link.setOnClientClick(navigationAction);
            // The link replaces the node's plain label, so clicking the text navigates instead of
            // expanding.
            treeNode.setComponent(link);
        }
    }
    }
