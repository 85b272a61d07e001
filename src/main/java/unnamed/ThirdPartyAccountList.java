/*
 * Wrapper that MessagePack packs as one object whose slot 0 holds the account list.
 */
package unnamed;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class ThirdPartyAccountList {

	@Index(0) @Optional public List<ThirdPartyAccount> accounts;
	
}
