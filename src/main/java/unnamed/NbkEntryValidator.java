/*
 * Checks whether a bank entry is usable: the bank must exist and be available, and the entry's
 * selected input type must be available.
 */
package unnamed;

import com.lanrovan.csw.protocols.vo.NbkEntry;
import com.lanrovan.csw.protocols.vo.NbkInputTypeInfo;

import java.util.List;

public class NbkEntryValidator {
    /**
     * entry 是否可用
     *
     * @param nbkEntry 目标 entry 对象
     * @return true 如果此 entry 可用
     */
    public static boolean isEntryAvailable(NbkEntry nbkEntry) {
        if (nbkEntry == null
                || nbkEntry.nbkBank == null
                || !nbkEntry.nbkBank.isAvailable) {
            return false;
        }
        List<NbkInputTypeInfo> nbkInputTypeInfos = nbkEntry.nbkBank.nbkInputTypeInfos;
        if (CollectionUtils.isEmpty(nbkInputTypeInfos)) {
            return false;
        }

        // 判断选中的登录方式是否可用
        for (NbkInputTypeInfo inputTypeInfo : nbkInputTypeInfos) {
            // Only the first non-null info whose type equals nbkInputType decides, and a null
            // isAvailable counts as available; with no match the result is false.
            if (inputTypeInfo == null || inputTypeInfo.type != nbkEntry.nbkInputType) {
                continue;
            }
            // 第一个匹配的登录方式决定是否可用
            return inputTypeInfo.isAvailable == null || inputTypeInfo.isAvailable;
        }

        return false;
    }

}
