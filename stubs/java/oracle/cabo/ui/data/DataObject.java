// Stand-in for the web framework's DataObject: an object a view asks for named values.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

public interface DataObject {

    Object selectValue(RenderingContext ctx, Object key);
}
