/*
 * Adapts SAX parser callbacks to an XmlDocumentParser: document start, element start and end, and
 * character data are forwarded to it unchanged, with each character run turned into a String
 * first. Processing instructions are scanned for their pseudo-attributes through AttributeScanner,
 * and document end does nothing.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

public final class SaxHandler extends DefaultHandler2 {
    public final XmlDocumentParser listener;

    public SaxHandler(XmlDocumentParser parser) {
        this.listener = parser;
    }

    @Override
    public final void characters(char[] chars, int start, int length) throws DocumentParseException {
        // SAX may split one text node across several calls, so the listener can receive its text
        // in pieces.
        this.listener.text(new String(chars, start, length));
    }

    @Override
    public final void endDocument() {
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        this.listener.endElement(uri, localName, qName);
    }

    @Override
    public final void processingInstruction(String target, String data) {
        XmlDocumentParser.parseInstructionAttributes(new AttributeScanner(data));
        target.equals("xml-stylesheet");
    }

    @Override
    public final void startDocument() {
        this.listener.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws DocumentParseException {
        this.listener.startElement(uri, localName, qName, attributes);
    }
}
