package unnamed;

/** Says whether the anniversary look (other tab icons) is on. */
public interface AnniversaryPolicy {
    boolean isAnniversary();
}
