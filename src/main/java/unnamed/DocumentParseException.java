/*
 * Raised while reading an SVG document, for a document that is not SVG.
 */
package unnamed;

import org.xml.sax.SAXException;

public class DocumentParseException extends SAXException {
    public DocumentParseException(String message) {
        super(message);
    }
}
