// Stand-in of AndroidAutoSize (me.jessyan.autosize), which no registry serves: only the members the app calls.
package me.jessyan.autosize.unit;

public class UnitsManager {
    private boolean supportDP = true, supportSP = true;
    private Subunits subunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean b) { supportDP = b; return this; }
    public UnitsManager setSupportSP(boolean b) { supportSP = b; return this; }
    public UnitsManager setSupportSubunits(Subunits s) { subunits = s; return this; }
}
