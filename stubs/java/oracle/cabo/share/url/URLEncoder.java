// Stand-in for the web framework's URLEncoder: encodes URLs and parameter names for a response.
package oracle.cabo.share.url;

public interface URLEncoder {

    String encodeURL(String url);

    String getDefaultURL();

    void setDefaultURL(String url);

    String encodeParameter(String name);
}
