// Stand-in for the web framework's HGridDataProxy: the expand/collapse state of a tree table.
package oracle.cabo.ui.data.tree;

import java.io.Serializable;

public interface HGridDataProxy extends Serializable {
}
