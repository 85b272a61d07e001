package unnamed;

/** The everyday look: no anniversary icons. */
public class DefaultAnniversaryPolicy implements AnniversaryPolicy {

    @Override
    public boolean isAnniversary() {
        return false;
    }
}
