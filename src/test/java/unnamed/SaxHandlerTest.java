/*
 * SVG parsing: a SAX parser run with SaxHandler builds the document's element tree in an
 * XmlDocumentParser, and a document whose root is not <svg> is refused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

/**
 * Plain JUnit with the JDK's SAX parser; no Android runtime is involved.
 */
public class SaxHandlerTest {

    private static XmlDocumentParser parse(String xml) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // With namespace awareness on, x:meta is reported in urn:other rather than the SVG
        // namespace. That lets the handler skip it together with the rect nested inside it.
        factory.setNamespaceAware(true);
        XmlDocumentParser parser = new XmlDocumentParser();
        // SaxHandler feeds SAX events into the parser, whose tree is read once parse returns.
        factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), new SaxHandler(parser));
        return parser;
    }

    @Test
    public void buildsTheSvgTreeAndSkipsForeignElements() throws Exception {
        XmlDocumentParser parser = parse("<?xml version=\"1.0\"?>\n"
                + "<?xml-stylesheet href=\"a.css\" type=\"text/css\"?>\n"
                + "<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:x=\"urn:other\" width=\"24\" height=\"12\">"
                + "<rect x=\"1\" width=\"4\"/><x:meta><rect/></x:meta><text>Hi &amp; bye</text></svg>");

        XmlDocumentParser.Element root = parser.root;
        assertEquals("svg", root.name);
        assertEquals("24", root.attributes.get("width"));
        // Two children, rect and text: the foreign x:meta and its inner rect are not added.
        assertEquals(2, root.children.size());
        assertEquals("4", root.children.get(0).attributes.get("width"));
        // SAX decodes &amp;, and the text is kept in the element's text buffer.
        assertEquals("Hi & bye", root.children.get(1).text.toString());
    }

    @Test
    public void refusesADocumentThatIsNotSvg() {
        // The handler's exception comes out of parse as a DocumentParseException, which
        // assertThrows checks.
        DocumentParseException error = assertThrows(DocumentParseException.class, () -> parse("<html><body/></html>"));
        assertEquals("Invalid document. Root element must be <svg>", error.getMessage());
    }

    @Test
    public void readsProcessingInstructionPseudoAttributes() {
        // The scanner accepts both double- and single-quoted values. The expected string also
        // fixes the map's iteration order, href before type.
        assertEquals("{href=a.css, type=text/css}",
                XmlDocumentParser.parseInstructionAttributes(new AttributeScanner("href=\"a.css\" type='text/css'")).toString());
    }
}
