// Stand-in for the web framework's BajaRenderingContext: a rendering context that carries the
// BajaContext of the request being rendered.
package oracle.cabo.servlet.ui;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.ui.RenderingContext;

public class BajaRenderingContext implements RenderingContext {

    private final BajaContext m_context;

    public BajaRenderingContext(BajaContext context) {
        m_context = context;
    }

    public static BajaContext getBajaContext(RenderingContext rc) {
        return ((BajaRenderingContext) rc).m_context;
    }
}
