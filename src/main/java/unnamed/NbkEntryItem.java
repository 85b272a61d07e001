package unnamed;

import com.lanrovan.csw.protocols.vo.NbkEntry;

/**
 * An online-banking entry shown in the account list, with the name the list shows for it.
 */
public class NbkEntryItem {
    public NbkEntry entry;
    public String name;
}
