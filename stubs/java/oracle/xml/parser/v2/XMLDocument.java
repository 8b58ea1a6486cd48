// Stand-in for the XML parser's XMLDocument: a Xerces DOM document that can be printed.
package oracle.xml.parser.v2;

import java.io.PrintWriter;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;

public class XMLDocument extends DocumentImpl {

    public XMLDocument() {
    }

    /** XML version of the document; "1" stands for "1.0". */
    public void setVersion(String version) {
        setXmlVersion("1".equals(version) ? "1.0" : version);
    }

    /** Writes the document as indented XML to out and flushes it. */
    public void print(PrintWriter out) {
        DOMImplementationLS ls = (DOMImplementationLS) getImplementation();
        LSSerializer serializer = ls.createLSSerializer();
        serializer.getDomConfig().setParameter("format-pretty-print", Boolean.TRUE);
        LSOutput output = ls.createLSOutput();
        output.setCharacterStream(out);
        serializer.write(this, output);
        out.flush();
    }
}
