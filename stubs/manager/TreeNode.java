// Stand-in for Glide's RequestManagerTreeNode.
package manager;

public interface TreeNode {
}
