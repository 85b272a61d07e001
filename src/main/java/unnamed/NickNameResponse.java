package unnamed;

/** Answer of a nickname change: the nickname the server keeps. */
public class NickNameResponse {
    public String nickName;
}
