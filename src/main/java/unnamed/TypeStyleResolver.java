package unnamed;

import com.lanrovan.sdk.assets.R;

/** The tag colours of an asset type in the lists. */
public final class TypeStyleResolver {
    private TypeStyleResolver() {
    }

    public static int backgroundRes(int type, String minitype) {
        return android.R.color.transparent;
    }

    public static int colorRes(int type, String minitype) {
        return R.color.as_globalTxtGray;
    }
}
