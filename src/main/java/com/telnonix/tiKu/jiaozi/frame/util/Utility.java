package com.telnonix.tiKu.jiaozi.frame.util;

public class Utility {
	/** The text of parent's first direct child with that tag, or null when there is none. */
	public static String getSubTagContent(kXMLElement parent, String tagName) {
		for (kXMLElement child : parent.getChildren()) {
			if (child.getTagName().equals(tagName)) {
				return child.getContents().trim();
			}
		}
		return null;
	}
}
