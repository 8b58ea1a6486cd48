// Stand-in for the web framework's URLEncoder: encodes URLs for a response.
package oracle.cabo.share.url;

public interface URLEncoder {

    String encodeURL(String url);

    String getDefaultURL();
}
