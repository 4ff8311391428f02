// Stand-in for Firebase Realtime Database's ImmutableTree.TreeVisitor.
package functions;

import model.Node;
import model.Value;

public interface Transformer {
    Value transform(Node node, Value value, boolean flag);
}
