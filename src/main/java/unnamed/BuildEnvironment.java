package unnamed;

/** Which servers the modules talk to: the test ones in a debug build. */
public class BuildEnvironment {
    public boolean isTest() {
        return AppGlobals.isDebug();
    }
}
