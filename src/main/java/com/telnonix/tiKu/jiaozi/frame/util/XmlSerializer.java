package com.telnonix.tiKu.jiaozi.frame.util;

/** The body type of an XML request's fillBody; no request writes one (all are GETs). */
public class XmlSerializer {
}
