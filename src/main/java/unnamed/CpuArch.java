package unnamed;

import android.os.Build;

public class CpuArch {
    /** Whether the device's main ABI is an x86 one. */
    public static boolean isX86() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && abis[0].startsWith("x86");
    }
}
