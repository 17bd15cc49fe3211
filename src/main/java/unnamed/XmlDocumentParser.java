/*
 * Builds the element tree of an SVG document from the events SaxHandler forwards: the root must be
 * <svg>, elements of other namespaces are left out with their content, and text goes to the
 * element it sits in.
 */
package unnamed;

import org.xml.sax.Attributes;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Elements are built only while no foreign element is open. Text goes to whichever element is on
 * top of the stack.
 */
public class XmlDocumentParser {
    /**
     * An element is kept when its namespace URI is null, empty or exactly this value. Any other
     * URI marks it foreign, and it is skipped with everything inside it.
     */
    public static final String SVG_NAMESPACE = "http://www.w3.org/2000/svg";

    /** One element: its local name, attributes in document order, child elements and text. */
    public static final class Element {
        public final String name;
        /**
         * The LinkedHashMap keeps document order. A repeated attribute name keeps its first
         * position and takes the last value.
         */
        public final Map<String, String> attributes = new LinkedHashMap<>();
        public final List<Element> children = new ArrayList<>();
        /**
         * Text can arrive in several text() calls for one element, so it is appended rather than
         * replaced.
         */
        public final StringBuilder text = new StringBuilder();

        public Element(String name) {
            this.name = name;
        }
    }

    public Element root;
    /**
     * Holds the elements whose end tags have not been seen yet. The top is the parent of the next
     * kept element and the target of text.
     */
    private final Deque<Element> open = new ArrayDeque<>();
    /**
     * Counts how deeply the events are nested inside a skipped element. For <x:a><b/></x:a> it
     * goes 1, 2, 1, 0, so <b> is skipped even though it is SVG.
     */
    private int ignoredDepth;

    /** Pseudo-attributes of a processing instruction, in order. */
    public static Map<String, String> parseInstructionAttributes(AttributeScanner scanner) {
        Map<String, String> result = new LinkedHashMap<>();
        while (!scanner.empty()) {
            String name = scanner.nextName();
            String value = scanner.nextQuotedValue();
            if (name == null || value == null) {
                break;
            }
            result.put(name, value);
        }
        return result;
    }

    /**
     * Resets all parse state, so one parser can be used for several documents.
     */
    public void startDocument() {
        root = null;
        open.clear();
        ignoredDepth = 0;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws DocumentParseException {
        // Falls back to the qualified name when the SAX parser reports no local name, as it does
        // when namespace processing is off.
        String name = localName == null || localName.isEmpty() ? qName : localName;
        boolean foreign = uri != null && !uri.isEmpty() && !SVG_NAMESPACE.equals(uri);
        // Once inside a skipped element, every start only deepens the count, whatever its
        // namespace.
        if (ignoredDepth > 0 || foreign) {
            ignoredDepth++;
            return;
        }
        // Only the first kept element is checked. Foreign elements that come before it are skipped
        // without this check.
        if (root == null && !"svg".equals(name)) {
            throw new DocumentParseException("Invalid document. Root element must be <svg>");
        }
        Element element = new Element(name);
        for (int i = 0; i < attributes.getLength(); i++) {
            String attributeName = attributes.getLocalName(i);
            // Attribute names use the same fallback from local name to qualified name as element
            // names.
            element.attributes.put(attributeName == null || attributeName.isEmpty() ? attributes.getQName(i) : attributeName, attributes.getValue(i));
        }
        if (root == null) {
            // Once the root exists and the stack is empty again, later top-level elements are not
            // linked into the tree.
            root = element;
        } else if (!open.isEmpty()) {
            open.peek().children.add(element);
        }
        open.push(element);
    }

    public void endElement(String uri, String localName, String qName) {
        // End events are matched by count, not by name, so the code relies on the parser giving
        // balanced events.
        if (ignoredDepth > 0) {
            ignoredDepth--;
        } else if (!open.isEmpty()) {
            open.pop();
        }
    }

    public void text(String characters) {
        // Text outside the root, or inside a skipped element, is dropped.
        if (ignoredDepth == 0 && !open.isEmpty()) {
            open.peek().text.append(characters);
        }
    }
}
