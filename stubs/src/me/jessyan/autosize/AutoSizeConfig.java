// Stand-in of AndroidAutoSize (me.jessyan.autosize), which no registry serves: only the members the app calls.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

/** Screen-adaptation settings; held, the layouts are not rescaled. */
public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();
    private boolean customFragment;

    public static AutoSizeConfig getInstance() { return INSTANCE; }

    public AutoSizeConfig setCustomFragment(boolean b) { customFragment = b; return this; }

    public UnitsManager getUnitsManager() { return unitsManager; }
}
