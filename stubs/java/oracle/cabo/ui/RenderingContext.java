// Stand-in for the web framework's RenderingContext: marks the context a view renders in.
package oracle.cabo.ui;

public interface RenderingContext {
}
