// Stand-in of AndroidAutoSize (me.jessyan.autosize), which no registry serves: only the members the app calls.
package me.jessyan.autosize.unit;

public enum Subunits { NONE, PT, IN, MM }
