package unnamed;

import android.net.Uri;

/** Makes invocations from nt:// links. */
public class NeutronInvocationFactory {
    private static final NeutronInvocationFactory INSTANCE = new NeutronInvocationFactory();

    public static NeutronInvocationFactory getInstance() {
        return INSTANCE;
    }

    public NeutronInvocation create(String url) {
        return new NeutronInvocation(Uri.parse(url));
    }
}
