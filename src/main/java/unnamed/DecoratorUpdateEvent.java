package unnamed;

import com.lanrovan.sdk.assets.data.entity.PrettyWord;

/** EventBus event: a saying for the assets home's list. */
public class DecoratorUpdateEvent {
    public PrettyWord prettyWord;
}
