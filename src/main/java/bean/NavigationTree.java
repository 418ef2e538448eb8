/*
 * Carries a caption string and an htmlb tree root between a page and its JSP through plain setters
 * and getters.
 */
package bean;

import com.sapportals.htmlb.TreeNode;

public class NavigationTree {
    private String output;
	TreeNode navigationTree;

	public void setTree(TreeNode tree) {
		this.navigationTree = tree;
	}
	public TreeNode getTree() {
		return this.navigationTree;
	}

    public String getOutput() {
        return output;
    }
    public void setOutput(String output) {
        this.output = output;
    }
}
