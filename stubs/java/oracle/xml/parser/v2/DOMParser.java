// Stand-in for the XML parser's DOMParser: a Xerces DOM parser that builds XMLDocument nodes. It
// never validates and never fetches external DTDs (the configuration files may name DTDs that are
// not shipped).
package oracle.xml.parser.v2;

import java.io.PrintStream;
import java.net.URL;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DOMParser {

    private static final String VALIDATION = "http://xml.org/sax/features/validation";

    private final org.apache.xerces.parsers.DOMParser m_parser = new org.apache.xerces.parsers.DOMParser();

    public DOMParser() {
        try {
            // a custom document class needs the non-deferred DOM
            m_parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
            m_parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            m_parser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
                                 XMLDocument.class.getName());
        } catch (SAXException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Warnings and errors go to out; fatal errors end the parse. */
    public void setErrorStream(final PrintStream out) {
        m_parser.setErrorHandler(new ErrorHandler() {
            public void warning(SAXParseException e) {
                out.println(message("Warning", e));
            }

            public void error(SAXParseException e) {
                out.println(message("Error", e));
            }

            public void fatalError(SAXParseException e) throws SAXException {
                out.println(message("Fatal error", e));
                throw e;
            }
        });
    }

    /** Every mode parses without DTD validation. */
    public void setValidationMode(int mode) {
        try {
            // The mode argument is ignored here, unlike the Oracle XML parser, whose
            // setValidationMode uses it to choose nonvalidating, DTD or schema validation.
            m_parser.setFeature(VALIDATION, false);
        } catch (SAXException e) {
            throw new IllegalStateException(e);
        }
    }

    public void parse(URL url) throws Exception {
        m_parser.parse(url.toExternalForm());
    }

    public XMLDocument getDocument() {
        return (XMLDocument) m_parser.getDocument();
    }

    private static String message(String kind, SAXParseException e) {
        return kind + " " + e.getSystemId() + ":" + e.getLineNumber() + ":" + e.getColumnNumber()
               + ": " + e.getMessage();
    }
}
