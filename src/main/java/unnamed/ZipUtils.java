/*
 * Zip helpers over java.util.zip. compressBytes writes a byte array as one entry named content,
 * unzipStream copies only the first file entry of a zip stream to an output, and unzipFile
 * extracts every entry of a zip file under a target directory. unzipFile checks each entry path
 * canonically with isInsideDirectory, and any entry that fails with an IOException is skipped with
 * a printed trace.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip压缩解压
 * 
 */
public abstract class ZipUtils {

    /**
     * 按照字节流压缩
     */
    public static void compressBytes(byte[] bytes, OutputStream output) throws IOException {
        // A null byte array or a null output returns without writing anything.
        if (bytes == null || output == null) {
            return;
        }

        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(output);
            ZipEntry ze = new ZipEntry("content");
            zos.putNextEntry(ze);
            zos.write(bytes);
            zos.flush();
        } finally {
            if (zos != null) {
                // Closing the ZipOutputStream finishes the archive and also closes the caller's
                // output.
                zos.close();
            }
        }
    }

    /**
     * 从zip文件的输入流获取解压数据，直接写入output，其中函数会自动进行安静关闭zip流操作 注意：目前只支持单文件压缩的解压缩
     * 
     * @throws IOException caller should close output
     */
    public static void unzipStream(InputStream zipStream, OutputStream output) throws IOException {
        if (zipStream == null || output == null) {
            return;
        }
        ZipInputStream zis = new ZipInputStream(zipStream);
        try {
            // 跳过目录，取第一个文件entry
            ZipEntry entry = zis.getNextEntry();
            // Directory entries are skipped; a zip with no file entry throws a ZipException.
            while (entry != null && entry.isDirectory()) {
                entry = zis.getNextEntry();
            }
            if (entry == null) {
                throw new ZipException("\u6570\u636e\u5305\u9519\u8bef\uff01");
            }

            int count = 0;
            byte data[] = new byte[4096];
            // read returns data only from the current entry, so copying stops at the end of the
            // first file even when more files follow.
            while ((count = zis.read(data)) > 0) {
                output.write(data, 0, count);
            }
        } finally {
            // The output is flushed but left open for the caller; closing zis also closes
            // zipStream, and a failure to close is only logged.
            output.flush();
            // 对于不可控的IO，进行安静关闭，避免内存泄露问题
            if (zis != null) {
                try {
                    zis.close();
                } catch (Exception e) {
                    FinancesSdk.getLogger().info("ZipWrapper",
                        "close zip exception: " + (e.getMessage() != null ? e.getMessage() : "unknown"));
                }
            }
        }
    }

    /**
     * 解压zip文件到指定目录，单个entry出现IO异常时打印后继续
     */
    @SuppressWarnings("unchecked")
    public static void unzipFile(File zipFile, String destDirPath) throws IOException {
        if (FinancesSdk.isDebug()) {
            System.out.println("******************\u89e3\u538b\u5f00\u59cb********************");
        }
        // 创建解压目标目录
        File file = new File(destDirPath);
        // 如果目录不存在，则创建
        if (!file.exists()) {
            file.mkdirs();
        }
        // The canonical form of the target is taken once and is the base every entry path is
        // checked against.
        String destCanonicalPath = file.getCanonicalPath();
        // 创建ZIP文件
        ZipFile zipFile2 = new ZipFile(zipFile);
        // 获取ZIP文件里所有的entry
        Enumeration<ZipEntry> entries = (Enumeration<ZipEntry>) zipFile2.entries();
        try {

        // 遍历所有entry
        while (entries.hasMoreElements()) {
            InputStream input = null;
            FileOutputStream output = null;
            try {
                ZipEntry entry = entries.nextElement();
                // 获得entry的名字
                String entryName = entry.getName();
                input = zipFile2.getInputStream(entry);
                entryName = (destDirPath + "/" + entryName).replaceAll("\\*", "/");
                // 文件全路径
                String zipFile0 = entryName;

                if (FinancesSdk.isDebug()) {
                    System.out.println(zipFile0);
                }
                // ZipException is an IOException, so the catch below prints it and moves on to the
                // next entry instead of ending the extraction.
                if (!isInsideDirectory(destCanonicalPath, new File(zipFile0))) {
                    throw new ZipException("entry outside target directory: " + entry.getName());
                }
                // 创建entry所在的父目录
                File file0;
                // The parent is everything before the last /; for the entry sub/ that is
                // destDirPath/sub, so directory entries are created here and then skipped by the
                // isDirectory check.
                file0 = new File(zipFile0.substring(0, zipFile0.lastIndexOf('/')));

                if (!file0.exists()) {
                    file0.mkdirs();
                }
                // 判断文件全路径是否为文件夹
                if (new File(zipFile0).isDirectory()) {
                    continue;
                }
                output = new FileOutputStream(zipFile0);
                // 读取文件内容
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = input.read(buffer)) > 0) {
                    output.write(buffer, 0, len);
                }
                // The streams are closed here and again quietly in finally, so an entry that fails
                // partway still releases its handles.
                input.close();
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(input);
                IoUtils.closeQuietly(output);
            }
        }
        } finally {
            // The archive is closed whether or not the loop completes.
            zipFile2.close();
        }

        if (FinancesSdk.isDebug()) {
            System.out.println("******************\u89e3\u538b\u5b8c\u6bd5********************");
        }
    }

    private static boolean isInsideDirectory(String dirCanonicalPath, File target) throws IOException {
        String targetPath = target.getCanonicalPath();
        // The target directory itself counts as inside.
        if (targetPath.equals(dirCanonicalPath)) {
            return true;
        }
        // A separator is added before the prefix test so that a sibling such as /data/out2 is not
        // taken as inside /data/out.
        String prefix = dirCanonicalPath.endsWith(File.separator) ? dirCanonicalPath
            : dirCanonicalPath + File.separator;
        return targetPath.startsWith(prefix);
    }
}
