/*
 * Builds a small element tree from reply text with the platform pull parser, so XML responses can
 * read tags, text and direct children.
 */
package com.telnonix.tiKu.jiaozi.frame.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.Vector;

/** A minimal XML element: tag name, text contents and child elements. */
public class kXMLElement {
	private final String tagName;
	private final StringBuilder contents = new StringBuilder();
	private final Vector<kXMLElement> children = new Vector<kXMLElement>();

	public kXMLElement(String tagName) {
		this.tagName = tagName;
	}

	public String getTagName() {
		return tagName;
	}

	public String getContents() {
		return contents.toString();
	}

	public Vector<kXMLElement> getChildren() {
		return children;
	}

	/** The document's root element, or null when the text is not XML. */
	public static kXMLElement parse(String text) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(text));
			Vector<kXMLElement> stack = new Vector<kXMLElement>();
			kXMLElement root = null;
			// A stack holds the open elements. Each start tag becomes the root or a child of the
			// stack's top and is then pushed, and each end tag pops. Parsing <a>x<b>y</b>z</a>
			// gives a the contents xz and one child b with contents y.
			for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
				if (ev == XmlPullParser.START_TAG) {
					kXMLElement e = new kXMLElement(parser.getName());
					if (stack.isEmpty()) {
						root = e;
					} else {
						stack.lastElement().children.add(e);
					}
					stack.add(e);
				} else if (ev == XmlPullParser.END_TAG) {
					stack.remove(stack.size() - 1);
				} else if (ev == XmlPullParser.TEXT && !stack.isEmpty()) {
					// Text is appended raw, whitespace included; Utility.getSubTagContent trims
					// it. Text outside the root is ignored.
					stack.lastElement().contents.append(parser.getText());
				}
			}
			return root;
		} catch (Exception e) {
			// Any parser error gives null, which BaseXMLResponse.parse turns into false.
			return null;
		}
	}
}
