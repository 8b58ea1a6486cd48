// Stand-in for the web framework's navigation Link: a plain bean (target, image, label) for
// brand, crumbs and menu links.
package oracle.sysman.emSDK.nav;

import java.io.Serializable;

public class Link implements Serializable {

    private String m_destination;
    private String m_image;
    private String m_text;

    public Link() {
    }

    public String getDestination() {
        return m_destination;
    }

    public void setDestination(String destination) {
        m_destination = destination;
    }

    public String getImage() {
        return m_image;
    }

    public void setImage(String image) {
        m_image = image;
    }

    public String getText() {
        return m_text;
    }

    public void setText(String text) {
        m_text = text;
    }
}
