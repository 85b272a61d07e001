package unnamed;

/** The web container's request signature: the MD5 of the text, in hex. */
public class Md5Signer {
    public static String sign(String text) {
        return Md5Util.md5(text);
    }
}
