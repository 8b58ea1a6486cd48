/*
 * Loads XML into an Oracle parser XMLDocument from a classpath resource, a file path or a URL, and
 * offers small lookups over DOM elements by attribute. Each getDocument overload resolves its
 * input to a URL and passes it to getDocument(URL), which does the parsing. createURL turns plain
 * paths into file URLs.
 */
package oracle.security.datval.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLUtil {

	public XMLUtil() {
	}

	/**
	 * Looks up the resource through the owner's class loader first, then through the system class
	 * loader. If neither finds it, it throws FileNotFoundException carrying the name.
	 */
	public static XMLDocument getDocument(Class owner, String filename)
			throws Exception {
		ClassLoader loader = owner.getClassLoader();
		URL url = loader.getResource(filename);
		if (url == null)
			url = ClassLoader.getSystemClassLoader().getResource(filename);
		if (url == null) {
			throw new FileNotFoundException(filename);
		} else {
			return getDocument(url);
		}
	}

	public static XMLDocument getDocument(String filename) throws Exception {
		URL url = createURL(filename);
		return getDocument(url);
	}

	public static XMLDocument getDocument(URL url) throws Exception {
		// Creates a new parser on each call, with parse errors written to System.err.
		DOMParser parser = new DOMParser();
		parser.setErrorStream(System.err);
		parser.setValidationMode(1);
		parser.parse(url);
		return parser.getDocument();
	}

	public static Element getChildElementByAttribute(Element parent,
			String childTag, String attributeName, String attributeValue) {
		// getElementsByTagName searches all descendants in document order, not only direct
		// children, so the first match at any depth is returned. The method returns null if
		// nothing matches.
		NodeList children = parent.getElementsByTagName(childTag);
		int n = children.getLength();
		for (int i = 0; i < n; i++) {
			Element check = (Element) children.item(i);
			if (matchNodeAttribute(check, attributeName, attributeValue))
				return check;
		}

		return null;
	}

	public static boolean matchNodeAttribute(Element target,
			String attributeName, String attributeValue) {
		String value = target.getAttribute(attributeName);
		if (value != null && value.equals(attributeValue))
			return true;
		else
			return false;
	}

	public static String getNodeAttribute(Element target,
			String attributeName, String defaultValue) {
		String value = target.getAttribute(attributeName);
		if (value == null)
			return defaultValue;
		else
			return value;
	}

	/**
	 * Input that already parses as a URL is returned unchanged; any other input becomes an
	 * absolute file URL.
	 */
	public static URL createURL(String filename) throws Exception {
		URL url = null;
		try {
			url = new URL(filename);
		} catch (MalformedURLException ex) {
			// Not a URL: treat it as a local path and build a file:// URL
			File file = new File(filename);
			try {
				String path = file.getAbsolutePath();
				String fileSeparator = System.getProperty("file.separator");
				if (fileSeparator.length() == 1) {
					char sep = fileSeparator.charAt(0);
					if (sep != '/')
						path = path.replace(sep, '/');
					if (path.charAt(0) != '/')
						path = '/' + path;
				}
				String uri = "file://" + path;
				url = new URL(uri);
			} catch (MalformedURLException e) {
				System.out.println("Cannot create url for: " + filename);
				// Only the message is kept; the original exception's stack trace is not chained.
				throw new Exception(e.getMessage());
			}
		}
		return url;
	}


}
